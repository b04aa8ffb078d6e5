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
        private String userName;
        private String password;

        public EventBusOnSetPasswordCallBack(boolean finishActivity, String userName, String password) {
            this.finishActivity = finishActivity;
            this.userName = userName;
            this.password = password;
        }

        public boolean isFinishActivity() {
            return finishActivity;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
