/*
 * Ships a ready-made SQLite database with the app and reads it into entity objects for the guide
 * screens, along with a small writable trip list. createDataBase has to run before any query: when
 * no openable file sits at DB_PATH + DB_NAME, it copies the file from the external storage "hanoi"
 * folder into place and then deletes the source. Each query method gets the helper's connection,
 * runs SQL built by joining table-name fields with integer ids, and maps cursor columns, by
 * position or by name, onto entities. Many of them then close that shared connection. Image
 * columns become external-storage paths through getFullURLImage, keyed by the same integer guide
 * type that picks tables. The trip methods insert, count, reorder and delete tblMyTrip rows keyed
 * by the pair (guide_type, guide_id).
 */
package peony.hanoitravel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import peony.hanoitravel.android.R;

public class DataBaseHelper extends SQLiteOpenHelper {
	String TAG = "Loi DatabaseHelper:";
	// Link toi thu vien Database
	public static String DB_PATH = "/data/data/peony.hanoitravel.android/databases/";
	// Ten Database
	private static String DB_NAME = "hanoitravelguide.sqlite";
	/**
	 * Connection opened only by openDataBase and released by close(); the query methods below use
	 * the helper's own connection instead.
	 */
	private SQLiteDatabase myDataBase;
	// Tao bien context lay thu muc Database
	private final Context myContext;

