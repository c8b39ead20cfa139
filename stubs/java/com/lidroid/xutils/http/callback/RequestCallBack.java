/* Stand-in for xUtils 2's RequestCallBack (not served here): the result callbacks of one
 * download, called on the main thread by com.dradera.zhoujianlong.service.xutilsdownload.DownloadManager. */
package com.lidroid.xutils.http.callback;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(Exception error, String msg);
}
