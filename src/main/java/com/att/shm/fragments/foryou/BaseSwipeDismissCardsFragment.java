/*
 * Runs a full-screen card that can be shown as a preview or expanded, dismissed by a downward
 * fling, and acted on through its call-to-action. processCTAAction routes each action type to
 * navigation, browser, dialer or dialog calls, or for "API" to invokeAPI, which starts the fix-it
 * task, shows the loading screen and sets canExit to false. The task's result comes back through
 * onPostExecuteForYouCardFixItTask to processPostAPIResponse, which either finishes at once or,
 * when the loading screen has a polling URL, starts getActivityStatus. That method waits on a
 * CountDownTimer, fetches status, and repeats through onAppRefreshActivityStatusPostExecute while
 * the status is IN_PROGRESS. selectedCardInfo, loadingScreen and customViewLoadingScreen are
 * dereferenced without null checks on this path, so a subclass must set them before an API action
 * runs.
 */
package com.att.shm.fragments.foryou;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ForYouCardCTAInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshActivityStatusAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostForYouCardFixItAsyncTask;
import com.att.shm.dialogs.RestartNetworkDeviceDialog;
import com.att.shm.fragments.ExpandCollapseCardFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Passes itself as the callback to the token-fetch, fix-it and activity-status tasks, so their
 * results come back to the three overridden callback methods below.
 */
public abstract class BaseSwipeDismissCardsFragment extends ExpandCollapseCardFragment implements View.OnScrollChangeListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostForYouCardFixItAsyncTask.IForYouCardFixItCallBack, GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack
{
	/**
	 * Used only in preview mode, to give the card a transition name in onViewCreated.
	 */
	public abstract CardView getCardView();

	/**
	 * Set by updateValues; in preview mode gestures and bar settings are skipped and analytics use
	 * the "_View" suffix instead of "_Expand".
	 */
	boolean                inPreviewMode;
	protected OnFragmentInteractionListener mListener;
	public static final String COMPLETE = "COMPLETE";
	public static final String FAILED = "FAILED";
	/**
	 * Compared, ignoring case, with the name of the first failed polling step to choose the Wi-Fi
	 * restore error screen.
	 */
	private static final String RESTORE_POLLING_STEP_WI_FI = "Restore Wi-Fi Settings";
	public static final String ICON_PROGRESS_BAR = "PROGRESS_BAR";
	public static final String IN_PROGRESS = "IN_PROGRESS";
	/**
	 * TRY_AGAIN_TAG, FILLER_TAG and COMBINE_TAG are pieces of analytics event names built in
	 * processPostAPIResponse.
	 */
	private final String         TRY_AGAIN_TAG                             = "TryAgain";
	private final String         FILLER_TAG                             ="FILLER_";
	private final String         COMBINE_TAG                             ="Combine";
	protected boolean isSlideTransition = false;

	protected String sourceValue = "";
	/**
	 * Drives the fix-it flow: its icon picks the progress style, a non-empty pollingUrl turns on
	 * polling, and pollingPeriod sets each polling wait in seconds.
	 */
	protected APILoadingScreenInfo loadingScreen;

	/**
	 * False from showLoadingStateUI until a final result arrives; on the polling path it stays
	 * false until a status other than IN_PROGRESS comes back.
	 */
	protected boolean canExit = true;
	/**
	 * True only after a success result; failure branches set it back to false.
	 */
	protected boolean resolvedIssue = false;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Both interfaces are required, even though only the listener is stored and the error
		// message names only one.
		if (context instanceof OnFragmentInteractionListener && context instanceof ISwitchAccount)
		{
			mListener = (OnFragmentInteractionListener) context;
		}
		else
		{
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Callbacks that arrive later are guarded by isVisible before they use mListener.
		mListener = null;
	}

