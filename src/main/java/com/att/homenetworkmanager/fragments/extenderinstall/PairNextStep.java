/*
 * Shows the step that offers to pair another extender, filling one formatted sentence from how
 * many extenders the parent ExtenderSetup counts. The count is noOfExtendersPaired plus
 * installedExtenders, and it selects both the "has/have" phrase and the ordinal of the next
 * extender. The fragment must be a child of ExtenderSetup because the cast is unchecked.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class PairNextStep extends BaseFragment implements IExtenderStep {

    private View rootView;
    private TextView tvPairNextExtender;

    public static PairNextStep newInstance(Bundle args) {
        PairNextStep fragment = new PairNextStep();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_pair_next_extender_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_ten, container, false);

        tvPairNextExtender = (TextView) rootView.findViewById(R.id.tvPairNextExtender);

        // A sum of 1 gives the "one extender has" phrase with "second", 2 gives "two" with
        // "third", and 3 gives "three" with "fourth". A sum of 0, or of 4 or more, falls to the
        // generic "your extender has" with "another". For example, 1 paired plus 1 installed is 2,
        // so the text names the third extender.
        if( (((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) == 1) {
            // extender_frag_paired takes two format arguments in order: the count phrase, then the
            // ordinal.
            tvPairNextExtender.setText(String.format(getString(R.string.extender_frag_paired), getString(R.string.extender_frag_pair_next_extender_one_extender_has), getString(R.string.extender_frag_pair_next_extender_second)));
        } else if ( (((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) == 2) {
            tvPairNextExtender.setText(String.format(getString(R.string.extender_frag_paired), getString(R.string.extender_frag_pair_next_extender_two_extender_have), getString(R.string.extender_frag_pair_next_extender_third)));
        } else if ( (((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) == 3) {
            tvPairNextExtender.setText(String.format(getString(R.string.extender_frag_paired), getString(R.string.extender_frag_pair_next_extender_three_extender_have), getString(R.string.extender_frag_pair_next_extender_fourth)));
        } else {
            tvPairNextExtender.setText(String.format(getString(R.string.extender_frag_paired), getString(R.string.extender_frag_pair_next_extender_your_extender_has), getString(R.string.extender_frag_pair_next_extender_another)));
        }

        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
