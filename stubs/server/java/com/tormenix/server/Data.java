package com.tormenix.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server stand-in's data, in memory: named tables of records, each record a JSON object with
 * the fields the app's beans read, and the uploaded files by name.
 */
public class Data {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JSONObject add(String table, JSONObject row) {
        table(table).add(0, row);
        return row;
    }

    public JSONObject findOne(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }
}
