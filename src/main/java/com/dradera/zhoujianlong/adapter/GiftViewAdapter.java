/*
 * Binds a list of reward gifts to rows of a list or grid, showing each gift's drawable, name,
 * price and an optional count, and highlighting the selected gift. Three flags fixed at
 * construction decide whether the count and exchange icon appear and whether the text is white or
 * dark. Selection is stored in each bean's checked state. updateStatus and resetAll change that
 * state and call notifyDataSetChanged, which makes getView redraw every row's background. Taps on
 * a row's exchange icon go to the optional ExchangeGiftListener, carrying that row's bean.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.RewardGiftBean;
import com.dradera.zhoujianlong.listener.ExchangeGiftListener;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class GiftViewAdapter extends BaseAdapter {

    private Context context;
    private List<RewardGiftBean> mGifts;
    /**
     * These three display flags are set once in the constructor and applied to every row in
     * getView. No setter exists, so changing them means building a new adapter.
     */
    private boolean isShowCountView = true;
    private boolean isWhiteText = false;
    private boolean isHasExchang = true;
    /**
     * This listener is optional. While it is null, taps on the exchange icon do nothing.
     */
    private ExchangeGiftListener listener;

    public GiftViewAdapter(Context context, List<RewardGiftBean> list, boolean isShowCountView, boolean isWhiteText, boolean isHasExchang) {
        this.context = context;
        this.mGifts = list;
        this.isShowCountView=isShowCountView;
        this.isWhiteText=isWhiteText;
        this.isHasExchang = isHasExchang;
    }

    public void setListener(ExchangeGiftListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mGifts.size();
    }

    @Override
    public Object getItem(int position) {
        return mGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder giftViewHolder;
        final RewardGiftBean giftBean = (RewardGiftBean) getItem(position);
        // A new row is inflated and its subviews are looked up once, with the holder stored as the
        // view's tag. A recycled row gets its holder back from the tag instead of searching its
        // views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_view, null);
            giftViewHolder = new GiftViewHolder();
            giftViewHolder.ll_gift_bg = convertView.findViewById(R.id.ll_gift_bg);
            giftViewHolder.gift_image = convertView.findViewById(R.id.gift_image);
            giftViewHolder.gift_count = convertView.findViewById(R.id.gift_count);
            giftViewHolder.gift_name = convertView.findViewById(R.id.gift_name);
            giftViewHolder.gift_price = convertView.findViewById(R.id.gift_price);
            giftViewHolder.iv_exchange = convertView.findViewById(R.id.iv_exchange);
            convertView.setTag(giftViewHolder);
        } else {
            giftViewHolder = (GiftViewHolder) convertView.getTag();
        }

        // The bean holds a drawable resource name rather than an id. getIdentifier resolves that
        // name within this app's package and returns 0 when no drawable has it.
        int imageid = context.getResources().getIdentifier(giftBean.getIvName(), "drawable", context.getPackageName());
        Glide.with(context).load(imageid).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(giftViewHolder.gift_image);
        // Every branch below sets both states explicitly, because a recycled row may still show
        // the previous item's highlight, count, colours or icon.
        if (giftBean.isChecked()) {
            giftViewHolder.ll_gift_bg.setBackgroundResource(R.drawable.bg_gift_select);
        } else {
            giftViewHolder.ll_gift_bg.setBackgroundResource(R.color.transparent);
        }
        if (isShowCountView){
            giftViewHolder.gift_count.setVisibility(View.VISIBLE);
            giftViewHolder.gift_count.setText(String.valueOf(giftBean.getGiftCount()));
        }else {
            giftViewHolder.gift_count.setVisibility(View.GONE);
        }
        if (isWhiteText){
            giftViewHolder.gift_name.setTextColor(context.getResources().getColor(R.color.white));
            giftViewHolder.gift_price.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            giftViewHolder.gift_name.setTextColor(context.getResources().getColor(R.color.black));
            giftViewHolder.gift_price.setTextColor(context.getResources().getColor(R.color.c666666));
        }
        if (isHasExchang){
            giftViewHolder.iv_exchange.setVisibility(View.VISIBLE);
        }else{
            giftViewHolder.iv_exchange.setVisibility(View.GONE);
        }
        giftViewHolder.gift_name.setText(giftBean.getGiftName());
        // The price is followed by a fixed unit suffix, so a price of 50 shows as "50分贝".
        giftViewHolder.gift_price.setText(giftBean.getGiftPrice() + "分贝");

        // The listener is reattached on every bind, so a recycled row reports the bean it shows
        // now rather than the one it was first built for.
        giftViewHolder.iv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onExchangeGiftClick(giftBean);
                }
            }
        });
        return convertView;
    }

    class GiftViewHolder {
        public LinearLayout ll_gift_bg;
        public ImageView gift_image;
        public TextView gift_count;
        public TextView gift_name;
        public TextView gift_price;
        public ImageView iv_exchange;
    }

    /**
     * Positions at or past the end of the list return false instead of being read. Negative
     * positions are not checked.
     */
    public boolean isChecked(int position) {
        if (getCount() > position) {
            return mGifts.get(position).isChecked();
        }
        return false;
    }

    /**
     * At most one item stays selected: every item is cleared first, then only the given position
     * takes the requested state, so passing false leaves nothing selected. The position must be
     * inside the list. notifyDataSetChanged makes getView redraw the backgrounds.
     */
    public void updateStatus(int position, boolean isChecked) {
        for (int i = 0; i < getCount(); i++) {
            mGifts.get(i).setChecked(false);
        }
        mGifts.get(position).setChecked(isChecked);
        notifyDataSetChanged();
    }

    /**
     * Clears the checked state on every item and redraws the rows. The list contents stay
     * unchanged.
     */
    public void resetAll() {
        for (int i = 0; i < getCount(); i++) {
            mGifts.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

}
