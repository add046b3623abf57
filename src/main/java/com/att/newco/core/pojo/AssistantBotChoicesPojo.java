/*
 * Holds the choices part of an assistant bot reply as Gson fills it from JSON: a render string, a
 * list of values and a list of string maps, exposed through getters only.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AssistantBotChoicesPojo {
    @SerializedName("render")
    private String render;
    @SerializedName("values")
    private ArrayList<String> values;

    @SerializedName("valuesList")
    private ArrayList<HashMap<String,String>> valuesList;

    public String getRender() {
        return render;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public ArrayList<HashMap<String,String>> getValuesList(){ return  valuesList;}
}
