package com.dradera.zhoujianlong.bean;

import com.dradera.zhoujianlong.constant.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * A recharge option of BreadRechargeActivity, made from the sxjl_price_list reply. Read through a
 * public field.
 */
public class BreadRechargeData {

    /**
     * Fenbei amount of the option; sent as "fenbei" when paying.
     */
    public int fenbei;
    /**
     * Price of the option as shown.
     */
    public String price;

    public BreadRechargeData(int fenbei, String price) {
        this.fenbei = fenbei;
        this.price = price;
    }

    /**
     * One option per price of a successful reply, in the server's order. Any other reply, or one
     * without results, gives an empty list.
     */
    public static List<BreadRechargeData> getBreadRechargeList(PriceListData priceListData) {
        List<BreadRechargeData> list = new ArrayList<>();
        if (priceListData.errorcode != Constants.NET_CODE_200 || priceListData.results == null) {
            return list;
        }
        for (PriceListData.ResultsBean price : priceListData.results) {
            list.add(new BreadRechargeData(price.fenbei, price.price));
        }
        return list;
    }
}
