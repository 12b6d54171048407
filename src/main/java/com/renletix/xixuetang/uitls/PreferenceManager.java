/*
 * Stores settings in one private preferences file named xixuetang. save chooses the storage type
 * from the value's runtime class, and get chooses it from the default's class, so the default must
 * be of the same kind as the saved value. Any other object is Java-serialized and stored as Base64
 * text.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renletix.xixuetang.application.ProjectApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存取：字符串、数字、布尔值原样保存，其他可序列化对象（如列表）序列化后保存
 */
public class PreferenceManager {
	private static final String PREFERENCE_NAME = "xixuetang";

	private static SharedPreferences getPreferences() {
		return ProjectApp.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Only for string values; a missing key gives "".
	 */
	public static String getValueByKey(String key) {
		return getPreferences().getString(key, "");
	}

	public static void save(String key, Object value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value == null || value instanceof String) {
			editor.putString(key, (String) value);
		} else {
			// Anything not handled above must be Serializable, or the cast throws. If
			// serialization fails, null is written, which removes the key.
			editor.putString(key, serialize((Serializable) value));
		}
		// apply writes to disk in the background; the in-memory value is visible to get right
		// away.
		editor.apply();
	}

	public static Object get(String key, Object defaultValue) {
		SharedPreferences sp = getPreferences();
		// A missing key returns the default unchanged, whatever its type.
		if (!sp.contains(key)) {
			return defaultValue;
		}
		if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		} else if (defaultValue == null || defaultValue instanceof String) {
			return sp.getString(key, (String) defaultValue);
		}
		// Text that does not decode or deserialize gives the default.
		Object value = deserialize(sp.getString(key, null));
		return value == null ? defaultValue : value;
	}

	private static String serialize(Serializable value) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(value);
			oos.close();
			// Base64.DEFAULT is used both here and in deserialize, so the two stay compatible.
			return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		}
	}

	private static Object deserialize(String data) {
		if (StringUtil.isEmpty(data)) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			return ois.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
