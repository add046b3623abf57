package com.att.shm.helpers;

import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.newco.core.pojo.DiagnosticsConfig;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChatAuthenticationTask;
import com.att.shm.asynctasks.ChatGetAgentStatusTask;
import com.att.shm.asynctasks.ChatGetAgentStatusTask.ORIGINATION;
import com.att.shm.asynctasks.GetDiagnosticsConfigAsyncTask;
import com.att.shm.interfaces.OnChatFragmentInteractions;

/**
 * Runs three async steps in order: diagnostics config, then chat authentication, then agent
 * status. Any step that fails ends in callTechnicalSupport.
 */
public class LiveChatNavigationUtils implements ChatGetAgentStatusTask.IChatGetAgentStatusPostExecute,
        ChatAuthenticationTask.IChatAuthenticationPostExecute,
        GetDiagnosticsConfigAsyncTask.ICallBackOnPostExecute {

    private OnChatFragmentInteractions chatFragmentInteractions;
    private ORIGINATION chatOrigination;
    private int retryCounter = 0;
    private static final int MAX_RETRIES = 3;

    /**
     * Method to authenticate with endpoint and get AgentStatus
     * @param chatFragmentInteractions - listener
     * @param origination - Chat icon title
     */
    public void authenticateAndGetStatus(OnChatFragmentInteractions chatFragmentInteractions, ORIGINATION origination) {
        // Kept for the later callbacks. A second call before the chain finishes overwrites them
        // for both runs.
        this.chatFragmentInteractions = chatFragmentInteractions;
        this.chatOrigination = origination;

        GetDiagnosticsConfigAsyncTask getDiagnosticsConfigAsyncTask = new GetDiagnosticsConfigAsyncTask(this);
        new ExecutorTask().executeOnExecutor(getDiagnosticsConfigAsyncTask);
    }

    @Override
    public void onCallbackDiagConfigPostExecute(DiagnosticsConfig response) {

        // A null config is requested again up to MAX_RETRIES times, so up to 4 requests in total.
        // After that it falls through to technical support.
        if (response==null && retryCounter < MAX_RETRIES){
            retryCounter++;
            GetDiagnosticsConfigAsyncTask getDiagnosticsConfigAsyncTask = new GetDiagnosticsConfigAsyncTask(this);
            new ExecutorTask().executeOnExecutor(getDiagnosticsConfigAsyncTask);
        }
        else if (response != null && response.getChatCredentials() != null){
            // retryCounter is reset here and when the chain ends in support, so the next chain
            // gets the full retry budget.
            retryCounter=0;
            ChatAuthenticationTask chatAuthenticationTask = new ChatAuthenticationTask(this);
            new ExecutorTask().executeOnExecutor(chatAuthenticationTask);
        }
        else{
            retryCounter=0;
            Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
        }
    }

    /**
     * Method to handle the authentication result
     * @param response - chat authentication response
     */
    @Override
    public void onChatAuthenticationPostExecute(ChatAuthoResponse response) {
        // A null response skips both the icon enable and the authenticated flag before calling
        // support.
        if (response != null){
            chatFragmentInteractions.setChatIconEnable(true);
            // Saving the Authorization API status.
            AppSingleton.getInstance().setChatAPIAuthenticated(true);
            ChatGetAgentStatusTask chatGetAgentStatusTask = new ChatGetAgentStatusTask(this, chatOrigination);
            new ExecutorTask().executeOnExecutor(chatGetAgentStatusTask);
        }
        else{
            Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
        }
    }

    /**
     * Method to show live chat or call technical support
     * @param chatAgentStatusPojo - chat agent staus response
     */
    @Override
    public void onChatGetAgentStatusPostExecute(ChatAgentStatusPojo chatAgentStatusPojo) {

        // Saved before the check, so a null status is stored as well.
        AppSingleton.getInstance().setChatAgentStatus(chatAgentStatusPojo);
        // Live chat opens if the agent is online, or busy but available with queuing enabled. Both
        // status strings are compared without regard to case.
        if(chatAgentStatusPojo != null && ("online".equalsIgnoreCase(chatAgentStatusPojo.getStatus()) ||
                (isChatQueuingEnabled(chatAgentStatusPojo)))) {
            chatFragmentInteractions.showLiveChat();
        } else {
            Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
        }
    }

    /**
     * Method to check whether chat queuing is enabled for a busy but available agent
     * @param chatAgentStatus - chat status response
     * @return true if chat queuing is enabled
     */
    protected boolean isChatQueuingEnabled(ChatAgentStatusPojo chatAgentStatus) {
        // Precedence makes the whole && chain the ternary's condition. The result is false when
        // the domain config is missing. chatAgentStatus must be non-null; the caller checks that
        // first.
        return "busy".equalsIgnoreCase(chatAgentStatus.getStatus())
                && chatAgentStatus.isAvailability() && AppSingleton.getInstance().getDomainConfigPojo() != null
                ? AppSingleton.getInstance().getDomainConfigPojo().isNuanceAndroidChatQueueEnabled()
                : false;
    }
}
