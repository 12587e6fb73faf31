/*
 * Binds a list of CategoryEntity to rows inflated from item_dialog_simple, each with a name and a
 * check icon. Row views are reused through a ViewHolder kept in the view's tag. The check icon's
 * visibility follows each entity's checked flag. checkedPosition rewrites those flags in the list
 * and redraws every row.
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
import peony.hanoitravel.db.CategoryEntity;

/**
 * Rows of a choice dialog (filter, sort, sitting type): the name, with a check mark on the
 * checked rows.
 */
public class PEONYDialogCategoryAdapter extends BaseAdapter {
	/**
	 * The caller's own list, not a copy, so flag changes made by checkedPosition are visible to
	 * the caller as well.
	 */
	List<CategoryEntity> data;
	Context context;
	LayoutInflater inflater;
	/**
	 * Reset on every getView call, so it only describes the row being bound during that call.
	 */
	ViewHolder holder;
	
	public PEONYDialogCategoryAdapter(List<CategoryEntity> _data, Context cont) {
		this.data = _data;
		this.context = cont;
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
		// The position is used as the id, so ids shift whenever rows are added or removed in the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.item_dialog_simple, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) vi.findViewById(R.id.IDS_tvName);
			holder.ivChecked = (ImageView) vi.findViewById(R.id.IDS_ivChecked);
			// The icon is set once, when the row is created; recycled rows keep it and only its
			// visibility changes below.
			holder.ivChecked.setImageResource(R.drawable.check_icon);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		CategoryEntity item = data.get(position);
		holder.tvName.setText(item.getName());
		// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
		// a row is checked.
		holder.ivChecked.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
		return vi;
	}
	
	/**
	 * Marks the row at position as the only checked one.
	 */
	public void checkedPosition(int position) {
		// Every entity is written, e.g. position 2 in four rows leaves only index 2 true; a
		// position outside the list (such as -1) leaves all unchecked.
		for (int i = 0; i < data.size(); i++) {
			data.get(i).setChecked(i == position);
		}
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		TextView tvName;
		ImageView ivChecked;
	}
}
