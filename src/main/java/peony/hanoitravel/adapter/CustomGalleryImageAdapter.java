/*
 * Loads a set of image paths from the SD card into a Bitmap array up front and serves them to a
 * gallery-style widget, one full-width image per item. The image width is the screen width less a
 * small margin, and the height is two thirds of that width. setArrImagePath replaces the path set
 * and reloads the whole array, so all loaded bitmaps for the current set are held in memory
 * together.
 */
package peony.hanoitravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import peony.hanoitravel.android.R;
import peony.hanoitravel.global.PeonyGlobal;
import peony.hanoitravel.global.PeonyHandleImages;

public class CustomGalleryImageAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context mContext;
	private ImageView image;
	private String[] arrImagePath;
	PeonyHandleImages handler;
	int width;
	int height;
	Bitmap[] data;
	
	@SuppressWarnings("deprecation")
	public CustomGalleryImageAdapter(Context cont, String[] _arrImagePath){
		mContext = cont;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();  
        // The context is cast to Activity to read the display metrics, so this adapter can only be
        // built from an Activity.
        Activity a = (Activity)mContext;  
        a.getWindowManager().getDefaultDisplay().getMetrics(metrics);  
        width = metrics.widthPixels - PeonyGlobal.getDP(6.0F);
        // For example, a computed width of 720 pixels gives a height of 480.
        height = (int)(width/1.5);
        handler = new PeonyHandleImages();
        setArrImagePath(_arrImagePath);
        data = handler.loadImagesfromSDCard(_arrImagePath,300); 
	}

	@Override
	public int getCount() {
		return data.length;
	}
	
	/**
	 * Returns the position itself, not the bitmap at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mview = convertView;
		if(mview==null){
			mview = mInflater.inflate(R.layout.gallery, null);
		}		
		// There is no holder here, so the child ImageView is found on every call, and its size is
		// reset each time to the computed width and height.
		image = (ImageView)mview.findViewById(R.id.image);		
		image.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
		image.setImageBitmap(data[position]);		
		return mview;
	}
	
	/**
	 * Drops the reference to the bitmap array; setArrImagePath calls this before loading the new
	 * set.
	 */
	public void clearCache(){
		data = null;
	}
	

	public String[] getArrImagePath() {
		return arrImagePath;
	}

	/**
	 * Stores the new paths, releases the old bitmaps and loads a fresh array through the handler;
	 * this method does not itself notify the widget.
	 */
	public void setArrImagePath(String[] arrImagePath) {
		this.arrImagePath = arrImagePath;
		clearCache();
		data = handler.loadImagesfromSDCard(arrImagePath,300);
	}
	
	
}
