/*
 * Binds hotel entities to the same row layout the attraction list uses, with the price shown in
 * the view that layout uses for the category. Rows are recycled through a ViewHolder stored in the
 * view's tag. Photos load through one ImageLoader per adapter, and clearCache empties that
 * loader's cache.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.android.R;
import peony.hanoitravel.customs.CustomStars;
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.db.HotelListEntity;

public class item_guide_hotel_adapter extends BaseAdapter{

	ViewHolder holder;
	Context context;
	List<HotelListEntity> data;
	LayoutInflater inflater;
	ImageLoader imageloader;

    public item_guide_hotel_adapter(Context context, List<HotelListEntity> data){
    	this.data = data;
    	this.context = context;
    	
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	imageloader = new ImageLoader(context);
    }
    
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		if(vi == null){
			vi = inflater.inflate(R.layout.g_ahnrs_listitem, null);
			
			holder = new ViewHolder();
			holder.name = (TextView) vi.findViewById(R.id.GIA_tvName);
			// The category TextView of the shared layout is reused here to hold the price.
			holder.price = (TextView) vi.findViewById(R.id.GIA_tvCategory);
			holder.image = (ImageView) vi.findViewById(R.id.GIA_image);
			holder.stars = (CustomStars) vi.findViewById(R.id.GIA_stars);
			
			vi.setTag(holder);			
		}else
			holder = (ViewHolder)vi.getTag();
		
		HotelListEntity o = data.get(position);
		
		holder.name.setText(o.getName());
		// The price is prefixed with a dollar sign, so a price of 45 shows as "$45".
		holder.price.setText("$" + o.getPrice());
		holder.stars.setStar(o.getRanking());
		// Whatever image path the entity holds is passed straight to the loader.
		imageloader.DisplayImage(o.getImage(), holder.image);
		
		return vi;
	}
	
	private class ViewHolder{
		
		TextView name;
		TextView price;
		ImageView image;
		CustomStars stars;
	}
	
	public void clearCache(){
		imageloader.clearCache();
	}
}
