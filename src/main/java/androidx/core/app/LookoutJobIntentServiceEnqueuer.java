/*
 * Injectable helper that enqueues intents onto a JobIntentService through the injected Context, so
 * callers supply only the service class and the intent.
 */
package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import javax.inject.Inject;

public class LookoutJobIntentServiceEnqueuer {

	public final Logger logger = LoggerFactory.getLogger(getClass());

	public final Context context;

	@Inject
	public LookoutJobIntentServiceEnqueuer(Context context) {
		this.context = context;
	}

	/**
	 * Two services with equal simple names would share one job id.
	 */
	public void enqueueWork(Class<?> serviceClass, Intent work) {
		// The job id is derived from the service's simple class name.
		JobIntentService.enqueueWork(context, serviceClass, serviceClass.getSimpleName().hashCode(), work);
	}

}
