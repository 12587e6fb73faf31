/*
 * Binds a list of StationEntity objects to list rows that show each station's name and address. It
 * reuses recycled row views through a holder kept as the view tag, and alternates row backgrounds
 * by position.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.android.R;
import peony.hanoitravel.db.StationEntity;

public class item_transportation_station_adapter extends BaseAdapter
{
	private class ViewHolder
	{
		TextView tvAddress;
		TextView tvName;
	}
	Context context;
	List<StationEntity> data;	
	LayoutInflater inflater;
	
	/**
	 * Shared across getView calls and reassigned on every call, so it only refers to the row
	 * currently being bound.
	 */
	ViewHolder holder;
	public item_transportation_station_adapter(Context context,List<StationEntity> data){
		this.context=context;
		this.data=data;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		
		// The id is the position itself, not a value taken from the entity.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi=convertView;
		// With no recycled view, a row is inflated and its two TextViews are looked up once and
		// cached in the tag. A recycled view gets its holder back from the tag instead.
		if(convertView==null)
		{
			holder=new ViewHolder();
			vi = inflater.inflate(R.layout.item_transportation_station, null);
			holder.tvName = (TextView)vi.findViewById(R.id.ITS_tvName);
			
			holder.tvAddress = (TextView)vi.findViewById(R.id.ITS_tvAddress);
				
			
			vi.setTag(holder);
			
		}
		else
		{
			holder = (ViewHolder) vi.getTag();
		}
		StationEntity entity = data.get(position);
		holder.tvName.setText(entity.getName());
		holder.tvAddress.setText(entity.getAddress());
		// Odd positions get the white background and even positions the list background. It is set
		// on every call because a recycled row keeps the colour of the row it last showed.
		if(position%2==1)
			vi.setBackgroundResource(R.color.background_white);
		else
			vi.setBackgroundResource(R.color.background_listview);
		return vi;
	}
}
