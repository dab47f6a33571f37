/*
 * Manages a prebuilt SQLite file shipped in the app's assets. On first use the file is copied into
 * the databases directory, and openDatabase then opens it directly instead of relying on the
 * helper to create a schema. Callers run copyDatabaseIfNeeded before openDatabase; close releases
 * both the directly opened handle and any handle the helper opened itself. The version number
 * makes the framework call onUpgrade, which patches the Form_Prefix table when moving from version
 * 1 to 2.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Used both as the asset name and as the file name under the databases path, so the two must
	 * stay identical.
	 */
	private static String DATABASE_NAME = "LocalData.sqlite";
	private static final int DATABASE_VERSION = 2;

	// Table and column names; each column is named after the JSON key it is read from
	public static final String TABLE_NAME_REGION = "Region";
	public static final String TABLE_NAME_MENUITEM = "MenuItem";
	public static final String TABLE_NAME_INDEXICON = "IndexIcon";
	public static final String TABLE_COLUMN_NAME_REGION_REGIONID = "RegionId";
	public static final String TABLE_COLUMN_NAME_REGION_NAMELANG1 = "NameLang1";
	public static final String TABLE_COLUMN_NAME_REGION_NAMELANG2 = "NameLang2";
	public static final String TABLE_COLUMN_NAME_REGION_TITLE_LANG1 = "TitleLang1";
	public static final String TABLE_COLUMN_NAME_REGION_TITLE_LANG2 = "TitleLang2";
	public static final String TABLE_COLUMN_NAME_REGION_BANNERGROUP = "BannerGroup";
	public static final String TABLE_COLUMN_NAME_REGION_BANNERREGIONID = "BannerRegionId";
	public static final String TABLE_COLUMN_NAME_REGION_LANDSCAPEBANNERNAME = "LandscapeBannerName";
	public static final String TABLE_COLUMN_NAME_REGION_PROTRAITBANNERNAME = "ProtraitBannerName";
	public static final String TABLE_COLUMN_NAME_REGION_AWARDLINKLANG1 = "AwardLinkLang1";
	public static final String TABLE_COLUMN_NAME_REGION_AWARDLINKLANG2 = "AwardLinkLang2";
	public static final String TABLE_COLUMN_NAME_REGION_AWARDSTATUS = "AwardStatus";
	public static final String TABLE_COLUMN_NAME_MENUITEM_CODE = "Code";
	public static final String TABLE_COLUMN_NAME_MENUITEM_MENUTYPE = "MenuType";
	public static final String TABLE_COLUMN_NAME_MENUITEM_POSITIONLANG1 = "PositionLang1";
	public static final String TABLE_COLUMN_NAME_MENUITEM_POSITIONLANG2 = "PositionLang2";
	public static final String TABLE_COLUMN_NAME_MENUITEM_PROMOTIONTYPE = "PromotionType";
	public static final String TABLE_COLUMN_NAME_INDEXICON_CODE = "Code";
	public static final String TABLE_COLUMN_NAME_INDEXICON_ICONTYPE = "IconType";
	public static final String TABLE_COLUMN_NAME_INDEXICON_POSITIONLANG1 = "PositionLang1";
	public static final String TABLE_COLUMN_NAME_INDEXICON_POSITIONLANG2 = "PositionLang2";
	public static final String TABLE_COLUMN_NAME_INDEXICON_PROMOTIONTYPE = "PromotionType";

	/**
	 * Handle set by openDatabase; it stays null if opening failed, which close tolerates.
	 */
	private SQLiteDatabase db;

	private final Context context;

	public LocalDatabaseHelper(Context context) {
		// Passing DATABASE_VERSION here is what makes the framework call onUpgrade when an older
		// file is opened through the helper.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;

	}

	public void copyDatabaseIfNeeded() throws IOException {
		boolean dbExist = checkDatabaseExists();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// Opening through the helper first makes the framework create the databases directory
			// and an empty file, which the copy then overwrites; closing first releases that
			// handle before the file is replaced.
			this.getReadableDatabase().close();
			// copy the existing database once
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// The IOException is rethrown as an Error, so ordinary catch (Exception) handlers
				// in callers will not intercept a failed copy.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Reports whether the file at the databases path opens as SQLite; any SQLiteException,
	 * including one for a missing file, counts as not existing.
	 */
	private boolean checkDatabaseExists() {
		SQLiteDatabase checkDb = null;
		try {
			String myPath = AppConfig.getDatabasesPath(context) + DATABASE_NAME;
			File f = new File(myPath);
			if (f.exists())
				f.mkdirs();
			// Without OPEN_READONLY the file opens read-write; NO_LOCALIZED_COLLATORS skips locale
			// collator setup, so a prebuilt file lacking locale metadata still opens.
			checkDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {
			// doNothing
		}
		if (checkDb != null) {
			checkDb.close();
		}
		return checkDb != null ? true : false;
	}

	/** 
	 * Copies the database from the local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring ByteStream.
	 * */
	private void copyDatabaseFromAssets() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATABASE_NAME);

		// copy all bytes directly into our local database
		String outFileName = AppConfig.getDatabasesPath(context) + DATABASE_NAME;

		// Open the empty local database as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile-stream
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1; only the bytes actually read are
		// written, so the last partial chunk is not padded.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDatabase() throws SQLException {
		String myFilePath = AppConfig.getDatabasesPath(context)
				+ DATABASE_NAME;

		try {
			// Any failure here is swallowed, leaving db unchanged (null on a first call), so
			// callers cannot tell from this method whether the open succeeded.
			db = SQLiteDatabase.openDatabase(myFilePath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		} catch (Exception e) {

		}
	}

	@Override
	public synchronized void close() {
		// Both closes are needed: db is the handle from openDatabase, while super.close releases
		// whatever getReadableDatabase or getWritableDatabase opened.
		if (db != null)
			db.close();
		super.close();
	}

	/**
	 * No tables are created here; the schema arrives with the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the exact 1 to 2 step is handled; any other version pair leaves the data unchanged.
		if (oldVersion == 1 && newVersion == 2) {
			// Remove prefix rows 3 and 4
			String sql = "DELETE FROM Form_Prefix WHERE Id = '3' OR Id ='4';";
			// db is declared as SQLiteDatabase, so this check fails only for null; otherwise the
			// statement goes through the instrumentation wrapper, which runs the same SQL.
			if (!(db instanceof android.database.sqlite.SQLiteDatabase))
				db.execSQL(sql);
			else
				SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);

			// Change prefix Ms for HK users
			if ("hk".equals(AppConfig.currentRegion)) {
				sql = "UPDATE Form_Prefix SET NameLang1 = '"
						+ NorvitixApp.getAppContext().getResources()
								.getString(R.string.prefix_ms_hk)
						+ "' WHERE Id = '2';";
				if (!(db instanceof android.database.sqlite.SQLiteDatabase))
					db.execSQL(sql);
				else
					SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
		}
	}

}
