/*
 * Fetches map images by id and type, caches each as a file in a fixed external storage folder, and
 * decodes it as an RGB_565 bitmap scaled down to a width limit. getImage checks for the cache
 * file; if it is missing, it starts a DownThread and joins it, so the HTTP fetch blocks the
 * caller. The thread passes the response stream to notifyDone, which writes the file, decodes it
 * and sends the bitmap back through notifyDone to the ImageTask given at construction. getImage
 * then decodes the cached file itself, sends that bitmap through notifyDone as well and returns
 * it, or null if nothing could be decoded. The cache file name comes from the imageid field, so
 * the download path depends on getImage having set it first.
 */
package com.cyrevik.lj.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

/***
 * 地图图片下载与缓存帮助类
 * 
 */
public class ImageUtilForMap implements NotifyDone {
	private AsyncTaskFactoryForMap.ImageTask imageTask;
	/**
	 * Set by getImage and read by notifyDone to build the cache file name, so a download started
	 * from getImage is saved under that call's id.
	 */
	private String imageid; // download's id

	/**
	 * Static cache folder shared by all instances; the static block below creates it once, when
	 * the class loads.
	 */
	private static File cache = new File(
			Environment.getExternalStorageDirectory()
					+ "/example.daijia/dl/images/");

	static {
		if (!cache.exists()) {
			cache.mkdirs();
		}
	}

	public ImageUtilForMap(AsyncTaskFactoryForMap.ImageTask imageTask) {
		this.imageTask = imageTask;
	}

