/*
 * Callback that hands the chosen RewardGiftBean to its implementer.
 */
package com.dradera.zhoujianlong.listener;

import com.dradera.zhoujianlong.bean.RewardGiftBean;

/**
 * 礼物兑换
 */
public interface ExchangeGiftListener {
    void onExchangeGiftClick(RewardGiftBean goodsBean);
}
