/*
 * Asks the chat backend whether agents are available, then logs an audit tag for the answer and
 * passes it to the callback. The query string is built from fixed site, business unit and agent
 * group ids. The origination given at construction selects the VA or client family of tag names
 * and, for two origins, a requestedFrom attribute.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ChatAgentStatusPojo;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.Utility;

import java.text.MessageFormat;

public class ChatGetAgentStatusTask extends AsynCallable<Void, ChatAgentStatusPojo> {


    private IChatGetAgentStatusPostExecute callBack;
    private ORIGINATION origination;

    public ChatGetAgentStatusTask(IChatGetAgentStatusPostExecute callBack, ORIGINATION origination) {
        this.callBack = callBack;
        this.origination = origination;
    }

    @Override
    protected ChatAgentStatusPojo doInBackground(Void... voids) {
        try {
            String params = "?output=JSON&siteID={0}&businessUnitID={1}&agentGroupID={2}";
          // MessageFormat fills {0}, {1} and {2} in order with the three ids below.
          return AppSingleton.getInstance().getNetworkService().getChatAgentAvailability(MessageFormat.format(params,
                    "YOUR_SITE_ID",
                    "YOUR_BUSINESS_UNIT_ID",
                    "YOUR_AGENT_GROUP_ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ChatAgentStatusPojo value) {
        super.onPostExecute(value);
        // The audit tag is sent only when a callback is set.
        if (this.callBack != null) {
            // Send Audit Tags Chat.
            sendChatAuditTag(value);
            this.callBack.onChatGetAgentStatusPostExecute(value);
        }
    }

    /**
     * Builds the tag from status and origin. For example, FOR_YOU with status "busy" and
     * availability true sends liveChatClientRequestStatusBusyQueueAvailable with
     * requestedFrom=forYou. A 200 with any other status keeps the error tag and empty attribute
     * fields.
     */
    private void sendChatAuditTag(ChatAgentStatusPojo value) {

        String auditTag = "liveChatNuanceError";
        String attValue = "";
        String attName = "";
        // A null origination falls to the error branch even on 200, and the attribute value is
        // then the HTTP code.
        if (value != null && value.getHttpResponseCode() == 200 && origination != null) {
            if ("online".equalsIgnoreCase(value.getStatus())) {
                auditTag = origination == ORIGINATION.VA ? "liveChatVARequestStatusOnline" : "liveChatClientRequestStatusOnline";
            } else if ("busy".equalsIgnoreCase(value.getStatus())) {
                if (value.isAvailability()) {
                    auditTag = origination == ORIGINATION.VA ? "liveChatVARequestStatusBusyQueueAvailable" : "liveChatClientRequestStatusBusyQueueAvailable";
                } else {
                    auditTag = origination == ORIGINATION.VA ? "liveChatVARequestStatusBusyQueueUnAvailable" : "liveChatClientRequestStatusBusyQueueUnAvailable";
                }
            } else if ("offline".equalsIgnoreCase(value.getStatus())) {
                auditTag = origination == ORIGINATION.VA ? "liveChatVARequestStatusOffline" : "liveChatClientRequestStatusOffline";
            }

            if (ORIGINATION.FOR_YOU == origination) {
                attValue = "forYou";
                attName = "requestedFrom";
            } else if (ORIGINATION.APPOINTMENT == origination) {
                attValue = "appointment";
                attName = "requestedFrom";
            }
        } else {
            // A missing reply is logged as 999.
            attValue = value != null ? String.valueOf(value.getHttpResponseCode()) : ("999");
        }
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), auditTag, "", attValue, attName);

    }

    /**
     * Sets which family of tag names is used and, for FOR_YOU and APPOINTMENT, the requestedFrom
     * attribute value.
     */
    public enum ORIGINATION {
        VA, FOR_YOU, APPOINTMENT;
    }

    public interface IChatGetAgentStatusPostExecute {
        void onChatGetAgentStatusPostExecute(ChatAgentStatusPojo value);
    }
}
