/*
 * Task contract with a prepare step, the work itself, and callbacks for a result of type T or an
 * Exception.
 */
package com.dradera.zhoujianlong.executor;

public interface IExecutor<T> {

    void onPrepare();

    void execute();

    void onExecuteSuccess(T result);

    void onExecuteFail(final Exception e);

}
