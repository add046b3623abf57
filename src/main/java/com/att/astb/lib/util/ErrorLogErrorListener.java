/*
 * Failure callback for an error-log upload; it only logs the error text, so nothing here retries
 * the report.
 */
package com.att.astb.lib.util;

import com.dalvarel.YesHttp.core.Response;
import com.dalvarel.YesHttp.core.YesHttpError;

class ErrorLogErrorListener implements Response.ErrorListener {
    final ErrorLogTask task;
    ErrorLogErrorListener(ErrorLogTask task) {
        this.task = task;
    }
    @Override
    public void onErrorResponse(YesHttpError error) {
        LogUtil.LogMe("CommonSaveClientLog: error: " + error.toString());
    }
}
