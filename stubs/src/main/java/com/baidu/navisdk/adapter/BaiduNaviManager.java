// Stand-in for the Baidu navigation SDK's engine: init reports start, a good key and
// success on the main looper; launchNavigator plans from the first node to the last and,
// when both are usable points, tells the route-plan listener to open its guide screen,
// otherwise that planning failed (on the main looper).
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static boolean inited;
    /** The last route planned, start first; the guide view shows it. */
    static volatile List<BNRoutePlanNode> plannedRoute;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    public void setNativeLibraryPath(String path) {
    }

    public void init(Activity activity, String sdcardRoot, String appFolder,
                     final NaviInitListener listener, BNOuterTTSPlayerCallback ttsCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.onAuthResult(0, "");
                inited = true;
                listener.initSuccess();
            }
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGpsNav, final RoutePlanListener listener) {
        if (!inited) {
            return false;
        }
        final boolean planned = nodes != null && nodes.size() >= 2
                && usable(nodes.get(0)) && usable(nodes.get(nodes.size() - 1));
        if (planned) {
            plannedRoute = new java.util.ArrayList<BNRoutePlanNode>(nodes);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }

    /** A point on the globe; NaN and infinite coordinates fail the range check. */
    private static boolean usable(BNRoutePlanNode node) {
        return node != null && Math.abs(node.getLatitude()) <= 90 && Math.abs(node.getLongitude()) <= 180;
    }
}
