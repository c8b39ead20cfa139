package com.dradera.zhoujianlong.widget.textBanner;

import com.dradera.zhoujianlong.bean.AnchorNewsData;

/**
 * Tap on the item a {@link TextBannerView} is showing.
 */
public interface ITextBannerItemClickListener {

    /**
     * @param itemData the news item shown
     * @param index    its index in the list given to setDatas
     */
    void onItemClick(AnchorNewsData.ResultsBean itemData, int index);
}
