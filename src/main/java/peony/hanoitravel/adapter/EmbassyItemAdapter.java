/*
 * Shows a list of EmbassyEntity rows, each with a flag image loaded by ImageLoader and the embassy
 * name. Rows are recycled through a ViewHolder kept in the view's tag. setData swaps the list and
 * asks the widget to redraw, and clearCache empties the image loader's cache.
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
import peony.hanoitravel.db.EmbassyEntity;

public class EmbassyItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	ImageLoader imageloader;
	List<EmbassyEntity> data;
	ViewHolder holder;
	
	public EmbassyItemAdapter(Context cont, List<EmbassyEntity> _data){
		context = cont;
		data = _data;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// With no recycled row, one is inflated and its two child views are stored in a new holder
		// in the tag.
		if(vi==null){
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.item_embassy_list, null);
			holder.ivLogo = (ImageView) vi.findViewById(R.id.IAB_ivLogo);
			holder.tvText1 = (TextView) vi.findViewById(R.id.IAB_tvName);
			vi.setTag(holder);
		}else{
			holder = (ViewHolder) vi.getTag();
		}		
		EmbassyEntity item = data.get(position);		
		// Any exception while loading the flag is swallowed, so a failed image never stops the
		// name from being set.
		try{
			imageloader.DisplayImage(item.getFlag(), holder.ivLogo);
		}
		catch(Exception e){ }
		holder.tvText1.setText(item.getName());
		return vi;
	}
	
	public void clearCache(){
    	   imageloader.clearCache(); 
    }
	
	/**
	 * Swaps in the new list by reference and calls notifyDataSetChanged so the widget rebuilds its
	 * rows.
	 */
	public void setData(List<EmbassyEntity> result) {
		data = result;
		notifyDataSetChanged();
	}
	
	private class ViewHolder{		
		ImageView ivLogo;
		TextView tvText1;
	}
}