	@Override
	public void onDestroyView()
	{
		// Cancelling here stops onFinish from launching another status request once the view is
		// gone.
		if (countDownTimer != null)
		{
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onBackStackResume()
	{
		// Preview cards leave the bar as it is; only the expanded card sets a bar with no back
		// button.
		if (! inPreviewMode)
		{
			BarSettings barSettings = new BarSettings.Builder()
					.setHasBack(false)
					.setTag("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA")
					.build();
			mListener.onFragmentInteraction(barSettings);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if(inPreviewMode)
		{
			// Prefix plus mIndex, so each preview card at a given index gets a distinct transition
			// name; mIndex must already be set through updateValues.
			getCardView().setTransitionName(getString(R.string.for_you_cards_transition_prefix)+mIndex);
		}
	}

	// Swaps the expanded and collapsed headers depending on the scroll position
	@Override
	public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
	{
		// Both getters return null in this class, so swapping only happens in subclasses that
		// override them.
		if (getExpandedHeaderView() != null && getCollapsedHeaderView() != null)
		{
			// The 50-pixel threshold gives a gap: at exactly 50 neither branch runs, and scrolling
			// back up from 120 to 90 keeps the collapsed header until scrollY drops below 50.
			if (scrollY < 50 && getExpandedHeaderView().getVisibility() != View.VISIBLE)
			{
				getExpandedHeaderView().setVisibility(View.VISIBLE);
				getCollapsedHeaderView().setVisibility(View.INVISIBLE);
			}
			else if (scrollY > 50 && scrollY > oldScrollY && getExpandedHeaderView().getVisibility() == View.VISIBLE)
			{
				getExpandedHeaderView().setVisibility(View.INVISIBLE);
				getCollapsedHeaderView().setVisibility(View.VISIBLE);
			}
		}
	}

	GestureDetector gesture;
	View rootView;

	//region Gestures
	public void dismiss()
	{
		// Dismissal goes through the activity's back handling, so it pops this card the same way
		// the back key would.
		App.activity.onBackPressed();
	}

	/**
	 * In non-preview mode rootView must be set before this call, because the touch listener is
	 * attached to it.
	 */
	void addGestures()
	{
		if (! inPreviewMode)
		{
			gesture = new GestureDetector(App.getAppContext(), new GestureDetector.SimpleOnGestureListener()
			{
				@Override
				public boolean onDown(MotionEvent event)
				{
					// Returning true from onDown lets the detector keep following the gesture;
					// without it onFling would not be reported.
					return true;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
				{
					Timber.tag("SKG").i("onFling has been called!");
					final float SWIPE_MIN_DISTANCE  = 80;
					final int   SWIPE_THRESHOLD_VELOCITY  = 500;
					try
					{
						// distance and velocity are only logged; the checks below recompute from
						// the raw coordinates.
						float distance = e2.getY() - e1.getY();
						float velocity = Math.abs(velocityY);
						Timber.tag("SKG").i("distance: SWIPE_MIN_DISTANCE" +distance+"velocity: "+velocity);
						// Example: a press at y=100 released at y=200 with velocityY 800 passes
						// the 80 px and 500 px/s limits in the downward branch and dismisses the
						// card; an upward swipe is only logged.
						if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)
						{
							Timber.tag("SKG").i("Bottom to Top");
						}
						else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)
						{
							Timber.tag("SKG").i("Top to Bottom");
							dismiss();
						}
					}
					catch (Exception e)
					{}
					// The default SimpleOnGestureListener result is false, so a fling is not
					// reported as consumed.
					return super.onFling(e1, e2, velocityX, velocityY);
				}
			});

			// The listener returns the detector's result, which is true for ACTION_DOWN because of
			// onDown above.
			rootView.setOnTouchListener((View v, MotionEvent event) ->
					gesture.onTouchEvent(event));
		}
	}
	//endregion

	protected ForYouCardInfo selectedCardInfo;

	/**
	 * Replaces LinkMovementMethod's own link opening: on finger-up it finds the URLSpan under the
	 * touch and hands its URL to onLinkClick.
	 */
	protected abstract class HyperLinkHandler extends LinkMovementMethod
	{
		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer,
									MotionEvent event)
		{
			// Every ACTION_UP is consumed, with or without a link under it; other actions go to
			// the default handling.
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// Converts view coordinates to layout coordinates by removing padding and adding
				// the current scroll.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();
				x += widget.getScrollX();
				y += widget.getScrollY();
				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
				// A zero-width range at the touched offset returns the spans covering that
				// character; only the first is used.
				URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
				if (link.length != 0)
				{
					onLinkClick(link[0].getURL());
				}
				return true;
			}
			return super.onTouchEvent(widget, buffer, event);
		}

		public abstract void onLinkClick(String url);
	}

