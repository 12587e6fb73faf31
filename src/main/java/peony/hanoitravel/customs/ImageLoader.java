package peony.hanoitravel.customs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import peony.hanoitravel.android.R;
import peony.hanoitravel.global.PeonyHandleImages;

/**
 * Shows images from file paths in image views. Decoded bitmaps are kept in memory by path; a
 * path not yet decoded is read on a background thread while the view shows the noimage
 * placeholder, and the bitmap is then set on the UI thread.
 */
public class ImageLoader {
	
	/**
	 * Images are decoded down to about this size in pixels, enough for list rows and thumbnails.
	 */
	private static final int REQUIRED_SIZE = 200;
	
	final int stub_id = R.drawable.noimage;
	
	private Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * The path each view waits for, so a recycled row does not get the image of its old item.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * One pool for all loaders; its threads end when idle and never keep the process alive.
	 */
	private static final ExecutorService executorService = createExecutor();
	private Handler handler = new Handler(Looper.getMainLooper());
	private PeonyHandleImages decoder = new PeonyHandleImages();
	
	public ImageLoader(Context context) {
	}
	
	private static ExecutorService createExecutor() {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "ImageLoader");
						thread.setDaemon(true);
						return thread;
					}
				});
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}
	
	public void DisplayImage(String path, ImageView imageView) {
		if (path == null || path.trim().length() == 0) {
			imageViews.remove(imageView);
			imageView.setImageResource(stub_id);
			return;
		}
		imageViews.put(imageView, path);
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(stub_id);
			executorService.submit(new ImageToLoad(path, imageView));
		}
	}
	
	/**
	 * Drops every decoded bitmap; views already showing one keep it.
	 */
	public void clearCache() {
		cache.clear();
	}
	
	/**
	 * True when the view has since been given another path.
	 */
	private boolean imageViewReused(String path, ImageView imageView) {
		String tag = imageViews.get(imageView);
		return tag == null || !tag.equals(path);
	}
	
	private class ImageToLoad implements Runnable {
		String path;
		ImageView imageView;
		
		ImageToLoad(String path, ImageView imageView) {
			this.path = path;
			this.imageView = imageView;
		}
		
		public void run() {
			if (imageViewReused(path, imageView)) {
				return;
			}
			Bitmap bitmap = null;
			try {
				bitmap = decoder.loadImage(path, REQUIRED_SIZE);
			} catch (Exception e) {
			}
			if (bitmap != null) {
				cache.put(path, bitmap);
			}
			handler.post(new BitmapDisplayer(bitmap, path, imageView));
		}
	}
	
	/**
	 * Runs on the UI thread.
	 */
	private class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		String path;
		ImageView imageView;
		
		BitmapDisplayer(Bitmap bitmap, String path, ImageView imageView) {
			this.bitmap = bitmap;
			this.path = path;
			this.imageView = imageView;
		}
		
		public void run() {
			if (imageViewReused(path, imageView)) {
				return;
			}
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(stub_id);
			}
		}
	}
}
