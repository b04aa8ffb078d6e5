/*
 * Registration steps for a new driver, each an asynchronous POST through LGHttp. regUser creates
 * the account from phone, code and password. regUserInfo uploads personal details, an emergency
 * contact, licence data and a photo. regApprove uploads an approval picture with the device model
 * and OS release. regUserInfo requires a DriverInfo stored in DriverInfoManager, while regApprove
 * sends driverId only when one is stored. Responses are decrypted with DesUtil, parsed into
 * RegisterPhoneRes or CommonRes, and forwarded to the optional callback.
 */
package com.cyrevik.lj.driver.request.register;

import android.content.Context;
import android.os.Build;

import com.cyrevik.lj.driver.callback.RegisterApproveCallback;
import com.cyrevik.lj.driver.callback.RegisterUserInfoCallback;
import com.cyrevik.lj.driver.callback.RegisterUserPhoneCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.pojo.register.RegisterPhoneRes;
import com.cyrevik.lj.driver.utils.DesUtil;
import com.cyrevik.lj.driver.utils.MyLog;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

public class LgDrvRegisterRequest {


    /**
     * Creates the account from phone, verification code and password. The response is read as
     * RegisterPhoneRes rather than CommonRes.
     */
    public static void regUser(Context context,String phone,String code,String pwd,final RegisterUserPhoneCallback cb){

        RequestParams params = new RequestParams();
        params.add("Cookie", "JSESSIONID=1321231");
        params.add("mobile",phone);
        params.add("verifyCode",code);
        params.add("password",pwd);

        String url = "http://api.driver-service.example/app/101";
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<RegisterPhoneRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RegisterPhoneRes response) {

                if(cb !=null){
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RegisterPhoneRes errorResponse) {
                // rawJsonData is forwarded to onFail without decryption.
                if(cb !=null){
                    cb.onFail(statusCode,rawJsonData);
                }
            }

            @Override
            protected RegisterPhoneRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                RegisterPhoneRes baseBean = null;
                MyLog.i("REGISTER", rawJsonData);
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("REGISTER", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, RegisterPhoneRes.class);
                }

                return baseBean;
            }

            @Override
            public void onFinish() {
                // The callback's onFinish fires after the library's own finish handling.
                super.onFinish();
                if(cb !=null){
                    cb.onFinish();
                }
            }
        });
    }

    /**
     * Declared to throw FileNotFoundException. If hUrl names no readable file, put fails and the
     * exception leaves the method before any request is posted.
     */
    public static void regUserInfo(Context context,String agentId,String cityId,String driverName,String sex,String idNumber,String goodCarType,String fName,String fPhone,String car,String hUrl,String license,String achiveNum,final RegisterUserInfoCallback cb) throws FileNotFoundException {
        DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
        RequestParams params = new RequestParams();
        params.add("Cookie", "JSESSIONID=1321231");
        // Reads the stored driver id. A missing DriverInfo raises a NullPointerException at this
        // point.
        params.add("driverId",driverInfo.getDriverId()+"");
        params.add("agentId",agentId);
        params.add("cityId",cityId);
        params.add("driverName",driverName);
        params.add("sex",sex);
        params.add("idNumber",idNumber);
        // Form keys differ from the argument names: car becomes licenseType, fName and fPhone
        // become ecName and ecMobile, and achiveNum becomes archiveNum.
        params.add("licenseType", car);
        params.add("ecName", fName);
        params.add("ecMobile", fPhone);
        // The address comes from LocationManager's full location address, not the province and
        // city pair used by updateDriverInfo.
        params.add("address", LocationManager.getInstance(context).getLocAddress());

        params.put("file", new File(hUrl),"image/png");
        params.add("familiarCarType", goodCarType);
        params.add("licenseNum",license);
        params.add("archiveNum",achiveNum);
        // isNeedPhoto is always sent as -1 by this method.
        params.put("isNeedPhoto", -1);

        // Requests carrying a file go to appUpload paths, as regApprove and updateDriverInfo also
        // do.
        String url = "http://api.driver-service.example/appUpload/102";
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<CommonRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommonRes response) {

                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommonRes errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected CommonRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CommonRes baseBean = null;
                MyLog.i("REGISTER", rawJsonData);
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("REGISTER", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CommonRes.class);
                }

                return baseBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }
        });

    }


    /**
     * Uploads the approval picture at local path picUrl. As in regUserInfo, a missing file throws
     * before anything is sent.
     */
    public static void regApprove(Context context,String picUrl,final RegisterApproveCallback cb) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.add("Cookie", "JSESSIONID=1321231");
        // No content type is given for this file, unlike the image/png uploads elsewhere.
        params.put("file",new File(picUrl));
        // Build.MODEL reports the device model name to the server.
        params.put("registerMobileType", Build.MODEL);
        // The release string is appended directly after "android" with no space.
        params.put("registerSystemType", "android"+Build.VERSION.RELEASE);
        DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
        // When no DriverInfo is stored, the request is sent without a driverId field.
        if(driverInfo!=null){
            params.add("driverId",driverInfo.getDriverId()+"");
        }

        String url = "http://api.driver-service.example/appUpload/103";
        LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<CommonRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommonRes response) {

                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommonRes errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected CommonRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CommonRes baseBean = null;
                MyLog.i("REGISTER", rawJsonData);
                if (rawJsonData != null && !rawJsonData.equals("")) {
                    String decrypt = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
                    MyLog.i("REGISTER", decrypt);
                    baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CommonRes.class);
                }

                return baseBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }
        });

    }

}
