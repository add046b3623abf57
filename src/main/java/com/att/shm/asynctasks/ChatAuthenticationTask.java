/*
 * Authenticates a live-chat session. It reads the chat credentials from the diagnostics config,
 * picks a client id for the current environment and posts both. onPostExecute sends an audit tag
 * when the reply is missing or not HTTP 200, then passes the reply, or null, to the callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.ChatCredentials;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.Utility;

import org.apache.commons.lang.StringUtils;

public class ChatAuthenticationTask extends AsynCallable<String, ChatAuthoResponse> {

    private IChatAuthenticationPostExecute callBack;

    /**
     * Compares the credential environment without regard to case: PRD and PRD_BETA get one id, DEV
     * and QA0 get the lower-environment id, and any other value keeps the default.
     */
    public String getClientId() {
        String env = AppSingleton.getInstance().getCredential().getEnvironment();

        String clientId = "YOUR_CLIENT_ID";// Default Client id if env is not matched
        if (env.equalsIgnoreCase("PRD") || env.equalsIgnoreCase("PRD_BETA")) {
            clientId = "YOUR_CLIENT_ID";
        } else if (env.equalsIgnoreCase("DEV") || env.equalsIgnoreCase("QA0")) {
            clientId = "YOUR_LLE_CLIENT_ID";
        }

        return clientId;
    }

    public ChatAuthenticationTask(IChatAuthenticationPostExecute callBack) {
        this.callBack = callBack;

    }


    @Override
    protected ChatAuthoResponse doInBackground(String... strings) {
        try {
            ChatAuthoResponse chatAuthoResponse = null;
            String userName = "";
            String creditional = "";
            if (AppSingleton.getInstance().getDiagnosticsConfig() != null) {
                ChatCredentials chatCredentials = AppSingleton.getInstance().getDiagnosticsConfig().getChatCredentials();
                userName = chatCredentials.getCredentials();
                creditional = chatCredentials.getToken();
            }
            // If the diagnostics config is missing or either value is empty, no request is made
            // and null is returned.
            if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(creditional)) {
                chatAuthoResponse = AppSingleton.getInstance().getNetworkService().postChatAuthenticate(getClientId(), userName, creditional);
            }
            return chatAuthoResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ChatAuthoResponse value) {
        super.onPostExecute(value);

        String auditTag = "liveChatNuanceError";
        String responseCode = "999";
        if (value == null || value.getHttpResponseCode() != 200) {
            // A missing reply is logged as 999; otherwise the actual code is used, for example
            // 401.
            responseCode = value != null ? String.valueOf(value.getHttpResponseCode()) : ("999");
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), auditTag, "", responseCode, "");

        }

        if (callBack != null) {
            callBack.onChatAuthenticationPostExecute(value);
        }
    }

    public interface IChatAuthenticationPostExecute {
        void onChatAuthenticationPostExecute(ChatAuthoResponse value);
    }
}
