package com.dradera.zhoujianlong.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.event.SelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A chapter list to pick chapters from for a batch download (BatchLoadAdapter, BatchLoadBookAdapter). A row tap
 * toggles its chapter; map holds position → true for each selected row. Every change posts the selected chapters
 * (a sticky List) and a sticky SelectEvent(count). Subclasses fill the row's title and duration.
 */
abstract class ChapterSelectAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private HashMap<Integer, Boolean> map = new HashMap<>();

    ChapterSelectAdapter(@Nullable List<T> data) {
        super(R.layout.item_batch_load, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (Boolean.TRUE.equals(map.get(position))) {
                map.remove(position);
            } else {
                map.put(position, true);
            }
            selectionChanged();
        });
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        selectionChanged();
    }

    HashMap<Integer, Boolean> map() {
        return map;
    }

    private void selectionChanged() {
        notifyDataSetChanged();
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (Boolean.TRUE.equals(map.get(i))) {
                selected.add(getData().get(i));
            }
        }
        EventBus.getDefault().postSticky(selected);
        EventBus.getDefault().postSticky(new SelectEvent(selected.size()));
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ((CheckBox) helper.getView(R.id.cb_select)).setChecked(Boolean.TRUE.equals(map.get(helper.getAdapterPosition())));
        bindChapter(helper, item);
    }

    /** Sets the row's tv_section_title and tv_duration. */
    protected abstract void bindChapter(BaseViewHolder helper, T item);
}