	protected String customizeListTags(String text)
	{
		if (text == null) return null;

		return "\u200B" + text.replace("<ul", "<ULL")
								.replace("</ul>", "</ULL>")
								.replace("<ol", "<OLL")
								.replace("</ol>", "</OLL>")
								.replace("<li", "<LII")
								.replace("</li>", "</LII>")
								.replace("<h1", "<HEADER1")
								.replace("</h1>", "</HEADER1>")
								.replace("<h2", "<HEADER2")
								.replace("</h2>", "</HEADER2>")
								.replace("<p", "<PARAGRAPH")
								.replace("</p>", "</PARAGRAPH>")
								.replace("<body", "<PARAGRAPH")
								.replace("</body>", "</PARAGRAPH>")
								.replaceAll("<b(?=[\\s>])", "<a href=\"BOLDER\"")
								.replace("</b>", "</a>");
	}

	protected CharSequence trim(CharSequence s)
	{
		int start = 1;
		int end = s.length();
		while (start < end && Character.isWhitespace(s.charAt(start)))
		{
			start++;
		}
		while (end > start && Character.isWhitespace(s.charAt(end - 1)))
		{
			end--;
		}
		return s.subSequence(start, end);
	}

	//region View Ids
	Integer mIndex = 0;
	protected View clPreviewCardContainer;
	protected View svExpandedCardContainer;
	protected CustomLoadingSuccessFailureView customViewLoadingScreen;
	protected View viewCombineSSIDOptions;
	protected ButtonComponent  btnSummaryCTA;
	protected TextView tvSummaryHeader;
	protected TextView tvSummarySubHeader;
	protected View viewCombineSSIDSummary;
	protected TextView tvNetworkName;
	protected TextView tvNetworkPassword;
	protected ButtonComponent sbShareWiFi;
	/**
	 * Static, so one value is shared by every instance of every subclass.
	 */
	protected static Float adjustedPosition;
	//endregion

	public void updateValues(boolean inPreviewMode, int index, boolean isSlideTransition, String source)
	{
		// Only stores the values; it must run before onViewCreated, since preview mode and index
		// decide the transition name there.
		this.inPreviewMode = inPreviewMode;
		this.mIndex = index;
		this.isSlideTransition = isSlideTransition;
		sourceValue = source;
	}

	//region Analytics Tags
	public void sendForYouAuditTag(String cardId, String ctaLabel, String value, String type)
	{
		// A non-empty mapped tag id replaces the card id in the event name.
		String forYouCardTagId = Utility.Companion.getInstance().getForYouCardTagId(cardId);
		if (! StringUtils.isEmpty(forYouCardTagId))
		{
			cardId = forYouCardTagId;
		}
		// With no CTA label the event marks viewing or expanding. Example: card "SPLIT_SSID"
		// expanded gives "foryou_SPLIT_SSID_Expand"; with label "Combine" it gives
		// "foryou_SPLIT_SSID_Combine".
		if (StringUtils.isEmpty(ctaLabel))
		{
			if (inPreviewMode)
			{
				sendForYouAuditTag("foryou_" + cardId + "_View", value, type);
			}
			else
			{
				sendForYouAuditTag("foryou_" + cardId + "_Expand", value, type);
			}
		}
		else
		{
			sendForYouAuditTag("foryou_" + cardId + "_" + ctaLabel, value, type);
		}
	}

