/*
 * Shows a list of entries for one guide category read from the database, with the category taken
 * from the "guide_type" extra. When the extra is missing, no title, adapter or tap handling is set
 * up. On a row tap the category picks the next screen: category 6 opens a branch list for the
 * tapped entry and category 8 opens a company item list. Both are pushed as child activities of
 * the parent tab group, and the adapter's cache is cleared when this activity is destroyed.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.adapter.item_BTlist_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.BTCEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyGlobal;

public class BTList extends BasePeonyActivity{
	ListView lvListView;
	item_BTlist_adapter btlistadapter;
	List<BTCEntity> data;
	int guide_type=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ahnrs_list);
		// -1 is the default and means "no category"; every step below depends on a real value.
		guide_type = getIntent().getIntExtra("guide_type", -1);
		if (guide_type != -1) {
			setTitle();
			try {
				// A new helper is put in the shared static field on HanoiTravelActivity, used for
				// this one query and closed straight away.
				HanoiTravelActivity.myDBhelper=new DataBaseHelper(this);
				data = HanoiTravelActivity.myDBhelper.getListBTEntity(guide_type);
				HanoiTravelActivity.myDBhelper.close();
			} catch (Exception e) {
			}
			
			lvListView = (ListView) findViewById(R.id.AL_listview);
			btlistadapter = new item_BTlist_adapter(this, data);
			lvListView.setAdapter(btlistadapter);
			lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// 6: ATM, 8: transportation
					switch (guide_type) {
					// Taps in any category other than 6 or 8 match no case and do nothing.
					case 6:
						// No header view is added to this list, so the tap position is also the
						// index into data.
						gotoATMBranchList(guide_type,data.get(position).getId(), position);	
						break;
					case 8:
						gotoViewListAHNRS(guide_type,data.get(position).getId(), position);
						break;
					}
				}
			});
		}
	}
	
    private void setTitle(){
    	//Set Title
    	TextView tvTitle = (TextView) findViewById(R.id.AL_tvMenutop);
        // guide_type is used directly as an index into PeonyGlobal.guide_name, so it must be a
        // valid index there.
        tvTitle.setText(PeonyGlobal.guide_name[guide_type]);  	
    }
    
    /**
     * getParent() must be a TabGroupActivity for the cast to work; the child is registered in the
     * group under the key "ATMBranchList" with the entry's id and name.
     */
    private void gotoATMBranchList(int guide_type,int id, int position) {
		//Using for Tab Activity
		TabGroupActivity tabgroup = (TabGroupActivity) getParent();
		Intent myintent = new Intent(getParent(), ATMBranchList.class);
		myintent.putExtra("bank_id", id);
		myintent.putExtra("bank_name", data.get(position).getName());
		tabgroup.startChildActivity("ATMBranchList", myintent);
	}
    
    /**
     * Unlike the branch list, this also forwards guide_type so the next list knows which category
     * it serves.
     */
    private void gotoViewListAHNRS(int guide_type,int id, int position) {
		//Using for Tab Activity
		TabGroupActivity tabgroup = (TabGroupActivity) getParent();
		Intent myintent = new Intent(getParent(), AHNRSList.class);
		myintent.putExtra("company_id", id);
		myintent.putExtra("company_name", data.get(position).getName());
		myintent.putExtra("guide_type", guide_type);
		tabgroup.startChildActivity("AHNRSList", myintent);
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	btlistadapter.clearCache();
    }
}
