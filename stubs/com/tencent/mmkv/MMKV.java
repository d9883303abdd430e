// A small stand-in for MMKV (com.tencent.mmkv), written for this app from its callers: the real
// library ships only native code. Each store is one SharedPreferences file of the app, so values
// survive a restart of the app.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * A key-value store. The stores open only after initialize; before that defaultMMKV and
 * mmkvWithID return null, which the callers check.
 */
public class MMKV {
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("default");
    }

    /**
     * Stores with different ids keep separate keys; the file name is the id with a prefix so it
     * cannot clash with the app's other preference files.
     */
    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            return null;
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public void encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void encode(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Keeps the object's parcel bytes as Base64 text.
     */
    public void encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        String text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        prefs.edit().putString(key, text).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Rebuilds the object through the class's CREATOR; null when the key was never written.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no public CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
