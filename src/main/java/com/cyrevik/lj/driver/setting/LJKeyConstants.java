/*
 * Holds the preference keys for the wallet balance and the transaction record.
 */
package com.cyrevik.lj.driver.setting;

public class LJKeyConstants
{
	/** 钱包中钱数的key */
	public static final String KEY_MONEY = "money";
	/** 交易记录的key */
	public static final String KEY_TRANSACTION_RECORD = "transactionRecord";
}
