/*
 * Lists plugin identifiers as enum constants, each carrying a fixed string value. There are two
 * named ids and sixty numbered default entries, 62 constants in all. fromValue maps a string back
 * to its constant by comparing it against every value, and toString returns that same string
 * rather than the constant name. getValue, toString and fromValue all read the single value field
 * set by the constructor.
 */
package com.att.halox.common.bridge;

public enum  PluginBridgeClassName {
	
	/**
	 * Only constant whose value differs from its name: the value starts with a lowercase letter,
	 * so fromValue needs "appCrashLogUploaderPluginId" while Enum.valueOf needs
	 * "AppCrashLogUploaderPluginId".
	 */
	AppCrashLogUploaderPluginId ("appCrashLogUploaderPluginId"),
    LogHotPluginSupport ("LogHotPluginSupport"),
    /**
     * The numbered entries 001 to 060 each use their own name as value, so for them fromValue and
     * valueOf accept the same string.
     */
    PluginIdDefaultValue001  ("PluginIdDefaultValue001"),
    PluginIdDefaultValue002  ("PluginIdDefaultValue002"),
    
    PluginIdDefaultValue003  ("PluginIdDefaultValue003"),
    PluginIdDefaultValue004  ("PluginIdDefaultValue004"),
    PluginIdDefaultValue005  ("PluginIdDefaultValue005"),
    
    PluginIdDefaultValue006  ("PluginIdDefaultValue006"),
    PluginIdDefaultValue007  ("PluginIdDefaultValue007"),
    PluginIdDefaultValue008  ("PluginIdDefaultValue008"),
    PluginIdDefaultValue009  ("PluginIdDefaultValue009"),
    PluginIdDefaultValue010  ("PluginIdDefaultValue010"),
    
    PluginIdDefaultValue011  ("PluginIdDefaultValue011"),
    PluginIdDefaultValue012  ("PluginIdDefaultValue012"),
    PluginIdDefaultValue013  ("PluginIdDefaultValue013"),
    PluginIdDefaultValue014  ("PluginIdDefaultValue014"),
    PluginIdDefaultValue015  ("PluginIdDefaultValue015"),
    
    PluginIdDefaultValue016  ("PluginIdDefaultValue016"),
    PluginIdDefaultValue017  ("PluginIdDefaultValue017"),
    PluginIdDefaultValue018  ("PluginIdDefaultValue018"),
    PluginIdDefaultValue019  ("PluginIdDefaultValue019"),
    PluginIdDefaultValue020  ("PluginIdDefaultValue020"),
    
    PluginIdDefaultValue021  ("PluginIdDefaultValue021"),
    PluginIdDefaultValue022  ("PluginIdDefaultValue022"),
    PluginIdDefaultValue023  ("PluginIdDefaultValue023"),
    PluginIdDefaultValue024  ("PluginIdDefaultValue024"),
    PluginIdDefaultValue025  ("PluginIdDefaultValue025"),
    
    PluginIdDefaultValue026  ("PluginIdDefaultValue026"),
    PluginIdDefaultValue027  ("PluginIdDefaultValue027"),
    PluginIdDefaultValue028  ("PluginIdDefaultValue028"),
    PluginIdDefaultValue029  ("PluginIdDefaultValue029"),
    PluginIdDefaultValue030  ("PluginIdDefaultValue030"),
	
	PluginIdDefaultValue031  ("PluginIdDefaultValue031"),
	PluginIdDefaultValue032  ("PluginIdDefaultValue032"),
	PluginIdDefaultValue033  ("PluginIdDefaultValue033"),
	PluginIdDefaultValue034  ("PluginIdDefaultValue034"),
	PluginIdDefaultValue035  ("PluginIdDefaultValue035"),
	
	PluginIdDefaultValue036  ("PluginIdDefaultValue036"),
	PluginIdDefaultValue037  ("PluginIdDefaultValue037"),
	PluginIdDefaultValue038  ("PluginIdDefaultValue038"),
	PluginIdDefaultValue039  ("PluginIdDefaultValue039"),
	PluginIdDefaultValue040  ("PluginIdDefaultValue040"),
	
	PluginIdDefaultValue041  ("PluginIdDefaultValue041"),
	PluginIdDefaultValue042  ("PluginIdDefaultValue042"),
	PluginIdDefaultValue043  ("PluginIdDefaultValue043"),
	PluginIdDefaultValue044  ("PluginIdDefaultValue044"),
	PluginIdDefaultValue045  ("PluginIdDefaultValue045"),
	
	PluginIdDefaultValue046  ("PluginIdDefaultValue046"),
	PluginIdDefaultValue047  ("PluginIdDefaultValue047"),
	PluginIdDefaultValue048  ("PluginIdDefaultValue048"),
	PluginIdDefaultValue049  ("PluginIdDefaultValue049"),
	PluginIdDefaultValue050  ("PluginIdDefaultValue050"),
	
	PluginIdDefaultValue051  ("PluginIdDefaultValue051"),
	PluginIdDefaultValue052  ("PluginIdDefaultValue052"),
	PluginIdDefaultValue053  ("PluginIdDefaultValue053"),
	PluginIdDefaultValue054  ("PluginIdDefaultValue054"),
	PluginIdDefaultValue055  ("PluginIdDefaultValue055"),

	PluginIdDefaultValue056  ("PluginIdDefaultValue056"),
	PluginIdDefaultValue057  ("PluginIdDefaultValue057"),
	PluginIdDefaultValue058  ("PluginIdDefaultValue058"),
	PluginIdDefaultValue059  ("PluginIdDefaultValue059"),
	PluginIdDefaultValue060  ("PluginIdDefaultValue060")
    ;

	/**
	 * Fixed at construction and returned by both getValue and toString.
	 */
	private final String value;

    PluginBridgeClassName(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear, case-sensitive scan over all 62 constants; for example "PluginIdDefaultValue007"
     * returns PluginIdDefaultValue007, while "pluginiddefaultvalue007" matches nothing and throws.
     */
    public static PluginBridgeClassName fromValue(String v) {
    	// Empty or null input is rejected first, with the input itself as the exception message.
    	// "".equals(null) is false, so a null value safely falls through to the second test.
    	if ("".equals(v) || (v == null))
    		throw new IllegalArgumentException(v);
        for (PluginBridgeClassName m : PluginBridgeClassName.values()) {
            if (m.getValue().equals(v)) {
                return m;
            }
        }
        // Reached when no value matches, so an unknown string raises IllegalArgumentException
        // instead of returning null.
        throw new IllegalArgumentException(v);
    }

    /**
     * Returning value instead of name() means concatenation and logging show the id string, which
     * for AppCrashLogUploaderPluginId differs from the constant name.
     */
    @Override
    public String toString () {
        return value;
    }

}
