/*
 * Mutable pair of a UiActionFlag and one associated data string. It is built empty and filled by
 * setters, or filled at once by the two-argument constructor.
 */
package com.att.astb.lib.comm.util.beans;

import com.att.astb.lib.comm.util.handler.UiActionFlag;

public class UIAction {
    private UiActionFlag uiActionFlag;
    private String dataAsociate;
    /**
     * Leaves both fields null until the setters run.
     */
    public UIAction(){

    }

    public String getDataAsociate() {
        return dataAsociate;
    }

    public UiActionFlag getUiActionFlag() {
        return uiActionFlag;
    }


    public void setDataAsociate(String dataAsociate) {
        this.dataAsociate = dataAsociate;
    }

    public void setUiActionFlag(UiActionFlag uiActionFlag) {
        this.uiActionFlag = uiActionFlag;
    }

    public UIAction(UiActionFlag uiActionFlag, String dataAsociate){
        this.uiActionFlag=uiActionFlag;
        this.dataAsociate=dataAsociate;
    }
}
