// Stand-in for LeanCloud's log helper: LogUtil.log.d goes to android.util.Log.
package com.avos.avoscloud;

public class LogUtil {
    public static class log {
        public static void d(String tag, String msg) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }
}
