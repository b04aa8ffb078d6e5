/*
 * Response for phone registration: the CommonRes fields plus a ProvinceInfoBean payload, which
 * starts as an empty bean rather than null.
 */
package com.cyrevik.lj.driver.pojo.register;

public class RegisterPhoneRes extends CommonRes {

	public ProvinceInfoBean getData() {
		return data;
	}

	public void setData(ProvinceInfoBean data) {
		this.data = data;
	}

	private ProvinceInfoBean data = new ProvinceInfoBean();
}
