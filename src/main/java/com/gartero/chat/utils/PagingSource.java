package com.gartero.chat.utils;

import androidx.collection.ArrayMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The two calls PagingHelper makes on its data source. Declared in Java so that implementers may
 * spell the map's and list's nullability either way, as the Java and Kotlin pages do.
 */
public interface PagingSource {
    String buildUrl(ArrayMap<String, Object> params);

    List<?> parseList(JSONObject jsonData) throws JSONException;
}
