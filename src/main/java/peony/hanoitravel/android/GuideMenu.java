/*
 * Builds a nine-cell grid menu in which each guide category label is paired with its icon, and
 * hands the pairs to a grid adapter; no taps are handled here.
 */
package peony.hanoitravel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

import peony.hanoitravel.adapter.item_guide_menu_adapter;

public class GuideMenu extends Activity {
	
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_menu);
		int[] text = new int[] {R.string.attraction, R.string.hotel, R.string.restaurant, R.string.dish, R.string.nightlife, R.string.shopping, R.string.bank, R.string.transportation, R.string.tour};		
		int[] icon = new int[] {R.drawable.g_attraction, R.drawable.g_hotel, R.drawable.g_restaurant, R.drawable.g_dish, R.drawable.g_nightlife, R.drawable.g_shopping, R.drawable.g_bank, R.drawable.g_transportation, R.drawable.g_tour};
		
		// Labels and icons are paired by position: data.size() before each add is the current
		// index, so the first icon pairs with text[0]. Both arrays must keep the same length and
		// order. Both resource ids are stored as decimal strings under "icon" and "text".
		for(Integer icon_code: icon){
			HashMap<String,String> item = new HashMap<String, String>();
		    item.put("icon", icon_code.toString());	    
		    item.put("text", Integer.valueOf(text[data.size()]).toString());
		    data.add(item);
        }
		item_guide_menu_adapter adapter = new item_guide_menu_adapter(this, data);
		GridView gv_guide_menu = (GridView) findViewById(R.id.GM_gridview);
		gv_guide_menu.setAdapter(adapter);
	}
	
}
