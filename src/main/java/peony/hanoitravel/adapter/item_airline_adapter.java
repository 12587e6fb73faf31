/*
 * Lists AirlineEntity rows with a logo, a name and a branch. It reuses the row layout of
 * AHNRSListItemAdapter but fills only its image, name and category views. Rows are recycled
 * through a ViewHolder in the view's tag, and clearCache empties the image loader's cache.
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
import peony.hanoitravel.db.AirlineEntity;

public class item_airline_adapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	ImageLoader imageloader;
	List<AirlineEntity> data;
	ViewHolder holder;
	
	public item_airline_adapter(Context cont, List<AirlineEntity> _data){
		this.context = cont;
		this.data = _data;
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
		 if(vi==null){
			 holder = new ViewHolder();
			 vi = inflater.inflate(R.layout.g_ahnrs_listitem, null);
			 holder.ivLogo = (ImageView) vi.findViewById(R.id.GAL_image);
			 // The scale type is set only when a row is first inflated; recycled rows keep it,
			 // since nothing here changes it later.
			 holder.ivLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			 holder.tvName = (TextView) vi.findViewById(R.id.GAL_tvName);
			 holder.tvBranch = (TextView) vi.findViewById(R.id.GAL_tvCategory);
			 vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		AirlineEntity entity = data.get(position);				
		// A failure while loading the logo is swallowed, so the text lines are still set.
		try{
			imageloader.DisplayImage(entity.getLogo(), holder.ivLogo);
		}
		catch(Exception e){ }
		holder.tvName.setText(entity.getName());
		// A branch of "North" shows as "(North branch)". The shared layout's stars view is never
		// touched here, so it stays as the layout defines it.
		holder.tvBranch.setText("(" + entity.getBranch() +  " branch" + ")");
		return vi;
	}
	
	public void clearCache(){
	    imageloader.clearCache(); 
	}
	
	private class ViewHolder{		
		ImageView ivLogo;
		TextView tvName;
		TextView tvBranch;
	}

}
