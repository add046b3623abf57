/*
 * Blocks one IoT security exclusion on the backend by its uid, then brings the app's cached state
 * in line with the result. The uid goes into doInBackground and is kept in a field so
 * onPostExecute can find the matching entry in AppSingleton's exclusion list. On HTTP 200 it
 * restarts the shared notifications-list task, drops the exclusion from the cache and hands the
 * shortened list to the callback. Any other code shows an error dialog over the current activity.
 */
package com.att.shm.asynctasks;

import android.app.Dialog;

import com.att.newco.core.pojo.Exclusion;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;

import java.util.List;

 public class BlockWebSiteAsyncTask extends AuthAsync<String, Void, Integer> {

    private IGetIotSecurityExclusions callBack;
    private String uid ;

    public BlockWebSiteAsyncTask(IGetIotSecurityExclusions callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callBack != null) {
            callBack.onGetIotSecurityExclusionLisPreExecute();
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Starts at 500 so that missing params or a thrown exception both come back as a failure
        // code that onPostExecute treats as an error.
        Integer responseCode = 500; //Internal Server Error
        if (params != null && params.length > 0) {
            uid = params[0];
            try {
                responseCode = AppSingleton.getInstance().getNetworkService().blockExclusion(uid);
            } catch (Exception e) {
                return responseCode;
            }
        }
        return responseCode;
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
        if (response == 200){
            if(AppSingleton.getInstance().notificationsListAsyncTask != null) {
                AppSingleton.getInstance().notificationsListAsyncTask.cancel(true);
            }
            // The current activity becomes the new task's callback only if it implements the
            // callback interface; otherwise the task gets null.
            AppSingleton.getInstance().notificationsListAsyncTask = new GetNotificationsListAsyncTask(App.activity instanceof GetNotificationsListAsyncTask.ICallBackOnPostExecute ? (GetNotificationsListAsyncTask.ICallBackOnPostExecute) App.activity : null);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().notificationsListAsyncTask);

            if (AppSingleton.getInstance().getIotExclusions() != null) {
                for (Exclusion exclusion : AppSingleton.getInstance().getIotExclusions()) {
                    if (uid.equals(exclusion.getUid())){
                        AppSingleton.getInstance().getIotExclusions().remove(exclusion);
                        // Breaking right after remove keeps the for-each iterator from advancing
                        // over a list that has just changed. At most one matching entry is
                        // removed.
                        break;
                    }
                }
            }

            if (callBack != null){
                // Gets the cached list after the removal, which may be null if no exclusions were
                // ever loaded.
                callBack.onGetIotSecurityExclusionList(AppSingleton.getInstance().getIotExclusions());
            }
        }else {
            // With no current activity, a failure shows nothing and the callback is not called.
            if (App.activity != null) {
                DialogSingleton.getInstance().showOneButtonDialog(App.activity,
                        App.getAppContext().getString(R.string.header_3915), App.getAppContext().getString(R.string.message_3845),
                        App.getAppContext().getString(R.string.cta_50), true, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                super.onPositiveButtonClicked(alertDialog);
                                alertDialog.dismiss();
                            }
                        });
            }
        }
    }

    public interface IGetIotSecurityExclusions {
        void onGetIotSecurityExclusionLisPreExecute();
        void onGetIotSecurityExclusionList(List<Exclusion> response);
    }
}
