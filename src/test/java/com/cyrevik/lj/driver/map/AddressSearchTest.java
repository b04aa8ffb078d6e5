package com.cyrevik.lj.driver.map;

import static com.cyrevik.lj.driver.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.view.map.BNDemoGuideActivity;
import com.cyrevik.lj.driver.view.map.InputAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

/** Job 13: address search in the driver's city and navigation to the place tapped. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest extends ServerBase {

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the navigation's folder
    }

    /** Types the keyword into a new search screen; taps the row when one is given and returns the guide. */
    private Activity search(String keyword, int row) throws Exception {
        Activity screen = Robolectric.buildActivity(InputAddressActivity.class).setup().get();
        type(screen, R.id.searchInput, keyword);
        if (row < 0) {
            return screen;
        }
        ListView list = screen.findViewById(R.id.list_addresses);
        assertTrue(idleUntil(() -> list.getChildCount() > row));
        shadowOf(list).performItemClick(row);
        return next(screen);
    }

    private static String shown(Activity guide) {
        assertTrue(guide instanceof BNDemoGuideActivity);
        return String.join("\n", texts(guide.getWindow().getDecorView()));
    }

    @Test
    public void keywordListsCityPlacesAndTapNavigates() throws Exception {
        setPosition(22.54, 113.94004); // 深圳大学, 深圳市
        login(server, "13800000130", "123456");
        Activity screen = search("公园", -1);
        ListView list = screen.findViewById(R.id.list_addresses);
        assertTrue(idleUntil(() -> list.getChildCount() == 3));
        assertEquals(Arrays.asList("南山区公园路", "南山区滨海大道", "南山区工业七路"), texts(list));
        EditText input = screen.findViewById(R.id.searchInput);
        input.setText(" 公 "); // under two characters once trimmed: the results go
        assertTrue(idleUntil(() -> list.getChildCount() == 0));
        input.setText("公园");
        assertTrue(idleUntil(() -> list.getChildCount() == 3));

        shadowOf(list).performItemClick(1); // 深圳湾公园
        String shown = shown(next(screen));
        assertTrue(shown, shown.contains("起点：深圳市 (113.940040, 22.540000)"));
        assertTrue(shown, shown.contains("(113.948070, 22.517020)"));
    }

    @Test
    public void noMatchToastsAndWithoutAFixTheRouteStartsAtTheFixedPoint() throws Exception {
        login(server, "13800000131", "123456"); // the device has no position: every fix fails
        search("天河城", -1); // a place of the table, but in 广州市, not in the default 深圳
        assertTrue(idleUntil(() -> "搜索不到对应的地址.".equals(lastToast())));

        String shown = shown(search("海上世界", 0));
        assertTrue(shown, shown.contains("起点：深圳 (113.922903, 22.496604)"));
        assertTrue(shown, shown.contains("(113.919030, 22.487820)"));
        synchronized (server.store) { // a failed fix is not uploaded
            assertNull(server.store.byMobile("13800000131").lat);
        }
    }
}
