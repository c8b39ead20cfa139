package com.dradera.zhoujianlong.bean;

/**
 * Bare reply {errorcode} of the fmapp subscribe and favourite requests. Read through a public field.
 */
public class StatusData {

    public int errorcode;
}
