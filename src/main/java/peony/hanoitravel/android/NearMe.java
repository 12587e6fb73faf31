/*
 * Finds guide places within a chosen radius of the user's position and shows them as pins on a map
 * and as rows in a searchable list, with a ViewFlipper switching between the two views. MyLocation
 * reports each fix to gotLocation, which stores current_point, redraws the current-location marker
 * and, on the first fix only, starts LoadDataNearMeAsyncTask. That task reads every guide type
 * from the database off the UI thread and keeps the entries within distanceNearme. It pushes each
 * non-empty batch to the map as it arrives and appends it to listNearMe, and its completion hands
 * the list to the list adapter. Refresh, the settings dialog and both filter dialogs rebuild the
 * map by clearing mapOverlays, re-adding the current marker, then adding place pins. They rely on
 * mapControl and mapOverlays, which are assigned only in gotLocation.
 */
package peony.hanoitravel.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import peony.hanoitravel.adapter.PEONYDialogCategoryAdapter;
import peony.hanoitravel.adapter.item_nearme_adapter;
import peony.hanoitravel.customs.CustomDialog;
import peony.hanoitravel.customs.DialogConfirm;
import peony.hanoitravel.customs.DialogProgressCustom;
import peony.hanoitravel.customs.DialogSettingNearMe;
import peony.hanoitravel.customs.SearchBarCustom;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.CategoryEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.NearMeEntity;
import peony.hanoitravel.global.PeonyGlobal;
import peony.hanoitravel.maps.CustomItemizedOverlay;
import peony.hanoitravel.maps.CustomOverlayItem;
import peony.hanoitravel.maps.DistanceAlgorithm;
import peony.hanoitravel.maps.MyLocation;
import peony.hanoitravel.maps.OnSingleTapListener;
import peony.hanoitravel.maps.SimpleItemizedOverlay;
import peony.hanoitravel.maps.TapControlledMapView;

