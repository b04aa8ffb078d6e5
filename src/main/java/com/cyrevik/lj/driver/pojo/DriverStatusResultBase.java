package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 回家状态的返回（app/151）
 */
public class DriverStatusResultBase extends BaseBean implements Serializable {

}
