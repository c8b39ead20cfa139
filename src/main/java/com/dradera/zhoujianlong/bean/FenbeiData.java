package com.dradera.zhoujianlong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed fenbei amounts offered by RechargeActivity.
 */
public class FenbeiData {

    private static final int[] FENBEI_VALUES = {60, 120, 300, 680, 980, 1980};

    /**
     * A new list of unselected cells on every call, in ascending order.
     */
    public static List<DecibleBean> getDecibleList() {
        List<DecibleBean> list = new ArrayList<>();
        for (int value : FENBEI_VALUES) {
            list.add(new DecibleBean(value));
        }
        return list;
    }
}
