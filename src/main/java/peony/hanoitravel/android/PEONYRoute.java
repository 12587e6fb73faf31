/*
 * Shows one place on a map, chosen by the "route_type" extra, and can draw a driving route to it
 * from the device's location. onCreate copies the matching serialized entity into `data` as a
 * NearMeEntity, pins it with showPlace, and may fill a text panel and a call button. The
 * MyLocation callback sets current_point, adds the current-location marker and reveals the route
 * and recenter buttons. The route button starts RouteAsyn, which gets directions off the UI
 * thread, adds the route overlay, then re-adds both markers, appends the distance and fits both
 * points on screen.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;
import java.util.TimerTask;

import peony.hanoitravel.customs.DialogConfirm;
import peony.hanoitravel.customs.DialogProgressCustom;
import peony.hanoitravel.db.AHNRSDetailEntity;
import peony.hanoitravel.db.AirlineBranchEntity;
import peony.hanoitravel.db.BankATMBranchEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.EmbassyEntity;
import peony.hanoitravel.db.NearMeEntity;
import peony.hanoitravel.db.PoliceHealthEntity;
import peony.hanoitravel.db.WhereToTryEntity;
import peony.hanoitravel.global.PeonyAction;
import peony.hanoitravel.global.PeonyGlobal;
import peony.hanoitravel.maps.CustomItemizedOverlay;
import peony.hanoitravel.maps.CustomOverlayItem;
import peony.hanoitravel.maps.DistanceAlgorithm;
import peony.hanoitravel.maps.MyLocation;
import peony.hanoitravel.maps.OnSingleTapListener;
import peony.hanoitravel.maps.RTGoogleParser;
import peony.hanoitravel.maps.RTParser;
import peony.hanoitravel.maps.RTRoute;
import peony.hanoitravel.maps.RTRouteOverlay;
import peony.hanoitravel.maps.SimpleItemizedOverlay;
import peony.hanoitravel.maps.TapControlledMapView;

public class PEONYRoute extends MapActivity {
	// Map
	private MapController mapControl;
	/**
	 * Used for tap handling and drawing; mapOverlays is this view's live overlay list, so adding
	 * or removing items changes what is drawn.
	 */
	TapControlledMapView mapView;
	List<Overlay> mapOverlays;
	ImageButton ib_Route, ib_gotoCurrentLocation, ibCall;
	/**
	 * Both are in microdegrees; current_point stays null until the first location fix, and
	 * place_point is set by showPlace.
	 */
	GeoPoint current_point, place_point;
	Drawable icon_current_location, icon_place;
	SimpleItemizedOverlay itemizedOverlayCurrent;
	CustomItemizedOverlay<CustomOverlayItem> itemizedOVerlayPlace;

	/**
	 * Kept as a field so onPostExecute can read the parsed route distance after doInBackground has
	 * finished.
	 */
	RTGoogleParser rtgoogleparser;
	/**
	 * bRunning blocks a second RouteAsyn while one is in flight; bshowPlace turns true after the
	 * first route attempt and from then on makes the route button do nothing.
	 */
	Boolean bshowPlace = false, bRunning = false;
	/**
	 * Records whether a current-location marker is on the map, so showCurrentLocation removes the
	 * old one before adding a new one.
	 */
	boolean bshowcurrent = false;

	// Locations
	MyLocation myLocation;
	MyLocation.LocationResult locationResult;

	// Data
	String route_type;
	// Data
	NearMeEntity data;

	// Other
	LinearLayout llContent;
	TextView tvContent;
	/**
	 * The call listeners read this field at click time, so they dial whichever number the chosen
	 * branch stored here.
	 */
	String telephone = "";

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.peony_route);

		// Initial GUI
		ib_Route = (ImageButton) findViewById(R.id.PR_ibRoute);
		ib_gotoCurrentLocation = (ImageButton) findViewById(R.id.PR_ibGotoCurrentLocation);
		ibCall = (ImageButton) findViewById(R.id.PR_ibCall);
		llContent = (LinearLayout) findViewById(R.id.PR_llContent);
		tvContent = (TextView) findViewById(R.id.PR_tvContent);

		// Config Map
		mapView = (TapControlledMapView) findViewById(R.id.PR_mapView);
		mapOverlays = mapView.getOverlays();
		mapControl = mapView.getController();

		// Get data
		Intent intent = getIntent();
		Bundle extras;
		// Selects which extra to read; a null or unmatched value skips every branch, leaving
		// `data` null and no place pinned.
		route_type = intent.getStringExtra("route_type");
		extras = intent.getExtras();

		if (route_type != null) {
			// compareToIgnoreCase returning 0 means case-insensitive equality, so "AHNRS" also
			// matches.
			if (route_type.compareToIgnoreCase("ahnrs") == 0) {
				llContent.setVisibility(View.GONE);
				AHNRSDetailEntity ahnrs = null;
				ahnrs = (AHNRSDetailEntity) intent.getExtras().getSerializable(
						"ahnrs_object");
				if (ahnrs != null) {
					data = new NearMeEntity();
					data.setName(ahnrs.getName());
					data.setAddress(ahnrs.getAdress());
					data.setLatitude(ahnrs.getLatitude());
					data.setLongitude(ahnrs.getLongitude());
					data.setImage(R.drawable.g_attraction);

					// Show place
					showPlace();
					// showPlace must run first because it is what computes place_point from
					// `data`.
					mapControl.animateTo(place_point);
				}

			} else if (route_type.compareToIgnoreCase("atm") == 0) {
				llContent.setVisibility(View.GONE);
				BankATMBranchEntity atm = null;
				atm = (BankATMBranchEntity) intent.getExtras().getSerializable(
						"atm_object");
				if (atm != null) {
					data = new NearMeEntity();
					data.setName(atm.getName());
					data.setAddress(atm.getAddress());
					data.setLatitude(atm.getLatitude());
					data.setLongitude(atm.getLongitude());
					data.setImage(R.drawable.g_attraction);

					// Show place
					showPlace();
					mapControl.animateTo(place_point);
				}
			} else if (route_type.compareToIgnoreCase("bankbranch") == 0) {
				BankATMBranchEntity bankbranch = null;
				bankbranch = (BankATMBranchEntity) intent.getExtras()
						.getSerializable("bankbranch_object");
				if (bankbranch != null) {
					data = new NearMeEntity();
					data.setName(bankbranch.getName());
					data.setAddress(bankbranch.getAddress());
					data.setLatitude(bankbranch.getLatitude());
					data.setLongitude(bankbranch.getLongitude());
					data.setImage(R.drawable.g_attraction);

					// Show place
					String content = "";
					// The panel text is built line by line; a later line starts with "\n", so with
					// only office hours the text is "\n- Officehour: ...", which still passes the
					// trim check below.
					if (bankbranch.getTelephone() != null && bankbranch.getTelephone().trim().length() > 0) {
						content += "- Telephone: " + bankbranch.getTelephone();
						telephone = bankbranch.getTelephone();
						// The call button is shown and wired only when a non-blank number exists.
						ibCall.setVisibility(View.VISIBLE);
						ibCall.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								PeonyAction.Call(PEONYRoute.this, telephone);
							}
						});
					}

					if (bankbranch.getOfficehour() != null && bankbranch.getOfficehour().trim().length() > 0) {
						content += "\n- Officehour: " + bankbranch.getOfficehour();
					}

					// Hides the panel when neither optional field produced any text.
					if (content.trim().length() > 0) {
						// Show content
						llContent.setVisibility(View.VISIBLE);
						tvContent.setText(content);
					} else {
						llContent.setVisibility(View.GONE);
					}

					showPlace();
					mapControl.animateTo(place_point);

				}
			} else if (route_type.compareToIgnoreCase("airbranch") == 0) {
				AirlineBranchEntity airbranch = null;
				airbranch = (AirlineBranchEntity) intent.getExtras()
						.getSerializable("airbranch_object");
				if (airbranch != null) {
					data = new NearMeEntity();
					data.setName(airbranch.getName());
					data.setAddress(airbranch.getAddress());
					data.setLatitude(airbranch.getLatitude());
					data.setLongitude(airbranch.getLongitude());
					data.setImage(R.drawable.g_attraction);

					// Show place
					String content = "";
					if (airbranch.getTelephone() != null && airbranch.getTelephone().trim().length() > 0) {
						content += "- Telephone: " + airbranch.getTelephone();
						telephone = airbranch.getTelephone();
						ibCall.setVisibility(View.VISIBLE);
						ibCall.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								PeonyAction.Call(PEONYRoute.this, telephone);
							}
						});
					}

					if (content.trim().length() > 0) {
						// Show content
						llContent.setVisibility(View.VISIBLE);
						tvContent.setText(content);
					} else {
						llContent.setVisibility(View.GONE);
					}

					showPlace();
					mapControl.animateTo(place_point);

				}
			} else if (route_type.compareToIgnoreCase("embassy") == 0) {
				llContent.setVisibility(View.GONE);
				EmbassyEntity em = null;
				em = (EmbassyEntity) intent.getExtras().getSerializable(
						"embassy_object");
				if (em != null) {
					data = new NearMeEntity();
					data.setName(em.getName());
					data.setAddress(em.getAddress());
					data.setLatitude(em.getLatitude());
					data.setLongitude(em.getLongitude());
					data.setImage(R.drawable.ab_embassy);

					// Show place
					showPlace();
					mapControl.animateTo(place_point);
				}
			} else if (route_type.compareToIgnoreCase("policehealth") == 0) {
				PoliceHealthEntity ph = null;
				ph = (PoliceHealthEntity) intent.getExtras().getSerializable("policehealth_object");
				if (ph != null) {
					data = new NearMeEntity();
					data.setName(ph.getName());
					data.setAddress(ph.getAddress());
					data.setLatitude(ph.getLatitude());
					data.setLongitude(ph.getLongitude());
					data.setImage(R.drawable.ab_embassy);

					// Show place
					String content = "";
					if (ph.getTelephone() != null && ph.getTelephone().trim().length() > 0) {
						content += "- Telephone: " + ph.getTelephone();
						telephone = ph.getTelephone();
						ibCall.setVisibility(View.VISIBLE);
						ibCall.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								PeonyAction.Call(PEONYRoute.this, telephone);
							}
						});
					}

					if (ph.getDescription() != null && ph.getDescription().trim().length() > 0) {
						content += "\n- Description: " + ph.getDescription();
					}

					if (content.trim().length() > 0) {
						// Show content
						llContent.setVisibility(View.VISIBLE);
						tvContent.setText(content);
					} else {
						llContent.setVisibility(View.GONE);
					}

					showPlace();
					mapControl.animateTo(place_point);
				}
			} else if (route_type.compareToIgnoreCase("dish") == 0) {
				AHNRSDetailEntity ahnrs = null;
				ahnrs = (AHNRSDetailEntity) intent.getExtras().getSerializable(
						"ahnrs_object");

				if (ahnrs != null) {
					WhereToTryEntity detail = new WhereToTryEntity();

					// This branch reads the dish location from the database by the entity id
					// rather than from the extra itself, opening a new helper and closing it right
					// after.
					HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);

					try {
						// If the lookup throws, the exception is ignored and detail stays the
						// freshly constructed WhereToTryEntity.
						detail = HanoiTravelActivity.myDBhelper.getWheretotry(ahnrs.getId());
					} catch (Exception ex) {

					}
					HanoiTravelActivity.myDBhelper.close();

					data = new NearMeEntity();
					data.setName(detail.getName());
					data.setAddress(detail.getAddress());
					data.setLatitude(detail.getLatitude());
					data.setLongitude(detail.getLongitude());
					data.setImage(R.drawable.g_dish);

					String content = "";
					if (detail.getTelephone() != null && detail.getTelephone().trim().length() > 0) {
						content += "- Telephone: " + detail.getTelephone();
						telephone = detail.getTelephone();
						ibCall.setVisibility(View.VISIBLE);
						ibCall.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								PeonyAction.Call(PEONYRoute.this, telephone);
							}
						});

					} else {
						// Unlike the other branches, a telephone line is always written here,
						// "Unknown" when no number exists.
						content += "- Telephone: Unknown";
					}

					if (detail.getPrice() != null && detail.getPrice().trim().length() > 0) {
						content += "\n- Price: " + detail.getPrice();
					}

					if (content.trim().length() > 0) {
						// Show content
						llContent.setVisibility(View.VISIBLE);
						tvContent.setText(content);
					} else {
						llContent.setVisibility(View.GONE);
					}

					// Show place
					showPlace();
					mapControl.animateTo(place_point);

				}
			}
		}

		// A single tap closes any open marker balloons; returning false lets the map handle the
		// tap as usual.
		mapView.setOnSingleTapListener(new OnSingleTapListener() {

			@Override
			public boolean onSingleTap(MotionEvent e) {
				itemizedOVerlayPlace.hideAllBalloons();
				if (itemizedOverlayCurrent != null)
					itemizedOverlayCurrent.hideAllBalloons();
				return false;
			}
		});

		// This is the Current Location
		locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				if (location != null) {
					// Converts decimal degrees to GeoPoint microdegrees with truncation, e.g.
					// 21.0285 becomes 21028500.
					current_point = new GeoPoint((int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
					// Show
					showCurrentLocation();
					// The route and recenter actions need current_point, so their buttons are
					// revealed only after a fix arrives.
					visibleButtonAction();

				}
			}

			@Override
			public void noProvider() {
				// iGotoLocationSetting is 0 when the user has not yet answered; Done sets it to 1
				// so onResume requests a location again, and Cancel sets -1 so the dialog is not
				// shown again.
				if (PeonyGlobal.iGotoLocationSetting == 0) {
					DialogConfirm dlgSettingLocation = new DialogConfirm(HanoiTravelActivity.context);

					dlgSettingLocation
							.setOnButtonListener(new DialogConfirm.onButtonListener() {
								public void onDoneClick() {
									PeonyGlobal.iGotoLocationSetting = 1;
								}

								public void onCancelClick() {
									PeonyGlobal.iGotoLocationSetting = -1;
								}
							});

					dlgSettingLocation.show();
				}
			}
		};

		myLocation = new MyLocation();
		// Starts the asynchronous location request; results come back through locationResult.
		myLocation.getLocation(this, locationResult);

		ib_Route.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// DistanceBetweenPlaces takes longitude before latitude for each point,
						// both in decimal degrees.
						Float mydistance = (float) DistanceAlgorithm.DistanceBetweenPlaces(
										current_point.getLongitudeE6() / 1E6,
										current_point.getLatitudeE6() / 1E6,
										place_point.getLongitudeE6() / 1E6,
										place_point.getLatitudeE6() / 1E6);
						// A route is requested only when the distance is at most 20; otherwise a
						// toast explains it is not available.
						if (mydistance <= 20) {
							if (!bshowPlace) {
								if (PeonyAction.checkIntenetConnection(PEONYRoute.this)) {
									showRoute();
								} else {
									Toast.makeText(PEONYRoute.this,
											"Network not available!",
											Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(PEONYRoute.this,
									R.string.distancenotavailable,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		ib_gotoCurrentLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zoomCenter();
			}
		});
	}

	/**
	 * Visible buttons when has location
	 * */
	private void visibleButtonAction() {
		ib_Route.setVisibility(View.VISIBLE);
		ib_gotoCurrentLocation.setVisibility(View.VISIBLE);
	}

	private void showRoute() {

		// The flag is cleared in doInBackground on success or in onPostExecute on failure, so the
		// task cannot be started twice at once.
		if (!bRunning) {
			bRunning = true;

			if (itemizedOVerlayPlace != null)
				itemizedOVerlayPlace.hideAllBalloons();
			if (itemizedOverlayCurrent != null)
				itemizedOverlayCurrent.hideAllBalloons();

			// Clearing also removes both markers; onPostExecute re-adds them after the route
			// overlay so they draw on top of it.
			mapOverlays.clear();
			mapOverlays = mapView.getOverlays();

			new RouteAsyn().execute();
		}
	}

	/**
	 * Builds a Directions API query with each point in decimal degrees, e.g. start latitude
	 * 21028500 becomes "origin=21.0285,...", and parses the response into an RTRoute; it is called
	 * from doInBackground, so this work runs off the UI thread.
	 */
	private RTRoute directions(final GeoPoint start, final GeoPoint dest) {
		// config path based on start & end locations
		String jsonURL = "http://maps.google.com/maps/api/directions/json?";
		final StringBuffer sBuf = new StringBuffer(jsonURL);
		sBuf.append("origin=");
		sBuf.append(start.getLatitudeE6() / 1E6);
		sBuf.append(',');
		sBuf.append(start.getLongitudeE6() / 1E6);
		sBuf.append("&destination=");
		sBuf.append(dest.getLatitudeE6() / 1E6);
		sBuf.append(',');
		sBuf.append(dest.getLongitudeE6() / 1E6);
		sBuf.append("&sensor=true&mode=driving");

		// Stored in the field so the route distance can be read later in onPostExecute.
		rtgoogleparser = new RTGoogleParser(sBuf.toString());
		RTParser parser = rtgoogleparser;
		RTRoute r = parser.parse();
		return r;
	}

	private void showCurrentLocation() {
		// Removing the previous marker first keeps repeated location fixes from stacking several
		// current-location markers.
		if (bshowcurrent)
			if (mapOverlays != null)
				mapOverlays.remove(itemizedOverlayCurrent);

		icon_current_location = getResources().getDrawable(R.drawable.current_location);
		itemizedOverlayCurrent = new SimpleItemizedOverlay(icon_current_location, mapView);
		itemizedOverlayCurrent.setShowClose(false);

		OverlayItem currentOverlay = new OverlayItem(current_point,"Current Location", null);
		itemizedOverlayCurrent.addOverlay(currentOverlay);
		mapOverlays.add(itemizedOverlayCurrent);
		if (!bshowcurrent)
			bshowcurrent = true;
		mapView.invalidate();
	}

	private void showPlace() {
		// Each call builds a fresh overlay holding one item from `data`; onTap(0) opens the
		// balloon of that single item.
		icon_place = this.getResources().getDrawable(R.drawable.pin_blue);
		itemizedOVerlayPlace = new CustomItemizedOverlay<CustomOverlayItem>(
				icon_place, mapView, false);

		place_point = new GeoPoint((int) (data.getLatitude() * 1E6),
				(int) (data.getLongitude() * 1E6));

		// Create overlay
		CustomOverlayItem placeOverlay = new CustomOverlayItem(place_point, data);
		itemizedOVerlayPlace.addOverlay(placeOverlay);

		// Display place
		mapOverlays.add(itemizedOVerlayPlace);
		itemizedOVerlayPlace.onTap(0);
	}

	/**
	 * Fits the bounding box of current_point and place_point; both must be non-null. E.g.
	 * latitudes 21000000 and 21020000 give a span of 20000 × 1.5 = 30000 and a center latitude of
	 * 21010000.
	 */
	private void zoomCenter() {
		// set map to span & center the bounding coordinates of both points
		int minLat = Integer.MAX_VALUE;
		int maxLat = Integer.MIN_VALUE;
		int minLon = Integer.MAX_VALUE;
		int maxLon = Integer.MIN_VALUE;

		GeoPoint[] geos = new GeoPoint[] { current_point, place_point };

		for (GeoPoint item : geos) {
			int lat = item.getLatitudeE6();
			int lon = item.getLongitudeE6();

			maxLat = Math.max(lat, maxLat);
			minLat = Math.min(lat, minLat);
			maxLon = Math.max(lon, maxLon);
			minLon = Math.min(lon, minLon);
		}

		// Widens the span by half so both markers sit inside the edges rather than on them.
		final double fitFactor = 1.5;

		mapControl.zoomToSpan((int) (Math.abs(maxLat - minLat) * fitFactor),
				(int) (Math.abs(maxLon - minLon) * fitFactor));
		mapControl.animateTo(new GeoPoint((maxLat + minLat) / 2,
				(maxLon + minLon) / 2));
	}

	/**
	 * MapActivity requires this; false reports that no route is displayed.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void onBackClick(View view) {
		finish();
	}

	/**
	 * Fetches and draws the route in the background, then restores the markers and appends the
	 * distance on the UI thread.
	 */
	public class RouteAsyn extends AsyncTask<Void, Void, Void> {
		DialogProgressCustom dlgdrawRoute;
		/**
		 * Set true only when fetching and building the route overlay both finish without an
		 * exception.
		 */
		Boolean flag = false;

		@Override
		protected void onPreExecute() {
			// The progress dialog is shown before the work starts and dismissed at the end of
			// onPostExecute, whether the route succeeded or not.
			dlgdrawRoute = new DialogProgressCustom(HanoiTravelActivity.context);
			dlgdrawRoute.setText("Waiting...");
			dlgdrawRoute.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				final RTRoute route = directions(current_point, place_point);
				final RTRouteOverlay routeOverlay = new RTRouteOverlay(route,
						Color.BLUE);
				// The route overlay is added on the UI thread, before onPostExecute re-adds the
				// markers on top of it.
				runOnUiThread(new Runnable() {
					public void run() {
						mapOverlays.add(routeOverlay);
					}
				});
				// On failure this line is skipped, and onPostExecute clears bRunning instead.
				bRunning = false;
				flag = true;
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Set even when no route was found, so the route button stays inactive after any
			// attempt.
			bshowPlace = true;
			// A fixed zoom used on failure; on success zoomCenter below replaces it.
			mapControl.setZoom(14);
			showCurrentLocation();
			showPlace();

			if (flag) {
				String temp = tvContent.getText().toString();
				// Divides by 1000, adds 0.1, then rounds to two decimals by multiplying by 100,
				// rounding to an int and dividing by 100, e.g. 1.5 becomes 1.6.
				Float distance = (float) (rtgoogleparser.getDistance() / 1000);
				distance = distance + 0.1f;
				distance = (float) Math.round(distance * 100) / 100;
				// A newline separates the distance from existing panel text; an empty panel gets
				// the line without one.
				if (temp != null && temp.trim().length() > 0) {
					tvContent.setText(temp + "\n- Distance: " + distance + " km");
				} else {
					tvContent.setText(temp + "- Distance: " + distance + " km");
				}

				// Branches that hid the panel still need it shown to display the distance.
				if (llContent.getVisibility() == View.GONE) {
					llContent.setVisibility(View.VISIBLE);
				}
				zoomCenter();
			} else {
				Toast.makeText(PEONYRoute.this, R.string.not_route, Toast.LENGTH_SHORT).show();
				bRunning = false;
			}
			mapView.invalidate();
			dlgdrawRoute.dismiss();
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onPause() {
		// Stops the location request's timer so it does not keep running while the screen is
		// paused.
		if (myLocation != null)
			myLocation.cancelTimer();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A value of 1 means the user chose Done in the location-settings dialog; it is reset to 0
		// and the location is requested again.
		if (PeonyGlobal.iGotoLocationSetting == 1) {
			PeonyGlobal.iGotoLocationSetting = 0;
			myLocation.getLocation(PEONYRoute.this, locationResult);
		}
		super.onResume();
	}

	class UpdateTimeTask extends TimerTask {
		public void run() {
			Toast.makeText(PEONYRoute.this, R.string.distancenotavailable,
					Toast.LENGTH_SHORT).show();
		}
	}
}
