/*
 * Asks the network service to reboot the extender identified by the first argument. The returned
 * code, or null on any exception, is passed to the reboot callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.IRebootCallbacks;

import java.io.IOException;

import timber.log.Timber;

public class RebootExtenderAsyncTask extends AuthAsync<String, Void, Integer> {

    private final String TAG = getClass().getSimpleName();
    private IRebootCallbacks iRebootCallbacks;

    public RebootExtenderAsyncTask(IRebootCallbacks iRebootCallbacks) {
        this.iRebootCallbacks = iRebootCallbacks;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            Integer response =
                    AppSingleton.getInstance().getNetworkService().getRebootExtender(params[0]);
            Timber.tag(TAG).d("response %s", response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    protected void onPostExecute(Integer response) {

        // Called before super.onPostExecute, so the callback must handle a null code.
        iRebootCallbacks.onRebootCompleted(response);

        super.onPostExecute(response);
    }

    /**
     * Overridden with an empty body that does not call super, so cancelling adds no behavior of
     * its own here.
     */
    @Override
    protected void onCancelled() {
    }
}
