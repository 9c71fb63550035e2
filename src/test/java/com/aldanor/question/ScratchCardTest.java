package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.ui.activity.scratch.CommonCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.Robolectric;

public class ScratchCardTest extends AppTestCase {

    /** Frames run only as time passes, so the endless ticker and pulses do not hold the looper. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    private CommonCardActivity openCardList() {
        loginAsVisitor();
        CommonCardActivity activity = Robolectric.buildActivity(CommonCardActivity.class,
                new Intent(app, CommonCardActivity.class)).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 30; i++) { idleFor(100); try { Thread.sleep(100);} catch (Exception e) {} }
        System.out.println("DBG list=" + new com.google.gson.Gson().toJson(com.aldanor.question.net.NetUtil.createApi(com.aldanor.question.net.ApiService.class).getCardList(new com.aldanor.question.bean.BaseRequest()).toBlocking().first()));
        try { Object f = activity.getSupportFragmentManager().getFragments().get(0); java.lang.reflect.Field fl = f.getClass().getDeclaredField("list"); fl.setAccessible(true); System.out.println("DBG flist=" + fl.get(f) + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " count=" + cards.getAdapter().getItemCount() + " card_num=" + com.aldanor.question.utils.SharedPreferencesHelper.getInstance(app).getBoolean("card_num")); } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("DBG fail=" + activity.findViewById(R.id.ll_load_fail).getVisibility() + " money=" + ((TextView) activity.findViewById(R.id.tv_money)).getText() + " adapter=" + cards.getAdapter() + " frag=" + activity.getSupportFragmentManager().getFragments());
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        idleFor(100);
        return activity;
    }

    @Test
    public void cardListLoads() {
        CommonCardActivity activity = openCardList();
        idleFor(2000);
        screenshot(activity, "card_list");
    }
}
