/*
 * Ships a prebuilt SQLite database from the raw resource R.raw.ham and runs the app's queries on
 * it. The constructor sets DB_PATH and copies the resource there if no file exists yet. It then
 * opens the file through SQLiteOpenHelper, so onUpgrade runs when the stored version is below
 * DB_VERSION. onUpgrade only raises mNeedUpdate; the caller must then call updateDataBase to
 * delete the file and copy it again. Queries use the helper's own connection, while openDataBase
 * keeps a separate handle in mDataBase that close also releases.
 */
package com.sollerix.hisnulmuslimurdu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    private static String DB_PATH = "";//data/data/package_name/databases/
    private static String DB_NAME = "ham";
    private static final int DB_VERSION = 3;

    private SQLiteDatabase mDataBase;
    private boolean mNeedUpdate = false;
    private Context mContext;

    private static String key_id = "id";
    private static String key_dua_num = "dua_num";
    private static String key_dua_title = "dua_title";
    private static String key_index_table= "duas_index";
    private static String key_dua_fav = "dua_fav";

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Picks the databases folder under the app's data directory; the fixed path is only used
        // below API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        else
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        this.mContext = context;

        // Runs before the first open so the helper opens the copied file rather than creating an
        // empty one.
        copyDataBase();

        // This open is what lets onUpgrade run and set mNeedUpdate for a later updateDataBase
        // call.
        this.getReadableDatabase();
    }

    public void updateDataBase() throws IOException {
        if (mNeedUpdate) {
            File dbFile = new File(DB_PATH + DB_NAME);
            if (dbFile.exists())
                dbFile.delete();

            // The file was just deleted, so checkDataBase now reports it missing and the copy
            // always runs.
            copyDataBase();

            mNeedUpdate = false;
        }
    }

    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    private void copyDataBase() {
        if (!checkDataBase()) {
            // Opening then closing an empty database first makes the databases folder exist before
            // copyDBFile writes into it.
            this.getReadableDatabase();
            this.close();
            try {
                copyDBFile();
            } catch (IOException mIOException) {
                // Error is unchecked, so a failed copy is never caught by the callers here and
                // ends the app.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDBFile() throws IOException {
        InputStream mInput = mContext.getResources().openRawResource(R.raw.ham);
        OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in 1024-byte chunks until read returns -1 at end of the resource.
        while ((mLength = mInput.read(mBuffer)) > 0)
            mOutput.write(mBuffer, 0, mLength);
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    public boolean openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only marks the need; the file itself is replaced later by updateDataBase.
        if (newVersion > oldVersion)
            mNeedUpdate = true;
    }
    //Show All Data from Table
    public Cursor showData(String tableName) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The table name is joined into the SQL text, so it must be a real table name; the caller
        // owns and must close the cursor.
        return db.rawQuery("SELECT * FROM " + tableName, null);
    }

    //Show fav Data from Table
    public Cursor showFAVData(String tableName){

        String query = "select * from "+tableName+" where dua_fav = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(query,null );
    }

    //Get Data of single Row
    public Cursor getData(String TableName, String duaID){

        SQLiteDatabase db = this.getReadableDatabase();
        String queryFtr = "?";
        // LIKE with the id wrapped in % matches any dua_num containing it, so duaID "1" matches
        // both "11" and "21".
        String query = "select * from "+TableName+" where "+key_dua_num+" like "+queryFtr;
        Cursor cursor = db.rawQuery(query, new String[] {'%'+ duaID+'%'}, null);
        return cursor;
    }

    //Update Fav Dua
    public void updateData(String TableName, String duaID, int val_fav_dua){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key_dua_fav, val_fav_dua);
        // Unlike getData, this matches dua_num exactly, so only rows equal to duaID change.
        db.update(TableName, values, key_dua_num + " = ?", new String[]{duaID});
    }
}
