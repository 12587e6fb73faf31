/*
 * Binds a list of ATM and branch entities to list rows, showing each entry's name and address on
 * alternating background colours. The list view calls getCount, getItem and getView. getView
 * inflates a row only when no recycled view is supplied, and caches the row's child views in a
 * ViewHolder stored as the view's tag. setData swaps in a whole new list and asks the view to
 * redraw.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.android.R;
import peony.hanoitravel.db.BankATMBranchEntity;

public class item_atm_branch_adapter extends BaseAdapter {
	Context context;
	List<BankATMBranchEntity> data;
	LayoutInflater inflater;
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound during that
	 * call.
	 */
	ViewHolder holder;
	
	public item_atm_branch_adapter(Context context,
			List<BankATMBranchEntity> data) {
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
		if(vi == null) {
			vi = inflater.inflate(R.layout.item_atm_branch, null);
			
			holder = new ViewHolder();
			holder.rlbackground = (RelativeLayout) vi.findViewById(R.id.IAB_rlBackground);
			holder.tvName = (TextView) vi.findViewById(R.id.IAB_tvName);
			holder.tvInformations = (TextView) vi.findViewById(R.id.IAB_tvInformations);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		// The row is read by position from the current list, so an index outside the list throws
		// IndexOutOfBoundsException.
		BankATMBranchEntity bankatmbranch = data.get(position);
		holder.tvName.setText(bankatmbranch.getName());
		holder.tvInformations.setText(bankatmbranch.getAddress());
		
		// Odd positions get the white background and even ones the list colour, e.g. position 0
		// uses background_listview and position 3 uses background_white. Both branches set a
		// colour because a recycled row keeps whatever colour it last had.
		if (position%2==1)
		{
			holder.rlbackground.setBackgroundResource(R.color.background_white);
		}else{
			holder.rlbackground.setBackgroundResource(R.color.background_listview);
		}
		
		return vi;
	}
	
	public void setData(List<BankATMBranchEntity> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		RelativeLayout rlbackground;
		TextView tvName;
		TextView tvInformations;
	}

}
