package com.att.halox.common.beans;

public class CertEapErrorResponseBean {
    private String result;
    private String error;
    private String errorDescription;
    private Exception exception;


    public void setResult(String result) {
        this.result = result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
