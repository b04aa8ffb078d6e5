package com.cyrevik.lj.driver.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.pojo.push.OrderPush;

/**
 * The local store of pushed order messages (table msginfo). Every helper shares one open
 * database, so the receiver, the screens and background tasks may use it together.
 */
public class DBHelper {
	private static final String DB_NAME = "driver_msg.db";
	private static final int DB_VERSION = 1;

	private static OpenHelper helper;
	private SQLiteDatabase db;

	private static class OpenHelper extends SQLiteOpenHelper {
		private final Context context;

		OpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(OrderPush.msginfo_sql);
			db.execSQL(OrderPush.msg_update_on_insert_sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * The shared helper is made again only when the running application is a new one.
	 */
	public DBHelper() {
		Context context = CyrevikLJDriverApplication.getContext();
		synchronized (DBHelper.class) {
			if (helper == null || helper.context != context) {
				helper = new OpenHelper(context);
			}
		}
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db.insert(table, nullColumnHack, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
}
