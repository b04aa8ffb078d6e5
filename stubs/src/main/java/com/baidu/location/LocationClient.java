// Stand-in for the Baidu location SDK's LocationClient: fixes come from the device's
// position (android.location.LocationManager, GPS provider, last known location; a run or
// test sets it, e.g. through Robolectric's ShadowLocationManager) and the address, city,
// province and city code from the nearest entry of the place table. While started, every
// registered listener gets a fix on the main looper at once and then every scan span
// (one fix only for a span under 1000 ms). Without a position the fix is a failed one.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import stub.places.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The device's last position as a fix, or null when the device has none. */
    public BDLocation getLastKnownLocation() {
        Location l = devicePosition();
        return l == null ? null : toFix(l);
    }

    public boolean isStarted() {
        return started;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /** Asks for one more fix now; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
        return 0;
    }

    private void deliver() {
        Location l = devicePosition();
        BDLocation fix = l == null
                ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, null, null, null, null)
                : toFix(l);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    private Location devicePosition() {
        android.location.LocationManager lm = (android.location.LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null ? null : lm.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
    }

    private static BDLocation toFix(Location l) {
        PlaceTable.Place p = PlaceTable.nearest(l.getLatitude(), l.getLongitude());
        float radius = l.hasAccuracy() ? l.getAccuracy() : 30f;
        return new BDLocation(l.getLatitude(), l.getLongitude(), radius,
                p.province + p.city + p.address, p.city, p.province, p.cityCode);
    }
}
