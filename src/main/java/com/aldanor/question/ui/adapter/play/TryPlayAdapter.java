/*
 * Lists task names as plain strings, each drawn by the single TryPlayItem style.
 */
package com.aldanor.question.ui.adapter.play;

import com.aldanor.question.widget.recyclerview_adapter.base.RecyclerViewAdapter;

import java.util.List;

public class TryPlayAdapter extends RecyclerViewAdapter<String> {
    public TryPlayAdapter(List<String> list) {
        super(list);
        addItemStyles(new TryPlayItem());
    }
}
