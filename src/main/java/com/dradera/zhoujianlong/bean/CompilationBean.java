package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_compilation: a book collection, its price (yuan) and its albums. Read through public fields.
 */
public class CompilationBean {

    public int code;
    public String name;
    public String price;
    /**
     * 1 when the user has bought every album of it.
     */
    public int is_buy;
    public List<AnchorBookData.ResultsBean> books;
}
