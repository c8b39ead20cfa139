package com.dradera.zhoujianlong.httpRequest;

/**
 * Result of HttpClient.downloadFile, called on the main thread: onSuccess or onFail, then
 * onFinish.
 */
public interface HttpCallback<T> {

    void onSuccess(T response);

    void onFail(Exception e);

    void onFinish();
}
