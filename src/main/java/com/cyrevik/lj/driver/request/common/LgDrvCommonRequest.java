/*
 * Sends the two phone-verification calls: one asks the server to send a code to a mobile number,
 * and the other checks the code the user typed. Each is an asynchronous POST through the shared
 * LGHttp instance. Both methods build form parameters, post them, and forward success, failure and
 * finish events to the caller's callback. A null callback is allowed and silences every result.
 * Response bodies are decrypted with DesUtil and parsed into CommonRes before reaching onSuccess.
 * checkPhone also decrypts the body it hands to onFail, while sendPhoneCode passes that body on as
 * received.
 */
package com.cyrevik.lj.driver.request.common;

import android.content.Context;

import com.cyrevik.lj.driver.callback.PhoneCheckCallback;
import com.cyrevik.lj.driver.callback.SendPhoneCodeCallback;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.utils.DesUtil;
import com.cyrevik.lj.driver.utils.MyLog;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;

import org.apache.http.Header;

public class LgDrvCommonRequest {


    /**
     * Asks the server to send a verification code to phone. The result arrives later on the
     * callback, not as a return value.
     */
    public static void sendPhoneCode(Context context,String phone,final SendPhoneCodeCallback cb) {
        RequestParams params = new RequestParams();
        // The session value travels as an ordinary form parameter named Cookie, not as an HTTP
        // header.
        params.add("Cookie", "JSESSIONID=1321231");
        params.add("mobile", phone);
        // String concatenation turns the int 1 into the text "1", and checkPhone sends the same
        // value.
        params.add("specifier", 1 + "");

        String url = "http://api.driver-service.example/app/9";
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<CommonRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommonRes response) {

                if(cb !=null){
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommonRes errorResponse) {
                if(cb !=null){
                    // The failure body is forwarded exactly as received, without the decryption
                    // that checkPhone applies.
                    cb.onFail(statusCode,rawJsonData);
                }
            }

            @Override
            protected CommonRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CommonRes baseBean = null;
                MyLog.i("login", rawJsonData);
                // A null or empty body skips decryption and yields a null response.
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    // server responses are DES-encrypted
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("login", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CommonRes.class);
                }
                return baseBean;
            }
            @Override
            public void onFinish() {
                // The library's own finish handling runs before the caller is told.
                super.onFinish();
                if(cb !=null){
                    cb.onFinish();
                }
            }
        });
    }
    /**
     * Checks the code the user typed for phone. The form repeats sendPhoneCode's fields and adds
     * verifyCode.
     */
    public static void checkPhone(Context context,String phone,String code,final PhoneCheckCallback cb){
        RequestParams params = new RequestParams();
        params.add("Cookie", "JSESSIONID=1321231");
        params.add("mobile", phone);
        params.add("specifier", 1+"");
        params.add("verifyCode", code);

        String url = "http://api.driver-service.example/app/171";
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<CommonRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommonRes response) {

                if(cb !=null){
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommonRes errorResponse) {
                if(cb!=null){
                    // Here the failure body is decrypted first, so onFail receives readable text
                    // rather than the encrypted payload.
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("CODE",decrypt);
                    cb.onFail(statusCode,decrypt);
                }
            }

            @Override
            protected CommonRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CommonRes baseBean = null;
                MyLog.i("CODE", rawJsonData);
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("CODE", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CommonRes.class);
                }

                return baseBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if(cb!=null){
                    cb.onFinish();
                }
            }
        });
    }
}
