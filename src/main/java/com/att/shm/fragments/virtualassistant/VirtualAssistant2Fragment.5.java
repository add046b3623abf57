package com.att.shm.fragments.virtualassistant;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AssistantBotActionsPojo;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ChatGetAgentStatusTask;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LiveChatNavigationUtils;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

// Virtual assistant chat screen. Handles the assistant's bot responses: applies status updates
// to devices, profiles and networks, and drives the loading spinner and the Genesys chat flow.
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements
    View.OnClickListener,
    Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack,
    PostAssistantMessageToBot.IAssistantCallBackOnPostExecute,
    FlexboxAdapter.onActionButtonListener
{
	private LinearLayout llChatBox;
	private View assistantLoadingSpinner, knightRider;
	private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack iAppRefreshFlopCallBack;
	private OnChatFragmentInteractions mChatListener;
	private TextView tvEnd;
	private int noOfRetry = 0;
	private boolean isShowingLoadingSpinner, isVaResponseActionSuccess;
	private LayoutInflater layoutInflater;
	private Activity activity;

	@Override
	public void onAssistantCallCallbackPostExecute(AssistantBotRequestPojo requestPojo, AssistantBotResponsePojo assistantBotResponsePojo) {
		boolean isSkipInitializing = false;
		AssistantBotActionsPojo pojoAction = null;
		if (assistantBotResponsePojo != null) {
			pojoAction = assistantBotResponsePojo.getAction();
		}
		// This check runs before the visibility check, so the activation flow starts even when
		// this fragment is not shown.
		if (pojoAction != null && "taviSuccess".equalsIgnoreCase(pojoAction.getUrl())) {
			isVaResponseActionSuccess = true;
			App.activity.onBackPressed();
			launchRGSelfInstallActivationFragment();
		}
		if (isVisible()) {
			// blockInput disables typing whatever the chat mode.
			if (assistantBotResponsePojo != null && assistantBotResponsePojo.getBlockInput()) {
				disableChatBox();
			} else if (isOnGenesysChat && assistantBotResponsePojo != null &&
                    (StringUtils.isEmpty(assistantBotResponsePojo.getUpdateModel()) || assistantBotResponsePojo.getUpdateModel().contains("userTextSent"))) {
				enableChatBox();
				if ("i_flowkey".equalsIgnoreCase(requestPojo.getParamType()) && "genesysSendUserInput".equalsIgnoreCase(requestPojo.getParamValue())) {
					// The loop walks backwards because removeView shifts the indices of later
					// children. Once the user sends text in live chat, bubbles that still offer
					// choices are removed.
					for (int ll = llChatBox.getChildCount() - 1; ll >= 0; ll--) {
						LinearLayout llAssistantChoices = llChatBox.getChildAt(ll).findViewById(R.id.llAssistantChoices);
						if (llAssistantChoices != null && llAssistantChoices.getChildCount() > 0) {
							llChatBox.removeView(llChatBox.getChildAt(ll));
						}
					}
				}
			} else if (!isOnGenesysChat) {
				enableChatBox();
			}
			// Responses are processed only when the assistant is initialized or the response
			// brings a chat id, and the server still has the session state. Anything else falls
			// through to the try-again branch below.
			if (assistantBotResponsePojo != null && (AppSingleton.getInstance().isAssistantInitialized() || !StringUtils.isEmpty(assistantBotResponsePojo.getChatId())) && !assistantBotResponsePojo.getMissingState()) {
				// Any response that is not an apiFailed update resets the retry counter.
				if (StringUtils.isEmpty(assistantBotResponsePojo.getUpdateModel()) || !assistantBotResponsePojo.getUpdateModel().contains(
						"apiFailed")) {
					noOfRetry = 0;
				}
				// The first chat id received starts the session. Any pending launch flow key is
				// sent once and then cleared. isSkipInitializing keeps this response from being
				// rendered as a normal message.
				if (StringUtils.isEmpty(AppSingleton.getInstance().getAssistantChatID()) && !StringUtils.isEmpty(
						assistantBotResponsePojo.getChatId())) {
					AppSingleton.getInstance().setAssistantChatID(assistantBotResponsePojo.getChatId());
					AppSingleton.getInstance().setAssistantInitialized(true);
					if (!StringUtils.isEmpty(this.iFlowKeyLaunch) && !"installVerification".equalsIgnoreCase(
							this.iFlowKeyLaunch)) {
						if ("Speed Test Launch".equalsIgnoreCase(this.iFlowKeyLaunch)) {
							// The speed-test launch reads the signal strength instead of sending
							// the flow key to the bot.
							new ExecutorTask().executeOnExecutor(new ReadRSSIDirectlyAsyncTask(), "true", "");
						} else {
							sendUserResponse("i_flowkey", this.iFlowKeyLaunch, null);
						}
						this.iFlowKeyLaunch = "";
						isSkipInitializing = true;
					}
				}
				if (requestPojo != null && "i_flowkey".equalsIgnoreCase(requestPojo.getParamType()) &&
						"troubleshootExtender".equalsIgnoreCase(requestPojo.getParamValue())) {
					this.iSelectedExtender = requestPojo.getExtraParams().getISelectDevice();
				}
				// After a chat is initiated, a different chat id from the bot replaces the stored
				// one.
				if (AppSingleton.getInstance().isChatInitiated() && !StringUtils.isEmpty(
						assistantBotResponsePojo.getChatId()) && !AppSingleton.getInstance().getAssistantChatID().equalsIgnoreCase(
						assistantBotResponsePojo.getChatId())) {
					AppSingleton.getInstance().setAssistantChatID(assistantBotResponsePojo.getChatId());
					AppSingleton.getInstance().setAssistantInitialized(true);
				}
				if (!isSkipInitializing) {
					if (assistantBotResponsePojo.getUpdateModel() != null && assistantBotResponsePojo.getUpdateModel().trim().contains("chatEnded")) {
						removeGenesysWait();
					} else if (assistantBotResponsePojo.getUpdateModel() != null && assistantBotResponsePojo.getUpdateModel().trim().contains(
							"chatStarted")) {
						showGenesysWait(assistantBotResponsePojo);
					} else if (this.knightRider != null && this.knightRider.getVisibility() == View.VISIBLE && assistantBotResponsePojo.getAdaptiveCards() !=
							null &&
							assistantBotResponsePojo.getAdaptiveCards().getBody() != null && assistantBotResponsePojo.getAdaptiveCards().getBody().size()>0) {
						showGenesysWait(assistantBotResponsePojo);
					}
					// When the agent stops typing in live chat, the spinner bubble is turned into
					// the answer bubble in place. The gif is swapped for the first card text and
					// the bubble is widened to full width.
					if (assistantLoadingSpinner != null && isOnGenesysChat && isShowingLoadingSpinner && assistantBotResponsePojo.getUpdateModel() != null &&
                            assistantBotResponsePojo.getUpdateModel().contains("TypingStopped") && !AppSingleton.getInstance().isAssistantMinimized()) {
						final TextView tvAnswers = assistantLoadingSpinner.findViewById(R.id.tvAssistantAnswers);
						final ImageView ivLoading = assistantLoadingSpinner.findViewById(R.id.ivLoadingGif);
						ViewGroup.LayoutParams layoutParams = ((LinearLayout) tvAnswers.getParent()).getLayoutParams();
						layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
						tvAnswers.setVisibility(View.VISIBLE);
						if (assistantBotResponsePojo.getAdaptiveCards() != null && assistantBotResponsePojo.getAdaptiveCards().getBody() != null &&
								assistantBotResponsePojo.getAdaptiveCards().getBody().size()>0 && assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems() !=
								null && !StringUtils.isEmpty(assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems().get(0).getText())) {
							// The order of the replacements matters. The quoted "&lsquo;X&rsquo;"
							// pair must be replaced before the single &lsquo; and &rsquo;
							// entities, or the pair would never match.
							tvAnswers.setText(assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems().get(0).getText().replace("<br/>", "\n").replace(
									"&ldquo;", "\"").replace("&rdquo;", "\"").replace("&lsquo;X&rsquo;", "'" + getString(R.string.cta_5850) + "'").
									replace("&lsquo;", "'").replace("&rsquo;", "'"));
						}
						ivLoading.setVisibility(View.GONE);
						tvAnswers.post(new Runnable() {
							@Override
							public void run() {
								assistantLoadingSpinner.requestLayout();
								// The reference is cleared only after the layout pass. The next
								// showAssistantLoadingSpinner then creates a fresh bubble instead
								// of overwriting this answer.
								assistantLoadingSpinner = null;
							}
						});
						isShowingLoadingSpinner = false;
						// Returning here skips addAssistantMessagePanel, the status-suffix
						// handling and the transcript for this response. The text is already shown
						// in the reused bubble.
						return;
					} else if (assistantBotResponsePojo.getUpdateModel() == null || !assistantBotResponsePojo.getUpdateModel().contains("TypingStarted")) {
						hideAssistantLoadingSpinner();
					}
					addAssistantMessagePanel(assistantBotResponsePojo);
				}
				if (!StringUtils.isEmpty(assistantBotResponsePojo.getUpdateModel())) {
					String upateString = assistantBotResponsePojo.getUpdateModel().trim();
					// The update is split at its last '#'. Both sides must be non-empty, or the
					// whole status chain below is skipped. For example, "aa:bb:cc#blocked" gives
					// the key "aa:bb:cc" and the suffix "blocked". The chatStarted, chatEnded and
					// typing branches further down are therefore reached only when the update also
					// has a '#' with text on both sides.
					int lastChar = upateString.lastIndexOf("#");
					if (lastChar > 0 && (lastChar + 1) < upateString.length()) {
						String postFixString = upateString.substring(0, lastChar);
						String endFixString = upateString.substring(lastChar + 1);
						if ("blocked".equalsIgnoreCase(endFixString) || "unblocked".equalsIgnoreCase(endFixString) ||
								"paused".equalsIgnoreCase(endFixString) || "unpaused".equalsIgnoreCase(endFixString)) {
							// Both "unblocked" and "unpaused" map to "Active".
							String updatedDeviceStatus = "Active";
							if ("unblocked".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Active";
							} else if ("blocked".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Blocked";
							} else if ("paused".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Paused";
							} else if ("unpaused".equalsIgnoreCase(endFixString)) {
								updatedDeviceStatus = "Active";
							}
							// Only the first device whose MAC matches, ignoring case, is updated.
							// No match leaves the cache unchanged.
							for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
								if (postFixString.equalsIgnoreCase(device.getMacId())) {
									device.setStatus(updatedDeviceStatus);
									break;
								}
							}
						} else if ("enabled".equalsIgnoreCase(endFixString) || "disabled".equalsIgnoreCase(endFixString)) {
							// status is true for "enabled" and false for "disabled".
							boolean status = !"disabled".equalsIgnoreCase(endFixString);
							if ("iotSecurity".equalsIgnoreCase(postFixString)) {
								if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
									AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().setEnabled(status);
								}
								if (App.activity instanceof IRefreshScreen) {
									((IRefreshScreen) App.activity).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
								}
								// Any unfinished refresh task is cancelled before a new one is
								// started. This way the singleton holds only one task.
								if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
									AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
								}
								AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
								AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(iAppRefreshFlopCallBack);
								new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
								if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
										!= null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
									// A local broadcast carrying the logged-in BAN is sent so
									// other in-app receivers refresh.
									Intent intent = new Intent("com.att.shm.FCM.Message");
									intent.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
									LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
								}
							} else if ("guestNetwork".equalsIgnoreCase(postFixString)) {
								AppSingleton.getInstance().getLastAppRefreshStatusCall().setEnableGuestNetwork(status);
							}
						} else if ("cleared".equalsIgnoreCase(endFixString) || ("WIFI_INTERFERENCE".equalsIgnoreCase(postFixString) && "initiated".equalsIgnoreCase(endFixString))) {
							if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null) {
								int foundIndex = -1;
								for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
									ForYouCardInfo cardPresent = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i);
									// Filler cards and cards without a CTA are never removed, and
									// only the first match is taken.
									if (postFixString.equalsIgnoreCase(cardPresent.getCardId()) && !"FILLER".equalsIgnoreCase(cardPresent.getCategory()) && cardPresent.getCta() != null) {
										foundIndex = i;
										break;
									}
								}
								if (foundIndex != -1) {
									// The adapter is used when present so the visible list
									// updates. Otherwise the cached list is edited directly.
									if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
										AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(foundIndex);
									} else {
										AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(foundIndex);
									}
								}
							}
						} else if ("refresh".equalsIgnoreCase(endFixString) && App.activity instanceof MainActivity) { // refresh app or for you cards
							if ("app".equalsIgnoreCase(postFixString)) {
								// The delay is given in seconds. For example, 5 becomes 5000 ms,
								// and 0 or a negative value falls back to 3000 ms.
								int delay = assistantBotResponsePojo.getDelay() > 0 ? assistantBotResponsePojo.getDelay() * 1000 : 3000;
								delayAndRestartApp(delay);
							} else {
								delayAndRefreshForYouCards();
							}
						} else if ("profilepaused".equalsIgnoreCase(endFixString) || "profileunpaused".equalsIgnoreCase(endFixString)) {
							String statusNew = "profilepaused".equalsIgnoreCase(endFixString) ? "Paused" : "Active";
							// Only the first profile whose id matches is changed, and the local
							// data set is updated from it.
							for (AppRefreshProfilesPOJO profilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
								if (profilesPOJO.getId().equalsIgnoreCase(postFixString)) {
									profilesPOJO.setStatus(statusNew);
									Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profilesPOJO);
									break;
								}
							}
						} else if ("profiledeleted".equalsIgnoreCase(endFixString)) {
							if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null  && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null )
							{
								for (AppRefreshProfilesPOJO profilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
									if (profilesPOJO.getId().equalsIgnoreCase(postFixString)) {
										Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profilesPOJO);
										AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().remove(profilesPOJO);
										// The break is required. Removing from the list inside a
										// for-each and then continuing would throw
										// ConcurrentModificationException.
										break;
									}
								}
							}
						} else if (upateString.contains("#deviceRemoved")) {
							boolean removedNormally = false;
							if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null  && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null )
							{
								for (AppRefreshProfilesPOJO profilesPOJO : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
									endFixString = upateString.substring(upateString.lastIndexOf("#") + 1);
									if (profilesPOJO.getId().equalsIgnoreCase(upateString.substring(0, upateString.indexOf("#")))) {
										if(profilesPOJO.getDevices() != null) {
											String macId = upateString.substring(upateString.lastIndexOf("#") + 1);
											if (macId != null) {
												removedNormally = profilesPOJO.getDevices().remove(macId);
												// Removing a profile's last device removes the
												// profile too. removedNormally then reflects the
												// profile removal.
												if (removedNormally && profilesPOJO.getDevices().size() == 0) {
													//remove profile now
													removedNormally = AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().remove(profilesPOJO);
												}
												if (removedNormally && AppSingleton.getInstance() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() !=
														null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
													// With only three segments, the third segment is the
													// MAC itself, so no status change is applied.
													String wiredAPI = upateString.split("#")[2];
													if (!wiredAPI.equalsIgnoreCase(macId)) {
														// the third segment carries the device's new status
														String statusWiFi = "Active";
														if ("blocked".equalsIgnoreCase(wiredAPI)) {
															statusWiFi = "Blocked";
														} else if ("paused".equalsIgnoreCase(wiredAPI)) {
															statusWiFi = "Paused";
														}
														for (AppRefreshDevicesPojo device : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
															if (postFixString.equalsIgnoreCase(device.getMacId())) {
																device.setStatus(statusWiFi);
																break;
															}
														}
													}
												}
												// The breaks here stop the profile loop right after
												// the list has been changed.
												break;
											}
										}
										break;
									}
								}
							}
							// If nothing was removed locally (no profile cache, no matching
							// profile or device), the full device list is fetched again to resync.
							if(!removedNormally) {
								AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
								new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
							}
						} else if (!StringUtils.isEmpty(postFixString) && postFixString.endsWith("SSIDChanged")) {
							// The pattern is "key#SSIDChanged#newValue". The key is what precedes
							// "#SSIDChanged", and the new SSID is the text after the last '#'.
							lastChar = postFixString.lastIndexOf("#");
							if (lastChar > 0 && (lastChar + 1) < postFixString.length()) {
								String macId = postFixString.substring(0, lastChar);
								// A missing status call or network entry throws here. The error is
								// logged and the cache is left as it was.
								try {
									AppRefreshNetworkInfo temp = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().get(macId);
									temp.setSsid(endFixString);
									AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
								} catch (Exception e) {
									Timber.tag(TAG).e(" Expecting index for Network array. " + assistantBotResponsePojo);
								}
							}
						} else if (!StringUtils.isEmpty(postFixString) && postFixString.endsWith("PasswordChanged")) {
							lastChar = postFixString.lastIndexOf("#");
							if (lastChar > 0 && (lastChar + 1) < postFixString.length()) {
								String macId = postFixString.substring(0, lastChar);
								if (StringUtils.isEmpty(macId)) {
									AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo().setPassphrase(endFixString);
								} else {
									try {
										AppRefreshNetworkInfo temp = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworks().get(macId);
										temp.setPassphrase(endFixString);
										AppSingleton.getInstance().getLastAppRefreshStatusCall().initializeData();
									} catch (Exception e) {
										Timber.tag(TAG).e(" Expecting index for Network array. " + assistantBotResponsePojo);
									}
								}
							}
						} else if (upateString.contains("chatStarted")) {
							isOnGenesysChat = true;
							startGenesysMessagePoll(5);
						} else if (upateString.contains("chatEnded")) {
							isOnGenesysChat = false;
							endGenesys();
						} else if (upateString.contains("TypingStarted")) {
							// show the agent's name once when a new agent starts typing
							if (!StringUtils.isEmpty(assistantBotResponsePojo.getAgentName()) && !assistantBotResponsePojo.getAgentName().equalsIgnoreCase(
									(String) tvEnd.getTag())) {
								View viewAgentName = layoutInflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_messaging_layout,
										null, false);
								viewAgentName.findViewById(R.id.llChatBubble).setVisibility(View.GONE);
								viewAgentName.findViewById(R.id.ivAssistantImage).setVisibility(View.INVISIBLE);
								TextView tvSentence = viewAgentName.findViewById(R.id.tvAssistantSentence);
								tvSentence.setVisibility(View.VISIBLE);
								tvSentence.setText(String.format(getString(R.string.message_5863), assistantBotResponsePojo.getAgentName()));
								llChatBox.addView(viewAgentName);
								tvEnd.setTag(assistantBotResponsePojo.getAgentName());
							}
							// This is for logging only. A card without text throws, and the
							// exception is ignored.
							try {
								Timber.tag(TAG).e(" assistant type " + assistantBotResponsePojo.getAdaptiveCards().getBody().get(0).getItems().get(0).getText());
							} catch (Exception e) {
								// ignore it
							}
							showAssistantLoadingSpinner();
						} else if (upateString.contains("TypingStopped")) {
							hideAssistantLoadingSpinner();
						} else if ("apiFailed".equalsIgnoreCase(endFixString)) {
							showTryAgain(requestPojo);
						} else if (upateString.equalsIgnoreCase("chatStatus#unavailable")) {
							removeGenesysWait();
						} else if (upateString.equalsIgnoreCase("chatStatus#useNuance")) {
							removeGenesysWait();
							new LiveChatNavigationUtils().authenticateAndGetStatus(mChatListener, ChatGetAgentStatusTask.ORIGINATION.VA);
						} else if (upateString.toLowerCase().endsWith("#prioritized") || upateString.toLowerCase().endsWith("#unprioritized") || upateString.contains("#deviceRenamed")) {
							// The MAC is the first segment. For a rename, the new name is the
							// third segment, for example "aa:bb#deviceRenamed#Den TV". Every
							// device whose MAC matches exactly (case-sensitive) is updated.
							String macId = upateString.split("#")[0];
							if(macId != null && AppSingleton.getInstance() != null &&
								AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
								AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
								ArrayList<AppRefreshDevicesPojo> temp = AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();
								boolean foundTheDevice = false;
								if(temp != null) {
									for(int i = 0 ; i < temp.size(); i++) {
										if(temp.get(i).getMacId() != null && temp.get(i).getMacId().equals(macId)) {
											if(upateString.contains("#deviceRenamed")) {
												temp.get(i).setDisplayName(upateString.split("#")[2]);
											} else {
												temp.get(i).setPriority(upateString.toLowerCase().endsWith("#prioritized"));
											}
											foundTheDevice = true;
										}
									}
								}
								// An unknown MAC triggers a full device refetch instead of a local
								// edit.
								if(!foundTheDevice) {
									AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
									new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
								}
							}
						}
					}
				}
				if (!StringUtils.isEmpty(assistantBotResponsePojo.getTranscript())) {
					doWebViewPrint(assistantBotResponsePojo.getTranscript());
				}
			} else if (assistantBotResponsePojo == null && !StringUtils.isEmpty(requestPojo.getParamValue()) && ("genesysStopTyping".equalsIgnoreCase(
					requestPojo.getParamValue()) || "genesysStartTyping".equalsIgnoreCase(requestPojo.getParamValue()) || "genesysPoll".equalsIgnoreCase(
					requestPojo.getParamValue()))) {
				//ignore blank responses for these cases
			} else {
				showTryAgain(requestPojo);
				// When the server lost the session state, the session is ended silently and the
				// chat id is cleared. The next response then starts a new session.
				if (assistantBotResponsePojo != null && assistantBotResponsePojo.getMissingState()) { // reset the chat session
					sendUserResponse("silentinput", "endsession", null);
					AppSingleton.getInstance().setAssistantChatID("");
				}
				hideAssistantLoadingSpinner();
				removeGenesysWait();
			}
		}
	}
}
