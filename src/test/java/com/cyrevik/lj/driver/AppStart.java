package com.cyrevik.lj.driver;

import android.app.Activity;

import com.cyrevik.lj.driver.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The start: runs the app as its host does, against the stub server, and prints and draws the
 * screen it ends on. Run it with {@code mvn -B -ntp test -Dtest=AppStart}; the screen is written
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            TestSupport.setPosition(22.5405, 113.9345);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Activity screen = TestSupport.follow(splash, 30);
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : TestSupport.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            TestSupport.shot(screen, "target/start.png");
            System.out.println("Drawn to target/start.png");
        } finally {
            server.stop();
        }
    }
}
