/*
 * Downloads a JSON object from the URL held in the app's string resources, then maps it with Gson
 * into a VideoLibraryPojo, stores that in AppSingleton and notifies an optional callback.
 * doInBackground yields the raw JSON text, or null if any step throws, and onPostExecute skips all
 * work for a null or empty string.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.VideoLibraryPojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoLibraryDataAsyncTask extends AsynCallable<Void, String> {

    /**
     * May be null; it is checked before use, so null only skips the notification.
     */
    private IGetVideoLibraryDataAsyncTaskCallback mIGetVideoLibraryDataAsyncTaskCallback;

    public GetVideoLibraryDataAsyncTask(IGetVideoLibraryDataAsyncTaskCallback videoLibraryDataAsyncTaskCallback){
        this.mIGetVideoLibraryDataAsyncTaskCallback = videoLibraryDataAsyncTaskCallback;
    }

    @Override
    protected String doInBackground(Void... params) {
        String jsonVlStr = null;
        // Any exception, such as a network failure or malformed JSON, is caught, so the result
        // becomes null.
        try{
            jsonVlStr = fetchVideoLibraryData();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return jsonVlStr;
    }

    private String fetchVideoLibraryData() throws IOException, JSONException {

        String videoLibraryLink = com.att.shm.application.App.getAppContext().getString(com.att.shm.R.string.VIDEO_LIBRARY_URL);

        JSONObject json = readJsonFromUrl(videoLibraryLink);


        return json.toString();
    }

    /**
     * Reads the stream one char at a time as UTF-8 and parses the whole text as one JSON object,
     * so JSON that is not an object makes JSONObject throw.
     */
    public static JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
        InputStream is = new URL(url).openStream();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            int cp;
            while ((cp = rd.read()) != -1) {
                sb.append((char) cp);
            }
            String jsonText = sb.toString();
            return new JSONObject(jsonText);
        } finally {
            is.close();
        }
    }

    @Override
    protected void onPostExecute(String jsonVlStr) {
        super.onPostExecute(jsonVlStr);
        if(!StringUtils.isEmpty(jsonVlStr)) {
            Gson gson = new Gson();

            try {
                // A failure here or in Gson is swallowed, leaving the singleton unchanged and the
                // callback uncalled.
                JSONObject vlJSONObj = new JSONObject(jsonVlStr);

                VideoLibraryPojo videoLibraryPojo = gson.fromJson(vlJSONObj.toString(), VideoLibraryPojo.class);

                AppSingleton.getInstance().setVideoLibraryPojo(videoLibraryPojo);

                // Fires only after the pojo is stored, so the listener can read it from
                // AppSingleton.
                if(mIGetVideoLibraryDataAsyncTaskCallback != null){
                    mIGetVideoLibraryDataAsyncTaskCallback.onVideoLibraryDataPostExecute();
                }

            }catch (Exception ex){
            }
        }
    }

    public interface IGetVideoLibraryDataAsyncTaskCallback{
        void onVideoLibraryDataPostExecute();
    }
}
