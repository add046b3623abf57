/*
 * Keeps one lazily created instance that records the target environment in VariableKeeper and
 * forwards logout requests to SystemUtil2. getCustomizedLogoutInstance must succeed first. The
 * logout overloads then log out either one client id or all users, and the shorter overloads pass
 * a null ShapeSecurity.
 */
package com.att.astb.lib.login;

import android.content.Context;

import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

public class CustomizedLogout {


    private static CustomizedLogout customizedLogout = null;

    /**
     * Any environment other than exactly "prod" or "CT" ends as "prod". The match is
     * case-sensitive, so "ct" also becomes "prod". appContext is not kept.
     */
    private CustomizedLogout(Context appContext,String environment) {

        if("".equals(environment) || environment == null){
            VariableKeeper.environment = "prod";
        }
        if("prod".equals(environment)){
            VariableKeeper.environment = "prod";
        }else if("CT".equals(environment)){
            VariableKeeper.environment = "CT";
        }else{
            VariableKeeper.environment = "prod";
        }
    }
    public static CustomizedLogout getCustomizedLogoutInstance(Context appContext,String environment) {

        if(appContext == null || "".equals(environment) || environment ==null){

            return null;
        }


        // Only the first successful call builds the instance. A later call with a different
        // environment gets the existing object and leaves VariableKeeper.environment unchanged.
        if (null == customizedLogout) {
            customizedLogout = new CustomizedLogout(appContext,environment);
        }

        return customizedLogout;
    }
    public void initiateUserLogout(Context context,String clientId) throws Exception {

        initiateUserLogout(context,clientId,null);
    }

    public void initiateUserLogout(Context context,String clientId,ShapeSecurity shapeSecurity) throws Exception {

        if(context ==null){
            throw new Exception("the Context is null ,please give a proper value..");
        }
        // Whitespace-only ids such as "  " are rejected, as well as null and empty ones.
        if("".equals(clientId) || clientId==null || "".equals(clientId.trim())){
            throw new Exception("user id is null ,please give a proper value..");
        }

        SystemUtil2.logoutUserWithSecurity(clientId,shapeSecurity);
    }

    public void initiateUserLogout(Context context) throws Exception {

        // The cast picks the all-users overload; a bare null would match both this overload and
        // the one taking a String clientId.
        initiateUserLogout(context,(ShapeSecurity) null);
    }

    public void initiateUserLogout(Context context,ShapeSecurity shapeSecurity) throws Exception {

        if(context ==null){
            throw new Exception("the Context is null ,please give a proper value..");
        }
        SystemUtil2.logoutAllUsers(shapeSecurity);
    }

}
