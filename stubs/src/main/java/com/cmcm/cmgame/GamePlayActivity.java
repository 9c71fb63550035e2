/*
 * Stand-in for the mini-game SDK (com.cmcm.cmgame), which cannot be had here: the game screen.
 * A plain page with the game's name and a close button (there is no real game), with the move
 * view set by CmGameSdk.setMoveView over it. Leaving it (back or the close button) reports the
 * time played, measured with SystemClock, through CmGameSdk. Needs a manifest entry.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.view.CmGameTopView;

public class GamePlayActivity extends Activity {
    static final String EXTRA_GAME_ID = "cmgame_game_id";
    static final String EXTRA_GAME_NAME = "cmgame_game_name";

    private String gameId;
    private String gameName;
    private long startedAt;
    private boolean ended;
    private CmGameTopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        gameName = getIntent().getStringExtra(EXTRA_GAME_NAME);
        startedAt = SystemClock.elapsedRealtime();

        TextView title = new TextView(this);
        title.setText(gameName);
        title.setTextSize(28);
        title.setTextColor(Color.WHITE);

        TextView note = new TextView(this);
        note.setText("Placeholder game");
        note.setTextColor(Color.LTGRAY);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> leave());

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.BLACK);
        page.addView(title);
        page.addView(note);
        page.addView(close);

        FrameLayout root = new FrameLayout(this);
        root.addView(page, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topView = CmGameSdk.moveView();
        if (topView != null) {
            detachTopView();
            root.addView(topView);
        }
        setContentView(root);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        leave();
    }

    @Override
    protected void onDestroy() {
        report();
        detachTopView();
        super.onDestroy();
    }

    private void leave() {
        report();
        detachTopView();
        finish();
    }

    private void report() {
        if (ended) {
            return;
        }
        ended = true;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        CmGameSdk.gameExited(this, gameId, gameName, seconds);
    }

    /** The move view outlives this screen and is shown again by the next game, so it is let go. */
    private void detachTopView() {
        if (topView != null && topView.getParent() instanceof ViewGroup) {
            ((ViewGroup) topView.getParent()).removeView(topView);
        }
    }
}
