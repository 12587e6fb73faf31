/*
 * Lists trains filtered by destination station and sitting type. Tapping a selector opens a
 * dialog, and the choice is stored in idTo or mySitting_type. searchTrains then reloads all trains
 * from the database and removes those failing the active filters before handing the list to the
 * adapter. Stations and sitting types are read once and cached together with their adapters. Each
 * database access opens a new helper in HanoiTravelActivity's shared static field and closes it
 * after the query.
 */
package peony.hanoitravel.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import peony.hanoitravel.adapter.PEONYDialogCategoryAdapter;
import peony.hanoitravel.adapter.item_train_list_adapter;
import peony.hanoitravel.adapter.item_transportation_station_adapter;
import peony.hanoitravel.customs.CustomDialog;
import peony.hanoitravel.db.CategoryEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.StationEntity;
import peony.hanoitravel.db.TrainEntity;

public class Train extends Activity {

	RelativeLayout rlSelectFrom, rlSelectTo, rlSelectType;
	TextView tvFrom, tvTo, tvType;
	ListView lvTrain;

	/**
	 * -1 means no station is chosen; an empty mySitting_type means no sitting-type filter.
	 */
	int idFrom = -1, idTo = -1;
	String mySitting_type = "";

	List<CategoryEntity> data_sittingtype;
	List<StationEntity> data_stations;
	List<TrainEntity> data_train, data_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train);

		rlSelectFrom = (RelativeLayout) findViewById(R.id.T_rlSelectFrom);
		rlSelectTo = (RelativeLayout) findViewById(R.id.T_rlSelectTo);
		rlSelectType = (RelativeLayout) findViewById(R.id.T_rlSelectType);

		tvFrom = (TextView) findViewById(R.id.T_tvFrom);
		tvTo = (TextView) findViewById(R.id.T_tvTo);
		tvType = (TextView) findViewById(R.id.T_tvType);
		lvTrain = (ListView) findViewById(R.id.T_listview);

		rlSelectFrom.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
			}
		});

		rlSelectTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDialogStations(false);
			}
		});

		rlSelectType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDialogSittingType();
			}
		});
	}

	item_train_list_adapter train_adapter;
	Stations stations;

	PEONYDialogCategoryAdapter sittingtype_adapter;
	item_transportation_station_adapter stations_adapter;

	private void searchTrains() {
		// The first search creates the adapter around the loaded list; later searches reuse that
		// adapter and only reload data_train.
		if (data_train == null) {
			getTrains();
			train_adapter = new item_train_list_adapter(this, data_train);
			lvTrain.setAdapter(train_adapter);
		} else {
			getTrains();
		}

		// list is data_train itself, so the removals below edit the freshly loaded list in place.
		// Because each search reloads first, filters from an earlier search do not pile up.
		List<TrainEntity> list = data_train;
		Iterator<TrainEntity> itr = list.iterator();

		//keep only trains going to the selected station
		if(idTo != -1){
			while(itr.hasNext()){
				TrainEntity entity = itr.next();
				if(entity.getTo_id() != idTo){
					itr.remove();
				}
			}
		}		

		itr = list.iterator();
		if(mySitting_type.trim().length() > 0){
			while(itr.hasNext()){
				TrainEntity entity = itr.next();
				// The train's type is trimmed and compared ignoring case, so " Hard " matches a
				// chosen "hard"; mySitting_type itself is compared untrimmed.
				if(!entity.getSitting_type().trim().equalsIgnoreCase(mySitting_type)){
					itr.remove();
				}
			}
		}

		train_adapter.setData(list);
	}

	/**
	 * type picks which end is set: true stores the origin in idFrom and tvFrom, false the
	 * destination in idTo and tvTo. Each pick reruns the search and closes the dialog.
	 */
	private void loadDialogStations(final boolean type) {
		// Stations are cached after the first load, so later dialogs skip the database and reuse
		// the same adapter.
		if (data_stations == null) {
			HanoiTravelActivity.myDBhelper = new DataBaseHelper(Train.this);
			data_stations = HanoiTravelActivity.myDBhelper.getStations();
			HanoiTravelActivity.myDBhelper.close();
			stations_adapter = new item_transportation_station_adapter(
					Train.this, data_stations);
		}

		// The dialog is built on the context stored in HanoiTravelActivity rather than on this
		// activity.
		final CustomDialog dialog = new CustomDialog(
				HanoiTravelActivity.context);
		dialog.setTitle("Select station: ");
		dialog.getListView().setAdapter(stations_adapter);
		dialog.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if(type) {
							idFrom = data_stations.get(position).getId();
							tvFrom.setText(data_stations.get(position).getName());
						}
						else{
							idTo = data_stations.get(position).getId();
							tvTo.setText(data_stations.get(position).getName());
						}
						searchTrains();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void loadDialogSittingType() {
		if (data_sittingtype == null) {
			HanoiTravelActivity.myDBhelper = new DataBaseHelper(Train.this);
			data_sittingtype = HanoiTravelActivity.myDBhelper.getSittingTypes();
			HanoiTravelActivity.myDBhelper.close();
			//add All
			CategoryEntity categoryall = new CategoryEntity();
			categoryall.setName("All");
			categoryall.setChecked(true);
			data_sittingtype.add(0, categoryall);

			sittingtype_adapter = new PEONYDialogCategoryAdapter(
					data_sittingtype, Train.this);

		}

		final CustomDialog dialog = new CustomDialog(
				HanoiTravelActivity.context);
		dialog.setTitle("Select sitting type: ");
		dialog.getListView().setAdapter(sittingtype_adapter);
		dialog.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 is "All" and clears the filter with an empty string; any
						// other position stores that entry's name for searchTrains to match.
						if(position == 0) {
							mySitting_type = "";
						} else {
							mySitting_type = data_sittingtype.get(position).getName();							
						}
						sittingtype_adapter.checkedPosition(position);
						// Choosing "All" sets the label to an empty string.
						tvType.setText(mySitting_type);
						searchTrains();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void getTrains() {
		// data_train is replaced by the new query result on every call.
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(Train.this);
		data_train = HanoiTravelActivity.myDBhelper.getTrains();
		HanoiTravelActivity.myDBhelper.close();
	}
}
