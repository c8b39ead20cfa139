package com.dradera.zhoujianlong.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}. The list is read live: after changing it,
 * call {@link #notifyDataChanged()} and the layout rebuilds its tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Creates the view for tag {@code position}; {@code parent} is the layout it goes into. */
    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
