/*
 * Collects a network name for the self-install flow and checks it before moving on to the password
 * step. Pressing Next on the keyboard checks the length and any visible error, then starts one
 * background word check and shows a spinner. The result callback either opens the password screen
 * with the name or shows a matching error. The host activity must implement
 * OnFragmentInteractionListener; it receives bar settings when this screen resumes from the back
 * stack.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.DirtyWordCheckAsyncTask;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;

/**
 * The fragment registers itself in onCreateView as the close-icon click listener and as the
 * edit-text callback, and it passes itself to each word-check task it starts.
 */
public class RGSelfInstallCreateNetworkNameFragment extends RGSelfInstallBaseFragment
        implements View.OnClickListener, DirtyWordCheckAsyncTask.IDirtyWordCheckCallBack,
        CustomEditTextWithValidation.ICallBackEditText
{
    private String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private OnFragmentInteractionListener mListener;
    private ImageView ivCardClose;
    private DirtyWordCheckAsyncTask postCheckIfDirtyWordAsyncTask;
    private CustomEditTextWithValidation customEditTextWithValidation;

    private CustomProgressBar customProgressBar;

    /**
     * Only IME_ACTION_NEXT is handled. Returning true consumes the action, and any other action
     * returns false so the default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // An empty field gets the length error and the action is consumed, so no check starts.
            if (customEditTextWithValidation.getEditText().length() < 1) {
                customEditTextWithValidation.showCharLengthError();
                return true;
            } else {
                // If an error is already showing, no check starts and the method falls through to
                // return false.
                if (!customEditTextWithValidation.isErrorVisible()) {
                    customEditTextWithValidation.hideSoftKeyboard();
                    // The non-null task acts as a lock, so only one check runs at a time. It is
                    // cleared when the result arrives.
                    if(postCheckIfDirtyWordAsyncTask == null) {
                        postCheckIfDirtyWordAsyncTask = new DirtyWordCheckAsyncTask(this);
                        new ExecutorTask().executeOnExecutor(postCheckIfDirtyWordAsyncTask, customEditTextWithValidation.getEditText());
                        customProgressBar.setVisibility(View.VISIBLE);
                    }
                    // True is returned even when a check is already running, so extra Next presses
                    // are swallowed without starting a second task.
                    return true;
                }
            }

        }
        return false;
    }

    public RGSelfInstallCreateNetworkNameFragment() {
        // Required empty public constructor
    }

    public static RGSelfInstallCreateNetworkNameFragment newInstance() {
        RGSelfInstallCreateNetworkNameFragment fragment = new RGSelfInstallCreateNetworkNameFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rg_self_install_create_network_name, container, false);

        // The spinner starts hidden and is shown only while a word check is in flight.
        customProgressBar = (CustomProgressBar)view.findViewById(R.id.customProgressBar);
        customProgressBar.setVisibility(View.GONE);
        customEditTextWithValidation = (CustomEditTextWithValidation)view.findViewById(R.id.customEditTextWithValidation);
        customEditTextWithValidation.setEditTextListener(this);
        customEditTextWithValidation.setKeyboardIMEType(true);

        ivCardClose = (ImageView) view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        // The card id is built into the event name, so each card logs its own view event every
        // time this view is created.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+getRGInstallCardId()+"_LetsNameYourNetwork_View",
                "", "", getAuditTagType());

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time makes a host that lacks the listener crash at once rather than
        // later at the first callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackStackResume()
    {
        super.onBackStackResume();
        // This step shows no back or help button and uses a dark status bar, and it is identified
        // by its own fragment tag.
        BarSettings barSettings =new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_NAME").build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {

        // The close icon is the only click source registered here.
        if(v.getId() == R.id.ivCardClose) {
            handleInstallFlowExit(true);
        }
    }

    @Override
    public void onPostExecuteDirtyWordCheckTask(String ssid, String status)
    {
        // The lock and the spinner are released for every result, so Next starts a new check. A
        // result that arrives while the fragment is not visible is otherwise dropped.
        postCheckIfDirtyWordAsyncTask = null;
        customProgressBar.setVisibility(View.GONE);
        if(isVisible()) {
            // The status comparisons ignore case, and a null status matches none of them, so it
            // gets the generic error. For example, "FALSE" with no visible error opens the
            // password step with ssid, but "false" while an error shows also falls to the generic
            // error.
            if ("false".equalsIgnoreCase(status) && !customEditTextWithValidation.isErrorVisible()) {
                //codes below will open create password screen.
                navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_PASSWORD", ssid);
            } else if ("dirty".equalsIgnoreCase(status)) {
                customEditTextWithValidation.showBadWordError();
            } else if ("char".equalsIgnoreCase(status)) {
                customEditTextWithValidation.showBadCharError();
            } else {
                customEditTextWithValidation.showGenericError();
            }
        }
    }

    /**
     * These ICallBackEditText callbacks do nothing here. The error state is read through
     * isErrorVisible only when Next is pressed and when a result arrives.
     */
    @Override
    public void onEditTextChange(boolean hasFocus)
    {

    }

    @Override
    public void onFocusChange(boolean hasFocus) { }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError validationError) { }

}
