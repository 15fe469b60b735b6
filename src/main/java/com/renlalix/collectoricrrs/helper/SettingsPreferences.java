package com.renlalix.collectoricrrs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Keeps objects such as the signed-in officer's profile ("profile") as JSON text in the app's
 * shared preferences.
 */
public class SettingsPreferences {

    private static final String PREFERENCES_NAME = "settings_preferences";

    private static final Gson gson = new Gson();

    private SettingsPreferences() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the object as JSON under the key.
     */
    public static void saveObject(Context context, String key, Object object) {
        getPreferences(context).edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * The object stored under the key, or null when nothing (or unreadable JSON) is stored there.
     */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        String json = getPreferences(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
