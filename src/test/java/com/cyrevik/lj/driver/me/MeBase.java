package com.cyrevik.lj.driver.me;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.manager.DriverInfoManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The "me" screens' tests: a fresh stub server, a position in Shenzhen, and small screen steps. */
abstract class MeBase extends ServerBase {
    Activity main;

    @Before
    public void position() {
        TestSupport.setPosition(22.54, 113.93);
    }

    /** Logs in and opens the me tab once /app/111 has filled the cached driver. */
    Activity meTab(String mobile, String... extra) throws Exception {
        main = TestSupport.login(server, mobile, "abc123", extra);
        idleUntil(() -> DriverInfoManager.getInstance().getDriverInfo().getName() != null);
        main.findViewById(R.id.menu_mine).performClick();
        idleUntil(() -> main.findViewById(R.id.tvDriverName) != null);
        return main;
    }

    /** Clicks a view of the screen and opens the screen it starts. */
    static Activity open(Activity from, int id) throws Exception {
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(id).performClick();
        return TestSupport.next(from);
    }

    static Dialog dialog() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Chooses "从相册选择" in the photo dialog the screen shows; the album and the cropper answer as
     * their activities would. Returns the cropped photo's bytes.
     */
    static byte[] albumPhoto(Activity screen) throws Exception {
        pick("从相册选择");
        ShadowActivity shadow = shadowOf(screen);
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        TestSupport.writePng(picked, 0xFF3366CC);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = TestSupport.writePng(new File(out.getPath()), 0xFF33CC66);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        return photo;
    }

    /** Taps the row of the showing list dialog whose text is the given one. */
    static void pick(String row) {
        ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(row)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + row + " in " + texts(list));
    }

    /** Clicks the view of the showing dialog that has the given id. */
    static void tap(int id) {
        dialog().getWindow().getDecorView().findViewById(id).performClick();
        idleUntil(() -> true);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
