/*
 * Sets up the shared static state that the login SDK reads elsewhere. The constructor builds an
 * XConfig whose callbacks read the static app context and VariableKeeper.currentClientID at call
 * time, and gets an OAuthContext from HaloXCommonPlatform. It then stores the SDK config and
 * authentication methods, resets pendingSet, applies the device locale, loads haloCSdkBuildIn.xml
 * into VariableKeeper, stores device identifiers and fetches JWKS. setAppContext has to run before
 * the constructor, because those steps use the static context. initOAuthForRemoteInvocation can
 * later replace the OAuthContext with one built for a fixed client id.
 */
package com.att.astb.lib.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.att.astb.lib.comm.util.xml.XmlFileReader;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.jwt.JwksManager;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.astb.lib.util.DeviceIdentifierManager;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.ErrorProceedAction;
import com.att.halox.common.beans.HaloAppInfor;
import com.att.halox.common.beans.HaloXErrorAction;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.conf.XConfig;
import com.att.halox.common.core.XLogger;
import com.att.halox.common.oauth.OAuthContext;
import com.att.halox.common.utils.HaloXCommonPlatform;
import com.att.halox.common.utils.XEnvManager;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class LoginSdkSetup {

    /**
     * Static so the XConfig callbacks and static getters can reach it; it is assigned only through
     * setAppContext.
     */
    private static Context appContext;
    /**
     * A raw Set that every construction replaces. It holds the config's own set when the config
     * has one, otherwise a new empty set, so it is non-null after the constructor runs.
     */
    public static Set authenticationMethods;

    /**
     * Replaced by a new empty set each time the constructor runs.
     */
    public static Set pendingSet;

    /**
     * The last writer wins: both the constructor and initOAuthForRemoteInvocation overwrite it.
     * SessionRefreshHandler skips the token request while it is null.
     */
    private static OAuthContext oAuthContext;
    XConfig xConfig;

    private static ConsumerSdkConfig sdkConfig;

    /**
     * Forwards each level to android.util.Log with the same tag and message. The XConfig instances
     * built here return null from ConfigXLogger rather than this logger.
     */
    public static XLogger logger = new XLogger() {

        @Override
        public void v(String s, String s1) {
            Log.v(s,s1);
        }

        @Override
        public void d(String s, String s1) {
            Log.d(s,s1);
        }

        @Override
        public void i(String s, String s1) {
            Log.i(s,s1);
        }

        @Override
        public void w(String s, String s1) {
            Log.w(s,s1);
        }

        @Override
        public void e(String s, String s1) {
            Log.e(s,s1);
        }
    };


    /**
     * sdkConfig must be non-null, because getAuthenticationMethod is called on it, and the static
     * app context must already be set. Each construction overwrites every static field it touches.
     */
    public LoginSdkSetup(ConsumerSdkConfig sdkConfig) {

        xConfig = new XConfig() {
            @Override
            public void RcvHaloXCommonAPIVersion(APIVersion v) {

            }

            // Read on every call rather than captured, so the platform sees whatever setAppContext
            // last stored.
            @Override
            public Context ConfigContext() {
                return LoginSdkSetup.getAppContext();
            }

            @Override
            public ProjectId ConfigProjectId() {
                return ProjectId.MK_HALOC;
            }

            @Override
            public XEnv ConfigXEnv() {
                return XEnvManager.getCurrentXEnv(LoginSdkSetup.getAppContext());
            }

            @Override
            public XLogger ConfigXLogger() {
                return null;
            }

            // The client id is read when the platform asks for it, so it follows later changes to
            // VariableKeeper.currentClientID rather than keeping the value from construction.
            @Override
            public HaloAppInfor appInformation() {
                String clientId = VariableKeeper.currentClientID;
                return new HaloAppInfor(clientId, null, new HaloXErrorAction(null, ErrorProceedAction.ProceedByAppsOnly));
            }
        };

        setOAuthContext(HaloXCommonPlatform.getOAuthContextInstance(xConfig));

        setSdkConfig(sdkConfig);

        // The config's set is used by reference, not copied, so a change made through either
        // reference is seen by both.
        if(sdkConfig.getAuthenticationMethod()!=null){
            authenticationMethods = sdkConfig.getAuthenticationMethod();
        }else{
            authenticationMethods = new HashSet<>();
        }


        pendingSet = new HashSet();

        // The locale is applied first, then the XML, device identifiers and JWKS. updateLocale
        // calls getResources on appContext, so a null app context throws here and the later steps
        // never run.
        updateLocale(appContext);

        loadBuildInConfig(appContext);

        //loading device identifiers
        DeviceIdentifierManager.checkAndStoreDeviceIdentifier();

        JwksManager.fetchJwks (LoginSdkSetup.appContext);

    }

    /**
     * Applies settings from haloCSdkBuildIn.xml to VariableKeeper. A missing file changes nothing.
     * A parse error stops at that point, keeping values already applied, and the exception is
     * logged.
     */
    private void loadBuildInConfig(Context context) {

        InputStream inputStream = null;
        try {
            inputStream = XmlFileReader.openFile(context, "haloCSdkBuildIn.xml");
            // Read once before parsing; only the LoginHeaderTitle choice depends on it.
            SDKLIB_LANGUAGE language = SystemUtil2.getSdkLibLanguage();

            if(inputStream != null) {

                XmlPullParser xmlParser = Xml.newPullParser();

                xmlParser.setInput(inputStream,VariableKeeper.charset);

                int evtType=xmlParser.getEventType();

                // Walks every parser event and acts only on start tags. Tag names match
                // case-insensitively, unknown tags are skipped, and a repeated tag overwrites what
                // an earlier one set.
                while(evtType!= XmlPullParser.END_DOCUMENT){

                    if(evtType==XmlPullParser.START_TAG){
                        int attcount= xmlParser.getAttributeCount();
                        String tag =xmlParser.getName();

                        // A missing or empty text attribute leaves the previous appName in place.
                        if(tag.equalsIgnoreCase("appName")){
                            String key=xmlParser.getAttributeValue("","text");
                            if(!TextUtils.isEmpty(key))
                                VariableKeeper.appName = key;

                        }else  if(tag.equalsIgnoreCase("LoginHeaderTitle")){
                            String key=xmlParser.getAttributeValue("","title");
                            String key_sp=xmlParser.getAttributeValue("","title_sp");

                            // The Spanish title is used only when the language is SP or SP_US and
                            // title_sp is non-empty. Otherwise title is used, and if neither is
                            // present the label is cleared to an empty string. For example,
                            // language SP with only title present yields title.
                            if ((language == SDKLIB_LANGUAGE.SP || language == SDKLIB_LANGUAGE.SP_US) && !TextUtils.isEmpty(key_sp)) {
                                VariableKeeper.loginLabel = key_sp;

                            } else if(!TextUtils.isEmpty(key)){
                                VariableKeeper.loginLabel = key;
                            }else{
                                VariableKeeper.loginLabel = "";
                            }

                        }else if(tag.equalsIgnoreCase("LoginScreenBackKey")){
                            // In these blocks a flag becomes true when its value contains TRUE
                            // after upper-casing, so "true" or "True" set it true and "yes" or "1"
                            // set it false. If the display attribute is absent, the flag keeps its
                            // prior value.
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("display")) {
                                    VariableKeeper.isBackKeyEnabledOnLoginPage = value.toUpperCase().contains("TRUE");
                                    break;
                                }
                            }
                        }else if(tag.equalsIgnoreCase("SavedUserDetails")){
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("displayBackKey")) {
                                    VariableKeeper.isBackKeyEnabledOnSavedPage = value.toUpperCase().contains("TRUE");
                                    break;
                                }
                            }
                        }else if(tag.equalsIgnoreCase("LoginRegisterKey")){
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("display")) {
                                    VariableKeeper.isRegistrationLinkEnabled = value.toUpperCase().contains("TRUE");
                                }
                            }
                        }else if(tag.equalsIgnoreCase("LoginForgotPasswordKey")){
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("display")) {
                                    VariableKeeper.isForgotPasswordLinkEnabled = value.toUpperCase().contains("TRUE");
                                }
                            }
                        }else if(tag.equalsIgnoreCase("LoginForgotUserIDKey")){
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("display")) {
                                    VariableKeeper.isForgotUserIdLinkEnabled = value.toUpperCase().contains("TRUE");
                                }
                            }
                        }else if(tag.equalsIgnoreCase("kmsi")){
                            // The three kmsi attributes are read independently, so any one of them
                            // may be given without the others.
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("display")) {
                                    VariableKeeper.isShowSavePasswordEnabled = value.toUpperCase().contains("TRUE");
                                }
                                if(key.equalsIgnoreCase("checked")) {
                                    VariableKeeper.isSavePasswordCheckedAsDefault = value.toUpperCase().contains("TRUE");
                                }
                                if(key.equalsIgnoreCase("modal")) {
                                    VariableKeeper.isSavePasswordModalEnabled = value.toUpperCase().contains("TRUE");
                                }
                            }
                        }else if(tag.equalsIgnoreCase("LoginScreenErrorDialog")){
                            for(int i=0;i<attcount;i++){
                                String key=xmlParser.getAttributeName(i);
                                String value=xmlParser.getAttributeValue(i);
                                if(key.equalsIgnoreCase("display")) {
                                    VariableKeeper.showErrorDialog = value.toUpperCase().contains("TRUE");
                                }
                            }
                        }
                    }
                    // Advancing here is what ends the loop at END_DOCUMENT; a parse exception
                    // leaves the loop through the catch below.
                    evtType=xmlParser.next();
                }
            }
        } catch (Exception e) {
            Log.e("LoginSdkSetup", "Failed to load haloCSdkBuildIn.xml", e);
        }finally {
            // Closing is attempted after both success and failure, and a failure to close is
            // ignored.
            try {
                if(inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Takes the first locale of the system configuration and writes it into this app's resources,
     * so resource lookups follow the device locale even if the app's configuration held another
     * one.
     */
    private void updateLocale(Context context) {
        //set correct locale
        Locale deviceLocale = Resources.getSystem().getConfiguration().getLocales().get(0);

        Resources resources = context.getResources();
        android.util.DisplayMetrics dm = resources.getDisplayMetrics();
        android.content.res.Configuration config = resources.getConfiguration();

        config.locale = deviceLocale;
        resources.updateConfiguration(config, dm);
    }



    /**
     * Static, so it needs no instance. It rebuilds the same XConfig as the constructor except for
     * a fixed client id, and replaces the stored OAuthContext. The SDK config, locale and XML
     * settings are left as they are.
     */
    public static void initOAuthForRemoteInvocation(){

        XConfig xConfig = new XConfig() {
            @Override
            public void RcvHaloXCommonAPIVersion(APIVersion v) {

            }

            @Override
            public Context ConfigContext() {
                return LoginSdkSetup.getAppContext();
            }

            @Override
            public ProjectId ConfigProjectId() {
                return ProjectId.MK_HALOC;
            }

            @Override
            public XEnv ConfigXEnv() {
                return XEnvManager.getCurrentXEnv(LoginSdkSetup.getAppContext());
            }

            @Override
            public XLogger ConfigXLogger() {
                return null;
            }

            @Override
            public HaloAppInfor appInformation() {
                String clientId = "sso_android_remote_invocation";
                return new HaloAppInfor(clientId, null, new HaloXErrorAction(null, ErrorProceedAction.ProceedByAppsOnly));
            }
        };

        setOAuthContext(HaloXCommonPlatform.getOAuthContextInstance(xConfig));
    }

    /**
     * Must be called before the constructor, whose locale and XML steps and whose XConfig
     * callbacks read this value.
     */
    public static void setAppContext(Context appContext) {
        LoginSdkSetup.appContext = appContext;
    }

    public static void setOAuthContext(OAuthContext oAuthContext) {
        LoginSdkSetup.oAuthContext = oAuthContext;
    }

    public static void setSdkConfig(ConsumerSdkConfig sdkConfig) {
        LoginSdkSetup.sdkConfig = sdkConfig;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static OAuthContext getOAuthContext() {
        return oAuthContext;
    }


    /**
     * Null until the constructor or setSdkConfig has stored a config.
     */
    public static ConsumerSdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
