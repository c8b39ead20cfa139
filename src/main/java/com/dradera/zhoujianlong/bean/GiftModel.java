package com.dradera.zhoujianlong.bean;

/**
 * A gift to animate in a live room.
 */
public class GiftModel {

    private String giftid;
    /**
     * Gift image.
     */
    private String gifticon;

    public String getGiftid() {
        return giftid;
    }

    public String getGifticon() {
        return gifticon;
    }
}
