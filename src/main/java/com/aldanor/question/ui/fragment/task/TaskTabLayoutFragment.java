/*
 * Shows a tab strip above a swipeable pager whose pages are child fragments. The base fragment
 * supplies the layout id and calls initView. initView fills the title and fragment lists, links
 * the tabs to the pager, and then attaches a state adapter built from those two lists.
 */
package com.aldanor.question.ui.fragment.task;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.base.baseview.BaseFragmentStateAdapter;
import com.aldanor.question.widget.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class TaskTabLayoutFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoAnimationViewPager viewPager;
    @BindView(R.id.root_view)
    LinearLayout rootView;


    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_tab_layout;
    }

    @Override
    protected void initPresenter() {


    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initViewPages();
        // Linked before the adapter is set, so TabLayout rebuilds its tabs when the pager receives
        // its adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Built after initViewPages so that both lists already hold their pages. The child
        // fragment manager makes the pages belong to this fragment.
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
    }

    private void initViewPages() {

    }


}
