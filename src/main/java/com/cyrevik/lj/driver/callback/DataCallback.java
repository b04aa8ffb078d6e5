/*
 * Carries no result or error; the caller learns only that the work is over.
 */
package com.cyrevik.lj.driver.callback;

public interface DataCallback  {
    /**
     * 任务结束的回调
     */
    void onFinish();
}
