/*
 * Handles the server's reply to the first request: it validates the JSON array, takes
 * aka-challenge and reshapes it into a 34-byte form. It then gets the challenge response by one of
 * three routes. With the privileged phone-state permission or carrier privileges it asks the
 * telephony service directly. Otherwise it reuses an EapServiceHelper already stored in the shared
 * EapAkaParameter, or binds a new one and finishes in the bind callback. Every route runs the raw
 * result through EakAkaUtil.getSESResponse; results go to the ResponseHandlerListener, and errors
 * go to TheResponse as strings starting with aka_error_start.
 */
package com.att.halox.plugin.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.att.csoiam.mobilekey.lib.EapService;
import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.itool.SystemUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EapAkaFirstResponse.java
 * first trigger response
 */
public class EapAkaFirstResponse implements NetWorkResponse {


    private final EapAkaProcessor.TheResponse mResponse;
    private final EapAkaParameter mParameter;
    private final Context mContext;
    /**
     * Not final because the constructor may replace it with a manager scoped to one subscription.
     */
    private TelephonyManager mTelephonyManager;

    public EapAkaFirstResponse(Context context,EapAkaParameter parameter, EapAkaProcessor.TheResponse response) {
        mResponse = response;
        mParameter = parameter;
        mContext = context;
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A subId of 0 keeps the default manager. Any other value scopes the later
        // hasCarrierPrivileges and getIccAuthentication calls to that subscription.
        if(parameter.getSubId() != 0 ){
            mTelephonyManager = mTelephonyManager.createForSubscriptionId(parameter.getSubId());
        }
    }

