/*
 * Robolectric tests for the home tab and the guide tab: top attractions, the nine menu entries,
 * place lists with filter, sort and search, place details, adding to the trip, dishes, tours and
 * GuideHotelList. start writes image resources, resets the trip flag and launches an installed app
 * seeded with ROWS. The helpers unwrap the list's header adapter, rebuild row views, find the
 * title bar buttons and pick dialog options. Expected strings end each text with "|", as
 * AppHarness.texts returns them.
 */
package peony.hanoitravel.android;

import static peony.hanoitravel.AppHarness.PNG;
import static peony.hanoitravel.AppHarness.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peony.hanoitravel.AppHarness;
import peony.hanoitravel.customs.CustomDialog;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.AHNRSListItemEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyGlobal;

/** Home tab, guide menu, place lists, place detail, tours, GuideHotelList. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	/**
	 * Worked cases come from these rows. tblTopAttraction ranks attraction 1 first and attraction
	 * 3 second. Ethnology Museum has a blank description and NULL contacts. The Metropole price
	 * 250.9 is shown as "$250". Tour 2 points to company 2, which does not exist, so Hanoi Tours
	 * lists one tour.
	 */
	static final String[] ROWS = {
		"INSERT INTO tblAttractionCategory VALUES (1, 'Temple'), (2, 'Museum');",
		"INSERT INTO tblAttraction VALUES (1, 'One Pillar Pagoda', 'Built in 1049.', 4.5, 1, 'Ong Ich Khiem', '0438253536', '7am - 5pm', 'http://pagoda.example', 21.0359, 105.8336, 'a1.png', 'a2.png', 'a3.png'),"
				+ " (2, 'Ethnology Museum', '  ', 4.8, 2, 'Nguyen Van Huyen', NULL, NULL, NULL, 21.0405, 105.7987, 'b1.png', 'b2.png', 'b3.png'),"
				+ " (3, 'Temple of Literature', 'The first university.', 5, 1, 'Quoc Tu Giam', '0438452917', '8am - 5pm', '', 21.0293, 105.8355, 'c1.png', 'c2.png', 'c3.png');",
		"INSERT INTO tblTopAttraction VALUES (3, 2), (1, 1);",
		"INSERT INTO tblHotel VALUES (1, 'Metropole', 'Colonial hotel.', 'Pool, Wifi', 5, 250.9, '15 Ngo Quyen', '0438266919', 'http://metropole.example', 21.025, 105.856, 'h1.png', 'h2.png', 'h3.png'),"
				+ " (2, 'Budget Inn', 'Cheap.', 'Wifi', 2, 25, 'Hang Bac', '0438000000', '', 21.03, 105.85, 'h1.png', NULL, NULL),"
				+ " (3, 'Garden Hotel', 'Quiet.', 'Garden', 3.5, 300, 'Tay Ho', '', '', 21.06, 105.82, 'h2.png', NULL, NULL);",
		"INSERT INTO tblCuisine VALUES (1, 'Vietnamese'), (2, 'French');",
		"INSERT INTO tblRestaurant VALUES (1, 'Cha Ca La Vong', 'Fish.', 4, 1, '14 Cha Ca', '0438253929', '', '', 21.035, 105.849, 'r1.png', NULL, NULL),"
				+ " (2, 'La Badiane', 'Fusion.', 3.5, 2, '10 Nam Ngu', '', '', '', 21.025, 105.843, 'r2.png', NULL, NULL);",
		"INSERT INTO tblNightlifeCategory VALUES (1, 'Bar'), (2, 'Club');",
		"INSERT INTO tblNightlife VALUES (1, 'Binh Minh Jazz', '', 1, '1 Trang Tien', '', '', '', 21.02, 105.85, 'n1.png', NULL, NULL), (2, 'Hero Club', '', 2, '', '', '', '', 21.03, 105.85, 'n2.png', NULL, NULL);",
		"INSERT INTO tblShopCategory VALUES (1, 'Silk');",
		"INSERT INTO tblShop VALUES (1, 'Hang Gai Silk', '', 1, 'Hang Gai', '', '', '', 21.03, 105.85, 's1.png', NULL, NULL);",
		"INSERT INTO tblDish VALUES (1, 'Pho', 'Beef noodle soup.', 'd1.png', 'd2.png', 'd3.png');",
		"INSERT INTO tblPlaceOfDish VALUES (1, 'Pho Gia Truyen', '49 Bat Dan', '0438123456', 21.0335, 105.8466);",
		"INSERT INTO tblWhereToTry VALUES (1, 1, '40000 VND');",
		"INSERT INTO tblTourCompany VALUES (1, 'Hanoi Tours', 'Local guides.', '12 Hang Be', 'http://tours.example', '0439260000', 'info@tours.example', 'logo1.png');",
		"INSERT INTO tblTour VALUES (1, 'City Tour', 'A day in the old quarter.', ' 35 USD ', '1 day', 'Culture', 1, 't1.png', NULL, NULL, 'Morning: temples. Afternoon: lake.'),"
				+ " (2, 'Other Tour', '', '9', '2 days', '', 2, 't1.png', NULL, NULL, '');" };

	HanoiTravelActivity main;

	@Before
	public void start() throws Exception {
		// Each image is written as a resource before launch. The home test expects paths ending in
		// "/hanoi/attraction/c3.png".
		for (String f : new String[] {"attraction/a1", "attraction/a2", "attraction/a3", "attraction/c1", "attraction/c2",
				"attraction/c3", "hotel/h1", "hotel/h2", "hotel/h3", "dish/d1", "tour/t1"})
			AppHarness.resourceFile(f + ".png", PNG);
		// The flag is static and outlives a test, so it is reset before each one;
		// placeDetailShowsHotelAndActs expects it to become true.
		PeonyGlobal.bReloadMytrip = false;
		main = AppHarness.launchInstalled(ROWS);
	}

	@After
	public void stop() {
		AppHarness.stopServer();
	}

	static String text(Activity a, int id) {
		return texts(a.findViewById(id));
	}

	Activity screen() {
		return AppHarness.currentScreen(main);
	}

	/** Opens guide menu item pos as a user taps its icon. */
	Activity guide(int pos) {
		main.findViewById(R.id.M_rdo_guide).performClick();
		GridView grid = (GridView) screen().findViewById(R.id.GM_gridview);
		// Clicks the guide tab on every call, so guide works after earlier lists were finished.
		grid.getAdapter().getView(pos, null, grid).findViewById(R.id.GMI_imagemenu).performClick();
		return screen();
	}

	static Adapter rows(Activity list) {
		// The ListView carries a header, so its positions are one more than the unwrapped ones.
		// For example, click(list, 1) opens row 0.
		return ((HeaderViewListAdapter) ((ListView) list.findViewById(R.id.AL_listview)).getAdapter()).getWrappedAdapter();
	}

	static String names(Activity list) {
		Adapter a = rows(list);
		// Joins names with ";" in adapter order, so it shows filter and sort results at once; an
		// empty list gives "".
		String s = "";
		for (int i = 0; i < a.getCount(); i++)
			s += ((AHNRSListItemEntity) a.getItem(i)).getName() + ";";
		return s;
	}

	/** Row i as the list draws it: name, second line, and whether stars show. */
	static String row(Activity list, int i) {
		// Appends "stars" only when the star view is VISIBLE, so a row without stars ends at its
		// text.
		View v = rows(list).getView(i, null, (ViewGroup) list.findViewById(R.id.AL_listview));
		return texts(v.findViewById(R.id.GAL_lltext)) + (v.findViewById(R.id.GAL_stars).getVisibility() == View.VISIBLE ? "stars" : "");
	}

	/** The title bar's added buttons (filter and/or sort), in the order the screen adds them. */
	static List<View> titleButtons(Activity list) {
		// Skips the back button. Attractions add filter then sort, while hotels have only sort, at
		// index 0.
		RelativeLayout bar = (RelativeLayout) list.findViewById(R.id.AL_rlTitle);
		List<View> l = new ArrayList<View>();
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof ImageButton && bar.getChildAt(i).getId() != R.id.AL_Back)
				l.add(bar.getChildAt(i));
		return l;
	}

	/** Opens a dialog with button b, then picks its option pos. */
	static void choose(View b, int pos) {
		b.performClick();
		ListView l = ((CustomDialog) ShadowDialog.getLatestDialog()).getListView();
		// The position also serves as the row id.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
	}

	static void click(ListView l, int pos) {
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
	}

	static int tripRows() {
		// Opens the database file at DataBaseHelper.DB_PATH directly, so the count shows what was
		// actually written. Cursor and database are closed before returning.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DataBaseHelper.DB_PATH, "hanoitravelguide.sqlite").getPath(), null, 0);
		Cursor c = db.rawQuery("SELECT count(*) FROM tblMyTrip", null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	@Test
	public void homeShowsTopAttractionsByOrderAndOpensDetail() {
		Activity home = screen();
		assertTrue(home instanceof HomeActivity);
		TextView title = (TextView) home.findViewById(R.id.tvAttraction);
		// "#1" comes from tblTopAttraction, which ranks attraction 1 first even though it was
		// inserted second.
		assertEquals("#1 One Pillar Pagoda", title.getText().toString());
		AdapterView<?> strip = (AdapterView<?>) home.findViewById(R.id.smallGallery);
		assertEquals(2, strip.getCount());
		View big = home.findViewById(R.id.AHD_customgallery);
		// Three radio buttons and three gallery items, one per image column of the attraction.
		assertEquals(3, ((ViewGroup) big.findViewById(R.id.CG_radiogroup)).getChildCount());
		assertEquals(3, ((AdapterView<?>) big.findViewById(R.id.CG_gallery)).getCount());
		// swipe right to left: next attraction, its three images
		long t = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 52, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 55, 0));
		assertEquals("#2 Temple of Literature", title.getText().toString());
		assertTrue(((HomeActivity) home).image_adapter.getArrImagePath()[2].endsWith("/hanoi/attraction/c3.png"));
		// More opens the detail of the attraction shown; finishing it returns to home.
		home.findViewById(R.id.buttonMore).performClick();
		assertEquals("Temple of Literature|", text(screen(), R.id.AHD_tvMenutop));
		screen().finish();
		// picking the first thumbnail, then a finger tap on the large gallery
		strip.performItemClick(null, 0, 1);
		assertEquals("#1 One Pillar Pagoda", title.getText().toString());
		// A tap at the centre of the large gallery opens the detail of the attraction it shows.
		int x = big.getWidth() / 2, y = big.getHeight() / 2;
		t = SystemClock.uptimeMillis();
		big.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		big.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals("One Pillar Pagoda|", text(screen(), R.id.AHD_tvMenutop));
	}

	@Test
	public void guideMenuItemsOpenTheirLists() {
		int[] labels = {R.string.attraction, R.string.hotel, R.string.restaurant, R.string.dish, R.string.nightlife,
				R.string.shopping, R.string.bank, R.string.transportation, R.string.tour};
		for (int i = 0; i < 9; i++) {
			Activity a = guide(i);
			// Positions 0 to 5 open AHNRSList, 7 opens Transportations, and 6 and 8 open BTList.
			// guide_type carries the position for every position except 7.
			Class<?> want = i < 6 ? AHNRSList.class : i == 7 ? Transportations.class : BTList.class;
			assertEquals(want, a.getClass());
			if (i != 7)
				assertEquals(i, a.getIntent().getIntExtra("guide_type", -1));
			a.finish();
			assertTrue(screen() instanceof GuideMenu);
			GridView grid = (GridView) screen().findViewById(R.id.GM_gridview);
			assertEquals(main.getString(labels[i]) + "|", texts(grid.getAdapter().getView(i, null, grid).findViewById(R.id.GMI_textmenu)));
		}
	}

	@Test
	public void placeListsShowRowsAndOpenDetail() {
		Activity list = guide(0);
		assertEquals(main.getString(R.string.attraction) + "|", text(list, R.id.AL_tvMenutop));
		// By default the order is by falling ranking: 5, 4.8, 4.5.
		assertEquals("Temple of Literature;Ethnology Museum;One Pillar Pagoda;", names(list));
		// A row shows the name and category, plus stars for attractions.
		assertEquals("Temple of Literature|Temple|stars", row(list, 0));
		list.finish();
		// Hotels show the price with a dollar sign and no decimals, so 250.9 becomes "$250".
		assertEquals("Metropole|$250|stars", row(guide(1), 0));
		screen().finish();
		assertEquals("Cha Ca La Vong|Vietnamese|", row(guide(2), 0));
		screen().finish();
		assertEquals("Pho|Beef noodle soup.|", row(guide(3), 0));
		screen().finish();
		assertEquals("Hero Club|Club|", row(guide(4), 1));
		screen().finish();
		list = guide(5);
		assertEquals("Hang Gai Silk|Silk|", row(list, 0));
		// Position 1 is row 0 because of the header.
		click((ListView) list.findViewById(R.id.AL_listview), 1);
		assertTrue(screen() instanceof AHNRSDetail);
		assertEquals("Hang Gai Silk|", text(screen(), R.id.AHD_tvMenutop));
	}

	@Test
	public void filterKeepsOneCategoryOrAll() {
		Activity list = guide(0);
		View filter = titleButtons(list).get(0);
		// Option 2 keeps only category 2, Museum, and option 0 brings back all rows.
		choose(filter, 2);
		assertEquals("Ethnology Museum;", names(list));
		choose(filter, 0);
		assertEquals("Temple of Literature;Ethnology Museum;One Pillar Pagoda;", names(list));
		list.finish();
		list = guide(2);
		choose(titleButtons(list).get(0), 2);
		assertEquals("La Badiane;", names(list));
	}

	@Test
	public void sortOrdersByRankingNameAndPrice() {
		Activity list = guide(0);
		View sort = titleButtons(list).get(1);
		// Option 1 gives ranking order rising (4.5, 4.8, 5). Option 2 gives names in falling
		// alphabetical order, option 3 in rising order, and option 0 the default again.
		choose(sort, 1);
		assertEquals("One Pillar Pagoda;Ethnology Museum;Temple of Literature;", names(list));
		choose(sort, 2);
		assertEquals("Temple of Literature;One Pillar Pagoda;Ethnology Museum;", names(list));
		choose(sort, 3);
		assertEquals("Ethnology Museum;One Pillar Pagoda;Temple of Literature;", names(list));
		choose(sort, 0);
		assertEquals("Temple of Literature;Ethnology Museum;One Pillar Pagoda;", names(list));
		list.finish();
		list = guide(1);
		sort = titleButtons(list).get(0);
		assertEquals("Metropole;Garden Hotel;Budget Inn;", names(list));
		// For hotels the default is falling ranking (5, 3.5, 2). Option 2 gives price falling
		// (300, 250.9, 25) and option 3 price rising.
		choose(sort, 2);
		assertEquals("Garden Hotel;Metropole;Budget Inn;", names(list));
		choose(sort, 3);
		assertEquals("Budget Inn;Metropole;Garden Hotel;", names(list));
	}

	@Test
	public void searchNarrowsByNameIgnoringCase() {
		final AHNRSList list = (AHNRSList) guide(0);
		// "PAGODA" still matches One Pillar Pagoda. The wait allows the list to update after the
		// text change.
		list.searchbar.edittext.setText("PAGODA");
		AppHarness.waitFor(() -> rows(list).getCount() == 1);
		assertEquals("One Pillar Pagoda;", names(list));
		list.searchbar.edittext.setText("");
		assertEquals(3, rows(list).getCount());
	}

	@Test
	public void placeDetailShowsHotelAndActs() {
		Activity list = guide(1);
		click((ListView) list.findViewById(R.id.AL_listview), 1);
		Activity d = screen();
		assertEquals("Metropole|", text(d, R.id.AHD_tvMenutop));
		assertEquals(3, ((AdapterView<?>) d.findViewById(R.id.CG_gallery)).getCount());
		assertEquals(3, ((ViewGroup) d.findViewById(R.id.CG_radiogroup)).getChildCount());
		// The price line drops the decimals the same way the list does.
		assertEquals("Price: $250|", text(d, R.id.AHD_tvTextGallery));
		assertEquals(View.VISIBLE, d.findViewById(R.id.AHD_csStarsGallery).getVisibility());
		assertTrue(text(d, R.id.AHD_ediDescription).contains("Colonial hotel."));
		assertTrue(text(d, R.id.AHD_ediInformation).startsWith("INFORMATIONS: |Address: 15 Ngo Quyen\n\nTelephone: 0438266919\n\nWebsite: http://metropole.example|"));
		assertEquals("FACILITY: |Pool, Wifi|", text(d, R.id.AHD_ediFacility));
		d.findViewById(R.id.AHD_ibCall).performClick();
		Intent call = AppHarness.nextStartedOutside();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0438266919", call.getDataString());
		d.findViewById(R.id.AHD_ibGotoweb).performClick();
		Intent web = AppHarness.nextStartedOutside();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().contains("metropole.example"));
		// Adding to the trip shows a toast, disables the button and sets the global reload flag.
		d.findViewById(R.id.AHD_ibAddtotrip).performClick();
		assertEquals("This place is added to your trip.", ShadowToast.getTextOfLatestToast());
		assertFalse(d.findViewById(R.id.AHD_ibAddtotrip).isEnabled());
		assertTrue(PeonyGlobal.bReloadMytrip);
		d.findViewById(R.id.AHD_location).performClick();
		assertTrue(screen() instanceof PEONYRoute);
	}

	@Test
	public void addToTripTwiceStoresOnce() {
		// Position 3 is One Pillar Pagoda, the third row after the header.
		click((ListView) guide(0).findViewById(R.id.AL_listview), 3);
		View add = screen().findViewById(R.id.AHD_ibAddtotrip);
		add.performClick();
		assertFalse(add.isEnabled());
		assertEquals(1, tripRows());
		screen().finish();
		// Reopening the same place still finds the button disabled, and tripRows shows a single
		// stored row.
		click((ListView) screen().findViewById(R.id.AL_listview), 3);
		assertEquals("One Pillar Pagoda|", text(screen(), R.id.AHD_tvMenutop));
		assertFalse(screen().findViewById(R.id.AHD_ibAddtotrip).isEnabled());
	}

	@Test
	public void missingDescriptionAndContactsAreShownAsSuch() {
		click((ListView) guide(0).findViewById(R.id.AL_listview), 2);
		Activity d = screen();
		assertEquals("Ethnology Museum|", text(d, R.id.AHD_tvMenutop));
		assertEquals("Museum|", text(d, R.id.AHD_tvTextGallery));
		View description = d.findViewById(R.id.AHD_ediDescription);
		// The description stays closed until its title is clicked. A description of only spaces is
		// shown as "No Description".
		assertEquals(View.GONE, description.findViewById(R.id.EDI_gtvContent).getVisibility());
		description.findViewById(R.id.EDI_rlTitle).performClick();
		assertEquals("No Description|", texts(description.findViewById(R.id.EDI_gtvContent)));
		// Telephone, hours and website are NULL, so the information shows only the address. Call
		// and web buttons are disabled.
		assertEquals("INFORMATIONS: |Address: Nguyen Van Huyen|", text(d, R.id.AHD_ediInformation));
		assertEquals(View.GONE, d.findViewById(R.id.AHD_ediFacility).getVisibility());
		assertFalse(d.findViewById(R.id.AHD_ibCall).isEnabled());
		assertFalse(d.findViewById(R.id.AHD_ibGotoweb).isEnabled());
		assertTrue(d.findViewById(R.id.AHD_ibAddtotrip).isEnabled());
	}

	@Test
	public void dishShowsWhereToTryWithTelephoneAndPrice() {
		click((ListView) guide(3).findViewById(R.id.AL_listview), 1);
		Activity d = screen();
		assertEquals("Pho|", text(d, R.id.AHD_tvMenutop));
		// A dish hides the action bar and gallery details and offers where-to-try instead.
		assertEquals(View.GONE, d.findViewById(R.id.AHD_llActionbar).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.AHD_rlGalleryDetail).getVisibility());
		View where = d.findViewById(R.id.AHD_btnWheretotry);
		assertEquals(View.VISIBLE, where.getVisibility());
		where.performClick();
		Activity route = screen();
		assertTrue(route instanceof PEONYRoute);
		// Telephone comes from tblPlaceOfDish and price from tblWhereToTry.
		assertEquals("- Telephone: 0438123456\n- Price: 40000 VND|", text(route, R.id.PR_tvContent));
	}

	@Test
	public void tourCompanyListsToursAndTourDetail() {
		Activity companies = guide(8);
		assertEquals(1, ((ListView) companies.findViewById(R.id.AL_listview)).getAdapter().getCount());
		// The company list has no header, so position 0 is the first company; the tour list below
		// needs position 1.
		click((ListView) companies.findViewById(R.id.AL_listview), 0);
		Activity tours = screen();
		assertEquals("Hanoi Tours|", text(tours, R.id.AL_tvMenutop));
		assertEquals("City Tour;", names(tours));
		// The list row keeps the price with its spaces (" 35 USD "), while the detail shows "35
		// USD".
		assertEquals("City Tour|-  35 USD \n- 1 day|", row(tours, 0));
		click((ListView) tours.findViewById(R.id.AL_listview), 1);
		Activity d = screen();
		assertTrue(d instanceof TourDetail);
		assertEquals("City Tour|", text(d, R.id.TD_tvMenutop));
		assertEquals("INFORMATIONS: |- Price: 35 USD\n\n- Duration: 1 day\n\n- Category: Culture\n\n- CompanyTour: Hanoi Tours|",
				text(d, R.id.TD_ediInformation));
		assertTrue(text(d, R.id.TD_ediDescription).contains("A day in the old quarter."));
		assertTrue(text(d, R.id.TD_ediItinerary).startsWith("ITINERARY: |Morning: temples. Afternoon: lake.|"));
	}

	@Test
	public void guideHotelListListsHotels() {
		TabGroupActivity group = (TabGroupActivity) main.getLocalActivityManager().getCurrentActivity();
		// GuideHotelList is started directly in the tab group, with no menu tap.
		group.startChildActivity("GuideHotelList", new Intent(group, GuideHotelList.class));
		Activity a = screen();
		assertEquals(main.getString(R.string.hotel) + "|", text(a, R.id.AM_tvMenutop));
		ListView l = (ListView) a.findViewById(R.id.AM_list);
		assertEquals(3, l.getAdapter().getCount());
		assertEquals("Budget Inn|$25|", texts(l.getAdapter().getView(1, null, l).findViewById(R.id.GAL_lltext)));
	}
}
