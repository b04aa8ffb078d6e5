/*
 * Builds the driver app's HTTP requests and turns each reply into a call on the caller's callback.
 * Most methods put their arguments into a JSONObject, encrypt its text with DesUtil.encrypt, and
 * post it as the single form field "BF" with a fixed "Cookie" field through
 * LGHttp.getInstance().doPost. The reply goes to an anonymous callback. Its parseResponse decrypts
 * the body with DesUtil.decrypt and a fixed key string and maps it to a result type with
 * JsonUtils. That object arrives as the last argument of onSuccess or onFailure, which forward it,
 * and onFinish reports the end of the call. A few requests differ: some send plain fields, some
 * parse the reply by hand, and some ignore it.
 */
package com.cyrevik.lj.driver.request;

import android.content.Context;
import android.util.Log;

import com.cyrevik.lj.driver.callback.BooleanResult;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.callback.OnDriverInfoCallBack;
import com.cyrevik.lj.driver.callback.OnDriverMessageListCallBack;
import com.cyrevik.lj.driver.callback.OnLocationCallBack;
import com.cyrevik.lj.driver.callback.OnLoginCallBack;
import com.cyrevik.lj.driver.callback.OnNearDriverCallback;
import com.cyrevik.lj.driver.callback.OnOrderCallBack;
import com.cyrevik.lj.driver.callback.OnOrderDetailCallback;
import com.cyrevik.lj.driver.callback.OnOrderPriceCallback;
import com.cyrevik.lj.driver.callback.OnStartChargeCallback;
import com.cyrevik.lj.driver.callback.OnStartPlaceCallBack;
import com.cyrevik.lj.driver.callback.OnTransactionDetailCallBack;
import com.cyrevik.lj.driver.callback.OnTransactionRecordCallback;
import com.cyrevik.lj.driver.callback.ReportOrderStartCallBack;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.callback.WebCallBack;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.ArriveEndResultBase;
import com.cyrevik.lj.driver.pojo.BankInfo;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.ChainageBean;
import com.cyrevik.lj.driver.pojo.CheckOrderIsOrderedBase;
import com.cyrevik.lj.driver.pojo.DriverFeedBack;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.DriverInfoRes;
import com.cyrevik.lj.driver.pojo.DriverItemBase;
import com.cyrevik.lj.driver.pojo.DriverMessageResult;
import com.cyrevik.lj.driver.pojo.DriverStatusResultBase;
import com.cyrevik.lj.driver.pojo.Earning;
import com.cyrevik.lj.driver.pojo.LocationResult;
import com.cyrevik.lj.driver.pojo.NearDriverForUser;
import com.cyrevik.lj.driver.pojo.OrderBaseDetail;
import com.cyrevik.lj.driver.pojo.OrderDetailResult;
import com.cyrevik.lj.driver.pojo.OrderMessageBase;
import com.cyrevik.lj.driver.pojo.OrderResult;
import com.cyrevik.lj.driver.pojo.PayOrderBean;
import com.cyrevik.lj.driver.pojo.PaySuccessResultBase;
import com.cyrevik.lj.driver.pojo.ReportOrderGetPriceResultBase;
import com.cyrevik.lj.driver.pojo.ReportOrderStart;
import com.cyrevik.lj.driver.pojo.StartPlaceResult;
import com.cyrevik.lj.driver.pojo.TransactionRecordResult;
import com.cyrevik.lj.driver.pojo.WorkStatusBase;
import com.cyrevik.lj.driver.pojo.WriteFeelResultBase;
import com.cyrevik.lj.driver.pojo.driver.LoginInfoRes;
import com.cyrevik.lj.driver.pojo.driver.NearDriverResult;
import com.cyrevik.lj.driver.utils.DesUtil;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpCallBack;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request helpers. No method reads or writes the fields declared here, so one call shares
 * no state with another; each call builds its own params and its own anonymous response handler.
 */
public class LgDrvRequest {

	/**
	 * Log tag. In this class only requestPayOrderCode logs under it; the other methods use literal
	 * tags such as "LGHttp".
	 */
	public static final String TAG = "httpRequest";
	
	CheckOrderIsOrderedBase checkOrderIsOrderedBase = new CheckOrderIsOrderedBase();
	
	public static DriverInfo driverInfo = new DriverInfo();
	
	public static List<NearDriverForUser> neardriverToHome = new ArrayList<NearDriverForUser>();
	
	public static List<OrderBaseDetail> orderIncityList = new ArrayList<OrderBaseDetail>();
	
	public static List<OrderBaseDetail> orderProvinceList = new ArrayList<OrderBaseDetail>();

	public static List<OrderMessageBase> pushedInOrderList = new ArrayList<OrderMessageBase>();

