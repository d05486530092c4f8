package com.pribevan.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferencesUtil {
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mPreferences;
    private static volatile PreferencesUtil sPreferencesUtil;
    private static volatile String sPreferencesName;

    public static synchronized PreferencesUtil getInstance(String name) {
        if (EmptyUtil.isEmpty(sPreferencesName) || !sPreferencesName.equals(name)) {
            sPreferencesUtil = null;
        }

        if (sPreferencesUtil == null) {
            synchronized (PreferencesUtil.class) {
                if (sPreferencesUtil == null) {
                    sPreferencesUtil = new PreferencesUtil(name);
                }
            }
        }
        return sPreferencesUtil;
    }

    private PreferencesUtil(String name) {
        sPreferencesName = name;
        mPreferences = Util.getContext().getSharedPreferences(sPreferencesName, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
        mEditor.apply();
    }

    /**
     * 更改使用的SharePreferences名字。
     */
    public static synchronized void setPreferencesName(String name) {
        sPreferencesName = name;
        sPreferencesUtil = null;
    }

    /**
     * put string to SharePreferences
     *
     * @param key   SharePreferences的key.
     * @param value SharePreferences的值.
     */
    public void putString(String key, String value) {
        mEditor.putString(key, value).apply();
    }

    /**
     * get string from SharePreferences
     *
     * @param key      SharePreferences的key
     * @param defValue SharePreferences默认的值，如果key不存在，则返回defValue.
     * @return 返回key对应的值，如果没有，就返回defValue。
     */
    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * put Integer to SharePreferences
     *
     * @param key   SharePreferences的key。
     * @param value SharePreferences的值.
     */
    public void putInteger(String key, int value) {
        mEditor.putInt(key, value).apply();
    }

    /**
     * get Integer from SharePreferences
     *
     * @param key      SharePreferences的key
     * @param defValue SharePreferences默认的值，如果key不存在，则返回defValue.
     * @return 返回key对应的值，如果没有，就返回defValue。
     */
    public int getInteger(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    /**
     * put Boolean to SharePreferences
     *
     * @param key   SharePreferences的key。
     * @param value SharePreferences的值.
     */
    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).apply();
    }

    /**
     * get Boolean from SharePreferences
     *
     * @param key      SharePreferences的key
     * @param defValue SharePreferences默认的值，如果key不存在，则返回defValue.
     * @return 返回key对应的值，如果没有，就返回defValue。
     */
    public Boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    /**
     * put Long to SharePreferences
     *
     * @param key   SharePreferences的key。
     * @param value SharePreferences的值.
     */
    public void putLong(String key, long value) {
        mEditor.putLong(key, value).apply();
    }

    /**
     * get Long from SharePreferences
     *
     * @param key      SharePreferences的key
     * @param defValue SharePreferences默认的值，如果key不存在，则返回defValue.
     * @return 返回key对应的值，如果没有，就返回defValue。
     */
    public Long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    /**
     * put Float to SharePreferences
     *
     * @param key   SharePreferences的key。
     * @param value SharePreferences的值.
     */
    public void putFloat(String key, float value) {
        mEditor.putFloat(key, value).apply();
    }

    /**
     * get Float from SharePreferences
     *
     * @param key      SharePreferences的key
     * @param defValue SharePreferences默认的值，如果key不存在，则返回defValue.
     * @return 返回key对应的值，如果没有，就返回defValue。
     */
    public Float getFloat(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    /**
     * 得到所有保存在SharedPreferences中的数据。
     */
    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    /**
     * 删除一个key-value
     */
    public void remove(String key) {
        mEditor.remove(key).apply();
    }
}
