/*
 * Sends a prepared JSON body, together with the previously fetched API keys, to the network
 * service to obtain a URL for an RG install session; any exception yields null. Only a response
 * that is non-null and carries a URL is stored on AppSingleton, so a failed run leaves the
 * previously stored response in place. There is no callback, so the result is read back from
 * AppSingleton.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.TechSeeAPIKeysPojo;
import com.att.newco.core.pojo.TechSeeAPIResponsePojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.io.IOException;

import org.json.JSONObject;

public class GetTechSeeURLforRGInstall extends AsynCallable<Void, TechSeeAPIResponsePojo> {

    private JSONObject jsonObjectTechSee;
    private TechSeeAPIKeysPojo techSeeAPIKeysPojo;


    public GetTechSeeURLforRGInstall(TechSeeAPIKeysPojo techSeeAPIKeysPojo, JSONObject jsonObjectTechSee) {
        super();
        this.techSeeAPIKeysPojo = techSeeAPIKeysPojo;
        this.jsonObjectTechSee = jsonObjectTechSee;
    }

    @Override
    protected TechSeeAPIResponsePojo doInBackground(Void... voids) {
        try {
           return AppSingleton.getInstance().getNetworkService().getTechSeeURLForRGInstall(jsonObjectTechSee,techSeeAPIKeysPojo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(TechSeeAPIResponsePojo techSeeResponse) {
        if (techSeeResponse != null && techSeeResponse.getURL() != null) {
            AppSingleton.getInstance().setTechSeeAPIResponse(techSeeResponse);
        }
    }
}
