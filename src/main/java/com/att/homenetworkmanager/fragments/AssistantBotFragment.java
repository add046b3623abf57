package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.Native2WebTokenFetchAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.PostAssistantMessageToBot;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnChatFragmentInteractions;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.AssistantBotAppNavPojo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * This Fragment is mainly used to initiate the conversation with the Assistant
 * bot
 */
public class AssistantBotFragment extends BaseChatAuthenticationFragment
		implements View.OnClickListener,
		Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
		PostAssistantMessageToBot.IAssistantCallBackOnPostExecute {

	private OnFragmentInteractionListener mListener;
	private Toolbar toolbar;
	private EditText etChatBox;
	private Button btnSendMessage;
	private LinearLayout llChatBox;
	private View assistantLoadingSpinner;
	private LayoutInflater layoutInflater;
	private TextView mToolbarTitle, ftvBotSpeakIcon;
	private View mToolbarMinimize;

	private long accessibilityDelay = 300;
	private boolean assistantErrorOccured = false;
	private int noOfRetry = 0;
	private RelativeLayout rlVoice;
	private boolean pendingActionInitiated = false;
	private String pendingActionKey;
	private AssistantBotSilentInputPojo pendingActionValues;

	public static AssistantBotFragment newInstance() {
		AssistantBotFragment fragment = new AssistantBotFragment();
		return fragment;
	}

	/**
	 * Restores the toolbar state of this screen when it comes back from the
	 * back stack
	 */
	@Override
	public boolean onBackStackResume() {
		mListener.onFragmentInteraction(new Uri.Builder()
				.path("CHAT_AGENT_FRAGMENT").build(),
				OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_assistant_bot, container,
				false);
		llChatBox = view.findViewById(R.id.llChatBox);
		etChatBox = view.findViewById(R.id.etChatBox);
		btnSendMessage = view.findViewById(R.id.btnSendMessage);
		toolbar = (Toolbar) view.findViewById(R.id.activity_toolbar);
		mToolbarMinimize = toolbar.findViewById(R.id.mToolbarMinimize);
		mToolbarTitle = (TextView) toolbar.findViewById(R.id.mToolbarTitle);
		btnSendMessage.setOnClickListener(this);
		mToolbarMinimize.setOnClickListener(this);
		/** This is used for enable Speech to text assistant */
		rlVoice = view.findViewById(R.id.rlVoice);
		ftvBotSpeakIcon = view.findViewById(R.id.ftvBotSpeakIcon);
		// Returning true consumes every touch, so touches do not pass through to views beneath
		// this fragment.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layoutInflater = getActivity().getLayoutInflater();
		// The window resizes for the keyboard so the input row stays visible.
		getActivity().getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/**
		 * Focus will be set to the toolbar title when we land into this page
		 */
		if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
			// Focus is moved after accessibilityDelay (300 ms) instead of right away.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						mToolbarTitle.setFocusable(true);
						mToolbarTitle
								.performAccessibilityAction(
										AccessibilityNodeInfo.ACTION_FOCUS,
										null);
					} catch (Exception ex) {
						// Focus is optional here
					}
				}
			}, accessibilityDelay);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUI("");
		/** This is used for enable Speech to text assistant */
		if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
			// The voice row shows only when the configured voice value equals "google", compared
			// ignoring case.
			if (ENABLE_VOICE_ASSISTANT.equalsIgnoreCase(AppSingleton
					.getInstance().getDomainConfigPojo().getVoice())) {
				rlVoice.setVisibility(View.VISIBLE);
			} else {
				rlVoice.setVisibility(View.GONE);
			}
		} else {
			rlVoice.setVisibility(View.GONE);
		}
	}

	public void refreshUI(String appNavResult) {
		if (!AppSingleton.getInstance().isAssistantInitialized()) {
			// Chat panels are cleared only before the first attempt. After a failure, retries keep
			// the earlier error panels visible.
			initializeChatBox((noOfRetry == 0) ? true : false);
		}
		/** Below code is used for App Navigation of deeplinks */
		if (pendingActionInitiated && pendingActionValues != null) {
			AppSingleton.getInstance().setShouldReturnToAssistant(false);
			AppSingleton.getInstance().setAssistantFlowResult("");
			String assistantActionValue = null;
			if (!StringUtils.isEmpty(appNavResult)) {
				if ("good".equalsIgnoreCase(appNavResult)) {
					if (pendingActionValues.getGood() != null) {
						assistantActionValue = pendingActionValues.getGood();
					} else {
						assistantActionValue = pendingActionValues.getNoop();
					}
				} else if ("bad".equalsIgnoreCase(appNavResult)) {
					if (pendingActionValues.getBad() != null) {
						assistantActionValue = pendingActionValues.getBad();
					} else {
						assistantActionValue = pendingActionValues.getFailed();
					}
				} else if ("failed".equalsIgnoreCase(appNavResult)) {
					if (pendingActionValues.getFailed() != null) {
						assistantActionValue = pendingActionValues.getFailed();
					} else {
						assistantActionValue = pendingActionValues.getNoop();
					}
				} else {
					if (pendingActionValues.getNoop() != null) {
						assistantActionValue = pendingActionValues.getNoop();
					} else {
						assistantActionValue = pendingActionValues.getFailed();
					}
				}
				pendingActionKey = "";
				pendingActionValues = null;
			} else {
				if (pendingActionValues.getNoop() != null) {
					assistantActionValue = pendingActionValues.getNoop();
				} else {
					assistantActionValue = pendingActionValues.getFailed();
				}
			}
			sendUserResponse(PARAM_TYPE_SILENT_INPUT, assistantActionValue);
		}
		// This resets on every call, so the silent input is sent at most once per navigation.
		pendingActionInitiated = false;
	}

	/**
	 * This method is used to show the loading spinner in the chat panel bottom
	 * until the new message is received
	 */
	private void showAssistantLoadingSpinner() {
		if (assistantLoadingSpinner == null) {
			// The spinner is inflated once and the same view is reused.
			assistantLoadingSpinner = layoutInflater.inflate(
					R.layout.fragment_assistant_bot_loading_spinner, null,
					false);
		}
		// Removing the spinner before adding it again keeps it as the last child. It also avoids
		// adding a view that already has a parent, which addView rejects.
		llChatBox.removeView(assistantLoadingSpinner);
		llChatBox.addView(assistantLoadingSpinner);
		llChatBox
				.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
		assistantLoadingSpinner.getParent().requestChildFocus(
				assistantLoadingSpinner, assistantLoadingSpinner);
	}

	/** This method is used to remove the loading spinner view when it is no more needed **/
	private void hideAssistantLoadingSpinner() {
		if (assistantLoadingSpinner != null) {
			llChatBox.removeView(assistantLoadingSpinner);
		}
	}

	/**
	 * This method is used to clear the chat box, if needed and initiate fresh
	 * conversion
	 */
	private void initializeChatBox(boolean isInitialize) {
		if (isInitialize) {
			/** Clear all the messages in Chat Panel */
			llChatBox.removeAllViews();
		}
		/** SendAndShow the Loading spinner **/
		sendInitializationRequest();
	}

	private void sendInitializationRequest() {
		showAssistantLoadingSpinner();
		/** Initiate the conversation with the Assistant **/
		new PostAssistantMessageToBot(this)
				.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						new AssistantBotRequestPojo(""));
	}

	/**
	 * Responses reuse the stored chat ID.
	 */
	private void sendUserResponse(String paramType, String value) {
		showAssistantLoadingSpinner();
		/** Send user Response to Bot **/
		new PostAssistantMessageToBot(this)
				.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						new AssistantBotRequestPojo(AppSingleton.getInstance()
								.getAssistantChatID(), paramType, value));
	}

	/**
	 * This method is used to show the Error content to User as AI chat panel
	 */
	private void addAssistantErrorMessagePanel(String errMessage,
                                               boolean isLinkTobeAdded) {
		if (!StringUtils.isEmpty(errMessage)) {
			View messageLayout = layoutInflater
					.inflate(
							R.layout.fragment_assistant_bot_messaging_layout,
							null, false);
			TextView errorMessage = (TextView) messageLayout
					.findViewById(R.id.tvAssistantErrorMessage);
			errorMessage.setText(errMessage);

			llChatBox.addView(messageLayout);
			if (isLinkTobeAdded) {
				LinearLayout llAssistantChoices = (LinearLayout) messageLayout
						.findViewById(R.id.llAssistantChoices);
				ArrayList<String> choices = new ArrayList<String>();
				choices.add(getString(R.string.feature_assistant_initial_error_try_again));
				populateLinks(llAssistantChoices, choices, PARAM_TYPE_USER_INPUT);
			}
			/**
			 * This will announce the error message to visually impaired user.
			 * And sets the focus to the new message
			 */
			llChatBox
					.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
			messageLayout.getParent().requestChildFocus(messageLayout,
					messageLayout);
		}
	}

	/**
	 * This method is used to show conversation space when user enters question
	 * in the edit text.
	 */
	private void addUsersMessagePanel(String userMessage) {
		View messageLayout = layoutInflater
				.inflate(
						R.layout.fragment_assistant_bot_user_messaging_layout,
						null, false);
		TextView message = (TextView) messageLayout
				.findViewById(R.id.textView1);
		message.setText(userMessage);
		llChatBox.addView(messageLayout);
		etChatBox.setText("");
		messageLayout.getParent().requestChildFocus(messageLayout,
				messageLayout);
	}

	/**
	 * This method is used to show conversation space when Bot answers to the
	 * previous question asked by the user
	 */
	private void addAssistantMessagePanel(final AssistantBotResponsePojo assistantMessageDetails) {
		// With no answer text, nothing is added, choices included.
		if (assistantMessageDetails.getAnswerText() != null
				&& assistantMessageDetails.getAnswerText().size() > 0) {
			View messageLayout = layoutInflater
					.inflate(
							R.layout.fragment_assistant_bot_messaging_layout,
							null, false);
			LinearLayout llAssistantAnswers = (LinearLayout) messageLayout
					.findViewById(R.id.llAssistantAnswers);
			View answersLayout = null;
			llAssistantAnswers.removeAllViews();
			/** Populating the layout and dynamically changing info **/
			for (int i = 0; i < assistantMessageDetails.getAnswerText().size(); i++) {
				answersLayout = layoutInflater.inflate(
						R.layout.fragment_assistant_bot_answers, null, false);
				TextView tvAssistantAnswers = (TextView) answersLayout
						.findViewById(R.id.tvAssistantAnswers);
				/** Hide the divider above the first answer **/
				if (i == 0) {
					answersLayout.findViewById(R.id.dividerSection)
							.setVisibility(View.GONE);
				}
				String strAnswerText = assistantMessageDetails.getAnswerText()
						.get(i);
				/**
				 * replacing _NEWLINE_ with <br/> in order to render html code
				 * properly
				 */
				strAnswerText = strAnswerText.replace(FORMAT_NEW_LINE,
						"<br/>");

				/** Getting the timestamp value from api and replacing it. **/
				Pattern patternTimestamp = Pattern.compile(regexTimestamp);
				Matcher matchTimestamp = patternTimestamp
						.matcher(strAnswerText);
				// replaceFirst swaps the leftmost marker pair left for the date from this match,
				// which is that same pair, as the matcher keeps scanning the text it was created
				// on. Long.parseLong needs the captured text to be digits only.
				while (matchTimestamp.find()) {
					String timestamp = matchTimestamp.group(1);
					strAnswerText = strAnswerText
							.replaceFirst(
									regexTimestamp,
									Utility.getInstance()
											.convertEpochToRelativeDate(
													Long.parseLong(timestamp)));
				}

				/** Making the text appears as Bold in chat panel **/
				Pattern patternBold = Pattern.compile(regexBold);
				Matcher matchBold = patternBold.matcher(strAnswerText);
				while (matchBold.find()) {
					// Each find runs on the text as it was before this loop, and replaceFirst
					// always takes the leftmost pair still left, so the two stay in step.
					// "_BOLD_a_BOLD_ x _BOLD_b_BOLD_" becomes "<b>a</b> x <b>b</b>".
					// quoteReplacement keeps '$' and '\' in the bold text literal.
					strAnswerText = strAnswerText.replaceFirst(regexBold, "<b>"
							+ Matcher.quoteReplacement(matchBold.group(1)) + "</b>");
				}

				/** Getting the link from api and setting it to button **/
				Pattern patternLink = Pattern.compile(regexLink);
				Matcher matchLink = patternLink.matcher(strAnswerText);
				AssistantBotAppNavPojo[] arrayBotAppNav = null; // **Used when
																// there are
																// multiple
																// deeplinks or
																// a extrenal in
																// the response
																// along with
																// deeplink
				if (matchLink.find()) {
					String link = matchLink.group(1);
					try {
						Gson gson = new Gson();
						arrayBotAppNav = gson.fromJson(link,
								AssistantBotAppNavPojo[].class);
						// On a successful parse the whole marker span is removed. If Gson throws,
						// the raw markers stay in the text.
						strAnswerText = strAnswerText.replaceAll(regexLink, "");
						strAnswerText = strAnswerText + "<br/>";
					} catch (Exception e) {
						// Malformed link data is shown without links
					}
				}
				if (arrayBotAppNav != null) {
					for (int j = 0; j < arrayBotAppNav.length; j++) {
						if (arrayBotAppNav[j] != null
								&&!StringUtils.isEmpty(arrayBotAppNav[j].getType())) {
							if (j != 0
									&& j < arrayBotAppNav.length) { /**
                                                                         * Adding
                                                                         * break
                                                                         * when the multiple
                                                                         * deeplinks are
                                                                         * present.
                                                                         */
								strAnswerText = strAnswerText + "<br/>";
							}
							/** To display a introductory text before deeplink **/
							if (!StringUtils.isEmpty(arrayBotAppNav[j].getPreText())) {
								strAnswerText = strAnswerText
										+ "<br/>"
										+ arrayBotAppNav[j].getPreText();
							}
							if (LINK_TYPE_APPNAV
									.equalsIgnoreCase(arrayBotAppNav[j].getType())
									|| LINK_TYPE_DEEPLINK
											.equalsIgnoreCase(arrayBotAppNav[j].getType())) {
								/** Internal Navigation for Deeplinks **/
								Button navigationButton = (Button) answersLayout
										.findViewById(R.id.btnAppNavigate);
								navigationButton
										.setText(arrayBotAppNav[j].getName());
								navigationButton.setVisibility(View.VISIBLE);
								navigationButton.setTag(arrayBotAppNav[j]
										.getUrl());
								navigationButton.setOnClickListener(this);
								// to be refreshed when the assistant is active
								// and leaving with deeplinks
								// This is used to differentiate between the
								// deeplinks which is having silentinput and
								// normal deeplinks
								if (assistantMessageDetails.getSilentinput() != null
										&& LINK_TYPE_APPNAV
												.equalsIgnoreCase(arrayBotAppNav[j].getType())) {
									pendingActionKey = arrayBotAppNav[j].getUrl();
									pendingActionValues = assistantMessageDetails
											.getSilentinput();
								} else {
									pendingActionKey = "";
									pendingActionValues = null;
								}
							} else if (LINK_TYPE_EXTERNAL
									.equalsIgnoreCase(arrayBotAppNav[j].getType())) {
								/** External URL type deeplinks appended with
								 * message**/
								strAnswerText = strAnswerText + " <a href=\""
										+ arrayBotAppNav[j].getUrl() + "\">"
										+ arrayBotAppNav[j].getName()
										+ "</a>";
							}
						}
					}
				}
				// LinkMovementMethod makes the anchors added for EXTERNAL links clickable.
				tvAssistantAnswers.setMovementMethod(LinkMovementMethod
						.getInstance());
				tvAssistantAnswers.setText(Html.fromHtml(strAnswerText));

				/**
				 * Used to show the feedback options which is always present at
				 * the end of answerText
				 */
				if (assistantMessageDetails.getChoices() != null
						&& assistantMessageDetails.getChoices().getValues() != null
						&& assistantMessageDetails.getChoices().getValues().size() > 0
						&& RENDERER_FEEDBACK
								.equalsIgnoreCase(assistantMessageDetails
										.getChoices().getRender())
						&& i == assistantMessageDetails.getAnswerText().size() - 1) {
					// The divider is also hidden on the answer that carries feedback.
					answersLayout.findViewById(R.id.dividerSection)
							.setVisibility(View.GONE);
					answersLayout.findViewById(R.id.llFeedbackYesNo)
							.setVisibility(View.VISIBLE);
					/**
					 * The feedback divider should only be visible when two or
					 * more answerTexts are present
					 */
					if (assistantMessageDetails.getAnswerText().size() > 1) {
						answersLayout.findViewById(R.id.dividerFeedback)
								.setVisibility(View.VISIBLE);
					}
					final TextView btnYes = (TextView) answersLayout
							.findViewById(R.id.btnYes);
					btnYes.setOnClickListener(this);
					final TextView btnNo = (TextView) answersLayout
							.findViewById(R.id.btnNo);
					btnNo.setOnClickListener(this);
					// The two feedback buttons reference each other so that a click on one can
					// disable the other.
					btnYes.setTag(btnNo);
					btnNo.setTag(btnYes);

				}
				llAssistantAnswers.addView(answersLayout);

			}
			/**
			 * Used to show the choices after showing the chat on every new
			 * message
			 */
			if (assistantMessageDetails.getChoices() != null
					&& assistantMessageDetails.getChoices().getValues() != null
					&& assistantMessageDetails.getChoices().getValues().size() > 0
					&& RENDERER_BUTTON.equalsIgnoreCase(assistantMessageDetails
							.getChoices().getRender())) {
				LinearLayout llAssistantChoices = (LinearLayout) messageLayout
						.findViewById(R.id.llAssistantChoices);
				populateLinks(llAssistantChoices, assistantMessageDetails
						.getChoices().getValues(), assistantMessageDetails
						.getParamType());
			}
			llChatBox.addView(messageLayout);
			/**
			 * This will announce the Bot message to visually impaired user. And
			 * sets the focus to the new message
			 */
			llChatBox
					.announceForAccessibility(getString(R.string.description_help_chat_new_message_received));
			messageLayout.getParent().requestChildFocus(messageLayout,
					messageLayout);
		}
	}
	/**
	 * This mewthod is used to append the options on the chat
	 */
	private void populateLinks(LinearLayout linkLayout,
                               ArrayList<String> items, String paramType) {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// Choices wrap at 80% of the display width. On a 1080 px display the limit is 864 px.
		int width = 80 * display.getWidth() / 100;
		int measuredWidth = 0;

		linkLayout.removeAllViews();
		linkLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout line = null;
		// An empty list leaves the layout cleared and adds no rows.
		if (items.size() > 0) {
			line = new LinearLayout(getContext());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			line.setLayoutParams(param);
			line.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			return;
		}

		for (String label : items) {
			/* create the item mButton */

			View item = layoutInflater.inflate(
					R.layout.fragment_assistant_bot_choices, null, false);
			TextView rb = (TextView) item.findViewById(R.id.btnChoice);
			rb.setText(label);
			// The tag carries the param type, which is sent back with the choice text when it is
			// clicked.
			rb.setTag(paramType);
			rb.setOnClickListener(this);
			item.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);

			// Each choice counts its measured width plus 24dp. When the running total reaches the
			// limit, the current row is flushed and the choice starts a new row.
			int len = item.getMeasuredWidth()
					+ Utility.getInstance().getPixelFromDp(getContext(), 24);
			measuredWidth += len;
			if (measuredWidth >= width) {
				linkLayout.addView(line);
				line = new LinearLayout(getContext());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				line.setLayoutParams(param);
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.addView(item);
				// The new row's total restarts from this item's width without the 24dp.
				measuredWidth = item.getMeasuredWidth();
			} else {
				line.addView(item);
			}
		}
		linkLayout.addView(line);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both interfaces are required, although only the fragment listener is kept.
		if (context instanceof OnFragmentInteractionListener
				&& context instanceof OnChatFragmentInteractions) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(
					context.toString()
							+ " must implement OnFragmentInteractionListener and OnChatFragmentInteractions");
		}
	}

	@Override
	public void onDetach() {
		mListener = null;
		super.onDetach();
	}

	private void minimizeAssistant() {
		/**
		 * Setting off the soft Keyboard if open and going back to the previous
		 * Activity
		 **/
		hideSoftKeyboard(etChatBox);
		getActivity().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Minimize the assistant.
		case R.id.mToolbarMinimize:
			minimizeAssistant();
			break;

		case R.id.btnChoice:
			/** Selected options will be highlighted **/
			v.setSelected(true);
			TextView clicked = (TextView) v;
			String choiceParamType = (String) clicked.getTag();
			String searchText = ((TextView) v).getText().toString();
			if (AppSingleton.getInstance().isAssistantInitialized()) {
				sendUserResponse(choiceParamType, searchText);
			} else {
				sendInitializationRequest();
				// The try-again choice is never initialized, so it restarts the conversation and
				// then disables itself so it cannot be pressed twice.
				clicked.setEnabled(false); /**
											 * This choice will be disabled only
											 * when re-try is done
											 */
			}
			break;

		// Send the message and show it in the space and send it for search
		case R.id.btnSendMessage:
			String userMessage = etChatBox.getText().toString();
			// Blank or whitespace-only input is ignored. Untrimmed text is both shown and sent.
			if (userMessage.trim().length() > 0) {
				hideSoftKeyboard(etChatBox);
				addUsersMessagePanel(userMessage);
				sendUserResponse(PARAM_TYPE_USER_INPUT, userMessage);
			}
			break;

		case R.id.btnNo:
			v.setSelected(true);
			TextView btnNo = (TextView) v;
			final TextView btnYesTag = (TextView) btnNo.getTag();
			btnYesTag.setEnabled(false);
			searchText = ((TextView) v).getText().toString();
			sendUserResponse(PARAM_TYPE_USER_INPUT, searchText);
			break;

		case R.id.btnYes:
			v.setSelected(true);
			TextView btnYes = (TextView) v;
			final TextView btnNoTag = (TextView) btnYes.getTag();
			/** The other feedback option is disabled once one is chosen */
			btnNoTag.setEnabled(false);
			searchText = ((TextView) v).getText().toString();
			sendUserResponse(PARAM_TYPE_USER_INPUT, searchText);
			break;

		case R.id.btnAppNavigate:
			String url = (String) ((TextView) v).getTag();
			AppSingleton.getInstance().setAssistantFlowResult("");
			// The pending action fires only for the button whose URL matches the armed key,
			// compared case-insensitively. A null key never matches.
			if ((pendingActionKey == null) ? false : pendingActionKey
					.equalsIgnoreCase(url)) {
				AppSingleton.getInstance().setShouldReturnToAssistant(true);
				pendingActionInitiated = true;
			} else {
				AppSingleton.getInstance().setShouldReturnToAssistant(false);
				pendingActionInitiated = false;
			}
			if (AuditTagsAsyncTask.TAG_SOURCE_INVITE.equalsIgnoreCase(url)) { // Navigate to Invite
															// Fragment
				minimizeAssistant();

				mListener
						.navigateTo(3,
								"INVITE_FRAGMENT", "");
				/** Sending the tags for AppNav Invite - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_INVITE_GUEST,
						"", "",
						"");
				/** Sending the tags for AppNav Invite - End **/

			} else if (AuditTagsAsyncTask.TAG_SOURCE_NETWORK.equalsIgnoreCase(url)) { // Navigate
																	// to
																	// Network
																	// Fragment
				minimizeAssistant();

				mListener
						.navigateTo(4,
								"NETWORK_FRAGMENT", "");
				/** Sending the tags for AppNav Network - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_NETWORK,
						"", "",
						"");
				/** Sending the tags for AppNav Network - End **/

			} else if (AuditTagsAsyncTask.TAG_SOURCE_DEVICES.equalsIgnoreCase(url)) { // Navigate
																	// to Device
																	// Fragment

				minimizeAssistant();
				mListener
						.navigateTo(1,
								"DEVICES_FRAGMENT",
								"");
				/** Sending the tags for AppNav Devices - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_DEVICES,
						"", "",
						"");
				/** Sending the tags for AppNav Devices - End **/

			} else if (AuditTagsAsyncTask.TAG_SOURCE_WIFI_USAGE.equalsIgnoreCase(url)) { // Navigate
																		// to
																		// Wi-Fi
																		// Usage
																		// Fragment
				minimizeAssistant();
				mListener.navigateTo(3,
						"WIFI_USAGE", "");
				/** Sending the tags for AppNav WiFi - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_WIFI_USAGE,
						"", "",
						"");
				/** Sending the tags for AppNav WiFi - End **/

			} else if (AuditTagsAsyncTask.TAG_SOURCE_SPEED_TEST.equalsIgnoreCase(url)) { // Navigate
																		// to
																		// Speed
																		// Test
																		// Fragment
				minimizeAssistant();
				mListener
						.navigateTo(3,
								"FRAGMENT_TAG_SPEED_TEST_RG_LANDING",
								"");
				/** Sending the tags for AppNav Speed test - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_SPEED_TEST,
						"", "",
						"");
				/** Sending the tags for AppNav Speed test - End **/

			} else if (AuditTagsAsyncTask.TAG_SOURCE_HEALTH_CHECK.equalsIgnoreCase(url)) { // Navigate
																			// to
																			// Network
																			// Map
																			// Fragment
				minimizeAssistant();
				mListener
						.navigateTo(3,
								"EXTENDER_FRAG_NETWORK_MAP",
								"");
				/** Sending the tags for AppNav Network map - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_NETWORK_MAP,
						"", "",
						"");
				/** Sending the tags for AppNav Network map - End **/

			} else if (AuditTagsAsyncTask.TAG_NAME_REBOOT_ROUTER.equalsIgnoreCase(url)) { // Navigate
																		// to
																		// Reboot
																		// Fragment
				minimizeAssistant();
				mListener.navigateTo(4,
						"ADVANCED_NETWORK_FRAGMENT",
						"");
				/** Sending the tags for AppNav Reboot - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_REBOOT,
						"", "",
						"");
				/** Sending the tags for AppNav Reboot - End **/

			} else if (AuditTagsAsyncTask.TAG_SOURCE_WIFI_TEST.equalsIgnoreCase(url)) { // Navigate
																		// to
																		// Wi-Fi
																		// Test
																		// Fragment
				minimizeAssistant();
				mListener
						.navigateTo(3,
								"WIFI_CHECKER_FRAGMENT",
								"");
				/** Sending the tags for AppNav WiFi Test - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_WIFI_TEST,
						"", "",
						"");
				/** Sending the tags for AppNav WiFi Test - End **/

			} else if (APPNAV_NEED_EXTENDERS.equalsIgnoreCase(url)) { // Navigate
																		// to
																		// Do I
																		// need
																		// extenders
																		// Fragment
				minimizeAssistant();
				mListener
						.navigateTo(
								3,
								"FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO",
								"");
				/**
				 * Sending the tags for AppNav Do I Need Extender - Start
				 **/
				Utility.getInstance().sendAuditTags(
						getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_DO_I_NEED_EXTENDERS,
						"", "",
						"");
				/** Sending the tags for AppNav Do I Need Extender - End **/

			} else if (APPNAV_CHANNEL_SCAN.equalsIgnoreCase(url)) { // Navigate
																	// to
																	// Channel
																	// Scan
																	// Landing
																	// Fragment
				minimizeAssistant();
				mListener
						.navigateTo(
								3,
								"FRAGMENT_TAG_CHANNEL_SCAN_RG_LANDING",
								"");

				/** Sending the tags for AppNav Channel Scan - Start **/
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_CHANNEL_SCAN,
						"", "",
						"");
				/** Sending the tags for AppNav Channel Scan - End **/

			} else if (APPNAV_DEVICE_BLOCK_FAQ.equalsIgnoreCase(url)) { // Only
																		// minimizes
																		// the
																		// assistant
				minimizeAssistant();
			} else if (APPNAV_NETWORK_NOTIFICATION.equalsIgnoreCase(url)) { // Navigate
																			// to
																			// Network
																			// Notification
																			// Fragment
				minimizeAssistant();
				mListener
						.navigateTo(3,
								"FRAGMENT_NETWORK_NOTIFICATIONS",
								"");
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_NOTIFICATIONS,
						"", "",
						"");

			} else if (APPNAV_LIVE_CHAT.equalsIgnoreCase(url)) { // Start a
																	// live chat
																	// with an
																	// agent
				authenticateAndGetStatus();
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_APP_NAV_LIVE_CHAT,
						"", "",
						"");

			} else {
				// Any URL not matched above is treated as external. A token is fetched first, and
				// onN2WUrlFetchedCompleted then opens the browser.
				openUrlInBrowser(url);
				Utility.getInstance().sendAuditTags(getContext(),
						AuditTagsAsyncTask.TAG_NAME_ASSISTANT_EXT_URL, "",
						"", "");
			}

			break;
		default: // Hide the keyboard for any other click
			hideSoftKeyboard(etChatBox);
		}
	}

	private void openUrlInBrowser(String url) {
		new Native2WebTokenFetchAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, url);
	}

	public void hideSoftKeyboard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onN2WUrlFetchedCompleted(String url) {
		Uri mObjUri = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, mObjUri);
		startActivity(launchBrowser);

	}

	@Override
	public void postChatStatusBusinessProcessing(String value) {
		// A null or unparsable value leaves the stored agent status as it was. The chat screen
		// opens either way.
		if (value != null) {
			try {
				JSONObject jsonObject = new JSONObject(value);
				String agentStatus = jsonObject.getString("status");
				AppSingleton.getInstance().setChatAgentStatus(agentStatus);
			} catch (Exception ex) {
				// The agent status is left unchanged
			}
		}
		/** Proceeds to Chat with agent screen */
		((MainActivity) getActivity()).showChatFragment();
	}

	@Override
	public void onCallbackPostExecute(
			final AssistantBotResponsePojo assistantMessageResponse) {
		/** Ignore the response when the fragment is no longer visible **/
		if (isVisible()) {
			/** Check the initialization of chat **/
			if (assistantMessageResponse != null
					&& (AppSingleton.getInstance().isAssistantInitialized() || !StringUtils
							.isEmpty(assistantMessageResponse.getChatId()))
					&& !assistantMessageResponse.getMissingState()) {
				/** Setting the ChatID value when it available first time **/
				if (AppSingleton.getInstance().getAssistantChatID() == null
						&& !StringUtils.isEmpty(assistantMessageResponse
								.getChatId())) {
					AppSingleton.getInstance().setAssistantChatID(
							assistantMessageResponse.getChatId());
					AppSingleton.getInstance().setAssistantInitialized(true);
				}
				addAssistantMessagePanel(assistantMessageResponse);
				/**
				 * Bot Returns "id#status" in updateModel; the id and the status
				 * are split at the last # and the local data is updated
				 **/
				if (!StringUtils.isEmpty(assistantMessageResponse.getUpdateModel())) {
					String updateModel = assistantMessageResponse.getUpdateModel()
							.trim();
					/** Here we are finding # to split the String **/
					int splitIndex = updateModel.lastIndexOf('#');
					int startPointer = splitIndex + 1;
					/** It will go inside this condition when # is present and not at last **/
					if (splitIndex >= 0 && startPointer < updateModel.length()) {
						String rrID = updateModel.substring(0, splitIndex);
						String action = updateModel.substring(startPointer,
								updateModel.length());
						if ("blocked".equalsIgnoreCase(action)
								|| "unblocked"
										.equalsIgnoreCase(action)) {
							/** Data coming from AIbot is blocked/unblocked **/
							String accessValue = "";
							if ("blocked".equalsIgnoreCase(action)) {
								// Device access is stored inverted: blocked sets networkAccess to
								// "false".
								accessValue = "false";/**
														 * Blocking the device
														 */
							} else {
								accessValue = "true";/**
														 * Unblocking the device
														 */
							}
							AppSingleton
									.getInstance()
									.setDevicesInfo(
											AppSingleton
													.getInstance()
													.getDevicesInfo()
													.updateDeviceListData(
															AppSingleton
																	.getInstance()
																	.getDevicesInfo()
																	.getDeviceList(),
															rrID,
															"networkAccess",
															accessValue));
						} else if ("enabled"
								.equalsIgnoreCase(action)
								|| "disabled"
										.equalsIgnoreCase(action)) {
							/**
							 * Data coming from AIbot is enabled/ disabled
							 * Network
							 **/
							boolean isGuestEnabled = true;
							if ("enabled".equalsIgnoreCase(action)) {
								isGuestEnabled = true;
								/** Enabling the Network */
							} else {
								isGuestEnabled = false;
								/** Disabling the Network */
							}
							AppSingleton.getInstance().getNetworkInfo()
									.setGuestEnabled(isGuestEnabled);
						} else if ("cleared"
								.equalsIgnoreCase(action)
								|| "ignored"
										.equalsIgnoreCase(action)) {
							/** Data coming from AIbot is cleared/ ignored **/
							AppSingleton.getInstance()
									.decrementNotificationBadgeCount();
							ArrayList<RRInfo> rrInfoArrayList = AppSingleton
									.getInstance().getRrInfoArrayList();
							RRInfo model = null;
							Iterator<RRInfo> iterate = rrInfoArrayList
									.iterator();
							while (iterate.hasNext()) {
								model = iterate.next();
								/**
								 * Checks for the model which holds the rr_id
								 * and sets the flag to false
								 **/
								if (rrID.equals(model.getRrId())) {
									model.setLocalVisible(false);
									model.setIgnored(true);
									/**
									 * Store the list back to singleton after
									 * modification
									 **/
									AppSingleton.getInstance().setRrInfoArrayList(
											rrInfoArrayList);
									break;
								}
							}
						}
					}
				}
			} else {
				if (!AppSingleton.getInstance().isAssistantInitialized()) { /**
																			 * When
																			 * initialization
																			 * of
																			 * channel
																			 * fails,chat
																			 * pops
																			 * multiple
																			 * errors
																			 */
					noOfRetry += 1;
					// The first and second failures offer a try-again choice. From the third
					// failure on, the message has no link, so the user cannot retry from the chat.
					if (noOfRetry == 1) {
						addAssistantErrorMessagePanel(getString(R.string.feature_assistant_initial_first_error_message),
								true);
					} else if (noOfRetry == 2) {
						addAssistantErrorMessagePanel(getString(R.string.feature_assistant_initial_second_error_message),
								true);
					} else {
						addAssistantErrorMessagePanel(getString(R.string.feature_assistant_initial_third_error_message),
								false);
					}
				} else { /**
						 * When the chat breaks during the conversation, an
						 * error is shown and the session is ended
						 */
					if (!assistantErrorOccured
							|| (assistantMessageResponse != null && assistantMessageResponse
									.getMissingState())) {
						addAssistantErrorMessagePanel(getString(R.string.feature_assistant_error_message),
								false);
						AppSingleton.getInstance().setAssistantChatID(
								"");
						sendUserResponse(PARAM_TYPE_SILENT_INPUT,
								PARAM_VALUE_END_SESSION);
						assistantErrorOccured = true;
					} else {
						assistantErrorOccured = false;
					}
				}
			}
			// The spinner is removed after every handled response, error paths included.
			hideAssistantLoadingSpinner();
		}

	}

	private static final String RENDERER_BUTTON = "button";
	private static final String RENDERER_FEEDBACK = "feedback";
	private static final String PARAM_TYPE_USER_INPUT = "userinput";
	private static final String PARAM_VALUE_END_SESSION = "endsession";
	private static final String ENABLE_VOICE_ASSISTANT = "google";

	private static final String FORMAT_NEW_LINE = "_NEWLINE_";
	private static final String regexBold = "_BOLD_(.*?)_BOLD_";
	/**
	 * The greedy group spans from the first _LINK_ to the last one, so a whole JSON array between
	 * the markers is captured as one string.
	 */
	private static final String regexLink = "_LINK_(.*)_LINK_";
	/**
	 * The lazy group runs from each opening marker to the next closing marker in the text.
	 */
	private static final String regexTimestamp = "_TIMESTAMP_(.*?)_TIMESTAMP_";

	private static final String LINK_TYPE_APPNAV = "APPNAV";
	private static final String LINK_TYPE_DEEPLINK = "DEEPLINK";
	private static final String LINK_TYPE_EXTERNAL = "EXTERNAL";
	private static final String PARAM_TYPE_SILENT_INPUT = "silentinput";
	private static final String APPNAV_NETWORK_NOTIFICATION = "notifications";
	private static final String APPNAV_DEVICE_BLOCK_FAQ = "blockDeviceFaq";
	private static final String APPNAV_LIVE_CHAT = "liveChat";
	private static final String APPNAV_CHANNEL_SCAN = "channelScan";
	private static final String APPNAV_NEED_EXTENDERS = "needExtenders";
}
