// Stand-in for LeanCloud's entry point: keeps the application context the installation
// and the push transport need. No keys: there is no LeanCloud behind it.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static volatile Context applicationContext;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }
}