	public static List<DriverItemBase> nearDriversForMap = new ArrayList<DriverItemBase>();
	/**
	 * 获取验证码的接口
	 * @param context
	 * @param phonenum
	 * @param cb
	 */
	public static <T> void requestCheckCode(Context context, String phonenum, final OnBaseCallBack cb) {
		// Payload is {"mobile": phonenum, "specifier": 1}. The server only ever sees it as
		// ciphertext inside "BF".
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("mobile", phonenum);
			data.put("specifier", 1);
		} catch (JSONException e) {
			// A JSONException is only printed, and the request is still sent with whatever keys
			// were added before the failing put.
			e.printStackTrace();
		}
		// The whole JSON text is encrypted as one string, so adding a field means adding a put
		// above, not a new form param.
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/9",
				params, new LgHttpJsonCallBack<BaseBean>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,BaseBean baseBean) {
				// Every callback use in this handler is null-guarded, so a caller may pass null to
				// send the code request without listening for the result.
				if(cb != null){
					cb.onFail(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , BaseBean baseBean) {
				if(cb != null){
					cb.onSuccess(baseBean);
				}
			}

			@Override
			protected BaseBean parseResponse(String json,
					boolean isFail) throws Throwable {	
				BaseBean base = null;
				// A null or empty body skips decryption and returns null, so the callback's
				// onSuccess or onFail path can receive a null BaseBean and callers must check for
				// it.
				if(json != null && !json.equals("")){
					String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, BaseBean.class);
				}
				return base;
			}

			@Override
			public void onFinish() {
				// super.onFinish runs before the caller is notified, so the library's own
				// end-of-request work is done by the time cb.onFinish runs.
				super.onFinish();
				if(cb != null){
					cb.onFinish();
				}
			}

		});
	}

	/**
	 * 登录
	 * @param context
	 * @param username
	 * @param password
	 * @param deviceKey
	 * @param deviceType
	 * @param cb
	 */
	public static void requestLogin(Context context, String username,
			String password,String deviceKey,int deviceType, final OnLoginCallBack cb) {
		// Besides the credentials, the payload reports the device: for example,
		// Build.VERSION.RELEASE "11" gives loginSystemType "android11". The value appSource 0 is
		// also sent by requestDiverceKey.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("mobile", username);
			data.put("password", password);
			data.put("deviceKey", deviceKey);
			data.put("deviceType", deviceType);
			data.put("loginMobileType", android.os.Build.MODEL);
			data.put("loginSystemType", "android" + android.os.Build.VERSION.RELEASE);
			data.put("appSource", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		
		
		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/105",
				params, new LgHttpJsonCallBack<LoginInfoRes>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,LoginInfoRes baseBean) {
				// cb must not be null: onFailure and onSuccess call it unguarded, while only
				// onFinish checks for null.
				cb.onFail(statusCode, msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , LoginInfoRes baseBean) {
				cb.onSuccess(baseBean);
			}

			@Override
			protected LoginInfoRes parseResponse(String json,
					boolean isFail) throws Throwable {	
				// Same decrypt-then-map path as the other BaseBean-style requests, but the result
				// type is LoginInfoRes; an empty body again gives null.
				LoginInfoRes base = null;
				if(json != null && !json.equals("")){
					String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, LoginInfoRes.class);
				}
				return base;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(cb != null){
					cb.onFinish();
				}
			}

		});
	}
	
	/**
	 * 获取司机的信息
	 * @param context
	 * @param driverId
	 * @param cb
	 */
	public static void requestDrirverInfo(Context context, Long driverId,
			final OnDriverInfoCallBack cb) {
		// driverId is a boxed Long. Passing null to JSONObject.put removes the key, so a null id
		// sends "{}" rather than failing here.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", driverId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		
		// The parsed DriverInfoRes goes straight to the callback; nothing in this method stores it
		// in the static driverInfo field.
		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/111",
				params, new LgHttpJsonCallBack<DriverInfoRes>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,DriverInfoRes baseBean) {
				if(cb !=null){
					cb.onFail(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , DriverInfoRes baseBean) {
				if(cb !=null){
					cb.onSuccess(baseBean);
				}
			}

			@Override
			protected DriverInfoRes parseResponse(String json,
					boolean isFail) throws Throwable {	
				DriverInfoRes base = null;
				if(json != null && !json.equals("")){
					String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, DriverInfoRes.class);
				}
				return base;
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
     * 获取附近司机
     * @param context
     * @param lttd  纬度
     * @param lgtd  经度
     */
    public static void requenstNearDriver(Context context, double lttd,double lgtd, final OnNearDriverCallback cb){
        RequestParams params = new RequestParams();
        JSONObject code = new JSONObject();

        try {
            // JSONObject.put(String, double) throws for NaN or infinite values. The broad catch
            // below then sends the request with the coordinate keys missing, for example "{}" when
            // latitude is NaN.
            code.put("latitude", lttd);
            code.put("longitude", lgtd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        
        params.put("BF", DesUtil.encrypt(code.toString()));
        params.put("Cookie","JSESSIONID=232323213");
        
        // Reply flow: parseResponse decrypts and maps the body, and its result reaches onSuccess
        // or onFailure, each forwarding to cb when cb is set.
        LGHttp.getInstance().doPost(context, "http://mng.driver-app.example/app/100", params, new LgHttpJsonCallBack<NearDriverResult>() {
			@Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, NearDriverResult response) {
				if(cb !=null){
					cb.onFail(statusCode, msg);
				}
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NearDriverResult response) {
                if(cb !=null){
                    cb.onSuccess(response);
                }
            }

            @Override
            protected NearDriverResult parseResponse(String response, boolean isFailure) throws Throwable {
            	
                NearDriverResult nearDriverResult = null;

                if(response != null && !response.equals("")){
                	String decryptResponse = DesUtil.decrypt(response, "DES_KEY_PLACEHOLDER");
                	// The decrypted reply is written to Logcat in full under "LGHttp" before it is
                	// parsed.
                	Log.d("LGHttp", decryptResponse);
                    JSONObject jsonObject = new JSONObject(decryptResponse);
                    // Only the "data" member is mapped into NearDriverResult. getJSONObject throws
                    // JSONException if "data" is missing or not an object, and parseResponse lets
                    // that propagate as it declares throws Throwable.
                    nearDriverResult = JsonUtils.shareJsonUtils().parseJson2Obj(jsonObject.getJSONObject("data").toString(), NearDriverResult.class);
                }

                return nearDriverResult;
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
     * Fire-and-forget report with no callback parameter: the reply is only decrypted and logged,
     * and both handlers are empty, so failures go unnoticed by callers.
     */
    public static <T> void updateDriverOrderLocationInfo(Context context, Long driverId, double longitude, double latitude, int orderId, String orderCode, double length) {
    	RequestParams params = new RequestParams();
    	
    	JSONObject data = new JSONObject();
		try {
			// This endpoint expects the short keys "lgtd" and "lttd", while updateLocation sends
			// the same kind of values as "longitude" and "latitude".
			data.put("lgtd", longitude);
			data.put("lttd", latitude);
			data.put("driverId", driverId);
			data.put("orderCode", orderCode);
			data.put("orderId", orderId);
			data.put("length", length);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		
    	LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/371",
				params, new LgHttpJsonCallBack<String>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg, String rawJsonData) {
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, String response) {
				
			}

			@Override
			protected String parseResponse(String json,
					boolean isFailure) throws Throwable {
					// The body is decrypted with no null or empty check, unlike the guarded
					// parsers elsewhere in this class.
					String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					Log.d("LGHttp", data);
				// Always returns null, so the empty onSuccess receives null; the decrypted text is
				// used only for the log line above.
				return null;
			}

			
		});
    }
    
    /**
     * 司机更新自己的位置
     * @param context
     * @param listener
     * @param driverId
     * @param longitude 经度
     * @param latitude  纬度
     */
	public static <T> void updateLocation(Context context, final WebCallBack listener,Long driverId,double longitude,double latitude){
		// Periodic driver position report with the same fire-and-forget shape as
		// updateDriverOrderLocationInfo. The WebCallBack listener is accepted but never called by
		// these handlers.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("longitude", longitude);
			data.put("latitude", latitude);
			data.put("driverId", driverId);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		
		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/114",
				params, new LgHttpJsonCallBack<String>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg, String rawJsonData) {
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, String response) {
			}


			@Override
			protected String parseResponse(String json,
					boolean isFailure) throws Throwable {
				// The raw body is decrypted and logged without a null check, then discarded.
				String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
				Log.d("LGHttp", data);
				return null;
			}

		});
		
	}

	/**
	 * 获取订单列表
	 * @param context
	 * @param driverId
	 * @param page
	 * @param pageSize
	 * @param orderType
	 * @param cb
	 */
	public static void requestOrderList(Context context, Long driverId,int  page,int pageSize, int orderType, final OnOrderCallBack cb) {
	        // page, pageSize and orderType are forwarded unchanged; this method checks no range,
	        // so the server's rules decide what an out-of-range page returns.
	        RequestParams params = new RequestParams();
	        JSONObject code = new JSONObject();

	        try {
	            code.put("driverId", driverId);
	            code.put("page", page);
	            code.put("pageSize", pageSize);
	            code.put("orderType", orderType);

	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        // 填充数据
	        params.put("BF", DesUtil.encrypt(code.toString()));
			params.put("Cookie","JSESSIONID=232323213");
	        // The parsed OrderResult is handed to cb as is; nothing here copies it into
	        // orderIncityList or orderProvinceList.
	        LGHttp.getInstance().doPost(context, "http://mng.driver-app.example/app/365", params,
	                new LgHttpJsonCallBack<OrderResult>() {

	                    @Override
	                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, OrderResult response) {
	                        if(cb !=null)
	                        cb.onSuccess(response);
	                    }

	                    @Override
	                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, OrderResult errorResponse) {
	                        // The failure text is forwarded as received, without the decryption
	                        // that delMsg applies to its failure message.
	                        if(cb !=null)
	                        cb.onFail(statusCode, rawJsonData);
	                    }

	                    @Override
	                    protected OrderResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
	                        OrderResult baseBean = null;
	                        if(rawJsonData!=null&&!rawJsonData.equals("")){
	                        	String decJson = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
	                        	// Logs through the library's own Log class rather than
	                        	// android.util.Log.
	                        	com.lg.common.libary.log.Log.d("LGHttp", decJson);
	                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decJson , OrderResult.class);
	                        }
	                        return baseBean;
	                    }
	                    
	                    @Override
	                    public void onFinish() {
	                    	super.onFinish();
	                        if(cb !=null)
	                        cb.onFinish();
	                    }
	                });
	}
	
	/**
	 * 获取订单详情
	 * @param context
	 * @param driverId
	 * @param orderId
	 * @param cb
	 */
	public static void getOrderDetail(Context context, Long driverId,int orderId, final OnOrderDetailCallback cb) {
        // Same encrypted-request and decrypted-reply path as requestOrderList, but keyed by a
        // single orderId and mapped to OrderDetailResult.
        RequestParams params = new RequestParams();
        JSONObject code = new JSONObject();

        try {
            code.put("driverId", driverId);
            code.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 填充数据
        params.put("BF", DesUtil.encrypt(code.toString()));
		params.put("Cookie","JSESSIONID=232323213");
        LGHttp.getInstance().doPost(context, "http://mng.driver-app.example/app/364", params,
                new LgHttpJsonCallBack<OrderDetailResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, OrderDetailResult response) {
                        if(cb !=null)
                        cb.onSuccess(response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, OrderDetailResult errorResponse) {
                        if(cb !=null)
                        cb.onFail(statusCode, rawJsonData);
                    }

                    @Override
                    protected OrderDetailResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        OrderDetailResult baseBean = null;
                        if(rawJsonData!=null&&!rawJsonData.equals("")){
                        	String decJson = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
                        	com.lg.common.libary.log.Log.d("LGHttp", decJson);
                            // An empty body leaves baseBean null, so cb.onSuccess may receive
                            // null.
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(decJson , OrderDetailResult.class);
                        }
                        return baseBean;
                    }
                    
                    @Override
                    public void onFinish() {
                    	super.onFinish();
                        if(cb !=null)
                        cb.onFinish();
                    }
                });		
	}
	
	/**
	 * 司机接单的接口
	 * @param context
	 * @param orderId
	 * @param driverId
	 * @param cb
	 */
	public static <T> void requestOrderConfirmInfo(Context context,int orderId,  Long driverId,final OnBaseCallBack cb) {
		// Sends the acceptance for one order as {"orderId", "driverId"}; the outcome is read by
		// the caller from the returned BaseBean.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", orderId);
			data.put("driverId", driverId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/358",
				params, new LgHttpJsonCallBack<BaseBean>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,BaseBean baseBean) {
				if(cb !=null){
					cb.onFail(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , BaseBean baseBean) {
				if(cb !=null){
					cb.onSuccess(baseBean);
				}
			}

			@Override
			protected BaseBean parseResponse(String json,
					boolean isFail) throws Throwable {	
				BaseBean base = null;
				if(json != null && !json.equals("")){
					// The decrypted reply is logged before mapping, which helps trace refused
					// acceptances from the message the server puts in it.
					String decJson = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.d("LGHttp", decJson);
					base = JsonUtils.shareJsonUtils().parseJson2Obj(decJson, BaseBean.class);
				}
				return base;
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
	 * 司机到达乘客上车地点
	 * @param context
	 * @param orderId
	 * @param startPlace
	 * @param cb
	 */
	public static <T> void requestArriveStartPlace(Context context,int orderId, String startPlace, final OnStartPlaceCallBack cb) {
		// A null startPlace drops the key from the payload, because JSONObject.put with a null
		// value removes the mapping.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", orderId);
			data.put("startPlace", startPlace);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/359",
				params, new LgHttpJsonCallBack<StartPlaceResult>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,StartPlaceResult baseBean) {
				if(cb !=null){
					cb.onFail(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , StartPlaceResult baseBean) {
				if(cb !=null){
					cb.onSuccess(baseBean);
				}
			}

			@Override
			protected StartPlaceResult parseResponse(String json,
					boolean isFail) throws Throwable {	
				StartPlaceResult base = null;
				if(json != null && !json.equals("")){
					String decJson = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.d("LGHttp", decJson);
					// The reply maps to StartPlaceResult; a null or empty body yields null for the
					// callback.
					base = JsonUtils.shareJsonUtils().parseJson2Obj(decJson, StartPlaceResult.class);
				}
				return base;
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
	 * 司机开始计费
	 * @param context
	 * @param orderId
	 * @param cb
	 */
	public static <T> void requestStartCharge(Context context,int orderId, final OnStartChargeCallback cb){
		// Unlike most requests here, the reply is read by hand from the raw string in onSuccess
		// instead of through parseResponse.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		// A plain LgHttpCallBack hands over the undecrypted body, so decryption and field
		// extraction all happen in onSuccess below.
		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/360",
				params, new LgHttpCallBack() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Every failure path in this method ends here, including the ones onSuccess
				// reroutes, so cb.onFail is the single error exit.
				super.onFailure(statusCode, headers, responseString, throwable);
				if(cb != null){
					cb.onFail(statusCode, responseString);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				// A null cb also takes the else branch below. That branch calls onFailure, which
				// checks cb again, so nothing reaches the caller.
				if(cb != null && response != null && !response.equals("")){
					try {
						String decJson = DesUtil.decrypt(response,"DES_KEY_PLACEHOLDER");
						com.lg.common.libary.log.Log.d("LGHttp", decJson);
						org.json.JSONObject data = new org.json.JSONObject(decJson);
						// getBoolean and getString throw JSONException when "result" or "message"
						// is missing. The catch below turns that into a failure.
						boolean result = data.getBoolean("result");
						String message = data.getString("message");
						if(result){
							String startTime = data.getJSONObject("data").getString("startTime");
							int orderStatus = data.getJSONObject("data").getInt("orderStatus");
							// Example:
							// {"result":true,"message":"ok","data":{"startTime":"t","orderStatus":3}}
							// calls cb.onSuccess("t", 3). Both fields must sit inside "data".
							cb.onSuccess(startTime, orderStatus);
						}else{
							// A refusal from the server reports the HTTP status, usually a success
							// code. So result false on a 200 reply calls onFail(200, message).
							cb.onFail(statusCode, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Decryption or JSON errors are passed to this handler's own onFailure
						// with the exception text as the message and a null throwable.
						onFailure(statusCode, headers,e.toString(), null);
					}
				}else{
					// An empty or null body reports the fixed text "未知错误" with the reply's status
					// code.
					onFailure(statusCode, headers,"未知错误", null);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(cb != null){
					cb.onFinish();
				}
			}

		});
	}
	
	
	/**
	 * 司机到达目的地点
	 * @param context
	 * @param orderId
	 * @param endPlace
	 * @param distanceKm
	 * @param cb
	 */
	public static <T> void requestDriverArrive(Context context,int orderId, String endPlace,String distanceKm, final RequestCallback cb){
		// distanceKm is passed as text and stored as a JSON string, unlike reportOrderGetPrice,
		// which sends a number.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", orderId);
			// A null or empty endPlace is replaced, so the server always receives a non-empty
			// place: "" becomes "未知位置".
			data.put("endPlace", (endPlace == null || endPlace.equals("") ? "未知位置" : endPlace));
			data.put("distanceKm", distanceKm);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/361",
				params, new LgHttpJsonCallBack<ArriveEndResultBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,ArriveEndResultBase baseBean) {
				if(cb !=null){
					// RequestCallback.onFailure takes only the message, so the HTTP status code is
					// dropped here.
					cb.onFailure(msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, ArriveEndResultBase response) {
				if(cb !=null){
					cb.onSuccess(response);
				}
			}

			@Override
			protected ArriveEndResultBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				ArriveEndResultBase base = null;
				if(rawJsonData != null && !rawJsonData.equals("")){
					String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
					// Decrypts and maps to ArriveEndResultBase; the parsed object, or null for an
					// empty body, is what cb.onSuccess receives.
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, ArriveEndResultBase.class);
				}
				return base;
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
	 * 司机到达目的地点，不上报里程
	 * @param context
	 * @param orderId
	 * @param endPlace
	 * @param cb
	 */
	public static <T> void requestDriverArrive(Context context,int orderId, String endPlace, final RequestCallback cb){
		// Same endpoint and place substitution as the overload above, but the payload has no
		// "distanceKm" key at all. The server therefore gets no distance from this call.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", orderId);
			data.put("endPlace", (endPlace == null || endPlace.equals("") ? "未知位置" : endPlace));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/361",
				params, new LgHttpJsonCallBack<ArriveEndResultBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,ArriveEndResultBase baseBean) {
				if(cb !=null){
					cb.onFailure(msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, ArriveEndResultBase response) {
				if(cb !=null){
					cb.onSuccess(response);
				}
			}

			@Override
			protected ArriveEndResultBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				ArriveEndResultBase base = null;
				if(rawJsonData != null && !rawJsonData.equals("")){
					String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, ArriveEndResultBase.class);
				}
				return base;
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
	 * 司机确认订单支付成功
	 * @param context
	 * @param orderId
	 * @param cb
	 */
	public static void requestOrderPaySuccess(Context context,int orderId, final RequestCallback cb){
		// Confirms payment for one order; the reply maps to PaySuccessResultBase.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/362",
				params, new LgHttpJsonCallBack<PaySuccessResultBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,PaySuccessResultBase baseBean) {
				// cb must not be null: this line and onSuccess call it unguarded, while onFinish
				// checks.
				cb.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, PaySuccessResultBase response) {
				cb.onSuccess(response);
			}

			@Override
			protected PaySuccessResultBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				PaySuccessResultBase base = null;
				if(rawJsonData != null && !rawJsonData.equals("")){
					String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, PaySuccessResultBase.class);
				}
				return base;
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
	 * 提交司机反馈意见
	 * @param context
	 * @param driverFeedBack
	 * @param cb
	 */
	public static void driverFeedBack(Context context, DriverFeedBack driverFeedBack,final OnBaseCallBack cb) {
		// driverFeedBack must not be null. Its getters run before the try block can matter, and a
		// NullPointerException is not caught by the JSONException handler.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			// The driver id is sent under the generic key "userId", with the fixed customerType
			// "driver" marking who sent the feedback.
			data.put("userId", driverFeedBack.getDriverId());
			data.put("customerType", "driver");
			data.put("content", driverFeedBack.getContent());
			data.put("mobile", driverFeedBack.getMobile());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/108",
				params, new LgHttpJsonCallBack<BaseBean>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,BaseBean baseBean) {
				if(cb != null){
					cb.onFail(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , BaseBean baseBean) {
				if(cb != null){
					cb.onSuccess(baseBean);
				}
			}

			@Override
			protected BaseBean parseResponse(String json,
					boolean isFail) throws Throwable {	
				BaseBean base = null;
				if(json != null && !json.equals("")){
					String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, BaseBean.class);
				}
				return base;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(cb != null ){
					cb.onFinish();
				}
			}

		});
	}
	
	/**
	 * 获取司机的消息列表接口
	 * @param context
	 * @param pageIndex
	 * @param pageItemCount
	 * @param driverId
	 * @param cb
	 */
	public static void requestGetDriverMessageList(Context context, int pageIndex, int pageItemCount,
			Long driverId, final OnDriverMessageListCallBack cb) {
		// Paging request for the driver's messages; pageIndex and pageItemCount are sent as "page"
		// and "pageSize".
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();

		try {
			data.put("driverId", driverId);
			data.put("page", pageIndex);
			data.put("pageSize", pageItemCount);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, "http://mng.driver-app.example/app/115", params,
				new LgHttpJsonCallBack<DriverMessageResult>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							DriverMessageResult response) {
						if(cb != null){
							cb.onSuccess(response);
						}
					}

					

					@Override
					public void onFailure(int statusCode, Header[] headers,	Throwable throwable, String rawJsonData 
							, DriverMessageResult errorResponse) {
						if(cb != null){
							cb.onFail(statusCode, rawJsonData);
						}
					}

					@Override
					protected DriverMessageResult parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						DriverMessageResult baseBean = null;
						if(rawJsonData!=null&&!rawJsonData.equals("")){
							// Decrypts with the single-argument DesUtil.decrypt overload, unlike
							// the keyed calls used elsewhere in this class.
							baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(DesUtil.decrypt(rawJsonData),
									DriverMessageResult.class);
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
	 * 删除司机的消息
	 * @param context
	 * @param messageId
	 * @param cb
	 */
	public static void delDriverMsg(Context context,String messageId,final OnBaseCallBack cb){
		// messageId is sent as one string under the plural key "driverMessageIds"; this method
		// neither splits nor validates it.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();

		try {
			data.put("driverMessageIds", messageId);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/119", 
				params, new LgHttpJsonCallBack<BaseBean>() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,BaseBean baseBean) {
						if(cb != null ){
							cb.onFail(statusCode, msg);
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String json , BaseBean baseBean) {
						if(cb != null ){
							cb.onSuccess(baseBean);
						}
					}

					@Override
					protected BaseBean parseResponse(String json,
							boolean isFail) throws Throwable {	
						BaseBean base = null;
						if(json != null && !json.equals("")){
							String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
							base = JsonUtils.shareJsonUtils().parseJson2Obj(data, BaseBean.class);
						}
						return base;
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
						if(cb != null ){
							cb.onFinish();
						}
					}

				
				});
	}
	
	/**
	 * 删除司机的消息，参数不加密
	 * @param context
	 * @param messageId
	 * @param cb
	 */
	public static void delMsg(Context context,String messageId,final OnBaseCallBack cb){
		// Targets the same endpoint as delDriverMsg but sends the id as a plain form field, with
		// no "BF" encryption and no "Cookie" field.
		RequestParams params = new RequestParams();
		
		params.put("driverMessageIds", messageId);
		
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/119", 
				params, new LgHttpJsonCallBack<BaseBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, BaseBean baseBean) {
						if(cb != null ){
							cb.onSuccess(baseBean);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg, BaseBean baseBean) {
						// The failure text is decrypted before it is forwarded, and this runs even
						// when cb is null.
						String errorMsg = DesUtil.decrypt(msg,"DES_KEY_PLACEHOLDER");
						if(cb != null){
							cb.onFail(statusCode, errorMsg);
						}
					}

					@Override
					protected BaseBean parseResponse(String json,
							boolean isFailure) throws Throwable {	
						BaseBean base = null;
						if(json != null && !json.equals("")){
							// The reply is still decrypted before mapping, although the request
							// went out in plain form.
							String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
							base = JsonUtils.shareJsonUtils().parseJson2Obj(data, BaseBean.class);
						}
						return base;
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
						if(cb != null ){
							cb.onFinish();
						}
					}

				
				});
	}
	
	/**
	 * 司机提现的接口
	 * @param context
	 * @param money
	 * @param cb
	 */
	public static void driverDrawCash(Context context, BigDecimal money ,final OnBaseCallBack cb) {
		// Withdraws the given amount for the driver held by DriverInfoManager rather than for a
		// passed-in id.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		
		try {
			// DriverInfoManager must hold a DriverInfo. A null there throws NullPointerException,
			// which the JSONException catch does not stop, so it reaches the caller before any
			// request is sent.
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("money", money);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/120",
				params, new LgHttpJsonCallBack<BaseBean>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,BaseBean baseBean) {
				if(cb != null){
					cb.onFail(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String json , BaseBean baseBean) {
				if(cb != null){
					cb.onSuccess(baseBean);
				}
			}

			@Override
			protected BaseBean parseResponse(String json,
					boolean isFail) throws Throwable {	
				BaseBean base = null;
				if(json != null && !json.equals("")){
					String data = DesUtil.decrypt(json,"DES_KEY_PLACEHOLDER");
					base = JsonUtils.shareJsonUtils().parseJson2Obj(data, BaseBean.class);
				}
				return base;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(cb != null){
					cb.onFinish();
				}
			}

		});
	}
	
	/**
	 * 根据经度和纬度，获取城市编码
	 * @param context
	 * @param x 经度
	 * @param y 纬度
	 * @param cb
	 */
	public static void getCityCode(Context context, String x, String y,final OnLocationCallBack cb){
		// Sends plain "x" and "y" form fields to a different host, with no encryption and no
		// Cookie field.
		RequestParams params = new RequestParams();
		params.add("x", x);
		params.add("y", y);

		LGHttp.getInstance().doPost(context,
				"http://common.driver-app.example/api/area/location",
				params, new LgHttpJsonCallBack<LocationResult>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, LocationResult response) {
				if(cb != null){
					cb.onSuccess(response);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					LocationResult errorResponse) {
				if(cb != null){
					cb.onFail(statusCode, rawJsonData);
				}
			}
			@Override
			protected LocationResult parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {	
				LocationResult baseBean = null;
				// The reply is mapped directly with no decryption, unlike the requests to the
				// other host.
				if(rawJsonData!=null&&!rawJsonData.equals("")){
					baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData ,
							LocationResult.class);
				}
				return baseBean;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(cb != null){
					cb.onFinish();
				}
			}

		});
	}
	
	/**
	 * 司机上报已经开始行程
	 * @param context
	 * @param customerName
	 * @param customerMobile
	 * @param cb
	 */
	public static void reportOrderStart(Context context, String customerName, String customerMobile,final ReportOrderStartCallBack cb){
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		
		try {
			// The start place and city code come from the LocationManager singleton at call time,
			// so they reflect its last stored location, not a fresh fix.
			LocationManager locationManager = LocationManager.getInstance(context);
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("startPlace", locationManager.getLocAddress());
			data.put("cityCode", locationManager.getCityCode());
			data.put("customerName", customerName);
			data.put("customerMobile", customerMobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/352",
				params, new LgHttpJsonCallBack<ReportOrderStart>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, ReportOrderStart reportOrderStart) {
				// null: parseResponse has passed the refusal to cb.onFail
				if(reportOrderStart != null){
					cb.onSuccess(reportOrderStart);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,	ReportOrderStart reportOrderStart) {
				// cb must not be null: this method calls it with no null checks.
				cb.onFail(statusCode, rawJsonData);
			}
			
			@Override
			protected ReportOrderStart parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				// The body is decrypted with no null or empty check before parsing.
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				ReportOrderStart reportOrderStart = JsonUtils.shareJsonUtils()
						.parseJson2Obj(data, ReportOrderStart.class);
				if(!reportOrderStart.isResult()){
					// A server refusal is reported from inside parseResponse with the fixed code 1
					// rather than an HTTP status. It then returns null, which onSuccess skips.
					cb.onFail(1, reportOrderStart.getMessage());
					return null;
				}else{
					// On success the same decrypted text is mapped a second time and that new
					// object is returned. This request has no onFinish override, so cb never
					// receives onFinish.
					return JsonUtils.shareJsonUtils().parseJson2Obj(data, ReportOrderStart.class);
				}
				
			}

		});
	}
	
	/**
	 * 司机获取订单费用
	 * @param context
	 * @param orderId
	 * @param distanceKm
	 * @param endPlace
	 * @param rc
	 */
	public static void reportOrderGetPrice(Context context, int orderId, double distanceKm, String endPlace,final RequestCallback rc){
		// The distance here is a double and is stored as a JSON number, not as text.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("endPlace", endPlace);
			data.put("orderId", orderId);
			data.put("distanceKm", distanceKm);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/353",
				params, new LgHttpJsonCallBack<ReportOrderGetPriceResultBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,ReportOrderGetPriceResultBase baseBean) {
				// rc must not be null for onFailure and onSuccess; only onFinish checks it.
				rc.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, ReportOrderGetPriceResultBase response) {
				rc.onSuccess(response);
			}

			@Override
			protected ReportOrderGetPriceResultBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				// Logs the decrypted price reply under the tag "priceDebug" before mapping.
				Log.i("priceDebug", data);
				return JsonUtils.shareJsonUtils().parseJson2Obj(
						data,ReportOrderGetPriceResultBase.class);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				if(rc != null){
					rc.onFinish();
				}
			}

		});
	}
	
	/**
	 * 上报device_key
	 * @param context
	 * @param deviceKey
	 * @param deviceType
	 */
	public static <T> void requestDiverceKey(Context context, String deviceKey,int deviceType) {
		// Registers the device key and type with the same appSource 0 that login sends.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("deviceKey", deviceKey);
			data.put("deviceType", deviceType);
			data.put("appSource", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		// The empty LgHttpCallBack means the reply and any failure are ignored, and there is no
		// callback to report them.
		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/117",
				params, new LgHttpCallBack() {});
	}	
	
	/**
	 * 司机上报订单，成功后返回订单id
	 * @param context
	 * @param orderId
	 * @param rc
	 */
	public static void reportOrder(Context context,int orderId, final RequestCallback rc){
		// Reports an order for the current driver and hands back the server's order id as a
		// String.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/354",
				params, new LgHttpJsonCallBack<String>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,String errorResponse) {
				// A failure with a null message is not reported to rc at all.
				if(msg != null)
				rc.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, String response) {
				// null: parseResponse has passed the refusal to onFailure
				if(response != null){
					rc.onSuccess(response);
				}
			}

			@Override
			protected String parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				// Parsed by hand: "result" and "message" must both exist, or getBoolean or
				// getString throws out of parseResponse.
				JSONObject json = new JSONObject(data);
				boolean isSuccess = json.getBoolean("result");
				String message = json.getString("message");
				if(!isSuccess){
					// A refusal calls this handler's own onFailure with status -1, null headers
					// and throwable, and the server's message as both text arguments. Returning
					// null makes onSuccess skip.
					onFailure(-1, null, null, message, message);
					return null;
				}else{
					if(isSuccess){
						// Success example: {"result":true,"message":"ok","data":{"orderId":5}}
						// returns "5", since getString renders a number as text.
						message = json.getJSONObject("data").getString("orderId");
					}
					return message;
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(rc != null){
					rc.onFinish();
				}
			}

		});
	}
	
	/**
	 * 司机写感受的接口
	 * @param context
	 * @param orderId
	 * @param feel
	 * @param rc
	 */
	public static void writeFeel(Context context,int orderId, String feel, final RequestCallback rc){
		// Sends the driver's note for one order as "content"; the reply maps to
		// WriteFeelResultBase.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("orderId", orderId);
			data.put("content", feel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/116",
				params, new LgHttpJsonCallBack<WriteFeelResultBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,WriteFeelResultBase baseBean) {
				// rc is called unguarded here and in onSuccess, so it must not be null.
				rc.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, WriteFeelResultBase response) {
				rc.onSuccess(response);
			}

			@Override
			protected WriteFeelResultBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				return JsonUtils.shareJsonUtils().parseJson2Obj(
						data,WriteFeelResultBase.class);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				if(rc != null){
					rc.onFinish();
				}
			}

		});
	}
	
	/**
	 * 获取交易记录的详细信息
	 * @param context
	 * @param id
	 * @param type
	 * @param cb
	 */
	public static void requestTransactionRecordDetail(Context context, int id, final int type, final OnTransactionDetailCallBack cb){
		// Fetches one transaction by id. The reply type depends on type, which is final so the
		// anonymous parser can read it.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Unlike most encrypted requests here, no Cookie field is added.
		params.put("BF", DesUtil.encrypt(data.toString()));

		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/125"
				, params, new LgHttpJsonCallBack<Object>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Object response) {
						if(cb != null)
						cb.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonData, Object errorResponse) {
						// cb is null-guarded in onSuccess but not here or in onFinish, so in
						// practice it must not be null.
						cb.onFail(statusCode, rawJsonData);
					}

					

					@Override
					protected Object parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						String json = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
						Log.d("LGHttp", json);
						// Only the "data" object is kept; a missing or non-object "data" throws
						// out of parseResponse.
						JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
						Object object = null;
						// type 1 maps to BankInfo and any other value to Earning, so 0 and 2 both
						// give Earning.
						if(type == 1)
						object = JsonUtils.shareJsonUtils().parseJson2Obj(jsonObject.toString(), 
								BankInfo.class);
						else
						object =JsonUtils.shareJsonUtils().parseJson2Obj(jsonObject.toString(), 
								Earning.class);
						return object;
					}

					

					@Override
					public void onFinish() {
						super.onFinish();
						cb.onFinish();
					}

				});
	}
	
	/**
	 * 请求交易记录
	 * @param context
	 * @param type
	 * @param pageNum
	 * @param pageSize
	 * @param cb
	 */
	public static void requestTransactionRecord(Context context, int type, int pageNum, int pageSize, 
			final OnTransactionRecordCallback cb){
		// Pages through transaction records. type selects the endpoint and is not sent in the
		// payload.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("pageNum", pageNum);
			data.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// No Cookie field is added for this request.
		params.put("BF", DesUtil.encrypt(data.toString()));
		
		// The default is the type-0 endpoint, so any type other than 1 or 2, for example 5, falls
		// back to it.
		String url = "http://mng.driver-app.example/app/122";
		if(type == 0){
			url = "http://mng.driver-app.example/app/122";
		}else if(type == 1){
			url = "http://mng.driver-app.example/app/123";
		}else if(type == 2){
			url = "http://mng.driver-app.example/app/124";
		}
		
		LGHttp.getInstance().doPost(context, 
				url
				, params, new LgHttpJsonCallBack<TransactionRecordResult>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							TransactionRecordResult response) {
						if(cb != null)
						cb.onSuccess(response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							TransactionRecordResult errorResponse) {
						if(cb != null)
						cb.onFail(statusCode, rawJsonData);
					}

					@Override
					protected TransactionRecordResult parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						TransactionRecordResult baseBean = null;
						if(rawJsonData!=null&&!rawJsonData.equals("")){
							String decJson = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
							com.lg.common.libary.log.Log.d("LGHttp", decJson);
							baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(
									decJson , TransactionRecordResult.class);
						}
						return baseBean;
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
						if(cb != null)
						cb.onFinish();
					}
					
				});
	}
	
	/**
	 *  commit 修改回家状态接口
	 * @param context
	 * @param isBackhome
	 * @param cb
	 */
	public static void commiteToHomeStatus(Context context, int isBackhome, final RequestCallback cb){
		
		// Sends the back-home flag as given; the int is not checked against a set of allowed
		// values.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("isBackhome", isBackhome);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/112"
				, params, 
				new LgHttpJsonCallBack<BooleanResult>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,BooleanResult baseBean) {
				cb.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, BooleanResult response) {
				// The BooleanResult is passed on even when its success flag is false, so the
				// caller must check isSuccess. commiteWorkStatus instead splits the two cases.
				cb.onSuccess(response);
			}

			@Override
			protected BooleanResult parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				// The result is built by hand from "result" and "message", so parseResponse
				// returns an object or throws, and never returns null.
				BooleanResult result = new BooleanResult();
				JSONObject obj = new JSONObject(data);
				result.setSuccess(obj.getBoolean("result"));
				result.setMsg(obj.getString("message"));
				return result;
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				cb.onFinish();
			}

		});
	}
	
	/**
	 * 获取回家状态接口
	 * @param context
	 * @param cb
	 */
	public static void getToHomeStatus(Context context, final RequestCallback cb){
		// Reads the back-home status for the current driver; the reply maps to
		// DriverStatusResultBase.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/151"
				, params, 
				new LgHttpJsonCallBack<DriverStatusResultBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,DriverStatusResultBase baseBean) {
				cb.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, DriverStatusResultBase response) {
				cb.onSuccess(response);
			}

			@Override
			protected DriverStatusResultBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				return JsonUtils.shareJsonUtils().parseJson2Obj(
						data, DriverStatusResultBase.class);
			}
			
			@Override
			public void onFinish() {
				// Only super.onFinish runs, so cb does not receive onFinish for this request.
				super.onFinish();
			}

		});
	}
	
	/**
	 * 提交工作状态接口
	 * @param context
	 * @param dutyStatus
	 * @param cb
	 */
	public static void commiteWorkStatus(Context context, int dutyStatus, final RequestCallback cb){
		// Sends the duty status as given for the current driver from DriverInfoManager.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
			data.put("dutyStatus", dutyStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/110"
				, params, 
				new LgHttpJsonCallBack<BooleanResult>() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,BooleanResult baseBean) {
				cb.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, BooleanResult response) {
				
				// response is never null because parseResponse always builds one. A result of
				// false therefore reaches cb.onFailure with the server's message instead of
				// cb.onSuccess.
				if(response.isSuccess()){
					cb.onSuccess(response);
				}else{
					cb.onFailure(response.getMsg());
				}
			}

			@Override
			protected BooleanResult parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				// Same manual result and message parse as commiteToHomeStatus; missing keys throw
				// out of parseResponse.
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				BooleanResult result = new BooleanResult();
				JSONObject obj = new JSONObject(data);
				result.setSuccess(obj.getBoolean("result"));
				result.setMsg(obj.getString("message"));
				return result;
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				cb.onFinish();
			}

		});
	}
	
	
	/**
	 * 获取工作状态接口
	 * @param context
	 * @param cb
	 */
	public static void getWorkStatus(Context context,final RequestCallback cb){
		// Reads the current duty status. It is the only method here that checks DriverInfoManager
		// for a null driver first.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			// With no driver info, driverId is left out and the encrypted payload is "{}".
			if(DriverInfoManager.getInstance().getDriverInfo() != null)
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/152"
				, params, 
				new LgHttpJsonCallBack<WorkStatusBase>() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String msg,WorkStatusBase baseBean) {
				cb.onFailure(msg);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, WorkStatusBase response) {
				cb.onSuccess(response);
			}

			@Override
			protected WorkStatusBase parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				String data = DesUtil.decrypt(rawJsonData,"DES_KEY_PLACEHOLDER");
				return JsonUtils.shareJsonUtils().parseJson2Obj(
						data, WorkStatusBase.class);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				cb.onFinish();
			}

		});
	}
	
	public static void requestSavePoint(Context context ,List<ChainageBean> list,final OnOrderPriceCallback cb){
		RequestParams params = new RequestParams();
		
		// The list is turned into JSON text first, then stored as a string value. For one point
		// the payload reads {"orderDistances":"[{...}]"}, an escaped string, not a nested array.
		String listdata = JsonUtils.shareJsonUtils().parseObj2Json(list);
		JSONObject data = new JSONObject();
		try {		
			
			data.put("orderDistances", listdata);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		
		
		// Logs the unencrypted payload under "localCount" before sending.
		Log.d("localCount", data.toString());
		
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/374",
				params, new LgHttpJsonCallBack<ChainageBean>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, ChainageBean chainageBean) {
				// The caller gets the raw response body without decryption or parsing, since
				// parseResponse below ignores it.
				cb.onSuccess(rawJsonResponse);
				
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					ChainageBean chainageBean) {
				Log.d("test", "回调失败");
				cb.onFail(rawJsonData);
				
			}
			@Override
			protected ChainageBean parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				// Returns null without reading the body, so the ChainageBean argument in onSuccess
				// and onFailure is always null.
				return null;
			}
		});
	}
	
	/**
	 * 请求支付订单流水号的接口
	 * @param context
	 * @param driverId
	 * @param money
	 * @param cb
	 */
	public static void requestPayOrderCode(Context context, long driverId, float money, final OnOrderPriceCallback cb) {
		// Requests a payment order code for an amount; money is a float and goes into the JSON as
		// a number.
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", driverId);
			data.put("money", money);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context,
				"http://mng.driver-app.example/app/121",
				params, new LgHttpJsonCallBack<PayOrderBean>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, PayOrderBean payOrderBean) {
				if(payOrderBean != null){
					// Only the order code is passed on, read as getData().getOrderCode(); a null
					// getData() would throw here.
					cb.onSuccess(payOrderBean.getData().getOrderCode());
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					PayOrderBean payOrderBean) {
				cb.onFail(rawJsonData);
			}
			@Override
			protected PayOrderBean parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				PayOrderBean bean = null;
				String data = DesUtil.decrypt(rawJsonData, "DES_KEY_PLACEHOLDER");
				Log.d(TAG, data);
				PayOrderBean payOrderBean = JsonUtils.shareJsonUtils()
						.parseJson2Obj(data, PayOrderBean.class);
				// A refusal is reported from parseResponse through this handler's own onFailure
				// with code 1, which calls cb.onFail with the server message. Returning null then
				// makes onSuccess skip.
				if(!payOrderBean.isResult()){
					onFailure(1, null, null, payOrderBean.getMessage(),null);
				}else{
					bean = payOrderBean;
				}
				return bean;
			}
			
		});
	}
	
	/**
	 * 司机退出
	 * @param context
	 */
	public static void requestDriverExit(Context context){
		// Reports the current driver's exit with no callback; the driver id comes from
		// DriverInfoManager and must be present.
		RequestParams params = new RequestParams();
		
		JSONObject data = new JSONObject();
		try {
			data.put("driverId", DriverInfoManager.getInstance().getDriverInfo().getDriverId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(data.toString()));
		params.put("Cookie","JSESSIONID=232323213");
		
		LGHttp.getInstance().doPost(context, 
				"http://mng.driver-app.example/app/173", 
				params, 
				new LgHttpJsonCallBack<BaseBean>() {

					// Both handlers are empty, so the outcome of the exit report never reaches the
					// app.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,BaseBean baseBean) {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, BaseBean baseBean) {
					}

					@Override
					protected BaseBean parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						// Returns null without decrypting or reading the reply.
						return null;
					}
				
		});
	}
}
