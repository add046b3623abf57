/*
 * Shows a bottom sheet for adding a website to a profile's filter as allowed or blocked. The user
 * types the site into the validating edit text and chooses Block or Allow in the radio group. Save
 * starts WebsiteSaveAsyncTask and closes the sheet at once. The task sends the text, the profile
 * id and the allow flag to the network service, then passes the returned list, or an error, to the
 * ISaveWebsiteListener given to newInstance. The profile id and listener are kept only in fields,
 * not in the arguments bundle.
 */
package com.att.shm.bottomsheets;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.att.newco.core.pojo.WebsiteFilterPojo;
import com.att.shm.R;
import com.att.shm.adapters.WebsiteFilterAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class WebsiteBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, CustomEditTextWithValidation.ICallBackEditText {
    private RadioGroup radioGroup;
    private  TextView backBtn,saveBtn;
    private CustomEditTextWithValidation customEditTextWithValidation;
    /**
     * Stays false until Allow is checked, so a save made with no choice adds the site as blocked.
     */
    private boolean isAllowed;
    private ArrayList<WebsiteFilterPojo> responseList;
    private WebsiteFilterAdapter websiteFilterAdapter;
    private String profileId;

    private ISaveWebsiteListener mListener;

    private static final String  ARG1 = "arg1";



    /**
     * The values go into fields through the private constructor rather than into an arguments
     * bundle.
     */
    public static WebsiteBottomSheetDialogFragment newInstance(String profileId, ISaveWebsiteListener listener) {
        return new WebsiteBottomSheetDialogFragment(profileId, listener);
    }

    /**
     * Used when the framework re-creates the fragment. Such an instance has a null profile id and
     * listener, which is why onCreate closes restored instances.
     */
    public WebsiteBottomSheetDialogFragment() {
    }

    private WebsiteBottomSheetDialogFragment(String profileId, ISaveWebsiteListener listener) {
        this.profileId = profileId;
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance lacks the profile id and listener passed to newInstance.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyleBottomSheet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_website_filter, container, false);
        backBtn = view.findViewById(R.id.websiteBack);
        saveBtn = view.findViewById(R.id.websiteSave);
        radioGroup = view.findViewById(R.id.radioGroup);
        customEditTextWithValidation = view.findViewById(R.id.editText);
        customEditTextWithValidation.setEditTextListener(this);
        customEditTextWithValidation.setEditTextHint(R.string.label_5430);
        customEditTextWithValidation.clearErrors();

        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // Any other checked id, including -1 when the selection is cleared, leaves the flag
        // unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.websiteBlock) {
                isAllowed = false;
            } else if (checkedId == R.id.websiteAllow) {
                isAllowed = true;
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.websiteBack) {
            dismiss();
        } else if (id == R.id.websiteSave){
           ExecutorTask executorTask = new ExecutorTask();
           // The task is started before dismiss. It reads the edit text and the flag in the
           // background and reports through mListener, so its result is still delivered after the
           // sheet has closed.
           executorTask.executeOnExecutor(new WebsiteSaveAsyncTask());
            dismiss();
        }
    }

    @Override
    public void onEditTextChange(boolean isTextPresent) {

    }

    /**
     * Any focus change in the edit text, gained or lost, expands the sheet. The boolean is
     * ignored.
     */
    @Override
    public void onFocusChange(boolean b) {
        FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError validationError) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Ignores its parameters and reads the text, profile id and flag from the enclosing fragment.
     */
    public class WebsiteSaveAsyncTask extends AuthAsync<String,Void,ArrayList<WebsiteFilterPojo>> {
        @Override
        protected ArrayList<WebsiteFilterPojo> doInBackground(String... strings) {
            try {
                // Any exception is printed and the task returns null, which onPostExecute reports
                // as onSaveError.
                return AppSingleton.getInstance().getNetworkService().addWebsiteDetails(customEditTextWithValidation.getEditText(),profileId,isAllowed);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<WebsiteFilterPojo> websiteFilterPojos) {
            super.onPostExecute(websiteFilterPojos);
            // With no listener, neither the audit tag nor either callback is sent.
            if (mListener != null) {
                if (websiteFilterPojos != null) {
                    // The audit tag records "allowed" or "block" according to the flag used for
                    // the save.
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "advancedSecurityWebsiteFilter_Add", "", isAllowed ? "allowed" : "block", "");
                    mListener.onWebsiteSave(websiteFilterPojos);
                } else {
                    mListener.onSaveError();
                }
            }

        }
    }

    /**
     * Exactly one of these methods is called per save, and only when a listener was given.
     */
    public interface ISaveWebsiteListener {
        void onWebsiteSave(ArrayList<WebsiteFilterPojo> arrayList);
        void onSaveError();
    }
}
