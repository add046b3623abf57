/*
 * Shows an install step card with a fixed vector image, plus a header and body whose strings
 * depend on flow type and swap status, and a close button that exits the flow. The text is
 * resolved once in onCreateView. The host, kept as an OnFragmentInteractionListener from onAttach
 * to onDetach, receives toolbar settings in onBackStackResume.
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

public class RGSelfInstallStep4Fragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private FrameLayout flVideoViewContainer;
    private ImageView ivRGInstallStep4;
    private ImageView ivCardClose;
    private TextView tvRGInstallStep4Header;
    private TextView tvRGInstallStep4Message;
    private OnFragmentInteractionListener mListener;

    public RGSelfInstallStep4Fragment() {
        // Required empty public constructor
    }

    public static RGSelfInstallStep4Fragment newInstance() {
        return new RGSelfInstallStep4Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rg_self_install_step4, container, false);
        ivRGInstallStep4 = v.findViewById(R.id.ivRGInstallStep4);
        flVideoViewContainer = v.findViewById(R.id.flVideoViewContainer);
        // Binds the base-class video fields from this layout, while the video container itself is
        // hidden below.
        vvInstallStep = v.findViewById(R.id.vvInstallStep4);
        vVideoPlaceHolder = v.findViewById(R.id.vVideoPlaceHolder);
        tvRGInstallStep4Header = v.findViewById(R.id.tvRGInstallStep4Header);
        tvRGInstallStep4Message = v.findViewById(R.id.tvRGInstallStep4Message);
        flVideoViewContainer.setVisibility(View.GONE);
        ivRGInstallStep4.setVisibility(View.VISIBLE);
        ivRGInstallStep4.setImageDrawable(getStep4ImageDrawable());
        // Header and body are resolved here rather than on resume, so they reflect flow type and
        // swap status as they stood when the view was created.
        tvRGInstallStep4Header.setText(getHeader());
        tvRGInstallStep4Message.setText(getBodyMessage());
        ivCardClose = v.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        return v;
    }

    private Drawable getStep4ImageDrawable() {
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttp_step4);
    }

    /**
     * FTTP takes precedence over swap, so a swap whose flow type contains "FTTP" still gets
     * header_3202. Only non-FTTP swaps get header_285, and every other case falls back to
     * header_219.
     */
    private String getHeader() {
        if(getFlowType().contains("FTTP")) {
            return getString(R.string.header_3202);
        } else if(isThisRGSwap()) {
            return getString(R.string.header_285);
        }
        return getString(R.string.header_219);
    }

    /**
     * Uses the same three-way precedence as getHeader, so header and body always come from the
     * same case: message_3203, message_335 or message_312.
     */
    private String getBodyMessage() {
        if(getFlowType().contains("FTTP")) {
            return getString(R.string.message_3203);
        } else if(isThisRGSwap()) {
            return getString(R.string.message_335);
        }
        return getString(R.string.message_312);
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
        // Throws when the host does not implement the listener, so attaching fails at once rather
        // than later in onBackStackResume.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Uses the step-4 tag with no back, no help and a dark status bar. It dereferences
        // mListener, so it is only valid while the fragment is attached.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false)
            .setHasHelp(false)
            .setStatusBarDark(true)
            .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_4")
            .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        // ivCardClose is the only view registered with this listener. Its tap passes false through
        // to the base exit handler.
        if (v.getId() == R.id.ivCardClose) {
                handleInstallFlowExit(false);
        }
    }
}
