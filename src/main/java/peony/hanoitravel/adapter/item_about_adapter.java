/*
 * Shows a menu-like list in which each row is a map holding an icon resource id as a decimal
 * string under "icon" and a label under "text". Rows are recycled through a ViewHolder kept in the
 * view's tag, and the list is only set in the constructor.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import peony.hanoitravel.android.R;

public class item_about_adapter extends BaseAdapter {

	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	Context context;
	ViewHolder holder;
	
	public item_about_adapter(Context _context, ArrayList<HashMap<String, String>> _data){
		data = _data;
		context = _context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		ImageView 	imgview;
		TextView 	tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		 View vi = convertView;
		 if(vi==null){
			 vi = inflater.inflate(R.layout.ab_menu_item, null);
			 holder = new ViewHolder();			
			 
			 holder.imgview = (ImageView) vi.findViewById(R.id.AMI_icon);
			 holder.tv = (TextView) vi.findViewById(R.id.AMI_text);
			 vi.setTag(holder);
		 } else {
			 holder = (ViewHolder) vi.getTag();
		 }
		 
		 // The new map is replaced at once by the list's own entry, so the row reads the caller's
		 // map directly.
		 HashMap<String, String> item_data = new HashMap<String, String>();
		 item_data = data.get(position);
		 
		 // The "icon" value must parse as an int; a missing or non-numeric value makes
		 // Integer.parseInt throw NumberFormatException.
		 holder.imgview.setImageResource(Integer.parseInt(item_data.get("icon")));
		 holder.tv.setText(item_data.get("text"));
		 
		 return vi;
	}

}
