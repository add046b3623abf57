/*
 * Shows the details for one For You card and picks the layout from the card id passed to
 * newInstance: "EWCS_ORDER" gets the offer details layout, and any other id gets the order-more
 * layout. onCreate reads the id and hides the activity toolbar before onCreateView inflates the
 * chosen layout. The header's back arrow and the accessibility helper are wired from there.
 */
package com.att.shm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.HeaderComponent;

import java.util.Collections;

public class ExtendedWifiServiceDetailsFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    private String cardId;

    public ExtendedWifiServiceDetailsFragment() {}

    public static ExtendedWifiServiceDetailsFragment newInstance(String cardId) {
        ExtendedWifiServiceDetailsFragment fragment = new ExtendedWifiServiceDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Compared ignoring case; a null id also falls to the order-more layout.
        if("EWCS_ORDER".equalsIgnoreCase(cardId)){
            view = inflater.inflate(R.layout.fragment_wbb_ewcs_offer_details, container, false);
        }else{
            view = inflater.inflate(R.layout.fragment_4971_order_more, container, false);
        }
        // Both layouts must contain a HeaderComponent with id rlTopView, or the lookups below
        // fail.
        HeaderComponent headerComponent = view.findViewById(R.id.rlTopView);
        headerComponent.getLeftBackCarrot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.activity.onBackPressed();
            }
        });
        // Passes the header title to the shared accessibility helper with the value 200.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(headerComponent.getTitle()), null, 200);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar may be absent from the activity, hence the null check.
        View v = App.activity.findViewById(R.id.activity_toolbar);
        if (v != null)
            v.setVisibility(View.GONE);
        // Arguments are required; without them the fragment throws instead of showing an undefined
        // card.
        if(getArguments() != null)
            cardId = getArguments().getString(ARG_PARAM1);
        else
            throw new RuntimeException("must pass foryou card id");
    }

    @Override
    public void onBackStackResume() {}

}
