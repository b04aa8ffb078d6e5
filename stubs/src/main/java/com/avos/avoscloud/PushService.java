// Stand-in for LeanCloud's push transport: every 3 seconds it fetches this installation's
// queued pushes from the stub server over HTTP (GET
// http://push.driver-app.example/stub/push?installationId=<id>, routed by the JVM proxy
// setting; reply: a JSON array of payload objects) and broadcasts each on the main looper
// as LeanCloud does: action = the payload's "action", package = the app, extras
// "com.avos.avoscloud.Channel" = "driver" and "com.avos.avoscloud.Data" = the payload's
// JSON text. A failed fetch is dropped quietly; the next tick tries again.
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PushService {
    static final String URL = "http://push.driver-app.example/stub/push?installationId=";

    private static ScheduledExecutorService poller;
    private static volatile Context context;
    private static volatile String installationId;

    /** Starts polling for the context's app (a later call only changes the context). */
    public static synchronized void start(Context c) {
        AVOSCloud.initialize(c);
        context = AVOSCloud.applicationContext;
        installationId = AVInstallation.getCurrentInstallation().getInstallationId();
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "push-poll");
                t.setDaemon(true);
                return t;
            });
            poller.scheduleWithFixedDelay(PushService::poll, 3, 3, TimeUnit.SECONDS);
        }
    }

    private static void poll() {
        final Context c = context;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    URL + URLEncoder.encode(installationId, "UTF-8")).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            final JSONArray pushes = new JSONArray(out.toString("UTF-8"));
            new Handler(Looper.getMainLooper()).post(() -> {
                for (int i = 0; i < pushes.length(); i++) {
                    JSONObject payload = pushes.optJSONObject(i);
                    if (payload == null || payload.optString("action").isEmpty()) {
                        continue;
                    }
                    Intent intent = new Intent(payload.optString("action"));
                    intent.setPackage(c.getPackageName());
                    intent.putExtra("com.avos.avoscloud.Channel", "driver");
                    intent.putExtra("com.avos.avoscloud.Data", payload.toString());
                    c.sendBroadcast(intent);
                }
            });
        } catch (Exception e) {
            // no connection or a bad reply: try again at the next tick
        }
    }
}
