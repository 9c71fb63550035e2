/*
 * Shows the withdrawal record screen, whose only behaviour is a back icon that closes the
 * activity.
 */
package com.aldanor.question.ui.activity.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.utils.NoDoubleClickListener;

public class WithDrawRecordActivity extends BaseActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record_layout;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iconBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, iconBack here, to views in the content after super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }

}
