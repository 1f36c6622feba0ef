/*
 * Converts between JSON text and Java objects with Jackson, building a fresh ObjectMapper on every
 * call so no mapper state is shared between calls.
 */
package com.lantetia.girlgames.network.parse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses string to entity and entity to string
 */
public class JsonDualParser {

    public static <T> T parseStringToEntity(String stringEntity, Class<T> entityClass) throws IOException {
        ObjectMapper jsonObjectMapper = new ObjectMapper();

        return jsonObjectMapper.readValue(stringEntity, entityClass);
    }

    public static <T> ArrayList<T> parseStringToEntityArray(String stringArrayEntity, Class<T> entityClass) throws IOException, JSONException {
        ObjectMapper jsonObjectMapper = new ObjectMapper();
        ArrayList<T> arrayResult = new ArrayList<>();
        // The array is split with org.json first, then each element is taken as a string and read
        // by Jackson into one entity, keeping the array's order.
        JSONArray jsonArray = new JSONArray(stringArrayEntity);
        for (int i=0;i<jsonArray.length();i++)
        {
            arrayResult.add(jsonObjectMapper.readValue(jsonArray.getString(i), entityClass));
        }
        return arrayResult;
    }

    public static<T> String parseEntityToString(T entity) throws IOException {
        ObjectMapper jsonObjectMapper = new ObjectMapper();

        // Output is pretty-printed with line breaks and indentation instead of one compact line.
        jsonObjectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);

        StringWriter stringWriter = new StringWriter();
        jsonObjectMapper.writeValue(stringWriter, entity);

        return stringWriter.toString();
    }
}
