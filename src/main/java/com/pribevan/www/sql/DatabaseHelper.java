/*
 * Opens search.db through SQLiteOpenHelper at version 1 and, when the file is first created,
 * builds the searchs table with a single text column for search history.
 */
package com.pribevan.www.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理器
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "search.db";
    /**
     * Expands to create table searchs(search_history text).
     */
    private static final String CREATE_TABLE_SEARCH = "create table " + PetMetaData.GameTable.TABLE_NAME + "" +
            "(" + PetMetaData.GameTable.SEARCH_HISTORY + " text)";
    private static final int VERSION = 1;// 版本号

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 首次运行程序时触发
        db.execSQL(CREATE_TABLE_SEARCH);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }
}
