package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of sxjl_price_list: the recharge options, turned into BreadRechargeData items by
 * BreadRechargeData.getBreadRechargeList. Read through public fields.
 */
public class PriceListData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {
        public int id;
        /**
         * Fenbei amount of the option; sent as "fenbei" when paying.
         */
        public int fenbei;
        /**
         * Price of the option as shown.
         */
        public String price;
    }
}
