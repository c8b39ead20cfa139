/*
 * Implementers receive row positions, and for child clicks also a view id.
 */
package com.dradera.zhoujianlong.listener;

public interface OnRecyclerViewClickListener {
    void onItemViewClick(int position);//整个item点击事件
    void onChildViewClick(int position,int id);//子item点击事件
}
