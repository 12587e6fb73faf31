/*
 * Shows a list of Hanoi guide items of one type, read through the SQLite helper, with a search bar
 * as the list header and, depending on the type, filter and sort buttons added to the title bar.
 * onCreate loads the full `data` for the intent's guide_type and company_id, points data_filter at
 * it and gives it to ahnrs_adapter. The filter dialog rebuilds data_filter from data, the sort
 * dialog reorders data_filter in place, and the search task scans data_filter. Each path ends with
 * ahnrs_adapter.setData, so the list shows whichever result was set last. Item clicks open a tour
 * or item detail as a child of the enclosing TabGroupActivity.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import peony.hanoitravel.adapter.AHNRSListItemAdapter;
import peony.hanoitravel.adapter.PEONYDialogCategoryAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.CustomDialog;
import peony.hanoitravel.customs.SearchBarCustom;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.AHNRSListItemEntity;
import peony.hanoitravel.db.CategoryEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyGlobal;

public class AHNRSList extends BasePeonyActivity {

	ListView listview;
	AHNRSListItemAdapter ahnrs_adapter;
	TextView AL_tvMenutop;
	RelativeLayout AL_rlTitle;
	ImageButton btnFilter; //get Filter
	ImageButton btnSort;   // get Sort(Sap xep)
	List<CategoryEntity> listcategory;
	PEONYDialogCategoryAdapter categoryadapter; //to call dialog_category, using for Filter
	PEONYDialogCategoryAdapter sort_adapter; //to call dialog_category to Sort
	Boolean bGetCategory = true; //to avoid reget data from SQLITE database
	/**
	 * Row index into categoryadapter; 0 is the "All" row that initDialogFilter_by_Category inserts
	 * at the head of the category list.
	 */
	int category_position_checking = 0; //index to save the checking select item Filter
	int sort_position_checking = 0; //index to save the checking select item Sort
	Boolean bGenListSort = true; //to avoid re-generate the list sort for sort_adapter.
	SearchBarCustom searchbar;
	/**
	 * True while the search box holds text; onPostExecute checks it so a task that finishes after
	 * the box was cleared does not replace the restored list.
	 */
	Boolean brunning_search = false;
	/**
	 * Full list for this screen, loaded once in onCreate; every category filter starts again from
	 * it.
	 */
	List<AHNRSListItemEntity> data;
	List<AHNRSListItemEntity> data_filter; //store the data, that will be displayed to user with Sort, Filter and Search.
	List<AHNRSListItemEntity> data_search;
	int guide_type; //to save the type_guide, using for populating data, select category on Filter.
	/**
	 * Stays -1 when the intent carries no company_id; the value is passed as-is to
	 * getListItemAHNRS.
	 */
	int company_id = -1;
	String company_name = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ahnrs_list);
		
		AL_tvMenutop = (TextView)findViewById(R.id.AL_tvMenutop);
		AL_tvMenutop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Scrolls back to the position and offset recorded in onCreate right after the
				// adapter was set.
				listview.setSelectionFromTop(index, top);
				
			}
		});
		listview = (ListView)findViewById(R.id.AL_listview);
		// Because the search bar is added as a header view, list positions are one higher than
		// adapter indexes.
		searchbar = new SearchBarCustom(this, null);
		searchbar.setOnTextChangedListener(new SearchBarCustom.SearchTextChanged() {
			
			@Override
			public void onSearchTextChanged(String text) {
				// Every text change starts a new task. Each finished task replaces the adapter
				// data, unless the box was cleared meanwhile.
				brunning_search = true;
				new DoSearchAsynTask().execute(text);
				
			}
			
			@Override
			public void onSearchTextBlank() {
				// Clearing the box restores the filtered and sorted list, not the full data.
				brunning_search = false;
				ahnrs_adapter.setData(data_filter);
				
			}
		});
		listview.addHeaderView(searchbar, null, true);
		
		
		AL_rlTitle = (RelativeLayout)findViewById(R.id.AL_rlTitle);
		Intent intent = getIntent();
		// When the intent has no guide_type (-1), nothing below runs: no data is loaded, no
		// buttons are added and no item click is handled.
		guide_type = intent.getIntExtra("guide_type", -1);
		company_id = intent.getIntExtra("company_id", -1);
		if(guide_type != -1){
			// The helper lives in a static field of HanoiTravelActivity; every query site in this
			// class opens a new one and closes it right after reading.
			HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
			data = HanoiTravelActivity.myDBhelper.getListItemAHNRS(guide_type, company_id);
			
			HanoiTravelActivity.myDBhelper.close();
			//sort data only with ATTRACTION(0), HOTEL(1)
			if(guide_type == 0 || guide_type ==1){
				// This initial order matches the "Ranking Descending" row that the sort dialog
				// shows as checked at first.
				Collections.sort(data, AHNRSListItemEntity.AHNRSComparatorRankingDESC);
			}
			data_filter = new ArrayList<AHNRSListItemEntity>();
			// From here data_filter and data are the same list, so while no category filter is
			// active, an in-place sort of data_filter also reorders data.
			data_filter = data;
			
			ahnrs_adapter = new AHNRSListItemAdapter(this, data_filter);
			listview.setAdapter(ahnrs_adapter);
			
			index = listview.getFirstVisiblePosition();
			View v = listview.getChildAt(0);
			// When the list has no child view yet, getChildAt returns null and the offset falls
			// back to 0.
			top = (v == null) ? 0 : v.getTop();
			
			// Dish and tour get a title only. Any other value, such as 6 or 7, sets no title and
			// adds no buttons.
			switch (guide_type) {
				case 0://attraction
					initViewAttraction();
					break;
				case 1://hotel
					initViewHotel();
					break;
				case 2://restaurant
					initViewRestaurant();
					break;
				case 3://dish
					initViewDish();
					break;
				case 4://nightlife
					initViewNightlife();
					break;
				case 5://shopping
					initViewShopping();
					break;
				case 8://tour
					company_name = intent.getStringExtra("company_name");
					initViewTour();
					break;
				default:
					
					break;
			}
			
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					// position - 1 skips the search bar header
					if(guide_type == 8){
						// The parent activity must be a TabGroupActivity; the detail screen is
						// pushed as its child under the given tag.
						TabGroupActivity tabgroup = (TabGroupActivity)AHNRSList.this.getParent();
						Intent intent = new Intent( AHNRSList.this.getParent(), TourDetail.class);
						intent.putExtra("company_name", company_name);
						// The item is taken from the adapter, not from data, so after a search,
						// filter or sort the id belongs to the row that was tapped.
						intent.putExtra("tour_id", ((AHNRSListItemEntity) ahnrs_adapter.getItem(position-1)).getId());
						tabgroup.startChildActivity("TourDetail", intent);
					}
					else {
						TabGroupActivity tabgroup = (TabGroupActivity)AHNRSList.this.getParent();
						Intent intent = new Intent( AHNRSList.this.getParent(), AHNRSDetail.class);
						intent.putExtra("guide_type", guide_type);
						intent.putExtra("ahnrs_id", ((AHNRSListItemEntity) ahnrs_adapter.getItem(position-1)).getId());
						tabgroup.startChildActivity("AHNRSDetail", intent);
					}
					
				}
			});
			
		}
	
	}
	
	
	//###################add the button_filter to the titlebar..............
	 private void init_btnFilter(){
		 btnFilter = new ImageButton(this);
		 
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PeonyGlobal.getDP(42), PeonyGlobal.getDP(42));
		 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		 params.addRule(RelativeLayout.CENTER_VERTICAL);
		 params.setMargins(0, 0, PeonyGlobal.getDP(8), 0);
		 btnFilter.setLayoutParams(params);
		 btnFilter.setImageResource(R.drawable.filter_icon);
		 btnFilter.setBackgroundResource(R.drawable.button_background);
		 btnFilter.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 // Id 1 lets init_btnSort_nearFilter place the sort button LEFT_OF this one.
		 btnFilter.setId(1);
		 int padding = PeonyGlobal.getDP(3);
		 
		 btnFilter.setPadding(padding, padding, padding, padding);
		 AL_rlTitle.addView(btnFilter);
	 }
	// //###################add the button_sort to the titlebar..............
	 private void init_btnSort_nearFilter(){
		 btnSort = new ImageButton(this);
		 
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PeonyGlobal.getDP(42), PeonyGlobal.getDP(42));
		 params.addRule(RelativeLayout.CENTER_VERTICAL);
		 // btnFilter must already exist, so init_btnFilter has to be called first.
		 params.addRule(RelativeLayout.LEFT_OF, btnFilter.getId());
		 
		 params.setMargins(0, 0, PeonyGlobal.getDP(15), 0);
		 btnSort.setLayoutParams(params);
		 btnSort.setImageResource(R.drawable.sort_icon);
		 btnSort.setBackgroundResource(R.drawable.button_background);
		 btnSort.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 
		 
		 int padding = PeonyGlobal.getDP(3);
		 
		 btnSort.setPadding(padding, padding, padding, padding);
		 AL_rlTitle.addView(btnSort);
	 }
	 private void init_btnSort_single(){
		 
		 btnSort = new ImageButton(this);
		 
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PeonyGlobal.getDP(42), PeonyGlobal.getDP(42));
		 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		 params.addRule(RelativeLayout.CENTER_VERTICAL);
		 params.setMargins(0, 0, PeonyGlobal.getDP(8), 0);
		 btnSort.setLayoutParams(params);
		 btnSort.setImageResource(R.drawable.sort_icon);
		 btnSort.setBackgroundResource(R.drawable.button_background);
		 btnSort.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 btnSort.setId(1);
		 int padding = PeonyGlobal.getDP(3);
		 
		 btnSort.setPadding(padding, padding, padding, padding);
		 AL_rlTitle.addView(btnSort);
	 }
	//####################### ATTRACTION......................
	 private void initViewAttraction(){
		 
		AL_tvMenutop.setText(R.string.attraction);
		
		 
		 init_btnFilter();
		 btnFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The argument selects which category set is loaded and, for 2, whether items are
				// matched by cuisine.
				initDialogFilter_by_Category(0);
			}
		});
		 
		init_btnSort_nearFilter();
		btnSort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initDialogSort(0);
			}
		});
		 
		
	 }
	 
	 //######################  HOTEL ##########################
	 
	 private void initViewHotel(){
			
		 	AL_tvMenutop.setText(R.string.hotel);		
		 	
			init_btnSort_single();
			btnSort.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					initDialogSort(1);
				}
			});
			
			
		 }
		
		
	 //##################### NIGHTLIFE ##################
	 private void initViewNightlife(){
		 AL_tvMenutop.setText(R.string.nightlife);
		   
		 init_btnFilter();
		 btnFilter.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				initDialogFilter_by_Category(4);
			}
		});

	 }
	 
	 //##################### RESTAURANT ##################
	 private void initViewRestaurant(){
		 AL_tvMenutop.setText(R.string.restaurant);
		   
		 init_btnFilter();		 
		 btnFilter.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				initDialogFilter_by_Category(2);
			}
		});

	 }
	 
	//#####################  SHOPPING  #########################
	 private void initViewShopping(){
		 AL_tvMenutop.setText(R.string.shopping);
		 init_btnFilter();
		
		 btnFilter.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				initDialogFilter_by_Category(5);
			}
		});

	}
	 
	//#####################  DISH  #########################
	 private void initViewDish(){
		 AL_tvMenutop.setText(R.string.dish);
		
	 }
	//####################### TOUR ###########################
	 private void initViewTour(){
		 AL_tvMenutop.setText(company_name);
		 
		
	}
	 //######################### DIALOG to Filter by CATEGORY ####################
	 int index, top;
	 
	 /**
	  * The parameter shadows the field of the same name.
	  */
	 private void initDialogFilter_by_Category(int guide_type){
		
		 // Categories are loaded and wrapped only on the first open. Later opens reuse
		 // categoryadapter and its checked flags, so the dialog shows the previous choice.
		 if (bGetCategory){			
				//if the data was not fetched then run code to fetch records.
			 HanoiTravelActivity.myDBhelper = new DataBaseHelper(AHNRSList.this);
			 switch (guide_type) {
			 case 0://attraction
				 	listcategory = HanoiTravelActivity.myDBhelper.getListCategorybyTypeGuide(guide_type);
					break;
			 case 2://restaurant
				 	listcategory = HanoiTravelActivity.myDBhelper.getListCategorybyTypeGuide(guide_type);
					break;
				case 4://nightlife
					listcategory = HanoiTravelActivity.myDBhelper.getListCategorybyTypeGuide(guide_type);
					break;
				case 5://shopping
					listcategory = HanoiTravelActivity.myDBhelper.getListCategorybyTypeGuide(guide_type);
					break;
				
				default:
					
					break;
			 }
			HanoiTravelActivity.myDBhelper.close();
			//add item "All" to the first of list_category
			CategoryEntity all = new CategoryEntity();
			all.setId(-1);
			all.setName("All");
			all.setChecked(true);
			listcategory.add(0, all);
			
			// now bGetCategory sat to false to don't re-get the category	
			bGetCategory = false;	
			categoryadapter = new PEONYDialogCategoryAdapter(listcategory, this);
			// Only the local reference is dropped; categoryadapter still holds the list.
			listcategory =null;
		} 
		 
		 final CustomDialog dialog = new CustomDialog(HanoiTravelActivity.context);
		 dialog.getListView().setAdapter(categoryadapter); //set data for listview 
		 dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Tapping the row that is already checked only closes the dialog.
				if(position == category_position_checking ){
					dialog.dismiss();
				}
				else {
					//set the item on index category_position_checking to false
					((CategoryEntity)categoryadapter.getItem(category_position_checking)).setChecked(false);
					//set the item on index position to true
					((CategoryEntity)categoryadapter.getItem(position)).setChecked(true);
					//update the items's info to the listview,
					
					categoryadapter.notifyDataSetChanged();
					//save the position by index new position on values category_position_checking
					category_position_checking = position;
					String category_name = ((CategoryEntity)categoryadapter.getItem(position)).getName();
					if(category_name == "All"){
						// "All" shows the full data list again, in whatever order data currently
						// has.
						data_filter = data;
						ahnrs_adapter.setData(data_filter);
					}				
					else {
						
						data_filter = null;
						// A new list is built so that filtering never removes items from data. The
						// result keeps data's order. For example, data [A(X), B(Y), C(X)] filtered
						// by X gives [A, C], even if an earlier sort had ordered data_filter
						// differently.
						data_filter = new ArrayList<AHNRSListItemEntity>();
						
						// Restaurants match on cuisine and the other types on category, both with
						// exact, case-sensitive equals against the row name.
						if(guide_type == 2){//restaurant and to fetch by cusine_type
							for (AHNRSListItemEntity item : data) {
								if(item.getCuisine().equals(category_name)){
									data_filter.add(item);
								}
							}							
						}
						else {
							for (AHNRSListItemEntity item : data) {
								if(item.getCategory().equals(category_name)){
									data_filter.add(item);
								}
							}
						}
						
						// This replaces any search result on screen, even if the search box still
						// holds text.
						ahnrs_adapter.setData(data_filter);
					}
					dialog.dismiss();
				}
			}
		});
		 dialog.show();
	 }
	 //######################### DIALOG to Sort by something ####################
	 private void initDialogSort(int guide_type){

		 
		 // The four sort names are chosen from the guide_type of the first call and kept for the
		 // life of the activity.
		 if(bGenListSort ){//the list_sort is generate only once.
			 List<CategoryEntity> list_sort = new ArrayList<CategoryEntity>();
				
				String[] sortname = null;
					
				switch (guide_type) {
					case 0://attraction
						 sortname = new String [] {"Ranking Descending", "Ranking Ascending", 
								"Name Descending", "Name Ascending" };
						break;
					case 1://hotel
						 sortname = new String [] {"Ranking Descending", "Ranking Ascending", 
									"Price Descending", "Price Ascending" };
						break;
					default:
						
						break;
				}
				for (int i = 0; i < 4; i++) {
					CategoryEntity item = new CategoryEntity();
					item.setId(i);
					item.setName(sortname[i]);
					list_sort.add(item);
				}
				// Row 0, "Ranking Descending", starts checked, matching the order applied in
				// onCreate.
				list_sort.get(0).setChecked(true);//at the first time, the list sort have the first-value checked
				sort_adapter= new PEONYDialogCategoryAdapter(list_sort, this);
				bGenListSort = false;
		 } 
		
		 final CustomDialog dialog = new CustomDialog(HanoiTravelActivity.context);
		 dialog.setTitle("Sort by: ");
		 
		 dialog.getListView().setAdapter(sort_adapter); //set data for listview 
		 dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if(position == sort_position_checking){
					dialog.dismiss();
				}
				else{				
					//set the item on index sort_position_checking to false
					((CategoryEntity)sort_adapter.getItem(sort_position_checking)).setChecked(false);
					//set the item on index position to true
					((CategoryEntity)sort_adapter.getItem(position)).setChecked(true);
					//update the items's info to the listview,
					
					sort_adapter.notifyDataSetChanged();
					//save the position by index new position on values sort_position_checking
					sort_position_checking = position;
					String sort_name = ((CategoryEntity)sort_adapter.getItem(position)).getName();
					// Rows are matched by their label, so these strings must stay identical to the
					// names set when the list is built.
					if(sort_name.equalsIgnoreCase("Ranking Descending")){
						// Each branch sorts data_filter in place. When no category filter is
						// active, this also reorders data.
						Collections.sort(data_filter, AHNRSListItemEntity.AHNRSComparatorRankingDESC);
						ahnrs_adapter.setData(data_filter);
					}
					else if(sort_name.equalsIgnoreCase("Ranking Ascending")){
						Collections.sort(data_filter, AHNRSListItemEntity.AHNRSComparatorRankingASC);
						ahnrs_adapter.setData(data_filter);
					}
					else if(sort_name.equalsIgnoreCase("Name Descending")){
						// "Name Descending" uses the entity's own natural ordering instead of a
						// named comparator.
						Collections.sort(data_filter);
						ahnrs_adapter.setData(data_filter);
					}
					else if(sort_name.equalsIgnoreCase("Name Ascending")){
						Collections.sort(data_filter, AHNRSListItemEntity.AHNRSComparatorNameASC);
						ahnrs_adapter.setData(data_filter);
					}
					else if(sort_name.equalsIgnoreCase("Price Descending")){
						Collections.sort(data_filter, AHNRSListItemEntity.AHNRSComparatorPriceDESC);
						ahnrs_adapter.setData(data_filter);
					}
					else if(sort_name.equalsIgnoreCase("Price Ascending")){
						Collections.sort(data_filter, AHNRSListItemEntity.AHNRSComparatorPriceASC);
						ahnrs_adapter.setData(data_filter);
					}				
					
					dialog.dismiss();
				}
			}
		});
		 dialog.show();
	 }
	 
	 
	 /**
	  * Filters data_filter by name off the UI thread and hands the matches to the adapter when
	  * done.
	  */
	 private class DoSearchAsynTask extends AsyncTask<String, Void, List<AHNRSListItemEntity>>{

		 
		@Override
		protected List<AHNRSListItemEntity> doInBackground(String... params) {
			data_search = null;
			// Each run starts a fresh list in the shared data_search field before scanning.
			data_search = new ArrayList<AHNRSListItemEntity>();
			for (AHNRSListItemEntity item : data_filter) {
				String name = item.getName().toUpperCase();
				// Both sides are upper-cased, so "kiem" matches "Hoan Kiem Lake".
				String text = params[0].toString().toUpperCase();
				//case-insensitive match anywhere in the name
				if( name.contains(text)){
					data_search.add(item);
				}
			}
			return data_search;
		}
		
		@Override
		protected void onPostExecute(List<AHNRSListItemEntity> result) {
			super.onPostExecute(result);
			
			// Runs on the UI thread. Tasks are never cancelled, so whichever finishes last decides
			// what is shown, while the search box holds text.
			if(brunning_search)
				ahnrs_adapter.setData(result);
			
		}
	 }
	
	
	 @Override
	protected void onDestroy() {
		 // Releases the adapter's cache and drops the two dialog adapters before the activity is
		 // torn down.
		 ahnrs_adapter.clearCache();
		 categoryadapter = null;
		 sort_adapter = null;
		 
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		ahnrs_adapter.clearCache();
		// Hides the soft keyboard that the search bar may have opened before the activity leaves
		// the screen.
		searchbar.hideInputSoft();
		super.onPause();
		 
	}
}
