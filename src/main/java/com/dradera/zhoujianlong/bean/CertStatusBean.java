package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_cert: the user's certification state.
 */
public class CertStatusBean {

    private int code;
    /**
     * 0 means no certificate yet.
     */
    private int is_cert;
    /**
     * 0 none, 1 anchor, 2 organisation, 3 signed author.
     */
    private int cert_type;
    /**
     * 0 under review, 1 rejected (may apply again), 2 certified.
     */
    private int status;

    public int getCode() {
        return code;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public int getCert_type() {
        return cert_type;
    }

    public int getStatus() {
        return status;
    }
}
