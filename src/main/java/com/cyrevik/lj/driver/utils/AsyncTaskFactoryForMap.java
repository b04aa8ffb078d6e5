/*
 * Loads bitmaps for ImageView or CircleImage targets on AsyncTask threads, through a singleton
 * that owns a two-level memory cache. A task first checks the cache unless zoomWidth is 0, and
 * otherwise asks ImageUtilForMap to fetch. Results reach the view through notifyDownDone, which
 * publishes progress so the UI thread sets the image. The first level is an access-ordered map
 * holding 20 entries; its least-recently-used entry spills into an unbounded second map.
 * getInstance must be called before tasks run, because it creates the cache and the image
 * directory.
 */
package com.cyrevik.lj.driver.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyrevik.lj.driver.customview.CircleImage;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AsyncTaskFactoryForMap {
	private static AsyncTaskFactoryForMap atfactory = new AsyncTaskFactoryForMap();
	public static int taskCount = 0;
	/**
	 * Maps pending image ids to their views; a second request for the same id replaces the earlier
	 * view.
	 */
	private static Map<String, View> needDown = new HashMap<String, View>();
	private static CachUtil cachUtil=null;
	private static File cachDir;
	private AsyncTaskFactoryForMap(){
		
	}
	
	public static AsyncTaskFactoryForMap getInstance(){
		// The lazy setup is not synchronized, so the first getInstance call is expected from one
		// thread.
		if(cachUtil==null){
			cachUtil=atfactory.new CachUtil();
		}
		if(cachDir==null){
	    	String	path = Environment.getExternalStorageDirectory()+"/cyrevik.daijia/dl/images/";
	    	cachDir=new File(path);
	    	if(!cachDir.exists()){
	    		cachDir.mkdirs();
	    	}
	    }
		return atfactory;
	}
	public void addNewImageDownLoadTask(int type,int imageId, ImageView imageview,int zoomWidth) {
		// Ids of zero or less are ignored, so no task starts and the view is left unchanged.
		if(imageId>0){
		needDown.put(imageId+"", imageview);
		new ImageTask(type,imageId+"",imageview,zoomWidth).execute();
		}
	}
	public void addNewImageDownLoadTask(int type,int imageId, CircleImage imageview,int zoomWidth) {
		if(imageId>0){
		needDown.put(imageId+"", imageview);
		new ImageTask(type,imageId+"",imageview,zoomWidth).execute();
		}
	}

	public class ImageTask extends AsyncTask<String, Integer, Boolean> {
		private ImageView iv;
		private CircleImage circleImage;
		private String imageId;
		private Bitmap result;
		private int zoomWidth;
		private int type;

		public ImageTask(int type,String imageId, ImageView imageview,int zoomWidth) {
			this.type = type;
			iv = imageview;
			this.imageId = imageId;
			this.zoomWidth=zoomWidth;
		}
		public ImageTask(int type,String imageId, CircleImage imageview,int zoomWidth) {
			this.type = type;
			circleImage = imageview;
			this.imageId = imageId;
			this.zoomWidth=zoomWidth;
		}

		/**
		 * A task built this way has no target view, so onProgressUpdate only logs a failure.
		 */
		public ImageTask(int type,String imageId,int zoomWidth) {
			this.type = type;
			this.imageId = imageId;
			this.zoomWidth=zoomWidth;
		}

		
		@Override
		protected Boolean doInBackground(String... params) {
			if(zoomWidth==0){//zoomWidth 为 0 时不查缓存，直接取图
				new ImageUtilForMap(this).getImage(type, imageId,zoomWidth);
				return true;
			}else{
				if(cachUtil.searchCach(imageId, this)){
					return true;
				}else{
					// 缓存中没有，重新取图
					new ImageUtilForMap(this).getImage(type, imageId,zoomWidth);
					return true;
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Counts running tasks; increments and decrements both happen on the UI thread, in
			// onPreExecute and onPostExecute.
			taskCount++;
		}

		@Override
		protected void onPostExecute(Boolean istrue) {
			taskCount--;
			needDown.remove(imageId);
		}

		/**
		 * Callback that delivers a bitmap, called from the background thread. publishProgress
		 * moves delivery to the UI thread, and isZoom decides whether the bitmap is cached.
		 */
		public void notifyDownDone(Bitmap result, boolean isZoom) {
			this.result = result;
			if (isZoom)
				cachUtil.moveToFcach(imageId, result);
			Log.e("aframe", " publishProgress to frount.");
			publishProgress(1);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Log.e("aframe", "image finished,onProgressUpdate finish");
			if (values[0] == 1) {
				// When a task has both targets, the ImageView wins.
				if (iv != null) {
					Log.e("aframe", "iamgeview finish");
					iv.setImageBitmap(result);
				} else if (circleImage != null) {
					Log.e("aframe", "CircleImage finish");
					circleImage.setImage(result);
					circleImage.postInvalidate();
				} else {
					Log.e("aframe", "the set isn't shown ,set image fail!");
				}
			}
			super.onProgressUpdate(values);
		}
	}
	protected class CachUtil {
		/**
		 * The true flag orders entries by access, so iteration starts at the least recently used
		 * entry. moveToFcach depends on this order when it evicts.
		 */
		private Map<String, Bitmap> fcach = new LinkedHashMap<String, Bitmap>(
				10, 0.75f, true);
		/**
		 * Overflow from fcach with no size limit; a size above 40 only triggers System.gc().
		 */
		private ConcurrentHashMap<String, Bitmap> scach = new ConcurrentHashMap<String, Bitmap>();

		protected boolean searchCach(String imageId, ImageTask task) {
			boolean found = false;
			Bitmap bitmap = null;
			for (String id : fcach.keySet()) {
				if (imageId.equals(id)) {
					bitmap = fcach.get(id);
					if (bitmap != null)
						found = true;
					// 按访问排序的 LinkedHashMap 在 get 后会改变顺序，必须立即退出遍历
					break;
				}
			}
			if (!found) {
				// Drops an fcach entry whose value was null so it is not found again.
				fcach.remove(imageId);
				for (String id : scach.keySet()) {
					if (imageId.equals(id)) {
						bitmap = scach.get(id);
						if (bitmap != null)
							found = true;
						break;
					}
				}
				if (found) {
					task.notifyDownDone(bitmap, false);
					// Promotes the bitmap to fcach; the scach entry is not removed, so the bitmap
					// then sits in both maps.
					moveToFcach(imageId, scach.get(imageId));
					return found;
				}
				scach.remove(imageId);
				// false tells doInBackground to fetch the image instead.
				return found;
			}
			task.notifyDownDone(bitmap, false);
	
			return found;
		}

		protected void moveToFcach(String imageId, Bitmap bitmap) {
			fcach.put(imageId, bitmap);
			// Example: the 21st put pushes the size to 21, so the least-recently-accessed key
			// moves to scach and 20 remain.
			if (fcach.size() > 20) {
				String eldest = (String) fcach.keySet().toArray()[0];
				Bitmap temp = fcach.remove(eldest);
				scach.put(eldest, temp);
			}
			if (scach.size() > 40) {
				System.gc();
			}
		}

	}
	/**
	 * Single callback that receives an untyped result.
	 */
	public interface NotifyDone {
		public void notifyDone(Object result);
	}
}
