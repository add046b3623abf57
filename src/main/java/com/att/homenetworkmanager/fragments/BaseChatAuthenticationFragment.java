package com.att.homenetworkmanager.fragments;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.NewCoBadResponseException;

import java.io.IOException;
import java.text.MessageFormat;

public abstract class BaseChatAuthenticationFragment extends BaseFragment
{

    public void authenticateAndGetStatus()
    {
        // The authentication flag is set only after a 200 response, so a failed attempt leaves it
        // false and the next call tries authentication again.
        if (AppSingleton.getInstance().isChatInitiated() == false)
        {
            if (AppSingleton.getInstance().isChatAPIAuthenticated() == true)
            {
                new GetChatAgentStatus().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                // call the Authentication API
                new AuthenticationChatAPI().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        else
        {
            ((MainActivity) getActivity()).setChatIconEnable(true);
        }
    }

    /**
     * Start the chat with agent
     */
    public void startChatFlow()
    {
        ((MainActivity) getActivity()).showChatFragment();
    }

    /**
     * Method to process business logic after receiving the chat agent status from server
     */
    public abstract void postChatStatusBusinessProcessing(String status);


    /**
     * Call web service to authenticate API call
     */
    private class AuthenticationChatAPI extends AsyncTask<String, Void, Integer>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params)
        {
            Log.d(TAG, "Inside doInBackground");
            Integer response;
            try
            {
                // Returns the status code that onPostExecute compares with 200; any exception
                // caught below leads to a null result instead.
                response = AppSingleton.getInstance().getNetworkService().postChatAuthenticate("CHAT_API_USER", "CHAT_API_PASSWORD");
                Log.d(TAG, "response " + response);
                return response;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (NewCoBadResponseException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer response)
        {
            Log.d(TAG, "Inside onPostExecute");

            // A null result or any code other than 200 is reported as "offline", and unlike the
            // status task this does not check whether the fragment is visible.
            if (response != null && response == 200)
            {
                AppSingleton.getInstance().setChatAPIAuthenticated(true);
                new GetChatAgentStatus().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                // report offline status
                postChatStatusBusinessProcessing("offline");
            }
        }

        @Override
        protected void onCancelled()
        {
        }
    }


    /**
     * Call a service to get chat agent availability status
     */
    private class GetChatAgentStatus extends AsyncTask<Void, Void, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            Log.d(TAG, "Inside doInBackground");
            String queryString, response;
            try
            {
                // MessageFormat fills {0}, {1} and {2} in order with the three identifiers, giving
                // the query string that is passed to the availability request.
                queryString = MessageFormat.format("?output=JSON&siteID={0}&businessUnitID={1}&agentGroupID={2}", "YOUR_SITE_ID", "YOUR_BUSINESS_UNIT_ID", "YOUR_AGENT_GROUP_ID");
                response = AppSingleton.getInstance().getNetworkService().getChatAgentAvailability(queryString);
                Log.d(TAG, "response " + response);
                return response;
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }
            catch (NewCoBadResponseException e1)
            {
                e1.printStackTrace();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response)
        {
            // The status is delivered only while the fragment is visible, and is otherwise
            // dropped; a null response from a failed call is passed on unchanged.
            boolean isViewShown = isVisible();
            if (isViewShown)
            {
                Log.d(TAG, "Inside onPostExecute");
                postChatStatusBusinessProcessing(response);
            }
        }

        @Override
        protected void onCancelled()
        {
        }
    }
}
