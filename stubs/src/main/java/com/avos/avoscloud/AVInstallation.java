// Stand-in for LeanCloud's installation: this device's id, a random one made on first use
// and kept in the app's SharedPreferences. Needs AVOSCloud.initialize first.
package com.avos.avoscloud;

import android.content.SharedPreferences;

import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public synchronized String getInstallationId() {
        if (AVOSCloud.applicationContext == null) {
            throw new IllegalStateException("AVOSCloud.initialize was not called");
        }
        SharedPreferences prefs = AVOSCloud.applicationContext
                .getSharedPreferences("com.avos.avoscloud.installation", 0);
        String id = prefs.getString("installationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("installationId", id).commit();
        }
        return id;
    }
}
