/*
 * Posts a request to the assistant bot on a background thread, together with the signed-in user's
 * first name, and passes the response to the callback on the main thread. Any exception yields
 * null, including one from a missing auth response, so the callback must handle a null result.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;

public class PostAssistantMessageToBot extends AsyncTask<AssistantBotRequestPojo, Void, AssistantBotResponsePojo> {

    private IAssistantCallBackOnPostExecute callBack;
    AssistantBotRequestPojo requestPojo;

    /**
     * Starts empty and is replaced by the auth response's first name before each post.
     */
    String firstName ="";

    public PostAssistantMessageToBot(IAssistantCallBackOnPostExecute callback) {
             this.callBack = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected AssistantBotResponsePojo doInBackground(AssistantBotRequestPojo... assistantBotPOST) {

        try {

            // Only the first request is sent and any extra arguments are ignored; calling with no
            // argument throws into the catch below.
            requestPojo = assistantBotPOST[0];

            firstName = AppSingleton.getInstance().getAuthResponseInfo().getFirstName();
            return AppSingleton.getInstance().getNetworkService().postQuestionToAssistantBot(requestPojo,firstName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(AssistantBotResponsePojo assistantBotResponsePojo) {
        super.onPostExecute(assistantBotResponsePojo);
        // With a null callback, the response is dropped.
        if(callBack!=null){
            callBack.onCallbackPostExecute(assistantBotResponsePojo);
        }

    }

    public interface IAssistantCallBackOnPostExecute {
        void onCallbackPostExecute(AssistantBotResponsePojo assistantBotResponsePojo);

    }
}
