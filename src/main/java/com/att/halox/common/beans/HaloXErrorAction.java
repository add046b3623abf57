package com.att.halox.common.beans;

/** How the product wants errors handled: by a handler it names, and by whom they are shown. */
public class HaloXErrorAction {
    private final Object errorHandler;
    private final ErrorProceedAction proceedAction;

    public HaloXErrorAction(Object errorHandler, ErrorProceedAction proceedAction) {
        this.errorHandler = errorHandler;
        this.proceedAction = proceedAction;
    }

    public Object getErrorHandler() {
        return errorHandler;
    }

    public ErrorProceedAction getProceedAction() {
        return proceedAction;
    }
}
