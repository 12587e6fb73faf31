/*
 * Robolectric tests that walk the guide tab into the banks, transportations and stations screens
 * and check list contents, detail texts, view visibility and the intents each button sends outside
 * the app. Each test starts from a fresh launch that AppHarness seeds with ROWS, and the field
 * main keeps that launch for every helper. openGuideItem writes logo files into a temporary data
 * folder before a first-time launch, then taps a cell of the guide grid. The row, tap and texts
 * helpers build rows straight from the adapter and click them with performItemClick. stop runs
 * after every test and shuts down the harness server.
 */
package peony.hanoitravel.android;

import static peony.hanoitravel.AppHarness.PNG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import peony.hanoitravel.AppHarness;
import peony.hanoitravel.customs.TabGroupActivity;

/** Banks, transportations and the Stations screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BanksTransportTest {
	/**
	 * The expected lists come from these rows. Vietcombank owns ATMs 1 and 2 and branch 1, while
	 * ATM 3 belongs to ANZ. Trains 1 and 2 run from station 1 to station 2 (Lao Cai) and trains 3
	 * and 4 go to Hai Phong. Vietnam Airlines has two branches and Jetstar has none.
	 */
	private static final String[] ROWS = {
			"INSERT INTO tblAttraction (id, name, ranking, category_id, latitude, longitude) VALUES (1, 'Temple of Literature', 4, 1, 21.03, 105.84);",
			"INSERT INTO tblTopAttraction VALUES (1, 1);",
			"INSERT INTO tblBank VALUES (1, 'Vietcombank', 'State owned bank', 'info@vcb.vn', 'vcb.vn', '1900545413', 'vcb.png');",
			"INSERT INTO tblBank VALUES (2, 'ANZ', 'Foreign bank', '', '', '', 'anz.png');",
			"INSERT INTO tblATM VALUES (1, 'ATM Hoan Kiem', '1 Le Thai To', 21.03, 105.85, 1);",
			"INSERT INTO tblATM VALUES (2, 'ATM Ba Dinh', '2 Doi Can', 21.035, 105.82, 1);",
			"INSERT INTO tblATM VALUES (3, 'ATM ANZ', '14 Le Thai To', 21.03, 105.85, 2);",
			"INSERT INTO tblBankBranch VALUES (1, 'Branch Trang Tien', '10 Trang Tien', '0438243524', '8:00-17:00', 1, 21.025, 105.855);",
			"INSERT INTO tblTaxi VALUES (1, 'Mai Linh', '0438222666', '0438222555', 'mailinh', 4.5);",
			"INSERT INTO tblTaxi VALUES (2, 'Group Taxi', '0438262626', '', '', 4);",
			"INSERT INTO tblStation VALUES (1, 'Ha Noi Station', '0439423949', '', 21.024, 105.841, '120 Le Duan');",
			"INSERT INTO tblStation VALUES (2, 'Lao Cai Station', '', '', 22.48, 103.97, 'Lao Cai');",
			"INSERT INTO tblStation VALUES (3, 'Hai Phong Station', '', '', 20.85, 106.68, 'Hai Phong');",
			"INSERT INTO tblTrain VALUES (1, 1, 2, 'Soft seat', 'SP1', '25', '21:40', '8h');",
			"INSERT INTO tblTrain VALUES (2, 1, 2, 'Sleeper', 'SP3', '40', '22:00', '8h30');",
			"INSERT INTO tblTrain VALUES (3, 1, 3, 'Soft seat', 'HP1', '5', '06:00', '2h30');",
			"INSERT INTO tblTrain VALUES (4, 1, 3, 'Sleeper', 'HP9', '9', '20:00', '2h');",
			"INSERT INTO tblAirline VALUES (1, 'Vietnam Airlines', 'National carrier', '', 'booking@vna.vn', '19001100', 'vna');",
			"INSERT INTO tblAirline VALUES (2, 'Jetstar', 'Low cost', '', '', '', 'jet');",
			"INSERT INTO tblAirlineBranch VALUES (1, 1, 'VNA Quang Trung', '25 Trang Thi', '0438320320', 21.02, 105.85);",
			"INSERT INTO tblAirlineBranch VALUES (2, 1, 'VNA Noi Bai', 'Noi Bai airport', '0438840000', 21.22, 105.8);" };

	/**
	 * Each test gets a new root folder, so logo files written by one test never reach another.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * Set by openGuideItem or launchInstalled; AppHarness.currentScreen(main) reads the screen
	 * shown at that moment.
	 */
	private HanoiTravelActivity main;

	@After
	public void stop() {
		// Runs after every test, failed ones too, to stop the harness server.
		AppHarness.stopServer();
	}

	/**
	 * Starts the app for the first time (the logos come with the downloads: the airline archive carries the taxi
	 * folder too), opens the guide tab and taps the guide menu item at position.
	 */
	private Activity openGuideItem(int position) throws Exception {
		File data = temp.getRoot();
		// Only the Vietcombank, Mai Linh and Vietnam Airlines logos are written; ANZ and Jetstar
		// get no file.
		AppHarness.writeFile(new File(data, "bank/bank/vcb.png"), PNG);
		AppHarness.writeFile(new File(data, "airline/taxi/mailinh.png"), PNG);
		AppHarness.writeFile(new File(data, "airline/airline/vna.png"), PNG);
		// Files must already be in place here, because the first-time launch is given this folder
		// along with the seed rows.
		main = AppHarness.launchFirstTime(data, ROWS);
		main.findViewById(R.id.M_rdo_guide).performClick();
		GridView grid = (GridView) AppHarness.currentScreen(main).findViewById(R.id.GM_gridview);
		// Builds the grid cell at position and clicks its image, as a finger would. The tests use
		// 6 for banks and 7 for transportations.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.GMI_imagemenu).performClick();
		// Returns whatever screen the guide tab shows after the tap.
		return AppHarness.currentScreen(main);
	}

	/** The back key, which the tab's group hands to the screen it shows. */
	private void back() {
		// The back press goes to the activity the local activity manager holds, that is the tab's
		// group, not to main itself.
		main.getLocalActivityManager().getCurrentActivity().onBackPressed();
		// The condition is always true, so this call does only what AppHarness.waitFor does before
		// its first check.
		AppHarness.waitFor(() -> true);
	}

	/**
	 * Passing null as the convert view gives a fresh view built from the adapter's current data.
	 * That view is not one the ListView has attached.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void tap(ListView list, int position) {
		// The position also serves as the row id, which the tests never check.
		list.performItemClick(row(list, position), position, position);
	}

	/** The text of view id in every row of the list. */
	private static List<String> texts(ListView list, int id) {
		// Returns one entry per adapter item, or an empty list when there are no items. The id
		// must name a TextView in the row layout, or the cast fails.
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
		}
		return out;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	private static void assertLogoShown(final ImageView logo) {
		// Polls until the ImageView holds a BitmapDrawable whose bitmap is one pixel wide. The
		// test takes this as proof that the logo file was loaded; loading may finish after the row
		// is built, hence the wait.
		AppHarness.waitFor(() -> logo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 1);
	}

	/**
	 * Each call takes the next intent started outside the app and fails if there is none, so every
	 * button click must use up its own intent.
	 */
	private Intent clickOutside(Activity screen, int id) {
		screen.findViewById(id).performClick();
		Intent intent = AppHarness.nextStartedOutside();
		assertNotNull(intent);
		return intent;
	}

	@Test
	public void banksListATMsDetailAndRoute() throws Exception {
		Activity banks = openGuideItem(6);
		assertTrue(banks instanceof BTList);
		assertEquals("Bank", text(banks, R.id.AL_tvMenutop));
		ListView list = list(banks, R.id.AL_listview);
		// Both banks are shown in insert order, which is also id order.
		assertEquals(Arrays.asList("Vietcombank", "ANZ"), texts(list, R.id.GIBL_text1));
		assertLogoShown((ImageView) row(list, 0).findViewById(R.id.GIBL_image));

		// Opens Vietcombank. ATM 3 is ANZ's, so only two ATMs are listed.
		tap(list, 0);
		Activity atms = AppHarness.currentScreen(main);
		assertTrue(atms instanceof ATMBranchList);
		assertEquals("Vietcombank", text(atms, R.id.TB_tvMenutop));
		assertEquals(Arrays.asList("ATM Hoan Kiem", "ATM Ba Dinh"), texts(list(atms, R.id.TB_lvListview), R.id.IAB_tvName));

		atms.findViewById(R.id.TB_BankDetail).performClick();
		Activity detail = AppHarness.currentScreen(main);
		assertTrue(detail instanceof BankDetail);
		assertEquals("Vietcombank", text(detail, R.id.BD_tvMenutop));
		// The detail screen puts a label in front of each contact value.
		assertEquals("Hotline: 1900545413", text(detail, R.id.BD_tvHotline));
		assertEquals("Website: vcb.vn", text(detail, R.id.BD_tvGotoweb));
		assertEquals("Email: info@vcb.vn", text(detail, R.id.BD_tvMail));
		assertEquals("State owned bank", text(detail, R.id.BD_tvDescription));
		assertNotNull(((ImageView) detail.findViewById(R.id.BD_ivLogo)).getDrawable());
		assertEquals("tel:1900545413", clickOutside(detail, R.id.BD_ibCall).getDataString());
		assertEquals("http://vcb.vn", clickOutside(detail, R.id.BD_ibGotoweb).getDataString());
		Intent mail = clickOutside(detail, R.id.BD_ibMail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info@vcb.vn", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Back must return to the same ATM activity instance, not to a new one.
		back();
		assertTrue(AppHarness.currentScreen(main) == atms);
		// Row 1 is ATM Ba Dinh. Its route has type "atm" and hides the content panel, unlike the
		// branch route below.
		tap(list(atms, R.id.TB_lvListview), 1);
		Activity route = AppHarness.currentScreen(main);
		assertTrue(route instanceof PEONYRoute);
		assertEquals("atm", route.getIntent().getStringExtra("route_type"));
		assertEquals(View.GONE, route.findViewById(R.id.PR_llContent).getVisibility());

		back();
		// The same ListView is reused when the branch radio is checked. Only its contents change,
		// so the reference is taken before the click.
		ListView shown = list(atms, R.id.TB_lvListview);
		atms.findViewById(R.id.TB_rbBranch).performClick();
		assertEquals(Arrays.asList("Branch Trang Tien"), texts(shown, R.id.IAB_tvName));
		assertEquals(Arrays.asList("10 Trang Tien"), texts(shown, R.id.IAB_tvInformations));
		tap(shown, 0);
		route = AppHarness.currentScreen(main);
		assertEquals("bankbranch", route.getIntent().getStringExtra("route_type"));
		// The branch route joins the telephone and office hours on two lines, each starting with
		// "- ".
		assertEquals("- Telephone: 0438243524\n- Officehour: 8:00-17:00", text(route, R.id.PR_tvContent));
		assertEquals("tel:0438243524", clickOutside(route, R.id.PR_ibCall).getDataString());
	}

	/** Transportations and the screen showing in its title tabs. */
	private Transportations openTransportations() throws Exception {
		// Menu position 7 opens Transportations itself, not a child list.
		Activity screen = openGuideItem(7);
		assertTrue(screen instanceof Transportations);
		return (Transportations) screen;
	}

	/**
	 * Clicks the title tab, then returns the activity held by Transportations' own local activity
	 * manager, which is the screen inside the tab.
	 */
	private static Activity showTab(Transportations transport, int id) {
		transport.findViewById(id).performClick();
		AppHarness.waitFor(() -> true);
		return transport.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void transportationsTaxiTrainAirAndAirlineBranch() throws Exception {
		Transportations transport = openTransportations();
		// Transportations uses the BD_tvMenutop id for its title.
		assertEquals("Transportations", text(transport, R.id.BD_tvMenutop));
		// Taxi shows first, without any tab tap.
		Activity taxi = transport.getLocalActivityManager().getCurrentActivity();
		assertTrue(taxi instanceof Taxi);
		ListView taxis = list(taxi, R.id.Taxi_lvTaxi);
		assertEquals(Arrays.asList("Mai Linh", "Group Taxi"), texts(taxis, R.id.IT_tvName));
		// Mai Linh's two numbers are joined by " | ". Group Taxi's second number is empty, so only
		// one number shows.
		assertEquals(Arrays.asList("0438222666 | 0438222555", "0438262626"), texts(taxis, R.id.IT_tvTelephone));
		View first = row(taxis, 0);
		assertLogoShown((ImageView) first.findViewById(R.id.IT_ivLogo));
		first.findViewById(R.id.IT_ibCall).performClick();
		// The call button dials the first number.
		assertEquals("tel:0438222666", AppHarness.nextStartedOutside().getDataString());

		assertTrue(showTab(transport, R.id.T_ttiTrain) instanceof Train);
		Activity air = showTab(transport, R.id.T_ttiAir);
		assertTrue(air instanceof Air);
		// Only the chosen tab shows its selector; the Taxi tab's selector becomes INVISIBLE, not
		// GONE.
		assertEquals(View.VISIBLE, transport.findViewById(R.id.T_ttiAir).findViewById(R.id.TT_rlSelecter).getVisibility());
		assertEquals(View.INVISIBLE, transport.findViewById(R.id.T_ttiTaxi).findViewById(R.id.TT_rlSelecter).getVisibility());
		ListView airlines = list(air, R.id.A_listview);
		assertEquals(Arrays.asList("Vietnam Airlines", "Jetstar"), texts(airlines, R.id.GAL_tvName));
		// Branch counts come from tblAirlineBranch: 2 for airline 1 and 0 for Jetstar.
		assertEquals(Arrays.asList("(2 branch)", "(0 branch)"), texts(airlines, R.id.GAL_tvCategory));

		tap(airlines, 0);
		// The airline screen opens as main's current screen, not inside the Transportations tab.
		Activity airline = AppHarness.currentScreen(main);
		assertTrue(airline instanceof AirlineBranch);
		assertEquals("Vietnam Airlines", text(airline, R.id.AIRB_tvMenutop));
		assertEquals("National carrier", text(airline, R.id.AIRB_tvDescription));
		assertLogoShown((ImageView) airline.findViewById(R.id.AIRB_ivLogo));
		assertEquals("- Telephone: 19001100", text(airline, R.id.AIRB_tvHotline));
		ListView branches = list(airline, R.id.AIRB_listview);
		assertEquals(Arrays.asList("VNA Quang Trung", "VNA Noi Bai"), texts(branches, R.id.IAB_tvName));
		// Row 1 is VNA Noi Bai, whose route shows only its telephone.
		tap(branches, 1);
		Activity route = AppHarness.currentScreen(main);
		assertEquals("airbranch", route.getIntent().getStringExtra("route_type"));
		assertEquals("- Telephone: 0438840000", text(route, R.id.PR_tvContent));
	}

	@Test
	public void airlineHidesBlankActionRowsAndMailsTheAddress() throws Exception {
		Transportations transport = openTransportations();
		tap(list(showTab(transport, R.id.T_ttiAir), R.id.A_listview), 0);
		Activity vna = AppHarness.currentScreen(main);
		// Vietnam Airlines has an empty website, so only that action row is GONE. Call and mail
		// rows stay visible.
		assertEquals(View.VISIBLE, vna.findViewById(R.id.AIRB_actioncall).getVisibility());
		assertEquals(View.GONE, vna.findViewById(R.id.AIRB_actiongotoweb).getVisibility());
		assertEquals(View.VISIBLE, vna.findViewById(R.id.AIRB_actionmail).getVisibility());
		assertEquals("- Email: booking@vna.vn", text(vna, R.id.AIRB_tvMail));
		Intent chooser = clickOutside(vna, R.id.AIRB_ibMail);
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("booking@vna.vn", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("tel:19001100", clickOutside(vna, R.id.AIRB_ibCall).getDataString());

		back();
		// After back, the Air tab is still the current tab in Transportations.
		Activity air = transport.getLocalActivityManager().getCurrentActivity();
		tap(list(air, R.id.A_listview), 1);
		Activity jetstar = AppHarness.currentScreen(main);
		assertEquals("Jetstar", text(jetstar, R.id.AIRB_tvMenutop));
		// Jetstar's website, email and hotline are all empty, so all three action rows are GONE
		// and its branch list is empty.
		for (int id : new int[] { R.id.AIRB_actioncall, R.id.AIRB_actiongotoweb, R.id.AIRB_actionmail }) {
			assertEquals(View.GONE, jetstar.findViewById(id).getVisibility());
		}
		assertEquals(0, list(jetstar, R.id.AIRB_listview).getAdapter().getCount());
	}

	/** Picks a row in the dialog the screen opened. */
	private static void pick(Activity screen, int openerId, int position) {
		screen.findViewById(openerId).performClick();
		// Takes the dialog the click just opened. Choosing a row must also close it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap((ListView) dialog.findViewById(R.id.C_listview), position);
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void trainFiltersCombineDestinationAndSittingType() throws Exception {
		Activity train = showTab(openTransportations(), R.id.T_ttiTrain);
		ListView trains = list(train, R.id.T_listview);
		// Picks Lao Cai as destination. Trains 1 and 2 go there, so SP1 and SP3 show.
		pick(train, R.id.T_rlSelectTo, 1);
		assertEquals("Lao Cai Station", text(train, R.id.T_tvTo));
		assertEquals(Arrays.asList("SP1", "SP3"), texts(trains, R.id.ITL_tvCode));

		// Type 2 is Sleeper. Both filters now apply, and only SP3 is both a Lao Cai train and a
		// sleeper. Its price of 40 is shown as "$40".
		pick(train, R.id.T_rlSelectType, 2);
		assertEquals("Sleeper", text(train, R.id.T_tvType));
		assertEquals(Arrays.asList("SP3"), texts(trains, R.id.ITL_tvCode));
		assertEquals(Arrays.asList("$40"), texts(trains, R.id.ITL_tvPrice));
		assertEquals(Arrays.asList("Duration: 8h30"), texts(trains, R.id.ITL_tvDuration));
		assertEquals(Arrays.asList("Start: 22:00"), texts(trains, R.id.ITL_tvTime));

		// Type 0 clears the type, so its label is empty. The destination filter stays, bringing
		// back both Lao Cai trains.
		pick(train, R.id.T_rlSelectType, 0);
		assertEquals("", text(train, R.id.T_tvType));
		assertEquals(Arrays.asList("SP1", "SP3"), texts(trains, R.id.ITL_tvCode));
	}

	@Test
	public void stationsListAndTapCloses() throws Exception {
		// Installed launch with no data folder, since this screen needs no logo files.
		main = AppHarness.launchInstalled(ROWS);
		main.findViewById(R.id.M_rdo_guide).performClick();
		Activity menu = AppHarness.currentScreen(main);
		TabGroupActivity group = (TabGroupActivity) main.getLocalActivityManager().getCurrentActivity();
		// Stations is started directly as a child of the tab group instead of through a menu tap.
		group.startChildActivity("Stations", new Intent(group, Stations.class));
		Stations stations = (Stations) AppHarness.currentScreen(main);
		assertEquals("Stations", text(stations, R.id.AM_tvMenutop));
		ListView list = list(stations, R.id.AM_list);
		assertEquals(Arrays.asList("Ha Noi Station", "Lao Cai Station", "Hai Phong Station"), texts(list, R.id.ITS_tvName));
		assertEquals(Arrays.asList("120 Le Duan", "Lao Cai", "Hai Phong"), texts(list, R.id.ITS_tvAddress));
		// An array holds the values, because the anonymous listener may only capture effectively
		// final locals.
		final Object[] picked = new Object[2];
		stations.setOnItemStationsClickListener(new Stations.OnItemStationsClickListener() {
			public void onItemStationsClick(int id, String name) {
				picked[0] = id;
				picked[1] = name;
			}
		});
		// Row 2 is Hai Phong Station, id 3. The tap reports it to the listener and closes
		// Stations, bringing back the guide menu instance.
		tap(list, 2);
		assertEquals(3, picked[0]);
		assertEquals("Hai Phong Station", picked[1]);
		assertTrue(AppHarness.currentScreen(main) == menu);
	}
}
