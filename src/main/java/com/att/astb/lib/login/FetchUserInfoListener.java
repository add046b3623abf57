/*
 * Callback given a single userLogonInfo when a user-info fetch succeeds.
 */
package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.userLogonInfo;

public interface FetchUserInfoListener {
     void onSucess(userLogonInfo userInfo);
}
