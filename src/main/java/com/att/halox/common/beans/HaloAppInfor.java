package com.att.halox.common.beans;

import com.att.halox.common.conf.CCLanguage;

/** The product app: its client id, language and error handling. */
public class HaloAppInfor {
    private final String client_id;
    private final CCLanguage currentLanguage;
    private final HaloXErrorAction errorAction;

    public HaloAppInfor(String client_id, CCLanguage currentLanguage, HaloXErrorAction errorAction) {
        this.client_id = client_id;
        this.currentLanguage = currentLanguage;
        this.errorAction = errorAction;
    }

    public String getClient_id() {
        return client_id;
    }

    public CCLanguage getCurrentLanguage() {
        return currentLanguage;
    }

    public HaloXErrorAction getErrorAction() {
        return errorAction;
    }
}
