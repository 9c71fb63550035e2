/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: the SDK's game list,
 * used in XML. inflate(Activity) fills it with one clickable row per placeholder game and then
 * reports the list ready (posted to the main thread); a click plays that game through CmGameSdk.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class GameView extends LinearLayout {
    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CmGameSdk.remember(context);
    }

    public void inflate(final Activity activity) {
        CmGameSdk.remember(activity);
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (Map.Entry<String, String> game : CmGameSdk.GAMES.entrySet()) {
            final String gameId = game.getKey();
            TextView row = new TextView(getContext());
            row.setText(game.getValue());
            row.setTextSize(18);
            row.setTextColor(Color.BLACK);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> CmGameSdk.play(activity, gameId));
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        new Handler(Looper.getMainLooper()).post(CmGameSdk::listReady);
    }
}
