/*
 * Single-method interface whose onResponse receives an org.json JSONObject.
 */
package com.cyrevik.lj.driver.callback;

import org.json.JSONObject;

public interface WebCallBack {
    public void onResponse(JSONObject response);
}
