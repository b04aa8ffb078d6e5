package com.lg.common.push;

import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;

/**
 * Starts the LeanCloud push channel and reads the custom data of a received push.
 */
public class PushManager {
    public static final String EXTRA_DATA = "com.avos.avoscloud.Data";

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Sets up the channel for the application. The default activity would open on a push that
     * names no action; the pushes of this app always name one.
     */
    public void init(Context application, Class<?> defaultActivity) {
        AVOSCloud.initialize(application);
    }

    /** Starts receiving pushes and hands this device's installation id to the callback. */
    public void startPush(Context context, OnPusCallBack callBack) {
        PushService.start(context);
        String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
        if (callBack != null) {
            callBack.onLeanCloudResult(installationId);
        }
    }

    /** The custom JSON data of a push intent, or null when it carries none. */
    public String obtainData(Context context, Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_DATA);
    }
}
