/*
 * Pairs a submitted task's Future with a shared cancelled flag. The flag is set before the Future
 * is cancelled, so it is raised even when future.cancel returns false because the task has already
 * finished.
 */
package com.lg.common.libary.http;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次请求的句柄，可取消；取消后不再回调
 */
public class RequestHandle {

    private final Future<?> future;
    private final AtomicBoolean cancelled;

    public RequestHandle(Future<?> future, AtomicBoolean cancelled) {
        this.future = future;
        this.cancelled = cancelled;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }
}
