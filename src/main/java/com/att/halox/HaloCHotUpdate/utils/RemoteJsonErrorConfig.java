package com.att.halox.HaloCHotUpdate.utils;

/**
 * Represents a remote JSON error configuration entry.
 * This class holds the details of an error including its message, style, and localized content.
 */
public class RemoteJsonErrorConfig {

    /** Unique ID of the error */
    private int id;
    
    /** Error identifier or code */
    private String error;
    
    /** Detailed description of the error */
    private String errorDescription;
    
    /** Error message in English */
    private String errorMessageEnglish;
    
    /** Error message in Spanish */
    private String errorMessageSpanish;
    
    /** Style type or category for the error display */
    private String errorStyle;
    
    /** Icon reference for the error */
    private String errorIcon;
    
    /** Type/category of the error */
    private int errorType;
    
    /** Title of the error in English */
    private String errorTitleEnglish;
    
    /** Title of the error in Spanish */
    private String errorTitleSpanish;
    
    /** Footer message in English */
    private String errorFooterEnglish;
    
    /** Footer message in Spanish */
    private String errorFooterSpanish;
    
    /** Action text in English */
    private String errorActionEnglish;
    
    /** Action text in Spanish */
    private String errorActionSpanish;


    // Getters and Setters

    public int getID() { return id; }
    /**
     * Unset fields keep Java defaults until a setter runs: strings stay null and ints stay 0.
     * Callers must treat any getter result as possibly null.
     */
    public void setID(int id) { this.id = id; }

    public String getError() { return error; }
    public void setError(String error) { this.error = error; }

    public String getErrorDescription() { return errorDescription; }
    public void setErrorDescription(String errorDescription) { this.errorDescription = errorDescription; }

    /**
     * English and Spanish texts come in pairs that are set independently. One language can be
     * filled while the other is still null, so pick the language and fall back on each field
     * separately.
     */
    public String getErrorMessageEnglish() { return errorMessageEnglish; }
    public void setErrorMessageEnglish(String errorMessageEnglish) { this.errorMessageEnglish = errorMessageEnglish; }

    public String getErrorMessageSpanish() { return errorMessageSpanish; }
    public void setErrorMessageSpanish(String errorMessageSpanish) { this.errorMessageSpanish = errorMessageSpanish; }

    /**
     * A type of 0 is also the unset default, so an explicit 0 cannot be told apart from a missing
     * value.
     */
    public int getErrorType() { return errorType; }
    public void setErrorType(int errorType) { this.errorType = errorType; }

    public String getErrorStyle() { return errorStyle; }
    public void setErrorStyle(String errorStyle) { this.errorStyle = errorStyle; }

    public String getErrorIcon() { return errorIcon; }
    public void setErrorIcon(String errorIcon) { this.errorIcon = errorIcon; }

    public String getErrorTitleEnglish() { return errorTitleEnglish; }
    public void setErrorTitleEnglish(String errorTitleEnglish) { this.errorTitleEnglish = errorTitleEnglish; }

    public String getErrorTitleSpanish() { return errorTitleSpanish; }
    public void setErrorTitleSpanish(String errorTitleSpanish) { this.errorTitleSpanish = errorTitleSpanish; }

    public String getErrorFooterEnglish() { return errorFooterEnglish; }
    public void setErrorFooterEnglish(String errorFooterEnglish) { this.errorFooterEnglish = errorFooterEnglish; }

    public String getErrorFooterSpanish() { return errorFooterSpanish; }
    public void setErrorFooterSpanish(String errorFooterSpanish) { this.errorFooterSpanish = errorFooterSpanish; }

    public String getErrorActionEnglish() { return errorActionEnglish; }
    public void setErrorActionEnglish(String errorActionEnglish) { this.errorActionEnglish = errorActionEnglish; }

    public String getErrorActionSpanish() { return errorActionSpanish; }
    public void setErrorActionSpanish(String errorActionSpanish) { this.errorActionSpanish = errorActionSpanish; }
}
