package com.gartero.chat.utils;

import android.text.TextUtils;

import com.google.gson.o_2;
import com.google.gson.p_2;

/**
 * Null or empty input is never treated as JSON. Otherwise the result depends only on whether
 * p_2().c throws o_2.
 */
public class JsonUtils {

    public static boolean isNotJson(String json) {
        return !isJson(json);

    }

    public static boolean isJson(String json) {

        if (TextUtils.isEmpty(json)) {

            return false;
        } else {

            try {

                new p_2().c(json);
                return true;

            } catch (o_2 ex) {

                return false;

            }

        }
    }

}