public class NearMe extends MapActivity {
	/**
	 * Static handle set to this in onCreate, so other classes can reach the running screen.
	 */
	public static Context context;
	Button btnDone;
	MyLocation myLocation;
	MyLocation.LocationResult locationResult;
	private MapController mapControl;
	List<Overlay> mapOverlays;
	/**
	 * Latest fix in microdegrees (degrees times 1E6, as GeoPoint ints), replaced on every location
	 * callback.
	 */
	GeoPoint current_point;
	/**
	 * Rebuilt on every showCurrentLocation call; it holds exactly one item, the current position.
	 */
	SimpleItemizedOverlay itemizedOverlayCurrent;
	/**
	 * Points only at the overlay made by the latest ShowListLocationToMap call; overlays from
	 * earlier calls stay in mapOverlays until it is cleared.
	 */
	CustomItemizedOverlay<CustomOverlayItem> itemizedOverlayPlace;
	// TNL = TAB NEAR ME LIST
	// TNM = TAB NEAR ME MAP
	ImageButton TNL_btnViewMap, TNM_btnViewList, TNM_btnFilter, TNL_btnFilter,
			ibRefresh, ibSetting, ibGotoCurrentLocation;
	ViewFlipper vfContent, vfSetting;
	ListView lvListview;
	List<CategoryEntity> listcategorynearme;
	PEONYDialogCategoryAdapter categoryadapter;
	/**
	 * listNearMe holds every place found, listNearMeFilter the chosen category (the same list
	 * object when "All" is chosen), and listNearMeSearch the subset of listNearMeFilter matching
	 * the search text.
	 */
	List<NearMeEntity> listNearMe, listNearMeFilter, listNearMeSearch;
	item_nearme_adapter nearme_adapter;
	SearchBarCustom searchbar;
	DialogSettingNearMe dlgSetting;
	CustomDialog dlgFilter;
	/**
	 * Parallel to listNearMeString: index i pairs a name with a type id, e.g. index 3 gives
	 * "Nightlife" with id 4; only these ids are queried.
	 */
	int[] NearMetypes = { 0, 1, 2, 4, 5 };
	String[] listNearMeString = { "Attraction", "Hotel", "Restaurant",
			"Nightlife", "Shopping" };
	TapControlledMapView mapView;
	/**
	 * Search radius compared against the value DistanceAlgorithm returns; places farther than this
	 * are dropped.
	 */
	Float distanceNearme = 3.0f;// 3km
	Drawable icon_current_location, icon_place;
	Boolean isSatellite = false;
	/**
	 * bshowplace makes the place load run on the first fix only; bshowcurrent tells
	 * showCurrentLocation that an earlier marker overlay exists to remove.
	 */
	boolean bshowplace = false, bshowcurrent = false;
	/**
	 * -1 is the id given to the "All" entry in initCategoryNearMe.
	 */
	int idfilter = -1;// all
	/**
	 * Set when the user confirms the no-provider prompt; onResume then asks for a location once
	 * more and clears it.
	 */
	boolean bOpenLocation = false; 
	
	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn, which MapActivity requires subclasses to report.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_nearme);
		context = this;
		// find view
		vfContent = (ViewFlipper) findViewById(R.id.TN_vfContent);
		TNL_btnViewMap = (ImageButton) findViewById(R.id.TNL_btnViewMap);
		TNM_btnViewList = (ImageButton) findViewById(R.id.TNM_btnViewList);
		TNM_btnFilter = (ImageButton) findViewById(R.id.TNM_btnFilter);
		TNL_btnFilter = (ImageButton) findViewById(R.id.TNL_btnFilter);
		ibRefresh = (ImageButton) findViewById(R.id.TNM_btnRefresh);
		ibSetting = (ImageButton) findViewById(R.id.TNM_ibSetting);
		ibGotoCurrentLocation = (ImageButton) findViewById(R.id.TNM_ibGotoCurrentLocation);
		lvListview = (ListView) findViewById(R.id.TNL_listview);
		// Built in code rather than inflated, and placed in the list as a header row further down.
		searchbar = new SearchBarCustom(this, null);
		searchbar
				.setOnTextChangedListener(new SearchBarCustom.SearchTextChanged() {
					@Override
					public void onSearchTextChanged(String text) {
						// Case-insensitive substring match over the current category list, e.g.
						// text "Lake" becomes "lake" and matches "West Lake Hotel".
						listNearMeSearch = null;
						listNearMeSearch = new ArrayList<NearMeEntity>();
						for (NearMeEntity item : listNearMeFilter) {
							String name = item.getName().toLowerCase();
							text = text.toLowerCase();
							if (name.contains(text)) {//tim tat ca ten co chua chuoi search
								listNearMeSearch.add(item);
							}
						}
						nearme_adapter.setData(listNearMeSearch);
					}

					@Override
					public void onSearchTextBlank() {
						// An empty search restores the whole category list rather than listNearMe,
						// so the category filter survives.
						nearme_adapter.setData(listNearMeFilter);
					}
				});
		// add header searchbar then add nearme adapter
		lvListview.addHeaderView(searchbar, null, true);
		// lisen click listview
		lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {//vi add them 1 item header_view nen o day can tru di 1 de lay dung vi tri item
				// Undo the header offset: tapping the third row (position 3) reads adapter index
				// 2.
				gotoAHNRSDetail(nearme_adapter.getGuideType(position - 1),
						(int) nearme_adapter.getItemId(position - 1));
			}
		});

		ibRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshNearme();
			}
		});
		// xu ly nhung su kien cua cac button
		TNL_btnViewMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Search text and keyboard are cleared before flipping to the map view.
				searchbar.clearSearch();// xoa noi dung tim kiem
				searchbar.hideInputSoft();// an ban phim
				vfContent.setAnimation(AnimationUtils.loadAnimation(v
						.getContext(), R.anim.zoom_enter));
				vfContent.showNext();
			}
		});
		TNM_btnViewList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				vfContent.setAnimation(AnimationUtils.loadAnimation(v
						.getContext(), R.anim.fade));
				vfContent.showPrevious();
			}
		});
		mapView = (TapControlledMapView) this.findViewById(R.id.TNM_mapView);
		// Seed the setting from the map's current mode so the settings dialog opens showing it.
		isSatellite = mapView.isSatellite();

		mapView.setOnSingleTapListener(new OnSingleTapListener() {
			@Override
			public boolean onSingleTap(MotionEvent e) {
				// Returns true, consuming the tap, only when both overlays exist; otherwise the
				// map handles the tap normally.
				boolean isTap = false;
				if (itemizedOverlayCurrent != null
						&& itemizedOverlayPlace != null) {// an cac balloon
															// khi onsingletap
															// vao 1 diem tren
															// mapview
					itemizedOverlayCurrent.hideAllBalloons();
					itemizedOverlayPlace.hideAllBalloons();
					isTap = true;
				}
				return isTap;
			}
		});
		ibGotoCurrentLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mapControl.animateTo(current_point);
				// The current overlay holds one item at index 0, so tapping it opens the balloon
				// on the user's position.
				itemizedOverlayCurrent.onTap(0);// hien thi balon tai diem vi
												// tri hien tai
			}
		});
		ibSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog starts from the current mode and radius and reports the chosen values
				// through onDoneDialog.
				dlgSetting = new DialogSettingNearMe(HanoiTravelActivity.context,
						isSatellite, distanceNearme);
				dlgSetting
						.setOnDoneDialog(new DialogSettingNearMe.onDoneDialogSettingNearMeClick() {
							@Override
							public void onDoneDialog(float _distance,
									Boolean _isSatellite) {
								// change mode map: satellite or road
								if (isSatellite != _isSatellite) {
									isSatellite = _isSatellite;
									mapView.setSatellite(isSatellite);
								}
								// change distance
								if (distanceNearme != _distance) {
									distanceNearme = _distance;
									// phai chay lai cau lenh tim kiem lai cac
									// dia diem gan nhat xung quanh vi tri hien
									// tai
									if (itemizedOverlayCurrent != null
											&& itemizedOverlayPlace != null) {// an
																				// cac
																				// balloon
																				// khi
																				// onsingletap
																				// vao
																				// 1
																				// diem
																				// tren
																				// mapview
										itemizedOverlayCurrent.hideAllBalloons();
										itemizedOverlayPlace.hideAllBalloons();
									}
									mapOverlays.clear();
									showCurrentLocation();// khong hide current
															// location nua
									listNearMe = new ArrayList<NearMeEntity>();
									(new LoadDataNearMeAsyncTask())
											.execute(listNearMe);
								}
								// Redraw for either change, then close the dialog.
								mapView.invalidate();
								dlgSetting.dismiss();
							}
						});
				dlgSetting.show();
			}
		});
		// ViewFlipper
		btnDone = (Button) findViewById(R.id.TN_btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vfSetting
						.setAnimation(AnimationUtils.loadAnimation(v
								.getContext(), R.anim.slide_right));
				vfSetting.showPrevious();
			}
		});

		// Allocate a new MyLocation object
		locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				// lay diem vi tri hien tai lenh dai va vi do
				current_point = new GeoPoint((int) (location.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6));
				// The map controller and overlay list are first assigned here, so every redraw
				// path depends on a fix having arrived.
				mapControl = mapView.getController();
				mapOverlays = mapView.getOverlays();
				// The marker is redrawn on every fix, so it follows the user while places load
				// only once.
				showCurrentLocation();
				if (bshowplace == false) {
					// doi tuong listnearme de chua toan
					// bo cac dia diem gan nhat.
					if (listNearMe == null)
						listNearMe = new ArrayList<NearMeEntity>();
					else
						listNearMe.clear();
					(new LoadDataNearMeAsyncTask()).execute(listNearMe);
					// The map buttons are made visible once a fix exists.
					showButton();
					bshowplace = true;
					mapControl.animateTo(current_point);
				}
			}

			@Override
			public void noProvider() {
				// Without a location provider the list and filter buttons are hidden and the user
				// is asked; confirming sets bOpenLocation so onResume retries.
				TNM_btnFilter.setVisibility(View.INVISIBLE);
				TNM_btnViewList.setVisibility(View.INVISIBLE);// hide button
				DialogConfirm dlgSettingLocation = new DialogConfirm(
						HanoiTravelActivity.context);
				dlgSettingLocation.setOnButtonListener(new DialogConfirm.onButtonListener() {
					@Override
					public void onDoneClick() {
						bOpenLocation = true;
					}
					@Override
					public void onCancelClick() {
					}
				});
				dlgSettingLocation.show();

			}
		};
		myLocation = new MyLocation();// khai bao doi tuong dung de lay quyen su
										// dung gps. cho phep ung dung tu dong
										// update vi tri khi di chuyen nguoi su
										// dung vi tri don
		myLocation.getLocation(this, locationResult);// lay vi tri hien tai don
														// thuan loai mobile
														// network or gps

		TNM_btnFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is rebuilt on each click, but initCategoryNearMe builds the category
				// list only once, so its checked states carry over between dialogs.
				dlgFilter = new CustomDialog(HanoiTravelActivity.context);
				initCategoryNearMe(); // List<CategoryEntity>
										// listcategorynearme
				// load data from listcategorynearme to custom dialog adapter
				// row: checkbox + category name
				categoryadapter = new PEONYDialogCategoryAdapter(
						listcategorynearme, NearMe.this);
				dlgFilter.getListView().setAdapter(categoryadapter);
				dlgFilter.getListView().setOnItemClickListener(
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								// Position 0 is the "All" entry that initCategoryNearMe inserts
								// first.
								if (position == 0) {
									hideBalloons();
									mapOverlays.clear();
									showCurrentLocation();
									ShowListLocationToMap(listNearMe);
									categoryadapter.checkedPosition(0);
									// Filter and full list become the same object, so search then
									// runs over every place.
									listNearMeFilter = listNearMe;
									nearme_adapter.setData(listNearMe);
								} else {
									// The dialog list has no header, so position indexes
									// listcategorynearme directly, e.g. position 2 is "Hotel" with
									// id 1.
									int guide_type = listcategorynearme.get(
											position).getId();
									if (idfilter != guide_type) {
										listNearMeFilter = null;
										listNearMeFilter = new ArrayList<NearMeEntity>();
										for (int i = 0; i < listNearMe.size(); i++) {
											NearMeEntity entity = listNearMe.get(i);
											// "Hotel", "Restaurant",
											// "Nightlife", "Shopping"
											if (entity.getType() == guide_type) {
												listNearMeFilter.add(entity);
											}
										}

										if (itemizedOverlayCurrent != null
												&& itemizedOverlayPlace != null) {// an
																					// cac
																					// balloon
																					// khi
																					// onsingletap
																					// vao
																					// 1
																					// diem
																					// tren
																					// mapview
											itemizedOverlayCurrent.hideAllBalloons();
											itemizedOverlayPlace.hideAllBalloons();
										}
										mapOverlays.clear();
										showCurrentLocation();

										// An empty category shows a toast instead of pins, leaving
										// just the current marker.
										if (listNearMeFilter.size() > 0) {
											ShowListLocationToMap(listNearMeFilter);
										} else {
											mapView.invalidate();
											Toast.makeText(
													NearMe.this,
													"No found any "
															+ listcategorynearme.get(
																	position)
																	.getName()
															+ "  near your current location  ",
													Toast.LENGTH_SHORT).show();
										}
										categoryadapter
												.checkedPosition(position);
										nearme_adapter
												.setData(listNearMeFilter);

									}
								}
								dlgFilter.dismiss();
							}
						});
				dlgFilter.show();
			}
		});
		// Same handling as the map-view filter, except that an empty category shows no toast.
		TNL_btnFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlgFilter = new CustomDialog(HanoiTravelActivity.context);
				initCategoryNearMe(); // List<CategoryEntity>
										// listcategorynearme
				// load data from listcategorynearme to custom dialog adapter
				// row: checkbox + category name
				categoryadapter = new PEONYDialogCategoryAdapter(
						listcategorynearme, NearMe.this);
				dlgFilter.getListView().setAdapter(categoryadapter);
				dlgFilter.getListView().setOnItemClickListener(
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								if (position == 0) {
									hideBalloons();
									mapOverlays.clear();
									showCurrentLocation();
									ShowListLocationToMap(listNearMe);
									categoryadapter.checkedPosition(0);
									listNearMeFilter = listNearMe;
									nearme_adapter.setData(listNearMe);
								} else {
									int guide_type = listcategorynearme.get(
											position).getId();
									if (idfilter != guide_type) {
										listNearMeFilter = null;
										listNearMeFilter = new ArrayList<NearMeEntity>();
										for (int i = 0; i < listNearMe.size(); i++) {
											NearMeEntity entity = listNearMe.get(i);
											// "Hotel", "Restaurant",
											// "Nightlife", "Shopping"
											if (entity.getType() == guide_type) {
												listNearMeFilter.add(entity);
											}
										}

										if (itemizedOverlayCurrent != null
												&& itemizedOverlayPlace != null) {// an
																					// cac
																					// balloon
																					// khi
																					// onsingletap
																					// vao
																					// 1
																					// diem
																					// tren
																					// mapview
											itemizedOverlayCurrent.hideAllBalloons();
											itemizedOverlayPlace.hideAllBalloons();
										}
										mapOverlays.clear();
										showCurrentLocation();

										if (listNearMeFilter.size() > 0) {
											ShowListLocationToMap(listNearMeFilter);
										}
										categoryadapter
												.checkedPosition(position);
										nearme_adapter
												.setData(listNearMeFilter);

									}
								}
								dlgFilter.dismiss();
							}
						});
				dlgFilter.show();
			}
		});
	}

	private void refreshNearme() {
		// Pins are cleared and the current marker redrawn before reloading around the stored
		// current_point.
		hideBalloons();
		mapOverlays.clear();
		showCurrentLocation();
		// doi tuong listnearme de chua toan bo cac
		// dia diem gan nhat.
		if (listNearMe == null)
			listNearMe = new ArrayList<NearMeEntity>();
		else
			listNearMe.clear();
		(new LoadDataNearMeAsyncTask()).execute(listNearMe);
	}

	private void gotoAHNRSDetail(int guide_type, int id) {
		// The parent must be a TabGroupActivity; the detail screen opens inside the same tab with
		// the guide type and place id as extras.
		TabGroupActivity tabgroup = (TabGroupActivity) getParent();
		Intent intent = new Intent(getParent(), AHNRSDetail.class);
		intent.putExtra("guide_type", guide_type);
		intent.putExtra("ahnrs_id", id);
		tabgroup.startChildActivity("AHNRSDetail", intent);
	}

	private void hideBalloons() {// khong hien thi balon khi filter lai du lieu
		if (itemizedOverlayCurrent != null)
			itemizedOverlayCurrent.hideAllBalloons();
		if (itemizedOverlayPlace != null)
			itemizedOverlayPlace.hideAllBalloons();
	}

	private void showButton() {
		TNM_btnViewList.setVisibility(View.VISIBLE);
		TNM_btnFilter.setVisibility(View.VISIBLE);
		ibRefresh.setVisibility(View.VISIBLE);
		ibSetting.setVisibility(View.VISIBLE);
		ibGotoCurrentLocation.setVisibility(View.VISIBLE);
	}

	/**
	 * Built once: five categories in array order, then "All" (id -1, checked) inserted at index 0,
	 * giving All, Attraction, Hotel, Restaurant, Nightlife, Shopping.
	 */
	private void initCategoryNearMe() {
		if (listcategorynearme == null) {
			listcategorynearme = new ArrayList<CategoryEntity>();
			for (int i = 0; i < listNearMeString.length; i++) {
				CategoryEntity entity = new CategoryEntity();
				entity.setName(listNearMeString[i]);
				entity.setId(NearMetypes[i]);
				listcategorynearme.add(entity);
			}
			CategoryEntity entity = new CategoryEntity();
			entity.setId(-1);
			entity.setName("All");
			entity.setChecked(true);
			listcategorynearme.add(0, entity);
		}
	}

	/**
	 * viet ham hien thi vi tri tren bang do
	 */
	private void showCurrentLocation() {
		// Removes the previous marker overlay first so repeated fixes leave only one marker.
		if (bshowcurrent && mapOverlays != null) {
			mapOverlays.remove(itemizedOverlayCurrent);
		}

		icon_current_location = getResources().getDrawable(
				R.drawable.current_location);
		itemizedOverlayCurrent = new SimpleItemizedOverlay(
				icon_current_location, mapView);
		itemizedOverlayCurrent.setShowClose(false);
		OverlayItem currentOverlay = new OverlayItem(current_point,
				"Current Location", null);
		itemizedOverlayCurrent.addOverlay(currentOverlay);
		// Callers clear mapOverlays before this call, so the marker is added ahead of the place
		// overlays and drawn beneath them.
		mapOverlays.add(itemizedOverlayCurrent);
		if (!bshowcurrent)
			bshowcurrent = true;
		mapView.invalidate();
	}

	@Override
	protected void onDestroy() {
		// Clears whatever the list adapter has cached before the activity is destroyed.
		if (nearme_adapter != null) {
			nearme_adapter.clearCache();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location requests and the MyLocation timer are stopped while the screen is paused, and
		// the keyboard is hidden.
		if (myLocation != null) {
			myLocation.disableRequestLocation();// huy quyen truy cap vi tri dia
												// ly trong ap khong hoat dong
												// tiet kiem pin
		}
		if (searchbar != null)
			searchbar.hideInputSoft();

		if (myLocation != null) {
			myLocation.cancelTimer();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the satellite choice, which may have changed in the settings dialog.
		mapView.setSatellite(isSatellite);
		if (myLocation != null) {
			// Location requests resume here, matching the disable call in onPause.
			myLocation.enableRequestLocation();// cap quyen lai de chay tiep tuc
												// khi reasume
		}
		// One retry after the user answered the no-provider prompt with Done.
		if(bOpenLocation)
		{
			myLocation.getLocation(this, locationResult);
			bOpenLocation=false;
		}
	}

	// hien thi vi tri cac dia diem gan vi tri hien tai len ban do
	private void ShowListLocationToMap(List<NearMeEntity> items) {
		// Each call makes a new place overlay and adds it without removing earlier ones; during
		// loading there is one per non-empty type batch.
		icon_place = getResources().getDrawable(R.drawable.pin_blue);
		itemizedOverlayPlace = new CustomItemizedOverlay<CustomOverlayItem>(icon_place, mapView, true);
		// lisen event
		itemizedOverlayPlace.setOnBalloonTapListener(new CustomItemizedOverlay.onBalloonTapListener() {
					@Override
					public void onBalloonTapLtn(int id, int guidetype) {
						// Tapping a balloon opens the same detail screen as tapping a list row.
						TabGroupActivity tabgroup = (TabGroupActivity) getParent();
						Intent intent = new Intent(getParent(),
								AHNRSDetail.class);
						intent.putExtra("guide_type", guidetype);
						intent.putExtra("ahnrs_id", id);
						tabgroup.startChildActivity("AHNRSDetail", intent);
					}
				});
		// end event;
		GeoPoint point = null;
		for (int i = 0; i < items.size(); i++) {
			NearMeEntity entity = items.get(i);
			// Place coordinates are converted to microdegrees the same way as the current fix.
			point = new GeoPoint((int) (entity.getLatitude() * 1E6), (int) (entity.getLongitude() * 1E6));
			CustomOverlayItem overlayItem = new CustomOverlayItem(point, entity);
			itemizedOverlayPlace.addOverlay(overlayItem);
		}
		mapOverlays.add(itemizedOverlayPlace);
		mapView.invalidate();
	}

	/**
	 * Async Task detect location near your current position
	 */
	private class LoadDataNearMeAsyncTask extends
			AsyncTask<List<NearMeEntity>, List<NearMeEntity>, Boolean> {
		/**
		 * Shown before the background work and dismissed when it completes.
		 */
		DialogProgressCustom dlgFindingPlace;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dlgFindingPlace = new DialogProgressCustom(
					HanoiTravelActivity.context);
			dlgFindingPlace.show();
		}

		@Override
		protected Boolean doInBackground(List<NearMeEntity>... params) {
			// Without a fix nothing is loaded and the list stays empty.
			if (current_point != null) {
				try {
					// The shared database helper is created lazily and closed in the finally block
					// after each run.
					if (HanoiTravelActivity.myDBhelper == null) {
						HanoiTravelActivity.myDBhelper = new DataBaseHelper(NearMe.this);
					}
					for (int i = 0; i < NearMetypes.length; i++) {
						PeonyGlobal.LogMessage(i + "type guide");
						List<NearMeEntity> listTemp = HanoiTravelActivity.myDBhelper.NearMe_getNearMeGuide_byType(NearMetypes[i]);
						if (listTemp != null) {
							for (int ii = 0; ii < listTemp.size(); ii++) {
								// Arguments are passed longitude first, then latitude, for both
								// points.
								double distance = DistanceAlgorithm.DistanceBetweenPlaces(
										current_point.getLongitudeE6() / 1E6, 
										current_point.getLatitudeE6() / 1E6, 
										listTemp.get(ii).getLongitude(), 
										listTemp.get(ii).getLatitude());
								// Removing in place and stepping back keeps the next element from
								// being skipped: after removing index 2, ii becomes 1 and the loop
								// moves to index 2, which now holds the former index 3.
								if (distance > distanceNearme) {
									listTemp.remove(ii);
									ii--;
								} else {
									// Distance is stored on each kept place as a float.
									listTemp.get(ii).setDistance((float)distance);
								}
							}
							// put into array
							if (listTemp.size() > 0) {
								//hien thi tren map
								publishProgress(listTemp);
								// params[0] is the listNearMe passed to execute.
								params[0].addAll(listTemp);
							}
						}
					}
					// Null is returned on every path; onPostExecute decides success from
					// listNearMe itself.
					return null;
				} catch (Exception e) {
					// A failure is logged, and any batches already added stay in listNearMe.
					PeonyGlobal.LogMessage("Loi lay du lieu tab nearme: " + e.getMessage());
				} finally {
					HanoiTravelActivity.myDBhelper.close();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(List<NearMeEntity>... values) {
			super.onProgressUpdate(values);
			PeonyGlobal.LogMessage(values[0].size() + "progress");
			ShowListLocationToMap(values[0]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Every completed load resets the list view to show all categories.
			listNearMeFilter = listNearMe;
			// An empty result still updates the adapter and recenters the map after the toast.
			if (listNearMe == null || listNearMe.size() <= 0) {
				PeonyGlobal.MessageToast("No found any place near your current location within a radius of "+ distanceNearme + " " + 
						"kilometters (hybird)",NearMe.this);
			}
			// The list adapter is created on the first completed load only; later loads swap its
			// data.
			if (nearme_adapter == null) {
				nearme_adapter = new item_nearme_adapter(NearMe.this,
						listNearMeFilter);
				lvListview.setAdapter(nearme_adapter);
			} else
				nearme_adapter.setData(listNearMeFilter);
			// Zoom is fixed at level 15, then the map centers on the user.
			mapControl.setZoom(15);// thiet lap zoom bang do
			mapControl.animateTo(current_point);
			super.onPostExecute(result);
			dlgFindingPlace.dismiss();
		}

	}
}
