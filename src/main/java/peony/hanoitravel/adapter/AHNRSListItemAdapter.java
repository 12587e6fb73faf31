/*
 * Binds a list of AHNRSListItemEntity rows to a list widget, inflating one row layout and reusing
 * recycled rows through a ViewHolder kept in each view's tag. Each row shows a name, an image
 * fetched through ImageLoader or a fallback drawable, and a second line and star rating chosen by
 * the item's guide type. setData swaps the list and makes the widget redraw, and clearCache
 * empties the image loader's cache.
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
import peony.hanoitravel.db.AHNRSListItemEntity;

public class AHNRSListItemAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<AHNRSListItemEntity> data;
	Context context;
	/**
	 * Holds the row most recently bound; getView reassigns it on every call, so it carries nothing
	 * from one row to the next.
	 */
	ViewHolder holder;
	ImageLoader imageloader;
	
	public AHNRSListItemAdapter(Context cont, List<AHNRSListItemEntity> _data){
		data = _data;
		context = cont;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageloader = new ImageLoader(cont);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class ViewHolder{
		TextView name;
		TextView category;
		ImageView image;
		CustomStars stars;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A null convertView means there is no row to reuse, so a fresh one is inflated and its
		// child views are looked up once and stored in the tag; recycled rows read them back from
		// the tag instead.
		if(vi==null){
			vi = inflater.inflate(R.layout.g_ahnrs_listitem, null);
			holder = new ViewHolder();
			holder.name = (TextView) vi.findViewById(R.id.GAL_tvName);
			holder.category = (TextView) vi.findViewById(R.id.GAL_tvCategory);
			holder.image = (ImageView) vi.findViewById(R.id.GAL_image);
			holder.stars = (CustomStars) vi.findViewById(R.id.GAL_stars);
			vi.setTag(holder);
		}else{
			holder = (ViewHolder) vi.getTag();
		}
		AHNRSListItemEntity item = data.get(position);
		holder.name.setText(item.getName());
		// A null, empty or blank image path falls back to the noimage drawable, which also
		// replaces any picture left on a recycled row.
		if(item.getImage()!=null && item.getImage().trim().length()!=0)
			imageloader.DisplayImage(item.getImage(), holder.image);
		else holder.image.setImageResource(R.drawable.noimage);
		// Types 0 and 1 show stars, and types 2, 3, 4, 5 and 8 hide them with INVISIBLE, which
		// keeps their space. Any other type leaves the category text and stars as a recycled row
		// last had them.
		switch(item.getGuidetype()){
		case 0:
			holder.category.setText(item.getCategory());
			holder.stars.setVisibility(View.VISIBLE);
			holder.stars.setStar(item.getRanking());
			break;
		case 1:
			// The price is cast to int, so a price of 12.9 shows as "$12".
			holder.category.setText("$" + (int)item.getPrice());
			holder.stars.setVisibility(View.VISIBLE);
			holder.stars.setStar(item.getRanking());
			break;
		case 2:
			holder.category.setText(item.getCuisine());
			holder.stars.setVisibility(View.INVISIBLE);
			break;
		case 3:
			holder.category.setText(item.getCategory());
			holder.stars.setVisibility(View.INVISIBLE);
			break;
			
		case 4:
			holder.category.setText(item.getCategory());
			holder.stars.setVisibility(View.INVISIBLE);
			break;	
		
		case 5:
			holder.category.setText(item.getCategory());
			holder.stars.setVisibility(View.INVISIBLE);
			break;
		
		case 8:
			holder.category.setText(item.getCategory());
			holder.stars.setVisibility(View.INVISIBLE);
			break;			
		}
		return vi;
	}
	
	public void clearCache(){
    	imageloader.clearCache(); 
    }

	/**
	 * Replaces the list reference without copying it; notifyDataSetChanged makes the widget call
	 * getCount and getView again.
	 */
	public void setData(List<AHNRSListItemEntity> new_data) {
		data = new_data;
		notifyDataSetChanged();
	}
	
}
