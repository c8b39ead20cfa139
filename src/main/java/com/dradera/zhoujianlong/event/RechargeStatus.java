/*
 * Immutable carrier of whether a recharge succeeded, fixed when the object is created.
 */
package com.dradera.zhoujianlong.event;

public class RechargeStatus {

    private boolean isRechargeSuccess;

    public RechargeStatus(boolean isRechargeSuccess) {
        this.isRechargeSuccess = isRechargeSuccess;
    }

    public boolean isRechargeSuccess() {
        return isRechargeSuccess;
    }
}
