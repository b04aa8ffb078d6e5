/*
 * Shows a driving-price page for the driver's current city in a WebView. initViews turns on
 * JavaScript and keeps link navigation inside the WebView. It then asks the server for the city
 * code of the longitude and latitude held by LocationManager. Only the success callback loads the
 * price page, with the city code added as a query parameter, so on failure the WebView stays
 * empty.
 */
package com.cyrevik.lj.driver.view.me;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnLocationCallBack;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.Location;
import com.cyrevik.lj.driver.pojo.LocationResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;

public class PriceActivity extends LJBaseActivity {
    private WebView priceWebView;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_my_price;
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_driving_price);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        priceWebView = (WebView) findViewById(R.id.priceWebView);
        priceWebView.getSettings().setJavaScriptEnabled(true);
        priceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in the same WebView and returns true, so pages open inside the
                // app instead of handing off to a browser.
                view.loadUrl(url);
                return true;

            }
        });
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        // Longitude and latitude are passed to the request as strings in that order, longitude
        // first.
        Double lgtd = locationManager.getLgtd();
        Double lttd = locationManager.getLttd();
        LgDrvRequest.getCityCode(this, String.valueOf(lgtd), String.valueOf(lttd), new OnLocationCallBack() {
            @Override
            public void onSuccess(LocationResult slr) {
                Location location = slr.getData();
                String cityCode = location.getCityCode();
                // The city code is appended directly to the query string without encoding.
                priceWebView.loadUrl("http://mng.service.example//price?cityCode=" + cityCode);
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

}
