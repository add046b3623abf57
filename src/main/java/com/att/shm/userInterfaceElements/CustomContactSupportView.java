/*
 * A support button that either opens live chat or calls technical support, depending on a status
 * string. It starts with its progress bar showing. Setting the labels puts a chat caption or the
 * support phone number on the button and hides the progress bar. It also installs a click handler
 * that sends an audit tag for suspended accounts, tells the optional callback which choice was
 * made, then starts chat or the call. The only public trigger passes "offline", so the button
 * shows the phone number.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;

import org.apache.commons.lang.StringUtils;

public class CustomContactSupportView extends LinearLayout {
    private Context context;
    private ICustomSupportCallBackOnButtonClicked callBack;
    private CustomProgressBar customProgressBar;
    private FontTypefaceTextView ftvCallChatSuspendedAccount;
    private String iconName = "";
    private OnChatFragmentInteractions mChatListener;

    public CustomContactSupportView(Context context) {
        super(context);
        init(context);
    }

    public CustomContactSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads index 0 of the CustomContactSupport attributes as a raw string. Recycling in
        // finally releases the array even if the read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomContactSupport, 0, 0);
        try {
            iconName = a.getNonResourceString(0);
        } finally {
            a.recycle();
        }

        init(context);
    }

    public CustomContactSupportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomContactSupport, 0, 0);
        try {
            iconName = a.getNonResourceString(0);
        } finally {
            a.recycle();
        }
        init(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private void init(Context context) {
        inflate(context, R.layout.custom_contact_support, this);
        // The stored context is what getCustTechSupportNumber uses to load its fallback strings.
        this.context = context;
        ftvCallChatSuspendedAccount = findViewById(R.id.ftvCallChatSuspendedAccount);
        customProgressBar = findViewById(R.id.customProgressBar);
        customProgressBar.setVisibility(View.VISIBLE);
    }

    public void setCallBack(ICustomSupportCallBackOnButtonClicked iCallBack) {
        callBack = iCallBack;
    }
    public void setmChatListener(OnChatFragmentInteractions iChatListener){
        mChatListener = iChatListener;
    }

    /**
     * Returns "" when the domain config or its extender troubleshooting map is missing. Otherwise
     * SMB users get the "smbPhone" entry and everyone else the "phone" entry, each replaced by a
     * string resource when null or empty.
     */
    private String getCustTechSupportNumber() {
        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getExtenderTroubeshooting() != null) {
            String custServiceNumber = "";
            if (BackendDataUtility.isSMBUser()) {
                // The map entry must be a String, or reading it throws.
                custServiceNumber = AppSingleton.getInstance().getDomainConfigPojo().getExtenderTroubeshooting()
                        .get("smbPhone");
                if (StringUtils.isEmpty(custServiceNumber)) {
                    custServiceNumber = context.getString(R.string.technical_support_contact_number_smb);
                }
            } else {
                custServiceNumber = AppSingleton.getInstance().getDomainConfigPojo().getExtenderTroubeshooting()
                        .get("phone");
                if (StringUtils.isEmpty(custServiceNumber)) {
                    custServiceNumber = context.getString(R.string.technical_support_contact_number);
                }
            }
            return custServiceNumber;
        } else {
            return "";
        }
    }

    private void setButtonLabelsAndListeners(final String status) {
        // The comparison ignores case, so "Online" also selects chat. Any other value, null
        // included, shows the phone number.
        if ("online".equalsIgnoreCase(status)) {
            ftvCallChatSuspendedAccount.setText(R.string.chat_launch_modal_button_chat);
        } else {
            ftvCallChatSuspendedAccount.setText(getCustTechSupportNumber());
        }
        customProgressBar.setVisibility(GONE);

        // The handler reads the same final status that chose the label, so the label and the click
        // action always agree.
        ftvCallChatSuspendedAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("online".equalsIgnoreCase(status)) {
                    // The audit tag is sent only when the network service, its auth info and the
                    // suspended flag are all present. Each link is null-checked in turn.
                    if (null != AppSingleton.getInstance().getNetworkService()
                            && null != AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
                            && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "suspendedServiceChat", "", "", "");
                    }
                    // The callback hears the choice before the action starts: true for chat, false
                    // for a call.
                    if (null != callBack)
                        callBack.onCallChatButtonClicked(true);
                    startChatFlow();
                } else {
                    if (null != AppSingleton.getInstance().getNetworkService()
                            && null != AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
                            && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "suspendedServiceCall", "", "", "");
                    }
                    if (null != callBack)
                        callBack.onCallChatButtonClicked(false);
                    Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                }
            }
        });
    }

    /**
     * Always passes "offline", so the button shows the support number and a click places a call.
     */
    public void authenticateAndGetStatus() {
        String chatStatumString = "offline";
        setButtonLabelsAndListeners(chatStatumString);
    }

    private void startChatFlow() {
        // Without a chat listener, choosing chat only sends the audit tag and notifies the
        // callback.
        if(mChatListener != null){
            mChatListener.showLiveChat();
        }
    }

    public interface ICustomSupportCallBackOnButtonClicked {
        void onCallChatButtonClicked(boolean iChatSelection);
    }
}
