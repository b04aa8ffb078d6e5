package com.cyrevik.lj.driver.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of a cache directory.
 */
public class DataCleanManager {

	/**
	 * Total length in bytes of the files under file (or of file itself).
	 */
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/**
	 * Bytes as "0.00KB", "0.00MB", "0.00GB" or "0.00TB"; below 1 KB as "nByte".
	 */
	public static String getFormatSize(double size) {
		String[] units = {"KB", "MB", "GB", "TB"};
		if (size < 1024) {
			return (long) size + "Byte";
		}
		double value = size / 1024;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
	}
}
