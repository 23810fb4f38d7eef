/*
 * Wraps one private SharedPreferences file with typed getters and putters, stores JSON arrays as
 * their string form, and holds the social page settings that LinkHelper and ShareUtils read.
 */
package xyz.lorbevia.cardmaker.smsfriendship.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class PrefsHelper {
    public static String facebookUrl= "https://www.facebook.com/samplecards";
    public static String facebookPageId = "000000000000000";
    public static String twitterUrl = "https://twitter.com/samplecards";
    public static String twitterHandle = "samplecards";
    public static SharedPreferences getPrefs(Context context) {
        final String PREFNAME = "SMSFriendship_PREF";
        // Every helper reads and writes through this one file name, so keys from all callers share
        // a single namespace.
        return context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int val) {
        // Each put opens a fresh editor and commits one key at once, writing synchronously on the
        // calling thread.
        getEditor(context).putInt(key, val).commit();
    }

    public static void putString(Context context, String key, String val) {
        getEditor(context).putString(key, val).commit();
    }

    public static void putJsonArray(Context context, String key, JSONArray value) {
        getEditor(context).putString(key, value.toString()).commit();
    }

    public static void putBoolean(Context c, String key, boolean val) {
        getEditor(c).putBoolean(key, val).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PrefsHelper.getPrefs(context).getInt(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return PrefsHelper.getPrefs(context).edit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PrefsHelper.getPrefs(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefsHelper.getPrefs(context).getBoolean(key, defaultValue);
    }

    public static JSONArray getJsonArray(Context context, String prefName) {
        try {
            // A missing key reads as "[]", and a stored value that does not parse as a JSON array
            // yields an empty array instead of an error.
            return new JSONArray(PrefsHelper.getPrefs(context).getString(prefName, "[]"));
        } catch (Exception e) {
        }
        return new JSONArray();
    }
}
