package com.cyrevik.lj.driver.account;

import android.app.Activity;

import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;

import org.junit.Before;

import stub.server.Store;

/** The account screens' tests: a fresh stub server, a position in Shenzhen, and small screen steps. */
abstract class AccountTestBase extends ServerBase {

    @Before
    public void position() {
        TestSupport.setPosition(22.5405, 113.9345);
    }

    /** Waits for the screen the activity starts next and opens it. */
    static Activity next(Activity activity) throws ClassNotFoundException {
        Activity next = TestSupport.next(activity);
        if (next == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started no screen; toast: " + TestSupport.lastToast());
        }
        return next;
    }

    /** The SMS code the stub server last sent to the mobile, as the driver reads it on the phone. */
    String smsCode(String mobile) throws Exception {
        return TestSupport.stub(server, "/stub/sms", "mobile", mobile).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
    }

    /** A driver held by the stub server at the given registration stage (2 profile missing, 3 photo missing, ...). */
    Store.Driver driverAt(String mobile, String password, int stage) {
        synchronized (server.store) {
            Store.Driver d = server.store.newDriver(mobile, password);
            d.stage = stage;
            return d;
        }
    }
}