	public Bitmap getImage(final int type, final String imageId,
			final int zoomWidth) {
		imageid = imageId;
		// The cache key is id, underscore, type: id "42" with type 3 gives 42_3.image. Whether
		// this file exists is the only cache test.
		File file = new File(cache, imageid + "_" + type + ".image");
		Log.e("aframe", "file path:" + file.getAbsolutePath());
		if (!file.exists()) {
			Log.e("aframe", "file exists:false");

			try {

				/* 下载图片 */
				DownThread down = new DownThread(type, imageId, zoomWidth, this);
				down.start();
				// join returns only after the thread has finished, including saving the file
				// through notifyDone, so the decode below sees either the complete file or no
				// file.
				down.join(); // 保证下载完成之后才能往下跑
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.e("aframe", "file exists:true");

		// Returns null when the file is absent (for example after a non-200 reply) or cannot be
		// decoded; an outHeight of 0 means only the width limit applies.
		Bitmap bm = readBitmapAutoSize(file.getAbsolutePath(), zoomWidth, 0); // 可能没有加载成功

		this.notifyDone(bm, type, zoomWidth);
		return bm;

	}

	/***
	 * 下载完成的时候调用
	 * 
	 * @param obj
	 *            : InputStream 的时候，需要保存文件 Bitmap 的时候，回调给前端页面
	 * @param type
	 *            : 图片类型
	 * @param zoomWidth
	 *            : 显示宽度 // obj 可能是InputStream 也可能是Bitmap
	 */
	@Override
	public void notifyDone(Object obj, int type, int zoomWidth) {
		// A stream from DownThread is copied to the cache file in 1 KB chunks, then decoded and
		// passed back in as a Bitmap. A null obj matches neither branch, so a failed decode never
		// reaches the ImageTask.
		if (obj instanceof InputStream) {
			// 如果是inputstream 就保存文件
			InputStream in = (InputStream) obj;
			File file = new File(cache, imageid + "_" + type + ".image");
			try {
				FileOutputStream fos = new FileOutputStream(file);
				int len = 0;
				byte[] buffer = new byte[1024];
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
				fos.close();
				in.close();
				Log.e("aframe", " save image file success");
				Bitmap bm = readBitmapAutoSize(file.getAbsolutePath(),
						zoomWidth, 0);

				Log.e("aframe", " read success");
				this.notifyDone(bm, type, zoomWidth);
				return;
			} catch (Exception e) {
				Log.e("aframe", "Exception in save image file", e);
				e.printStackTrace();
				// Once the partial file is deleted, the next getImage finds no cache entry and
				// downloads again.
				file.delete(); // 半截文件不能留在缓存里
			}

		} else if( obj instanceof Bitmap ){
			// 是bitmap 的时候回调给前端页面
			Log.e("aframe", " read success ,to set");
			Bitmap bm = (Bitmap) obj;
			imageTask.notifyDownDone(bm, false);
		}

	}

	/* 下载图片线程 */
	class DownThread extends Thread {

		public int type;
		public String imageId;
		public NotifyDone notify;
		public int zoomWidth;

		public DownThread(int type, String imageId, int zoomWidth,
				NotifyDone ND) {
			this.type = type;
			this.imageId = imageId;
			this.notify = ND;
			this.zoomWidth = zoomWidth;
		}

		public void run() {
			// The session parameter comes last, which the log line below relies on to cut it off.
			String urls = "http://api.example:280/app/image?uid="
					+ CyrevikLJDriverApplication.getdriverId() + "&type=" + type
					+ "&imageId=" + imageId + "&session="
					+ CyrevikLJDriverApplication.getUserSession();
			final HttpGet get = new HttpGet(urls);
			InputStream is; // 下载的输入流
			// 不把会话写入日志
			Log.e("aframe", "file urls:  ---\n" + urls.substring(0, urls.indexOf("&session=")));
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(get);
				// Only a 200 reply is saved; any other status or exception leaves no file, so
				// getImage then returns null.
				if (response.getStatusLine().getStatusCode() == 200) {
					is = response.getEntity().getContent();
					notify.notifyDone(is, type, zoomWidth);
				} else {
					Log.e("aframe", "HttpClientSession-doPost-error");
				}
			} catch (ConnectTimeoutException e) {
				Log.e("aframe", "ConnectTimeoutException", e);
				e.printStackTrace();
			} catch (Exception e) {
				Log.e("aframe", "Exception", e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decodes with the options from setBitmapOption and returns null on any error. The close calls
	 * sit in their own try, so a stream left null by a failed open is absorbed there too.
	 */
	private static Bitmap readBitmapAutoSize(final String filePath,
			int outWidth, int outHeight) { // outWidth和outHeight是目标图片的最大宽度和高度，用作限制
		FileInputStream fs = null;
		BufferedInputStream bs = null;
		Bitmap bitmap = null;
		try {
			fs = new FileInputStream(filePath);
			bs = new BufferedInputStream(fs);
			BitmapFactory.Options options = setBitmapOption(filePath, outWidth,
					outHeight);
			bitmap = BitmapFactory.decodeStream(bs, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bs.close();
				fs.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	private static BitmapFactory.Options setBitmapOption(final String file,
			int width, int height) { // width 传入目标图片的最大宽度
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// 先设置inJustDecodeBounds=true解析一次图片
		opt.inJustDecodeBounds = true;
		// With inJustDecodeBounds true, this call only fills outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(file, opt);

		// 得到图片的高和宽
		final int outWidth = opt.outWidth;
		final int outHeight = opt.outHeight;
		opt.inDither = false; /* 不进行图片抖动处理 */
		opt.inPreferredConfig = Bitmap.Config.RGB_565; /*
														 * 设置位图颜色显示优化方式 ALPHA_8：每个像素占用1byte内存
														 * ARGB_4444:每个像素占用2byte内存
														 * ARGB_8888:每个像素占用4byte内存
														 * RGB_565:每个像素占用2byte内存
														 * Android默认的颜色模式为ARGB_8888， 这个颜色模式色彩最细腻，显示质量最高。 但同样的，占用的内存也最大
														 * 。也就意味着一个像素点占用4个字节的内存。
														 * 使用RGB_565会比使用ARGB_8888少消耗1/2的内存
														 */

		// 计算inSampleSize,这里只考虑宽度的压缩
		int inSampleSize = 1; // 默认压缩比例位1

		// The sample size is set only when both bounds are nonzero; a zero limit means no
		// downscaling.
		if (outWidth != 0 && outHeight != 0) {
			if (width == 0 && height == 0) {
				inSampleSize = 1;
			} else if (height == 0) {
				// Integer ratio of the source width to the limit: a 1000-px-wide image with a
				// width of 300 gives 3. A limit wider than the image gives 0, which BitmapFactory
				// treats as 1. When height is nonzero, neither branch runs and the factor stays 1.
				inSampleSize = outWidth / width;
			}
			opt.inSampleSize = inSampleSize;
		}
		opt.inScaled = true;
		opt.inJustDecodeBounds = false;
		return opt;
	}

}
