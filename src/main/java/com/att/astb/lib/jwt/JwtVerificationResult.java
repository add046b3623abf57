/*
 * Mutable outcome of an ID token check: a success flag, an error and an error description.
 * Verification callbacks overwrite it in place through the setters.
 */
package com.att.astb.lib.jwt;

public class JwtVerificationResult {
    private boolean success;
    private String errorDescription;
    private String error;

    public JwtVerificationResult(boolean success, String errorDescription, String error) {
        this.success = success;
        this.errorDescription = errorDescription;
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    /**
     * Builds the JSON by concatenation and leaves out the success flag. An error of "x" and a
     * description of "y" give {"error_description":"y","error":"x"}, and a null field prints as
     * null inside the quotes.
     */
    public String toJson() {

        StringBuilder builder = new StringBuilder();

        builder.append("{");
        builder.append("\"error_description\":\"" + errorDescription + "\",");
        builder.append("\"error\":\"" + error + "\"");
        builder.append("}");

        return builder.toString();
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setError(String error) {
        this.error = error;
    }
}
