package com.Android.stopbulimia.Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers read and write one private SharedPreferences file, keyed by name. Each setter
 * writes a single value with commit, which writes synchronously before returning. Each getter
 * returns a fixed default when the key is missing: "" for the path, false for flags and -1 for
 * ints.
 */
public class SharedPreferenceHelper {
	/**
	 * Public key name for callers to pass to the generic flag or int methods; nothing in this
	 * class uses it.
	 */
	public static final String    Key_select_voice="sel_voice";
	private static final String PREFS_FILE_NAME = "AppPreferences";
	/**
	 * Both setPath and getPath use this key, so the path is stored under that name.
	 */
	private static final String PATH_KEY = "level";

	    public static void setPath(Context context, String value) {
	        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putString(PATH_KEY, value);
	        editor.commit();
	    }
	    
	    public static String getPath(Context context) {
	        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	        return settings.getString(PATH_KEY, "");
	    }
	    public static void setFlag(Context context, String key ,Boolean flag) {
	        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putBoolean(key, flag);
	        editor.commit();
	    }
	    
	    public static boolean getFlag(Context context, String key) {
	        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	        return settings.getBoolean(key, false);
	    }
	    
	    /**
	     * -1 is returned both for an absent key and for a stored -1, so callers cannot tell the
	     * two apart.
	     */
	    public static int getInt(Context context, String key) {
	        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	        return settings.getInt(key, -1);
	    }
	    public static void setInt(Context context, String key ,int flag) {
	        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putInt(key, flag);
	        editor.commit();
	    }
}
