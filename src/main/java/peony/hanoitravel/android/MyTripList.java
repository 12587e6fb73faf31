/*
 * Shows the user's saved trip as a reorderable list and as a map with pins, stop numbers and
 * driving routes between consecutive stops. loadDataMyTrip reads the trip from the database into
 * listMyTripItem, which backs both the list adapter and, through latoLng, the listMytripDraw
 * snapshot that DrawRoute and ShowListLocationToMap draw. The edit button toggles drag-and-drop
 * mode, and leaving it writes the new order back with saveMytripOrder. bDrawDirection is shared by
 * all these paths: a save, delete or reload clears it, so the next switch to the map redraws the
 * routes. The user's location is fetched through MyLocation and drawn as its own overlay, which
 * DrawRoute re-adds after it clears the map.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import peony.hanoitravel.adapter.item_mytrip_list_adapter;
import peony.hanoitravel.customs.DialogConfirm;
import peony.hanoitravel.customs.DialogProgressCustom;
import peony.hanoitravel.customs.DragListener;
import peony.hanoitravel.customs.DragNDropListView;
import peony.hanoitravel.customs.DropListener;
import peony.hanoitravel.customs.RemoveListener;
import peony.hanoitravel.customs.Rotate3dAnimation;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.MyTripEntity;
import peony.hanoitravel.db.MyTripItemEntity;
import peony.hanoitravel.db.NearMeEntity;
import peony.hanoitravel.global.PeonyAction;
import peony.hanoitravel.global.PeonyGlobal;
import peony.hanoitravel.maps.CustomItemizedOverlay;
import peony.hanoitravel.maps.CustomOverlayItem;
import peony.hanoitravel.maps.MyLocation;
import peony.hanoitravel.maps.OnSingleTapListener;
import peony.hanoitravel.maps.OverlayNumberMytripView;
import peony.hanoitravel.maps.RTRoute;
import peony.hanoitravel.maps.RTRouteOverlay;
import peony.hanoitravel.maps.SimpleItemizedOverlay;
import peony.hanoitravel.maps.TapControlledMapView;

public class MyTripList extends MapActivity{
	/**
	 * Static, so every instance of this activity shares it, and it refers to the list of whichever
	 * instance ran onCreate last.
	 */
	static ListView lvMyTrip;

	public ViewFlipper vf;	
	LinearLayout MT_llViewMap, MT_llViewList;
	
	/**
	 * Trip rows as read from the database, sorted into their natural order by loadDataMyTrip.
	 */
	List<MyTripEntity> listMyTrip;
	/**
	 * Display items built one per row of listMyTrip, in the same order; list clicks and
	 * saveMytripOrder index into it by position.
	 */
	List<MyTripItemEntity> listMyTripItem ;
	/**
	 * Rebuilt from listMyTripItem by latoLng just before a route is drawn, so the map shows the
	 * order in effect at that moment.
	 */
	List<NearMeEntity> listMytripDraw;
	
	/**
	 * Number labels added to mapView as child views rather than overlays, so clearing mapOverlays
	 * leaves them; ShowListLocationToMap removes them itself.
	 */
	List<OverlayNumberMytripView> ovlMytripOrders;
	MapView.LayoutParams params;
	
	item_mytrip_list_adapter adapter;
	
	TapControlledMapView mapView;
	List<Overlay> mapOverlays;
	/**
	 * Becomes true on the first location fix; until then, each press of the map button asks for
	 * the location again.
	 */
	Boolean bCurrent = false;
	/**
	 * Set only when drawMyTrip finishes every segment; cleared whenever the trip order or contents
	 * may have changed.
	 */
	Boolean bDrawDirection = false;
	SimpleItemizedOverlay itemizedOverlayCurrent;
	CustomItemizedOverlay<CustomOverlayItem> itemizedOVerlayPlace;
	Drawable icon_current_location, icon_place;
	
	GeoPoint current_point, place_point;
	MapController mapController;
	
	MyLocation myLocation;
	MyLocation.LocationResult locationResult;
	/**
	 * 0 until the user answers the location-settings dialog, then 1 for Done or -1 for Cancel; the
	 * dialog appears only while it is 0.
	 */
	int iOpenLocation = 0;
	/**
	 * True once a current-location overlay has been added, so showCurrentLocation removes the old
	 * one before adding the next.
	 */
	boolean bshowcurrent = false;	
	
	// 2 flipper button and view
	ImageButton MT_btnViewList, MT_btnViewMap;
	public ViewFlipper vfButton;
	boolean isEdit = false;
	ImageButton ibEdit;
	ImageButton ibDragDrop;
	
	LinearLayout llSwapView;
	RelativeLayout rlTitle;
	
	int sizebtnMaps = 44;
	String TAG = "E mytrip_list: ";
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytrip);
		llSwapView = (LinearLayout) findViewById(R.id.MT_llSwapview);		
		ibEdit = (ImageButton)findViewById(R.id.MT_ibEdit);
		// Toggles edit mode. Leaving it persists any reorder and marks the route stale after a
		// delete.
		ibEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				adapter.showDragDrop();
				
				isEdit = !isEdit;
				((DragNDropListView)lvMyTrip).setbEdit(isEdit);
				if(!isEdit){
					MT_btnViewMap.setEnabled(true);
					ibEdit.setImageResource(R.drawable.edit_button);
					if(adapter.isbChanged()){
						saveMytripOrder();
						adapter.setbChanged(false);
					}
					if(adapter.isbDeleted()){
						bDrawDirection = false;
						adapter.setbDeleted(false);
					}
				}else{
					ibEdit.setImageResource(R.drawable.save_icon);
					// The map button stays disabled while editing, so the map cannot be opened
					// with an unsaved order.
					MT_btnViewMap.setEnabled(false);
				}
			}
		});
		//set data for list view
		loadDataMyTrip();

		mapView = (TapControlledMapView) findViewById(R.id.MT_mapView); 
        mapView.setSatellite(false);
        mapOverlays = mapView.getOverlays();
        mapController = mapView.getController();
        // Any tap on the map closes the open balloons of both overlays.
        mapView.setOnSingleTapListener(new OnSingleTapListener() {
			
			@Override
			public boolean onSingleTap(MotionEvent e) {
				hideBalloons();
				return false;
			}
		});
		
        // Built after loadDataMyTrip, because it is given the listMyTripItem that method creates.
        adapter = new item_mytrip_list_adapter(this,listMyTripItem);
		
		lvMyTrip = (ListView)findViewById(R.id.MTL_list);		
		lvMyTrip.setAdapter(adapter);
		// The drag, drop and remove callbacks are attached only when the layout supplies the
		// drag-and-drop list type.
		if (lvMyTrip instanceof DragNDropListView){
            ((DragNDropListView)lvMyTrip).setDropListener(mDropListener);
            ((DragNDropListView)lvMyTrip).setRemoveListener(mRemoveListener);
            ((DragNDropListView)lvMyTrip).setDragListener(mDragListener);
		}	
		lvMyTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position is used directly as an index into listMyTripItem, so that
				// list must stay in the order the adapter shows.
				gotoAHNRSDetail(listMyTripItem.get(arg2).getType(), listMyTripItem.get(arg2).getId());
			}
		});
		

		MT_llViewList = (LinearLayout)findViewById(R.id.MT_llViewList);
		MT_llViewMap = (LinearLayout)findViewById(R.id.MT_llViewMap);
		
        vf = (ViewFlipper) findViewById(R.id.details);
        vfButton = (ViewFlipper)findViewById(R.id.MT_vfButton);
        
        MT_btnViewList = (ImageButton)findViewById(R.id.MT_ibViewList);
		MT_btnViewList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ibEdit.setVisibility(View.VISIBLE);
				// Position 0 makes SwapViews show the map button once the buttons have turned
				// edge-on.
				applyRotation(0, 0, 90);
				 vf.setAnimation(AnimationUtils.loadAnimation(v.getContext(),
	                        R.anim.slide_right));
				 vf.showNext();
			}
		});
		
		MT_btnViewMap = (ImageButton)findViewById(R.id.MT_ibViewMap);
		// Switches to the map: hides the edit button, flips the button and the page, draws the
		// route if needed, then asks for the location if there is no fix yet.
		MT_btnViewMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ibEdit.setVisibility(View.INVISIBLE);
				// ShowListLocationToMap adds to this list, so it must exist before the first route
				// is drawn.
				if(ovlMytripOrders == null)
					ovlMytripOrders = new ArrayList<OverlayNumberMytripView>();
				applyRotation(1, 180, 90);
                vf.setAnimation(AnimationUtils.loadAnimation(v.getContext(),
                        R.anim.slide_left));
                vf.showPrevious();
                
                if(PeonyAction.checkIntenetConnection(MyTripList.this)){	
	                // The route is redrawn only when no route exists yet or bDrawDirection was
	                // reset by a reorder, delete, save or reload. An empty trip clears the map.
	                if (listMytripDraw!=null && bDrawDirection){
	                	// route already drawn, nothing to redraw
	                }else{
		                // Refreshes listMytripDraw from the current item order before the
		                // background task reads it.
		                latoLng();
		                try {
		                	new DrawRoute().execute();
						} catch (Exception e) {
						}
	                }
                }else{
                	Toast.makeText(MyTripList.this, "Network not available!", Toast.LENGTH_SHORT).show();
                }
				try {
					if (bCurrent == false)
		                getCurrentLocation();					
				} catch (Exception e) {}
			}
		});
		
		vf.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}
	
    private DropListener mDropListener = 
        new DropListener() {
            // Lets the adapter apply the move, then rebinds every visible row so they show the new
            // order.
            public void onDrop(int from, int to) {
            	ListAdapter listAdapter = lvMyTrip.getAdapter();
                if (listAdapter instanceof item_mytrip_list_adapter) {
                	((item_mytrip_list_adapter) listAdapter).onDrop(from, to);
                	lvMyTrip.invalidateViews();
                }
            }
        };
        
	private RemoveListener mRemoveListener =
        new RemoveListener() {
            // Lets the adapter drop the row, then rebinds the visible rows.
            public void onRemove(int which) {
            	ListAdapter listAdapter = lvMyTrip.getAdapter();
                if (listAdapter instanceof item_mytrip_list_adapter) {
                	((item_mytrip_list_adapter) listAdapter).onRemove(which);
                	lvMyTrip.invalidateViews();          
                }
            }
        };
        
    private DragListener mDragListener =
        new DragListener() {

            int backgroundColor = 0x95E0EB32;
            int defaultBackgroundColor;
            
            public void onDrag(int x, int y, ListView listView) {
            }

            // Hides the row being dragged and keeps its drawing-cache background color, so
            // onStopDrag can restore it.
            public void onStartDrag(View itemView) {
                itemView.setVisibility(View.INVISIBLE);
                defaultBackgroundColor = itemView.getDrawingCacheBackgroundColor();
                itemView.setBackgroundColor(backgroundColor);
            }

            public void onStopDrag(View itemView) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(defaultBackgroundColor);
            }
            
        };

	/**
	 * Writes each item's list index as its stored order; for example, the item now third in the
	 * list is saved with order 2. An exception stops the loop, and the items not yet written keep
	 * their old order.
	 */
	private void saveMytripOrder() {
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);		
		try {
			for (int i = 0; i < listMyTripItem.size(); i++) {
				MyTripItemEntity entity = listMyTripItem.get(i);
				HanoiTravelActivity.myDBhelper.tblMytrip_UpdateGuideOrder(entity.getType(), entity.getId(), i);
	        }
		} catch (Exception e) {
		}
		
		HanoiTravelActivity.myDBhelper.close();
		
		// Forces the next map view to redraw the route in the new order.
		bDrawDirection = false;
	}
	
	private void getCurrentLocation(){
		locationResult = new MyLocation.LocationResult() {
			
			@Override
			public void gotLocation(Location location) {				
				if(location != null){
					bCurrent = true;
					// Degrees become integer microdegrees; for example, a latitude of 21.0285
					// becomes 21028500.
					current_point = new GeoPoint(
							(int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
					showCurrentLocation();
				}
			}
			
			@Override
			public void noProvider() {
				// A null fix leaves bCurrent false, so the next press of the map button tries
				// again.
				if(iOpenLocation == 0){					
					DialogConfirm dlgSettingLocation = new DialogConfirm(HanoiTravelActivity.context);
					dlgSettingLocation.setOnButtonListener(new DialogConfirm.onButtonListener() {
						
						@Override
						public void onDoneClick() {
							// Done sets 1, which makes onResume request the location again when
							// the user comes back.
							iOpenLocation = 1;
						}
						
						@Override
						public void onCancelClick() {
							iOpenLocation = -1;
						}
					});
					dlgSettingLocation.show();	
				}	
			}
		};
		// Kept in a field so onPause can cancel its timer and onResume can reuse it together with
		// locationResult.
		myLocation = new MyLocation();
		myLocation.getLocation(this, locationResult);
	}
	private void hideBalloons() {
		// Both overlays are created lazily, so either can still be null here.
		if (itemizedOVerlayPlace != null)
			itemizedOVerlayPlace.hideAllBalloons();
		if (itemizedOverlayCurrent != null)
			itemizedOverlayCurrent.hideAllBalloons();
	}
	
	private void showCurrentLocation(){
		// Removes the previous marker so repeated fixes do not stack overlays; after DrawRoute has
		// cleared the map, the remove simply finds nothing.
		if(bshowcurrent && mapOverlays!=null)
			mapOverlays.remove(itemizedOverlayCurrent);
		
		icon_current_location = getResources().getDrawable(R.drawable.current_location);
		
		itemizedOverlayCurrent = new SimpleItemizedOverlay(icon_current_location, mapView);
		itemizedOverlayCurrent.setShowClose(false);
		
		OverlayItem currentOverlay = new OverlayItem(current_point,"Current Location",null);
		itemizedOverlayCurrent.addOverlay(currentOverlay);
		mapOverlays.add(itemizedOverlayCurrent);
		
		if(!bshowcurrent)
			bshowcurrent = true;
		mapView.invalidate();		
	}
	// -------- Draw for List MyTrip
	private void ShowListLocationToMap(List<NearMeEntity> items){
		icon_place = getResources().getDrawable(R.drawable.pin_blue);
		// A fresh pin overlay is built on every call; tapping a balloon opens the same detail
		// screen as a list click.
		itemizedOVerlayPlace = new CustomItemizedOverlay<CustomOverlayItem>(icon_place, mapView, true);
		itemizedOVerlayPlace.setOnBalloonTapListener(new CustomItemizedOverlay.onBalloonTapListener() {
			
			@Override
			public void onBalloonTapLtn(int id, int guidetype) {
				TabGroupActivity tabgroup = (TabGroupActivity)getParent();
				Intent intent = new Intent(getParent(), AHNRSDetail.class);
				intent.putExtra("guide_type", guidetype);
				intent.putExtra("ahnrs_id", id);
				tabgroup.startChildActivity("AHNRSDetail", intent);
			}
		});
		
		// Remove number of Route before
		if (ovlMytripOrders!=null && ovlMytripOrders.size() > 0){
			for (int i = 0; i < ovlMytripOrders.size();i++){
				mapView.removeView(ovlMytripOrders.get(i));
			}
			ovlMytripOrders.clear();	    	
		}
		
		// Each stop gets a pin and a label numbered from 1; for example, the third stop shows 3.
		for (int i = 0; i < items.size(); ++i) {
			NearMeEntity l = items.get(i);			
			
			GeoPoint point = new GeoPoint((int) (l.getLatitude() * 1E6),
					 (int) (l.getLongitude() * 1E6));
			CustomOverlayItem overlayitem = new CustomOverlayItem(point, l); 
			
			itemizedOVerlayPlace.addOverlay(overlayitem);
			
			OverlayNumberMytripView ovlMytripOrder = new OverlayNumberMytripView(this, i+1);
	    	// MODE_MAP anchors the label's bottom centre at the stop's GeoPoint, so it moves with
	    	// the map.
	    	params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER);
	    	params.mode = MapView.LayoutParams.MODE_MAP;
	    	ovlMytripOrder.setLayoutParams(params);
	    	ovlMytripOrders.add(ovlMytripOrder);	
	    	
	    	mapView.addView(ovlMytripOrder,i);
		}
		// Added after the route overlays that drawMyTrip queued earlier, so the pins are drawn
		// above the routes.
		mapOverlays.add(itemizedOVerlayPlace);
		zoomCenter();
	}	
	
	// MyTrip
	private void drawMyTrip(){			
		// Makes one directions request per consecutive pair of stops: n stops give n-1 routes, and
		// a trip with 0 or 1 stop makes no request. This runs on the background thread; only the
		// overlay additions are posted to the UI thread.
		for (int i = 0; i < listMytripDraw.size() -1; i++) {		
			RTRoute route = PeonyAction.directions(new GeoPoint( (int)(listMytripDraw.get(i).getLatitude() * 1e6),
			                                    (int)(listMytripDraw.get(i).getLongitude() * 1e6) ),
			                                    new GeoPoint( (int)(listMytripDraw.get(i+1).getLatitude() * 1e6),
					                         (int)(listMytripDraw.get(i+1).getLongitude() * 1e6) ));				
			 final RTRouteOverlay routeOverlay = new RTRouteOverlay(route, Color.BLUE);
			 runOnUiThread(new Runnable() {
				 public void run() {
					 mapOverlays.add(routeOverlay);
				 }
			 });
		}
		// Not reached if any request throws; the exception reaches doInBackground, which leaves
		// its flag false.
		bDrawDirection = true;
	}
	
	/**
	 * Draws the route between the trip items in the background.
	 */
    private class DrawRoute extends AsyncTask<Void, Void, Void> {
    	DialogProgressCustom dlgdrawRoute;
    	Boolean flag = false;
    	@Override
    	protected void onPreExecute() {
    		
    		dlgdrawRoute = new DialogProgressCustom(HanoiTravelActivity.context);	
    		dlgdrawRoute.setText("Waiting...");
			dlgdrawRoute.show();
    		super.onPreExecute();
    	}
    	
        @Override
        protected Void doInBackground(Void... params) {
        	try {
        		// The map is changed on the UI thread only; what is posted here runs there in
        		// order, before onPostExecute.
        		runOnUiThread(new Runnable() {
        			public void run() {
        				hideBalloons();

        				if(mapOverlays != null){
        					// Removes the old routes, pins and current-location marker before the
        					// new segments are added.
        					mapOverlays.clear();
        					mapOverlays = mapView.getOverlays();
        				}
        				// Puts the current location back, since the clear above removed it.
        				if(current_point != null && bCurrent)
        					showCurrentLocation();
        			}
        		});
            	drawMyTrip();
            	flag = true;
        	} catch (Exception e) {
			}
            
			return null;
        }

        @Override
        protected void onPostExecute(Void result) {   
        	// The flag stays false when drawMyTrip threw, so the user sees the error message, yet
        	// the pins and numbers are still drawn below.
        	if (!flag){
        		Toast.makeText(MyTripList.this, R.string.drawmytriperror, Toast.LENGTH_SHORT).show();
        	}	
        	dlgdrawRoute.dismiss();	
        	ShowListLocationToMap(listMytripDraw);
            super.onPostExecute(result);
        }

    }

	/**
	 * Opens the detail screen inside the parent tab group, passing the guide type and id; the
	 * parent must be a TabGroupActivity.
	 */
	private void gotoAHNRSDetail(int guide_type, int id){
		TabGroupActivity tabgroup = (TabGroupActivity)getParent();
		Intent intent = new Intent(getParent(), AHNRSDetail.class);
		intent.putExtra("guide_type", guide_type);
		intent.putExtra("ahnrs_id", id);
		tabgroup.startChildActivity("AHNRSDetail", intent);
	}
	/**
	 * Copies each trip item into a new NearMeEntity list in the same order, moving the item's icon
	 * into the image field.
	 */
	private void latoLng(){
		listMytripDraw = new ArrayList<NearMeEntity>() ;
		for (int i = 0; i < listMyTripItem.size(); i++) {
			MyTripItemEntity mytrip_entity = listMyTripItem.get(i);
			NearMeEntity	nearme_entity = new NearMeEntity();
			
			nearme_entity.setId(mytrip_entity.getId());
			nearme_entity.setAddress(mytrip_entity.getAddress());
			nearme_entity.setName(mytrip_entity.getName());
			nearme_entity.setLatitude(mytrip_entity.getLatitude());
			nearme_entity.setLongitude(mytrip_entity.getLongitude());
			nearme_entity.setType(mytrip_entity.getType());
			nearme_entity.setImage(mytrip_entity.getIcon());
			listMytripDraw.add(nearme_entity);
		}	
	}
	
	/**
	 * Starts the second half of the button rotation when the first half ends.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
	    private final int mView;
	
	    private DisplayNextView(int view) {
	        mView = view;
	    }
	
	    public void onAnimationStart(Animation animation) {
	    }
	
	    /**
	     * The swap is posted rather than run here, so it happens after the animation callback has
	     * returned.
	     */
	    public void onAnimationEnd(Animation animation) {	    
	        vfButton.post(new SwapViews(mView));	        
	    }
	
	    public void onAnimationRepeat(Animation animation) {
	    }
	}
	
	/**
	 * Swaps the visible view button and rotates the button container back into place.
	 */
	private final class SwapViews implements Runnable {
	    private final int mView;
	
	    public SwapViews(int view) {
	        mView = view;
	    }
	
	    /**
	     * Second half of the flip: with the buttons edge-on at 90 degrees, it swaps which button
	     * is visible and turns them back to 0 over another 300 ms.
	     */
	    public void run() {
	        final float centerXButton = vfButton.getWidth() / 2.0f;
	        final float centerYButton = vfButton.getHeight() / 2.0f;
	        Rotate3dAnimation rotationButton;
	
	        // 0 comes from the list button, so the map button is shown next; any other value shows
	        // the list button.
	        if (mView == 0) {
	        	MT_btnViewList.setVisibility(View.GONE);
	            MT_btnViewMap.setVisibility(View.VISIBLE);
	
	            rotationButton = new Rotate3dAnimation(90, 0, centerXButton, centerYButton, 310.0f, false);
	            
	        } else {
	        	MT_btnViewMap.setVisibility(View.GONE);
	        	MT_btnViewList.setVisibility(View.VISIBLE);
	            
	            rotationButton = new Rotate3dAnimation(90, 0, centerXButton, centerYButton, 310.0f, false);
	           
	        }
	
	        rotationButton.setDuration(300);
	        rotationButton.setFillAfter(true);
	        rotationButton.setInterpolator(new DecelerateInterpolator());
	
	        
	        vfButton.startAnimation(rotationButton);
	    }
	}
	
	/**
	 * Setup a new 3D rotation on the button container.
	 *
	 * @param position 0 to show the map button afterwards, otherwise the list button
	 * @param start the start angle at which the rotation must begin
	 * @param end the end angle of the rotation
	 */
	private void applyRotation(int position, float start, float end) {
		// Find the center of the container
		final float centerXButton = vfButton.getWidth() / 2.0f;
		final float centerYButton = vfButton.getHeight() / 2.0f;
	
	    // Buttons
	    final Rotate3dAnimation rotationButton = new Rotate3dAnimation(start, end, centerXButton, centerYButton, 310.0f, false);
	    rotationButton.setDuration(300);
	    rotationButton.setFillAfter(true);
	    rotationButton.setInterpolator(new AccelerateInterpolator());
	    // When this half ends, DisplayNextView starts SwapViews for the second half.
	    rotationButton.setAnimationListener(new DisplayNextView(position));
	    vfButton.startAnimation(rotationButton);
	}
	private void zoomCenter(){
		// An empty trip keeps the map where it is.
		if (listMytripDraw.isEmpty())
			return;
		// Bounding box of all stops in microdegrees. Sums of two latitudes or longitudes stay
		// within int range, so the midpoint below cannot overflow.
		int maxLatitude = Integer.MIN_VALUE;
        int minLatitude = Integer.MAX_VALUE;
        int maxLongitude = Integer.MIN_VALUE;
        int minLongitude = Integer.MAX_VALUE;

        // Find the boundaries of the item set
        for (NearMeEntity item : listMytripDraw) {
                int lat = (int) (item.getLatitude() * 1E6);
                int lon = (int) (item.getLongitude() * 1E6);
                maxLatitude = Math.max(lat, maxLatitude);
                minLatitude = Math.min(lat, minLatitude);
                maxLongitude = Math.max(lon, maxLongitude);
                minLongitude = Math.min(lon, minLongitude);
        }               

        // Adjust the mapController to match those boundaries.
        double fitFactor = 1.5;
        // The span is padded by half. For example, stops at latitudes 21.00 and 21.04 give 40000
        // microdegrees, zoomed to 60000, centred on 21.02.
        mapController.zoomToSpan(
                        (int) (Math.abs(maxLatitude - minLatitude) * fitFactor), 
                        (int) (Math.abs(maxLongitude - minLongitude) * fitFactor));
        mapController.animateTo(new GeoPoint((maxLatitude + minLatitude)/2, (maxLongitude + minLongitude)/2));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Saves a pending reorder before the screen leaves, and stops any pending location timer.
		adapter.clearCache();
		if (adapter.isbChanged()){
			saveMytripOrder();
		}
		if(myLocation != null){
			myLocation.cancelTimer();
		}
		
		super.onPause();
	}	
	
	@Override
	protected void onResume() {
		mapView.setSatellite(false);
		// Another screen sets this flag when the trip changed, so the list and the route snapshot
		// are rebuilt here.
		if (PeonyGlobal.bReloadMytrip == true){			
			loadDataMyTrip();
			adapter.setData(listMyTripItem);
			latoLng();
			// An invisible edit button means the map page is showing, so the route is redrawn at
			// once; otherwise it is marked stale for the next time the map opens.
			if(ibEdit.getVisibility() == View.INVISIBLE && PeonyAction.checkIntenetConnection(this))
				new DrawRoute().execute();
			else
				bDrawDirection = false;
			PeonyGlobal.bReloadMytrip = false;
		}
		// Retries the location once the user has chosen to open the location settings.
		if(iOpenLocation == 1 && myLocation != null)
			myLocation.getLocation(this, locationResult);
		super.onResume();
	}
	
	/**
	 * Reads the trip rows into a new list, then looks up one display item per row with a single
	 * helper, which it closes at the end.
	 */
	private void loadDataMyTrip() {		
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
		int i;
		if ( listMyTrip != null ){
			// clear the previous list
			listMyTrip.clear();	    	
		}
		listMyTrip = new ArrayList<MyTripEntity>();
		
		// load data mytrip
		try {
			// If the read throws, listMyTrip stays the empty list created above, and the trip
			// shows no items.
			listMyTrip = HanoiTravelActivity.myDBhelper.tblMyTrip_getListMyTrip();
		} catch (Exception e) {
			
		}
		
		// sort by order
		Collections.sort(listMyTrip);		
		
		listMyTripItem = new ArrayList<MyTripItemEntity>();
		MyTripItemEntity mytripitem;
		for(i = 0; i< listMyTrip.size(); i++){
			mytripitem = HanoiTravelActivity.myDBhelper.tblMyTrip_getItem_byMyTripEntity(listMyTrip.get(i));
			listMyTripItem.add(mytripitem);
		}
		
		HanoiTravelActivity.myDBhelper.close();
	}

}
