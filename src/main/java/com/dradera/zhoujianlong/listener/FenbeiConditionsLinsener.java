/*
 * Callback passing a check state together with the item's position.
 */
package com.dradera.zhoujianlong.listener;

public interface FenbeiConditionsLinsener {
    void onConditionLinsener(boolean isCheck, int position);
}
