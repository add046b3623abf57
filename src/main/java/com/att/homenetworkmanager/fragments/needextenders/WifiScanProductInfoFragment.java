/*
 * Shows the extender recommendation for one ScanResult: a count text, a matching graphic, a
 * purchase button that opens an ordering URL taken from the shared domain config, and a button
 * that goes back to update home dimensions. The result must come through getInstance, which stores
 * it in the arguments bundle; onCreate reads it back, and onCreateView builds the whole screen
 * from its recommendedExtenders value. The host activity must implement
 * OnFragmentInteractionListener, because onAttach throws otherwise and onBackStackResume calls the
 * listener. Audit tags are sent when the purchase button is tapped and each time the fragment
 * stops.
 */
package com.att.homenetworkmanager.fragments.needextenders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.ScanResult;
import com.att.shm.R;

import java.util.Map;

/********************************************************************
 * WifiScanProductInfoFragment
 * Product info for the recommended wifi extenders
 ********************************************************************/
public class WifiScanProductInfoFragment extends BaseFragment {
	
	/**
	 * getInstance writes the ScanResult under this key and onCreate reads it back, so both must
	 * use the same key.
	 */
	private static final String 			EXTRA_SCAN_RESULTS = "scan_results";
	/**
	 * Stays null until onCreate, and onCreateView reads recommendedExtenders from it without a
	 * null check.
	 */
	private ScanResult						result             = null;
	/**
	 * Set only in onAttach from the host context; onBackStackResume uses it without a null check.
	 */
	private OnFragmentInteractionListener	mListener;
	
	/**
	 * The result goes into the arguments bundle rather than a field so that Android keeps it when
	 * it re-creates the fragment.
	 */
	public static WifiScanProductInfoFragment getInstance(ScanResult result) {
        WifiScanProductInfoFragment fragment = new WifiScanProductInfoFragment();
        
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCAN_RESULTS,result);
        fragment.setArguments(bundle);
        
        return fragment;
    }
	
	// ****************************************************************
	// -- [ Life Cycle Methods ] --  
	
	@Override
	public boolean onBackStackResume() {
		// When this screen comes back from the back stack, the host is told which screen is
		// showing and to show the cross icon at top left.
		mListener.onFragmentInteraction( new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false );
		return false;
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Checking at attach time means a host without the interface fails here, not later on a
		// null listener.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}
	// ****************************************************************
	// -- [ Fragment Life Cycles Methods ] --
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be built through getInstance, or getArguments returns null and this
		// line throws.
		result = (ScanResult) getArguments().getSerializable(EXTRA_SCAN_RESULTS);
	}
	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wifi_scan_recommendation_product_info, container, false);
		// -- consume touches so they don't reach the views underneath
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});
		// -- purchase button click event
		Button 	ebayPurchase = (Button) view.findViewById(R.id.wifiRecommendationEPurchaseButton);
        ebayPurchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The audit tag is sent before the URL lookup, so it is recorded even when no URL
				// is configured.
				Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_ESTORE, "", "", "");
				String ebayURL = "";
				// If the config or its ordering map is missing, the URL stays empty and the check
				// below skips the launch.
				if(AppSingleton.getInstance().getDomainConfigPojo()!=null && AppSingleton.getInstance().getDomainConfigPojo().getExtenderOrdering()!=null){
					// The loop scans the entries for the key "url" and takes the first match.
					for(Map.Entry<String, String> entry:AppSingleton.getInstance().getDomainConfigPojo().getExtenderOrdering().entrySet()){
						if(entry.getKey().equals("url")){
							ebayURL = entry.getValue();
							break;
						}
					}
				}
				// With no configured URL, a tap does nothing more than send the audit tag.
				if (!ebayURL.isEmpty()) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ebayURL));
					startActivity(intent);
				}
			}
		});
		// -- update home dimension button
		View.OnClickListener buttonListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both flags are set in the shared singleton before the back press, so they are
				// already in place while the back navigation runs.
				AppSingleton.getInstance().setAllowBackStackResume( true );
				AppSingleton.getInstance().setRetainHomeDimensionState( true );
				WifiScanProductInfoFragment.this.getActivity().onBackPressed();
			}
		}; 
		View dimensionButton = view.findViewById(R.id.wifi_update_dimension);
		dimensionButton.setOnClickListener(buttonListener);
		// -- display recommended extender count
		ImageView graphicView = (ImageView) view.findViewById(R.id.wifi_recommendation_graphics);
		TextView  text        = (TextView) view.findViewById(R.id.wifi_recommendation_count);
		TextView  description = (TextView) view.findViewById(R.id.wifiExtenderPurchaseDescriptionFooterTextView);
		// For example, 1 uses the fixed singular string, while 2 fills the plural format with
		// convertNumberToWords(2).
		if( result.recommendedExtenders == 1 ) {
			text.setText(R.string.wifi_extender_recommendation_count_one);
			description.setText(getResources().getString(R.string.wifi_extender_purchase_info_multiple));
		} else {
			text.setText( String.format(getString(R.string.wifi_extender_recommendation_count_multiple), Utility.getInstance().convertNumberToWords(result.recommendedExtenders) ) );
			description.setText(getResources().getString(R.string.wifi_extender_purchase_info_multiple));
		}
		// Counts 1 to 3 each have their own graphic; any other value, such as 0 or 5, falls to the
		// default and shows the count-3 graphic.
		switch (result.recommendedExtenders) {
			case 1  : graphicView.setImageResource(R.drawable.extender_recommendation_count_1); break;
			case 2  : graphicView.setImageResource(R.drawable.extender_recommendation_count_2); break;
			case 3  : graphicView.setImageResource(R.drawable.extender_recommendation_count_3); break;
			default :
				graphicView.setImageResource(R.drawable.extender_recommendation_count_3);
		}
		return view;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// onStop also runs when the app goes to the background, so this close tag is not sent only
		// when the user leaves the screen.
		Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_CLOSE, "", "", "");
	}
}// -- end of WifiScanProductInfoFragment class.
