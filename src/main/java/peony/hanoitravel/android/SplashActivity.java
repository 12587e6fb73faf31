/*
 * On first launch, downloads a database archive and then twelve resource archives from the
 * service, one at a time, into external storage and extracts each into a "hanoi" folder. stepNo,
 * kept in SharedPreferences, records how far this has got, so a restarted app resumes with the
 * step that has not finished. Each LoadSQLiteFile task starts the next one from onPostExecute, and
 * a failure offers a Retry/Close dialog that re-runs the same step. After the last resource,
 * isFirstTime is cleared and the database is opened before HanoiTravelActivity starts. Later
 * launches skip downloading and start the same way after a one-second delay.
 */
package peony.hanoitravel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import peony.hanoitravel.customs.DialogYesNo;
import peony.hanoitravel.db.DataBaseHelper;

public class SplashActivity extends Activity {
	ProgressBar progressbar;
	TextView textView;
	/**
	 * -1 means the database archive is still needed, 0 to 11 is the next resource to fetch, and 12
	 * means all are done; it is saved as "stepNo".
	 */
	int stepNo = -1;
	boolean bFistTime = true;
	private static final String URL_SERVICE = "http://travelguide.example:2012/Services/";
	private static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * %d takes the percentage and %% prints a literal percent sign, so 45 shows as "Downloading
	 * data...45%".
	 */
	private static final String DOWNLOAD_DATA_FORMAT = "Downloading data...%d%%";
	/**
	 * %s is filled with the resource name and "%d%%" is appended, giving e.g. "Downloading hotel
	 * resources...%d%%", which onProgressUpdate completes as "Downloading hotel resources...45%".
	 */
	private static final String DOWNLOAD_RESOURCE_FORMAT = "Downloading %s resources...";
	/**
	 * Created only on a first launch, which is the only case where download tasks run and may show
	 * the error dialog.
	 */
	AlertDialog.Builder builder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set view
		setContentView(R.layout.activity_splash);

