/*
 * Sets up each screen in a fixed order: register with AppManager, place the subclass layout inside
 * the shared base layout, bind views, build presenter and model, then hand over to initPresenter
 * and initView. onDestroy undoes this by cancelling the activity's and the presenter's
 * subscriptions and unregistering the screen.
 */
package com.aldanor.question.base.baseview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.aldanor.question.R;
import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.baserx.RxManager;
import com.aldanor.question.widget.NetErrorView;

/**
 * 基类Activity: shows getLayoutId() above a hidden error layout, binds the views, creates the
 * presenter and model named by the type arguments, then calls initPresenter and initView.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    protected P mPresenter;
    protected M mModel;
    protected Context mContext;
    public RxManager mRxManager;
    protected NetErrorView mNetErrorView;
    private View mContentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base_layout);
        ViewGroup root = findViewById(R.id.fl_base_content);
        mContentView = getLayoutInflater().inflate(getLayoutId(), root, false);
        // Index 0 puts the subclass content before any child the base layout already gives this
        // frame.
        root.addView(mContentView, 0);
        mNetErrorView = findViewById(R.id.net_error_view);
        // Binding comes after the inflation above so ButterKnife can find the subclass's views.
        ButterKnife.bind(this);
        // Type argument 0 is the presenter and 1 the model; a subclass declared without type
        // arguments, such as one extending raw BaseActivity, gets null for both.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        // The context is set before initPresenter, so the presenter already has it when setVM
        // wires the view and the model.
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Swaps the subclass content and the error view, so the two are never visible together.
     */
    protected void showErrorLayout(boolean show) {
        mNetErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the subscriptions held by the activity itself; the presenter's own RxManager is
        // cleared separately below.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
