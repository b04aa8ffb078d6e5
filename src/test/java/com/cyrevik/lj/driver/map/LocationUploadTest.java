/*
 * Checks that location fixes reach both the server and the local caches. setPosition feeds a fix,
 * login starts the location work, and held polls the driver's stored coordinates until the fix
 * shows up. The "location" preferences and the ACache keys are then read for the same fix and its
 * address.
 */
package com.cyrevik.lj.driver.map;

import static com.cyrevik.lj.driver.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrevik.lj.driver.ServerBase;
import com.lg.common.libary.cache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Store;

/** Background job: each location fix goes to /app/114, the "location" preferences and the ACache keys. */
@RunWith(RobolectricTestRunner.class)
public class LocationUploadTest extends ServerBase {

    /**
     * Returns null until the server holds a fix, so idleUntil can poll it. Latitude and longitude
     * are read together under the lock.
     */
    private double[] held(String mobile) {
        synchronized (server.store) {
            Store.Driver d = server.store.byMobile(mobile);
            return d.lat == null ? null : new double[] {d.lat, d.lng};
        }
    }

    @Test
    public void eachFixIsUploadedAndStored() throws Exception {
        setPosition(22.54, 113.94004); // 深圳大学
        login(server, "13800000114", "123456");
        // The comparison is exact, so the stored double must be the value set at 406.
        assertTrue(idleUntil(() -> held("13800000114") != null && held("13800000114")[0] == 22.54));
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("location", Context.MODE_PRIVATE);
        // Coordinates are kept in the preferences as strings, not doubles.
        assertEquals("22.54", sp.getString("latitude", null));
        assertEquals("113.94004", sp.getString("longitude", null));
        assertEquals("广东省深圳市南山区南海大道3688号", sp.getString("currentAddress", null));
        ACache cache = ACache.get(app);
        assertEquals("22.54", cache.getAsString("lttd"));
        assertEquals("深圳市", cache.getAsString("cityName"));
        assertEquals("340", cache.getAsString("cityCode"));

        setPosition(22.48782, 113.91903); // 海上世界: the next fix, one scan span (10 s) later
        assertTrue(idleUntil(() -> held("13800000114")[0] == 22.48782));
        // The tolerance of 1e-9 only absorbs floating-point noise, not a different fix.
        assertEquals(113.91903, held("13800000114")[1], 1e-9);
        assertEquals("广东省深圳市南山区望海路1128号", sp.getString("currentAddress", null));
        assertEquals("113.91903", cache.getAsString("lgtd"));
    }
}
