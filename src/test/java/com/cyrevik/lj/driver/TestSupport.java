package com.cyrevik.lj.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** What the start and the tests share: the stub server, the device position, the looper, the screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stub server on a free loopback port and points the JVM's HTTP proxy setting at it. */
    public static StubServer startServer() throws Exception {
        // The app's location singleton outlives a test (its client's ticks were dropped with the
        // looper and it holds the last test's application); a new process would build it afresh.
        com.cyrevik.lj.driver.manager.LocationManager old = com.cyrevik.lj.driver.manager.LocationManager.mInstance;
        if (old != null) {
            old.stopLocation();
            com.cyrevik.lj.driver.manager.LocationManager.mInstance = null;
        }
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Sets the device's GPS position, as the location stand-in reads it. */
    public static void setPosition(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(10);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Runs the main looper, 100 ms of clock at a time, until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Creates, starts and resumes the activity an intent asks for. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows the activities each screen starts, waiting for each, and returns the last one. */
    public static Activity follow(Activity activity, int seconds) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        Activity current = activity;
        for (Activity next = current; next != null && System.currentTimeMillis() < end; next = next(current)) {
            current = next;
        }
        return current;
    }

    /** Waits for the one activity the screen starts next and opens it (null when none starts). */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        final Intent[] next = new Intent[1];
        return idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null) ? open(next[0]) : null;
    }

    /** The text a view of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into a view of the screen. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and waits until the given toast shows. */
    public static boolean clickForToast(Activity activity, int id, String toast) {
        activity.findViewById(id).performClick();
        return idleUntil(() -> toast.equals(lastToast()));
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown on the screen, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** Rows shown in an XListView (its header and footer left out). */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - 2;
    }

    /** The footer ("查看更多") of an XListView, shown while more pages may come. */
    public static TextView footer(ListView list) {
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void shot(Activity activity, String file) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Makes an approved driver on the stub server (extra key/value pairs go to /stub/driver) and
     * logs in through the login screen; returns the screen the login leads to (MainActivity).
     */
    public static Activity login(StubServer server, String mobile, String password, String... extra) throws Exception {
        String[] params = new String[6 + extra.length];
        String[] base = {"mobile", mobile, "password", password, "name", "司机" + mobile.substring(7)};
        System.arraycopy(base, 0, params, 0, 6);
        System.arraycopy(extra, 0, params, 6, extra.length);
        stub(server, "/stub/driver", params);
        return next(logIn(mobile, password));
    }

    /** Types the account and password into a new login screen and taps log in. */
    public static Activity logIn(String mobile, String password) {
        Activity login = Robolectric.buildActivity(com.cyrevik.lj.driver.activity.LoginAcitivity.class).setup().get();
        type(login, R.id.login_phone_number, mobile);
        type(login, R.id.login_pwd, password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /** Waits for the app's hint dialog showing this hint. */
    public static android.app.Dialog dialog(String hint) {
        org.junit.Assert.assertTrue(hint, idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && hint.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogHint)).getText().toString())));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the left button ("确认", "设置") of the hint dialog showing this hint. */
    public static void confirm(String hint) {
        dialog(hint).findViewById(R.id.tvDialogLeft).performClick();
    }

    /** Writes a small real PNG of one colour (a photo to pick or a crop's output) and returns its bytes. */
    public static byte[] writePng(java.io.File file, int argb) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, argb);
            }
        }
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "png", file);
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    /** Calls one of the stub server's /stub inputs (what a customer, an agent or the operator does) and returns its JSON text. */
    public static String stub(StubServer server, String path, String... keyValues) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        URL url = new URL("http://127.0.0.1:" + server.getPort() + path + "?" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(java.net.Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
