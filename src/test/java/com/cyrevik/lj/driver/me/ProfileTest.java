package com.cyrevik.lj.driver.me;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.cyrevik.lj.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


import stub.server.Store;

/** Jobs 19 (me tab) and 20 (profile: photo and familiar car type). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeBase {
    @Test
    public void meTabShowsTheDriverFromTheServer() throws Exception {
        meTab("13800001901", "balance", "88.5");
        assertEquals("司机1901", text(main, R.id.tvDriverName));
        assertEquals("13800001901", text(main, R.id.tvDriverPhone));
        // the server's score of 5 fills all five stars
        assertEquals(5f, ((RatingBar) main.findViewById(R.id.rbScoreBar)).getRating(), 0f);
        assertEquals("88.50", text(main, R.id.tvDriverBalance));
        assertEquals("0", text(main, R.id.tvDriverOrderNum));
        assertEquals("1", text(main, R.id.tvDriverRanking));
        assertEquals("100%", text(main, R.id.tvDriverCommentRate));
        // each row opens its screen
        int[] rows = {R.id.rlAccount, R.id.rlmessage, R.id.rlPrice, R.id.rlSetting, R.id.rlFeedback};
        String[] screens = {"MyAccountActivity", "MyMsgActivity", "PriceActivity", "SettingActivity", "FeedBackActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void profilePhotoAndCarTypeGoUpAndShowOnTheMeTab() throws Exception {
        meTab("13800002001");
        Activity profile = open(main, R.id.imgHeadview);
        // nothing chosen yet: the driver has no photo and no car type
        profile.findViewById(R.id.tvToolBarRight).performClick();
        assertEquals("请修改头像", lastToast());

        // photo: album, then the cropper; both answer as their activities would
        profile.findViewById(R.id.imgDriverHead).performClick();
        byte[] photo = albumPhoto(profile);

        profile.findViewById(R.id.tvToolBarRight).performClick();
        assertEquals("请选择熟悉的驾驶车型", lastToast());
        profile.findViewById(R.id.etCarType).performClick();
        pick("SUV-越野");
        assertEquals("SUV-越野", text(profile, R.id.etCarType));
        // a submit that fails on the network keeps the photo new for the next one
        reachable(false);
        profile.findViewById(R.id.tvToolBarRight).performClick();
        assertTrue(idleUntil(() -> "网络连接失败，请检查网络".equals(lastToast())));
        reachable(true);
        profile.findViewById(R.id.tvToolBarRight).performClick();
        assertTrue(idleUntil(profile::isFinishing));
        assertEquals("提交成功", lastToast());

        Store.Driver d;
        synchronized (server.store) {
            d = server.store.byMobile("13800002001");
            assertEquals("SUV-越野", d.familiarCarType);
            assertTrue(d.photo.startsWith("http://"));
            int id = Integer.parseInt(d.photo.replaceAll(".*/", ""));
            assertArrayEquals(photo, server.store.photos.get(id).data);
        }
        // the me tab draws the uploaded photo, and the profile opened again shows the car type
        ImageView head = main.findViewById(R.id.imgHeadview);
        assertTrue(idleUntil(() -> d.photo.equals(
                com.cyrevik.lj.driver.manager.DriverInfoManager.getInstance().getDriverInfo().getPhoto())
                && head.getDrawable() != null && head.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable));
        List<String> shown = texts(open(main, R.id.imgHeadview).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("SUV-越野"));
    }

    /** The profile brought back after the process restarted, with no driver in memory, opens with empty fields. */
    @Test
    public void profileWithNoDriverInMemoryOpensEmpty() throws Exception {
        meTab("13800002002");
        main.findViewById(R.id.imgHeadview).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        com.cyrevik.lj.driver.manager.DriverInfoManager.getInstance().setDriverInfo(null);
        assertEquals("", text(com.cyrevik.lj.driver.TestSupport.open(profile), R.id.etDriverName));
    }
}
