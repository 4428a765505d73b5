/*
 * Checks DatabaseHelper against the database it ships with, run under Robolectric. The first
 * helper copies the shipped file, getData and showData read its tables, updateDataBase replaces a
 * copy whose version is below 3, and updateData sets or clears the dua_index flag that showFAVData
 * filters on. Each test builds its own helper and reads its results through column.
 */
package com.sollerix.hisnulmuslimurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads one column of every remaining row as strings and then closes the cursor, so each check
     * needs a fresh query.
     */
    private static List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext())
            values.add(cursor.getString(index));
        cursor.close();
        return values;
    }

    @Test
    public void firstStartCopiesTheShippedDatabase() {
        File file = context.getDatabasePath("ham");
        // The file must be absent beforehand, so that its existence afterwards is owed to the
        // constructor.
        assertTrue(!file.exists());
        DatabaseHelper helper = new DatabaseHelper(context);
        assertTrue(file.exists());
        assertEquals(4, column(helper.showData("dua_index"), 0).size());
        assertEquals(4, column(helper.showData("prayer_azkar"), 0).size());
        // getData returns one dua's rows, grouped by collection in order.
        assertEquals(List.of("3", "4", "5"), column(helper.getData("duas", "dua_002"), 0));
        // Two separate getData calls are needed because column closed the first cursor.
        assertEquals(List.of("1", "1", "2"), column(helper.getData("duas", "dua_002"), 3));
    }

    @Test
    public void olderVersionIsReplacedByTheShippedCopy() throws Exception {
        DatabaseHelper first = new DatabaseHelper(context);
        first.updateData("dua_index", "dua_002", 1);
        // Marks the file as version 2 and closes it, so the next helper opens an older copy that
        // holds a favourite the shipped one lacks.
        first.getWritableDatabase().setVersion(2);
        first.close();

        DatabaseHelper helper = new DatabaseHelper(context);
        helper.updateDataBase();
        // The dua_002 flag set above is gone and only the shipped favourites remain, so the old
        // file was replaced by the shipped copy.
        assertEquals(List.of("dua_001", "dua_003"), column(helper.showFAVData("dua_index"), 1));
        SQLiteDatabase db = helper.getReadableDatabase();
        assertEquals(3, db.getVersion());
    }

    @Test
    public void updateDataSetsAndClearsTheFavouriteFlag() {
        DatabaseHelper helper = new DatabaseHelper(context);
        assertEquals(List.of("dua_001", "dua_003"), column(helper.showFAVData("dua_index"), 1));
        helper.updateData("dua_index", "dua_004", 1);
        helper.updateData("dua_index", "dua_001", 0);
        // The shipped flags are dua_001 and dua_003. Adding dua_004 and removing dua_001 leaves
        // dua_003 and dua_004.
        assertEquals(List.of("dua_003", "dua_004"), column(helper.showFAVData("dua_index"), 1));
    }
}
