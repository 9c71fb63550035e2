/*
 * Shows a back button and a vertical list of four fixed text rows, and tapping any row runs two
 * setup steps. All wiring happens in initPresenter: it sets the back click, fills the list, and
 * then attaches a LinearLayoutManager and a TryPlayAdapter built on that same list. initView is
 * left empty.
 */
package com.aldanor.question.ui.activity.play;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pceggs.workwall.util.PceggsWallUtils;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.ui.adapter.play.TryPlayAdapter;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;
import com.aldanor.question.widget.recyclerview_adapter.listener.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseActivity {


    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing data for the adapter, passed to it as the same list instance, so rows appear in the
     * order initDatas appends them.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_play_layout;
    }

    /**
     * Appends the four row labels in display order; each call adds four more entries.
     */
    private void initDatas() {
        list.add("闲趣试玩");
        list.add("91淘金");
        list.add("享玩");
        list.add("聚享玩");
    }

    private void initXiangwan() {
        // Passes a file provider authority string to PceggsWallUtils.
        PceggsWallUtils.setAuthorities("com.aldanor.catfish.fileprovider");//闲玩
    }

    private void initJuXianWan(){
       SharedPreferencesHelper.getInstance(mContext).getString("token");
    }

    @Override
    protected void initPresenter() {
        iconBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Runs before the adapter is built so the rows are already in the list when it is first
        // laid out.
        initDatas();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewAdapter<String> adapter = new TryPlayAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new ItemListener<String>() {
            @Override
            public void onItemClick(View v, String data, int position) {

                // Both setup calls run for every row; the clicked data and position are not
                // consulted.
                initXiangwan();
                initJuXianWan();
            }

            @Override
            public boolean onItemLongClick(View v, String data, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
