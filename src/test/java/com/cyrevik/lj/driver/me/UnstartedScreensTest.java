/*
 * Opens screens directly by intent, with no screen in the app leading to them, and checks that
 * each shows what it is given. The driver list reads the static LgDrvRequest.nearDriversForMap,
 * the details screen reads a driverId extra, and the profile editor loads the logged-in driver's
 * record from the stub server. A second test checks that the editor's picked photo survives a
 * submit that failed on the network and is uploaded by the retry.
 */
package com.cyrevik.lj.driver.me;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.DriverDetailsActivity;
import com.cyrevik.lj.driver.activity.DriverListActivity;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.pojo.DriverItemBase;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.view.me.EditUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The screens nothing starts open with what they are handed. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest extends MeBase {

    @Test
    public void eachOpensWithWhatItIsHanded() throws Exception {
        // Logging in first gives the editor a driver whose record it can fetch.
        TestSupport.login(server, "13800002801", "abc123", "city", "340");
        android.content.Context app = RuntimeEnvironment.getApplication();

        // the driver list shows the drivers the map list holds, under its three sort tabs
        LgDrvRequest.nearDriversForMap.clear();
        LgDrvRequest.nearDriversForMap.add(new DriverItemBase());
        LgDrvRequest.nearDriversForMap.add(new DriverItemBase());
        Activity list = TestSupport.open(new Intent(app, DriverListActivity.class));
        idleUntil(() -> texts(list.getWindow().getDecorView()).contains("距离最高"));
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(List.of("司机列表", "距离最高", "评分最高", "次数最高")));
        assertEquals(2, ((ListView) list.findViewById(R.id.driver_list)).getCount());
        // Emptied again so the static list does not carry into later tests.
        LgDrvRequest.nearDriversForMap.clear();

        // a driver's details: its back button closes it
        Activity details = TestSupport.open(new Intent(app, DriverDetailsActivity.class).putExtra("driverId", 10001L));
        assertEquals("下单", text(details, R.id.btn_go_order));
        details.findViewById(R.id.btn_back).performClick();
        // The back button finishes the screen at once, with no waiting on the looper.
        assertTrue(details.isFinishing());

        // the profile editor shows the logged-in driver's record from the server
        Activity edit = TestSupport.open(new Intent(app, EditUserInfoActivity.class));
        // The name arrives from the server, so it is waited for rather than read at once.
        assertTrue(idleUntil(() -> "司机2801".equals(text(edit, R.id.reg_userinfo_username_et))));
        String address;
        synchronized (server.store) {
            address = server.store.byMobile("13800002801").address;
        }
        // The expected address is taken from the store, whatever value the stub holds for this
        // driver.
        assertEquals(address, ((TextView) edit.findViewById(R.id.reg_userinfo_where_et)).getText().toString());
        assertEquals("男", text(edit, R.id.reg_userinfo_sex_tv));
    }

    /** The profile editor still sends a picked photo as new when its first submit failed on the network. */
    @Test
    public void editorResendsThePickedPhotoAfterAFailedSubmit() throws Exception {
        TestSupport.login(server, "13800002802", "abc123", "city", "340");
        Activity edit = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class));
        assertTrue(idleUntil(() -> "司机2802".equals(text(edit, R.id.reg_userinfo_username_et))));
        edit.findViewById(R.id.reg_userinfo_good_car_type_et).performClick();
        pick("SUV-越野");
        edit.findViewById(R.id.reg_userInfo_headpic_iv).performClick();
        byte[] photo = albumPhoto(edit);

        // With the server unreachable, the first submit fails.
        reachable(false); // nothing answers there: the submit fails
        edit.findViewById(R.id.tvToolBarRight).performClick();
        // The end of the failed submit is seen as the base activity's progress dialog closing.
        assertTrue(idleUntil(() -> !((LJBaseActivity) edit).mDialog.isShowing()));
        reachable(true);
        edit.findViewById(R.id.tvToolBarRight).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        synchronized (server.store) {
            String url = server.store.byMobile("13800002802").photo;
            // The last path segment of the stored photo URL is the photo's id in the store, and
            // its bytes must equal the cropped image.
            assertArrayEquals(photo, server.store.photos.get(Integer.parseInt(url.replaceAll(".*/", ""))).data);
        }
    }
}
