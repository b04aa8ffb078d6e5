package com.cyrevik.lj.driver.pojo;

/**
 * 司机资料已修改的事件（没有字段）
 */
public class EventBus {

}
