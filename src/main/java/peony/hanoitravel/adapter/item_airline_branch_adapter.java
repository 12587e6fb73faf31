/*
 * Lists AirlineBranchEntity rows as plain text (name, telephone and address) with no images, and
 * recycles rows through a ViewHolder in the view's tag. Row backgrounds alternate between two
 * colors by position.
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
import peony.hanoitravel.db.AirlineBranchEntity;

public class item_airline_branch_adapter extends BaseAdapter {	
	LayoutInflater inflater;
	Context context;
	List<AirlineBranchEntity> data;
	ViewHolder holder;
	
	public item_airline_branch_adapter(Context cont, List<AirlineBranchEntity> _data){
		this.context = cont;
		this.data = _data;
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
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View vi = convertView;		 
		 // With no recycled row, the layout is inflated and its three text views are kept in a new
		 // holder.
		 if(vi==null){
			 holder = new ViewHolder();
			 vi = inflater.inflate(R.layout.item_airline_branch, null);
			 holder.tvName = (TextView) vi.findViewById(R.id.IAB_tvName);
			 holder.tvTelephone = (TextView) vi.findViewById(R.id.IAB_tvTelephone);
			 holder.tvAddress = (TextView) vi.findViewById(R.id.IAB_tvAddress);
			 vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}		
		AirlineBranchEntity entity = data.get(position);				
		holder.tvName.setText(entity.getName());
		holder.tvTelephone.setText(entity.getTelephone());		
		holder.tvAddress.setText(entity.getAddress());
		
		// The background is set on every bind, not only when a row is inflated, because a recycled
		// row can move between odd and even positions. Positions 1, 3 and 5 get background_white;
		// positions 0, 2 and 4 get background_listview.
		if(position % 2 == 1)	
			vi.setBackgroundResource(R.color.background_white);
		else
			vi.setBackgroundResource(R.color.background_listview);	
		
		return vi;
	}
	
	
	private class ViewHolder{		
		TextView tvName;
		TextView tvTelephone;		
		TextView tvAddress;
	}
}
