package com.cyrevik.lj.driver.map;

import static com.cyrevik.lj.driver.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.view.map.BNDemoGuideActivity;
import com.cyrevik.lj.driver.view.map.InputAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

import stub.server.StubServer;

/** Job 13: address search in the driver's city and navigation to the place tapped. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the navigation's folder
        setPosition(22.54, 113.94004); // 深圳大学, 深圳市
        login(server, "13800000130", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity search(String keyword) {
        Activity screen = Robolectric.buildActivity(InputAddressActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchInput)).setText(keyword);
        return screen;
    }

    @Test
    public void keywordListsCityPlacesAndTapNavigates() throws Exception {
        Activity screen = search("公园");
        ListView list = screen.findViewById(R.id.list_addresses);
        assertTrue(idleUntil(() -> list.getChildCount() == 3));
        assertEquals(Arrays.asList("南山区公园路", "南山区滨海大道", "南山区工业七路"), texts(list));

        shadowOf(list).performItemClick(1); // 深圳湾公园
        Activity guide = next(screen);
        assertTrue(guide instanceof BNDemoGuideActivity);
        String shown = String.join("\n", texts(guide.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("起点：深圳市 (113.940040, 22.540000)"));
        assertTrue(shown, shown.contains("(113.948070, 22.517020)"));
    }

    @Test
    public void noMatchInTheCityToasts() throws Exception {
        search("天河城"); // a place of the table, but in 广州市
        assertTrue(idleUntil(() -> "搜索不到对应的地址.".equals(lastToast())));
    }
}
