/*
 * Holds the two survey link parts of a chat reply and joins them into one URL.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class ChatAgentSurveyResponsePojo {

    @SerializedName("surveyLaunchData")
    private String surveyLaunchData;

    @SerializedName("surveyUrl")
    private String surveyUrl;


    /**
     * Builds url?launchData, so "s" and "id=7" give "s?id=7". Returns null if either part is
     * missing.
     */
    public String getSurveyURL()
    {
        if(surveyUrl!= null && surveyLaunchData != null){
            return surveyUrl.concat("?").concat(surveyLaunchData);
        }else{
            return null;
        }
    }

}
