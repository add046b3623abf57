/*
 * Requests the API keys from the network service, passing whether the app is in guest mode, and
 * hands the result to the callback given at construction. An IOException or any other exception
 * yields null, and the callback is still invoked with that null.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.TechSeeAPIKeysPojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.io.IOException;

public class GetTechSeeKeys extends AsynCallable<Void, TechSeeAPIKeysPojo> {

    public interface ITechSeeKeysCallback {
        void onTechSeeKeysPostExecute(TechSeeAPIKeysPojo techSeeAPIKeysPojo);
    }

    private ITechSeeKeysCallback iTechSeeKeysCallback;
    private boolean isGuestMode;

    public GetTechSeeKeys(ITechSeeKeysCallback iTechSeeKeysCallback, boolean isGuestMode) {
        super();
        this.iTechSeeKeysCallback = iTechSeeKeysCallback;
        this.isGuestMode = isGuestMode;
    }

    @Override
    protected TechSeeAPIKeysPojo doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getTechSeeKeys(isGuestMode);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(TechSeeAPIKeysPojo techSeeResponse) {
        // The callback is required here, because it is invoked without a null check.
        iTechSeeKeysCallback.onTechSeeKeysPostExecute(techSeeResponse);
    }
}
