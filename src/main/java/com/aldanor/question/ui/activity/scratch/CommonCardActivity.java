package com.aldanor.question.ui.activity.scratch;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.ui.fragment.CardFragment;
import com.aldanor.question.utils.NoDoubleClickListener;

public class CommonCardActivity extends BaseActivity{
    @BindView(R.id.common_parent)
    ConstraintLayout commonParent;
    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;

    private FragmentTransaction mTransaction;


    //  fragments
    private CardFragment cardFragment;

    /**
     * The fragment is created once per activity instance. A recreated activity keeps the fragment
     * the fragment manager restored, so this one is then not added.
     */
    public CommonCardActivity() {
        this.cardFragment = new CardFragment();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_home_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        commonParent.setBackgroundResource(R.mipmap.main_bg);
        // The fragment is added to R.id.container, which must exist in
        // activity_common_home_layout, unless it was restored there.
        if (savedInstanceState == null) {
            mTransaction =getSupportFragmentManager().beginTransaction();
            mTransaction.add(R.id.container,cardFragment).commit();
        }


        mImgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping back only finishes this activity. Nothing else is cleaned up here.
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
