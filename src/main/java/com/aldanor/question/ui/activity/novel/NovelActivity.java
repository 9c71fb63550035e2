/*
 * Hosts a YmWebView book store under a back button. It is configured with white and black title
 * bar colors and with the user id saved at login as "open_id". The web view is created once and
 * added to the fl_add_web frame, and YmConfig's custom read header is reset to null on destroy.
 */
package com.aldanor.question.ui.activity.novel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.iBookStar.views.YmConfig;
import com.iBookStar.views.YmWebView;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;

public class NovelActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.fl_add_web)
    FrameLayout flWeb;

    private YmWebView ymWebView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_layout;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iconBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        YmConfig.setTitleBarColors(Color.WHITE,  Color.BLACK);
        // YmConfig is set through static calls, so these values are not tied to this instance;
        // they are set before the web view is created.
        YmConfig.setOutUserId(SharedPreferencesHelper.getInstance(this).getString("open_id"));
        // The null check keeps a repeated initView call from creating and adding a second web
        // view.
        if (ymWebView == null) {
            ymWebView = new YmWebView(this);
            ymWebView.disableSwiperTouch();
            ymWebView.openBookStore();
            flWeb.addView(ymWebView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static read header after super.onDestroy, so the value does not carry over to
        // later uses of YmConfig.
        YmConfig.setCustomReadHeader(null);
    }
}
