package com.cyrevik.lj.driver.order;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVInstallation;
import com.cyrevik.lj.driver.TestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Push registration: as the application starts, its installation id reaches the server and the preferences. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private static StubServer server;

    /** The server runs before the application is made, as it does for a device. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void installationIdReachesTheServerAndThePreferences() {
        String id = AVInstallation.getCurrentInstallation().getInstallationId();
        assertTrue(idleUntil(() -> {
            synchronized (server.store) {
                return server.store.devices.contains(id);
            }
        }));
        assertEquals(id, RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).getString("deviceid", null));
    }
}
