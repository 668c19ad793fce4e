/*
 * Wraps one SharedPreferences file in static getters and setters shared by the whole app. init
 * must run first; it stores the context and opens the named file in private mode. Before init,
 * getString returns the given default and setString and clearAll do nothing, while the other
 * methods dereference the unset store and throw. Every write uses commit, which writes
 * synchronously on the calling thread.
 */
package com.selrilix.shops.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesMgr {
    private static Context context;
    private static SharedPreferences sPrefs;
    public static String fileName;

    /**
     * Private and used only by init, which exists to set the two static fields; calling init again
     * switches every caller to the new file.
     */
    private SharedPreferencesMgr(Context pContext, String pName) {
        context = pContext;
        sPrefs = context.getSharedPreferences(pName, Context.MODE_PRIVATE);
    }

    public static void init(Context pContext, String pName) {
        new SharedPreferencesMgr(pContext, pName);
    }



    public static int getInt(String pKey, int pDefVal) {
        return sPrefs.getInt(pKey, pDefVal);
    }
    public static void setLong(String pKey, long pSrc) {
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here and in the other writes.
        sPrefs.edit().putLong(pKey, pSrc).commit();

    }
    /**
     * The int default is widened to long, so getLong("k", 5) returns 5L when the key is absent.
     */
    public static long getLong(String pKey, int pDefVal) {
        return sPrefs.getLong(pKey, pDefVal);
    }

    public static void setInt(String pKey, int pSrc) {
        sPrefs.edit().putInt(pKey, pSrc).commit();
    }

    public static boolean getBoolean(String pKey, boolean pDefVal) {
        return sPrefs.getBoolean(pKey, pDefVal);
    }

    public static void setBoolean(String pKey, boolean pSrc) {
        sPrefs.edit().putBoolean(pKey, pSrc).commit();
    }

    public static String getString(String pKey, String pDefVal) {
        if (sPrefs == null) {
            return pDefVal;
        }
        return sPrefs.getString(pKey, pDefVal);
    }

    public static void setString(String pKey, String pSrc) {
        if (sPrefs == null) {
            return;
        }
        sPrefs.edit().putString(pKey, pSrc).commit();
    }

    public static void clearAll() {
        if (sPrefs == null) return;
        sPrefs.edit().clear().commit();
    }

    /**
     * Dereferences sPrefs without checking it, so it needs init to have run.
     */
    public static void removeKey(String pKey) {
        SharedPreferences.Editor editor = sPrefs.edit();
        editor.remove(pKey);
        editor.commit();
    }
}
