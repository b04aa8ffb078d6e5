/*
 * EventBus event types of the common module. The set-password event exposes one flag, read with
 * isFinishActivity, that tells the receiving screen whether to close.
 */
package com.lg.common.callback;

/**
 * 公共模块发出的 EventBus 事件
 */
public class CommonEventBus {

    /**
     * 设置密码完成后发出，告诉前一个界面是否关闭
     */
    public static class EventBusOnSetPasswordCallBack {
        private boolean finishActivity;

        public EventBusOnSetPasswordCallBack(boolean finishActivity, String userName, String password) {
            this.finishActivity = finishActivity;
        }

        public boolean isFinishActivity() {
            return finishActivity;
        }
    }
}
