package peony.hanoitravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hanoiserver.ContentServer;
import peony.hanoitravel.android.HanoiTravelActivity;
import peony.hanoitravel.android.SplashActivity;
import peony.hanoitravel.db.DataBaseHelper;

/** Test harness: builds the guide's database from the shipped schema, runs the stand-in server, starts the app. */
public final class AppHarness {
	/** A 1x1 PNG image, for files the app shows as pictures. */
	public static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	private static ContentServer server;

	private AppHarness() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Points DataBaseHelper at the host's database folder, as a device's /data/data/... would be. */
	public static void useHostDatabaseFolder() {
		File dbFile = app().getDatabasePath("hanoitravelguide.sqlite");
		dbFile.getParentFile().mkdirs();
		DataBaseHelper.DB_PATH = dbFile.getParent() + File.separator;
	}

	/** Writes a database built from src/main/sql/hanoitravelguide.sql plus the given statements. */
	public static void buildDatabase(File file, String... rows) throws IOException {
		file.getParentFile().mkdirs();
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			String schema = new String(Files.readAllBytes(new File("src/main/sql/hanoitravelguide.sql").toPath()),
					StandardCharsets.UTF_8);
			for (String statement : (schema + "\n" + String.join("\n", rows)).split(";\\s*(\\n|$)")) {
				if (!statement.replaceAll("--[^\\n]*", "").trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} finally {
			db.close();
		}
	}

	/** Starts the stand-in server on a free port over dataDir and points the JVM's HTTP proxy at it. */
	public static void startServer(File dataDir) throws IOException {
		stopServer();
		server = new ContentServer(dataDir, 0);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** A file under <external storage>/hanoi/, as the downloads leave it. */
	public static void resourceFile(String relativePath, byte[] content) throws IOException {
		writeFile(new File(Environment.getExternalStorageDirectory(), "hanoi/" + relativePath), content);
	}

	public static void writeFile(File file, byte[] content) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content);
		}
	}

	/**
	 * Later launch: the database stands where a first launch left it and the preference says so; SplashActivity
	 * starts and hands on to the main tabs, which are returned.
	 */
	public static HanoiTravelActivity launchInstalled(String... rows) throws IOException {
		useHostDatabaseFolder();
		buildDatabase(new File(DataBaseHelper.DB_PATH, "hanoitravelguide.sqlite"), rows);
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();
		return launch();
	}

	/**
	 * First launch: the stand-in server offers a database built from rows and the archives of data's folders
	 * (each holding at least a folder of its own name); SplashActivity downloads them and hands on to the tabs.
	 */
	public static HanoiTravelActivity launchFirstTime(File data, String... rows) throws IOException {
		for (String folder : ContentServer.RESOURCE_FOLDERS) {
			new File(data, folder + "/" + folder).mkdirs();
		}
		buildDatabase(new File(data, ContentServer.DATABASE_FILE), rows);
		startServer(data);
		useHostDatabaseFolder();
		return launch();
	}

	private static HanoiTravelActivity launch() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = waitForStartedActivity(splash);
		return Robolectric.buildActivity(HanoiTravelActivity.class, next).setup().get();
	}

	/** Runs the main looper until the activity has started another one, and returns its intent. */
	public static Intent waitForStartedActivity(Activity activity) {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Runs the main looper (and lets background tasks work) until the condition holds, for at most 20 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The screen showing in the current tab: the current child of the tab's activity group. */
	public static Activity currentScreen(HanoiTravelActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		return ((ActivityGroup) tab).getLocalActivityManager().getCurrentActivity();
	}

	/** All text shown under v, joined by '|'. */
	public static String texts(android.view.View v) {
		if (v instanceof android.widget.TextView)
			return ((android.widget.TextView) v).getText() + "|";
		String s = "";
		if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				s += texts(((android.view.ViewGroup) v).getChildAt(i));
		return s;
	}

	/** The intent of the activity the app last started outside its tabs (dialer, browser, mail). */
	public static Intent nextStartedOutside() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app()).getNextStartedActivity();
	}
}
