/*
 * Extender-placement step that takes its layout and behaviour from NoScanPlace and changes only
 * the title. getName still calls the superclass version, so any work it does still runs, but its
 * returned string is discarded in favour of the Wi-Fi placement title.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.homenetworkmanager.application.App;
import com.att.shm.R;

/**
 * A {@link BaseFragment} subclass.
 */
public class ConnectWiFiFragment extends NoScanPlace{

	public ConnectWiFiFragment(){
	}

	public static ConnectWiFiFragment newInstance(Bundle args){
		ConnectWiFiFragment fragment = new ConnectWiFiFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public String getName() {
		super.getName();
		return App.getAppContext().getString(R.string.extender_frag_place_wifi_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Stores the view in the inherited rootView field as well as returning it.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		return rootView;
	}


}
