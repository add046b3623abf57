package org.evvizo.controller.cling;

import android.content.Context;

import org.evvizo.controller.upnp.IUpnpServiceController;
import org.evvizo.model.upnp.IFactory;

/**
 * Provides implementations for specific service
 * required to implement IFactory.
 * This specific implementation is for Cling, and
 * it just instantiate required components for
 * the Cling backend.
 */
public class Factory implements IFactory {

	/**
	 * Instantiate a Cling Service for applications.
	 * 
	 * @param context
	 *            Application Context
	 * @return
	 * 			  A controller to interact with the Cling service 
	 */
	@Override
	public IUpnpServiceController createUpnpServiceController(
			Context context) {
		// Each call builds a new ServiceController around the given context; this factory keeps no
		// instance to reuse between calls.
		return new ServiceController(context);
	}

}
