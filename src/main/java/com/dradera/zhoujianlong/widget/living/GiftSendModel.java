package com.dradera.zhoujianlong.widget.living;

/**
 * One gift sent in a live room, as the gift animation shows it: who sent it (id, nickname,
 * avatar URL, message) and the gift (id, icon URL, count).
 */
public class GiftSendModel {

    private int position;
    private int giftCount;
    private String gift_id;
    private String userId;
    private String nickname;
    private String sig;
    private String userAvatarRes;
    private String giftRes;

    /**
     * @param position position of the gift in the gift panel
     */
    public GiftSendModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The sender's message. */
    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /** URL of the sender's avatar. */
    public String getUserAvatarRes() {
        return userAvatarRes;
    }

    public void setUserAvatarRes(String userAvatarRes) {
        this.userAvatarRes = userAvatarRes;
    }

    /** URL of the gift's icon. */
    public String getGiftRes() {
        return giftRes;
    }

    public void setGiftRes(String giftRes) {
        this.giftRes = giftRes;
    }
}
