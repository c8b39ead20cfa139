package com.dradera.zhoujianlong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the gift list of app_live_gift into the cells of the gift grid.
 */
public class RewardGiftData {

    /**
     * One unchecked RewardGiftBean per gift, in the server's order. A null list gives an empty one.
     */
    public static List<RewardGiftBean> getLiveGiftList(List<LiveGiftBean.ResultBean.GiftListBean> giftList) {
        List<RewardGiftBean> list = new ArrayList<>();
        if (giftList == null) {
            return list;
        }
        for (LiveGiftBean.ResultBean.GiftListBean gift : giftList) {
            list.add(new RewardGiftBean(gift.getGift_id(), gift.getGift_name(), gift.getGift_price(),
                    gift.getGift_count(), gift.getGift_icon()));
        }
        return list;
    }
}
