/*
 * Posts a chat agent data-pass body to the backend on a background thread and returns the
 * backend's string reply, or null if any exception is thrown.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ChatAgentDataPassBody;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class ChatAgentDataPassAsyncTask extends AuthAsync<ChatAgentDataPassBody, Void, String> {

    private boolean finished = true;

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected String doInBackground(ChatAgentDataPassBody... parameter) {
        String chatAgentDataPassObject = null;
        try {
            // Only the first body passed in is sent; any further ones are ignored.
            chatAgentDataPassObject = AppSingleton.getInstance().getNetworkService().chatAgentDataPass(parameter[0]);
        } catch (IOException e) {
            e.printStackTrace();

        } catch (NewCoBadResponseException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatAgentDataPassObject ;

    }


}
