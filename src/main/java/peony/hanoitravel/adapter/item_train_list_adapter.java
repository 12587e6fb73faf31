/*
 * Shows train entries with code, price, duration and start time on alternating row colours. Rows
 * are recycled through a ViewHolder kept in the view's tag, and setData replaces the list and
 * redraws.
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
import peony.hanoitravel.db.TrainEntity;

public class item_train_list_adapter extends BaseAdapter {
	Context context;
	List<TrainEntity> data;
	LayoutInflater inflater;
	/**
	 * Overwritten on each getView call; it refers only to the row currently being bound.
	 */
	ViewHolder holder;
	
	public item_train_list_adapter(Context context, List<TrainEntity> data) {
		super();
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		if(vi==null){
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.item_train_list, null);
			holder.tvCode = (TextView) vi.findViewById(R.id.ITL_tvCode);
			holder.tvPrice = (TextView) vi.findViewById(R.id.ITL_tvPrice);
			holder.tvDuration = (TextView) vi.findViewById(R.id.ITL_tvDuration);
			holder.tvStart = (TextView) vi.findViewById(R.id.ITL_tvTime);
			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder)vi.getTag();
		}
		
		TrainEntity train = data.get(position);
		holder.tvCode.setText(train.getCode());
		// Each field gets a fixed prefix: a price of 12 shows as "$12", and the duration and start
		// values follow "Duration: " and "Start: ".
		holder.tvPrice.setText("$" + train.getPrice());
		holder.tvDuration.setText("Duration: " + train.getDuration());
		holder.tvStart.setText("Start: " + train.getStart());
		
		// The colour is set on the row view itself. Odd positions are white and even ones use the
		// list colour, so position 1 is white and position 2 uses background_listview. Both
		// branches run so that a recycled row loses its old colour.
		if(position % 2 == 1) {
			vi.setBackgroundResource(R.color.background_white);
		} else {
			vi.setBackgroundResource(R.color.background_listview);
		}
		
		return vi;
	}

	private class ViewHolder{
		TextView tvCode;
		TextView tvPrice;
		TextView tvDuration;
		TextView tvStart;
	}
	
	public void setData(List<TrainEntity> datanew) {
		this.data = datanew;
		notifyDataSetChanged();
	}
}
