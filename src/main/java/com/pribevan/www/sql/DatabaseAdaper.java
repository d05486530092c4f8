/*
 * Stores a list of search-history strings in the searchs table and reads them back, opening the
 * database through DatabaseHelper on each call. add replaces the whole stored list and findAll
 * returns the distinct stored values. Both methods are synchronized on the adapter instance, so
 * one instance never runs them at the same time.
 */
package com.pribevan.www.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 数据库适配器
 */

public class DatabaseAdaper {

    private DatabaseHelper databaseHelper;

    public DatabaseAdaper(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * An empty list just clears the table; otherwise each string becomes one row.
     */
    public synchronized void add(ArrayList<String> strings) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        //先全部删除 再添加
        database.execSQL("delete from searchs");
        for (String url : strings) {
            ContentValues values = new ContentValues();
            values.put(PetMetaData.GameTable.SEARCH_HISTORY, url);
            database.insert(PetMetaData.GameTable.TABLE_NAME, null, values);
        }
        database.close();
    }

    public synchronized ArrayList<String> findAll() {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        // Passing true makes the query distinct, so rows written from [a, a, b] read back as two
        // entries; no ordering is requested.
        Cursor cursor = sqLiteDatabase.query(true, PetMetaData.GameTable.TABLE_NAME,
                new String[]{PetMetaData.GameTable.SEARCH_HISTORY}, null, null, null, null,
                null, null);
        ArrayList<String> datas = new ArrayList<>();
        String info;
        while (cursor.moveToNext()) {
            info = cursor.getString(cursor.getColumnIndexOrThrow(PetMetaData.GameTable.SEARCH_HISTORY));
            datas.add(info);
        }
        cursor.close();
        sqLiteDatabase.close();
        return datas;
    }
}
