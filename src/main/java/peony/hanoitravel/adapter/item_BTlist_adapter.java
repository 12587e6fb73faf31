/*
 * Lists BTCEntity rows with a logo loaded by ImageLoader and a name, plus a website line for type
 * 8 rows only. Rows are recycled through a ViewHolder stored in the view's tag, and clearCache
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
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.db.BTCEntity;

public class item_BTlist_adapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	List<BTCEntity> data;
	ViewHolder holder;
	ImageLoader imageloader;
	
	public item_BTlist_adapter(Context cont, List<BTCEntity> _data){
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
		 // With no recycled row, the layout is inflated, and its three child views are found once
		 // and kept in a new holder.
		 if(vi==null){
			 holder = new ViewHolder();
			 vi = inflater.inflate(R.layout.g_item_bt_list, null);
			 holder.ivLogo = (ImageView) vi.findViewById(R.id.GIBL_image);
			 holder.tvText1 = (TextView) vi.findViewById(R.id.GIBL_text1);
			 holder.tvText2 = (TextView) vi.findViewById(R.id.GIBL_text2);
			 vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		BTCEntity item = data.get(position);				
		// A failure while loading the logo is swallowed, so the name and website lines are still
		// filled in.
		try{
			imageloader.DisplayImage(item.getLogo(), holder.ivLogo);
		}
		catch(Exception e){ }
		
		holder.tvText1.setText(item.getName());
		// Only type 8 rows show the website. Every other type removes the second line with GONE,
		// which takes no space; a recycled row is made visible again for type 8.
		if(item.getType()==8) {
			holder.tvText2.setVisibility(View.VISIBLE);
			holder.tvText2.setText(item.getWebsite());
		}
		else holder.tvText2.setVisibility(View.GONE);
		return vi;
	}
	
	public void clearCache(){
	    imageloader.clearCache(); 
	}
	
	private class ViewHolder{
		ImageView ivLogo;
		TextView tvText1, tvText2;
	}
}