	/*
	 * Khoi tao bien Context constructor database helper
	 * @param: context
	 */
	public DataBaseHelper(Context context) {
		// Version 1 with a null cursor factory; because onCreate and onUpgrade are empty, the
		// helper opens the copied file as it is and never builds or migrates tables.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/*
	 * tao database create database
	 */
	public void createDataBase() throws IOException {
		// Existence is tested by actually opening the file, so a corrupt or unreadable file counts
		// as absent and gets replaced.
		boolean dbExist = checkDataBase();
		// The copy happens only when opening fails; once any openable file sits at the path,
		// including an empty one the helper made, later calls skip the copy.
		if (!dbExist) {
			// Opening through the helper first makes it create the databases directory and an
			// empty file under DB_NAME, so FileOutputStream in copyDataBase has a directory to
			// write into. DB_PATH must name that same directory. The handle is closed at once, so
			// the helper reopens the copied file rather than the empty one.
			getReadableDatabase().close();
			try {

				// Runs only after the helper has made the databases directory, because
				// FileOutputStream does not create parent directories.
				copyDataBase();

			} catch (Exception e) {
				// Every failure, such as a missing source file, becomes an Error; handlers that
				// catch Exception do not intercept it.
				throw new Error("Error copying database");

			}
		}
	}

	/**
	 * Kiem tra file database da ton tai chua check database
	 * 
	 * @return: true neu da ton tai file DB, nguoc lai
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// The flags lack CREATE_IF_NECESSARY, so a missing file makes openDatabase throw
			// instead of creating one, and the catch leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		} catch (SQLException e) {
			// check database da co
		}
		if (checkDB != null) {

			checkDB.close();

		}
		// The handle was already closed above, so the result reports only whether the open
		// succeeded and keeps no connection.
		return checkDB != null ? true : false;
	}

	/**
	 * Ham nay se copy file Database tu the nho vao thu muc DB ben phan android
	 * copy database
	 * */

	private void copyDataBase() throws IOException {

		File directory;

		// The source file lives at <external storage>/hanoi/<DB_NAME>, the same root that
		// getFullURLImage uses for pictures.
		directory = Environment.getExternalStorageDirectory();

		// Dia chi file luu Database
		InputStream myInput = new FileInputStream(
				directory.getAbsolutePath() + File.separator + "hanoi"
						+ File.separator + DB_NAME);

		// Dia chi Database tao ra
		String outFileName = DB_PATH + DB_NAME;

		// copy database
		File fileOut = new File(outFileName);
		// Removes the empty database the helper created, so the copy starts a fresh file instead
		// of writing over an existing SQLite header.
		if (fileOut.exists()) {
			fileOut.delete();
		}
		OutputStream myOutput = new FileOutputStream(fileOut);
		// open database
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. A 3000-byte file is written as
		// 1024, 1024 and 952 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		// The output is flushed and closed before the input. Only then is the source deleted
		// below, so a failed write leaves the source in place.
		myOutput.close();
		myInput.close();

		File originFile = new File(directory.getAbsolutePath() + File.separator
				+ "hanoi" + File.separator + DB_NAME);
		// The source is consumed by a successful copy; a later copy would need the file placed in
		// the hanoi folder again.
		originFile.delete();

	}

	/**
	 * Opens a second handle, separate from the helper's, using the same flags as checkDataBase,
	 * and keeps it in myDataBase until close().
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}

	/*
	 * Override ham close
	 */

	@Override
	public synchronized void close() {

		// openDataBase may never have run, so myDataBase can still be null here.
		if (myDataBase != null) {
			myDataBase.close();
		}

		// Also closes the connection the helper handed out to the query methods.
		super.close();

	}

	/*
	 * override ham create khi muon tao them table
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/*
	 * Override ham Upgrade khi upgrade database
	 */

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Table-name fields concatenated straight into SQL; each must match a table in the shipped
	 * database.
	 */
	private String TABLE_CITYOVERVIEW = "tblCityOverview";
	private String TABLE_CONVERSATION = "tblConversation";
	private String TABLE_ATTRACTION = "tblAttraction";
	private String TABLE_ATTRACTION_CATEGORY = "tblAttractionCategory";
	private String TABLE_MYTRIP = "tblMyTrip";
	private String TABLE_RESTAURANT = "tblRestaurant";
	private String TABLE_HOTEL = "tblHotel";
	private String TABLE_DISH = "tblDish";
	private String TABLE_NIGHTLIFE = "tblNightlife";
	private String TABLE_SHOP = "tblShop";
	private String TABLE_NIGHTLIFE_CATEGORY = "tblNightlifeCategory";
	private String TABLE_SHOP_CATEGORY = "tblShopCategory";
	private String TABLE_CUISINE = "tblCuisine";
	private String TABLE_BANK = "tblBank";
	private String TABLE_TOURCOMPANY = "tblTourCompany";
	private String TABLE_TOUR = "tblTour";
	private String TABLE_ATM = "tblATM";
	private String TABLE_BANKBRANCH = "tblBankBranch";
	private String TABLE_AIR = "tblAirline";
	private String TABLE_AIRLINEBRANCH = "tblAirlineBranch";
	private String TABLE_EMBASSY = "tblForeignEmbassies";
	private String TABLE_POLICE = "tblPolice";
	private String TABLE_HOSPITAL = "tblHospital";
	private String TABLE_TOP_ATTRACTION = "tblTopAttraction";
	private String TABLE_STATION = "tblStation";
	private String TABLE_TRAIN = "tblTrain";
	private String TABLE_TAXI = "tblTaxi";

	/**
	 * Get data for 'Top 10 Attractions' screen
	 * 
	 * @return: list of AttractionEntity
	 */
	public List<AttractionEntity> getListOfTopAttraction() {
		List<AttractionEntity> dataList = new ArrayList<AttractionEntity>();
		// "order" is quoted because ORDER is an SQL keyword; ascending values give the ranking of
		// the top list.
		String selectQuery = "SELECT attraction_id FROM " + TABLE_TOP_ATTRACTION
				+ " ORDER BY \"order\" ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				int attractionId = cursor.getInt(0);
				// Each id triggers its own full attraction query, so the list costs one query per
				// ranked row.
				AttractionEntity item = getAttractionbyID(attractionId);
				// getAttractionbyID returns null when no attraction has that id or when the query
				// fails before the entity is made, and such ids are dropped from the list.
				if (item != null)
					dataList.add(item);
			} while (cursor.moveToNext());
		}
		return dataList;
	}

	/**
	 * Get data for 'Embassies' screen
	 * 
	 * @return: list of EmbassyEntity
	 */
	public List<EmbassyEntity> getListOfEmbassies() {
		List<EmbassyEntity> dataList = new ArrayList<EmbassyEntity>();
		String selectQuery = "SELECT * FROM " + TABLE_EMBASSY
				+ " ORDER BY id ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				EmbassyEntity item = new EmbassyEntity();
				// Columns are found by name here, so the column order of tblForeignEmbassies does
				// not matter.
				item.setIdValue(cursor.getInt(cursor.getColumnIndex("id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				// The flag column holds a file name, resolved under the foreignEmbassy folder by
				// type 2 of getFullURLImageForAbout.
				item.setFlag(getFullURLImageForAbout(
						cursor.getString(cursor.getColumnIndex("flag")), 2));
				item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				item.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
				item.setFax(cursor.getString(cursor.getColumnIndex("fax")));
				item.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				item.setOfficehour(cursor.getString(cursor.getColumnIndex("officehour")));
				item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));

				dataList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return dataList;
	}

	/**
	 * Get data for 'Police' screen
	 * 
	 * @return: list of PoliceHealthEntity
	 */
	public List<PoliceHealthEntity> getListOfPolices() {
		List<PoliceHealthEntity> dataList = new ArrayList<PoliceHealthEntity>();
		String selectQuery = "SELECT * FROM " + TABLE_POLICE
				+ " ORDER BY id ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		// Same mapping as the embassy list, without flag, fax, email and office hours.
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				PoliceHealthEntity item = new PoliceHealthEntity();
				item.setIdValue(cursor.getInt(cursor.getColumnIndex("id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				item.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
				item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));

				dataList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataList;
	}

	/**
	 * Get data for 'Healthcares' screen
	 * 
	 * @return: list of PoliceHealthEntity
	 */
	public List<PoliceHealthEntity> getListOfHealthcares() {
		List<PoliceHealthEntity> dataList = new ArrayList<PoliceHealthEntity>();

		String selectQuery = "SELECT * FROM " + TABLE_HOSPITAL
				+ " ORDER BY id ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				PoliceHealthEntity item = new PoliceHealthEntity();
				item.setIdValue(cursor.getInt(cursor.getColumnIndex("id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				// Hospitals add a description column that the police list does not read.
				item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				item.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
				item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));

				dataList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataList;
	}

	/**
	 * Get data for 'Overview' Screen
	 * 
	 * @return: String
	 */
	public String getOverview() {
		SQLiteDatabase db = this.getReadableDatabase();

		// Reads only the row with id 1; when that row is missing, the cursor stays before the
		// first row and getString throws.
		Cursor cursor = db.query(TABLE_CITYOVERVIEW, new String[] { "overview" },
				"id=1", null, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		String result = cursor.getString(0);
		cursor.close();
		return result;
	}

	public String getClimate() {
		SQLiteDatabase db = this.getReadableDatabase();

		// Without a selection, the value comes from whichever row SQLite returns first.
		Cursor cursor = db.query(TABLE_CITYOVERVIEW, new String[] { "climate" },
				null, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		String result = cursor.getString(0);
		cursor.close();
		return result;
	}

	/**
	 * Like getClimate, this reads the first row's column. The empty-string default is returned
	 * only when the cursor reference is null.
	 */
	public String getHistory() {
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_CITYOVERVIEW, new String[] { "history" },
				null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		}
		return result;
	}

	/**
	 * Same first-row read as getHistory, for the mobileservice column.
	 */
	public String getMobileService() {
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_CITYOVERVIEW,
				new String[] { "mobileservice" }, null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		}
		return result;
	}

	/**
	 * Same first-row read, for the gettingaround column.
	 */
	public String getGettingAround() {
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_CITYOVERVIEW,
				new String[] { "gettingaround" }, null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		}
		return result;
	}

	/**
	 * Same first-row read, for the gettinghere column.
	 */
	public String getGettingHere() {
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_CITYOVERVIEW,
				new String[] { "gettinghere" }, null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		}
		return result;
	}

	/**
	 * Same first-row read, for the aboutus column.
	 */
	public String getAboutUs() {
		String result = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_CITYOVERVIEW, new String[] { "aboutus" },
				null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		}
		return result;
	}

	/**
	 * Get Data for 'Conversation' screen
	 * 
	 * @return: List of ConversationEntity
	 */
	public List<ConversationEntity> getListConversations() {
		List<ConversationEntity> conversationList = new ArrayList<ConversationEntity>();
		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_CONVERSATION;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ConversationEntity entity = new ConversationEntity();
				// Columns are read by position: 0 id, 1 English, 2 Vietnamese, 3 category, 4 audio
				// file. The id is parsed from its text form.
				entity.setId(Integer.parseInt(cursor.getString(0)));
				entity.setEnglish(cursor.getString(1));
				entity.setVietnamese(cursor.getString(2));
				entity.setCategory(cursor.getString(3));
				// The audio file name is turned into a path under the conversation folder by type
				// 1.
				entity.setAudiofile(getFullURLImageForAbout(cursor.getString(4), 1));

				// Add to list
				conversationList.add(entity);

			} while (cursor.moveToNext());
		}
		cursor.close();

		// return conversation list
		return conversationList;
	}

	/**
	 * Get data for following sceens: Attraction, Hotel, Nightlife,
	 * Restaurant, Shopping, Dish, Tour
	 * 
	 * @param guidetype : AHNRS have guidetype = {0, 1, 2, 3, 4, 5}, tours have 8
	 * @param company_id : tour company id, used when guidetype = 8
	 * @return : list of AHNRSListItemEntity
	 */
	public List<AHNRSListItemEntity> getListItemAHNRS(int guidetype,
			int company_id) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String query_select = "";
		List<AHNRSListItemEntity> list = new ArrayList<AHNRSListItemEntity>();

		AHNRSListItemEntity item;
		// Guide types without a case, such as 6 or 7, fall through and return an empty list.
		switch (guidetype) {
		case 0:
			// The category list is loaded before this query because getListCategorybyTypeGuide
			// closes the shared connection; it has to finish before the cursor below is opened.
			List<CategoryEntity> listcategory = getListCategorybyTypeGuide(guidetype);

			query_select = "SELECT id, name, category_id, ranking, image1 FROM "
					+ TABLE_ATTRACTION;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					item = new AHNRSListItemEntity();
					item.setGuidetype(guidetype);
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					// Every category_id in tblAttraction must exist in the category list.
					// Otherwise the lookup returns null, and the exception from getName reaches
					// the caller, since this case has no catch.
					item.setCategory(findCategory_inList_byID(listcategory,
							Integer.parseInt(cursor.getString(2))).getName());
					// A NULL or non-numeric ranking makes parseFloat throw; unlike the restaurant
					// case, nothing guards it here.
					item.setRanking(Float.parseFloat(cursor.getString(3)));
					item.setImage(getFullURLImage(cursor.getString(4), guidetype));
					list.add(item);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			break;
		case 1:
			query_select = "SELECT id, name, price, ranking, image1 FROM "
					+ TABLE_HOTEL;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					item = new AHNRSListItemEntity();
					item.setGuidetype(guidetype);
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					// Hotel rows set price instead of category; price and ranking must both be
					// numeric text.
					item.setPrice(Float.parseFloat(cursor.getString(2)));
					item.setRanking(Float.parseFloat(cursor.getString(3)));
					item.setImage(getFullURLImage(cursor.getString(4), guidetype));
					list.add(item);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			break;
		case 2:
			// Guide type 2 maps to tblCuisine, so the restaurant's cuisine_id is resolved against
			// cuisine names.
			List<CategoryEntity> listcategory2 = getListCategorybyTypeGuide(guidetype);

			// get list restaurant data from database
			query_select = "SELECT id, name, ranking, cuisine_id, image1 FROM "
					+ TABLE_RESTAURANT;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					item = new AHNRSListItemEntity();
					item.setGuidetype(guidetype);
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					// A NULL or blank ranking becomes 0 instead of failing. For example, "  " is
					// trimmed to length 0 and yields ranking 0.
					if (cursor.getString(2) != null
							&& cursor.getString(2).trim().length() > 0)
						item.setRanking(Float.parseFloat(cursor.getString(2)));
					else
						item.setRanking(0);

					item.setCuisine(findCategory_inList_byID(listcategory2,
							Integer.parseInt(cursor.getString(3))).getName());
					item.setImage(getFullURLImage(cursor.getString(4), guidetype));
					list.add(item);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();

			break;
		case 3:
			query_select = "SELECT id, name, description, image1 FROM "
					+ TABLE_DISH;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			// Any exception stops the loop and is swallowed, so the list keeps only the dishes
			// read before the failing row.
			try {
				if (cursor.moveToFirst()) {
					do {
						item = new AHNRSListItemEntity();
						item.setGuidetype(guidetype);
						item.setId(Integer.parseInt(cursor.getString(0)));
						item.setName(cursor.getString(1));
						// Dishes have no category, so their description is placed in the category
						// field for display.
						item.setCategory(cursor.getString(2));
						item.setImage(getFullURLImage(cursor.getString(3), guidetype));
						list.add(item);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				db.close();
				cursor.close();
			}
			break;
		case 4:
			// Loaded before the nightlife query for the same reason as in case 0.
			List<CategoryEntity> listcategory4 = getListCategorybyTypeGuide(guidetype);
			// Get list nightlife data from database
			query_select = "SELECT id, name, category_id, image1 FROM "
					+ TABLE_NIGHTLIFE;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					item = new AHNRSListItemEntity();
					item.setGuidetype(guidetype);
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					item.setCategory(findCategory_inList_byID(listcategory4,
							Integer.parseInt(cursor.getString(2))).getName());
					item.setImage(getFullURLImage(cursor.getString(3), guidetype));
					list.add(item);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			break;
		case 5:
			// Shops follow the nightlife pattern, with categories from tblShopCategory.
			List<CategoryEntity> listcategory5 = getListCategorybyTypeGuide(guidetype);
			// Get list shopping data from database
			query_select = "SELECT id, name, category_id, image1 FROM "
					+ TABLE_SHOP;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);

			if (cursor.moveToFirst()) {
				do {
					item = new AHNRSListItemEntity();
					item.setGuidetype(guidetype);
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					item.setCategory(findCategory_inList_byID(listcategory5,
							Integer.parseInt(cursor.getString(2))).getName());
					item.setImage(getFullURLImage(cursor.getString(3), guidetype));
					list.add(item);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			break;
		case 8:
			// Get list of tours of a tour company
			query_select = "SELECT id, name, price, duration, image1 FROM "
					+ TABLE_TOUR + " WHERE company_id= " + company_id;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);

			try {
				if (cursor.moveToFirst()) {
					do {
						item = new AHNRSListItemEntity();
						item.setGuidetype(guidetype);
						item.setId(Integer.parseInt(cursor.getString(0)));
						item.setName(cursor.getString(1));
						// Price and duration are shown as two bullet lines; for price "50" and
						// duration "2 days" the text is "- 50\n- 2 days".
						item.setCategory(("- " + cursor.getString(2)
								+ "\n- " + cursor.getString(3)));
						// Type 9 points at the tour folder, not the tourCompany folder that guide
						// type 8 would give.
						item.setImage(getFullURLImage(cursor.getString(4), 9));
						list.add(item);
					} while (cursor.moveToNext());
				}

			} catch (Exception e) {
			} finally {
				db.close();
				cursor.close();
			}
			break;

		}

		return list;
	}

	/**
	 * Get category name by id
	 * 
	 * @param category_id
	 * @param guide_type
	 * @return
	 */
	public String getCategorybyCategoryID(int category_id, int guide_type) {
		String category = null;

		String table_name = "";
		// Same guide-type-to-table mapping as getListCategorybyTypeGuide; the two switches must be
		// kept in step.
		switch (guide_type) {
		case 0:
			table_name = TABLE_ATTRACTION_CATEGORY;
			break;
		case 2:
			table_name = TABLE_CUISINE;
			break;
		case 4:
			table_name = TABLE_NIGHTLIFE_CATEGORY;
			break;
		case 5:
			table_name = TABLE_SHOP_CATEGORY;
			break;
		default:
			// An unmapped type leaves table_name empty, producing "SELECT name FROM  WHERE ..."
			// which SQLite rejects, so rawQuery throws.
			break;
		}

		// query
		String selectquery = "SELECT name FROM " + table_name + " WHERE id = "
				+ category_id;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectquery, null);

		if (cursor.moveToFirst()) {
			// Stays null when no category has that id.
			category = cursor.getString(0);
		}
		db.close();
		cursor.close();

		return category;
	}

	/**
	 * get list of category by guide type
	 * 
	 * @param guide_type
	 * @return
	 */
	public List<CategoryEntity> getListCategorybyTypeGuide(int guide_type) {
		String table_name = "";
		List<CategoryEntity> listCategory = new ArrayList<CategoryEntity>();
		switch (guide_type) {
		case 0:
			table_name = TABLE_ATTRACTION_CATEGORY;
			break;
		case 2:
			table_name = TABLE_CUISINE;
			break;
		case 4:
			table_name = TABLE_NIGHTLIFE_CATEGORY;
			break;
		case 5:
			table_name = TABLE_SHOP_CATEGORY;
			break;
		default:
			break;
		}

		// Select All Query
		String selectQuery = "SELECT * FROM " + table_name;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				CategoryEntity item = new CategoryEntity();
				item.setId(Integer.parseInt(cursor.getString(0)));
				item.setName(cursor.getString(1));

				// Add to list
				listCategory.add(item);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();

		return listCategory;
	}

	/**
	 * get detail infor of a AHNRS place by id
	 * 
	 * @param id
	 * @param guide_type
	 * @return: AHNRSDetailEntity (Null if don't data)
	 */
	public AHNRSDetailEntity getAHNRSDetail(int id, int guide_type) {
		AHNRSDetailEntity detail = null;
		try {
			// Guide types not mapped there give an empty table name, the query fails, and the
			// catch returns null.
			String table_name = getTableNamebyGuideType(guide_type);
			String select_query = "SELECT * FROM " + table_name
					+ " WHERE id = " + id;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(select_query, null);
			if (cursor.moveToFirst()) {
				detail = new AHNRSDetailEntity();
				// Columns are found by name so that one method can serve tables with different
				// layouts.
				detail.setId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("id"))));
				detail.setName(cursor.getString(cursor.getColumnIndex("name")));
				detail.setDescription(cursor.getString(cursor
						.getColumnIndex("description")));
				// A NULL image column is left unset instead of becoming a path that ends in
				// "null".
				if (cursor.getString(cursor.getColumnIndex("image1")) != null) {
					detail.setImage1(getFullURLImage(cursor.getString(cursor
							.getColumnIndex("image1")), guide_type));
				}
				if (cursor.getString(cursor.getColumnIndex("image2")) != null) {
					detail.setImage2(getFullURLImage(cursor.getString(cursor
							.getColumnIndex("image2")), guide_type));
				}
				if (cursor.getString(cursor.getColumnIndex("image3")) != null) {
					detail.setImage3(getFullURLImage(cursor.getString(cursor
							.getColumnIndex("image3")), guide_type));
				}

				int index_address = cursor.getColumnIndex("address");
				// -1 means the table has no such column; the field then keeps the entity's
				// default. For example, a table without price never calls setPrice.
				if (index_address != -1) {
					detail.setAdress(cursor.getString(index_address));
				}

				int index_telephone = cursor.getColumnIndex("telephone");
				if (index_telephone != -1) {
					detail.setTelephone(cursor.getString(index_telephone));
				}

				int index_latitude = cursor.getColumnIndex("latitude");
				if (index_latitude != -1) {
					// Latitude and longitude are stored as text and parsed; a NULL or non-numeric
					// value throws and ends the mapping early.
					detail.setLatitude(Double.parseDouble(cursor
							.getString(index_latitude)));
				}

				int index_longitude = cursor.getColumnIndex("longitude");
				if (index_longitude != -1) {
					detail.setLongitude(Double.parseDouble(cursor
							.getString(index_longitude)));
				}

				int index_ranking = cursor.getColumnIndex("ranking");
				if (index_ranking != -1) {
					detail.setRanking(Float.parseFloat(cursor
							.getString(index_ranking)));
				}

				int index_price = cursor.getColumnIndex("price");
				if (index_price != -1) {
					detail.setPrice(Float.parseFloat(cursor
							.getString(index_price)));
				}
				int index_category_id = cursor.getColumnIndex("category_id");
				if (index_category_id != -1) {
					// The id is resolved with a second query through getCategorybyCategoryID,
					// keyed by the same guide type that chose the table.
					detail.setCategory(getCategorybyCategoryID(Integer
							.parseInt(cursor.getString(index_category_id)),
							guide_type));
				}
				int index_cuisine_id = cursor.getColumnIndex("cuisine_id");
				if (index_cuisine_id != -1) {
					// Restaurant rows carry cuisine_id instead of category_id; if a table had both
					// columns, the cuisine name would win because it is written last.
					detail.setCategory(getCategorybyCategoryID(Integer
							.parseInt(cursor.getString(index_cuisine_id)),
							guide_type));
				}

				int index_officehour = cursor.getColumnIndex("officehour");
				if (index_officehour != -1) {
					detail.setOfficehour((cursor.getString(index_officehour)));
				}

				int index_website = cursor.getColumnIndex("website");
				if (index_website != -1) {
					detail.setWebsite((cursor.getString(index_website)));
				}

				int index_facility = cursor.getColumnIndex("facility");
				if (index_facility != -1) {
					detail.setFacility((cursor.getString(index_facility)));
				}

			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}
		return detail;
	}

	/**
	 * get table name in database by guide type
	 * 
	 * @param guide_type
	 * @return string
	 */
	private String getTableNamebyGuideType(int guide_type) {
		String table_name = "";
		// Covers 0 to 6 and 8; 8 means tour companies here, whereas getListItemAHNRS uses 8 for
		// tours. Any other value gives an empty name.
		switch (guide_type) {
		case 0:
			table_name = TABLE_ATTRACTION;
			break;
		case 1:
			table_name = TABLE_HOTEL;
			break;
		case 2:
			table_name = TABLE_RESTAURANT;
			break;
		case 3:
			table_name = TABLE_DISH;
			break;
		case 4:
			table_name = TABLE_NIGHTLIFE;
			break;
		case 5:
			table_name = TABLE_SHOP;
			break;
		case 6:
			table_name = TABLE_BANK;
			break;
		case 8:
			table_name = TABLE_TOURCOMPANY;
			break;
		default:
			break;
		}

		return table_name;
	}

	/**
	 * get attraction detail by id
	 * 
	 * @param id
	 * @return: AttractionEntity
	 */
	public AttractionEntity getAttractionbyID(int id) {
		// get detail from database
		AttractionEntity attraction = null;
		String select_query;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			// An explicit column list fixes indexes 0 to 12 whatever the table's column order.
			select_query = "SELECT id,name, description, ranking, category_id, address, telephone, officehour, latitude, longitude, "
					+ "image1, image2, image3 FROM "
					+ TABLE_ATTRACTION
					+ " WHERE id = " + id;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(select_query, null);
			if (cursor.moveToFirst()) {
				attraction = new AttractionEntity();
				attraction.setId(Integer.parseInt(cursor.getString(0)));
				attraction.setName(cursor.getString(1));
				attraction.setDescription(cursor.getString(2));
				// The entity already exists at this point, so a parse failure here or later
				// returns a partly filled attraction instead of null.
				attraction.setRanking(Float.parseFloat(cursor.getString(3)));
				attraction.setCategory_id(Integer.parseInt(cursor.getString(4)));
				attraction.setAddress(cursor.getString(5));
				attraction.setTelephone(cursor.getString(6));
				attraction.setOfficehour(cursor.getString(7));
				attraction.setLatitude(Double.parseDouble(cursor.getString(8)));
				attraction.setLongitude(Double.parseDouble(cursor.getString(9)));
				// Every attraction image resolves under the attraction folder (type 0), even when
				// the column is NULL.
				attraction.setImage1(getFullURLImage(cursor.getString(10), 0));
				attraction.setImage2(getFullURLImage(cursor.getString(11), 0));
				attraction.setImage3(getFullURLImage(cursor.getString(12), 0));

			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}
		return attraction;
	}

	/**
	 * Get data for 'Attraction' Screen
	 * 
	 * @return: List of AttractionListEntity
	 */
	public List<AttractionListEntity> getListItemAttraction() {
		SQLiteDatabase db;
		Cursor cursor;
		List<AttractionListEntity> attractionList = new ArrayList<AttractionListEntity>();
		String selectQuery;
		try {
			// Loaded before the main query because it closes the shared connection.
			List<CategoryEntity> listCategory = getListCategorybyTypeGuide(0);
			selectQuery = "SELECT id,name, category_id, ranking, image1 FROM "
					+ TABLE_ATTRACTION;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					AttractionListEntity item = new AttractionListEntity();
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					int categoryId = Integer.parseInt(cursor.getString(2));
					
					CategoryEntity oCategory = this.findCategory_inList_byID(listCategory, categoryId); 
					// Unlike getListItemAHNRS, an unknown category_id is tolerated here and simply
					// leaves the category unset.
					if (oCategory != null) {
						item.setCategory(oCategory.getName());
					}
						
					// An exception on any row is swallowed by the outer catch, and the list
					// returns with the rows read so far.
					item.setRanking(Float.parseFloat(cursor.getString(3)));
					item.setImage(getFullURLImage(cursor.getString(4), 0));
					attractionList.add(item);

				} while (cursor.moveToNext());
				db.close();
				cursor.close();
			}
		} catch (Exception e) {
		}
		return attractionList;
	}

	/**
	 * Find a category by Category ID
	 * 
	 * @param _listCategory
	 * @param categoryid
	 * @return
	 */
	private CategoryEntity findCategory_inList_byID(
			List<CategoryEntity> _listCategory, int categoryid) {
		// Linear scan: with duplicate ids the first match wins, and the method returns null when
		// none matches.
		CategoryEntity oCategory = new CategoryEntity();
		for (int i = 0; i < _listCategory.size(); i++) {
			oCategory = _listCategory.get(i);
			if (oCategory.getId() == categoryid) {
				return oCategory;
			}
		}
		return null;
	}

	/*
	 * Get full url of images
	 */
	public String getFullURLImage(String imagename, int typeguide) {

		File directory;
		directory = Environment.getExternalStorageDirectory();
		// Every image lives under <external storage>/hanoi/<folder>/<name>;
		// getFullURLImage("a.jpg", 1) gives ".../hanoi/hotel/a.jpg".
		String path = directory.getAbsolutePath() + File.separator + "hanoi";
		String subPath = "";
		switch (typeguide) {
		case 0:
			subPath = File.separator + "attraction" + File.separator;
			break;
		case 1:
			subPath = File.separator + "hotel" + File.separator;
			break;
		case 2:
			subPath = File.separator + "restaurant" + File.separator;
			break;
		case 3:
			subPath = File.separator + "dish" + File.separator;
			break;
		case 4:
			subPath = File.separator + "nightlife" + File.separator;
			break;
		case 5:
			subPath = File.separator + "shop" + File.separator;
			break;
		case 6:
			subPath = File.separator + "bank" + File.separator;
			break;
		case 8:
			subPath = File.separator + "tourCompany" + File.separator;
			break;
		case 9:
			subPath = File.separator + "tour" + File.separator;
			break;

		// Taxi logos may be stored without an extension; "logo" becomes "logo.png", while
		// "logo.jpg" is left as it is.
		case 10:
			subPath = File.separator + "taxi" + File.separator;
			// contains matches anywhere in the name, so "x.png.old" counts as already having an
			// extension. A null name throws here, unlike in the other cases, where it becomes the
			// text "null".
			if (!(imagename.contains(".png") || imagename.contains(".jpg") || imagename
					.contains(".jpeg"))) {
				imagename += ".png";
			}
			break;
		case 12:
			subPath = File.separator + "airline" + File.separator;
			if (!(imagename.contains(".png") || imagename.contains(".jpg") || imagename
					.contains(".jpeg"))) {
				imagename += ".png";
			}
			break;

		default:
			// Types 7, 11 and any unlisted value return an empty string, not a path.
			return "";
		}
		return path + subPath + imagename;
	}

	/*
	 * Get full url of images for conversation and foreign embassy screen
	 */
	public String getFullURLImageForAbout(String imagename, int typeguide) {

		File directory;
		directory = Environment.getExternalStorageDirectory();
		String path = directory.getAbsolutePath() + File.separator + "hanoi";
		String subPath = "";
		// A separate numbering from getFullURLImage: 1 is conversation audio and 2 is embassy
		// flags; anything else gives "".
		switch (typeguide) {
		case 1:
			subPath = File.separator + "conversation" + File.separator;
			break;
		case 2:
			subPath = File.separator + "foreignEmbassy" + File.separator;
			break;
		default:
			return "";
		}
		return path + subPath + imagename;
	}

	/*
	 * Get list hotel item for list view in Hotel screen
	 */
	public List<HotelListEntity> getListItemHotel() {
		List<HotelListEntity> listhotel = new ArrayList<HotelListEntity>();

		try {
			// Select data from database
			String selectQuery = "SELECT id,name, price, ranking, image1 FROM "
					+ TABLE_HOTEL;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					HotelListEntity item = new HotelListEntity();
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					item.setPrice(Float.parseFloat(cursor.getString(2)));
					item.setRanking(Float.parseFloat(cursor.getString(3)));
					item.setImage(getFullURLImage(cursor.getString(4), 1));
					listhotel.add(item);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}
		return listhotel;
	}

	/*
	 * Get a hotel by id to show detail
	 */
	public HotelEntity getHotelbyID(int id) {
		HotelEntity item = null;
		// SELECT * with positional reads assumes tblHotel's column order: id, name, description,
		// facility, ranking, price, address, telephone, website, latitude, longitude, image1 to
		// image3.
		String query = "SELECT * FROM " + TABLE_HOTEL + " WHERE id= " + id;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			item = new HotelEntity();
			// The id comes from the argument, not from column 0. With no try block, parse failures
			// reach the caller.
			item.setId(id);
			item.setName(cursor.getString(1));
			item.setDescription(cursor.getString(2));
			item.setFacility(cursor.getString(3));
			item.setRanking(Float.parseFloat(cursor.getString(4)));
			item.setPrice(Float.parseFloat(cursor.getString(5)));
			item.setAddress(cursor.getString(6));
			item.setTelephone(cursor.getString(7));
			item.setWebsite(cursor.getString(8));
			item.setLatitude(Double.parseDouble(cursor.getString(9)));
			item.setLongitude(Double.parseDouble(cursor.getString(10)));
			item.setImage1(getFullURLImage(cursor.getString(11), 1));
			item.setImage2(getFullURLImage(cursor.getString(12), 1));
			item.setImage3(getFullURLImage(cursor.getString(13), 1));
		}
		db.close();
		cursor.close();
		return item;
	}

	/*
	 * Get list MyTrip Item from database
	 */
	public List<MyTripEntity> tblMyTrip_getListMyTrip() {
		List<MyTripEntity> listMyTrip = new ArrayList<MyTripEntity>();
		SQLiteDatabase db = this.getWritableDatabase();
		// No ORDER BY, so rows arrive in table order, not by guide_order; callers wanting trip
		// order must sort.
		String selectMytrip = "SELECT id, guide_type, guide_id, guide_order FROM "
				+ TABLE_MYTRIP;
		Cursor cursor = db.rawQuery(selectMytrip, null);
		if (cursor.moveToFirst()) {
			do {
				MyTripEntity item = new MyTripEntity();
				item.setId(Integer.parseInt(cursor.getString(0)));
				item.setGuide_type(Integer.parseInt(cursor.getString(1)));
				item.setGuide_id(Integer.parseInt(cursor.getString(2)));
				item.setGuide_order(Integer.parseInt(cursor.getString(3)));
				listMyTrip.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return listMyTrip;
	}

	/*
	 * Get item detail by MyTripEntity
	 * Using MyTripEntity 
	 */
	public MyTripItemEntity tblMyTrip_getItem_byMyTripEntity(
			MyTripEntity mytripentity) {
		String tablename = "";
		MyTripItemEntity entity;
		int icon = R.drawable.noimage;
		// Only types 0, 1, 2, 4 and 5 have a table. Dishes, tours and any other type leave the
		// name empty and yield null.
		switch (mytripentity.getGuide_type()) {
		case 0:
			tablename = TABLE_ATTRACTION;
			icon = R.drawable.g_attraction;
			break;
		case 1:
			tablename = TABLE_HOTEL;
			icon = R.drawable.g_hotel;
			break;
		case 2:
			tablename = TABLE_RESTAURANT;
			icon = R.drawable.g_restaurant;
			break;
		case 4:
			tablename = TABLE_NIGHTLIFE;
			icon = R.drawable.g_nightlife;
			break;
		case 5:
			tablename = TABLE_SHOP;
			icon = R.drawable.g_shopping;
			break;
		}
		String selectitem;
		Cursor cursor;
		// This compares references; it works because tablename is still the same interned ""
		// literal only when no case matched.
		if (tablename != "") {
			entity = new MyTripItemEntity();
			try {
				selectitem = "SELECT id, name, address, image1, latitude, longitude "
						+ " FROM "
						+ tablename
						+ " WHERE id = "
						+ mytripentity.getGuide_id();
				SQLiteDatabase db = this.getWritableDatabase();
				cursor = db.rawQuery(selectitem, null);
				// With one row per id the loop body runs once. When no row matches, a non-null
				// entity with unset fields is returned.
				if (cursor.moveToFirst()) {
					do {
						entity.setId(Integer.parseInt(cursor.getString(0)));
						entity.setName(cursor.getString(1));
						entity.setAddress(cursor.getString(2));
						entity.setImage(getFullURLImage(cursor.getString(3),
								mytripentity.getGuide_type()));
						entity.setLatitude(Double.parseDouble(cursor.getString(4)));
						entity.setLongitude(Double.parseDouble(cursor.getString(5)));
						entity.setType(mytripentity.getGuide_type());
						entity.setIcon(icon);
					} while (cursor.moveToNext());
				}
				cursor.close();

			} catch (Exception e) {
				// Any failure, such as unparsable coordinates, discards the entity and returns
				// null.
				return null;
			}
		} else {
			return null;
		}

		return entity;
	}

	/*
	 * Get list near me item by type
	 */
	public List<NearMeEntity> NearMe_getNearMeGuide_byType(int type) {
		List<NearMeEntity> listData = new ArrayList<NearMeEntity>();
		String tablename = "";
		int icon = R.drawable.noimage;
		// Unmapped types leave the table name empty; the query then fails inside the try and an
		// empty list is returned.
		switch (type) {
		case 0:
			tablename = TABLE_ATTRACTION;
			icon = R.drawable.g_attraction;
			break;
		case 1:
			tablename = TABLE_HOTEL;
			icon = R.drawable.g_hotel;
			break;
		case 2:
			tablename = TABLE_RESTAURANT;
			icon = R.drawable.g_restaurant;
			break;
		case 4:
			tablename = TABLE_NIGHTLIFE;
			icon = R.drawable.g_nightlife;
			break;
		case 5:
			tablename = TABLE_SHOP;
			icon = R.drawable.g_shopping;
			break;
		default:
			break;
		}
		String querySelect = "SELECT id, name, address, image1, latitude, longitude "
				+ " FROM " + tablename;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor;
		try {
			cursor = db.rawQuery(querySelect, null);
			if (cursor.moveToFirst()) {
				do {
					NearMeEntity item = new NearMeEntity();
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					item.setAddress(cursor.getString(2));
					item.setImage(icon);
					item.setIcon(getFullURLImage(cursor.getString(3), type));
					// A row with bad or NULL coordinates is still listed, with its coordinates
					// left unset.
					try {
						item.setLatitude(Double.parseDouble(cursor.getString(4)));
						item.setLongitude(Double.parseDouble(cursor.getString(5)));
					} catch (Exception e) {
					}
					item.setType(type);
					listData.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
		}
		// Reached after a failure as well, so the connection is closed either way.
		db.close();
		return listData;
	}

	/*
	 * Get list data for bank screen or tour company screen
	 */
	public List<BTCEntity> getListBTEntity(int type) {
		List<BTCEntity> list = null;
		// Only 6 (tblBank) and 8 (tblTourCompany) are mapped below. For type 7 the table name is
		// empty, rawQuery throws, and null is returned because the list has not been created yet.
		String query_select = "SELECT * FROM " + getTableNamebyGuideType(type);
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			list = new ArrayList<BTCEntity>();
			// The two tables differ in layout: a bank row has email at 3, website at 4 and logo at
			// 6; a tour company has address at 3, website at 4, email at 6 and logo at 7.
			if (type == 6) {
				if (cursor.moveToFirst()) {
					do {
						BTCEntity item = new BTCEntity();
						item.setType(type);
						item.setId(Integer.parseInt(cursor.getString(0)));
						item.setName(cursor.getString(1));
						item.setDescription(cursor.getString(2));
						item.setEmail(cursor.getString(3));
						item.setWebsite(cursor.getString(4));
						item.setTelephone(cursor.getString(5));
						item.setLogo(getFullURLImage(cursor.getString(6), type));
						list.add(item);
					} while (cursor.moveToNext());
				}
			} else if (type == 8) {
				if (cursor.moveToFirst()) {
					do {
						BTCEntity item = new BTCEntity();
						item.setType(type);
						item.setId(Integer.parseInt(cursor.getString(0)));
						item.setName(cursor.getString(1));
						item.setDescription(cursor.getString(2));
						item.setAddress(cursor.getString(3));
						item.setWebsite(cursor.getString(4));
						item.setTelephone(cursor.getString(5));
						item.setEmail(cursor.getString(6));
						item.setLogo(getFullURLImage(cursor.getString(7), type));
						list.add(item);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			db.close();

		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * Get list tour item for tour company screen
	 */
	public List<TourEntity> getToursByTourCompanyID(int company_id) {
		List<TourEntity> list = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		String query_select = "SELECT * FROM " + TABLE_TOUR
				+ " WHERE company_id=" + company_id;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			// The list is created only after the query succeeds, so a failed query returns null,
			// while no matching tours gives an empty list.
			list = new ArrayList<TourEntity>();

			if (cursor.moveToFirst()) {
				do {
					TourEntity item = new TourEntity();
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setName(cursor.getString(1));
					item.setDescription(cursor.getString(2));
					// Positions assume tblTour order: id, name, description, price, duration,
					// category, company_id, then image1 at index 7. company_id comes from the
					// argument.
					item.setPrice(cursor.getString(3));
					item.setDuration(cursor.getString(4));
					item.setCategory(cursor.getString(5));
					item.setCompany_id(company_id);
					item.setImage1(getFullURLImage(cursor.getString(7), 9));
					list.add(item);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		finally {
			cursor.close();
			db.close();
		}

		return list;
	}

	/*
	 * Get a tour by id to show detail
	 */
	public TourEntity getTourbyTourID(int id) {
		TourEntity item = null;
		// The id is an int, so the concatenated WHERE clause always compares against a numeric
		// literal.
		String query_select = "SELECT * FROM " + TABLE_TOUR + " WHERE id=" + id;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				item = new TourEntity();
				item.setId(Integer.parseInt(cursor.getString(0)));
				item.setName(cursor.getString(1));
				item.setDescription(cursor.getString(2));
				item.setPrice(cursor.getString(3));
				item.setDuration(cursor.getString(4));
				item.setCategory(cursor.getString(5));
				item.setCompany_id(Integer.parseInt(cursor.getString(6)));
				item.setImage1(getFullURLImage(cursor.getString(7), 9));
				// Itinerary is read from column 10; columns 8 and 9 are skipped. Unlike
				// getToursByTourCompanyID, company_id is read from column 6.
				item.setItinerary(cursor.getString(10));
			}
			db.close();
			cursor.close();

		} catch (Exception e) {

		}

		return item;
	}

	/**
	 * Get list of ATM or List Bank branches by bank id
	 * 
	 * @param bank_id
	 * @param type
	 *            = false if get list ATM else get List Branch
	 * @return
	 */
	public List<BankATMBranchEntity> getDataBank(int bank_id, boolean type) {
		List<BankATMBranchEntity> list = new ArrayList<BankATMBranchEntity>();
		String query_select;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			// false selects ATMs and true selects bank branches; the flag is copied into each
			// entity's type.
			if (type == false) {
				query_select = "SELECT * FROM " + TABLE_ATM
						+ " WHERE bank_id=" + bank_id;
				db = this.getWritableDatabase();
				cursor = db.rawQuery(query_select, null);
				if (cursor.moveToFirst()) {
					do {
						BankATMBranchEntity item = new BankATMBranchEntity();
						item.setId(Integer.parseInt(cursor.getString(0)));
						item.setName(cursor.getString(1));
						item.setAddress(cursor.getString(2));
						// ATM layout: id, name, address, latitude, longitude.
						item.setLatitude(Double.parseDouble(cursor.getString(3)));
						item.setLongitude(Double.parseDouble(cursor.getString(4)));
						item.setBank_id(bank_id);
						item.setType(false);
						list.add(item);
					} while (cursor.moveToNext());
				}
				db.close();
				cursor.close();
			} else {
				query_select = "SELECT * FROM " + TABLE_BANKBRANCH
						+ " WHERE bank_id=" + bank_id;
				db = this.getWritableDatabase();
				cursor = db.rawQuery(query_select, null);
				if (cursor.moveToFirst()) {
					do {
						BankATMBranchEntity item = new BankATMBranchEntity();
						item.setId(Integer.parseInt(cursor.getString(0)));
						item.setName(cursor.getString(1));
						item.setAddress(cursor.getString(2));
						item.setTelephone(cursor.getString(3));
						item.setOfficehour(cursor.getString(4));
						item.setBank_id(bank_id);
						// Branch layout puts telephone at 3 and office hours at 4, skips column 5
						// (bank_id comes from the argument), and has latitude and longitude at 6
						// and 7.
						item.setLatitude(Double.parseDouble(cursor.getString(6)));
						item.setLongitude(Double.parseDouble(cursor.getString(7)));
						item.setType(true);
						list.add(item);
					} while (cursor.moveToNext());
				}
				db.close();
				cursor.close();
			}

		} catch (Exception e) {

		}

		return list;
	}

	/*
	 * get detail infor of a Bank
	 */
	public BTCEntity getBankDetailbyID(int bank_id) {
		// Created up front, so an unknown id or a failed query returns an empty entity, never
		// null.
		BTCEntity entity = new BTCEntity();

		String query_select = "SELECT * FROM " + TABLE_BANK + " WHERE id="
				+ bank_id;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				entity.setId(Integer.parseInt(cursor.getString(0)));
				entity.setName(cursor.getString(1));
				entity.setDescription(cursor.getString(2));
				entity.setEmail(cursor.getString(3));
				entity.setWebsite(cursor.getString(4));
				entity.setTelephone(cursor.getString(5));
				// The logo resolves under the bank folder (type 6).
				entity.setLogo(getFullURLImage(cursor.getString(6), 6));
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return entity;
	}

	/*
	 * get detail infor of a Airline
	 */

	public AirlineEntity getAirlinebyID(int airline_id) {
		// Same never-null contract as getBankDetailbyID.
		AirlineEntity entity = new AirlineEntity();

		String query_select = "SELECT * FROM " + TABLE_AIR + " WHERE id="
				+ airline_id;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				entity.setId(Integer.parseInt(cursor.getString(0)));
				entity.setName(cursor.getString(1));
				entity.setDescription(cursor.getString(2));
				entity.setWebsite(cursor.getString(3));
				entity.setEmail(cursor.getString(4));
				entity.setTelephone(cursor.getString(5));
				// Type 12 resolves under the airline folder and appends ".png" when the name has
				// no image extension.
				entity.setLogo(getFullURLImage(cursor.getString(6), 12));
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return entity;
	}

	/*
	 * Get a place to try this dish
	 */

	public WhereToTryEntity getWheretotry(int dishid) {
		WhereToTryEntity entity = new WhereToTryEntity();

		// tblDish appears in FROM with no join condition, so each match repeats once per dish row,
		// and DISTINCT folds those repeats. Only the first resulting place is used.
		String query_select = "SELECT distinct tblPlaceOfDish.name, tblPlaceOfDish.address,  tblPlaceOfDish.telephone, tblPlaceOfDish.latitude, tblPlaceOfDish.longitude, tblWhereToTry.price"
				+ " From tblWhereToTry, tblPlaceOfDish, tblDish"
				+ " where tblWhereToTry.dish_id="
				+ dishid
				+ " and tblWhereToTry.place_id=tblPlaceOfDish.id";

		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				entity.name = cursor.getString(0);
				entity.setAddress(cursor.getString(1));
				entity.setTelephone(cursor.getString(2));
				// Blank coordinate text is skipped instead of parsed. A NULL value throws, and the
				// catch returns the entity as filled so far.
				if (cursor.getString(3).trim().length() > 0)
					entity.setLatitude(Double.parseDouble(cursor.getString(3)));
				if (cursor.getString(4).trim().length() > 0)
					entity.setLongitude(Double.parseDouble(cursor.getString(4)));
				entity.setPrice(cursor.getString(5));

			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return entity;

	}

	/*
	 * get all airline list
	 */
	public List<AirlineEntity> getAirlines() {
		List<AirlineEntity> list = new ArrayList<AirlineEntity>();
		String query_select = "SELECT * FROM " + TABLE_AIR;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					AirlineEntity entity = new AirlineEntity();
					entity.setId(Integer.parseInt(cursor.getString(0)));
					entity.setName(cursor.getString(1));
					entity.setDescription(cursor.getString(2));
					entity.setWebsite(cursor.getString(3));
					entity.setEmail(cursor.getString(4));
					entity.setTelephone(cursor.getString(5));
					entity.setLogo(getFullURLImage(cursor.getString(6), 12));
					// The branch count comes from a separate COUNT query for each airline.
					entity.setBranch(getCountAirBranch(Integer.parseInt(cursor
							.getString(0))));
					list.add(entity);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * Count number of airline branch
	 */

	public int getCountAirBranch(int airline_id) {
		int sum = 0;
		String query_select = "SELECT COUNT(*) FROM " + TABLE_AIRLINEBRANCH
				+ " WHERE airline_id=" + airline_id;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				// COUNT(*) always yields one row, so sum is 0 only for no branches or a failed
				// query.
				sum = Integer.parseInt(cursor.getString(0));
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return sum;
	}

	/*
	 * Get airline branchs by airline id
	 */

	public List<AirlineBranchEntity> getAirlineBranchs(int airline_id) {
		List<AirlineBranchEntity> list = new ArrayList<AirlineBranchEntity>();
		String query_select = "SELECT * FROM " + TABLE_AIRLINEBRANCH
				+ " WHERE airline_id=" + airline_id;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					AirlineBranchEntity entity = new AirlineBranchEntity();
					entity.setId(Integer.parseInt(cursor.getString(0)));
					// Branch layout: id, airline_id, name, address, telephone, latitude,
					// longitude.
					entity.setAirline_id(Integer.parseInt(cursor.getString(1)));
					entity.setName(cursor.getString(2));
					entity.setAddress(cursor.getString(3));
					entity.setTelephone(cursor.getString(4));
					entity.setLatitude(Double.parseDouble(cursor.getString(5)));
					entity.setLongitude(Double.parseDouble(cursor.getString(6)));
					list.add(entity);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * get all station
	 */
	public List<StationEntity> getStations() {
		List<StationEntity> list = new ArrayList<StationEntity>();
		String query_select = "SELECT * FROM " + TABLE_STATION;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					StationEntity entity = new StationEntity();
					entity.setId(Integer.parseInt(cursor.getString(0)));
					entity.setName(cursor.getString(1));
					entity.setTelephone(cursor.getString(2));
					entity.setWebsite(cursor.getString(3));
					entity.setLatitude(Double.parseDouble(cursor.getString(4)));
					entity.setLongitude(Double.parseDouble(cursor.getString(5)));
					// In station rows, address comes last, at column 6, after the coordinates.
					entity.setAddress(cursor.getString(6));
					list.add(entity);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * get distinct sitting type
	 */
	public List<CategoryEntity> getSittingTypes() {
		List<CategoryEntity> list = new ArrayList<CategoryEntity>();
		String query_select = "SELECT DISTINCT(sitting_type) FROM "
				+ TABLE_TRAIN;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					CategoryEntity entity = new CategoryEntity();
					// Only the name is set; each distinct sitting_type becomes one entry, and its
					// id keeps the entity's default.
					entity.setName(cursor.getString(0));
					list.add(entity);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * get list train
	 */
	public List<TrainEntity> getTrains() {
		List<TrainEntity> list = new ArrayList<TrainEntity>();
		String query_select = "SELECT * FROM " + TABLE_TRAIN;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					TrainEntity entity = new TrainEntity();
					entity.setId(Integer.parseInt(cursor.getString(0)));
					// Train layout: id, from_id, to_id, sitting_type, code, price, start,
					// duration. Only the ids are parsed as numbers.
					entity.setFrom_id(Integer.parseInt(cursor.getString(1)));
					entity.setTo_id(Integer.parseInt(cursor.getString(2)));
					entity.setSitting_type(cursor.getString(3));
					entity.setCode(cursor.getString(4));
					entity.setPrice(cursor.getString(5));
					entity.setStart(cursor.getString(6));
					entity.setDuration(cursor.getString(7));
					list.add(entity);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * get all taxi
	 */
	public List<TaxiEntity> getTaxis() {
		List<TaxiEntity> list = new ArrayList<TaxiEntity>();
		String query_select = "SELECT * FROM " + TABLE_TAXI;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				do {
					TaxiEntity entity = new TaxiEntity();
					entity.setId(Integer.parseInt(cursor.getString(0)));
					entity.setName(cursor.getString(1));
					entity.setTelephone1(cursor.getString(2));
					entity.setTelephone2(cursor.getString(3));
					entity.setLogo(getFullURLImage(cursor.getString(4), 10));
					// Ranking follows the logo column; a NULL ranking throws and ends the list at
					// that row.
					entity.setRanking(Float.parseFloat(cursor.getString(5)));
					list.add(entity);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return list;
	}

	/*
	 * Find max order of mytrip item
	 */
	public int tblMyTrip_getMaxOrder() {
		int max_order = 0;
		String query_select = "SELECT MAX(guide_order) FROM " + TABLE_MYTRIP;
		SQLiteDatabase db;
		Cursor cursor;
		try {
			db = this.getWritableDatabase();
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				// MAX over an empty table still returns one row holding NULL, hence this check.
				// With orders 1, 2 and 5 the result is 5, and with no rows it is 0.
				if (cursor.getString(0) != null) {
					max_order = Integer.parseInt(cursor.getString(0));
				} else
					max_order = 0;
			} else
				max_order = 0;

			db.close();
			cursor.close();
		} catch (Exception e) {
		}

		return max_order;

	}

	/*
	 * Add a new item to database
	 */
	public void AddToTrip(int guide_type, int guide_id, int order) {

		SQLiteDatabase db = this.getWritableDatabase();
		// No id is put, so the new row's id comes from the table's own definition. insert signals
		// failure through its return value, which is ignored here, and nothing here stops a
		// duplicate (guide_type, guide_id) pair.
		ContentValues values = new ContentValues();
		values.put("guide_type", guide_type); // Type for TripEntity
		values.put("guide_id", guide_id); // Guide Id
		values.put("guide_order", order); // Order 

		db.insert(TABLE_MYTRIP, null, values);

		db.close();
	}

	/*
	 * Check exist place in my trip
	 */
	public boolean checkMytrip(int guide_type, int guide_id) {
		// true means the place is not yet in the trip (count 0), which is the opposite sense of
		// checkGuideInMyTrip.
		boolean result = false;
		int count = -1;
		String query_select = "SELECT count(*) FROM " + TABLE_MYTRIP
				+ " WHERE guide_type=" + guide_type + " and guide_id = "
				+ guide_id;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor;
		try {
			cursor = db.rawQuery(query_select, null);
			if (cursor.moveToFirst()) {
				count = Integer.parseInt(cursor.getString(0));
			}
			cursor.close();
		} catch (Exception e) {
			// A failed query returns false, the same answer as "already in the trip".
			return result;
		}

		db.close();
		// count stays -1 when no row comes back, which also gives false.
		if (count == 0)
			result = true;
		return result;
	}

	/*
	 * Delete item from database
	 */
	public void DeleteItemMyTrip(int guide_type, int guide_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			// Removes every row with this pair, so duplicates left by repeated AddToTrip calls all
			// go at once.
			db.delete(TABLE_MYTRIP, "guide_type = " + guide_type
					+ " and guide_id = " + guide_id, null);
		} catch (Exception e) {
		}
		db.close();
	}

	/*
	 * Update guide order of item in my trip
	 */

	public void tblMytrip_UpdateGuideOrder(int guide_type, int guide_id,
			int guide_order) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("guide_order", guide_order); // Guide order
		try {
			// Sets the same order on every row matching the pair; orders of other items are not
			// shifted.
			db.update(TABLE_MYTRIP, values, "guide_type = " + guide_type
					+ " and guide_id = " + guide_id, null);
		} catch (Exception e) {

		}
		db.close();
	}

	/*
	 * Check whether a guide item is in my trip
	 */

	public boolean checkGuideInMyTrip(int guide_type, int guide_id) {
		boolean result = false;

		String query_select = "SELECT * FROM "
				+ TABLE_MYTRIP
				+ " WHERE guide_type = "
				+ guide_type
				+ " and guide_id = " + guide_id;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor;
		try {
			cursor = db.rawQuery(query_select, null);
			if (cursor != null) {
				// Any matching row gives true; SELECT * is used only for its row count.
				if (cursor.getCount() > 0)
					result = true;
			}
			cursor.close();
		} catch (Exception e) {
		}

		db.close();
		return result;
	}
}
