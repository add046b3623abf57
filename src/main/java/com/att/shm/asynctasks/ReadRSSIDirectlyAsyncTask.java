/*
 * Reads the current Wi-Fi connection info from the system WifiManager off the main thread and
 * passes it, or null, to the callback. Both the context and the callback are held weakly, so the
 * task does not keep them alive. If the context has been collected the read yields null, and if
 * the callback has been collected the report is skipped.
 */
package com.att.shm.asynctasks;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.att.shm.helpers.AsynCallable;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ReadRSSIDirectlyAsyncTask extends AsynCallable<Void, WifiInfo> {

    private WeakReference<Context> mContext;
    private WeakReference<IReadRSSIDirectlyCallback> mCallback;

    public ReadRSSIDirectlyAsyncTask(Context context, IReadRSSIDirectlyCallback callBack) {
        // Weak references let the context and callback be collected while the task is still
        // running.
        mContext = new WeakReference<>(context);
        mCallback = new WeakReference<>(callBack);
    }

    @Override
    protected WifiInfo doInBackground(Void... params) {

        WifiManager wifiManager;
        try {
            // If the context was collected, get() returns null and this line throws a
            // NullPointerException, which is caught below and turned into a null result.
            wifiManager = ((WifiManager) mContext.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE));

            if (wifiManager != null) {
                return wifiManager.getConnectionInfo();
            } else {
                return null;
            }
        } catch (NullPointerException e) {
            // Some NullPointerExceptions carry no message, so a fixed text is logged instead.
            if (e.getMessage() != null) {
                Timber.d("startTaskToReadRSSIDirectly - " + e.getMessage());
            } else {
                Timber.d("startTaskToReadRSSIDirectly - Undefined error");
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(WifiInfo wifiInfo) {
        super.onPostExecute(wifiInfo);
        // mCallback is set once in the constructor, so the get() check is the one that matters. It
        // covers a callback that has been collected.
        if (mCallback != null && mCallback.get() != null) {
            mCallback.get().onReadRSSIDirectlyCallbackPostExecute(wifiInfo);
        }
    }

    public interface IReadRSSIDirectlyCallback {
        void onReadRSSIDirectlyCallbackPostExecute(WifiInfo wifiInfo);
    }

}
