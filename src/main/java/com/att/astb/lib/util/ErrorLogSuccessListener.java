/*
 * Success callback for an error-log upload that only logs the server's response text; any
 * exception raised while logging is swallowed.
 */
package com.att.astb.lib.util;

import com.dalvarel.YesHttp.core.TextBaseResponseListener;

class ErrorLogSuccessListener extends TextBaseResponseListener {

    final ErrorLogTask task;

    ErrorLogSuccessListener(ErrorLogTask task) {
        this.task = task;
    }

    @Override
    public void responseMe(String response) {
        try {
            LogUtil.LogMe("CommonSaveClientLog: response: " + response);
        } catch (Exception e){

        }
    }

}
