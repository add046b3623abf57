/*
 * Shows a bottom sheet listing extender counts one to three. It reuses the pause duration layout
 * and hides its cancel control. The selected and recommended counts come from the arguments and
 * flag the matching rows. The rows go to ExtenderRecommendationChangeListAdapter together with the
 * target fragment as listener. A target that does not implement ICallBackExtenderNumberSelected
 * gets no adapter, so the list stays empty. The title text is set once the view exists, with an
 * extra accessibility step when accessibility is on.
 */
package com.att.shm.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.ExtenderSelectionInfo;
import com.att.shm.R;
import com.att.shm.adapters.ExtenderRecommendationChangeListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;

public class ExtenderRecommendationBottomDialogFragment extends BottomSheetDialogFragment {
    private ArrayList<ExtenderSelectionInfo> extenderSelectionInfos;
    private TextView tvTitle;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both counts default to 1 when the arguments lack either key.
     */
    private int selected = 1;
    private int recommended = 1;

    public ExtenderRecommendationBottomDialogFragment() {
    }

    /**
     * param1 is the selected count and param2 the recommended one. Each must be 1 to 3 to flag a
     * row.
     */
    public static ExtenderRecommendationBottomDialogFragment newInstance(int param1, int param2) {
        ExtenderRecommendationBottomDialogFragment fragment = new ExtenderRecommendationBottomDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved state means the framework is recreating the sheet, so it is dismissed
        // instead of restored.
        if (null != savedInstanceState) {
            this.dismissAllowingStateLoss();
        }

        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
        // Both counts are read only when both keys exist. Any exception while reading dismisses
        // the sheet.
        if (getArguments() != null && getArguments().containsKey(ARG_PARAM1) && getArguments().containsKey(ARG_PARAM2)) {
            try {
                selected = getArguments().getInt(ARG_PARAM1);
                recommended = getArguments().getInt(ARG_PARAM2);
            }catch (Exception e){
                this.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The title text is the same in both branches. With accessibility on, the title is also
        // passed to setAccessibility with a 450 ms value.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            tvTitle.setText(getString(R.string.header_4134));
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvTitle), null, 450L);
        } else {
            tvTitle.setText(getString(R.string.header_4134));
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottomsheet_pause_duration_change, container, false);
        RecyclerView rvPauseDuration = view.findViewById(R.id.rvPauseDuration);
        view.findViewById(R.id.pauseDurationCancel).setVisibility(View.GONE);
        // tvTitle is assigned here because onViewCreated, which runs afterwards, needs it.
        tvTitle = view.findViewById(R.id.tvTitle);

        // The caller must set a target fragment that takes the choice. Any other target leaves the
        // list without an adapter.
        if (getTargetFragment() instanceof ICallBackExtenderNumberSelected) {
            final ICallBackExtenderNumberSelected iCallBackTimerSelected = (ICallBackExtenderNumberSelected) getTargetFragment();

            final ExtenderRecommendationChangeListAdapter adapter = new ExtenderRecommendationChangeListAdapter(App.getAppContext(), getExtenderSelectionInfos(selected, recommended), iCallBackTimerSelected);
            rvPauseDuration.setLayoutManager(new GridLayoutManager(App.getAppContext(), 1));
            rvPauseDuration.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            rvPauseDuration.setItemAnimator(new DefaultItemAnimator());
            rvPauseDuration.setAdapter(adapter);
        }
        return view;
    }

    private ArrayList<ExtenderSelectionInfo> getExtenderSelectionInfos(int selected, int recommended) {
        extenderSelectionInfos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each label is the count followed by an option string minus its first character:
            // option_4129 for 1, option_4128 for 2 and 3. A row is flagged when its count equals
            // the selected or recommended value, so selected 2 and recommended 3 flag the second
            // row as selected and the third as recommended.
            extenderSelectionInfos.add(new ExtenderSelectionInfo(i + (i == 1 ? (getContext().getString(R.string.option_4129).substring(1)) : getContext().getString(R.string.option_4128).substring(1)), i, i == selected, i == recommended));
        }
        return extenderSelectionInfos;
    }

    //Callback interface to send data back to calling fragment.
    public interface ICallBackExtenderNumberSelected {
        void onExtenderNumberSelected(Integer extenderNumber);
        void onExtenderNumberCanceled();
    }

}
