/*
 * Stores gesture passwords by member ID in the gesture_tab SQLite table. getInstance must run
 * first: it creates the shared GestureDbHelper, and every static method uses that helper. Each
 * method opens the database, runs one statement or query and closes the database again. The count
 * checks run under the shared lock.
 */
package cn.gov.garlenor.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class GestureDao
{

    /**
     * The instance holds no state; all work goes through the static helper.
     */
    private static GestureDao instance;

    private static GestureDbHelper dbHelper;

    /**
     * Used as the monitor for getInstance, isEmpty and isMemberAbsent.
     */
    private static String lock = "dblock";

    private GestureDao()
    {
    }

    /**
     * The helper keeps the context from the first call. Later contexts are ignored.
     */
    public static GestureDao getInstance(Context context)
    {
        synchronized (lock)
        {
            if (dbHelper == null)
            {
                dbHelper = new GestureDbHelper(context);
            }
            if (instance == null)
            {
                instance = new GestureDao();
            }
            return instance;
        }
    }

    /**
     * Inserts a row without checking for an existing one. The values go in column order:
     * member_id, then password.
     */
    public static void insertGesture(String memberId, String password)
    {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        database.execSQL("insert into gesture_tab values(?,?)",
                new Object[] { memberId, password });
        database.close();
    }

    public static boolean isEmpty()
    {
        synchronized (lock)
        {
            final SQLiteDatabase database = dbHelper.getReadableDatabase();
            final Cursor cursor = database
                    .rawQuery("select count(*) from gesture_tab", null);
            // count(*) always returns exactly one row, so this move lands on it even for an empty
            // table.
            cursor.moveToNext();
            final int count = cursor.getInt(0);
            cursor.close();
            database.close();
            // Returns true when the table has zero rows.
            return count == 0;
        }
    }

    /**
     * Returns true when no row has this member ID.
     */
    public static boolean isMemberAbsent(String memberId)
    {
        synchronized (lock)
        {
            final SQLiteDatabase database = dbHelper.getReadableDatabase();
            final Cursor cursor = database.rawQuery("select count(*) from gesture_tab where member_id = ?", new String[] { memberId });
            cursor.moveToNext();
            final int count = cursor.getInt(0);
            cursor.close();
            database.close();
            return count == 0;
        }
    }

    /**
     * 按手势密码查找最后一条匹配记录的会员ID
     */
    public static String findMemberId(String password)
    {
        String memberId = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query("gesture_tab", new String[] { "member_id" }, "password = ?", new String[] { password }, null, null, null);
        if (cursor.moveToLast())
        {
            memberId = cursor.getString(cursor.getColumnIndex("member_id"));
            cursor.close();
            database.close();
        } else
        {
            cursor.close();
            database.close();
        }
        return memberId;
    }

    /**
     * 按会员ID查找手势密码
     */
    public static String findPassword(String id)
    {
        // Returns the password of the first row for this member ID, or null when the member has
        // none.
        String string = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select password from gesture_tab where member_id = ?", new String[] { id });

        if (cursor.moveToFirst())
        {
            string = cursor.getString(cursor.getColumnIndex("password"));
            cursor.close();
            database.close();
        } else
        {
            cursor.close();
            database.close();

        }
        return string;
    }

    /**
     * Removes every row for this member ID, duplicates included. An unknown ID changes nothing.
     */
    public static void deleteGesture(String memberId)
    {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        database.execSQL("delete from gesture_tab where member_id=?", new Object[] { memberId });
        database.close();
    }

}
