package com.att.shm.fragments.extendersetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;

/**
 * Placement step between the weak-devices page and the final steps; it shows its layout only.
 */
public class ExtenderPlacementStep2 extends ExtenderBaseFragment {

    public static ExtenderPlacementStep2 newInstance() {
        return new ExtenderPlacementStep2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extender_placement2, container, false);
    }
}
