/*
 * Sends one assistant chat request through the network service and returns the parsed reply to a
 * callback. doInBackground keeps the request in a field so onPostExecute can pair it with the
 * reply. An empty reply to an end-chat request is replaced by a reply loaded from a bundled JSON
 * asset. A reply carrying a chat id stamps the last-response time in the app singleton.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.google.gson.Gson;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class PostAssistantMessageToBot extends AuthAsync<AssistantBotRequestPojo, Void, AssistantBotResponsePojo>{

    public interface IAssistantCallBackOnPostExecute{
        void onAssistantCallCallbackPostExecute(AssistantBotRequestPojo assistantBotRequestPojo, AssistantBotResponsePojo assistantBotResponsePojo);
    }

    private IAssistantCallBackOnPostExecute callBack;
    /**
     * Set in doInBackground and read in onPostExecute; it stays null if the task failed before
     * reading its argument.
     */
    AssistantBotRequestPojo requestPojo;
    private final String GENESYS_END = "genesysEndChat";
    private final String GENESYS_END_JSON = "end_genesys.json";

    public PostAssistantMessageToBot(IAssistantCallBackOnPostExecute iAssistantCallBackOnPostExecute){
        this.callBack = iAssistantCallBackOnPostExecute;
    }

    @Override
    protected AssistantBotResponsePojo doInBackground(AssistantBotRequestPojo... assistantBotRequestPojo) {
        boolean isArViewerEnabled = false;
        try{
            requestPojo = assistantBotRequestPojo[0];
            // The AR flag sent with the request is true only when the device supports AR and
            // isFeatureSupportedOnThisBan reports arViewer as supported.
            if(Utility.Companion.getInstance().checkIfDeviceSupportsAR() && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("arViewer")){
                isArViewerEnabled = true;
            }
            // Only the first request is sent; any exception, such as a missing network service or
            // missing auth info, makes the result null.
            return AppSingleton.getInstance().getNetworkService().postQuestionToAssistantBot(assistantBotRequestPojo[0],
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName()
                    , isArViewerEnabled
                    , AppSingleton.getInstance().isGuestModeOn);
        }catch (Exception exp){
            exp.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AssistantBotResponsePojo assistantBotResponsePojo) {
        super.onPostExecute(assistantBotResponsePojo);

        if(assistantBotResponsePojo == null || StringUtils.isEmpty(assistantBotResponsePojo.getChatId())){
            // The param value is compared with the end-chat marker ignoring case; for any other
            // request an empty reply is passed on unchanged.
            if(requestPojo != null && GENESYS_END.equalsIgnoreCase(requestPojo.getParamValue())){
                try {
                    // The asset text goes through JSONObject and then Gson; any failure is
                    // swallowed and leaves the original null or empty reply.
                    JSONObject genesysResObject = new JSONObject(AppSingleton.getInstance().getNetworkService().loadJSONFromAsset(GENESYS_END_JSON));
                    Gson gson = new Gson();
                    AssistantBotResponsePojo assistantBotEndChat = gson.fromJson(genesysResObject.toString(), AssistantBotResponsePojo.class);
                    assistantBotResponsePojo = assistantBotEndChat;
                }catch (Exception e){
                    //do nothing
                }
            }
        }else{
            AppSingleton.getInstance().setAssistantLastResponseTime(System.currentTimeMillis());
        }
        if(callBack != null){
            // The callback can receive a null reply, and also a non-null reply whose chat id is
            // empty.
            callBack.onAssistantCallCallbackPostExecute(requestPojo, assistantBotResponsePojo);
        }
    }
}
