package com.dradera.zhoujianlong.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AlbumDetailBean.BookInfoBean.BookArticlesBean;
import com.dradera.zhoujianlong.event.SelectEvent;
import com.dradera.zhoujianlong.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批量下载的章节列表. A row tap toggles its chapter; map holds position → true for each selected
 * row. Every change posts the selected chapters (a sticky List) and a sticky SelectEvent(count).
 */
public class BatchLoadAdapter extends BaseQuickAdapter<BookArticlesBean, BaseViewHolder> {

    private HashMap<Integer, Boolean> map = new HashMap<>();

    public BatchLoadAdapter(@Nullable List<BookArticlesBean> data) {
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

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        selectionChanged();
    }

    private void selectionChanged() {
        notifyDataSetChanged();
        List<BookArticlesBean> selected = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (Boolean.TRUE.equals(map.get(i))) {
                selected.add(getData().get(i));
            }
        }
        EventBus.getDefault().postSticky(selected);
        EventBus.getDefault().postSticky(new SelectEvent(selected.size()));
    }

    @Override
    protected void convert(BaseViewHolder helper, BookArticlesBean item) {
        ((CheckBox) helper.getView(R.id.cb_select)).setChecked(Boolean.TRUE.equals(map.get(helper.getAdapterPosition())));
        helper.setText(R.id.tv_section_title, item.getSection_title());
        helper.setText(R.id.tv_duration, UIUtils.formatTime(item.getDurationtime() * 1000L));
    }
}