	public void sendForYouAuditTag(String eventName, String displayName, String pageName)
	{
		// value and type from the four-argument overload arrive here as displayName and pageName;
		// the third argument is always empty.
		Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), eventName, "", displayName, pageName);
	}
	//endregion

    //region Authentication

	protected void authenticateAndOpenInBrowser(String targetUrl)
	{
		// The token task runs in the background and returns the tokenized URL through
		// onN2WUrlFetchedCompleted.
		Native2WebTokenFetchAsyncTask n2WTokenFetchAsyncTask = new Native2WebTokenFetchAsyncTask(this);
		new ExecutorTask().executeOnExecutor(n2WTokenFetchAsyncTask, targetUrl);
	}

	@Override
	public void onN2WUrlFetchedCompleted(String urlStringWithToken)
	{
		// If the fragment is no longer visible when the token arrives, the browser is not opened.
		if(isVisible())
		{
			Utility.Companion.getInstance().openInWebBrowser(urlStringWithToken, App.getAppContext());
		}
	}
    //endregion

	public boolean canExit()
	{
		// Lets the host keep the user on this card while a fix-it call or polling is still
		// running.
		return canExit;
	}

	protected View getCollapsedHeaderView()
	{
		// Returning null turns off the header swap in onScrollChange.
		return null;
	}

	protected View getExpandedHeaderView()
	{
		return null;
	}

	public abstract void setCardViewContentDescription(int description);

	protected void processCTAAction(String cardId, ForYouCardCTAInfo cta)
	{
		// A switch on a null action string throws NullPointerException; actions not listed here do
		// nothing.
		switch (cta.getAction())
		{
			case "API":
				{
					// Combine options are hidden before the call so the loading screen replaces
					// them.
					if (viewCombineSSIDOptions != null)
					{
						viewCombineSSIDOptions.setVisibility(View.GONE);
					}
					invokeAPI(false);
				}
				break;
			case "APPNAV":
			{
				// Branches are tried in order and the first match wins: destination
				// SERVICE_PACKAGE, then card-id checks, then other destinations. An
				// EXTENDER_PLACEMENT card with destination "va" stays in the placement branch and
				// does nothing if it has no extender serials.
				if ("SERVICE_PACKAGE".equals(cta.getDestination()))
				{
					removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA", 4, "FRAGMENT_TAG_INTERNET_PLAN", null);
				}

				else if ("EWCS_ORDER_ADDITIONAL".equalsIgnoreCase(cardId))
				{
					// Cards whose RG features include "4981_ORDER" call support instead of opening
					// the order flow.
					if(is4981OrderAdditionalCardFlow())
					{
						Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
					}
					else
					{
						mListener.navigateTo(0, "EWCSOrderGetStartedFragment", "EWCS_ORDER_ADDITIONAL", null);
					}
				}

				else if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(cardId) || "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(cardId))
				{
					mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE", "" + mIndex, null);
				}

				else if ("RR51_5_EXTENDERS".equalsIgnoreCase(cardId))
				{
					mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_APPOINTMENT_RESCHEDULE", "" + mIndex, null);

				}

				else if("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(cardId) || "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(cardId))
				{
					if (selectedCardInfo != null && selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null
							&& selectedCardInfo.getConfig().getExtras().getExtenderSerials() != null && selectedCardInfo.getConfig().getExtras().getExtenderSerials()
							.size() > 0)
					{
						// Only the first extender serial is passed on.
						mListener.navigateTo(0, "FRAGMENT_TAG_EXTENDER_PLACE_LANDING", selectedCardInfo.getConfig().getExtras().getExtenderSerials().get(0), null);
					}
				}
				else if ("va".equalsIgnoreCase(cta.getDestination()))
				{
					String addExtenderCardInfo = "";
					// The last stored status is dereferenced without a null check, so one must
					// already be stored.
					if ("OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()))
					{
						addExtenderCardInfo = "RGOfflineLaunch";
					}

					mListener.navigateTo(0, "FRAGMENT_TAG_ASSISTANT", addExtenderCardInfo, null);
				}
				else if ("installExtenders".equals(cta.getDestination()))
				{
					RGInfo rgInfo = BackendDataUtility.getLoggedInRGInfo();
					AppRefreshDevicesPojo routerFWVersion = null;
					boolean isExtBGW320Model = false;

					if (rgInfo != null)
					{
						// The router's firmware comes from the device whose MAC matches the RG; it
						// stays null when there is no RG or no matching device.
						routerFWVersion = Utility.Companion.getInstance().getDeviceWithMAC(BackendDataUtility.getDevices(),rgInfo.getMacAddress());

						if(rgInfo.getModel()!= null && rgInfo.getModel().contains("BGW320"))
						{
							isExtBGW320Model=true;
						}
					}

					ReturnEquipmentsCardFragment.Version bgw320Fw = null;
					if (routerFWVersion != null && isExtBGW320Model)
					{
						bgw320Fw = new ReturnEquipmentsCardFragment.Version(routerFWVersion.getFirmwareVersion());
					}

					ReturnEquipmentsCardFragment.Version splitMinFirmware = new ReturnEquipmentsCardFragment.Version("4.25.4");

					// The newer setup flow runs if any condition holds: 4971/4981 setup, AIA user,
					// model containing BGW620 or CGW450, or BGW320 with firmware strictly above
					// 4.25.4. In the last clause bgw320Fw is non-null because routerFWVersion and
					// a BGW320 model imply it was built. Firmware comparing equal to 4.25.4 takes
					// the older EXTENDER_SETUP_FRAGMENT path.
					if(Utility.Companion.getInstance().is4971_4981ExtenderSetup() ||
					BackendDataUtility.isAIAUser() ||
					(rgInfo != null && rgInfo.getModel() != null && (rgInfo.getModel().contains("BGW620") || rgInfo.getModel().contains("CGW450") )) ||
					(
						routerFWVersion != null &&
						rgInfo.getModel() != null &&
						rgInfo.getModel().contains("BGW320") &&
						bgw320Fw.compareTo(splitMinFirmware) > 0
					))

					{
						AppSingleton.getInstance().setAddExtenderInstallFlow(true);
							mListener.navigateTo(1, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null, null);
					}
					else
					{
						mListener.navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
					}

					// Sent after either navigation.
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + cardId + "_CSI", "", "", "");
				}
				else if ("returnEquipment".equalsIgnoreCase(cta.getDestination()))
				{
					// The audit is sent even when no selection card exists and nothing navigates.
					Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + cardId + "_return_started", "", "", "");

					if(BackendDataUtility.forYouCardList() != null && BackendDataUtility.forYouCardList().stream().anyMatch(info -> "RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(info.getCardId())))
					{
						ForYouCardInfo selectionCard = BackendDataUtility.forYouCardList().stream().filter(info -> "RETURN_EQUIPMENT_SELECTION".equalsIgnoreCase(info.getCardId())).findFirst().get();
						// realIndex of the first matching card is passed as a string.
						mListener.navigateTo(0, "RETURN_EQUIPMENT_SELECTION", "" + selectionCard.getRealIndex(), null);
					}
				}

				else if ("wifipersonalization".equalsIgnoreCase(cta.getDestination()))
				{
					// Navigation needs both the feature on this account and a live activity, which
					// is cast to MainActivity.
					if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("wifiOptimization"))
					{
						if (null != App.activity && ! App.activity.isFinishing() && !App.activity.isDestroyed())
						{
							((MainActivity) App.activity).navigateTo(1, "NETWORK_FRAGMENT", null, null);
						}
					}
				}

			}
			break;
            case "AUTHENTICATED_URL":
            {
				String targetUrl = cta.getDestination();
				// A null destination is ignored.
				if (targetUrl != null)
				{
					authenticateAndOpenInBrowser(targetUrl);
				}
            }
			break;

            case "EXTERNAL_URL_WEBVIEW":
            {
                // Only the card index is passed; the destination URL is not.
                mListener.navigateTo(0, "FRAGMENT_TAG_TECH_TRACKER", String.valueOf(mIndex), null);
            }
			break;

			case "LIVE_AGENT":
			{
				Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
			}
			break;

			case "EXTERNAL_URL":
			{
				Utility.Companion.getInstance().openInWebBrowser(cta.getDestination(), App.getAppContext());
			}
			break;

			case "LIVE_CHAT":
			{
				mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "genesysStartChat", null);
			}
			break;

			case "VA":
			{
				mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", cta.getDestination(), null);
			}
			break;

			case "CLOSE":
			{
				App.activity.onBackPressed();
			}
			break;

			case "RESTART":
			{
				// Without a BaseActivity there is no fragment manager to show the dialog, so
				// nothing happens.
				if (null != App.activity && App.activity instanceof BaseActivity)
				{
					RestartNetworkDeviceDialog.newInstance(null, 42)
							.show(((BaseActivity)App.activity).getSupportFragmentManager(), "DIALOG_TAG_REBOOT");
				}
			}
			break;

			case "CALL_CARE":
			{
				sendForYouAuditTag("foryou_" + cardId + "_cancel_extender", "", "");
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// The dial number comes from one of two string resources, chosen by whether the
				// user is an AIA user.
				intent.setData(Uri.parse(BackendDataUtility.isAIAUser() ? getString(R.string.support_cta_wireless) : getString(R.string.support_cta_218)));
				startActivity(intent);
			}
			break;
        }
	}

	private Boolean is4981OrderAdditionalCardFlow()
	{
		// Any null along the chain yields false, as does a feature list without "4981_ORDER".
		return (selectedCardInfo != null && selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null &&
				selectedCardInfo.getConfig().getExtras().getRgFeatures() != null &&
		selectedCardInfo.getConfig().getExtras().getRgFeatures().contains("4981_ORDER"));
	}
	/**
	 * Lets a card ask the list that holds it to remove, insert or look up a card by index.
	 */
	public interface IForYouAdapterCallBack
	{
		void removeForYouCard(int index);
		void addForYouCard(ForYouCardInfo cardInfo, int index);
		ForYouCardInfo getCardInfoForIndex(int index);

	}

	protected void invokeAPI(boolean isRetry)
	{
		// isRetry travels through the task and back into processPostAPIResponse, where it switches
		// the analytics label to "TryAgain".
		PostForYouCardFixItAsyncTask postForYouCardFixItAsyncTask = new PostForYouCardFixItAsyncTask(this, isRetry);
		new ExecutorTask().executeOnExecutor(postForYouCardFixItAsyncTask, selectedCardInfo.getCardId());
		showLoadingStateUI();
	}

	protected void showLoadingStateUI()
	{
		if (clPreviewCardContainer != null)
		{
			clPreviewCardContainer.setVisibility(View.GONE);
		}
		// customViewLoadingScreen must be non-null here; only the preview container is
		// null-checked.
		customViewLoadingScreen.setVisibility(View.VISIBLE);
		// The PROGRESS_BAR icon selects the feedback-progress variant, which the polling timer and
		// status responses later advance.
		if (loadingScreen != null && ICON_PROGRESS_BAR.equalsIgnoreCase(loadingScreen.getIcon()))
		{
			customViewLoadingScreen.showLoadingProgressUIWithFeedback(true);
		}
		else
		{
			customViewLoadingScreen.showLoadingProgressUI(true);
		}
		canExit = false;
	}

	@Override
	public void onPostExecuteForYouCardFixItTask(AppRefreshStatusInfo response, boolean isRetry)
	{
		processPostAPIResponse(response, isRetry);
	}

	protected void processPostAPIResponse(AppRefreshStatusInfo response, boolean isRetry)
	{
		// While hidden the result is dropped, leaving canExit and the loading screen unchanged.
		if (isVisible())
		{
			final String cardId = selectedCardInfo.getCardId();
			// Whitespace and apostrophes are removed for the analytics label, e.g. "Let's Fix It"
			// becomes "LetsFixIt"; the CTA is assumed non-null here.
			String ctaLabel = selectedCardInfo.getCta().getLabel().replaceAll("\\s+","").replaceAll("'", "");
			if (response != null)
			{
				if (isRetry)
				{
					ctaLabel = TRY_AGAIN_TAG;
				}

				if (response.getNetworks() != null)
				{
					// Only a response with networks replaces the stored status that later checks
					// read.
					AppSingleton.getInstance().setLastAppRefreshStatusCall(response);
				}

				// With a polling URL the outcome is decided by polling, so canExit stays false for
				// now.
				if (! StringUtils.isEmpty(loadingScreen.getPollingUrl()))
				{
					getActivityStatus();
				}
				else
				{
					if ("SPLIT_SSID".equalsIgnoreCase(cardId))
					{
						canExit = true;
						resolvedIssue = true;
						ctaLabel = isRetry?TRY_AGAIN_TAG:COMBINE_TAG;
						sendForYouAuditTagForApiResponse(cardId, ctaLabel, true);
						AppRefreshNetworkInfo combinedNetwork = null;
						// Success for SPLIT_SSID means the stored status now lists exactly one
						// main network, which is shown as the combined network.
						if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() == 1)
						{
							combinedNetwork = AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0);
						}

						if (combinedNetwork != null && selectedCardInfo.getCta() != null && selectedCardInfo.getCta().getSuccessScreen() != null)
						{
							tvSummaryHeader.setText(selectedCardInfo.getCta().getSuccessScreen().getHeader());
							tvSummarySubHeader.setText(selectedCardInfo.getCta().getSuccessScreen().getMessage());
							btnSummaryCTA.setText(selectedCardInfo.getCta().getSuccessScreen().getCta());

							customViewLoadingScreen.setVisibility(View.GONE);
							viewCombineSSIDSummary.setVisibility(View.VISIBLE);

							tvNetworkName.setText(combinedNetwork.getSsid());
							tvNetworkPassword.setText(combinedNetwork.getPassphrase());
							// The network travels on the button's tag so the click handler reads
							// the one shown.
							sbShareWiFi.setTag(combinedNetwork);
							sbShareWiFi.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									AppRefreshNetworkInfo oneNetwork = (AppRefreshNetworkInfo) sbShareWiFi.getTag();
									if (oneNetwork != null)
									{
										Utility.Companion.getInstance().shareMyWifi(oneNetwork, true, false);
									}
								}
							});
							Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "good", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
						}
						else
						{
							resolvedIssue = false;
							if (selectedCardInfo.getCta() != null)
							{
								// Each failure counts against the CTA's retry budget.
								selectedCardInfo.getCta()
										.setNumOfRetryUsed(selectedCardInfo.getCta()
												.getNumOfRetryUsed() + 1);
							}

							// A maxRetry of -1 or less means unlimited tries. Example with
							// maxRetry 2: the third failure makes the count 3, which is above 2,
							// so the final error screen shows and the count resets to 0.
							if (selectedCardInfo.getCta() != null && selectedCardInfo.getCta()
									.getMaxRetry() > - 1 && selectedCardInfo.getCta()
									.getNumOfRetryUsed() > selectedCardInfo.getCta()
									.getMaxRetry())
							{
								customViewLoadingScreen.showLoadingFinalErrorUI(true, false);
								selectedCardInfo.getCta()
										.setNumOfRetryUsed(0);
							}

							else
							{
								customViewLoadingScreen.showLoadingErrorUI(true);
							}
							Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
						}
					}
					else
					{
						canExit = true;
						resolvedIssue = true;
						if ("WIFI_INTERFERENCE".equalsIgnoreCase(cardId))
						{
							// Example: label "FixIt" becomes "FILLER_FixIt", or "FILLER_TryAgain"
							// on a retry.
							ctaLabel = "" + (isRetry?FILLER_TAG+TRY_AGAIN_TAG:FILLER_TAG+ctaLabel);
						}
						sendForYouAuditTagForApiResponse(cardId, ctaLabel, true);
						customViewLoadingScreen.showLoadingSuccessUI(true);
						Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "good", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
					}
				}
			}
			else
			{
				// A null response counts as failure and does not start polling.
				canExit = true;
				resolvedIssue = false;
				if ("SPLIT_SSID".equalsIgnoreCase(cardId))
				{
					// SPLIT_SSID failures show a toast and do not use the retry count.
					Utility.Companion.getInstance().showErrorToast(R.string.header_233, R.string.message_4648);
				}
				else
				{
					if (selectedCardInfo.getCta() != null)
					{
						selectedCardInfo.getCta()
								.setNumOfRetryUsed(selectedCardInfo.getCta()
										.getNumOfRetryUsed() + 1);
					}

					if (selectedCardInfo.getCta() != null && selectedCardInfo.getCta()
							.getMaxRetry() > - 1 && selectedCardInfo.getCta()
							.getNumOfRetryUsed() > selectedCardInfo.getCta()
							.getMaxRetry())
					{
						customViewLoadingScreen.showLoadingFinalErrorUI(true, false);
						selectedCardInfo.getCta()
								.setNumOfRetryUsed(0);
					}

					else
					{
						customViewLoadingScreen.showLoadingErrorUI(true);
					}
				}

				// Each card type gets its own failure label, e.g. RESTORE_SETTINGS always reports
				// "AllSettingsRestore".
				if ("SPLIT_SSID".equalsIgnoreCase(cardId))
				{
					ctaLabel = isRetry?TRY_AGAIN_TAG:COMBINE_TAG;
				}
				else if ("WIFI_INTERFERENCE".equalsIgnoreCase(cardId))
				{
					ctaLabel = "" + (isRetry?FILLER_TAG+TRY_AGAIN_TAG:FILLER_TAG+ctaLabel);
				}
				else if ("RESTORE_SETTINGS".equalsIgnoreCase(cardId))
				{
					ctaLabel = "AllSettingsRestore";
				}
				else
				{
					ctaLabel = isRetry?TRY_AGAIN_TAG:ctaLabel;
				}
				sendForYouAuditTagForApiResponse(cardId, ctaLabel, false);
				Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
			}
		}
	}

	/**
	 * Incremented before each polling round and handed to that round's status task, so the first
	 * round sends 2.
	 */
	private int version = 1;
	/**
	 * Cancelled and cleared in onDestroyView.
	 */
	private CountDownTimer countDownTimer;
	protected void getActivityStatus()
	{
		try
		{

				// pollingPeriod is in seconds. Example: 30 gives a 30000 ms wait with a tick every
				// 3000 ms, each tick adding 1 to the progress bar.
				long timeLeftInMilliSeconds = loadingScreen.getPollingPeriod() * 1000;
				version = version + 1;
				// Rounds chain: the next timer is created from the status callback after this one
				// has finished and its request returned.
				countDownTimer = new CountDownTimer(timeLeftInMilliSeconds, 3000L)
				{
					@Override
					public void onTick(long millisUntilFinished)
					{
						customViewLoadingScreen.updateFeedbackProgressBarValue(customViewLoadingScreen.getFeedbackProgressBarValue() + 1);
					}

					@Override
					public void onFinish()
					{
						GetAppRefreshActivityStatusAsyncTask getAppRefreshActivityStatusAsyncTask = new GetAppRefreshActivityStatusAsyncTask(BaseSwipeDismissCardsFragment.this, version, false);
						// When the wait ends the status request goes to the polling URL; its
						// result arrives in onAppRefreshActivityStatusPostExecute.
						new ExecutorTask().executeOnExecutor(getAppRefreshActivityStatusAsyncTask, loadingScreen.getPollingUrl());
					}
				};
				countDownTimer.start();

		}
		catch (Exception e)
		{
		}
	}

	/**
	 * A null isSuccess leaves the suffix off. Example: card "RESTORE_SETTINGS", label
	 * "AllSettingsRestore", true gives "foryou_RESTORE_SETTINGS_AllSettingsRestoreSuccess".
	 */
	protected void sendForYouAuditTagForApiResponse(String cardId, String displayName, Boolean isSuccess)
	{
		if (isSuccess != null)
		{
			if (isSuccess)
			{
				sendForYouAuditTag("foryou_" + cardId + "_" + displayName + "Success", "", "");
			}
			else
			{
				sendForYouAuditTag("foryou_" + cardId + "_" + displayName + "Failure", "", "");
			}
		}
		else
		{
			sendForYouAuditTag("foryou_" + cardId + "_" + displayName, "", "");
		}
	}

	@Override
	public void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo getActivityStatusApiResponsePojo)
	{
		if (isVisible())
		{
			if (getActivityStatusApiResponsePojo != null)
			{
				// The server's percentage overwrites whatever the timer ticks had added.
				customViewLoadingScreen.updateFeedbackProgressBarValue(getActivityStatusApiResponsePojo.getPercentComplete());
				// IN_PROGRESS starts another wait and request; canExit stays false.
				if (IN_PROGRESS.equalsIgnoreCase(getActivityStatusApiResponsePojo.getStatus()))
				{

					getActivityStatus();

				}
				else if (COMPLETE.equalsIgnoreCase(getActivityStatusApiResponsePojo.getStatus()))
				{
					canExit = true;
					// When returning to the assistant, the success screen and audit are skipped.
					if(AppSingleton.getInstance().shouldReturnToAssistant())
					{
						Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "good", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
					}
					else
					{
						customViewLoadingScreen.showLoadingSuccessUI(true);
						resolvedIssue = true;
						sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), "AllSettingsRestore", true);
					}
				}
				else
				{
					canExit = true;
					if(AppSingleton.getInstance().shouldReturnToAssistant())
					{
						Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
					}
					else
					{
						// Only the first failed step decides whether the Wi-Fi restore failed
						boolean isWIFIStepFailed = false;
						// Any status other than IN_PROGRESS or COMPLETE lands here, but only
						// FAILED looks at the steps; other statuses use the generic error.
						if (FAILED.equalsIgnoreCase(getActivityStatusApiResponsePojo.getStatus()) && getActivityStatusApiResponsePojo.getSteps() != null)
						{
							for (int i = 0; i < getActivityStatusApiResponsePojo.getSteps().size(); i++)
							{
								if (FAILED.equalsIgnoreCase(getActivityStatusApiResponsePojo.getSteps().get(i).getStatus()))
								{
									isWIFIStepFailed = RESTORE_POLLING_STEP_WI_FI.equalsIgnoreCase(getActivityStatusApiResponsePojo.getSteps().get(i).getName());
									break;
								}
							}
						}
						// A failed Wi-Fi step shows the final error variant; any other failure
						// allows a normal retry.
						if (isWIFIStepFailed)
						{
							customViewLoadingScreen.showLoadingFinalErrorUI(true, true);
							sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), "WiFiRestore", false);
						}
						else
						{
							customViewLoadingScreen.showLoadingErrorUI(true);
							sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), "PCRestore", false);
						}
					}
				}
			}
			else
			{
				// A missing status response ends polling as a failure.
				canExit = true;
				if(AppSingleton.getInstance().shouldReturnToAssistant())
				{
					Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD");
				}
				else
				{
					customViewLoadingScreen.showLoadingErrorUI(true);
					sendForYouAuditTagForApiResponse(selectedCardInfo.getCardId(), "AllSettingsRestore", false);
				}
			}
		}
	}
}
