package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_live_gift: the user's fenbei balance and the gifts that can be given in a live room.
 */
public class LiveGiftBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Balance as text; GiftFragment shows it and runs it through Integer.parseInt.
         */
        private String user_fenbei;
        private List<GiftListBean> gift_list;

        public String getUser_fenbei() {
            return user_fenbei;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        /**
         * One gift; turned into a RewardGiftBean by RewardGiftData.getLiveGiftList.
         */
        public static class GiftListBean {
            private int gift_id;
            private String gift_name;
            private int gift_price;
            /**
             * How many of this gift the user owns.
             */
            private int gift_count;
            /**
             * Name of the drawable that shows the gift.
             */
            private String gift_icon;

            public int getGift_id() {
                return gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public int getGift_price() {
                return gift_price;
            }

            public int getGift_count() {
                return gift_count;
            }

            public String getGift_icon() {
                return gift_icon;
            }
        }
    }
}
