/*
 * Holds the pay order reply: a code and the seven WeChat pay request fields (appid, partnerid,
 * prepayid, package, noncestr, timestamp, sign), all kept as strings.
 */
package com.dradera.zhoujianlong.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the WeChat pay order request: the fields of the WeChat pay request.
 */
public class WxPayBean {

    private int code;
    private PayInfoBean pay_info;

    public int getCode() {
        return code;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public static class PayInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto packageValue; if
         * this annotation value is changed, the field is left null.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * Kept as text, the same as the other pay fields, rather than as a number.
         */
        private String timestamp;
        /**
         * Read as sent; nothing here recomputes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
