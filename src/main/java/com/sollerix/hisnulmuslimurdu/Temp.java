/*
 * Keeps one DatabaseHelper in a public static field, reachable directly or through the static
 * getter and setter.
 */
package com.sollerix.hisnulmuslimurdu;

public class Temp {

    public static DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public static void setDatabaseHelper(DatabaseHelper databaseHelper) {
        Temp.databaseHelper = databaseHelper;
    }

    public static DatabaseHelper databaseHelper;


}
