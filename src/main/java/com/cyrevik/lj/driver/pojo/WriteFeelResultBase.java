package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 写心得的返回（app/116）
 */
public class WriteFeelResultBase extends BaseBean implements Serializable {

}
