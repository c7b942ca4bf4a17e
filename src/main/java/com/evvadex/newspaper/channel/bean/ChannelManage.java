/*
 * Keeps the channel lists in SQLite through SQLHelper: one table of channels with a selected flag
 * and order, one of sub-channels under a parent column. initUserChannel must run first, since it
 * creates the helper every other method uses, and on an empty channel table it writes the
 * defaults. getUserChannel and getOtherChannel read the two halves of the channel table,
 * saveUserChannel rewrites selection and order, and getLocalChannel reads one column's
 * sub-channels.
 */
package com.evvadex.newspaper.channel.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evvadex.newspaper.channel.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and saves the channels in the channel database. On a new install the store is filled
 * with the default channels.
 */
public class ChannelManage {
    private static ChannelManage channelManage;
    /**
     * Null until initUserChannel runs; each later initUserChannel call replaces it with a new
     * SQLHelper.
     */
    private SQLHelper helper;

    /** Default channels: id, name, selected, channel type, in display order. */
    private static final Object[][] DEFAULT_CHANNELS = {
            {1, "推荐", 1, 1}, {2, "要闻", 1, 1}, {3, "专题", 1, 1}, {4, "食品安全", 1, 1},
            {5, "地方", 1, 2}, {6, "北京", 1, 1},
            {7, "上海", 0, 1}, {8, "广东", 0, 1}, {9, "健康", 0, 1}, {10, "科技", 0, 1}};
    /** Default sub-channels: id, name, parent column id, in display order. */
    private static final Object[][] DEFAULT_LOCAL_CHANNELS = {
            {501, "本地要闻", 5}, {502, "本地美食", 5}, {503, "专题", 5}};

    public static ChannelManage getManage() {
        // A call before initUserChannel still returns the instance, but any read or save on it
        // then throws NullPointerException, since helper is null.
        if (channelManage == null) {
            channelManage = new ChannelManage();
        }
        return channelManage;
    }

    /**
     * Opens the store; when it holds no channel yet, writes the default channels.
     */
    public void initUserChannel(Context context) {
        helper = new SQLHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Defaults are written only when the channel table is empty; the sub-channel table is not
        // checked, so it is filled only together with a first fill of the channel table.
        if (DatabaseUtils.queryNumEntries(db, SQLHelper.TABLE_CHANNEL) > 0) {
            return;
        }
        // One transaction for both tables: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row.
        db.beginTransaction();
        try {
            // Each row's ORDERID is its array index, e.g. id 6 gets 5; ids 1 to 6 start selected,
            // and id 5, the only type 2 channel, is the parent of every default sub-channel.
            for (int i = 0; i < DEFAULT_CHANNELS.length; i++) {
                Object[] c = DEFAULT_CHANNELS[i];
                ContentValues values = new ContentValues();
                // The casts match the autoboxed Integer and String literals of the tables; a
                // wrongly typed entry would throw ClassCastException and roll back the whole fill.
                values.put(SQLHelper.ID, (Integer) c[0]);
                values.put(SQLHelper.NAME, (String) c[1]);
                values.put(SQLHelper.ORDERID, i);
                values.put(SQLHelper.SELECTED, (Integer) c[2]);
                values.put(SQLHelper.CHANNEL_TYPE_ID, (Integer) c[3]);
                db.replace(SQLHelper.TABLE_CHANNEL, null, values);
            }
            for (int i = 0; i < DEFAULT_LOCAL_CHANNELS.length; i++) {
                Object[] c = DEFAULT_LOCAL_CHANNELS[i];
                ContentValues values = new ContentValues();
                values.put(SQLHelper.ID, (Integer) c[0]);
                values.put(SQLHelper.NAME, (String) c[1]);
                // ORDERID restarts at 0 in this table, so 501, 502 and 503 get 0, 1 and 2; order
                // only has meaning among rows with the same parent.
                values.put(SQLHelper.ORDERID, i);
                values.put(SQLHelper.PARENT_ID, (Integer) c[2]);
                db.replace(SQLHelper.TABLE_LOCAL_CHANNEL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The user's channels, in tab order.
     */
    public List<ChannelItem> getUserChannel() {
        return getChannels("1");
    }

    /**
     * The channels the user has not selected, for the channel editor.
     */
    public List<ChannelItem> getOtherChannel() {
        return getChannels("0");
    }

    private List<ChannelItem> getChannels(String selected) {
        List<ChannelItem> list = new ArrayList<>();
        // Filters on SELECTED passed as a text argument and sorts by ORDERID; no match gives an
        // empty list, not null.
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL, null,
                SQLHelper.SELECTED + "=?", new String[]{selected}, null, null, SQLHelper.ORDERID);
        try {
            while (cursor.moveToNext()) {
                list.add(new ChannelItem(
                        cursor.getInt(cursor.getColumnIndexOrThrow(SQLHelper.ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SQLHelper.NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(SQLHelper.CHANNEL_TYPE_ID))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores the user's channels in the given order; every other channel becomes unselected.
     * A channel not stored yet is added.
     */
    public void saveUserChannel(List<ChannelItem> userChannel) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues unselect = new ContentValues();
            unselect.put(SQLHelper.SELECTED, 0);
            // Clearing every selection first means any channel absent from userChannel ends up
            // unselected but keeps its old ORDERID, which then orders it in getOtherChannel; an
            // empty list leaves no channel selected.
            db.update(SQLHelper.TABLE_CHANNEL, unselect, null, null);
            for (int i = 0; i < userChannel.size(); i++) {
                ChannelItem item = userChannel.get(i);
                ContentValues values = new ContentValues();
                values.put(SQLHelper.ID, item.getId());
                values.put(SQLHelper.NAME, item.getName());
                // The list index becomes ORDERID, e.g. [id 2, id 1] stores id 2 at 0 and id 1 at
                // 1; an id listed twice is replaced by its later entry, keeping that position.
                values.put(SQLHelper.ORDERID, i);
                values.put(SQLHelper.SELECTED, 1);
                values.put(SQLHelper.CHANNEL_TYPE_ID, item.getChannelTypeId());
                // replace performs an insert-or-replace, so a channel not yet stored is added.
                db.replace(SQLHelper.TABLE_CHANNEL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The sub-channels of the local column columnId, in tab order.
     */
    public List<LocalChannelItem> getLocalChannel(int columnId) {
        List<LocalChannelItem> list = new ArrayList<>();
        // Matches PARENT_ID as text; with the defaults, 5 yields 501, 502 and 503 in order, and
        // any other id yields an empty list.
        Cursor cursor = helper.getReadableDatabase().query(SQLHelper.TABLE_LOCAL_CHANNEL, null,
                SQLHelper.PARENT_ID + "=?", new String[]{String.valueOf(columnId)}, null, null,
                SQLHelper.ORDERID);
        try {
            while (cursor.moveToNext()) {
                list.add(new LocalChannelItem(
                        cursor.getInt(cursor.getColumnIndexOrThrow(SQLHelper.ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SQLHelper.NAME))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
