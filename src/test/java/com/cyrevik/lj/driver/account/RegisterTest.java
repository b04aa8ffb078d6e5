/*
 * Drives driver registration end to end under Robolectric. Each test taps through the screens,
 * follows each started activity with next(), and checks the server store under its lock. A driver
 * is seeded with driverAt at stage 2, 3 or WAITING before logging in, and the login then opens the
 * matching step, so a test can start mid-flow. pick reads and taps the latest PickDialog. photo
 * maps an uploaded photo's URL back to the stored bytes, so an upload can be compared byte for
 * byte with the file the test wrote.
 */
package com.cyrevik.lj.driver.account;

import static com.cyrevik.lj.driver.TestSupport.clickForToast;
import static com.cyrevik.lj.driver.TestSupport.logIn;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.view.register.RegisterApproveInfoActivity;
import com.cyrevik.lj.driver.view.register.RegisterCommitActivity;
import com.cyrevik.lj.driver.view.register.RegisterPhoneActivity;
import com.cyrevik.lj.driver.view.register.RegisterUserInfoActivity;
import com.cyrevik.lj.driver.widget.dialog.PickDialog;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import stub.server.Store;

/** Jobs 3-6: register in three steps (phone and SMS code, personal data, credential photo), then the review status. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    /** Taps row `index` of the pick dialog shown last and returns the rows it showed. */
    private static List<String> pick(int index) {
        // The cast assumes the last dialog shown is a PickDialog; any other kind fails here with
        // ClassCastException. Each row's view is built from the adapter and all its texts are
        // collected, so a row holding several TextViews adds several strings.
        PickDialog dialog = (PickDialog) ShadowDialog.getLatestDialog();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < dialog.mList.getAdapter().getCount(); i++) {
            rows.addAll(TestSupport.texts(dialog.mList.getAdapter().getView(i, null, dialog.mList)));
        }
        // The rows are read before the tap because the tap can change what is showing. The next
        // pick call then reads whatever dialog is latest, such as the cities after a province.
        dialog.mList.performItemClick(null, index, index);
        return rows;
    }

    /**
     * Takes the digits after the last '/' as the photo id, so a URL ending in /17 looks up
     * photos.get(17). A non-numeric tail throws NumberFormatException, and an unknown id gives
     * null and then a NullPointerException on data.
     */
    private byte[] photo(String url) {
        // The lock is needed because the server thread writes the store while the app runs.
        synchronized (server.store) {
            return server.store.photos.get(Integer.valueOf(url.substring(url.lastIndexOf('/') + 1))).data;
        }
    }

    @Test
    public void stepOneSendsTheSmsCodeAndRegistersThePhone() throws Exception {
        // Empty credentials leave the app on the login screen, whose register button starts step
        // one.
        Activity login = logIn("", "");
        login.findViewById(R.id.registerBtn).performClick();
        Activity step = next(login);
        assertTrue(step instanceof RegisterPhoneActivity);
        type(step, R.id.reg_phone_et, "13700001111");
        // After a successful code request the button counts down, so its text ends with the resend
        // suffix.
        assertTrue(clickForToast(step, R.id.reg_code, "发送验证码成功"));
        assertTrue(text(step, R.id.reg_code).endsWith("s后重新发送"));
        // smsCode returns the code the server issued for this phone, so the real code is typed.
        type(step, R.id.reg_phone_code_et, smsCode("13700001111"));
        type(step, R.id.reg_phone_pwd_et, "secret1");
        type(step, R.id.et_reg_pwd_sure, "secret1");
        step.findViewById(R.id.reg_phone_next_tv).performClick();

        Activity info = next(step);
        assertTrue(info instanceof RegisterUserInfoActivity);
        // Step one finishes itself when it moves on, so Back cannot return to it.
        assertTrue(step.isFinishing());
        info.findViewById(R.id.reg_userinfo_where_et).performClick();
        // The area picker has two levels: a province list with one row, then its cities. Picking
        // city 1 joins both names, giving 广东省广州市.
        assertEquals(Arrays.asList("广东省"), pick(0));
        assertEquals(Arrays.asList("深圳市", "广州市"), pick(1));
        assertEquals("广东省广州市", text(info, R.id.reg_userinfo_where_et));
        // Step one leaves the password and stage 2 on the server; a later login with stage 2 opens
        // the personal data step.
        synchronized (server.store) {
            Store.Driver d = server.store.byMobile("13700001111");
            assertEquals("secret1", d.password);
            assertEquals(2, d.stage);
        }
    }

    @Test
    public void stepOneChecksThePasswordsAndARegisteredPhone() throws Exception {
        // The screen is built directly rather than through the login, so no driver exists on the
        // server yet.
        Activity step = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(step, R.id.reg_phone_et, "13700002222");
        type(step, R.id.reg_phone_code_et, "123456");
        type(step, R.id.reg_phone_pwd_et, "secret1");
        type(step, R.id.et_reg_pwd_sure, "secret2");
        // Mismatched passwords (secret1 vs secret2) are refused locally with the pwd_check
        // message.
        assertTrue(clickForToast(step, R.id.reg_phone_next_tv, step.getString(R.string.pwd_check)));
        type(step, R.id.reg_phone_pwd_et, "12345");
        type(step, R.id.et_reg_pwd_sure, "12345");
        // Five characters is below the six-character minimum given in the toast.
        assertTrue(clickForToast(step, R.id.reg_phone_next_tv, "新密码不能少于6位或多于32位！"));

        // The phone is registered first, so asking for a code is refused as already registered.
        TestSupport.stub(server, "/stub/driver", "mobile", "13700002222", "password", "abc123");
        assertTrue(clickForToast(step, R.id.reg_code, "该手机号已注册"));
        type(step, R.id.reg_phone_pwd_et, "secret1");
        type(step, R.id.et_reg_pwd_sure, "secret1");
        // After the refused code request, the next button stays unclickable even with valid,
        // matching passwords.
        assertFalse(step.findViewById(R.id.reg_phone_next_tv).isClickable());
    }

    @Test
    public void stepTwoSendsThePickedAndTypedDataWithTheSavedPhoto() throws Exception {
        // The screen reads its icon from external storage, which Robolectric reports as unmounted
        // unless set.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a later visit: the icon copy was written before, so this visit must still upload it
        byte[] icon = TestSupport.writePng(new File(Environment.getExternalStorageDirectory(), "qrcode/qrcode.png"), 0xFF000000);
        // Stage 2 makes the login below open the personal data step.
        Store.Driver d = driverAt("13700003333", "secret1", 2);
        Activity info = next(logIn("13700003333", "secret1"));
        assertTrue(info instanceof RegisterUserInfoActivity);

        info.findViewById(R.id.reg_userinfo_sex_tv).performClick();
        // Row 1 of the two sex rows is stored as gender 1 (checked at 145).
        assertEquals(Arrays.asList("男", "女"), pick(1));
        info.findViewById(R.id.reg_userinfo_car_type_et).performClick();
        // Row 4 is tapped, while get(0) only checks the first row shown; the store must then hold
        // B2 as the license type.
        assertEquals("A1", pick(4).get(0));
        info.findViewById(R.id.reg_userinfo_good_car_type_et).performClick();
        assertEquals("轿车", pick(1).get(0));
        info.findViewById(R.id.reg_userinfo_where_et).performClick();
        // Index 0 at both levels picks the first province and its first city; cityId and agentId
        // both come back as 340.
        pick(0);
        pick(0);
        type(info, R.id.reg_userinfo_username_et, "张三");
        type(info, R.id.reg_userinfo_card_et, "440301199001011234");
        type(info, R.id.reg_userinfo_number_et, "D123");
        type(info, R.id.reg_userinfo_license_et, "L456");
        type(info, R.id.reg_userinfo_friend_et, "张母");
        type(info, R.id.reg_userinfo_friend_phone_et, "13700009999");
        info.findViewById(R.id.reg_phone_next_tv).performClick();

        assertTrue(next(info) instanceof RegisterApproveInfoActivity);
        synchronized (server.store) {
            assertEquals(3, d.stage);
            assertEquals(Arrays.asList("张三", 1, "440301199001011234", "D123", "L456", "张母", "13700009999", "340", "340"),
                    Arrays.asList(d.name, d.gender, d.idNumber, d.archiveNum, d.licenseNum, d.ecName, d.ecMobile, d.cityId, d.agentId));
            assertEquals("B2", d.licenseType);
            assertEquals("MPV-商务车", d.familiarCarType);
        }
        // The profile photo on the server must equal the PNG written at 120, so the screen uploads
        // the saved file.
        assertArrayEquals(icon, photo(d.photo));
    }

    @Test
    public void stepThreeUploadsTheCroppedPhotoAndTheApprovedDriverLogsIn() throws Exception {
        // Stage 3 makes the login open the credential photo step.
        Store.Driver d = driverAt("13700004444", "secret1", 3);
        Activity step = next(logIn("13700004444", "secret1"));
        assertTrue(step instanceof RegisterApproveInfoActivity);
        // The commit button stays hidden until a cropped photo is back.
        assertFalse(step.findViewById(R.id.reg_approve_commit_tv).getVisibility() == View.VISIBLE);

        step.findViewById(R.id.reg_approve_next_tv).performClick();
        // Row 0 opens the gallery, shown by the ACTION_GET_CONTENT intent started next.
        pick(0);
        Intent gallery = shadowOf(step).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File chosen = new File(step.getFilesDir(), "gallery.png");
        TestSupport.writePng(chosen, 0xFF3366CC);
        // The gallery result goes back with receiveResult. The screen then starts a crop with the
        // chosen Uri as data and an EXTRA_OUTPUT target.
        shadowOf(step).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent crop = shadowOf(step).getNextStartedActivity();
        assertEquals(Uri.fromFile(chosen), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the crop screen: it writes a different PNG to the output path and
        // returns OK. The upload must match these bytes, not the gallery ones.
        byte[] cropped = TestSupport.writePng(new File(output.getPath()), 0xFF33CC66);
        shadowOf(step).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertEquals(View.VISIBLE, step.findViewById(R.id.reg_approve_commit_tv).getVisibility());
        step.findViewById(R.id.reg_approve_commit_tv).performClick();

        Activity status = next(step);
        assertTrue(status instanceof RegisterCommitActivity);
        assertEquals("代理商正在审核资料...", text(status, R.id.reg_commit_tv));
        synchronized (server.store) {
            // Committing moves the driver to WAITING.
            assertEquals(Store.WAITING, d.stage);
        }
        assertArrayEquals(cropped, photo(d.approvePhoto));
        // Approving on the server makes the same login go straight to MainActivity.
        TestSupport.stub(server, "/stub/approve", "mobile", "13700004444");
        assertTrue(next(logIn("13700004444", "secret1")) instanceof MainActivity);
    }

    @Test
    public void reviewStatusShowsTheServersWordAndLeadsBackToLogin() throws Exception {
        // A WAITING driver's login opens the status screen. Its text differs from the one at 177
        // and comes from the server's answer.
        driverAt("13700005555", "secret1", Store.WAITING);
        Activity status = next(logIn("13700005555", "secret1"));
        assertTrue(status instanceof RegisterCommitActivity);
        assertEquals("代理商正在审核资料，请耐心等待", text(status, R.id.reg_commit_tv));
        // The next button opens the login and finishes the status screen.
        status.findViewById(R.id.reg_commit_next_tv).performClick();
        assertTrue(next(status) instanceof LoginAcitivity);
        assertTrue(status.isFinishing());
    }
}
