/*
 * Tests screens reached from the main screen: the price page and settings from the me tab, and the
 * library tabs. Before each test, setUp places the device and logs in an on-duty driver, keeping
 * the main screen in main. fromMeTab opens the me tab, taps a row and returns the started
 * activity. The server store is read and changed under its lock, and the app sees changes only on
 * its next request.
 */
package com.cyrevik.lj.driver.map;

import static com.cyrevik.lj.driver.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.view.me.PriceActivity;
import com.cyrevik.lj.driver.view.me.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stub.server.Store;

/** Jobs 24 (price page), 25 (settings) and 28 (the library's tabs), reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends ServerBase {
    /**
     * The same phone is used by setUp and driver(), so both refer to one server driver.
     */
    private static final String MOBILE = "13800000240";
    private Activity main;

    @Before
    public void setUp() throws Exception {
        setPosition(22.54, 113.93);
        // The extra pair seeds the driver on duty; the logout test expects duty to drop to 0.
        main = login(server, MOBILE, "123456", "duty", "1");
    }

    /**
     * Takes no lock itself; every caller wraps it in synchronized(server.store).
     */
    private Store.Driver driver() {
        return server.store.byMobile(MOBILE);
    }

    /** Opens the me tab, taps one of its rows and returns the screen it opens. */
    private Activity fromMeTab(int row) throws Exception {
        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(row).performClick();
        return next(main);
    }


    @Test
    public void pricePageOfThePositionsCity() throws Exception {
        Activity price = fromMeTab(R.id.rlPrice);
        assertTrue(price instanceof PriceActivity);
        WebView web = price.findViewById(R.id.priceWebView);
        // The URL carries the city code that the login position resolves to.
        String expected = "http://mng.service.example//price?cityCode=340";
        assertTrue(idleUntil(() -> expected.equals(shadowOf(web).getLastLoadedUrl())));
        // Robolectric's WebView records the URL but renders nothing, so the page is fetched
        // separately to check its content.
        try (InputStream in = new URL(expected).openStream()) { // through the proxy, to the stub server
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("深圳市 代驾价格表") && page.contains("39元"));
        }
    }

    @Test
    public void settingsCacheAboutVersionAndLogout() throws Exception {
        Activity settings = fromMeTab(R.id.rlSetting);
        assertTrue(settings instanceof SettingActivity);
        assertEquals("V2.0.9", ((TextView) settings.findViewById(R.id.ver_tv)).getText().toString());

        settings.findViewById(R.id.clearCacheLayout).performClick();
        TextView size = settings.findViewById(R.id.btn_clear_cache);
        // Before clearing, the size shows a number with a unit, such as 12.5KB.
        assertTrue(size.getText().toString().matches("[0-9.]+(Byte|KB|MB|GB)"));
        confirm("确认清除缓存吗？");
        assertTrue(idleUntil(() -> "成功数据清除！".equals(lastToast())));
        // Once the clear is confirmed, the size text is emptied.
        assertEquals("", size.getText().toString());

        settings.findViewById(R.id.lgDetailLayout).performClick();
        Activity about = next(settings);
        assertTrue(texts(about.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("关于我们", "版本 2.0.9")));

        synchronized (server.store) {
            // The login set a device key; logout must clear it and put duty back to 0.
            assertNotNull(driver().deviceKey);
        }
        settings.findViewById(R.id.btn_exit_system).performClick();
        confirm("确认退出当前帐号吗？");
        assertTrue(next(settings) instanceof LoginAcitivity);
        // The logout requests finish after the login screen opens, so the store is polled.
        assertTrue(idleUntil(() -> {
            synchronized (server.store) {
                return driver().deviceKey == null && driver().duty == 0;
            }
        }));
    }

    @Test
    public void libraryTabsShowTheDriverRefreshedOnEachVisit() throws Exception {
        synchronized (server.store) { // the driver's photo, as the profile upload leaves it
            // savePhoto stores the decoded PNG bytes and returns the URL that the driver record
            // keeps.
            driver().photo = server.store.savePhoto(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="), "image/png");
        }
        main.findViewById(R.id.menu_mine).performClick(); // the me tab reloads the driver (/app/111)
        // The library tab shows the cached driver info, so the test waits for the me tab's reload
        // to bring the photo. The poll result is not asserted.
        idleUntil(() -> !DriverInfoManager.getInstance().getDriverInfo().getPhoto().isEmpty());
        main.findViewById(R.id.menu_rainbow).performClick();
        TextView name = main.findViewById(R.id.lgcColorfulName);
        // The default name matches the phone's last four digits, 0240.
        assertEquals("司机0240", name.getText().toString());
        ImageView photo = main.findViewById(R.id.lgcColorfulPhoto);
        assertTrue(idleUntil(() -> photo.getDrawable() != null));

        synchronized (server.store) {
            // The rename reaches the library tab only after the me tab reloads the driver.
            driver().name = "改名司机";
        }
        main.findViewById(R.id.menu_mine).performClick();
        idleUntil(() -> "改名司机".equals(DriverInfoManager.getInstance().getDriverInfo().getName()));
        main.findViewById(R.id.menu_rainbow).performClick();
        assertEquals("改名司机", ((TextView) main.findViewById(R.id.lgcColorfulName)).getText().toString());

        main.findViewById(R.id.menu_shadow).performClick();
        // The shadow tab shows only its empty-content placeholder.
        assertTrue(texts(main.findViewById(R.id.fragment_replace)).contains("暂无内容"));
    }
}
