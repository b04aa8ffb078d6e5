/*
 * Response bean that pairs the fields inherited from BaseBean with a LoginInfo payload, which is
 * null until setData is called.
 */
package com.cyrevik.lj.driver.pojo.driver;

import com.cyrevik.lj.driver.pojo.BaseBean;

/**
 * @Description:  获取登录信息
 */
public class LoginInfoRes extends BaseBean {
    private LoginInfo data=null;

    public LoginInfo getData() {
        return data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }
}
