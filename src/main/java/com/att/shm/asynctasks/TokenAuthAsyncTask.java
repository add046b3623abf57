/*
 * Posts a token to the token-auth call of the shared network service on a background thread and
 * hands the returned AuthResponseInfo to a callback. The callback is told before the request runs
 * and again with its result, and both calls are skipped when it is null. The finished flag goes
 * false in onPreExecute and back to true in onPostExecute, so isFinished tells callers whether a
 * run is in progress.
 */
package com.att.shm.asynctasks;

import android.content.Context;

import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

/**
 * @Desc This TokenAuthAsync task provides the API call for token auth api call
 */
public class TokenAuthAsyncTask extends AsynCallable<Void, AuthResponseInfo> {
    private String TAG = getClass().getSimpleName();
    private ITokenAuthTaskCallback mITokenAuthTaskCallback;
    /**
     * Starts true, so a task that was never executed reports itself as finished.
     */
    private boolean finished = true;
    private String mToken;
    private Context mContext;
    private String mUserAgent;

    public TokenAuthAsyncTask(TokenAuthAsyncTask.
            ITokenAuthTaskCallback iAuthByTGuardTaskCallback, String userAgent, Context context, String token) {
        this.mITokenAuthTaskCallback = iAuthByTGuardTaskCallback;
        this.mUserAgent = userAgent;
        this.mContext = context;
        this.mToken = token;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before the callback runs, so a callback that checks isFinished already sees the
        // task as running.
        finished = false;
        if (mITokenAuthTaskCallback != null) {
            mITokenAuthTaskCallback.onTokenModeAuthExecute();
        }
    }

    @Override
    protected AuthResponseInfo doInBackground(Void... voids) {
        return AppSingleton.getInstance().getNetworkService().postAuthTokenContactEngine(mToken);
    }

    @Override
    protected void onPostExecute(AuthResponseInfo asyncTaskResult) {
        finished = true;
        if (mITokenAuthTaskCallback != null) {
            mITokenAuthTaskCallback.onTokenModeAuthPostExecute(asyncTaskResult);
        }
    }

    /**
     * This interface provide onPreExecute and onPostExecute method of
     * TokenAuthAsyncTask.
     *
     */
    public interface ITokenAuthTaskCallback {
        void onTokenModeAuthExecute();

        void onTokenModeAuthPostExecute(AuthResponseInfo asyncTaskResult);

    }

}
