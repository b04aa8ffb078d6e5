/*
 * Picks a storage root path, using StorageManager's getVolumePaths through reflection and falling
 * back to the primary external storage directory.
 */
package com.cyrevik.lj.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;

public class PathUtil {

	public static String getExternalStorageDirectory(Activity activity) {

		try {
			StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
			// getVolumePaths 为隐藏接口，通过反射调用
			Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
			getVolumePathsMethod.setAccessible(true);
			Object volumePaths = getVolumePathsMethod.invoke(storageManager);

			String outStoragePath = null;
			// With more than one volume, the loop overwrites the variable each time, so the last
			// entry is returned: {"/a", "/b"} gives "/b". With one or zero entries, the primary
			// external storage path is used.
			if (((String[]) volumePaths).length > 1) {
				for (int i = 0; i < ((String[]) volumePaths).length; i++) {
					outStoragePath = ((String[]) volumePaths)[i];
				}
			} else {

				outStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
			return outStoragePath;
		} catch (Exception e) {

			// Any reflection or cast failure, including a null result, also falls back to the
			// primary external storage path.
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

	}

}
