/*
 * Exercises app start under Robolectric: the splash screen's first-launch download from a local
 * content server, its error and exit dialogs, and the main activity's tab bar. serverData fills
 * the server folder with a small file per resource folder, and with a database built from
 * TOP_ATTRACTIONS when asked. It then starts the server and moves the app's database folder onto
 * the host. Tests build SplashActivity and follow the intent it starts, while later launches go
 * through AppHarness.launchInstalled. The server is stopped after every test.
 */
package peony.hanoitravel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import hanoiserver.ContentServer;
import peony.hanoitravel.AppHarness;
import peony.hanoitravel.db.DataBaseHelper;

/** First launch, later launch, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Hoan Kiem Lake is inserted last but has "order" 1, so the home screen's "#1 Hoan Kiem Lake"
	 * depends on that column rather than insertion order.
	 */
	static final String[] TOP_ATTRACTIONS = {
			"INSERT INTO tblAttraction (id, name, ranking, category_id, latitude, longitude, image1, image2, image3)"
					+ " VALUES (7, 'Temple of Literature', 4.5, 1, 21.0277, 105.8355, 'a7.png', 'a7b.png', 'a7c.png');",
			"INSERT INTO tblAttraction (id, name, ranking, category_id, latitude, longitude, image1, image2, image3)"
					+ " VALUES (3, 'Hoan Kiem Lake', 5, 1, 21.0288, 105.8525, 'a3.png', '', '');",
			"INSERT INTO tblAttractionCategory (id, name) VALUES (1, 'Historic sites');",
			"INSERT INTO tblTopAttraction (attraction_id, \"order\") VALUES (7, 2);",
			"INSERT INTO tblTopAttraction (attraction_id, \"order\") VALUES (3, 1);" };

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@After
	public void tearDown() {
		AppHarness.stopServer();
	}

	/**
	 * Without a database the server offers only the resource folders, which makes the download
	 * fail. Each folder gets folder/folder/folder.png with three bytes, so there is something to
	 * extract.
	 */
	private File serverData(boolean withDatabase) throws Exception {
		File data = temp.newFolder("data");
		if (withDatabase) {
			AppHarness.buildDatabase(new File(data, ContentServer.DATABASE_FILE), TOP_ATTRACTIONS);
		}
		for (String folder : ContentServer.RESOURCE_FOLDERS) {
			AppHarness.writeFile(new File(data, folder + "/" + folder + "/" + folder + ".png"), new byte[] { 1, 2, 3 });
		}
		AppHarness.startServer(data);
		AppHarness.useHostDatabaseFolder();
		return data;
	}

	@Test
	public void firstLaunchDownloadsEverythingAndOpensTheTabs() throws Exception {
		serverData(true);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Returns the intent the splash starts once the whole download has ended.
		Intent next = AppHarness.waitForStartedActivity(splash);

		assertEquals(HanoiTravelActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		File hanoi = new File(Environment.getExternalStorageDirectory(), "hanoi");
		// Each resource folder ends up extracted under hanoi, with no zip left behind in external
		// storage.
		for (String folder : ContentServer.RESOURCE_FOLDERS) {
			assertTrue(folder, new File(hanoi, folder + "/" + folder + ".png").isFile());
			assertFalse(new File(Environment.getExternalStorageDirectory(), folder + ".zip").exists());
		}
		// The database is copied into DB_PATH and not left in the hanoi folder.
		assertTrue(new File(DataBaseHelper.DB_PATH, "hanoitravelguide.sqlite").isFile());
		assertFalse(new File(hanoi, "hanoitravelguide.sqlite").exists());
		// A full first run clears isFirstTime and leaves stepNo at 12.
		assertFalse(AppHarness.app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("isFirstTime", true));
		assertEquals(12, AppHarness.app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("stepNo", -1));

		HanoiTravelActivity main = Robolectric.buildActivity(HanoiTravelActivity.class, next).setup().get();
		Activity home = AppHarness.currentScreen(main);
		assertTrue(home instanceof HomeActivity);
		assertEquals("#1 Hoan Kiem Lake", ((TextView) home.findViewById(R.id.tvAttraction)).getText().toString());
	}

	@Test
	public void failedDownloadOffersRetryAndClose() throws Exception {
		File data = serverData(false);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// With no database on the server the download stops in an AlertDialog ending with the
		// retry prompt, with Close as the negative button and Retry as the positive one.
		AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(failed).getMessage().toString().endsWith("Please retry to download data"));
		assertEquals("Close", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// Retry once the service answers: the download goes on from the database.
		AppHarness.buildDatabase(new File(data, ContentServer.DATABASE_FILE), TOP_ATTRACTIONS);
		assertEquals("Retry", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// An archive that can't be extracted (a file stands where the hotel folder goes) is offered again.
		File hotel = new File(Environment.getExternalStorageDirectory(), "hanoi/hotel");
		// A plain file at hanoi/hotel blocks the hotel archive, so the retry stops with an
		// extraction error and stepNo stays at 1.
		AppHarness.writeFile(hotel, new byte[] { 1 });
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for a dialog other than the first failure dialog.
		AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
		AlertDialog extraction = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(extraction).getMessage().toString().startsWith("Error while extracting hotel"));
		assertEquals(1, AppHarness.app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("stepNo", -1));

		// Once the file is gone, Retry on the extraction dialog finishes the download and
		// hotel.png appears.
		hotel.delete();
		extraction.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent next = AppHarness.waitForStartedActivity(splash);
		assertEquals(HanoiTravelActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(hotel, "hotel.png").isFile());
	}

	@Test
	public void closeAfterAFailureAndBackDuringTheDownloadLeave() throws Exception {
		serverData(false);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// A full Back press during the download opens a DialogYesNo without finishing; Cancel
		// keeps the splash and the download going.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("The downloading is in progress. Do you really want to exit?",
				((TextView) ask.findViewById(R.id.DY_tvMessage)).getText().toString());
		assertFalse(splash.isFinishing());
		ask.findViewById(R.id.DY_btnCancel).performClick();
		assertFalse(splash.isFinishing());

		// Close on the failure alert finishes the splash.
		AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHarness.waitFor(splash::isFinishing);

		// On a fresh splash, onBackPressed followed by Done on the prompt finishes it at once.
		Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		again.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.DY_btnDone).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void laterLaunchGoesFromTheSplashToTheTabs() throws Exception {
		HanoiTravelActivity main = AppHarness.launchInstalled(TOP_ATTRACTIONS);
		assertTrue(AppHarness.currentScreen(main) instanceof HomeActivity);
		assertTrue(((android.widget.RadioButton) main.findViewById(R.id.M_rdo_home)).isChecked());
	}

	@Test
	public void radioButtonsSwitchTabsAndASecondTapReturnsToTheRoot() throws Exception {
		HanoiTravelActivity main = AppHarness.launchInstalled(TOP_ATTRACTIONS);
		// buttons and roots are aligned by index, which is also the expected tab index; each click
		// must leave only its own button checked.
		int[] buttons = { R.id.M_rdo_guide, R.id.M_rdo_nearme, R.id.M_rdo_home, R.id.M_rdo_mytrip, R.id.M_rdo_about };
		Class<?>[] roots = { GuideMenu.class, NearMe.class, HomeActivity.class, MyTripList.class, AboutMenu.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(i, main.getTabHost().getCurrentTab());
			assertEquals(roots[i], AppHarness.currentScreen(main).getClass());
			for (int b = 0; b < buttons.length; b++) {
				assertEquals(b == i, ((android.widget.RadioButton) main.findViewById(buttons[b])).isChecked());
			}
		}

		// The first grid item pushes AHNRSList inside the guide tab; a second tap on the guide
		// button returns that tab to GuideMenu.
		main.findViewById(R.id.M_rdo_guide).performClick();
		GridView grid = (GridView) AppHarness.currentScreen(main).findViewById(R.id.GM_gridview);
		View attractions = grid.getAdapter().getView(0, null, grid);
		attractions.findViewById(R.id.GMI_imagemenu).performClick();
		assertEquals(AHNRSList.class, AppHarness.currentScreen(main).getClass());
		main.findViewById(R.id.M_rdo_guide).performClick();
		assertEquals(GuideMenu.class, AppHarness.currentScreen(main).getClass());
		assertNotNull(AppHarness.currentScreen(main).findViewById(R.id.GM_gridview));
	}
}