		// Hook up main view elements
		progressbar = (ProgressBar) findViewById(R.id.progressBar1);
		textView = (TextView) findViewById(R.id.textView1);
		LinearLayout progressView = (LinearLayout) findViewById(R.id.progressView);
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootLayout);
		
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		bFistTime = settings.getBoolean("isFirstTime", true);
		if (bFistTime) {
			// Build alert window
			builder = new AlertDialog.Builder(this);
			// Restore step progress
			stepNo = settings.getInt("stepNo", -1);
			// Resumes where an earlier run stopped: with no saved step the database archive comes
			// first, otherwise the resource numbered stepNo.
			if(stepNo == -1){
				LoadSQLiteFile loadSQLiteTask = new LoadSQLiteFile();
				loadSQLiteTask.bSQLite = true;
				loadSQLiteTask.execute(URL_SERVICE + "downloadSQLite");
			} else {
				LoadSQLiteFile loadSQLiteTask = new LoadSQLiteFile();
				loadSQLiteTask.bSQLite = false;
				loadSQLiteTask.execute(URL_SERVICE + "downloadResourceData");
			}
		} else {
			//Remove progress bar
			rootView.removeView(progressView);
			// Short splash delay before starting
			CustomTimerTask task = new CustomTimerTask();
			// The parameter array is not read; the task only waits and then starts the app.
			task.execute(new String[1]);
		}
	}

	/**
	 * Initialize the database and start the main activity
	 * */
	private void initializeDatabaseAndStart() {
		// Instanciate the database helper
		DataBaseHelper myDBhelper = new DataBaseHelper(
				getApplicationContext());

		// Create the database
		try {
			// An IOException from creating the database is rethrown as an unchecked Error, so
			// startup stops here instead of opening the main screen.
			myDBhelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Khong the tao database!");
		}

		// Open the database
		try {
			// The database is opened once and closed so a failure to open it surfaces here, before
			// the main activity starts.
			myDBhelper.openDataBase();
		} catch (SQLException e) {
			throw e;
		}
		myDBhelper.close();

		// Start main activity
		Intent i = new Intent();
		i.setClass(getApplicationContext(), HanoiTravelActivity.class);
		startActivity(i);
		// Finishing removes the splash screen, so Back from the main screen does not return to it.
		finish();
	}

	// Last 2 methods prevent back button from working
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed on key down and handled once on key up through onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	//Handle alert dialog to make decision of download data resource
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Retry repeats the failed step, since stepNo only advances after a successful one.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if(stepNo == -1){
					LoadSQLiteFile loadSQLiteTask = new LoadSQLiteFile();
					loadSQLiteTask.bSQLite = true;
					loadSQLiteTask.execute(URL_SERVICE + "downloadSQLite");
				} else {
					LoadSQLiteFile loadSQLiteTask = new LoadSQLiteFile();
					loadSQLiteTask.bSQLite = false;
					loadSQLiteTask.execute(URL_SERVICE + "downloadResourceData");
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				//Closed window alert
				finish();
				break;
			}
		}
	};

	//Timer task for splash screen
	private class CustomTimerTask extends AsyncTask<String, String, String>{
		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			initializeDatabaseAndStart();
		}
	}
	
	/**
	 * Downloads a data archive from the service and extracts it
	 */
	private class LoadSQLiteFile extends AsyncTask<String, Integer, String> {
		/**
		 * Format for onProgressUpdate: it holds a %d placeholder while downloading and plain text
		 * while extracting, when the sentinel value 200 is published.
		 */
		private String stringFormat;
		/**
		 * True for the database archive, false for the resource archive selected by stepNo.
		 */
		public boolean bSQLite = true;
		/**
		 * Set on the background thread and read in onPostExecute to choose between the retry
		 * dialog and the next step.
		 */
		boolean bError = false;
		String errMessage = "";
		String fileName = "";
		@Override
		protected String doInBackground(String... params) {
			int responseCode = 0;
			try {
				URL url = new URL(params[0]);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				// Headers the service reads; resourceType, sent only for resource downloads,
				// carries the current step number.
				c.setRequestProperty("tokenKey", "TOKEN_KEY_PLACEHOLDER");
				c.setRequestProperty("cityCode", "hn");
				if (bSQLite == false) {
					c.setRequestProperty("resourceType", String.valueOf(stepNo));
				}
				c.setConnectTimeout(60000);
				c.connect();
				responseCode = c.getResponseCode();
				String fileExt = ".zip";
				// Any status other than 200 ends the step as an error, reported with the timeout
				// message.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// Downloading data
					File directory = Environment.getExternalStorageDirectory();

					// The step picks the file name: the database gives "database.sqlite.zip" and
					// step 1 gives "hotel.zip".
					if (bSQLite) {
						fileName = "database";
						fileExt = ".sqlite.zip";
					} else {
						switch (stepNo) {
						case 0:
							fileName = "attraction";
							break;
						case 1:
							fileName = "hotel";
							break;
						case 2:
							fileName = "restaurant";
							break;
						case 3:
							fileName = "dish";
							break;
						case 4:
							fileName = "nightlife";
							break;
						case 5:
							fileName = "shop";
							break;
						case 6:
							fileName = "bank";
							break;
						case 7:
							fileName = "airline";
							break;
						case 8:
							fileName = "tourCompany";
							break;
						case 9:
							fileName = "tour";
							break;
						case 10:
							fileName = "foreignEmbassy";
							break;
						case 11:
							fileName = "conversation";
							break;
						}
					}
					File dataFile = new File(directory, fileName + fileExt);
					// A leftover archive from an earlier attempt is removed before writing.
					if (dataFile.exists()) {
						dataFile.delete();
					}
					FileOutputStream outputStream = new FileOutputStream(dataFile);
					// HttpURLConnection reports -1 here when the server sends no content length.
					int total = c.getContentLength();
					int currentSize = 0;
					if (bSQLite) {
						stringFormat = DOWNLOAD_DATA_FORMAT;
					} else {
						stringFormat = String.format(DOWNLOAD_RESOURCE_FORMAT, fileName) + "%d%%";
					}
					InputStream is = c.getInputStream();
					byte[] buffer = new byte[1024];
					int len1 = 0;
					while ((len1 = is.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len1);
						currentSize += len1;
						// The float arithmetic avoids int overflow from multiplying the byte count
						// by 100; 512000 of 1024000 bytes gives 50.
						int percentLoading = (int) (currentSize * 1.0f / total * 1.0f * 100f);
						// Without a content length (-1) there is no percentage to show.
						if (total > 0)
							publishProgress(percentLoading);
					}
					outputStream.close();
					is.close();
					c.disconnect();
					stringFormat = "Extracting: " + fileName;
					// 200 lies outside 0 to 100 and tells onProgressUpdate to show stringFormat as
					// is, without formatting.
					publishProgress(200);
					// Extracting here, off the UI thread; a failure sets bError, so the step is
					// offered again instead of counted as done.
					if(unzip(directory.getAbsolutePath() + File.separator + fileName + fileExt, directory.getAbsolutePath() + File.separator + "hanoi")){
						// The archive is deleted only after every entry has been extracted.
						dataFile.delete();
					}
				} else {
					bError = true;
					errMessage = "Timeout to connect to server!";
					return null;
				}
			} catch (Exception e) {
				bError = true;
				errMessage = "Server responses error while downloading data resource. Please check"
						+ " the network connection on your device and retry to download!";
				return null;
			}
			return null;
		}

		/**
		 * Canonical paths are compared so an entry that resolves outside outputDir, such as one
		 * named "../x", raises an IOException; unzip catches it and treats the whole extraction as
		 * failed.
		 */
		private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {
			String basePath = new File(outputDir).getCanonicalPath();
			String entryPath = new File(outputDir, entry.getName()).getCanonicalPath();
			if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
				throw new IOException("Entry is outside of the target dir: " + entry.getName());
			}

			if (entry.isDirectory()) {
				createDir(new File(outputDir, entry.getName()));
				return;
			}

			File outputFile = new File(outputDir, entry.getName());
			// Parent folders are created here as well, since the archive may hold no directory
			// entry for them, or hold it after the files.
			if (!outputFile.getParentFile().exists()) {
				createDir(outputFile.getParentFile());
			}

			// createNewFile leaves an existing .nomedia file alone, so repeating this for each
			// entry is harmless.
			File noMediaFile = new File(outputDir,".nomedia");
			noMediaFile.createNewFile();
			stringFormat = "Extracting: " + fileName;
			publishProgress(200);
			BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

			try {
				byte[] buffer = new byte[1024];
				int bytesRead;
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, bytesRead);
				}
			} finally {
				outputStream.close();
				inputStream.close();
			}
		}

		/**
		 * A failed mkdirs throws a RuntimeException, which the catch in unzip turns into a failed
		 * extraction.
		 */
		private void createDir(File dir) {
			if (dir.exists()) {
				return;
			}
			if (!dir.mkdirs()) {
				throw new RuntimeException("Can not create dir " + dir);
			}
		}

		/**
		 * Stops at the first entry that fails and returns false with bError set; files already
		 * written stay in place.
		 */
		private boolean unzip(String zipFile, String location) {
			boolean success = true;
			File archive = new File(zipFile);
			try {
				ZipFile zipfile = new ZipFile(archive);
				for (Enumeration<?> e = zipfile.entries(); e.hasMoreElements();) {
					ZipEntry entry = (ZipEntry) e.nextElement();
					unzipEntry(zipfile, entry, location);
				}
				zipfile.close();
			} catch (Exception e) {
				bError = true;
				errMessage = "Error while extracting " + fileName;
				success = false;
			}
			return success;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			int value = values[0];
			// 200 is the extracting sentinel, and any other value is a percentage.
			if (value == 200) {
				textView.setText(stringFormat);
			} else {
				textView.setText(String.format(stringFormat, value));
			}
		};
		
		// This is in the UI thread, so we can mess with the UI
		@Override
		protected void onPostExecute(String result) {
			if (bError) {
				builder.setMessage(errMessage + "\nPlease retry to download data")
				.setPositiveButton("Retry", dialogClickListener)
				.setNegativeButton("Close", dialogClickListener).show();
			} else {
				// The step advances and is saved before the next task starts, so an interruption
				// resumes at the next step instead of this one.
				stepNo++;
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("stepNo", stepNo);
				// After the database archive, resources start at step 0.
				if (bSQLite) {
					LoadSQLiteFile loadSQLiteTask = new LoadSQLiteFile();
					loadSQLiteTask.bSQLite = false;
					loadSQLiteTask.execute(URL_SERVICE + "downloadResourceData");
				} else {
					// 12 is the number of resource steps, 0 to 11, that the file-name switch
					// covers.
					if(stepNo == 12) {
						editor.putBoolean("isFirstTime", false);
						initializeDatabaseAndStart();
					} else {
						LoadSQLiteFile loadSQLiteTask = new LoadSQLiteFile();
						loadSQLiteTask.bSQLite = false;
						loadSQLiteTask.execute(URL_SERVICE + "downloadResourceData");
					}
				}
				editor.commit();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Only a first-launch run asks for confirmation; otherwise Back does nothing on this
		// screen.
		if (bFistTime) {
			DialogYesNo dlgDownload = new DialogYesNo(this);
			dlgDownload.setTitle("Download resource");
			dlgDownload.setMessage("The downloading is in progress. Do you really want to exit?");
			dlgDownload.setOnOKListener(new DialogYesNo.onOKListener(){
				@Override
				public void onOKClick() {
					finish();
				}
			});
			dlgDownload.show();
		}
	}
}
