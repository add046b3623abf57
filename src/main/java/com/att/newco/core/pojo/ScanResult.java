/*
 * Holds home-profile answers (floors, square footage, basement) and a recommended extender count
 * that starts at -1; toJson sends only the first three.
 */
package com.att.newco.core.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business Logic related to User's home
 *
 */

public class ScanResult implements Serializable{
    public int floors;
    public String squareFootage;
    public boolean hasBasement;
    public int recommendedExtenders = -1;

    @Override
    public String toString() {
        return "ScanResult{" +
                "floors=" + floors +
                ", squareFootage='" + squareFootage + '\'' +
                ", hasBasement=" + hasBasement +
                '}';
    }

    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hasBasement", hasBasement);
        // The JSON key is sqrFootage, not the field name; Android's JSONObject.put removes the key
        // when the value is null, so a null square footage is left out.
        jsonObject.put("sqrFootage", squareFootage);
        jsonObject.put("floors", floors);

        JSONObject wrapper = new JSONObject();
        // accumulate on an empty object just stores the value, giving for example
        // {"homeProfile":{"hasBasement":true,"sqrFootage":"1500","floors":2}}, with key order not
        // fixed.
        wrapper.accumulate("homeProfile", jsonObject);

        return wrapper.toString();
    }


}
