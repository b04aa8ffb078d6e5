/*
 * Response bean for an edit-driver-info call: the fields inherited from BaseBean plus a
 * DriverInfoBean payload in data, which stays null until set.
 */
package com.cyrevik.lj.driver.pojo.driver;

import com.cyrevik.lj.driver.pojo.BaseBean;

/**
 * @Description:  修改司机信息返回json解析bean
 */
public class EditDriverInfoRes extends BaseBean {
    private DriverInfoBean data = null;

    public DriverInfoBean getData() {
        return data;
    }

    public void setData(DriverInfoBean data) {
        this.data = data;
    }
}
