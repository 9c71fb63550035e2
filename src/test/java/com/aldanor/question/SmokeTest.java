package com.aldanor.question;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.aldanor.question.ui.activity.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @BeforeClass
    public static void server() {
        stubserver.StubServer.ensureStarted();
    }

    @Test
    public void starts() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(a);
    }
}
