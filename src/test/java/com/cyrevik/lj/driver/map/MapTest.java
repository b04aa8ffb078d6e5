package com.cyrevik.lj.driver.map;

import static com.cyrevik.lj.driver.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.WindowManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.pojo.NearDriverForUser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.places.PlaceTable;

/**
 * Job 18: the map tab. The map stand-in draws nothing, so what it shows (markers, centre) is
 * read from BaiduMap's overlays and status.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends ServerBase {

    /** Each marker: the driver's name it carries, else the place of the table at its position. */
    private static List<String> markers(BaiduMap map) {
        List<String> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            Marker m = (Marker) o;
            NearDriverForUser d = m.getExtraInfo() == null ? null : m.getExtraInfo().getParcelable("info");
            out.add(d != null ? d.getName()
                    : PlaceTable.nearest(m.getPosition().latitude, m.getPosition().longitude).name);
        }
        return out;
    }

    @Test
    public void goHomeShowsNearDriversThenBusStops() throws Exception {
        stub(server, "/stub/driver", "mobile", "13900000181", "name", "张师傅", "lat", "22.545", "lng", "113.935", "duty", "1");
        stub(server, "/stub/driver", "mobile", "13900000182", "name", "李师傅", "lat", "22.52", "lng", "113.92", "duty", "1");
        stub(server, "/stub/driver", "mobile", "13900000183", "name", "王师傅", "lat", "22.541", "lng", "113.931", "duty", "0");
        setPosition(22.54, 113.93);
        Activity main = login(server, "13800000180", "123456");
        main.findViewById(R.id.menu_near).performClick();
        BaiduMap map = ((MapView) main.findViewById(R.id.baiduMap)).getMap();
        View hint = main.findViewById(R.id.rlHint);
        assertTrue(idleUntil(() -> map.getMapStatus().target.latitude == 22.54));
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(map.getOverlays().isEmpty());

        main.findViewById(R.id.rboNearBus).performClick(); // unchecked: a tab change loads nothing
        idleUntil(() -> true); // a bus stop search answers on the next looper turn
        assertTrue(map.getOverlays().isEmpty());

        main.findViewById(R.id.cbGoBack).performClick(); // stops within 2 km, nearest first
        assertTrue(idleUntil(() -> markers(map).equals(Arrays.asList("南山医院公交站", "深圳大学公交站"))));
        assertEquals(View.GONE, hint.getVisibility());

        main.findViewById(R.id.rboNearDriver).performClick(); // on-duty drivers the server reports
        assertTrue(idleUntil(() -> markers(map).equals(Arrays.asList("张师傅", "李师傅"))));

        main.findViewById(R.id.cbGoBack).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(map.getOverlays().isEmpty());

        setPosition(22.53905, 113.95398); // the map follows the next fix
        assertTrue(idleUntil(() -> map.getMapStatus().target.longitude == 113.95398));
    }

    /** Leaving the app and coming back keeps the screen on, on the order tab and on the map. */
    @Test
    public void screenStaysOnAfterLeavingAndComingBack() throws Exception {
        setPosition(22.54, 113.93);
        Activity main = login(server, "13800000184", "123456");
        assertTrue(leftAndBackKeepsScreenOn(main));
        main.findViewById(R.id.menu_near).performClick();
        assertTrue(leftAndBackKeepsScreenOn(main));
    }

    private static boolean leftAndBackKeepsScreenOn(Activity activity) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnStop(activity);
        in.callActivityOnRestart(activity);
        in.callActivityOnStart(activity);
        in.callActivityOnResume(activity);
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
