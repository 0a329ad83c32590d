/*
 * Converts between JSON text, Gson-mapped objects and org.json types through one shared Gson
 * instance that reads and writes dates as "yyyy-MM-dd HH:mm:ss". For untyped data, fromJsonMap and
 * fromJsonListOfMaps build a separate Gson that hands the whole document to ObjectTypeAdapter.
 * That adapter walks the tokens recursively into Lists, LinkedTreeMaps, Strings, Longs, Doubles,
 * Booleans and nulls.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public class JsonUtils {
    /**
     * The field is public and non-final, so it can be replaced; fromJson and toJson return null if
     * it is set to null.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (null != gson) {
            return gson.fromJson(json, clazz);
        }
        return null;
    }

    public static JSONArray toJsonArray(List<?> objects){
        JSONArray jsonArray = new JSONArray();
        for (Object obj : objects) {
            try {
                // Each object is serialized with gson and reparsed as a JSONObject; one that does
                // not serialize to a JSON object, such as a String, throws JSONException and is
                // skipped, so the array can be shorter than the list.
                jsonArray.put(new JSONObject(toJson(obj)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz){
        List<T> list = new ArrayList<>();
        try {
            // Each element is mapped on its own; if parsing or any element fails, the elements
            // already added are kept and the partly filled list is returned instead of an
            // exception.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()){
                list.add(gson.fromJson(element, clazz));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }


    public static <T> List<Map<String, T>> fromJsonListOfMaps(String json) {
        // T is erased, so the registered adapter takes over the whole document and the result
        // holds ObjectTypeAdapter's types whatever T the caller names.
        return new GsonBuilder().registerTypeAdapter(new TypeToken<List<Map<String, T>>>(){}.getType(), new ObjectTypeAdapter()).create()
                .fromJson(json, new TypeToken<List<Map<String, T>>>(){}.getType());
    }

    //TypeToken 本质上利用了 Java 的匿名内部类 + 泛型反射特性
    public static <T> Map<String, T> fromJsonMap(String json) {
        return new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, T>>(){}.getType(), new ObjectTypeAdapter()).create()
                .fromJson(json, new TypeToken<Map<String, T>>(){}.getType());
    }


    public static String toJson(Object obj){
        if(null != gson){
            return gson.toJson(obj);
        }
        return null;
    }


    public static class ObjectTypeAdapter extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {

        }

        @Override
        public Object read(JsonReader in) throws IOException {
            // Recurses on each nested value, so arrays and objects of any depth are built from the
            // inside out.
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;

                case BEGIN_OBJECT:
                    Map<String, Object> map = new LinkedTreeMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;

                case STRING:
                    return in.nextString();

                case NUMBER:
                    double dbl = in.nextDouble();
                    // 9.223372036854776E18 is Long.MAX_VALUE as a double; larger values stay
                    // Double because the long cast would clamp them.
                    if (dbl > 9.223372036854776E18D) {
                        return dbl;
                    } else {
                        // Whole numbers become Long and the rest Double, e.g. 3 gives 3L while 3.5
                        // stays 3.5, unlike Gson's default of Double for every number.
                        long lng = (long) dbl;
                        if (dbl == lng) {
                            return lng;
                        } else {
                            return dbl;
                        }
                    }

                case BOOLEAN:
                    return in.nextBoolean();

                case NULL:
                    in.nextNull();
                    return null;

                default:
                    // Other tokens (NAME, END_ARRAY, END_OBJECT, END_DOCUMENT) never start a
                    // value, so reaching them means the reader is out of step.
                    throw new IllegalStateException();
            }
        }
    }
}
