/*
 * Gives each fragment page the same layout, binding and presenter set-up as BaseActivity. This is
 * done in onCreateView, so it repeats whenever the view is rebuilt. onResume and onPause drive
 * lazyLoad and stopLoad, and onDestroyView unbinds the views and cancels the presenter's
 * subscriptions.
 */
package com.aldanor.question.base.baseview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aldanor.question.R;
import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.widget.NetErrorView;

/**
 * 基类Fragment: the same set-up as BaseActivity. lazyLoad runs each time the page is resumed, and
 * stopLoad when it is paused; the main pager resumes only the page shown.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected P mPresenter;
    protected M mModel;
    protected NetErrorView mNetErrorView;
    private View mContentView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_base_layout, container, false);
        ViewGroup root = rootView.findViewById(R.id.fl_base_content);
        mContentView = inflater.inflate(getLayoutResource(), root, false);
        root.addView(mContentView, 0);
        mNetErrorView = rootView.findViewById(R.id.net_error_view);
        // The Unbinder is kept so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, rootView);
        // A new presenter and model are built on each onCreateView, so any state kept in them does
        // not survive a rebuilt view.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // getActivity() is the host activity here, because onCreateView runs only while the
            // fragment is attached.
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView(savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void initPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void lazyLoad();

    /**
     * Does nothing by default; override it to pause work that lazyLoad started.
     */
    protected void stopLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so a subclass that should load only once must
        // guard against repeats itself.
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoad();
    }

    protected void showErrorLayout(boolean show) {
        mNetErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never reached the binding step.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
