/*
 * Lists an optional header row above the waterfall books. headerCount is 0 or 1 and shifts every
 * book position by that amount in getItemCount and onBindViewHolder. setHeaderView and
 * setWaterFallList change the data and refresh the whole list. The single header View is reused as
 * the holder's view, so it is detached from any former parent before being handed to RecyclerView.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.bean.HomeWaterFallData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend page: an optional header (the banner) above the waterfall books; a tap on a book
 * opens its info page.
 */
public class HomeFirstTagAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = 1;
    private Context context;
    private View headerView;
    /**
     * setWaterFallList copies items into this adapter-owned list, so later changes to the caller's
     * list are not seen.
     */
    private List<HomeWaterFallData.ResultsBean> waterFallList = new ArrayList<>();

    public HomeFirstTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates the header into the first row and returns it so the caller can find its views.
     */
    public View setHeaderView(@LayoutRes int layoutId, RecyclerView parent) {
        headerView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        notifyDataSetChanged();
        return headerView;
    }

    /**
     * isRefresh replaces the books with list; otherwise list is appended.
     */
    public void setWaterFallList(boolean isRefresh, List<HomeWaterFallData.ResultsBean> list) {
        if (isRefresh) {
            // The list is cleared before the null check, so a refresh with a null list leaves the
            // page empty.
            waterFallList.clear();
        }
        if (list != null) {
            waterFallList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when a header is set; books use view type 0.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return waterFallList.size() + headerCount();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A View can have only one parent, and an older header holder may still own this view,
            // so it is removed from that parent first. headerView is non-null here because
            // TYPE_HEADER is returned only when a header is set.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new BaseViewHolder(headerView);
        }
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, position 3 maps to book index 2; without one, it maps to index 3.
        final HomeWaterFallData.ResultsBean item = waterFallList.get(position - headerCount());
        Glide.with(context).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        helper.setText(R.id.tv_book_anchor, "播音：" + item.getAnchor());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the book info page and passes the book's id under the book_id extra.
                context.startActivity(new Intent(context, BookInfoActivity.class).putExtra("book_id", item.getBook_id()));
            }
        });
    }
}
