package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 附近司机
 */
public class DriverItemBase implements Serializable {

}
