package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 订单是否已被抢的返回
 */
public class CheckOrderIsOrderedBase extends BaseBean implements Serializable {

}