    /**
     * Returns the computed response only on the telephony route. The two service routes deliver
     * through handlerListener and return null. An error on any route goes to TheResponse instead.
     */
    @Override
    public String onResponse(String info, ResponseHandlerListener handlerListener) {

        if(SystemUtil.isTxtEmpty(info)){
            mResponse.doResponse(mParameter,"aka_error_start:"+"The response of backend is null in the first call.");
            return null;
        }
        // Text that already carries the aka_error_start marker is an error from upstream and is
        // forwarded unchanged.
        if(info.contains("aka_error_start")){
            mResponse.doResponse(mParameter,info);
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(info);
            LogUtil.LogMe("the size of it:"+ jsonArray.length());
            if(jsonArray.length() <= 0){
                mResponse.doResponse(mParameter,"aka_error_start:"+"The response json array from backend is empty in the first call.");
                return null;
            }
            // Only the first array element is read. Absent keys become empty strings, and an empty
            // aka-challenge ends the call with an error.
            JSONObject element = jsonArray.getJSONObject(0);
            String response_code = element.has("response-code")?element.getString("response-code"):"";
            String message_id = element.has("message-id")?element.getString("message-id"):"";
            String aka_challenge = element.has("aka-challenge")?element.getString("aka-challenge"):"";
            LogUtil.LogMe("response_code:"+response_code+",message_id:"+message_id+",aka_challenge:"+aka_challenge);
            if(SystemUtil.isTxtEmpty(aka_challenge)){
                mResponse.doResponse(mParameter,"aka_error_start:"+"The aka_challenge is null in the first call.");
                return null;
            }
            //<<<<<<<<<< let's build the AKA-Challenge >>>>>>>>>>>
            String aka_correctChallenge = buildAkaChallenge(aka_challenge);
            if(SystemUtil.isTxtEmpty(aka_correctChallenge)){
                mResponse.doResponse(mParameter,"aka_error_start:"+"The aka_correctChallenge is null in the first call.");
                return null;
            }
            //<<<<<<<<<<<<<<<< eap-aka is running >>>>>>>>>>>>>>>>
            if(ContextCompat.checkSelfPermission(mContext, "android.permission.READ_PRIVILEGED_PHONE_STATE") == PackageManager.PERMISSION_GRANTED ||
                    mTelephonyManager.hasCarrierPrivileges()
            ){
                // A null result skips the listener and is returned as is. When
                // getIccAuthentication throws, getIccAuthN has already reported the error.
                String response_authentication = getIccAuthN(EakAkaUtil.buildImsiEap(mParameter.getDevice_imsi()),aka_correctChallenge, TelephonyManager.AUTHTYPE_EAP_AKA, TelephonyManager.APPTYPE_USIM);
                if(handlerListener != null && response_authentication != null )
                    handlerListener.onResult(response_authentication);
                return  response_authentication;
            }

            // Reuses the helper stored in the parameter by an earlier call instead of binding
            // again.
            if(mParameter.getEapServiceHelper() != null ){

                String response = mParameter.getEapServiceHelper().getEapService().loadChallengeResponse(aka_correctChallenge);
                LogUtil.LogMe("eapService.loadChallengeResponse !");

                String response_authentication = EakAkaUtil.getSESResponse(response,EakAkaUtil.buildImsiEap(mParameter.getDevice_imsi()));
                LogUtil.LogMe("eapService.loadChallengeResponse !!");
                if(handlerListener != null && response_authentication != null ) {
                    LogUtil.LogMe("eapService.loadChallengeResponse !!!");
                    handlerListener.onResult(response_authentication);
                }
                else{
                    LogUtil.LogMe("eapService.loadChallengeResponse !!!!");
                    Log.e(getClass().getSimpleName(),"the error in xxxxxxxxxx");
                    // Reached when getSESResponse returned null or no listener was given; the
                    // error goes to TheResponse, which also disconnects the stored helper.
                    mResponse.doResponse(mParameter,"aka_error_start:"+"the error in xxxxxxxxxx :");
                }

            }else {

                // The helper is stored before binding so that TheResponse can disconnect it when
                // any result is delivered, and so later calls can reuse it.
                final EapServiceHelper serviceHelper = new EapServiceHelper(mContext);
                mParameter.setEapServiceHelper(serviceHelper);


                try {
                    serviceHelper.bindEapService(new EapServiceListener() {
                        @Override
                        public void onEapServiceBound(EapService service) {

                            try {
                                LogUtil.LogMe("eapService.loadChallengeResponse 22");

                                String response = service.loadChallengeResponse(aka_correctChallenge);
                                LogUtil.LogMe("eapService.loadChallengeResponse 33");

                                String response_authentication = EakAkaUtil.getSESResponse(response, EakAkaUtil.buildImsiEap(mParameter.getDevice_imsi()));
                                LogUtil.LogMe("eapService.loadChallengeResponse 44");
                                if (handlerListener != null && response_authentication != null) {
                                    LogUtil.LogMe("eapService.loadChallengeResponse 55");
                                    handlerListener.onResult(response_authentication);
                                } else {
                                    Log.e(getClass().getSimpleName(), "the error in yyyyyyyyy");
                                    mResponse.doResponse(mParameter, "aka_error_start:" + "the error in yyyyyyyyy :");
                                }
                            }catch (RemoteException e) {
                                // TheResponse already disconnects this same stored helper. The
                                // second disconnect only logs, because disconnect checks
                                // bindStatus.
                                mResponse.doResponse(mParameter,"aka_error_start:"+"The aka_correctChallenge exception :"+e.getMessage());
                                if (serviceHelper != null)
                                    serviceHelper.disconnect();
                            }
                        }
                    });
                }catch (Exception e){
                    // Covers failures thrown while starting the bind; the error is reported and
                    // the binding is released.
                    mResponse.doResponse(mParameter,"aka_error_start:"+"The aka_correctChallenge exception :"+e.getMessage());
                    serviceHelper.disconnect();
                }
            }
        }catch (JSONException e) {
            mResponse.doResponse(mParameter,"aka_error_start:"+"The exception in the first call of EapAka,Error is:"+e.getMessage());
            return null;
        } catch (RemoteException e) {
            mResponse.doResponse(mParameter,"aka_error_start:"+"The exception in the first call of EapAka,Error is:"+e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Returns null for empty input or fewer than 48 decoded bytes. The 34-byte result is a 0x10
     * byte, decoded bytes 12..27, another 0x10 byte, then decoded bytes 32..47, all
     * Base64-encoded. Input bytes 0..11 and 28..31 are dropped.
     */
    private String buildAkaChallenge(String aka_challenge){

        if("".equals(aka_challenge) || aka_challenge == null){
            return  null;
        }
        byte[] bytes = Base64.decode(aka_challenge);
        if(bytes.length < 48){
            return null;
        }
        LogUtil.LogMe("the length of decoded is:"+bytes.length);
        byte[] realChallenge = new byte[34];
        realChallenge[0]= 0x10;
        int index = 1;
        for(int i = 12;i< 28 ;i++){
            realChallenge[index] = bytes[i];
            index += 1;
        }
        realChallenge[17]= 0x10;
        index = 18;
        for(int i = 32;i< 48 ;i++){
            realChallenge[index] = bytes[i];
            index += 1;
        }
        printme(realChallenge);
        String realChallengeStr = new String(Base64.encode(realChallenge));
        LogUtil.LogMe("the decoded value is:"+realChallengeStr);
        return realChallengeStr;
    }

    private void printme(byte[] realChallenge){
        if(realChallenge == null || realChallenge.length ==0)
            return;
        for(byte t:realChallenge){
        }
    }



    /**
     * Returns null when data or the identity is empty, when either type is not positive, or when
     * getIccAuthentication throws. In the throwing case it also reports the error through
     * TheResponse.
     */
    private String getIccAuthN(String imsi_eap_final, String
            data,int authType,int appType) {
        LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN...authType is:" + authType +",appType is:"+appType+",data:" + data);

        if(!"".equals(data) && data != null && !"".equals(imsi_eap_final) && imsi_eap_final != null
            ){

            String response = null;
            if(authType >0 && appType>0 ){
                LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN. Build.VERSION.SDK_INT  is:" + Build.VERSION.SDK_INT);
                LogUtil.LogMe("going to run getIccAuthentication with aka-challenge:"+data);
                try {
                    // getIccAuthentication returns its result Base64-encoded, and getSESResponse
                    // decodes that. A null result makes getSESResponse return null.
                    String response_authentication = mTelephonyManager.getIccAuthentication(appType, authType, data);
                    LogUtil.LogMe("getIccAuthentication running is done," +
                            "let`s build final SES response .......");
                    response = EakAkaUtil.getSESResponse(response_authentication,imsi_eap_final);
                }catch (Exception e){
                    LogUtil.LogMe("crashing in getIccAuthN:"+e.getMessage());
                    mResponse.doResponse(mParameter,"aka_error_start:"+"The exception in getIccAuthentication,Error is:"+e.getMessage());
                }
                LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN,final SES response :"+response);
                return response;
            }else{
                LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN..invalid appType and authType");
                return null;
            }

        }else {
            LogUtil.LogMe("in MyMobileKeyBinder getIccAuthN...Build.VERSION.SDK_INT  is:" + Build.VERSION.SDK_INT +
                    ",it is less than 24 or data is null.give up...");
            return null;
        }

    }

}
