/*
 * Opens the app's SQLite database through SQLiteOpenHelper and defines the table and column names
 * that other code uses to read and write channels. onCreate runs when the database file is first
 * made and passes to onCreateTable. onCreateTable builds the channel table (order, selected flag,
 * type) and the local-channel table (order, parent id). Both statements use CREATE TABLE IF NOT
 * EXISTS, so calling it again on an existing database keeps the tables and their rows.
 */
package com.evvadex.newspaper.channel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the channels: the user's channels (selected or not, in order) and the sub-channels
 * of the local columns.
 */
public class SQLHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "database.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes the
     * helper call onUpgrade on existing databases.
     */
    public static final int VERSION = 1;

    public static final String TABLE_CHANNEL = "channel";
    public static final String TABLE_LOCAL_CHANNEL = "localchannel";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";
    public static final String CHANNEL_TYPE_ID = "channelTypeId";
    public static final String PARENT_ID = "parentId";

    /**
     * Kept so getContext can return the context this helper was opened with.
     */
    private Context context;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreateTable(db);
    }

    /**
     * Creates the channel tables where they do not exist yet.
     */
    public void onCreateTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (" + ID + " INTEGER PRIMARY KEY, "
                + NAME + " TEXT, " + ORDERID + " INTEGER, " + SELECTED + " INTEGER, "
                + CHANNEL_TYPE_ID + " INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LOCAL_CHANNEL + " (" + ID + " INTEGER PRIMARY KEY, "
                + NAME + " TEXT, " + ORDERID + " INTEGER, " + PARENT_ID + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
