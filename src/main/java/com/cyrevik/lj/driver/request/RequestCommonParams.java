/*
 * Constant key names for request parameters, shared by the code that builds requests. They cover
 * mobile number, verification code, passwords, agent, city and driver ids, profile fields and file
 * upload, plus a cookie header name and a fixed cookie value.
 */
package com.cyrevik.lj.driver.request;

/*
 * request参数键值保存类
 */

public class RequestCommonParams {


    /**
     * key名称
     */

    public static final String MOBILE = "mobile";
    public static final String PHONE_TYPE = "registerMobileType";
    public static final String PHONE_SYS = "registerSystemType";
    public static final String CODE = "verifyCode";
    public static final String PWD = "password";
    public static final String PWD_NEW = "newpass";
    public static final String PWD_OLD = "oldpass";
    /**
     * PWD_MARK maps to the key "code", while CODE maps to "verifyCode"; the two constants refer to
     * different parameters.
     */
    public static final String PWD_MARK = "code";
    public static final String LJ_MARK = "1";
    public static final String AGEN_ID = "agentId";
    public static final String CITY_ID = "cityId";
    /**
     * Same key string as the driverId column name in OrderPush._DRIVERID.
     */
    public static final String DRIVER_ID = "driverId";
    public static final String DRIVER_NAME = "driverName";
    public static final String ARCHIVE_NUMBER = "archiveNum";
    public static final String ID_NUMBER = "idNumber";
    public static final String LICENSE_NUMBER = "licenseNum";
    public static final String LICENSE_TYPE = "licenseType";
    public static final String CAR_TYPE = "familiarCarType";
    public static final String FRIEND_NAME = "ecName";
    public static final String FRIEND_PHONE = "ecMobile";
    public static final String DRIVER_ADD = "address";
    public static final String DRIVER_SEX = "sex";
    public static final String FILE_HEAD = "file";
    public static final String MARK = "specifier";
    /**
     * COOKIE is the standard HTTP header name, and COOKIE_VALUE is a fixed session string that
     * never changes at runtime.
     */
    public static final String COOKIE="Cookie";
    public static final String COOKIE_VALUE="JSESSIONID=1321231";
}
