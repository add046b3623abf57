package com.att.astb.lib.comm.util.beans;

/** The texts and look of one error code, from the remote config or the app's resources. */
public class ErrorInfo {
    private String errorDesc;
    private int errorType;
    private String errorIcon;
    private String errorMessage;
    private String errorTitle;
    private String errorFooter;
    private String errorAction;
    private String errorCode;

    public ErrorInfo(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setErrorIcon(String errorIcon) {
        this.errorIcon = errorIcon;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setErrorFooter(String errorFooter) {
        this.errorFooter = errorFooter;
    }

    public void setErrorAction(String errorAction) {
        this.errorAction = errorAction;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorFooter() {
        return errorFooter;
    }

    public String getErrorAction() {
        return errorAction;
    }

    public String getErrorIcon() {
        return errorIcon;
    }
}
