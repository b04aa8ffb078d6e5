package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 一段里程
 */
public class ChainageBean implements Serializable {

}
