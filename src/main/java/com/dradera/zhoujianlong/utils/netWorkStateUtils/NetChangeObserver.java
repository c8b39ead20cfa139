package com.dradera.zhoujianlong.utils.netWorkStateUtils;

/**
 * Told by NetStateReceiver when the connection comes or goes.
 */
public interface NetChangeObserver {

    /**
     * 网络连接上
     *
     * @param type the kind of the connection now active
     */
    void onNetConnected(NetUtils.NetType type);

    /**
     * 网络断开
     */
    void onNetDisConnect();
}
