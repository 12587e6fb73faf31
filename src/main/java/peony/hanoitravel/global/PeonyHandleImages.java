package peony.hanoitravel.global;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmaps from image files on the external storage, decoded at a reduced size.
 */
public class PeonyHandleImages {
	
	/**
	 * One bitmap per path, in the same order; a path that cannot be read gives null.
	 */
	public Bitmap[] loadImagesfromSDCard(String[] paths, int size) {
		Bitmap[] bitmaps = new Bitmap[paths.length];
		for (int i = 0; i < paths.length; i++) {
			try {
				bitmaps[i] = loadImage(paths[i], size);
			} catch (Exception e) {
				bitmaps[i] = null;
			}
		}
		return bitmaps;
	}
	
	/**
	 * Decodes the file, skipping pixels by the largest power of two that keeps both sides at
	 * least size pixels (a 1200 x 800 image with size 300 is read at 1/2: 600 x 400). Returns
	 * null when the file is missing or is no image.
	 */
	public Bitmap loadImage(String path, int size) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		File file = new File(path.trim());
		if (!file.isFile()) {
			return null;
		}
		
		// read the image size only
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
		
		int width = bounds.outWidth;
		int height = bounds.outHeight;
		int scale = 1;
		if (size > 0) {
			while (width / 2 >= size && height / 2 >= size) {
				width /= 2;
				height /= 2;
				scale *= 2;
			}
		}
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
