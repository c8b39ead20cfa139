package com.dradera.zhoujianlong.bean;

/**
 * One page of fmapp_waterfall books for a tag or channel.
 */
public class LableBookData extends HomeWaterFallData {
}
