/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): result of a
 * call. This stand-in calls it on the main thread. */
package io.agora.rtm;

public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
