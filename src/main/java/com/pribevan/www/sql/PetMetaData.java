/*
 * Holds the table and column names that DatabaseHelper and DatabaseAdaper share; the private
 * constructor prevents instances.
 */
package com.pribevan.www.sql;

import android.provider.BaseColumns;

/**
 * 对应数据库
 */

public class PetMetaData {

    private PetMetaData() {
    }

    public static abstract class GameTable implements BaseColumns {
        public static final String TABLE_NAME = "searchs";
        public static final String SEARCH_HISTORY = "search_history";//名称
    }

}
