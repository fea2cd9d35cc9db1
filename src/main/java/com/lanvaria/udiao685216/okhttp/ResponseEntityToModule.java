/*
 * Maps org.json objects onto Java and Realm model instances by reflection, matching each JSON key
 * to a field of the same name. fromJson parses text and calls toObject, which creates the instance
 * through its no-argument constructor and passes it to populateFields. That method walks the class
 * hierarchy and sends each field, by type, to setFieldValue, populateList, populateRealmList or a
 * recursive toObject. The public entry points print errors instead of throwing and return null or
 * a partly filled object.
 */
package com.lanvaria.udiao685216.okhttp;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseEntityToModule {
	/**
	 * Returns null when the text is not valid JSON or is an array rather than an object.
	 */
	public static Object fromJson(final String json, final Class<?> clazz) {
		Object module = null;
		try {
			final JSONObject jsonObj = new JSONObject(json);
			module = toObject(jsonObj, clazz);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return module;
	}

	/**
	 * Follows the same flow as toObject but casts the new instance to RealmObject. A class that is
	 * not a RealmObject ends in a printed ClassCastException and null.
	 */
	public static RealmObject toRealmObject(final JSONObject rJsonObj, final Class<?> clazz) {
		RealmObject rObject = null;
		try {
			rObject = (RealmObject)clazz.newInstance();
			populateFields(rObject, rJsonObj, clazz);
		} catch (final IllegalArgumentException e) {
			e.printStackTrace();
		} catch (final IllegalAccessException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		} catch (final InstantiationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rObject;
	}

	public static Object toObject(final JSONObject jsonObj, final Class<?> clazz) {
		Object object = null;
		try {
			// The instance is assigned before populating. If a field fails midway, for example a
			// JSON 3.5 bound to an int field, the object is returned with only the fields set
			// before the failure.
			object = clazz.newInstance();
			populateFields(object, jsonObj, clazz);
		} catch (final IllegalArgumentException e) {
			e.printStackTrace();
		} catch (final IllegalAccessException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		} catch (final InstantiationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static RealmList<RealmObject> populateRealmList(final Field field, final String fieldName,
			final Object object, final JSONObject jsonObj) throws JSONException, IllegalArgumentException, IllegalAccessException {


		RealmList<RealmObject> rRealmList = new RealmList<RealmObject>();
		final Type fieldType = field.getGenericType();
		if (fieldType instanceof ParameterizedType) {
			final ParameterizedType parameterizedType = (ParameterizedType)fieldType;
			// Only a concrete element class is handled. A raw list or a wildcard argument leaves
			// the field untouched, and an empty list is returned.
			if (parameterizedType.getActualTypeArguments()[0] instanceof Class<?>) {
				final Class<?> itemClass = (Class<?>)parameterizedType.getActualTypeArguments()[0];
				if (jsonObj.get(fieldName) instanceof JSONArray) {
					final JSONArray Arr = jsonObj.getJSONArray(fieldName);
					for (int i = 0; i < Arr.length(); i++) {
						if (Arr.get(i) instanceof JSONObject) {
							// Nested JSON objects become Realm objects recursively. Other elements
							// are kept only if their runtime class fits the element type.
							rRealmList.add(toRealmObject(Arr.getJSONObject(i), itemClass));
						} else {
							if (itemClass.isAssignableFrom(Arr.get(i).getClass())) {
								rRealmList.add((RealmObject)Arr.get(i));
							}
						}
					}
				}
				// If the JSON value is not an array, the field is still set, to an empty list.
				field.set(object, rRealmList);
			}
		}
		return rRealmList;
	}

	public static void populateFields(final Object object, final JSONObject jsonObj, final Class<?> clazz)
			throws IllegalArgumentException, IllegalAccessException, JSONException, InstantiationException {
		// Superclass fields are filled first, recursing until getSuperclass returns null past
		// Object, so subclass fields are set last.
		if (null != clazz.getSuperclass()) {
			populateFields(object, jsonObj, clazz.getSuperclass());
		}

		final Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			fields[i].setAccessible(true);
			final Class<?> fieldType = fields[i].getType();
			final String fieldName = fields[i].getName();
			// Absent keys and explicit JSON nulls are skipped, leaving the field at its initial
			// value.
			if (jsonObj.has(fieldName) && !jsonObj.isNull(fieldName)) {
				if (fieldType.isPrimitive() || isBoxedType(fieldType)) {
					setFieldValue(fields[i], object, jsonObj.get(fieldName));
				} else {
					// This branch also takes fields declared as Object or CharSequence. They
					// receive String.valueOf of the JSON value, so a nested JSON object becomes
					// its text.
					if (fieldType.isAssignableFrom(String.class)) {
						fields[i].set(object, String.valueOf(jsonObj.get(fieldName)));
					} else if (fieldType.isAssignableFrom(ArrayList.class)) {
						populateList(fields[i], fieldName, object, jsonObj);
					} else if (fieldType.isAssignableFrom(RealmList.class)) {
						populateRealmList(fields[i], fieldName, object, jsonObj);
					} else {
						// Any other type is treated as a nested object. getJSONObject throws
						// JSONException when the value is not an object, and that aborts the
						// remaining fields of this class.
						final JSONObject valueJsonObj = jsonObj.getJSONObject(fieldName);
						final Object value = fieldType.newInstance();
						fields[i].set(object, toObject(valueJsonObj, value.getClass()));
					}
				}
			}
		}
	}

	@SuppressWarnings("rawtypes")
	public static ArrayList<Object> populateList(final Field field, final String fieldName, final Object object,
			final JSONObject jsonObj) throws JSONException, IllegalArgumentException, IllegalAccessException {

		final ArrayList<Object> objects = new ArrayList<Object>();
		final Type fieldType = field.getGenericType();
		if (fieldType instanceof ParameterizedType) {
			final ParameterizedType parameterizedType = (ParameterizedType)fieldType;
			if (parameterizedType.getActualTypeArguments()[0] instanceof Class<?>) {
				final Class<?> itemClass = (Class<?>)parameterizedType.getActualTypeArguments()[0];
				if (jsonObj.get(fieldName) instanceof JSONArray) {
					final JSONArray jsonArray = jsonObj.getJSONArray(fieldName);
					for (int i = 0; i < jsonArray.length(); i++) {
						if (jsonArray.get(i) instanceof JSONObject) {
							objects.add(toObject(jsonArray.getJSONObject(i), itemClass));
						} else {
							if (itemClass.isAssignableFrom(jsonArray.get(i).getClass())) {
								objects.add(jsonArray.get(i));
							}
						}
					}
				}
				field.set(object, objects);
			}
		}
		return objects;
	}

	public static void setFieldValue(final Field field, final Object object, final Object fieldValue)
			throws IllegalArgumentException, IllegalAccessException {
		final Class<?> fieldTypeClass = field.getType();
		// For primitive fields this check fails even for the matching wrapper. An Integer 5 for an
		// int field goes through "5" and Integer.parseInt, and a Double 3.5 for an int throws
		// NumberFormatException.
		if (fieldTypeClass.isAssignableFrom(fieldValue.getClass())) {
			field.set(object, fieldValue);
		} else {
			final String value = fieldValue.toString();
			field.set(object, convertValue(field.getType(), value));
		}
	}

	public final static Object convertValue(final Class<?> fieldTypeClass, final String value)
			throws NumberFormatException, IllegalArgumentException {
		Object result = null;

		if ((int.class == fieldTypeClass) || (Integer.class == fieldTypeClass)) {
			result = Integer.parseInt(value);
		} else if ((long.class == fieldTypeClass) || (Long.class == fieldTypeClass)) {
			result = Long.parseLong(value);
		} else if ((short.class == fieldTypeClass) || (Short.class == fieldTypeClass)) {
			result = Short.parseShort(value);
		} else if ((char.class == fieldTypeClass) || (Character.class == fieldTypeClass)) {
			result = value.charAt(0);
		} else if ((byte.class == fieldTypeClass) || (Byte.class == fieldTypeClass)) {
			result = Byte.valueOf(value);
		} else if ((float.class == fieldTypeClass) || (Float.class == fieldTypeClass)) {
			result = Float.parseFloat(value);
		} else if ((double.class == fieldTypeClass) || (Double.class == fieldTypeClass)) {
			result = Double.parseDouble(value);
		} else if ((boolean.class == fieldTypeClass) || (Boolean.class == fieldTypeClass)) {
			// Any text other than "true", ignoring case, becomes false.
			result = Boolean.valueOf(value);
		} else {
			result = value;
		}

		return result;
	}

	/**
	 * True only for the eight primitive wrappers, compared by class name; Void and String give
	 * false.
	 */
	public static boolean isBoxedType(final Class<?> cls) {
		return (cls.getName().equals(Boolean.class.getName())) || (cls.getName().equals(Byte.class.getName()))
				|| (cls.getName().equals(Character.class.getName())) || (cls.getName().equals(Short.class.getName()))
				|| (cls.getName().equals(Integer.class.getName())) || (cls.getName().equals(Long.class.getName()))
				|| (cls.getName().equals(Float.class.getName())) || (cls.getName().equals(Double.class.getName()));
	}
}
