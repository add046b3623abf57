/*
 * Adds nothing to AuthErrorsBodyInfo; it only gives session errors their own type.
 */
package com.att.newco.core.pojo;

public class SessionErrorsBodyInfo extends AuthErrorsBodyInfo {

}
