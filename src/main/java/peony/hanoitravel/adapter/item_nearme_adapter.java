/*
 * Lists nearby places with an icon, a name and a rounded distance. getItemId returns the entity's
 * own id rather than the row position, and getGuideType returns the entity's type, so callers can
 * get both values from a row position. Rows are recycled through a ViewHolder in the view's tag,
 * and clearCache empties the icon loader's cache.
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
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.db.NearMeEntity;

public class item_nearme_adapter extends BaseAdapter {
	Context context;
	List<NearMeEntity> data;
	LayoutInflater inflater;
	ViewHolder holder;
	ImageLoader imageloader;
	
	public item_nearme_adapter(Context _context, List<NearMeEntity> _data) {
		context = _context;
		data = _data;
		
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
		return data.get(position).getId();
	}
	
	public int getGuideType(int position) {
		return data.get(position).getType();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		if(vi == null){
			vi = inflater.inflate(R.layout.item_nearme_list, null);
			
			holder = new ViewHolder();
			holder.image = (ImageView) vi.findViewById(R.id.INL_image);
			holder.tvName = (TextView) vi.findViewById(R.id.INL_tvName);
			holder.tvDistance = (TextView) vi.findViewById(R.id.INL_tvDistance);
			
			vi.setTag(holder);
		}else
			holder = (ViewHolder)vi.getTag();
		
		NearMeEntity o = data.get(position);
		// Icon loading failures are swallowed, so the name and distance still appear.
		try {
			imageloader.DisplayImage(o.getIcon(), holder.image);
		} catch (Exception e) {
			
		}

		holder.tvName.setText(o.getName());
		// Boxed value: a null distance throws NullPointerException when it is unboxed in the
		// arithmetic below.
		Float fDistance = o.getDistance();
		
		// Adds 0.1 km and rounds to two decimals
		fDistance = Math.round((fDistance + 0.1f) * 100.0f) / 100.0f;
		// For a distance of 1.234, the sum is 1.334, Math.round(133.4) gives the int 133, and
		// dividing by 100.0f gives 1.33, shown as "1.33 (km - Hybird)".
		holder.tvDistance.setText(fDistance + " (km - Hybird)");
		
		return vi;
	}

	public void setData(List<NearMeEntity> _data) {
		this.data = _data;
		notifyDataSetChanged();
	}
	
	public void clearCache() {
		imageloader.clearCache();
	}
	
	private class ViewHolder {
		ImageView image;
		TextView tvName;
		TextView tvDistance;
	}
}
