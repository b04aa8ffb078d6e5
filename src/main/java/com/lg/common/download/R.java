package com.lg.common.download;

public final class R {
	public static final class string {
		/**
		 * Default app name
		 */
		public static final int app_name = 2131099704;
	}
}
