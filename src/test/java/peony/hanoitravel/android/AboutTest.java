/*
 * Robolectric tests that start the installed app over the rows in ROWS, with flag pictures and two
 * phrase audio files written to external storage, and drive each of the eleven rows of the about
 * tab's menu. They check the bundled pages, the phrase list with accent-free search and playback,
 * and the embassy, police and health lists with their search, call, mail and route intents.
 * Helpers open a menu row, reach the list rows under the search bar header, and hold or release
 * the serial AsyncTask queue so a search can be caught while it is still running.
 */
package peony.hanoitravel.android;

import static peony.hanoitravel.AppHarness.PNG;
import static peony.hanoitravel.AppHarness.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import peony.hanoitravel.AppHarness;
import peony.hanoitravel.customs.SearchBarCustom;
import peony.hanoitravel.db.ConversationEntity;
import peony.hanoitravel.db.EmbassyEntity;
import peony.hanoitravel.db.PoliceHealthEntity;

/** The about tab, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * Blank, NULL and space-padded fields are deliberate: Finland has no usable contact, France
	 * and hospital 2 have padded phones, Germany has an empty fax and a mail of one space, Traffic
	 * Police has a NULL phone, and c3.mp3 has no file.
	 */
	static final String[] ROWS = {
		"INSERT INTO tblAttraction (id, name, ranking, category_id, latitude, longitude, image1) VALUES (1, 'Hoan Kiem Lake', 5, 1, 21.03, 105.85, 'a1.png');",
		"INSERT INTO tblTopAttraction (attraction_id, \"order\") VALUES (1, 1);",
		"INSERT INTO tblConversation VALUES (1, 'Thank you', 'C\u1ea3m \u01a1n', 'Basic', 'c1.mp3'),"
				+ " (2, 'Where are you going?', '\u0110i \u0111\u00e2u?', 'Basic', 'c2.mp3'),"
				+ " (3, 'How much is this?', 'C\u00e1i n\u00e0y bao nhi\u00eau?', 'Shopping', 'c3.mp3');",
		"INSERT INTO tblForeignEmbassies VALUES (1, 'Finland', 'fi.png', '', '', NULL, NULL, NULL, 21.03, 105.84),"
				+ " (2, 'France', 'fr.png', '57 Tran Hung Dao', ' 0439445700 ', '0439445701', 'info@fr.example', '8:00-17:00', 21.02, 105.85),"
				+ " (3, 'Germany', 'de.png', '29 Tran Phu', '0438430245', '', ' ', '9:00-16:00', 21.03, 105.84);",
		"INSERT INTO tblPolice VALUES (1, 'Hoan Kiem Police', '1 Hang Trong', '113', 21.03, 105.85),"
				+ " (2, 'Traffic Police', '', NULL, 21.0, 105.8);",
		"INSERT INTO tblHospital VALUES (1, 'Family Medical Practice', 'Clinic', '298 Kim Ma', '0438430748', 21.03, 105.81),"
				+ " (2, 'B\u1ec7nh vi\u1ec7n Vi\u1ec7t Ph\u00e1p', 'Hospital', '1 Phuong Mai', ' 0435771100 ', 21.0, 105.84);" };

	HanoiTravelActivity main;

	/**
	 * Files must exist before launch, because the screens look for them under the external hanoi
	 * folder.
	 */
	@Before
	public void start() throws Exception {
		for (String f : new String[] {"foreignEmbassy/fi.png", "foreignEmbassy/fr.png", "foreignEmbassy/de.png"})
			AppHarness.resourceFile(f, PNG);
		for (String f : new String[] {"conversation/c1.mp3", "conversation/c2.mp3"})
			AppHarness.resourceFile(f, new byte[] {1, 2, 3});
		// Every data source reports a 60 000 ms length and no preparation delay, so the player can
		// be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		main = AppHarness.launchInstalled(ROWS);
	}

	/**
	 * Stops any server and clears the proxy properties, so no test inherits them.
	 */
	@After
	public void stop() {
		AppHarness.stopServer();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	Activity screen() {
		return AppHarness.currentScreen(main);
	}

	/** Taps the about tab (a second tap returns it to its menu) and then menu row pos. */
	Activity about(int pos) {
		main.findViewById(R.id.M_rdo_about).performClick();
		ListView menu = (ListView) screen().findViewById(R.id.AM_list);
		// The menu list has no header row, so position pos is menu row pos, from 0 to 10.
		menu.performItemClick(null, pos, pos);
		return screen();
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The rows under a list's search bar header. */
	static Adapter rows(ListView l) {
		// Unwraps the header adapter, so counts and indexes cover only data rows, not the search
		// bar at position 0.
		return ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
	}

	static View row(ListView l, int i) {
		return rows(l).getView(i, null, l);
	}

	static void search(ListView l, String text) {
		// Position 0 of the wrapping adapter is the search bar; setting its text is what starts
		// the filtering.
		SearchBarCustom bar = (SearchBarCustom) ((HeaderViewListAdapter) l.getAdapter()).getView(0, null, l);
		bar.edittext.setText(text);
	}

	static int resId(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	/** The picture a button shows in its present state. */
	static int shown(View button) {
		// getCurrent picks the drawable for the button's present state, so a disabled button
		// reports its disabled picture.
		return shadowOf(((ImageView) button).getDrawable().getCurrent()).getCreatedFromResId();
	}

	/**
	 * Checks that mail goes out as a chooser wrapping an ACTION_SEND, and returns the first
	 * recipient.
	 */
	static String mailTo(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
	}

	@Test
	public void aboutMenuShowsElevenRowsThatOpenTheirScreens() {
		main.findViewById(R.id.M_rdo_about).performClick();
		ListView menu = (ListView) screen().findViewById(R.id.AM_list);
		assertTrue(screen() instanceof AboutMenu);
		assertEquals(11, menu.getAdapter().getCount());
		View embassy = menu.getAdapter().getView(2, null, menu);
		assertEquals("Embassy|", texts(embassy.findViewById(R.id.AMI_text)));
		assertEquals(R.drawable.ab_embassy, resId(embassy.findViewById(R.id.AMI_icon)));
		assertEquals(R.drawable.ab_contactus, resId(menu.getAdapter().getView(10, null, menu).findViewById(R.id.AMI_icon)));

		// Index i is menu row i; rows 3 and 4 both open PoliceHealthActivity, one for police and
		// one for health care.
		Class<?>[] screens = {AboutViewContent.class, AboutConversation.class, EmbassyActivity.class,
				PoliceHealthActivity.class, PoliceHealthActivity.class, AboutViewContent.class, AboutViewContent.class,
				AboutViewContent.class, AboutViewContent.class, AboutViewContent.class, AboutContactUs.class};
		for (int i = 0; i < screens.length; i++)
			assertEquals("row " + i, screens[i], about(i).getClass());
		// A tap on the tab while a row's screen shows brings back the menu.
		main.findViewById(R.id.M_rdo_about).performClick();
		assertTrue(screen() instanceof AboutMenu);
	}

	@Test
	public void contentPagesLoadTheirBundledPageWithTitleAndGoToTop() {
		// Rows 0 and 5 to 9 each load an asset page whose folder and file share a name.
		int[] rows = {0, 5, 6, 7, 8, 9};
		String[] pages = {"overview/overview", "weather/weather", "history/history", "mobile/mobile",
				"gettingaround/gettingaround", "gettinghere/gettinghere"};
		int[] titles = {R.string.overview, R.string.climate, R.string.history, R.string.mobileservice,
				R.string.gettingaround, R.string.gettinghere};
		Activity page = null;
		WebView web = null;
		for (int i = 0; i < rows.length; i++) {
			page = about(rows[i]);
			web = (WebView) page.findViewById(R.id.AIVC_webview);
			assertEquals("file:///android_asset/html/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
			assertEquals(main.getString(titles[i]), text(page, R.id.tvMenutop));
		}
		// Only the last page is scrolled: the go-to-top button must bring it from 400 back to 0.
		web.scrollTo(0, 400);
		assertEquals(400, web.getScrollY());
		page.findViewById(R.id.AC_ibGototop).performClick();
		assertEquals(0, web.getScrollY());
	}

	@Test
	public void conversationShowsPhrasesSearchesAndPlaysTheAudio() {
		Activity conv = about(1);
		assertEquals(main.getString(R.string.conversation), text(conv, R.id.AM_tvMenutop));
		ListView l = list(conv, R.id.AM_list);
		assertEquals(3, rows(l).getCount());
		assertEquals("C\u1ea3m \u01a1n|Thank you|", texts(row(l, 0)));

		search(l, "cam on");
		assertEquals(1, rows(l).getCount());
		assertEquals("Thank you", ((ConversationEntity) rows(l).getItem(0)).getEnglish());

		row(l, 0).findViewById(R.id.ACI_speak).performClick();
		// The field is read directly, so the same player can be checked after the screen is left.
		MediaPlayer player = ((AboutConversation) conv).mediaPlayer;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(R.drawable.stop, resId(row(l, 0).findViewById(R.id.ACI_speak)));

		// leaving the screen frees the player
		main.findViewById(R.id.M_rdo_about).performClick();
		// A tap on the tab leaves the screen, and the player ends up released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void conversationSearchMatchesEnglishOrVietnameseWithoutAccents() {
		ListView l = list(about(1), R.id.AM_list);
		// The queries are a lower-case đ against an upper-case Đ, an English word, and an accented
		// query; together with "cam on" above, this shows matching ignores both case and accents.
		String[][] cases = {{"\u0111i", "Where are you going?"}, {"much", "How much is this?"}, {"c\u1ea3m", "Thank you"}};
		for (String[] c : cases) {
			search(l, c[0]);
			assertEquals(c[0], 1, rows(l).getCount());
			assertEquals(c[0], c[1], ((ConversationEntity) rows(l).getItem(0)).getEnglish());
		}
		search(l, "xyz");
		assertEquals(0, rows(l).getCount());
		search(l, "");
		assertEquals(3, rows(l).getCount());
	}

	@Test
	public void speakButtonTogglesPlayAndStopAndSwitchesPhrases() {
		// first and second are the entities themselves, so their play flags can be read after the
		// taps.
		AboutConversation conv = (AboutConversation) about(1);
		ListView l = list(conv, R.id.AM_list);
		ConversationEntity first = (ConversationEntity) rows(l).getItem(0);
		ConversationEntity second = (ConversationEntity) rows(l).getItem(1);

		// playing phrase 1, a tap on phrase 2 switches to it; a second tap stops it
		row(l, 0).findViewById(R.id.ACI_speak).performClick();
		row(l, 1).findViewById(R.id.ACI_speak).performClick();
		// Starting phrase 2 clears phrase 1's flag, so only one phrase is ever shown as playing.
		assertFalse(first.getbPlay());
		assertTrue(second.getbPlay());
		assertTrue(conv.mediaPlayer.isPlaying());
		assertEquals(R.drawable.speak, resId(row(l, 0).findViewById(R.id.ACI_speak)));
		assertEquals(R.drawable.stop, resId(row(l, 1).findViewById(R.id.ACI_speak)));

		row(l, 1).findViewById(R.id.ACI_speak).performClick();
		assertFalse(second.getbPlay());
		assertFalse(conv.mediaPlayer.isPlaying());
		assertEquals(R.drawable.speak, resId(row(l, 1).findViewById(R.id.ACI_speak)));

		// phrase 3 has no audio file on the card: nothing plays
		row(l, 2).findViewById(R.id.ACI_speak).performClick();
		// start() wrote only c1 and c2, so phrase 3's tap leaves the player stopped.
		assertFalse(conv.mediaPlayer.isPlaying());
	}

	@Test
	public void embassiesListSearchDetailCallMailAndRoute() {
		Activity list = about(2);
		assertEquals(main.getString(R.string.embassies), text(list, R.id.AL_tvMenutop));
		ListView l = list(list, R.id.AL_listview);
		assertEquals(3, rows(l).getCount());
		final View first = row(l, 0);
		assertEquals("Finland|", texts(first));
		// The flag is loaded in the background, so the test waits until the image view gets a
		// drawable.
		AppHarness.waitFor(() -> ((ImageView) first.findViewById(R.id.IAB_ivLogo)).getDrawable() != null);

		// "CE" is a substring of France only, which shows the match ignores case; the filter
		// finishes later, hence the wait.
		search(l, "CE");
		AppHarness.waitFor(() -> rows(l).getCount() == 1);
		// Position 0 is the search bar, so position 1 is the first filtered row, France.
		l.performItemClick(null, 1, 1);
		Activity detail = screen();
		assertTrue(detail instanceof EmbassyDetailActivity);
		assertEquals("France Embassy", text(detail, R.id.AD_tvMenutop));
		assertEquals("Tel: 0439445700", text(detail, R.id.AD_tvTelephone));
		assertEquals("Fax: 0439445701", text(detail, R.id.AD_tvFax));
		assertEquals("Mail: info@fr.example", text(detail, R.id.AD_tvEmail));
		// Address and office hours share one description, separated by a blank line.
		assertTrue(texts(detail.findViewById(R.id.AD_ediDescription)).contains("Address: 57 Tran Hung Dao\n\nOfficeHours: 8:00-17:00"));
		assertNotNull(((ImageView) detail.findViewById(R.id.AD_ivFlag)).getDrawable());

		detail.findViewById(R.id.AD_ibCall).performClick();
		Intent call = AppHarness.nextStartedOutside();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The stored " 0439445700 " is trimmed before it goes into the tel: URI.
		assertEquals("tel:0439445700", call.getDataString());
		detail.findViewById(R.id.AD_ibMail).performClick();
		assertEquals("info@fr.example", mailTo(AppHarness.nextStartedOutside()));

		// The location button opens the route screen in the same tab and passes the embassy with a
		// route type.
		detail.findViewById(R.id.AHD_location).performClick();
		Activity route = screen();
		assertTrue(route instanceof PEONYRoute);
		assertEquals("embassy", route.getIntent().getStringExtra("route_type"));
		assertEquals("France", ((EmbassyEntity) route.getIntent().getSerializableExtra("embassy_object")).getName());
	}

	/** Holds the background tasks that start from now on until the returned latch is counted down. */
	static CountDownLatch holdTasks() {
		// The serial executor runs tasks one at a time in order, so this blocking task keeps every
		// later task waiting until the latch is counted down.
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		return hold;
	}

	/** Lets the held tasks finish and runs what they hand back to the screen. */
	static void release(CountDownLatch hold) {
		hold.countDown();
		// The marker can only run after all tasks queued before it, so its count reaching 0 means
		// they have all finished.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		AppHarness.waitFor(() -> done.getCount() == 0);
		// Idling the main looper delivers the results the finished tasks posted to the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void embassySearchStillRunningYieldsToTheShownList() {
		ListView l = list(about(2), R.id.AL_listview);
		// a search that ends after the box was cleared leaves the whole list
		CountDownLatch hold = holdTasks();
		// Both searches queue behind the held task; the cleared box must win even though the "CE"
		// search finishes last.
		search(l, "CE");
		search(l, "");
		release(hold);
		assertEquals(3, rows(l).getCount());

		// a tap while a search runs opens the row that is shown
		hold = holdTasks();
		search(l, "GER");
		// The list still shows all three rows, so position 1 is Finland, not Germany.
		l.performItemClick(null, 1, 1);
		release(hold);
		assertEquals("Finland Embassy", text(screen(), R.id.AD_tvMenutop));
	}

	@Test
	public void embassyDetailShowsUnknownForBlankFieldsAndHidesUnusableButtons() {
		ListView l = list(about(2), R.id.AL_listview);
		// Position 1 is Finland, whose fields are all blank or NULL; position 3 later is Germany.
		l.performItemClick(null, 1, 1);
		Activity finland = screen();
		assertEquals("Finland Embassy", text(finland, R.id.AD_tvMenutop));
		assertEquals("Tel: Unknown", text(finland, R.id.AD_tvTelephone));
		assertEquals("Fax: Unknown", text(finland, R.id.AD_tvFax));
		assertEquals("Mail: Unknown", text(finland, R.id.AD_tvEmail));
		assertTrue(texts(finland.findViewById(R.id.AD_ediDescription)).contains("Address: Unknown\n\nOfficeHours: Unknown"));
		// With neither a phone nor a mail, the whole action bar is hidden.
		assertEquals(View.GONE, finland.findViewById(R.id.AD_llAction).getVisibility());

		main.findViewById(R.id.M_rdo_about).performClick();
		about(2);
		list(screen(), R.id.AL_listview).performItemClick(null, 3, 3);
		Activity germany = screen();
		assertEquals("Mail: Unknown", text(germany, R.id.AD_tvEmail));
		assertEquals("Fax: Unknown", text(germany, R.id.AD_tvFax));
		assertEquals(View.VISIBLE, germany.findViewById(R.id.AD_llAction).getVisibility());
		assertTrue(germany.findViewById(R.id.AD_ibCall).isEnabled());
		// Germany's mail of one space counts as blank: it reads Unknown and its button is
		// disabled, while its phone keeps call enabled.
		assertFalse(germany.findViewById(R.id.AD_ibMail).isEnabled());
		assertEquals(R.drawable.mail_disable, shown(germany.findViewById(R.id.AD_ibMail)));
		assertEquals(R.drawable.call, shown(germany.findViewById(R.id.AD_ibCall)));
	}

	@Test
	public void policeAndHealthListsCallSearchAndRoute() throws Exception {
		Activity police = about(3);
		assertEquals(main.getString(R.string.police), text(police, R.id.AL_tvMenutop));
		ListView l = list(police, R.id.AL_listview);
		// A NULL phone reads "Tel: Unknown" and disables that row's call button.
		assertEquals("Hoan Kiem Police|Tel: 113|", texts(row(l, 0)));
		assertEquals("Traffic Police|Tel: Unknown|", texts(row(l, 1)));
		assertFalse(row(l, 1).findViewById(R.id.IAB_call).isEnabled());
		assertEquals(R.drawable.call_disable, shown(row(l, 1).findViewById(R.id.IAB_call)));
		row(l, 0).findViewById(R.id.IAB_call).performClick();
		assertEquals("tel:113", AppHarness.nextStartedOutside().getDataString());
		// a search cleared before its delay is up leaves the whole list
		search(l, "TRAFFIC");
		search(l, "");
		// Waits out the search delay in real time before running what is due on the main looper.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, rows(l).getCount());
		// A click on the row view, not an item click, opens the route screen for that place.
		row(l, 1).performClick();
		assertEquals("Traffic Police", ((PoliceHealthEntity) screen().getIntent().getSerializableExtra("policehealth_object")).getName());
		assertEquals("policehealth", screen().getIntent().getStringExtra("route_type"));

		Activity health = about(4);
		assertEquals(main.getString(R.string.health_care), text(health, R.id.AL_tvMenutop));
		ListView h = list(health, R.id.AL_listview);
		// A health row adds its category in parentheses above the phone.
		assertEquals("Family Medical Practice|( Clinic )\nTel: 0438430748|", texts(row(h, 0)));
		row(h, 1).findViewById(R.id.IAB_call).performClick();
		Intent call = AppHarness.nextStartedOutside();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0435771100", call.getDataString());

		search(h, "BENH VIEN");
		// Right after typing, the list is still whole; the accent-free match on the hospital's
		// name only arrives later.
		assertEquals(2, rows(h).getCount());
		AppHarness.waitFor(() -> rows(h).getCount() == 1);
		row(h, 0).performClick();
		assertTrue(screen() instanceof PEONYRoute);
		assertEquals("B\u1ec7nh vi\u1ec7n Vi\u1ec7t Ph\u00e1p",
				((PoliceHealthEntity) screen().getIntent().getSerializableExtra("policehealth_object")).getName());
	}

	@Test
	public void contactUsShowsThePageAndCallsBrowsesAndMails() {
		// Row 10 is the contact page, whose buttons call, browse and mail.
		Activity contact = about(10);
		assertEquals("file:///android_asset/html/contactus.html",
				shadowOf((WebView) contact.findViewById(R.id.AC_wvAboutus)).getLastLoadedUrl());

		contact.findViewById(R.id.AC_btnCall).performClick();
		Intent call = AppHarness.nextStartedOutside();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertTrue(call.getDataString().startsWith("tel:"));
		contact.findViewById(R.id.AC_btnGotoweb).performClick();
		Intent web = AppHarness.nextStartedOutside();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.travelguide.example", web.getDataString());
		contact.findViewById(R.id.AC_btnMail).performClick();
		assertEquals("contact@travelguide.example", mailTo(AppHarness.nextStartedOutside()));
	}
}
