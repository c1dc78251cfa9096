/*
 * Opens the app's SQLite database file and creates the gesture_tab table the first time the
 * database is made.
 */
package cn.gov.garlenor.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GestureDbHelper extends SQLiteOpenHelper
{
    /**
     * The version passed to the helper. onUpgrade runs only if this number is raised.
     */
    private static int dbVersion = 1;

    public GestureDbHelper(Context context)
    {
        super(context, "bnpo.db", null, dbVersion);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // The table has two text columns and no key, so repeated member IDs are allowed.
        db.execSQL("create table gesture_tab(member_id VARCHAR(20),password VARCHAR(100))");
    }
    /**
     * With the version still 1, this method is not called.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion)
    {
    }
}
