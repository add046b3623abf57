/*
 * Callback that receives the list of userLogonInfo entries from a user fetch.
 */
package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.userLogonInfo;

import java.util.List;

public interface FetchListOfUsersListener {
    public void onResponse(List<userLogonInfo> Userslist);
}
