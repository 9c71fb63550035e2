/*
 * Shows one text label chosen by an int type. The type constructor stores the value in the
 * argument bundle, so a fragment recreated through the empty constructor keeps it. initView reads
 * it back, using 0 when there are no arguments.
 */
package com.aldanor.question.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;

public class TestFragment extends BaseFragment {

    @BindView(R.id.tv)
    TextView tv;
    private int type;

    public TestFragment() {
    }

    /**
     * The value travels in the arguments instead of only a field because the system recreates
     * fragments with the no-argument constructor and restores the arguments.
     */
    public TestFragment(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frafmnet_layout;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        // Only values 1 to 5 set text; 0 or any other value leaves the layout's own text
        // unchanged.
        switch (type) {
            case 1:
                tv.setText("新闻");
                break;
            case 2:
                tv.setText("视频");
                break;
            case 3:
                tv.setText("游戏");
                break;
            case 4:
                tv.setText("任务");
                break;
            case 5:
                tv.setText("我的");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
