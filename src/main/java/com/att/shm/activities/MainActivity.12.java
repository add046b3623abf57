package com.att.shm.activities;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.app.NotificationManagerCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.ForYouCardConfigInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.InternetDataUsageAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.bottomsheets.InternetBackupFaqBottomSheet;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRRValidation;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
		NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount, IRefreshScreen,
		OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
		IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener,
		GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute,
		OnDeviceSecurityScanListener, OnActivateSecurityListener,
		PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback,
		SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

	// FIELDS

	// logging field
	private String TAG;

	private boolean isWelcomeCardPresent = false;
	/**
	 * Only meaningful while isWelcomeCardPresent is true.
	 */
	private int welcomeCardIndex;
	/**
	 * Changed by the fetch loop and by the Picasso callbacks.
	 */
	private volatile int numberOfPreFetchImages = 0;
	private Handler notificationHandler;
	private boolean notificationHandlerRunning = false;
	/**
	 * Stays null until a SHORTCUT card is seen; it is only ever set to true.
	 */
	private Boolean isForYouShortCardExist;

	private RelativeLayout rlRootView, barExtension;
	private View toolDetails;
	private LottieAnimationView lavLoginAnimation;
	private Handler thirdPartyCTN;
	private String mSerial;

	/**
	 * Entries look like "<ban>_<codes joined by &>", and the first entry whose ban matches the
	 * current one decides: it returns false only when that entry lists PNC3 and system
	 * notifications are on. No match, or no rgInfo, returns true.
	 */
	private boolean isSecurityNotificationDisabled() {
		final Set<String> disabledList = Utility.Companion.getInstance()
				.readPreferencesArray("push_notifications_ban_list", App.getAppContext());
		// The "value" entry is not a ban entry and is dropped before parsing.
		disabledList.remove("value");

		if ( rgInfo() != null )
			for(String pref : disabledList){
				String[] strParts = pref.split("_");
				if (strParts[0].equals(rgInfo().getBan()) &&
						NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled() &&
						strParts.length >= 2){
					return !Arrays.asList(strParts[1].split("&")).contains("PNC3");
				}
			}

		return true;
	}

	private void scheduleNotificationsRefresh() {

		// The flag blocks a second schedule only while the first 30-second wait is pending,
		// because every run clears it again.
		if ( notificationHandlerRunning ) return;
		else notificationHandlerRunning = true;

		notificationHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				boolean securityNotificationDisabled = isSecurityNotificationDisabled();

				// While the previous notifications task is still running, nothing is reposted, so
				// polling stops until the next schedule call.
				if (securityNotificationDisabled && (AppSingleton.getInstance().notificationsListAsyncTask == null || AppSingleton.getInstance().notificationsListAsyncTask.isFinished())) {
					fetchNotifications();
					notificationHandler.postDelayed(this, 30_000);
				} else if (!securityNotificationDisabled) {
					// Once security notifications count as enabled, every pending post on this
					// handler is dropped, not only this poller.
					notificationHandler.removeCallbacksAndMessages(null);
				}

				notificationHandlerRunning = false;
			}
		}, 30_000);
	}

	private void fetchNotifications() {
		// The task is kept in AppSingleton so the poller can skip a fetch while this one is
		// unfinished.
		AppSingleton.getInstance().notificationsListAsyncTask = new GetNotificationsListAsyncTask(this);
		new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().notificationsListAsyncTask);
	}

	@Override
	public void onAppRefreshFlopAPIPreExecute() {
		try {
			// Audit calls are wrapped so a failure in telemetry never stops the refresh.
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "flop_preExecute", "", "", "");
		} catch (Exception ignored) {

		}


		if (barExtension != null) {
			// -1 marks the bar height as not yet known; the image callbacks replace it with the
			// measured height once all prefetches are done.
			barExtension.setTag(-1);
		}
	}

	@Override
	public void onAppRefreshFlopAPIPostExecute(final ForYouCardsAPIPojo forYouCardsAPIPojo) {
		Timber.tag(this.getClass().getSimpleName()).d("GetForYouCardsAsyncTask() on onPostExecute.");


		if ((forYouCardsAPIPojo != null) && (forYouCardsAPIPojo.getForYouCardInfoArrayList() != null) && (forYouCardsAPIPojo.getForYouCardInfoArrayList().size() > 0)) {

			for (int i = 0; i < forYouCardsAPIPojo.getForYouCardInfoArrayList().size(); i++) {
				// Install and swap cards carry the shipment delivery info.

				if ("320_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_1_ETHERNET_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_4_ETHERNET_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_2_ETHERNET_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_5_ETHERNET_SWAP".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_6_ETHERNET_SWAP".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_8_ETHERNET_SWAP".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"210_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"CGW450_WBB_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"530_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"210_NEW_BOX_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"320_NEW_BOX_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId()) ||
						"5268AC_INSTALL".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId())) {
					ForYouCardConfigInfo config = forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getConfig();
					if (config != null && config.getExtras() != null) {
						AppSingleton.getInstance().setShipmentDeliveryInfo(config.getExtras());
					}
				}

				if ("WELCOME".equalsIgnoreCase(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId())) {
					isWelcomeCardPresent = true;
					welcomeCardIndex = i;
				}


				// This reads AppSingleton's card list, not the parameter, at the same index, so
				// both lists must hold at least i + 1 cards.
				if ("SHORTCUT".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
					isForYouShortCardExist = true;
					ArrayList<String> shortcutArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig().getExtras().getCustomList();
					ArrayList<String> defaultShortcutArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig().getExtras().getDefaultList();
					if (shortcutArrayList != null && !shortcutArrayList.isEmpty()) {
						updateDynamicShortcut(shortcutArrayList);
					}else if(defaultShortcutArrayList != null && !defaultShortcutArrayList.isEmpty()) {
						updateDynamicShortcut(defaultShortcutArrayList);
					}
				}
				if (!StringUtils.isEmpty(forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getImageUrl())) {
					// Every card with an image adds one here and its callback takes one away, so
					// the count reaches zero only after the last fetch finishes.
					numberOfPreFetchImages++;

					try {
						Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "picasso_fetch_image", "", "picasso_image_count" + numberOfPreFetchImages, "picasso_card_id_" + forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getCardId());
					} catch (Exception ignored) {
					}

					// The version is added as a query so a changed card image gets a new cache
					// key, e.g. card.png with version 3 becomes card.png?version=3.
					String imageUrlWithVersion = forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getImageUrl() + "?version=" + forYouCardsAPIPojo.getForYouCardInfoArrayList().get(i).getVersion();

					Picasso.get().load(imageUrlWithVersion).fetch(new Callback() {
						@Override
						public void onSuccess() {

							try {
								Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "picasso_fetch_image_success", "", "picasso_image_count" + numberOfPreFetchImages, "");
							} catch (Exception ignored) {
							}

							numberOfPreFetchImages--;
							Timber.tag("Picasso").d("success");
							if (numberOfPreFetchImages == 0) {
								if(getCurrentFragment() != null && getCurrentFragment() instanceof ForYouFragment) {
									getCurrentFragment().onResume();
									barExtension.setTag(barExtension.getHeight());
								}else if(getCurrentFragment() == null){
									// On success the splash collapses only when no fragment is
									// shown; the error path below collapses for any fragment that
									// is not ForYouFragment.
									collapseSplashScreen(barExtension, pushNavigateFromForYou());
								}
								Timber.tag("Picasso").d("success - collapseSplashScreen");
							}
						}

						@Override
						public void onError(Exception e) {

							try {
								Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "picasso_fetch_image_failed", "", "picasso_image_count" + numberOfPreFetchImages, "");
							} catch (Exception ignored) {
							}

							numberOfPreFetchImages--;
							Timber.tag("Picasso").d("error");
							if (numberOfPreFetchImages == 0) {
								if (getCurrentFragment() instanceof ForYouFragment) {
									getCurrentFragment().onResume();
									barExtension.setTag(barExtension.getHeight());
								} else {
									collapseSplashScreen(barExtension, pushNavigateFromForYou());
								}
								Timber.tag("Picasso").d("error - collapseSplashScreen");
							}
						}
					});

				}
			}
			if(!Utility.Companion.getInstance().checkOutage() &&
					(
							AppSingleton.getInstance().getLastAppRefreshStatusCall() == null ||
							!"OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())))
			{
				if((AppSingleton.getInstance().getNetworkService() != null &&
						AppSingleton.getInstance().getNetworkService().getCTN() != null) &&
						"hybrid_last".equalsIgnoreCase(
								Utility.Companion.getInstance().readPreferences(
										AppSingleton.getInstance().getNetworkService().getCTN(),
										MainActivity.this))){
					// A CTN already marked hybrid_last starts the counter at 1, which leaves room
					// for two more EAP attempts in the other branch.
					AppSingleton.getInstance().thirdPartyEapFailed = 1;
					try {
						Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch_eap_failed", "", "", "");
					} catch (Exception ignored) {
					}
				}

			}
			else{
				if((AppSingleton.getInstance().getNetworkService() != null &&
						AppSingleton.getInstance().getNetworkService().getCTN() != null) )
					Utility.Companion.getInstance().
							writePreferences(
									AppSingleton.getInstance().getNetworkService().getCTN(),
									"hybrid_last",
									App.getAppContext());

				thirdPartyCTN.post(new Runnable() {
					@Override
					public void run() {

						// Pending posts are cleared first so a repeated post runs as one chain.
						thirdPartyCTN.removeCallbacksAndMessages(null);
						// The counter lives in AppSingleton and is not reset here. From 0 this
						// makes up to three attempts, waiting 10 s, 20 s, then 30 s, after which
						// the chain stops.
						if(AppSingleton.getInstance().thirdPartyEapFailed < 3) {
							AppSingleton.getInstance().thirdPartyEapFailed++;
							try {
								haloCThirdPartyEAP();
							} catch (Exception ignored) {
							}
							thirdPartyCTN.postDelayed(this, 10_000L * AppSingleton.getInstance().thirdPartyEapFailed);
						}

					}
				});
			}
		} else {
			// With no cards no image callback will ever collapse the splash, so it is collapsed
			// here.
			collapseSplashScreen(barExtension, pushNavigateFromForYou());
		}
		// Fetch the internet data usage in the background.
		new ExecutorTask().executeOnExecutor(new InternetDataUsageAsyncTask());
		if ((forYouCardsAPIPojo != null)
				&& (forYouCardsAPIPojo.getWifiHardwareInfo() != null)
				&& (forYouCardsAPIPojo.getWifiHardwareInfo().getRestartingExtenders())) {
			pollExtenders();
		}

		// The security failure check runs one second after the cards are handled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				checkAndShowBasicSecurityFailureMessage();

			}
		}, 1000);
		//if the rg hybrid mode is on in the app then display toast if we don't have permissions
		if (App.getHybrid().isServiceEnabled() &&
				"hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance()
						.readPreferences("hybrid" + mSerial, this)) &&
				(!Utility.Companion.getInstance().hasHybridPermission(this))) {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_error_permissions" + "_View".toLowerCase(), "", "", "");

			SnackBarInfo snackBarInfo = new SnackBarInfo.Builder()
					.setIconResId(R.drawable.vector_circle_exclamation_lghtred)
					.setDeviceName(getString(R.string.header_6590))
					.setAnimation(null)
					.setView(findViewById(R.id.rlRootView))
					.setDelayTime(-2)
					.setOnCtaClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_toast_error_FAQ_tap", "", "", "");
							InternetBackupFaqBottomSheet.newInstance().show(getSupportFragmentManager(), "");
							// requireNonNull throws when no snackbar is current, and the catch
							// keeps the FAQ tap from crashing.
							try{
								Objects.requireNonNull(CustomSnackBarSingleton.getInstance().getCurrent()).dismiss();
							}catch (NullPointerException ex){

							}
						}
					}).setCtaText(getString(R.string.cta_900)).build();
			CustomSnackBarSingleton.getInstance().showSnackBar(snackBarInfo);
		}
	}

	private void callCloseInAndCloseOutAnimation() {
		try {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_in_close_out_animation", "", "", "");
		} catch (Exception ignored) {
		}
		try {
			Handler handlerLoadingProgressAnimation = new Handler();
			// The marker segment starts 100 ms later. Without an animation view the UI animates
			// and the splash collapses right away.
			handlerLoadingProgressAnimation.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Play from the "close_in" marker to the "close_out" marker.
					if (lavLoginAnimation != null) {
						lavLoginAnimation.pauseAnimation();
						lavLoginAnimation.setAnimation("progress_bar_with_markers.json");
						// The segment runs from the close_in marker to the close_out marker, with
						// the end frame included.
						lavLoginAnimation.setMinAndMaxFrame("close_in", "close_out", true);
						lavLoginAnimation.playAnimation();
						startCloseInCloseOutListener();
					} else {
						animateForYouUIAndCollapseSplashScreen();
					}
				}
			}, 100);
		} catch (Exception e) {
			try {
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_in_close_out_animation_exception", "", "", "");
			} catch (Exception ignored) {
			}
			Timber.tag(TAG).e("Exception during app loading progress animation : " + e.getMessage());
			animateForYouUIAndCollapseSplashScreen();
		}
	}

	private void startCloseInCloseOutListener() {
		try {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener", "", "", "");
		} catch (Exception ignored) {
		}
		try {
			if (lavLoginAnimation != null) {
				lavLoginAnimation.addAnimatorListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

						try {
							Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener_ended", "", "", "");
						} catch (Exception ignored) {
						}

						if (lavLoginAnimation != null) {
							lavLoginAnimation.setVisibility(View.GONE);
						}
						if (toolDetails != null) {
							toolDetails.setVisibility(View.VISIBLE);
						}

						animateForYouUIAndCollapseSplashScreen();
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						try {
							Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener_cancelled", "", "", "");
						} catch (Exception ignored) {
						}
						animateForYouUIAndCollapseSplashScreen();
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});
			}
		} catch (Exception e) {
			Timber.tag(TAG).e("Exception during app loading progress animation : " + e.getMessage());
			try {
				Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "close_out_animation_listener_exception", "", "", "");
			} catch (Exception ignored) {
			}
			animateForYouUIAndCollapseSplashScreen();
		}
	}

	/**
	 * The animations start before the splash collapses so both run together.
	 */
	private void animateForYouUIAndCollapseSplashScreen() {
		try {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_animation_collapse_screen", "", "", "");
		} catch (Exception ignored) {
		}
		applyAnimationToMyWifiAndMessageCenter();
		applyAnimationToGreeting();
		collapseSplashScreen(barExtension, pushNavigateFromForYou());
	}
}
