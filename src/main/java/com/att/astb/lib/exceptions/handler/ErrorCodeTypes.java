/*
 * Maps error code strings to integer type categories. The constructor builds the table once into a
 * HashMap, and getErrorType reads from it. That method returns -1 for any code that is null, empty
 * or not in the table, so callers can tell a known type (1 to 4 here) from an unknown code.
 */
package com.att.astb.lib.exceptions.handler;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeTypes {

    private Map<String, Integer> errorTypes;

    public ErrorCodeTypes() {
        populateErrorTypes();
    }

    /**
     * Keys match only as exact strings, so "205.2", "205.20" and "205.20.1" are three separate
     * entries. A bare "205" has no entry.
     */
    private void populateErrorTypes() {
        errorTypes = new HashMap<>();
        errorTypes.put("100", 1);
        errorTypes.put("110", 1);
        errorTypes.put("120", 1);
        errorTypes.put("130", 1);
        errorTypes.put("200.1", 3);
        errorTypes.put("201", 1);
        errorTypes.put("201.1", 2);
        errorTypes.put("201.2", 1);
        errorTypes.put("201.8", 1);
        errorTypes.put("205.1", 1);
        errorTypes.put("205.2", 1);
        errorTypes.put("205.4", 1);
        errorTypes.put("205.5", 3);
        errorTypes.put("205.6", 1);
        errorTypes.put("205.7", 1);
        errorTypes.put("205.8", 3);
        errorTypes.put("205.9", 1);
        errorTypes.put("205.10", 3);
        errorTypes.put("205.13", 3);
        errorTypes.put("205.14", 3);
        errorTypes.put("205.15", 3);
        errorTypes.put("205.16", 3);
        errorTypes.put("205.20", 3);
        errorTypes.put("205.20.1", 3);
        errorTypes.put("206.1", 3);
        errorTypes.put("206.2", 3);
        errorTypes.put("900", 2);
        errorTypes.put("902", 2);
        errorTypes.put("905", 3);
        errorTypes.put("910", 4);
        errorTypes.put("912", 3);
        errorTypes.put("201.3", 2);
        errorTypes.put("202", 2);
        errorTypes.put("205.3", 1);
        errorTypes.put("203.2", 1);
        errorTypes.put("203.3", 1);
        errorTypes.put("203.4", 1);
        errorTypes.put("203.5", 1);
        errorTypes.put("203.6", 1);
        errorTypes.put("205.22", 3);
        errorTypes.put("205.23", 3);
        errorTypes.put("205.61", 1);
    }

    public Integer getErrorType(String key) {
        // For example, "205.20.1" gives 3, "910" gives 4, and "205" or "" gives -1. The
        // containsKey check comes before get, so a missing key returns -1 instead of null.
        return ((!TextUtils.isEmpty(key)) && (errorTypes != null) && errorTypes.containsKey(key)) ? errorTypes.get(key) : -1;
    }
}
