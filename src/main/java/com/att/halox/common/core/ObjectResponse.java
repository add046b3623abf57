/*
 * Turns the text body of an HTTP response into objects and reports the outcome through a
 * UniversalCallBack. Subclasses name a success class and a failure class. responseMe creates one
 * instance of each by reflection, parses the body as a JSON object and fills both instances with
 * DroidJsonHandler. An empty body, a parse error, an error object or a reflection failure goes to
 * OnFailed as a MyError; otherwise onSuccess receives the filled success instance.
 */
package com.att.halox.common.core;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.utils.MyError;
import com.hadoopz.MyDroidLib.util.json.DroidJsonHandler;
import com.dalvarel.YesHttp.core.TextBaseResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * used for parsing object with onSuccess and onFailed to callBack
 *
 */
public abstract class ObjectResponse extends TextBaseResponseListener {
	/**
	 * May be null, in which case every outcome is dropped without notice.
	 */
	private final UniversalCallBack callBack;
	/**
	 * Both classes must be non-null and have an accessible no-argument constructor, since
	 * responseMe instantiates them by reflection.
	 */
	public abstract Class getOnSuccessInstance();
	public abstract Class getOnFailedInstance();

	public ObjectResponse(UniversalCallBack callBack) {
		this.callBack = callBack;
	}
	@Override
	public void responseMe(String body) {
		Object instanceSuccess = null, instanceFailed = null;
		try {
			HaloXCommonCore.yeslog.d("the requestPOST TextBaseResponseListener.responseMe, body length:"+(body == null ? 0 : body.length()) );
			if( body == null || "".equals(body)){
				if( callBack != null ){
					this.callBack.OnFailed(new MyError("loginErrorA", "login resposne is null!", null));
				}
				return;
			}
			Class<?> OnSuccessInstance = getOnSuccessInstance();
			Class<?> OnFailedInstance = getOnFailedInstance();
			// Neither catch of the outer try handles this exception, so it reaches the caller
			// instead of the callback.
			if (OnSuccessInstance == null || OnFailedInstance == null){
				throw new IllegalArgumentException("class is  null in ObjectResponse");
			}

			if(OnSuccessInstance != null) instanceSuccess = OnSuccessInstance.newInstance();
			if(OnFailedInstance != null) instanceFailed = OnFailedInstance.newInstance();

			if(instanceSuccess == null && instanceFailed == null){
				HaloXCommonCore.yeslog.d("no call back ,both instanceSuccess and instanceFailed are null!");
				return; // in some case, the object display that user don't care about how it failed and how it succeed
			}

			JSONObject jsonBody = null;
            try {
				jsonBody = new JSONObject(body);
				//error_description
				if( callBack != null && jsonBody.has("error_description") && jsonBody.has("error")){
					this.callBack.OnFailed(new MyError(jsonBody.get("error_description").toString(), body, null));
					return;
				}

            } catch (JSONException throwable) {
				if( callBack != null ) this.callBack.OnFailed(new MyError("JSONException", throwable.getMessage(), null));
				return;
            }

			try {
				// Both instances are filled from the same JSON object, but only the success
				// instance is handed on below.
				if(instanceSuccess != null) DroidJsonHandler.ReadJson(instanceSuccess, jsonBody,HaloXCommonCore.logProvider);
				if(instanceFailed != null) DroidJsonHandler.ReadJson(instanceFailed, jsonBody,HaloXCommonCore.logProvider);
			} catch (JSONException throwable) {
				if( callBack != null ) this.callBack.OnFailed(new MyError("JSONException", throwable.getMessage(), null));
				return;
			} catch (IllegalArgumentException aE) {
				HaloXCommonCore.yeslog.e("IllegalArgumentException:"+aE.getMessage());
				if( callBack != null ) this.callBack.OnFailed(new MyError("IllegalArgumentException", "login resposne is invalid IllegalArgumentException!"+aE.getMessage(), null) );
				return;
			} catch (IllegalAccessException aE) {
				HaloXCommonCore.yeslog.e("IllegalAccessException:"+aE.getMessage());
				if( callBack != null ) this.callBack.OnFailed(new MyError("IllegalArgumentException", "login resposne is invalid IllegalAccessException!"+aE.getMessage(), null) );
				return;
			}

			if( callBack != null ) this.callBack.onSuccess(instanceSuccess);
		} catch (InstantiationException throwable) {
			if( callBack != null ) this.callBack.OnFailed(new MyError("JSONException", throwable.getMessage(), instanceFailed,null));
		} catch (IllegalAccessException throwable) {
			if( callBack != null ) this.callBack.OnFailed(new MyError("JSONException", throwable.getMessage(), instanceFailed,null));
       	}
	}


}
