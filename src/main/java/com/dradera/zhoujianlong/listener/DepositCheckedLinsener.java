/*
 * Callback passing the list position of the checked item.
 */
package com.dradera.zhoujianlong.listener;

public interface DepositCheckedLinsener {
    void onCheckedLinsener(int position);
}
