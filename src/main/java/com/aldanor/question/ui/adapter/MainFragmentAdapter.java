/*
 * Supplies BaseMainFragmentAdapter with its fragments by filling the list passed to init.
 */
package com.aldanor.question.ui.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldanor.question.base.baseview.BaseMainFragmentAdapter;
import com.aldanor.question.ui.fragment.CommonMineFragment;
import com.aldanor.question.ui.fragment.CommonTaskFragment;
import com.aldanor.question.ui.fragment.GameFragment;
import com.aldanor.question.ui.fragment.QuestionFragment;

import java.util.List;

public final class MainFragmentAdapter extends BaseMainFragmentAdapter {
    public MainFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void init(FragmentManager manager, List list) {
        list.add(new QuestionFragment());
        list.add(new GameFragment());
        list.add(new CommonTaskFragment());
        list.add(new CommonMineFragment());
    }
}
