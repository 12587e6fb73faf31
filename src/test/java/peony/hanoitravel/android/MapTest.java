/*
 * Drives the near-me, route and my-trip screens of the installed app under Robolectric. The app
 * runs against a database seeded from ROWS, and a content server is started on a temporary folder.
 * Each test reaches a screen by clicking a tab radio button on the main activity and moves the
 * simulated GPS through fix(). It then idles the main looper and reads list rows, map overlays,
 * balloons, dialogs and toasts through the static helpers. Every place shares the test longitude,
 * so each expected distance follows from latitude alone.
 */
package peony.hanoitravel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peony.hanoitravel.AppHarness;
import peony.hanoitravel.customs.CustomDialog;
import peony.hanoitravel.customs.DialogConfirm;
import peony.hanoitravel.customs.DialogSettingNearMe;
import peony.hanoitravel.customs.DialogYesNo;
import peony.hanoitravel.db.CategoryEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyGlobal;
import peony.hanoitravel.maps.CustomItemizedOverlay;
import peony.hanoitravel.maps.OverlayNumberMytripView;
import peony.hanoitravel.maps.RTRouteOverlay;
import peony.hanoitravel.maps.SimpleItemizedOverlay;

/** Near me, the route screen, my trip, on the maps stand-in and the directions stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	// The fix used by the tests; 0.01 degree of latitude is 1.112 km.
	static final double LAT = 21.0, LNG = 105.85;
	/**
	 * With longitude equal to LNG, distance from (LAT, LNG) comes from latitude alone. Lake Temple
	 * is 0.002 degree off, 0.222 km; Cha Ca is 0.00488, 0.543 km; Metropole is 0.01, 1.112 km.
	 * Edge Pagoda at 0.0261 is 2.902 km and Outer Pagoda at 0.0288 is 3.203 km, which puts the two
	 * pagodas on either side of the 3 km default radius. Far Museum and Far Club stay out of every
	 * radius used here.
	 */
	static final String[] ROWS = {
		"INSERT INTO tblAttraction (id, name, address, latitude, longitude, image1, image2, image3, ranking, category_id) VALUES"
				+ " (1, 'Lake Temple', 'Hoan Kiem', 21.002, 105.85, 'a1.png', '', '', 4, 1), (2, 'Far Museum', 'Cau Giay', 21.05, 105.85, 'a2.png', '', '', 4, 1),"
				+ " (3, 'Edge Pagoda', 'Edge', 21.0261, 105.85, 'a3.png', '', '', 4, 1), (4, 'Outer Pagoda', 'Outer', 21.0288, 105.85, 'a4.png', '', '', 4, 1);",
		"INSERT INTO tblTopAttraction VALUES (1, 1);",
		"INSERT INTO tblHotel (id, name, address, latitude, longitude, image1) VALUES (1, 'Metropole', 'Ngo Quyen', 21.01, 105.85, 'h1.png');",
		"INSERT INTO tblRestaurant (id, name, address, latitude, longitude, image1) VALUES (1, 'Cha Ca', 'Cha Ca street', 20.99512, 105.85, 'r1.png');",
		"INSERT INTO tblNightlife (id, name, address, latitude, longitude, image1) VALUES (1, 'Far Club', 'Far', 21.2, 105.85, 'n1.png');",
		"INSERT INTO tblDish VALUES (1, 'Pho', 'Soup.', 'd1.png', NULL, NULL);",
		"INSERT INTO tblPlaceOfDish VALUES (1, 'Pho Bat Dan', '49 Bat Dan', '0438123456', 21.005, 105.85);",
		"INSERT INTO tblWhereToTry VALUES (1, 1, '40000 VND');",
		// my trip, saved order: hotel, restaurant, temple
		"INSERT INTO tblMyTrip (guide_type, guide_id, guide_order) VALUES (0, 1, 7), (1, 1, 2), (2, 1, 5);" };

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * Main tabbed activity launched fresh by start() for each test; tab() and every currentScreen
	 * lookup go through it.
	 */
	HanoiTravelActivity main;

	/**
	 * The static PeonyGlobal flags outlive a test, and adding a place to the trip sets
	 * bReloadMytrip, so both are reset before the launch reads them.
	 */
	@Before
	public void start() throws Exception {
		PeonyGlobal.bReloadMytrip = false;
		PeonyGlobal.iGotoLocationSetting = 0;
		// The app is launched already installed with ROWS, so no first-launch download runs; the
		// server is started afterwards on an empty data folder.
		main = AppHarness.launchInstalled(ROWS);
		AppHarness.startServer(temp.newFolder("data"));
	}

	@After
	public void stop() {
		AppHarness.stopServer();
	}

	/**
	 * Clicks a tab radio button and returns the activity now shown in that tab, which callers cast
	 * to the screen they expect.
	 */
	Activity tab(int radio) {
		main.findViewById(radio).performClick();
		return AppHarness.currentScreen(main);
	}

	static LocationManager locations() {
		return (LocationManager) AppHarness.app().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Feeds one GPS location through the shadow LocationManager, then idles the main looper so the
	 * screen's location listeners run before the test goes on.
	 */
	static void fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf(locations()).simulateLocation(l);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** A point as the app makes it from degrees. */
	static GeoPoint gp(double lat, double lng) {
		// The int cast truncates toward zero; expected points are built the same way as the app's,
		// so a product landing just below a whole number still compares equal.
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}

	/**
	 * Keeps the map's overlays of the given type in map order; isInstance also admits subclasses.
	 */
	static <T> List<T> overlays(MapView map, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Overlay o : map.getOverlays())
			if (type.isInstance(o))
				found.add(type.cast(o));
		return found;
	}

	/** Pins of places (not the current location) on the map. */
	static int placePins(MapView map) {
		int n = 0;
		for (CustomItemizedOverlay<?> o : overlays(map, CustomItemizedOverlay.class))
			if (!(o instanceof SimpleItemizedOverlay))
				n += o.size();
		return n;
	}

	/** Title of the open balloon on the map, or null. */
	static String balloon(MapView map) {
		// A balloon never added to the map is not found, and one removed from it has no parent;
		// both give null.
		TextView t = (TextView) map.findViewById(R.id.balloon_item_title);
		return t == null || t.getParent() == null ? null : t.getText().toString();
	}

	/**
	 * Starts after the header views so only place rows are read; each row view is built from the
	 * adapter, so rows off screen are read too.
	 */
	static List<String> rows(ListView list, int textId) {
		List<String> names = new ArrayList<String>();
		Adapter a = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < a.getCount(); i++)
			names.add(((TextView) a.getView(i, null, list).findViewById(textId)).getText().toString());
		return names;
	}

	/**
	 * Opens Near me, sends the test location, and waits until the adapter has more than one entry
	 * and the latest dialog has closed.
	 */
	NearMe nearMeWithFix() {
		NearMe near = (NearMe) tab(R.id.M_rdo_nearme);
		fix(LAT, LNG);
		final ListView list = (ListView) near.findViewById(R.id.TNL_listview);
		AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1
				&& !ShadowDialog.getLatestDialog().isShowing());
		return near;
	}

	/**
	 * Clicks a view, runs queued main-looper work, and returns the newest dialog for the caller to
	 * cast to the one the click should open.
	 */
	Dialog click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void nearMeShowsPlacesWithinTheRadiusOnMapAndList() {
		// Before any location arrives the map page (child 0) is shown and the list button stays
		// invisible.
		NearMe near = (NearMe) tab(R.id.M_rdo_nearme);
		ViewFlipper flipper = (ViewFlipper) near.findViewById(R.id.TN_vfContent);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(View.INVISIBLE, near.findViewById(R.id.TNM_btnViewList).getVisibility());

		near = nearMeWithFix();
		MapView map = (MapView) near.findViewById(R.id.TNM_mapView);
		ListView list = (ListView) near.findViewById(R.id.TNL_listview);
		// 3 km by default: the 2.9 km pagoda is in, the 3.2 km one and the far places are not
		assertEquals(List.of("Lake Temple", "Edge Pagoda", "Metropole", "Cha Ca"), rows(list, R.id.INL_tvName));
		// Each distance shown is the straight-line one plus 0.1 km, rounded to two decimals: Lake
		// Temple 0.222 + 0.1 gives 0.32, Cha Ca 0.543 + 0.1 gives 0.64. Edge Pagoda is in at 2.902
		// km but shown as 3.0, so the 0.1 is added only for display.
		assertEquals(List.of("0.32 (km - Hybird)", "3.0 (km - Hybird)", "1.21 (km - Hybird)", "0.64 (km - Hybird)"),
				rows(list, R.id.INL_tvDistance));
		assertEquals(4, placePins(map));
		// A single current-location overlay sits beside the place overlays.
		assertEquals(1, overlays(map, SimpleItemizedOverlay.class).size());

		near.findViewById(R.id.TNM_btnViewList).performClick();
		assertEquals(1, flipper.getDisplayedChild());

		// the search bar narrows the list by name
		near.searchbar.edittext.setText("PAGO");
		// "PAGO" matching "Edge Pagoda" shows the name match ignores case.
		assertEquals(List.of("Edge Pagoda"), rows(list, R.id.INL_tvName));
		near.searchbar.edittext.setText("");
		assertEquals(4, rows(list, R.id.INL_tvName).size());

		// filter on the list: hotels only, on the list and the map
		CustomDialog filter = (CustomDialog) click(near, R.id.TNL_btnFilter);
		// Position 2 of the category dialog selects hotels, and the choice narrows the list and
		// the map together.
		filter.getListView().performItemClick(null, 2, 0);
		assertEquals(List.of("Metropole"), rows(list, R.id.INL_tvName));
		assertEquals(1, placePins(map));

		near.findViewById(R.id.TNL_btnViewMap).performClick();
		assertEquals(0, flipper.getDisplayedChild());
		// filter on the map: no nightlife near, a toast says so; then All again
		filter = (CustomDialog) click(near, R.id.TNM_btnFilter);
		// The map's filter dialog opens with the hotel choice still checked, so list and map share
		// one category selection.
		assertTrue(((CategoryEntity) filter.getListView().getAdapter().getItem(2)).isChecked());
		// Position 4 selects nightlife; Far Club is 0.2 degree, about 22 km, away, so no pin is
		// left and a toast reports it.
		filter.getListView().performItemClick(null, 4, 0);
		assertEquals(0, placePins(map));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No found any Nightlife"));
		filter = (CustomDialog) click(near, R.id.TNM_btnFilter);
		// Position 0 selects All and restores the four pins.
		filter.getListView().performItemClick(null, 0, 0);
		assertEquals(4, placePins(map));

		// a row opens the place's detail
		list.performItemClick(null, 3, 0);
		Activity detail = AppHarness.currentScreen(main);
		assertTrue(detail instanceof AHNRSDetail);
		assertEquals(1, detail.getIntent().getIntExtra("guide_type", -1));
		assertEquals(1, detail.getIntent().getIntExtra("ahnrs_id", -1));
	}

	@Test
	public void nearMeSettingsRefreshCurrentLocationAndBalloon() {
		NearMe near = nearMeWithFix();
		MapView map = (MapView) near.findViewById(R.id.TNM_mapView);
		ListView list = (ListView) near.findViewById(R.id.TNL_listview);

		DialogSettingNearMe settings = (DialogSettingNearMe) click(near, R.id.TNM_ibSetting);
		TextView distance = (TextView) settings.findViewById(R.id.DSNM_etDistance);
		assertEquals("3.0", distance.getText().toString());
		// Each add press steps by 0.1: 3.0 becomes 3.3 after three presses.
		for (int i = 0; i < 3; i++)
			settings.findViewById(R.id.DSNM_ibAddDistance).performClick();
		assertEquals("3.3", distance.getText().toString());
		settings.findViewById(R.id.DSNM_rbSatellite).performClick();
		settings.findViewById(R.id.DSNM_btnDone).performClick();
		assertTrue(map.isSatellite());
		// the new radius reloads: the 3.2 km pagoda comes in
		AppHarness.waitFor(() -> rows(list, R.id.INL_tvName).contains("Outer Pagoda"));
		// At 3.3 km Outer Pagoda's 3.203 km is inside, giving five rows and five pins.
		assertEquals(5, rows(list, R.id.INL_tvName).size());
		AppHarness.waitFor(() -> placePins(map) == 5);

		// the radius stays within 0 and 20, in 0.1 steps
		settings = (DialogSettingNearMe) click(near, R.id.TNM_ibSetting);
		distance = (TextView) settings.findViewById(R.id.DSNM_etDistance);
		// Typed values are clamped as soon as they are set, to 20 above and 0 below, and the step
		// buttons do not pass either bound.
		distance.setText("25");
		assertEquals("20", distance.getText().toString());
		settings.findViewById(R.id.DSNM_ibAddDistance).performClick();
		assertEquals("20", distance.getText().toString());
		distance.setText("-1");
		assertEquals("0", distance.getText().toString());
		settings.findViewById(R.id.DSNM_ibSubtractDistance).performClick();
		assertEquals("0", distance.getText().toString());
		// the buttons step from a typed value; a lone "." is no number yet and changes nothing
		distance.setText("5");
		settings.findViewById(R.id.DSNM_ibSubtractDistance).performClick();
		assertEquals("4.9", distance.getText().toString());
		// A lone "." leaves the last number in force, so add steps from 4.9 to 5.0.
		distance.setText(".");
		settings.findViewById(R.id.DSNM_ibAddDistance).performClick();
		assertEquals("5.0", distance.getText().toString());
		// Cancel drops these edits, so the radius stays 3.3 and the refresh below still loads five
		// places.
		settings.findViewById(R.id.DSNM_btnCancel).performClick();

		// refresh reloads the same places
		near.findViewById(R.id.TNM_btnRefresh).performClick();
		AppHarness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && placePins(map) == 5);
		assertEquals(5, rows(list, R.id.INL_tvName).size());

		// current location recentres and opens its balloon
		map.getController().animateTo(new GeoPoint(0, 0));
		near.findViewById(R.id.TNM_ibGotoCurrentLocation).performClick();
		assertEquals(gp(LAT, LNG), map.getMapCenter());
		assertEquals("Current Location", balloon(map));

		// a place's balloon opens its detail
		CustomItemizedOverlay<?> places = overlays(map, CustomItemizedOverlay.class).get(1);
		places.onTap(0);
		// The tapped balloon is the map's last child view, so it is read from there.
		View open = map.getChildAt(map.getChildCount() - 1);
		assertEquals("Lake Temple", ((TextView) open.findViewById(R.id.balloon_item_title)).getText().toString());
		open.findViewById(R.id.balloon_inner_layout).performClick();
		Activity detail = AppHarness.currentScreen(main);
		assertTrue(detail instanceof AHNRSDetail);
	}

	@Test
	public void nearMeWithoutProviderOffersLocationSettings() {
		// With both providers off, opening Near me shows a DialogConfirm instead of loading
		// places, so the list button stays hidden.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		NearMe near = (NearMe) tab(R.id.M_rdo_nearme);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogConfirm);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.INVISIBLE, near.findViewById(R.id.TNM_btnViewList).getVisibility());
	}

	/**
	 * Opens the first my-trip row, Metropole, then its location button, reaching the route screen
	 * before any location is known.
	 */
	PEONYRoute routeFromMyTrip() {
		MyTripList trip = (MyTripList) tab(R.id.M_rdo_mytrip);
		((ListView) trip.findViewById(R.id.MTL_list)).performItemClick(null, 0, 0);
		Activity detail = AppHarness.currentScreen(main);
		detail.findViewById(R.id.AHD_location).performClick();
		return (PEONYRoute) AppHarness.currentScreen(main);
	}

	@Test
	public void routeScreenDrawsTheRouteWithItsDistance() {
		PEONYRoute route = routeFromMyTrip();
		MapView map = (MapView) route.findViewById(R.id.PR_mapView);
		assertEquals("Metropole", balloon(map));
		assertEquals(1, placePins(map));
		// Until a location arrives the route text is gone and the route button hidden; fix() then
		// shows the button and a current-location pin.
		assertEquals(View.GONE, route.findViewById(R.id.PR_llContent).getVisibility());
		assertEquals(View.INVISIBLE, route.findViewById(R.id.PR_ibRoute).getVisibility());

		fix(LAT, LNG);
		assertEquals(View.VISIBLE, route.findViewById(R.id.PR_ibRoute).getVisibility());
		assertEquals(1, overlays(map, SimpleItemizedOverlay.class).size());

		route.findViewById(R.id.PR_ibRoute).performClick();
		TextView content = (TextView) route.findViewById(R.id.PR_tvContent);
		AppHarness.waitFor(() -> content.getText().length() > 0);
		// 1112 m from the stand-in: 1.112 + 0.1, rounded to two decimals
		assertEquals("- Distance: 1.21 km", content.getText().toString());
		assertEquals(View.VISIBLE, route.findViewById(R.id.PR_llContent).getVisibility());
		// Drawing the route adds one RTRouteOverlay and leaves the single place pin as it was.
		assertEquals(1, overlays(map, RTRouteOverlay.class).size());
		assertEquals(1, placePins(map));

		// current location fits both points
		map.getController().animateTo(new GeoPoint(0, 0));
		route.findViewById(R.id.PR_ibGotoCurrentLocation).performClick();
		// The expected centre is the integer midpoint of the two E6 points, so both the current
		// location and Metropole fit in view.
		GeoPoint a = gp(LAT, LNG), b = gp(21.01, 105.85);
		assertEquals(new GeoPoint((a.getLatitudeE6() + b.getLatitudeE6()) / 2, (a.getLongitudeE6() + b.getLongitudeE6()) / 2),
				map.getMapCenter());
	}

	@Test
	public void routeScreenAsksNoRouteBeyondTwentyKm() {
		PEONYRoute route = routeFromMyTrip();
		// From 21.2, Metropole is 0.19 degree, about 21.1 km, away, past 20 km, so the route
		// button shows a toast and draws no route.
		fix(21.2, 105.85);
		route.findViewById(R.id.PR_ibRoute).performClick();
		assertEquals(route.getString(R.string.distancenotavailable), ShadowToast.getTextOfLatestToast());
		assertEquals(0, overlays((MapView) route.findViewById(R.id.PR_mapView), RTRouteOverlay.class).size());
	}

	static List<String> savedTrip() {
		// Reads tblMyTrip straight from the app database as type:id@order strings sorted by
		// guide_order, so tests see what is stored apart from what the list shows.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHelper.DB_PATH + "hanoitravelguide.sqlite", null, 0);
		Cursor c = db.rawQuery("SELECT guide_type || ':' || guide_id || '@' || guide_order FROM tblMyTrip ORDER BY guide_order", null);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext())
			rows.add(c.getString(0));
		c.close();
		db.close();
		return rows;
	}

	/**
	 * Window positions of both views are taken so the event lands at the centre of at in v's own
	 * coordinates; the pooled event is recycled after dispatch.
	 */
	static void touch(View v, int action, View at) {
		int[] xy = new int[2], lv = new int[2];
		at.getLocationInWindow(xy);
		v.getLocationInWindow(lv);
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				xy[0] - lv[0] + at.getWidth() / 2f, xy[1] - lv[1] + at.getHeight() / 2f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void myTripListsEditsAndMapsTheSavedOrder() {
		MyTripList trip = (MyTripList) tab(R.id.M_rdo_mytrip);
		ListView list = (ListView) trip.findViewById(R.id.MTL_list);
		// Rows follow guide_order: Metropole (2), Cha Ca (5), Lake Temple (7).
		assertEquals(List.of("Metropole", "Cha Ca", "Lake Temple"), rows(list, R.id.MITT_tvName));

		// edit: handles and delete buttons; drag the first row onto the last, leaving edit saves the order
		trip.findViewById(R.id.MT_ibEdit).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View first = list.getChildAt(0), last = list.getChildAt(2);
		assertEquals(View.VISIBLE, first.findViewById(R.id.MITT_ivDragdrop).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.MITT_ibDelete).getVisibility());
		// Down on the first row's drag handle, then move and up over the last row, carries
		// Metropole to the end.
		touch(list, MotionEvent.ACTION_DOWN, first.findViewById(R.id.MITT_ivDragdrop));
		touch(list, MotionEvent.ACTION_MOVE, last);
		touch(list, MotionEvent.ACTION_UP, last);
		assertEquals(List.of("Cha Ca", "Lake Temple", "Metropole"), rows(list, R.id.MITT_tvName));
		// While edit mode is on, the table still holds the old orders 2, 5, 7.
		assertEquals(List.of("1:1@2", "2:1@5", "0:1@7"), savedTrip());
		trip.findViewById(R.id.MT_ibEdit).performClick();
		// Leaving edit rewrites the orders as 0, 1, 2 in the new row order Cha Ca, Lake Temple,
		// Metropole.
		assertEquals(List.of("2:1@0", "0:1@1", "1:1@2"), savedTrip());

		// delete asks first; no keeps the row, yes removes it from the list and the table
		trip.findViewById(R.id.MT_ibEdit).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Row 1 is Lake Temple; its delete button asks through a DialogYesNo before anything is
		// removed.
		list.getChildAt(1).findViewById(R.id.MITT_ibDelete).performClick();
		DialogYesNo ask = (DialogYesNo) ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.DY_btnCancel).performClick();
		assertEquals(3, savedTrip().size());
		list.getChildAt(1).findViewById(R.id.MITT_ibDelete).performClick();
		ask = (DialogYesNo) ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.DY_btnDone).performClick();
		assertEquals(List.of("Cha Ca", "Metropole"), rows(list, R.id.MITT_tvName));
		// The remaining rows keep orders 0 and 2; the gap left by the deleted row is not closed.
		assertEquals(List.of("2:1@0", "1:1@2"), savedTrip());
		trip.findViewById(R.id.MT_ibEdit).performClick();

		// a row opens its detail; adding a place there reloads the list when coming back
		list.performItemClick(null, 1, 0);
		assertTrue(AppHarness.currentScreen(main) instanceof AHNRSDetail);
		main.findViewById(R.id.M_rdo_mytrip).performClick(); // a second tap: back to the list
		assertTrue(tab(R.id.M_rdo_nearme) instanceof NearMe);
		fix(LAT, LNG);
		ListView near = (ListView) AppHarness.currentScreen(main).findViewById(R.id.TNL_listview);
		AppHarness.waitFor(() -> near.getAdapter() != null && near.getAdapter().getCount() > 1
				&& !ShadowDialog.getLatestDialog().isShowing());
		// Position 2 on the near list is Edge Pagoda. Adding it from its detail sets
		// bReloadMytrip, so returning to My trip reloads the list with the new place last.
		near.performItemClick(null, 2, 0);
		AppHarness.currentScreen(main).findViewById(R.id.AHD_ibAddtotrip).performClick();
		assertTrue(PeonyGlobal.bReloadMytrip);
		assertTrue(tab(R.id.M_rdo_mytrip) instanceof MyTripList);
		assertEquals(List.of("Cha Ca", "Metropole", "Edge Pagoda"), rows(list, R.id.MITT_tvName));

		// the map: numbered pins in order and one route segment per pair of stops
		trip.findViewById(R.id.MT_ibViewMap).performClick();
		MapView map = (MapView) trip.findViewById(R.id.MT_mapView);
		// Pins on the trip map load after the click, so the test waits for all three.
		AppHarness.waitFor(() -> placePins(map) == 3);
		List<String> numbers = new ArrayList<String>();
		List<GeoPoint> at = new ArrayList<GeoPoint>();
		// Stop numbers are child views of the map; each one's MapView.LayoutParams point gives the
		// stop's position.
		for (int i = 0; i < map.getChildCount(); i++)
			if (map.getChildAt(i) instanceof OverlayNumberMytripView) {
				numbers.add(((TextView) map.getChildAt(i).findViewById(R.id.NMO_number)).getText().toString());
				at.add(((MapView.LayoutParams) map.getChildAt(i).getLayoutParams()).point);
			}
		assertEquals(List.of("1", "2", "3"), numbers);
		// Cha Ca's seven-digit latitude is kept as stored
		assertEquals(List.of(gp(20.99512, 105.85), gp(21.01, 105.85), gp(21.0261, 105.85)), at);
		// Three stops give two route segments, one per consecutive pair.
		assertEquals(2, overlays(map, RTRouteOverlay.class).size());
		// the flip then offers the way back to the list
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, trip.findViewById(R.id.MT_ibViewList).getVisibility());
		assertEquals(View.GONE, trip.findViewById(R.id.MT_ibViewMap).getVisibility());
	}
}
