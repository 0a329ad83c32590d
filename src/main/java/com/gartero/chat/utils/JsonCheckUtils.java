package com.gartero.chat.utils;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Null or empty input is never treated as JSON. Otherwise the result depends only on whether
 * JsonParser().c throws JsonParseException.
 */
public class JsonCheckUtils {

    public static boolean isNotJson(String json) {
        return !isJson(json);

    }

    public static boolean isJson(String json) {

        if (TextUtils.isEmpty(json)) {

            return false;
        } else {

            try {

                new JsonParser().parse(json);
                return true;

            } catch (JsonParseException ex) {

                return false;

            }

        }
    }

}
