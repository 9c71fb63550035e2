package com.aldanor.question;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aldanor.question.bean.request.LoginRequest;
import com.aldanor.question.bean.response.LoginResult;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server started in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {
    protected Application app;
    protected SharedPreferencesHelper prefs;

    @BeforeClass
    public static void startServer() {
        stubserver.StubServer.ensureStarted();
    }

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        // The helper keeps its preferences for the whole run, past Robolectric's reset of each test.
        prefs = SharedPreferencesHelper.getInstance(app);
        prefs.clearAll();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Lets the requests still under way answer within this test, not in the next one, whose token
     * a late 403 would clear. Some tests set the stand-in server's settings, pause frames or end
     * animations at once: the next one starts as a test alone would.
     */
    @After
    public void settle() {
        for (String setting : new String[]{"unavailable", "hiddenTabs", "version", "minVersion"}) {
            System.clearProperty("stubserver." + setting);
        }
        waitForRequests();
        ShadowChoreographer.setPaused(false);
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
    }

    /**
     * Waits until the app's requests under way have answered: a failed load sends several, and a
     * late failure would undo a retry that came before it.
     */
    protected static void waitForRequests() {
        retrofit2.Retrofit retrofit = ReflectionHelpers.getStaticField(NetUtil.class, "retrofit");
        if (retrofit != null) {
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
            waitFor("the requests under way", () -> dispatcher.runningCallsCount() == 0);
        }
    }

    /**
     * Runs the main looper until the condition holds, letting the network threads answer.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the given time pass on the main looper.
     */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Logs in as a new visitor through the app's client and stores the login as the login screen
     * does.
     */
    protected LoginResult loginAsVisitor() {
        LoginResult result = NetUtil.getQuestionSevice().visitorLogin(new LoginRequest()).toBlocking().first().getData();
        prefs.putBoolean("login", true);
        prefs.putString("token", result.getToken());
        prefs.putString("open_id", result.getUserNo());
        return result;
    }

    /**
     * Creates the activity that the next started intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A startNext(Class<A> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // The system's own screens, the permission request for one, are not the app's.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }

    /**
     * Saves the activity's window as target/screenshots/name.png and its visible texts beside it.
     */
    public static void screenshot(Activity activity, String name) {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /**
     * Saves a window's root view, a dialog's for example, the same way.
     */
    public static void screenshot(View view, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/screenshots");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"));
             Writer texts = new java.io.OutputStreamWriter(new FileOutputStream(new File(dir, name + ".txt")), StandardCharsets.UTF_8)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            writeTexts(view, texts);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void writeTexts(View view, Writer out) throws IOException {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.write(((TextView) view).getText() + "\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
