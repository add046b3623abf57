/*
 * Bookmarks or unbookmarks one notification message and reports the returned integer, or null on
 * exception, to the callback. The message id and the direction both come from the constructor, not
 * from execute's arguments, which are not used.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class PostNotificationMessageBookmarkAsyncTask extends AuthAsync<String, Void, Integer> {

    public interface INotificationBookmarkCallBack{
        void onPostExecuteNotificationBookmarkTask(Integer response, boolean isMark);

    }
    private INotificationBookmarkCallBack iNotificationBookmarkCallBack = null;
    private String msgID;

    private boolean shouldBookmark;

    public PostNotificationMessageBookmarkAsyncTask(String msgID, boolean shouldBookmark, INotificationBookmarkCallBack iNotificationBookmarkCallBack){

        this.msgID = msgID;
        // True bookmarks and false removes the bookmark; the value is echoed to the callback so it
        // knows which action the result belongs to.
        this.shouldBookmark = shouldBookmark;
        this.iNotificationBookmarkCallBack = iNotificationBookmarkCallBack;
    }

    @Override
    protected Integer doInBackground(String... endpoint) {
        try {
            return AppSingleton.getInstance().getNetworkService().postAppRefreshNotificationBookmark(msgID, shouldBookmark);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
        if(iNotificationBookmarkCallBack != null){
            iNotificationBookmarkCallBack.onPostExecuteNotificationBookmarkTask(response, shouldBookmark);
        }
    }
}
