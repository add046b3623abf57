/*
 * Third self-install step for the gateway: it shows a static step image with a header and a body
 * message in place of a video, and it offers a close button that leaves the install flow.
 * onCreateView binds the views and fills them from three private helpers, each of which branches
 * on the flow type from the base class (FTTP, FTTN or neither) and, for the header, on the swap
 * flag. The host activity is kept as the listener between onAttach and onDetach and receives the
 * bar settings in onBackStackResume.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * Class that creates a Fragment for the Self Install Step 3 of power up of the RG.
 */
public class RGSelfInstallStep3Fragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    //region Members
    private OnFragmentInteractionListener mListener;
    private ImageView ivRGInstallStep3;
    private FrameLayout flVideoViewContainer;
    private TextView tvRGInstallStep3Header;
    private TextView tvRGInstallStep3Message;
    private ImageView ivCardClose;
    //endregion


    //region Constructors
    /**
     * Mandatory empty constructor to save and restore instance.
     */
    public RGSelfInstallStep3Fragment() {
    }


    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment
     */
    public static RGSelfInstallStep3Fragment newInstance() {
        return new RGSelfInstallStep3Fragment();
    }
    //endregion


    //region Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_rg_self_install_step3, container, false);
        ivRGInstallStep3 = fragmentView.findViewById(R.id.ivRGInstallStep3);
        flVideoViewContainer = fragmentView.findViewById(R.id.flVideoViewContainer);
        // The inherited video fields are still bound even though the video container is hidden
        // below.
        vvInstallStep = fragmentView.findViewById(R.id.vvInstallStep3);
        vVideoPlaceHolder = fragmentView.findViewById(R.id.vVideoPlaceHolder);
        tvRGInstallStep3Header = fragmentView.findViewById(R.id.tvRGInstallStep3Header);
        tvRGInstallStep3Message = fragmentView.findViewById(R.id.tvRGInstallStep3Message);
        // This step hides the video container and shows the static image instead, the reverse of
        // step 2.
        flVideoViewContainer.setVisibility(View.GONE);
        ivRGInstallStep3.setVisibility(View.VISIBLE);
        ivRGInstallStep3.setImageDrawable(getStep3Drawable());
        tvRGInstallStep3Header.setText(getHeader());
        tvRGInstallStep3Message.setText(getBodyMessage());
        ivCardClose = fragmentView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        // The close button is shown and wired here; its click is the only one handled in onClick.
        ivCardClose.setVisibility(View.VISIBLE);
        return fragmentView;
    }

    /**
     * Flow types containing FTTP get the FTTP image; every other flow, FTTN or not, gets the FTTN
     * image.
     */
    private Drawable getStep3Drawable() {
        if (getFlowType().contains("FTTP"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttp_step3);
        else
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttn_step3);
    }

    /**
     * The flow type is checked before the swap flag, so a swap on an FTTP or FTTN flow still gets
     * that flow's header; only a flow matching neither uses the swap and new-install headers.
     */
    private String getHeader() {
        if (getFlowType().contains("FTTP"))
            return getString(R.string.header_3200);
        else if(getFlowType().contains("FTTN"))
            return getString(R.string.header_3177);
        else if(isThisRGSwap())
            return getString(R.string.header_269);
        else
            return getString(R.string.header_218);
    }

    /**
     * Unlike getHeader, the body text has no swap variant; any flow that is neither FTTP nor FTTN
     * gets message_214.
     */
    private String getBodyMessage() {
        if (getFlowType().contains("FTTP"))
            return getString(R.string.message_3201);
        else if(getFlowType().contains("FTTN"))
            return getString(R.string.message_3178);
        else
            return getString(R.string.message_214);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws at once.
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
    //endregion


    //region Other overridden Methods
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_3")
                .build();
        // This needs the listener set in onAttach and cleared in onDetach, so it must only run
        // while the fragment is attached.
        mListener.onFragmentInteraction(barSettings);
    }


    @Override
    public void onClick(View view) {
       if(view.getId() == R.id.ivCardClose){
           // The false flag is passed unchanged to the base class's exit handling.
           handleInstallFlowExit(false);
       }
    }
    //endregion
}
