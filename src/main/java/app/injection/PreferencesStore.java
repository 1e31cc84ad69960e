/*
 * Keeps values in SharedPreferences, storing booleans natively and everything else as JSON strings
 * made by Moshi adapters. Reads go through getData and writes through putWithAdapter. Lists need
 * their element type given explicitly because erasure hides it: getList takes an item class, and
 * putList takes it from the first item.
 */
package app.injection;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.moshi.Types;
import logging.Logger;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class PreferencesStore {
  public final SharedPreferences preferences;
  public final Moshi moshi;

  public PreferencesStore(SharedPreferences preferences, Moshi moshi) {
    this.preferences = preferences;
    this.moshi = moshi;
  }

  @Nullable public final <T> T getData(String key, JsonAdapter<T> adapter) {
    Logger.d("Get data for key '%s'", key);
    String json = preferences.getString(key, null);
    // A missing key and a stored empty string both read as null, before any parsing.
    if (TextUtils.isEmpty(json)) {
      return null;
    }

    try {
      return adapter.fromJson(json);
    } catch (IOException e) {
      Logger.e(e);
      return null;
    }
  }

  @Nullable public final <T> T getObject(String key, Class<T> cls) {
    // A List.class adapter would lack its element type, so lists must go through getList, which
    // passes the item class.
    if (cls.equals(List.class))
      throw new RuntimeException("Cannot get list, use getList instead");
    else
      return getData(key, moshi.adapter(cls));
  }

  public final boolean getBoolean(String preferencePredictClickedKey, boolean b) {
    Logger.d("Get boolean for key '%s'", preferencePredictClickedKey);
    return preferences.getBoolean(preferencePredictClickedKey, b);
  }

  @Nullable public final List getList(String key, Class<?> itemClass) {
    Type type = Types.newParameterizedType(List.class, itemClass);
    return getData(key, moshi.adapter(type));
  }

  public final <T> void putObject(T object, String key) {
    if (object instanceof List) {
      putList(key, (List) object);
    } else {
      putWithAdapter(object, key, moshi.adapter((Class) object.getClass()));
    }
  }

  public final <T> void putWithAdapter(T object, String key, JsonAdapter<T> adapter) {
    Logger.d("Save data for key '%s'", key);
    String json = adapter.toJson(object);
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    preferences.edit().putString(key, json).apply();
  }

  public final void putBoolean(String preferencePredictClickedKey, boolean b) {
    Logger.d("Save boolean '%b' for key '%s'", b, preferencePredictClickedKey);
    preferences.edit().putBoolean(preferencePredictClickedKey, b).apply();
  }

  public final void putList(String key, List list) {
    // An empty list writes nothing, so any list stored earlier under this key stays.
    if (list.isEmpty()) {
      return;
    }

    // The element adapter comes from the first item's runtime class, so every item is serialized
    // with that class's adapter.
    Type type = Types.newParameterizedType(List.class, list.get(0).getClass());
    putWithAdapter(list, key, moshi.adapter(type));
  }
}
