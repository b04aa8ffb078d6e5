/*
 * Drives the forgotten-password flow through the login, forget and set-password screens against
 * the stub server, and checks the password the stub stores afterwards. The first test walks the
 * whole path: the forget button, the phone, the SMS code read back from the stub, and the new
 * password. It then proves that the old password is refused and the new one reaches MainActivity.
 * The other tests type bad phones, codes and passwords one at a time and expect the matching toast
 * for each, including a 503 answer and a set-password attempt the server refuses.
 */
package com.cyrevik.lj.driver.account;

import static com.cyrevik.lj.driver.TestSupport.clickForToast;
import static com.cyrevik.lj.driver.TestSupport.logIn;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.ForgetActivity;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.activity.SetPasswordActivity;
import com.cyrevik.lj.driver.utils.DesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Job 7: forgot password, the SMS code checked, then a new password set. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends AccountTestBase {

    @Test
    public void smsCodeThenNewPasswordAndOnlyTheNewOneLogsIn() throws Exception {
        // The account holds old123, and the login screen is filled with another password that the
        // forget tap must clear.
        TestSupport.stub(server, "/stub/driver", "mobile", "13600001111", "password", "old123");
        Activity login = logIn("13600001111", "typed1");
        login.findViewById(R.id.forgetBtn).performClick();
        assertEquals("", text(login, R.id.login_pwd));
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetActivity);

        type(forget, R.id.etPhone, "13600001111");
        assertTrue(clickForToast(forget, R.id.btnObtainVerCode, "验证码发送成功"));
        // After a code is sent, the button shows a countdown that ends with the retry label.
        assertTrue(text(forget, R.id.btnObtainVerCode).endsWith("s) 重新获取"));
        type(forget, R.id.etVerCode, smsCode("13600001111"));
        forget.findViewById(R.id.btnCommit).performClick();
        Activity set = next(forget);
        assertTrue(set instanceof SetPasswordActivity);

        type(set, R.id.etPwd, "new456");
        type(set, R.id.etAgainPwd, "new456");
        assertTrue(clickForToast(set, R.id.btnModify, "密码修改成功,请牢记"));
        // A successful change closes both the set-password and the forget screens.
        assertTrue(set.isFinishing());
        assertTrue(forget.isFinishing());
        synchronized (server.store) {
            assertEquals("new456", server.store.byMobile("13600001111").password);
        }
        // Only the new password works now: the old one draws the wrong-password toast, and the new
        // one opens MainActivity.
        logIn("13600001111", "old123");
        assertTrue(TestSupport.idleUntil(() -> "密码错误".equals(TestSupport.lastToast())));
        assertTrue(next(logIn("13600001111", "new456")) instanceof MainActivity);
    }

    @Test
    public void newerMobileRangesGetTheirCode() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // Mobiles starting with 147, 177 and 199 are each registered first, and each must pass the
        // phone check and get a code.
        for (String mobile : new String[] {"14700001111", "17700001111", "19900001111"}) {
            TestSupport.stub(server, "/stub/driver", "mobile", mobile, "password", "old123");
            type(forget, R.id.etPhone, mobile);
            assertTrue(mobile, clickForToast(forget, R.id.btnObtainVerCode, "验证码发送成功"));
        }
    }

    @Test
    public void phoneCodeAndPasswordChecksAndRefusals() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // Each pair is the typed text and the toast it must raise: empty, ten digits, a prefix the
        // screen rejects, and a valid but unregistered number.
        String[][] phoneChecks = {{"", "请输入手机号码"}, {"1360000111", "请输入正确的手机号码"},
                {"15400001111", "手机号输入错误,请核对后重新输入"}, {"13600002222", "该手机号尚未注册"}};
        for (String[] check : phoneChecks) {
            type(forget, R.id.etPhone, check[0]);
            assertTrue(check[1], clickForToast(forget, R.id.btnObtainVerCode, check[1]));
        }
        // An empty code, a five-digit code and a six-digit code the server does not accept each
        // draw their own toast.
        String[][] codeChecks = {{"", "请输入验证码"}, {"12345", "验证码错误，请重新输入"}, {"123456", "验证码错误"}};
        for (String[] check : codeChecks) {
            type(forget, R.id.etVerCode, check[0]);
            assertTrue(check[1], clickForToast(forget, R.id.btnCommit, check[1]));
        }
        // an HTTP failure carries an encrypted body: the screen shows it decrypted
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] body = DesUtil.encrypt("服务繁忙，请稍后再试").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(503, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        busy.start();
        // Only the proxy port changes, so the app's next request goes to this server, which
        // answers 503 on every path.
        System.setProperty("http.proxyPort", String.valueOf(busy.getAddress().getPort()));
        try {
            assertTrue(clickForToast(forget, R.id.btnCommit, "服务繁忙，请稍后再试"));
        } finally {
            // This runs in finally, so later steps reach the stub server even when the assertion
            // fails.
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            busy.stop(0);
        }

        // The screen is opened directly with a code that was never sent, so every local check can
        // pass while the server still refuses.
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent().putExtra("userName", "13600002222").putExtra("verCode", "123456")).setup().get();
        TestSupport.stub(server, "/stub/driver", "mobile", "13600002222", "password", "old123");
        // Each row is the password, the repeat and the expected toast: empty, five characters, a
        // punctuation mark, an empty repeat, and a mismatch.
        String[][] pwdChecks = {{"", "x", "请设置密码"}, {"abc12", "abc12", "密码的长度为6-32个字符，请重新输入"},
                {"abc12!", "abc12!", "密码长度为6-32个字符，支持数字，大小写字母，不支持标点符号，不允许有空格"},
                {"abc123", "", "请再次输入密码"}, {"abc123", "abc124", "2次密码输入不一致,请重新输入"}};
        for (String[] check : pwdChecks) {
            type(set, R.id.etPwd, check[0]);
            type(set, R.id.etAgainPwd, check[1]);
            assertTrue(check[2], clickForToast(set, R.id.btnModify, check[2]));
        }
        type(set, R.id.etAgainPwd, "abc123");
        set.findViewById(R.id.btnModify).performClick();
        // the refusal is toasted, and nothing after it
        assertTrue(TestSupport.idleUntil(() -> ShadowToast.showedToast("请先验证手机号")));
        assertEquals("请先验证手机号", TestSupport.lastToast());
        // The refusal left the stored password unchanged.
        synchronized (server.store) {
            assertEquals("old123", server.store.byMobile("13600002222").password);
        }
    }
}
