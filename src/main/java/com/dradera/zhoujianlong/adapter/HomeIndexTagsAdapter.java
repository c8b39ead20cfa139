/*
 * Binds a row of tags where every item except the last shows its title, and the last shows only a
 * "more" icon. Tapping that icon alternately reports true and false to the LastTagClickListener.
 * The alternation is tracked by the adapter-wide isClick flag.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.TagsData;
import com.dradera.zhoujianlong.listener.LastTagClickListener;

import java.util.List;

public class HomeIndexTagsAdapter extends BaseQuickAdapter<TagsData.ResultsBean, BaseViewHolder> {

    private Context context;
    /**
     * isClick belongs to the whole adapter, not to a row, so it keeps its value across rebinds. It
     * starts false, so the first tap reports true.
     */
    private boolean isClick = false;
    private LastTagClickListener listener;

    public HomeIndexTagsAdapter(Context context, @Nullable List<TagsData.ResultsBean> data, LastTagClickListener listener) {
        super(R.layout.item_home_index_tags_list, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TagsData.ResultsBean item) {
        TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
        ImageView iv_tag_more = helper.getView(R.id.iv_tag_more);

        // 判断是不是最后一个 tag
        if (helper.getAdapterPosition() != getData().size() - 1) {
            tv_tag_name.setText(item.title);
            tv_tag_name.setVisibility(View.VISIBLE);
            iv_tag_more.setVisibility(View.GONE);
        } else {

            tv_tag_name.setVisibility(View.GONE);
            iv_tag_more.setVisibility(View.VISIBLE);
            iv_tag_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips after every tap even when no listener is set. Reports
                    // therefore keep alternating: true, false, true, and so on.
                    if (!isClick) {
                        if (listener != null) {
                            // The position is read from the holder at tap time rather than
                            // captured at bind time, so it reflects where the row is now.
                            listener.onLastTagListener(true, helper.getAdapterPosition());
                        }
                    } else {
                        if (listener != null) {
                            listener.onLastTagListener(false, helper.getAdapterPosition());
                        }
                    }
                    isClick = !isClick;
                }
            });
        }

    }
}
