/*
 * Shows a searchable list of police or health-care entries, chosen by the "type_of_view" intent
 * extra and read once from the database. Each change to the header search bar's text restarts a
 * one-second Timer. When the timer fires, CustomTimerTask posts a message to CustomHandler, which
 * filters the entries against a precomputed list of normalized names and hands the matches to the
 * adapter. brunning_search records whether the filtered list is showing, and onItemClick uses it
 * to pick the entry, which it passes to the route screen through the parent tab group.
 */
package peony.hanoitravel.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import peony.hanoitravel.adapter.PoliceHealthItemAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.SearchBarCustom;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.PoliceHealthEntity;
import peony.hanoitravel.global.PeonyAction;

public class PoliceHealthActivity extends BasePeonyActivity {
	TextView AL_tvMenutop;
	ListView listview;
	PoliceHealthItemAdapter adapter;
	RelativeLayout AL_rlTitle;
	SearchBarCustom searchbar;
	
	List<PoliceHealthEntity> data;
	/**
	 * Parallel to data: index i holds the lower-cased, replaceUnicode-normalized name of
	 * data.get(i), built once so each search does not re-normalize every entry.
	 */
	List<String> listname;
	int viewType;
	/**
	 * True once a non-blank search has been applied and false after the text is cleared;
	 * onItemClick uses it to choose between data_search and data.
	 */
	boolean brunning_search = false;
	int isearch = 0;
	String textsearch;
	List<PoliceHealthEntity> data_search;
	CustomHandler myHandler;
	/**
	 * A new Timer is made for each text change and the previous one is cancelled, dropping its
	 * pending task, so only text left unchanged for one second is searched: typing "ho" then "hos"
	 * within a second runs a single search for "hos".
	 */
	Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ahnrs_list);
		
		AL_tvMenutop=(TextView)findViewById(R.id.AL_tvMenutop);
		listview=(ListView)findViewById(R.id.AL_listview);
		
		searchbar = new SearchBarCustom(this, null);
		searchbar.setOnTextChangedListener(new SearchBarCustom.SearchTextChanged() {
			@Override
			public void onSearchTextChanged(String text) {
				textsearch = text;
				if(myHandler==null){
					myHandler = new CustomHandler();
				}
				if(timer != null)
					timer.cancel();
				timer = new Timer();
				timer.schedule(new CustomTimerTask(), 1000);
			}

			@Override
			public void onSearchTextBlank() {
				brunning_search = false;
				// A search still waiting on the timer finds no text and leaves the full list.
				textsearch = "";
				adapter.setData(data);
			}
		});
		listview.addHeaderView(searchbar, null, true);
		
		AL_rlTitle=(RelativeLayout)findViewById(R.id.AL_rlTitle);
		// Callers must pass 0 or 1, because data is assigned only for those values and is read
		// without a check below; -1 is the default when the extra is missing.
		viewType=getIntent().getIntExtra("type_of_view",-1);
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
		
		// 0 = police, 1 = health care
		if(viewType==0){
			AL_tvMenutop.setText(R.string.police);
			data=HanoiTravelActivity.myDBhelper.getListOfPolices();
		}
		else if(viewType==1){
			AL_tvMenutop.setText(R.string.health_care);
			data=HanoiTravelActivity.myDBhelper.getListOfHealthcares();
		}
		
		// The helper is closed right after the query, and the entities stay in memory for the rest
		// of the activity.
		HanoiTravelActivity.myDBhelper.close();
		
		adapter=new PoliceHealthItemAdapter(this, data, viewType);
		listview.setAdapter(adapter);
		
		listname = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			String tempname = data.get(i).getName().toLowerCase();
			// The query gets the same lower-casing and replaceUnicode treatment in the handler, so
			// both sides of the contains check are in the same form.
			tempname = PeonyAction.replaceUnicode(tempname);
			listname.add(tempname);
		}
	}
	
	/**
	 * position indexes whichever list the adapter was last given, which brunning_search tracks.
	 */
	public void onItemClick(int position) {
		PoliceHealthEntity entity=null;
		if(brunning_search){
			entity=data_search.get(position);
		} else{
			entity=data.get(position);
		}
		
		// The activity must be hosted in a TabGroupActivity, and the route screen is started as
		// that group's child rather than as a new top-level activity.
		TabGroupActivity tabgroup = (TabGroupActivity) getParent();
		Intent intent = new Intent(getParent(), PEONYRoute.class);
		intent.putExtra("route_type", "policehealth");
		Bundle bundle = new Bundle();
		bundle.putSerializable("policehealth_object", entity);
		intent.putExtras(bundle);
		tabgroup.startChildActivity("PEONYRoute", intent);
	}
	
	@Override
	protected void onDestroy() {
		adapter.clearCache();
		super.onDestroy();
	}
	
	public void OnClickPhoneCall(String telephoneNumber) {
		PeonyAction.Call(PoliceHealthActivity.this, telephoneNumber);
	}
	
	@Override
	protected void onPause() {
		// Cancelling here drops a search that has not fired yet; timer stays non-null, and the
		// next text change replaces it.
		if(timer != null)
			timer.cancel();
		searchbar.hideInputSoft();
		super.onPause();
	}
	
	/**
	 * 
	 * @ClassName: CustomTimerTask
	 * @Description: Xu ly su kien khi thoi gian sau khi thay doi chuc nang search la hoan toan dung lai
	 *
	 */
	class CustomTimerTask extends TimerTask{
		@Override
		public void run() {
			// run executes on the Timer's own thread, so the filtering and adapter update are
			// handed to the handler's thread instead of being done here.
			myHandler.sendEmptyMessage(0);
		}
	}
	/**
	 * 
	 * @ClassName: CustomHandler
	 * @Description: Su dung de search du lieu sau khi da dung chuc nang search
	 *
	 */
	@SuppressLint("HandlerLeak")
	class CustomHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(data_search==null)
				data_search=new ArrayList<PoliceHealthEntity>();
			// Whitespace-only text changes nothing: the current list and brunning_search stay as
			// they were.
			if (textsearch.trim().length() > 0) {
				// Gan trang thai cua search la true
				brunning_search = true;
				if (data_search != null) {
					data_search.clear();
				}
				// Indices line up because listname was built from data in the same order. For
				// example, the query "Ho" becomes "ho", and each entry whose normalized name
				// contains "ho" is kept in its original order.
				for (int i = 0; i < data.size(); i++) {
					String name = listname.get(i);
					String temp = textsearch.toLowerCase();
					temp = PeonyAction.replaceUnicode(temp);
					if(name.contains(temp)){
						data_search.add(data.get(i));
					}
				}
				// su dung lai chuc nang cua adapter de cap nhap lai data cho listview
				adapter.setData(data_search);
			}
		}
	}
	
	private class DoSearchAsynTask extends AsyncTask<String, Void, List<PoliceHealthEntity>>
	{
		@Override
		protected List<PoliceHealthEntity> doInBackground(String... params) {
			data_search=null;
			data_search=new ArrayList<PoliceHealthEntity>();
			
			for (PoliceHealthEntity item : data) {
				if(item.getName().toLowerCase().contains(params[0].toString().toLowerCase()))
					data_search.add(item);
			}
			
			return data_search;
		}
		
		@Override
		protected void onPostExecute(List<PoliceHealthEntity> result) {
			super.onPostExecute(result);
			adapter.setData(result);
		}
	}
	
}
