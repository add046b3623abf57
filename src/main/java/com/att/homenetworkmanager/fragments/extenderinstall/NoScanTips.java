/*
 * Builds an installation tips step: it inflates the tips layout, underlines a text link that opens
 * a modal proper-placement dialog, and sets the tips image. The image choice reads globalSelection
 * from the parent, so the fragment must be hosted as a child of ExtenderSetup or the cast in
 * onCreateView throws. The dialog is rebuilt on each tap and kept in alertDialog so that its own
 * button can dismiss it.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class NoScanTips extends BaseFragment implements IExtenderStep {

    private View rootView;
    private TextView tvExtenderProperPlacementDialogLink;
    /**
     * Holds the most recently created placement dialog; each call to displayProperPlacementDialog
     * replaces it.
     */
    private AlertDialog alertDialog;

    public static NoScanTips newInstance(Bundle args) {
        NoScanTips fragment = new NoScanTips();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_no_scan_tips);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_no_scan_tips, container, false);

        tvExtenderProperPlacementDialogLink = (TextView) rootView.findViewById(R.id
                .tvExtenderProperPlacementDialogLink);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and adds an
        // underline, so the text reads as a link.
        tvExtenderProperPlacementDialogLink.setPaintFlags(
                tvExtenderProperPlacementDialogLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvExtenderProperPlacementDialogLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayProperPlacementDialog();
            }
        });

        ImageView tipsImage = (ImageView) rootView.findViewById(R.id.tips_image);
        // Every branch, including default, sets the same no_results_tips drawable, so the image is
        // the same whatever globalSelection holds; to vary it, change the drawable in the matching
        // case.
        switch (((ExtenderSetup)getParentFragment()).globalSelection) {
            case 1:
                tipsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_results_tips));
                break;
            case 2:
                tipsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_results_tips));
                break;
            case 3:
                tipsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_results_tips));
                break;
            default:
                tipsImage.setImageDrawable(getResources().getDrawable(R.drawable.no_results_tips));
                break;
        }

        return rootView;
    }

    public void displayProperPlacementDialog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own window; setView below
        // attaches it with zero spacing so the layout fills the dialog.
        View alertView = layoutInflater.inflate(R.layout.dialog_prope_placement, null);
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The layout's positive button only dismisses. setCancelable(false) and
        // setCanceledOnTouchOutside(false) below stop back presses and outside taps from closing
        // the dialog, so this button is the shown way to close it.
        View btnExtenderLEDOnDialogNegative = alertView.findViewById(R.id.btnDialogPositive);
        btnExtenderLEDOnDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(alertView, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
