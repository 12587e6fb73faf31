/*
 * Feeds the guide menu's adapter view with icon-and-label items and opens the matching screen when
 * an icon is tapped. Each item is a map whose "icon" and "text" values are resource ids stored as
 * strings. A tap picks a target activity from the row position and launches it inside the parent
 * TabGroupActivity. The list screens receive the position as the "guide_type" extra.
 */
package peony.hanoitravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import peony.hanoitravel.android.AHNRSList;
import peony.hanoitravel.android.BTList;
import peony.hanoitravel.android.R;
import peony.hanoitravel.android.Transportations;
import peony.hanoitravel.customs.TabGroupActivity;

public class item_guide_menu_adapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> data;
	Context context;
	LayoutInflater inflater;
	ViewHolder holder;

	public item_guide_menu_adapter(Context _context,
			ArrayList<HashMap<String, String>> _data) {
		data = _data;
		context = _context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		if (vi == null) {
			vi = inflater.inflate(R.layout.g_menu_item, null);

			holder = new ViewHolder();
			holder.imgview = (ImageView) vi.findViewById(R.id.GMI_imagemenu);
			holder.tv = (TextView) vi.findViewById(R.id.GMI_textmenu);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// The listener is replaced on each bind, so a recycled icon opens the screen for its
		// current position rather than for the row it showed before.
		holder.imgview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Positions 0 to 5 open AHNRSList, 6 and 8 open BTList, and 7 opens
				// Transportations; any other position does nothing. For example, tapping position
				// 6 starts BTList with guide_type 6.
				switch (position) {
				case 0:
					gotoViewListAHNRS(position);
					break;
				case 1:
					gotoViewListAHNRS(position);
					break;
				case 2:
					gotoViewListAHNRS(position);
					break;
				case 3:
					gotoViewListAHNRS(position);
					break;
				case 4:
					gotoViewListAHNRS(position);
					break;
				case 5:
					gotoViewListAHNRS(position);
					break;
				case 6:
					gotoViewListBT(position);
					break;
				case 7:
					gotoTransportations();
					break;
				case 8:
					gotoViewListBT(position);
					break;
				}
			}
		});

		HashMap<String, String> item = new HashMap<String, String>();
		item = data.get(position);

		// Both values are parsed as integers, so a missing key or a non-numeric string throws. The
		// label uses setText(int), which looks the number up as a string resource.
		holder.imgview.setImageResource(Integer.parseInt(item.get("icon")));
		holder.tv.setText(Integer.parseInt(item.get("text")));

		return vi;
	}

	/**
	 * The context must be an Activity whose parent is a TabGroupActivity, or the casts throw
	 * ClassCastException. The child activity is started under the tag "Transportations" and
	 * carries no extra.
	 */
	private void gotoTransportations() {
		Activity activity = (Activity) context;
		TabGroupActivity tabgroup = (TabGroupActivity) activity.getParent();
		Intent myintent = new Intent(activity.getParent(), Transportations.class);
		tabgroup.startChildActivity("Transportations", myintent);
	}

	/**
	 * Follows the same launch path, but uses the tag "BTList" and passes the menu position as
	 * guide_type.
	 */
	private void gotoViewListBT(int position) {
		Activity activity = (Activity) context;
		TabGroupActivity tabgroup = (TabGroupActivity) activity.getParent();
		Intent myintent = new Intent(activity.getParent(), BTList.class);
		myintent.putExtra("guide_type", position);
		tabgroup.startChildActivity("BTList", myintent);
	}

	private void gotoViewListAHNRS(int position) {
		Activity activity = (Activity) context;
		TabGroupActivity tabgroup = (TabGroupActivity) activity.getParent();
		Intent myintent = new Intent(activity.getParent(), AHNRSList.class);
		myintent.putExtra("guide_type", position);
		tabgroup.startChildActivity("AHNRSList", myintent);
	}

	private class ViewHolder {
		ImageView imgview;
		TextView tv;
	}
}
