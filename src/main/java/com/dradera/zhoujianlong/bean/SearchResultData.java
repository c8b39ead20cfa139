package com.dradera.zhoujianlong.bean;

/**
 * Reply of fmapp_search: the books found for a keyword.
 */
public class SearchResultData extends HomeWaterFallData {
}
