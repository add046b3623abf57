/*
 * Decides whether to offer chat by reading two AppSingleton flags, then either enables the chat
 * icon at once or runs background tasks on the thread-pool executor. Authentication runs first
 * only when needed, and its callback chains into the agent-status task. Success is recorded in
 * AppSingleton, so later calls go straight to the status fetch. Both callbacks end by passing a
 * status string to the subclass's postChatStatusBusinessProcessing. The host activity, captured in
 * onAttach, carries icon and live-chat requests.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.os.AsyncTask;

import com.att.newco.core.pojo.ChatAuthoResponse;
import com.att.shm.asynctasks.ChatAuthenticationTask;
import com.att.shm.asynctasks.ChatGetAgentStatusTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.OnChatFragmentInteractions;

import timber.log.Timber;

public abstract class BaseChatAuthenticationFragment extends BaseFragment implements ChatAuthenticationTask.IChatAuthenticationPostExecute, ChatGetAgentStatusTask.IChatGetAgentStatusPostExecute {

    private OnChatFragmentInteractions mChatListener;

    public BaseChatAuthenticationFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnChatFragmentInteractions; attaching to any other context
        // throws, so the listener is set from onAttach until onDetach clears it.
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mChatListener = null;
    }

    public void authenticateAndGetStatus() {
        // There are three cases. If chat is already initiated, the icon is enabled with no network
        // work. If the API is authenticated but chat is not initiated, only agent status is
        // fetched. Otherwise authentication runs first.
        if (!AppSingleton.getInstance().isChatInitiated()) {
            if (AppSingleton.getInstance().isChatAPIAuthenticated())
                new ChatGetAgentStatusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new ChatAuthenticationTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            mChatListener.setChatIconEnable(true);
        }
    }


    public void startChatFlow() {
        mChatListener.showLiveChat();
    }

    @Override
    public void onChatAuthenticationPostExecute(ChatAuthoResponse response) {
        Timber.tag(TAG).d("Inside onChatAuthenticationPostExecute");
        // A null response counts as failed authentication and is reported to the subclass as
        // "offline" without fetching agent status.
        if (response != null) {
            AppSingleton.getInstance().setChatAPIAuthenticated(true);
            new ChatGetAgentStatusTask(BaseChatAuthenticationFragment.this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            postChatStatusBusinessProcessing("offline");
        }
    }

    @Override
    public void onChatGetAgentStatusPostExecute(String showRequestChatCta) {
        // Results that arrive while the fragment is not visible are dropped, so the subclass only
        // updates a UI that is on screen.
        if (isVisible()) {
            Timber.tag(TAG).d("Inside onPostExecute");
            postChatStatusBusinessProcessing(showRequestChatCta);
        }
    }

    public abstract void postChatStatusBusinessProcessing(String showRequestChatCta);


}
