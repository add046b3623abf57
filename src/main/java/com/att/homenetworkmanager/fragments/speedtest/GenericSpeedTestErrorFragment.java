/*
 * Shows one of several speed-test error messages, chosen by a condition string, and may hand the
 * user back to the assistant flow. newInstance packs the condition and a toolbar title into the
 * arguments bundle, and onCreate reads them back. onCreateView inflates the layout and finds the
 * two text views, and onActivityCreated then fills them, so the views exist before any text is
 * set. The host activity must implement OnFragmentInteractionListener, which onBackStackResume
 * uses to restore the toolbar title with a cross icon.
 */
package com.att.homenetworkmanager.fragments.speedtest;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.dialogs.ReturnToAssistantDialog;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

public class GenericSpeedTestErrorFragment extends BaseFragment {

    /**
     * Bundle keys for the two arguments. Only this class writes and reads them, so all that
     * matters is that they differ.
     */
    private static final String ARG_ERROR_CONDITION = "param1";
    private static final String ARG_TOOLBAR_HEADER_TITLE = "param2";

    /**
     * Null when the fragment was built without arguments. In that case onActivityCreated sets no
     * text and shows no dialog.
     */
    private String mErrorCondition;
    private OnFragmentInteractionListener mListener;
    private TextView tvTittle;
    private TextView tvBody;
    /**
     * Passed as the Uri path to the listener on back-stack resume. It is null if the arguments
     * lack it.
     */
    private String mToolbarHeaderTitle;
    private View rootView;

    /**
     * Values put in the arguments bundle survive when the framework re-creates the fragment, which
     * constructor parameters would not.
     */
    public static GenericSpeedTestErrorFragment newInstance(String errorCondition,
                                                            String toolbarHeaderTitle) {
        GenericSpeedTestErrorFragment fragment = new GenericSpeedTestErrorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ERROR_CONDITION, errorCondition);
        args.putString(ARG_TOOLBAR_HEADER_TITLE, toolbarHeaderTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mErrorCondition = getArguments().getString(ARG_ERROR_CONDITION);
            mToolbarHeaderTitle = getArguments().getString(ARG_TOOLBAR_HEADER_TITLE);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_generic_error, container, false);
        tvTittle = (TextView) rootView.findViewById(R.id.tvTittle);
        tvBody = (TextView) rootView.findViewById(R.id.tvBody);

        //Need this to prevent touches on views behind fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Claiming the initial down event makes the root view the target for the rest of
                // that gesture as well.
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both onCreate and onCreateView have run by now, so the condition is known and the text
        // views are found.
        if (mErrorCondition != null) {
            // The four SPEED_TEST_* cases share the generic not-available header, and the two
            // DEVICE_* cases share the device header. Both timeout cases reuse the same
            // speed_test_timed_out body. A string matching no case leaves both views with the
            // layout's own text.
            switch (mErrorCondition) {
                case "SPEED_TEST_IN_PROGRESS":
                    tvTittle.setText(R.string.speed_test_not_available_header);
                    tvBody.setText(R.string.speed_test_not_available_already_in_progress);
                    break;
                case "SPEED_TEST_MAXED_OUT":
                    tvTittle.setText(R.string.speed_test_not_available_header);
                    tvBody.setText(R.string.speed_test_not_available_already_maxed_out);
                    break;
                case "SPEED_TEST_SERVER_LOAD":
                    tvTittle.setText(R.string.speed_test_not_available_header);
                    tvBody.setText(R.string.speed_test_not_available_already_server_load);
                    break;
                case "SPEED_TEST_TIMED_OUT":
                    tvTittle.setText(R.string.speed_test_not_available_header);
                    tvBody.setText(R.string.speed_test_timed_out);
                    break;
                case "DEVICE_SPEED_TEST_NOT_AVAILABLE":
                    tvTittle.setText(R.string.device_speed_test_not_available_header);
                    tvBody.setText(R.string.device_speed_test_not_available_body);
                    break;
                case "DEVICE_SPEED_TEST_TIMED_OUT":
                    tvTittle.setText(R.string.device_speed_test_not_available_header);
                    tvBody.setText(R.string.speed_test_timed_out);
                    break;
            }
            // This runs for every non-null condition, whether it matched a case or not.
            // The older helper's return-to-assistant check, on the current session: the
            // assistant's enabled flag stands where the older session had isShowAssistant.
            AuthResponseInfo authInfo = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo();
            // All three checks must pass: the pending return flag in AppSingleton, a non-null
            // assistant on the auth info, and that assistant being enabled.
            if (AppSingleton.getInstance().shouldReturnToAssistant() && authInfo.getAssistant() != null
                    && authInfo.getAssistant().isEnabled()) {
                // The flag is cleared before the dialog opens, so a later error screen, or this
                // one re-created, won't show the dialog again until the flag is set anew.
                AppSingleton.getInstance().setShouldReturnToAssistant(false);
                // Stores the "failed" outcome, and the dialog is given the same result string.
                AppSingleton.getInstance().setAssistantFlowResult("failed");
                new ReturnToAssistantDialog(getContext(), "failed").showReturnToAssistantDialog();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here lets every later use of mListener assume the host implements the
        // interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Dropping the reference stops the fragment from holding a detached activity.
        mListener = null;
    }

    @Override
    public boolean onBackStackResume() {
        // Rebuilds the toolbar when this fragment returns to the top of the back stack: the stored
        // title as the path, a cross icon, and true. Returning true reports the event as handled.
        mListener.onFragmentInteraction(new Uri.Builder().path(mToolbarHeaderTitle).build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross,
                true);
        return true;
    }
}
