/*
 * Wraps an authenticated content response: a status code, an optional exception and a JSON array
 * of messages. getMessage converts that array lazily into NewContent objects. The list from the
 * first successful conversion is cached and returned by every later call, so addMessage edits that
 * cached list in place.
 */
package com.att.newco.core.pojo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.simple.JSONArray;

public class AuthContentBodyInfo {

    @SerializedName("code")
    private String code;

    /**
     * Set only by the two-argument constructor; otherwise getException returns null.
     */
    private NewCoBadResponseException exception;

    @SerializedName("message")
    private JSONArray message;

    private ArrayList<NewContent> newContent = null;

    /**
     * Without a code, the status defaults to "500".
     */
    public AuthContentBodyInfo() {
        this.code = "500";
    }

    public NewCoBadResponseException getException() {
        return exception;
    }

    public AuthContentBodyInfo(String code) {
        this.code = code;
    }

    public AuthContentBodyInfo(String code, NewCoBadResponseException e) {
        this.code = code;
        exception = e;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<NewContent> getMessage() {
        if(null != newContent){
            return newContent;
        }
        // On any failure, including a null message array, returns null without caching. Each later
        // call then tries the conversion again.
        Gson gson = new Gson();
        try {
            Type type = new TypeToken<ArrayList<NewContent>>() {}.getType();
            newContent = gson.fromJson(message.toJSONString(), type);
            return newContent;
        } catch (Exception e) {
            return null;
        }
    }

    // Prepends content unless already present; starts a new list when no messages could be read
    public void addMessage(NewContent content){
        // contains relies on NewContent equality, so content that is already present is ignored.
        // The else branch only runs when no list could be read, since a readable list that already
        // holds the content cannot be empty.
        if (getMessage() != null && !getMessage().contains(content)) {
            getMessage().add(0, content);
         } else if(null == getMessage() || getMessage().size() == 0) {
            newContent = new ArrayList<>();
            newContent.add(content);
        }
    }

}
