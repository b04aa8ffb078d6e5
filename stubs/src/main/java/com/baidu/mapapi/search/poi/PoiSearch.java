// Stand-in for the Baidu map SDK's POI search (Baidu's search server): looks the place
// table up by keyword in a city, or within a radius of a point (nearest first), and
// answers one page to the listener on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import stub.places.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs at once on the calling thread against the place table, not on Baidu's
     * server; only the answer is posted.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PlaceTable.Place> found = new ArrayList<PlaceTable.Place>();
        for (PlaceTable.Place p : PlaceTable.all()) {
            if (PlaceTable.inCity(p, option.city) && PlaceTable.matches(p, option.keyword)) {
                found.add(p);
            }
        }
        return answer(found, option.pageNum, option.pageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng c = option.location;
        if (c == null) {
            return false;
        }
        List<PlaceTable.Place> found = new ArrayList<PlaceTable.Place>();
        for (PlaceTable.Place p : PlaceTable.all()) {
            if (PlaceTable.matches(p, option.keyword)
                    && PlaceTable.distance(c.latitude, c.longitude, p.latitude, p.longitude) <= option.radius) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Double.compare(
                PlaceTable.distance(c.latitude, c.longitude, a.latitude, a.longitude),
                PlaceTable.distance(c.latitude, c.longitude, b.latitude, b.longitude)));
        return answer(found, option.pageNum, option.pageCapacity);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private boolean answer(List<PlaceTable.Place> found, int pageNum, int pageCapacity) {
        if (destroyed) {
            return false;
        }
        // An empty page still reaches onGetPoiResult as an empty list; the Baidu SDK marks a
        // search with no results by an error code on the result instead.
        final List<PoiInfo> page = new ArrayList<PoiInfo>();
        for (int i = pageNum * pageCapacity; i < found.size() && i < (pageNum + 1) * pageCapacity; i++) {
            PlaceTable.Place p = found.get(i);
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.city = p.city;
            info.location = new LatLng(p.latitude, p.longitude);
            page.add(info);
        }
        final OnGetPoiSearchResultListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null && !destroyed) {
                    l.onGetPoiResult(new PoiResult(page));
                }
            }
        });
        return true;
    }
}
