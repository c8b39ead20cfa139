/*
 * A gift cell of the reward grid: the gift data is set once in the constructor, and a checked flag
 * is the only state that changes afterwards.
 */
package com.dradera.zhoujianlong.bean;

/**
 * A gift cell of GiftViewAdapter. ivName is the name of a drawable, looked up with getIdentifier.
 */
public class RewardGiftBean {

    private int id;
    private String giftName;
    private int giftPrice;
    private int giftCount;
    private String ivName;
    /**
     * The constructor does not set this, so every new cell starts unchecked; setChecked is the
     * only way to change it.
     */
    private boolean checked;

    /**
     * Arguments go in the order id, name, price, count, icon name; RewardGiftData passes gift_id,
     * gift_name, gift_price, gift_count and gift_icon in that order.
     */
    public RewardGiftBean(int id, String giftName, int giftPrice, int giftCount, String ivName) {
        this.id = id;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.giftCount = giftCount;
        this.ivName = ivName;
    }

    public int getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getIvName() {
        return ivName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
