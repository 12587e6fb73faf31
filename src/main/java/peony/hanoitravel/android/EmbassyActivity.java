/*
 * Lists all embassies from the database, with a search bar added as the list's first header row.
 * Typing runs a case-insensitive name filter on a background task and shows the matches, and
 * clearing the box brings back the full list. The brunning_search flag links these paths: the
 * blank callback clears it, and a finished search only applies its result while it is still set. A
 * tap hands the embassy object the adapter is showing to the detail screen inside the tab group.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import peony.hanoitravel.adapter.EmbassyItemAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.SearchBarCustom;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.EmbassyEntity;

public class EmbassyActivity extends BasePeonyActivity {
	
	TextView AL_tvMenutop;
	ListView listview;
	EmbassyItemAdapter adapter;
	List<EmbassyEntity> data;
	
	//Search Model
	RelativeLayout AL_rlTitle;
	SearchBarCustom searchbar;
	List<EmbassyEntity> data_search;
	/**
	 * True from a non-blank text change until the box is cleared.
	 */
	boolean brunning_search = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ahnrs_list);
		AL_tvMenutop = (TextView)findViewById(R.id.AL_tvMenutop);
		listview = (ListView)findViewById(R.id.AL_listview);
		searchbar = new SearchBarCustom(this, null);		
		searchbar.setOnTextChangedListener(new SearchBarCustom.SearchTextChanged() {		
			@Override
			public void onSearchTextChanged(String text) {
				// While this flag is set, a finished search replaces the shown list.
				brunning_search = true;
				// A new task starts on every text change; tasks already running are not cancelled.
				DoSearchAsynTask asyntask = new DoSearchAsynTask();
				asyntask.execute(text);
			}
			
			@Override
			public void onSearchTextBlank() {
				brunning_search = false;
					adapter.setData(data);
			}
		});
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		listview.addHeaderView(searchbar, null, true);
		
		AL_rlTitle = (RelativeLayout)findViewById(R.id.AL_rlTitle);
		AL_tvMenutop.setText(R.string.embassies);
		
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
		data = HanoiTravelActivity.myDBhelper.getListOfEmbassies();
		HanoiTravelActivity.myDBhelper.close();
		adapter = new EmbassyItemAdapter(this, data);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//Using for Tab Activity
				TabGroupActivity tabgroup = (TabGroupActivity) getParent();
				Intent intent = new Intent(getParent(), EmbassyDetailActivity.class);
				// position 0 is the search bar header; the row is taken from what the adapter shows
				EmbassyEntity entity = (EmbassyEntity)adapter.getItem(position-1);
				Bundle bundle = new Bundle();
			    // Passed as a Serializable under "embassy_object", the key the detail screen reads
			    // back.
			    bundle.putSerializable("embassy_object", entity);
			    intent.putExtras(bundle);
				tabgroup.startChildActivity("EmbassyDetailActivity", intent);
			}
		});
	}
	
	@Override
	protected void onPause() {
		searchbar.hideInputSoft();
		// Leaving the screen hides the soft keyboard and clears the adapter's cache.
		adapter.clearCache();
		super.onPause();
	}
	
	private class DoSearchAsynTask extends
	AsyncTask<String, Void, List<EmbassyEntity>> {
		@Override
		protected List<EmbassyEntity> doInBackground(String... params) {
			// A new list is built on each run, so a list already given to the adapter is not
			// changed by a later search.
			data_search =null;
			data_search = new ArrayList<EmbassyEntity>();
			for (EmbassyEntity item : data) {
				// Both sides are lowercased before contains, so the key "fra" matches "France" and
				// "FRA" matches it too.
				String name = item.getName().toLowerCase();
				String key = params[0].toString().toLowerCase();
				if (name.contains(key)) {
					data_search.add(item);
				}
			}
			return data_search;
		}

		@Override
		protected void onPostExecute(List<EmbassyEntity> result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so the adapter is only updated there. A search that ends after
			// the box was cleared is dropped.
			if(brunning_search)
				adapter.setData(result);
		}
	}
	

}
