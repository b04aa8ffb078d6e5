/*
 * Account calls for the signed-in driver: changing the password, updating profile details with a
 * photo upload, and fetching the profile. Each is posted asynchronously through LGHttp. The two
 * profile methods read the driver id from the DriverInfo currently held by DriverInfoManager, so a
 * driver must be loaded there before they are called. updateDriverInfo also reads province and
 * city from LocationManager. Every response body is decrypted with DesUtil, parsed into CommonRes
 * or EditDriverInfoRes, and forwarded to the callback if one was given. Only updatePwd treats a
 * parsed result of false as a failure and routes it to onFail with the server's message.
 */
package com.cyrevik.lj.driver.request.my;

import android.content.Context;

import com.cyrevik.lj.driver.callback.DriverInfoCallback;
import com.cyrevik.lj.driver.callback.UpdateDriverInfoCallback;
import com.cyrevik.lj.driver.callback.UpdatePwdCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.driver.EditDriverInfoRes;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.utils.DesUtil;
import com.cyrevik.lj.driver.utils.MyLog;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

public class LgDrvMyRequest {


    /**
     * Changes the password for phone. mark goes to the server as the integer field code.
     */
    public static void updatePwd(Context context,String oldPwd,String newPwd,String phone,int mark,final UpdatePwdCallback cb){
        RequestParams params = new RequestParams();
        params.put("Cookie", "JSESSIONID=1321231");
        params.put("mobile", phone);
        params.put("newpass", newPwd);
        params.put("oldpass", oldPwd);
        params.put("code",mark);

        String url = "http://api.driver-service.example/app/172";

        // Unlike the other calls, this callback's parseResponse also decides between success and
        // failure, based on the parsed result flag.
        LGHttp.getInstance().doPost(context,url,params,new LgHttpJsonCallBack<CommonRes>() {
            @Override
            protected CommonRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CommonRes baseBean = null;
                MyLog.i("login", rawJsonData);
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("login", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CommonRes.class);
                    // a negative result is reported as a failure with the server message
                    if(!baseBean.getResult()){
                        // Status -1 marks a rejection read from the body rather than an HTTP
                        // error. The server message fills the rawJsonData slot, so cb.onFail
                        // receives that message as its text. For example, a body that decrypts to
                        // a false result with message M ends in cb.onFail(-1, M).
                        onFailure(-1, null, null,baseBean.getMessage(), null);
                        // The bean is still returned, so the later onSuccess has to filter it out.
                        return baseBean;
                    }
                }
                return baseBean;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommonRes response) {
                // a negative result has gone to onFailure already
                if (cb != null && (response == null || response.getResult())) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommonRes errorResponse) {
                if(cb !=null){
                    // Both HTTP failures and the -1 rejection raised in parseResponse end here.
                    cb.onFail(statusCode,rawJsonData);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(cb !=null){
                    cb.onFinish();
                }
            }


        });

    }


    /**
     * Posts the familiar car type, an isUpdatePhoto flag and the image at local path hUrl for the
     * current driver.
     */
    public static void updateDriverInfo(Context context,String goodCarType,String hUrl,int isUpdatePhoto,final UpdateDriverInfoCallback cb){

        RequestParams params = new RequestParams();
        params.add("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId()+"");
        // A missing file only prints a stack trace, and the request still goes out.
        try {
            params.put("file", new File(hUrl), "image/png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String url = "http://api.driver-service.example/appUpload/153";
        LocationManager locationManager = LocationManager.getInstance(context);
        // Province and city are joined with no separator, so the names A and B give the address
        // AB.
        params.add("address", locationManager.getProvinceName() + locationManager.getCityName());
        try {
            params.put("file", new File(hUrl), "image/png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.add("familiarCarType", goodCarType);
        params.put("isUpdatePhoto", isUpdatePhoto);
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<CommonRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommonRes response) {

                if(cb !=null){
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommonRes errorResponse) {
                // rawJsonData is forwarded to onFail without decryption.
                if(cb !=null){
                    cb.onFail(statusCode,rawJsonData);
                }
            }

            @Override
            protected CommonRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CommonRes baseBean = null;
                MyLog.i("login", rawJsonData);
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("login", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CommonRes.class);
                }
                return baseBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if(cb !=null){
                    cb.onFinish();
                }
            }
        });

    }

    /**
     * Fetches the current driver's profile by driverId and hands the parsed EditDriverInfoRes to
     * the callback. Nothing is written back to DriverInfoManager here.
     */
    public static void getDriverInfo(Context context,final DriverInfoCallback cb){



        RequestParams params = new RequestParams();
        DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
        params.add("driverId",driverInfo.getDriverId()+"");

        String url = "http://api.driver-service.example/app/150";
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<EditDriverInfoRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EditDriverInfoRes response) {

                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EditDriverInfoRes errorResponse) {
                if(cb !=null){
                    cb.onFail(statusCode,rawJsonData);
                }
            }

            @Override
            protected EditDriverInfoRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // The body is parsed into EditDriverInfoRes instead of CommonRes, so the callback
                // receives the profile type.
                EditDriverInfoRes baseBean = null;
                MyLog.i("login", rawJsonData);
                // A null or empty body returns null, which onSuccess forwards unchanged.
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("login", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, EditDriverInfoRes.class);
                }
                return baseBean;
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if(cb !=null){
                    cb.onFinish();
                }
            }
        });


    }

}
