/*
 * Fetches a set of access tokens and API keys on the network service, keeps two of the returned
 * keys in AppSingleton, then hands the whole response to an optional listener. doInBackground
 * produces the response and onPostExecute consumes it, so listeners read the stored keys only
 * after onPostExecute has run.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

public class GetGoogleAmazonAccessAsyncTask extends AsynCallable<Void, AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo> {

    /**
     * May be null; the keys are still stored, but no one is notified.
     */
    private ICallBackOnAPIAccessToken callBack;

    public GetGoogleAmazonAccessAsyncTask(ICallBackOnAPIAccessToken callBack) {
        this.callBack = callBack;
    }

    @Override
    protected AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getGoogleASRaccessToken();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo response) {
        super.onPostExecute(response);
        if (response != null) {
            AppSingleton.getInstance().setYOUTUBE_API_KEY(response.getYoutubeApiKey());
            AppSingleton.getInstance().setSmartStreetsAPIKEY(response.getSmartStreetsKey());
        }
        // Runs even when the response is null, so the listener also hears about failed fetches.
        if (callBack != null) {
            callBack.onAPIAccessTokenPostExecute(response);
        }
    }

    public interface ICallBackOnAPIAccessToken {
        void onAPIAccessTokenPostExecute(AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo response);
    }
}
