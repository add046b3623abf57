package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.exceptions.SDKError;

public interface SeamlessMigrationResponse {

    void onSuccess(MigrationResponse migrationResponse);

    void onFailure(SDKError sdkError);
}
