/*
 * Caches one helper per SharedPreferences file name in a static map, so repeated getInstance calls
 * for the same name share one instance and its file. Reads go straight to SharedPreferences with
 * fixed defaults. Every put variant funnels into saveData, which picks the typed editor call from
 * the value's runtime type rather than from the method name. The put methods save with apply, an
 * asynchronous write with no result, while the syncPut methods use commit and return whether the
 * write succeeded.
 */
package com.aldanor.question.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

/**
 * 本地存储管理类
 * getString(name)
 * getBoolean(name)
 * getInteger(name, defaultValue)
 * putString(name value)
 * putBoolean(name value)
 * putInt(name value)
 * putObject(name value)
 * containKey(name)
 * removeForKey(name)
 * clearAll()
 */
public class SharedPreferencesHelper {

    /**
     * Keyed by file name; entries are only ever added, so a cached helper is reused for the life
     * of the class.
     */
    private static SimpleArrayMap<String, SharedPreferencesHelper> spArray = new SimpleArrayMap<>();
    private SharedPreferences sp;

    private SharedPreferencesHelper(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 使用默认 name 的 SpUtil
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        return getInstance(context, "");
    }

    /**
     * A null or empty name maps to "default_sp". The Context is used only the first time a name is
     * seen; later calls return the cached helper whatever context is passed.
     */
    public static SharedPreferencesHelper getInstance(Context context, String spName) {
        if (TextUtils.isEmpty(spName)) {
            spName = "default_sp";
        }
        SharedPreferencesHelper helper = spArray.get(spName);
        if (helper == null) {
            helper = new SharedPreferencesHelper(context, spName);
            spArray.put(spName, helper);
        }
        return helper;
    }

    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    public String getString(@NonNull String key, @NonNull String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * The stored type follows the value, not the method name: putString("k", 5) stores an int.
     */
    public void putString(@NonNull String key, Object value) {
        applyValue(key, value);
    }

    public Boolean getBoolean(@NonNull String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(@NonNull String key, Object value) {
        applyValue(key, value);
    }

    /**
     * Reading a key stored under another type, such as a String written by putObject, throws
     * ClassCastException from SharedPreferences.
     */
    public int getInteger(@NonNull String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putInt(@NonNull String key, Object value) {
        applyValue(key, value);
    }

    public void putObject(@NonNull String key, Object value) {
        applyValue(key, value);
    }

    public boolean containKey(@NonNull String key) {
        return sp.contains(key);
    }

    public void removeForKey(@NonNull String key) {
        sp.edit().remove(key).apply();
    }

    public void clearAll() {
        sp.edit().clear().apply();
    }

    /**
     * 同步
     */
    public boolean syncPutString(@NonNull String key, Object value) {
        return commitValue(key, value);
    }

    public boolean syncPutBoolean(@NonNull String key, Object value) {
        return commitValue(key, value);
    }

    public boolean syncPutInt(@NonNull String key, Object value) {
        return commitValue(key, value);
    }

    public boolean syncPutObject(@NonNull String key, Object value) {
        return commitValue(key, value);
    }

    /**
     * 异步
     */
    private void applyValue(@NonNull String key, Object value) {
        // A null value yields no editor, so nothing is written and the call returns quietly.
        SharedPreferences.Editor edit = saveData(key, value);
        if (edit != null) {
            edit.apply();
        }
    }

    private boolean commitValue(@NonNull String key, Object value) {//立即提交
        SharedPreferences.Editor edit = saveData(key, value);
        // Returns false both for a null value and for a commit that fails.
        return edit != null && edit.commit();
    }

    /**
     * Values other than String, Boolean and Integer are stored as their String.valueOf text: a
     * Long 5L becomes the string "5" and must be read back with getString.
     */
    private SharedPreferences.Editor saveData(String key, Object value) {
        if (value != null) {
            SharedPreferences.Editor edit = sp.edit();
            if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            } else {
                edit.putString(key, String.valueOf(value));
            }
            return edit;
        }
        return null;
    }

}
