// Stand-in for the Baidu navigation SDK's guidance: there is no turn-by-turn engine, so the
// guide view is a plain TextView naming the end of the last planned route and its
// straight-line length. No guidance runs, so the listener is never called.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import stub.places.PlaceTable;

import java.util.List;
import java.util.Locale;

public class BNRouteGuideManager {
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        List<BNRoutePlanNode> route = BaiduNaviManager.plannedRoute;
        if (route == null) {
            return null;
        }
        BNRoutePlanNode s = route.get(0), e = route.get(route.size() - 1);
        double metres = PlaceTable.distance(s.getLatitude(), s.getLongitude(), e.getLatitude(), e.getLongitude());
        TextView view = new TextView(activity);
        view.setText(String.format(Locale.CHINA, "终点：%s (%.6f, %.6f)\n全程约 %.1f 公里",
                e.getName(), e.getLongitude(), e.getLatitude(), metres / 1000));
        return view;
    }

    public void onDestroy() {
    }
}
