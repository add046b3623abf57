/*
 * Shows the notification messages held in the app-wide singleton as a list. A row swiped left
 * either opens to show bookmark and delete buttons or, when dragged far enough, is deleted;
 * deletion is soft at first. When the shared list task has finished, initListAdapter builds the
 * adapter and attaches MessageSwipe through an ItemTouchHelper, and the swipe callbacks either
 * toggle a bookmark (posting a bookmark task) or call softRemove. softRemove takes the message out
 * of the list, keeps it in element and softIndex for undo, queues its id in remove and shows a
 * snackbar whose end sends a DeleteMessage task unless the user undid it. The updating flag stops
 * list refreshes from overwriting these local edits, and other fragments can request a deletion
 * through the "deleteMessageRequestKey" fragment result.
 */
package com.att.shm.fragments.notificationcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.adapters.NotificationListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostNotificationMessageBookmarkAsyncTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.BaseCustomSnackBarView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import timber.log.Timber;

/**
 * A simple {@link BaseHeaderAnimateFragment} subclass.
 * Use the {@link NotificationCenterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotificationCenterFragment extends BaseHeaderAnimateFragment implements View.OnClickListener, GetNotificationsListAsyncTask.ICallBackOnPostExecute, IOTSecurityStatusListener, PostNotificationMessageBookmarkAsyncTask.INotificationBookmarkCallBack {
    /**
     * Kept across onCreateView calls, so the layout is inflated and its views are looked up only
     * the first time for a fragment instance.
     */
    private View rootView;
    private RecyclerView rvNotificationList;
    private NotificationListAdapter notificationListAdapter;
    private LottieAnimationView lavSpinner;
    private OnFragmentInteractionListener mListener;
    private OnChatFragmentInteractions mChatListener;
    /**
     * The model shown by the adapter; softRemove, undo and failed deletes edit its message list in
     * place, and onNotificationsListPostExecute replaces it only while updating is false.
     */
    private AppRefreshNotificationListWrapperPojo notificationMessagePojo;
    private RelativeLayout rlEmptyState, rlVirtualAssistant;
    private TextView tvEmptyStateHeader;
    private TextView tvEmptyStateMessage;
    private ButtonComponent btnRestore;

    /**
     * Messages by id, filled when a row is soft-removed or bookmarked, so undo, the failure
     * snackbar and the bookmark task can look the object up after it has left the list. Entries
     * are only added in this class.
     */
    private HashMap<String, AppRefreshNotificationListPojo> element = new HashMap<>();
    /**
     * Ids whose soft removal is still waiting on the snackbar; undo takes an id out, and the
     * snackbar's post action sends the server delete only if the id is still here, so each soft
     * removal sends at most one delete.
     */
    private ArrayList<String> remove = new ArrayList<>();
    /**
     * Ids whose delete already failed once; a second failure for the same id shows a toast and
     * restores the message instead of offering another retry.
     */
    private ArrayList<String> failed = new ArrayList<>();

    public NotificationCenterFragment() {
    }

    /**
     * Takes no arguments, so nothing is put into a Bundle.
     */
    public static NotificationCenterFragment newInstance() {
        NotificationCenterFragment fragment = new NotificationCenterFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so deletion requests arriving from the parent FragmentManager
        // reach softRemove; onDetach clears the listener again.
        setFragmentResultListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On later calls the cached views are reused and only the visibility logic below runs
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification_center, container, false);
            rlVirtualAssistant = rootView.findViewById(R.id.rlVirtualAssistant);
            rlVirtualAssistant.setOnClickListener(this);
            rlEmptyState = rootView.findViewById(R.id.rlEmptyState);
            lavSpinner = rootView.findViewById(R.id.lavSpinner);
            rvNotificationList = rootView.findViewById(R.id.rvNotificationList);
            rvNotificationList.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
            tvEmptyStateHeader = rootView.findViewById(R.id.tvEmptyStateHeader);
            tvEmptyStateMessage = rootView.findViewById(R.id.tvEmptyStateMessage);
            btnRestore = rootView.findViewById(R.id.btnRestore);
        }


        // Show the list once the notifications task has finished, else show the spinner
        if (AppSingleton.getInstance().notificationsListAsyncTask != null && (AppSingleton.getInstance().notificationsListAsyncTask == null || AppSingleton.getInstance().notificationsListAsyncTask.isFinished())) {
            initListAdapter();
        } else {
            // The spinner also shows when no shared task exists; once the task reports through
            // onNotificationsListPostExecute, the missing adapter makes that callback run
            // initListAdapter.
            lavSpinner.setVisibility(View.VISIBLE);
            rvNotificationList.setVisibility(View.GONE);
            rlEmptyState.setVisibility(View.GONE);
        }


        return rootView;
    }

    /**
     * While true, refreshed lists from the notifications task are ignored so pending soft removals
     * and open rows keep their state; it is set true by softRemove and when a row opens, and reset
     * to whether the credential environment equals "FAKE" ignoring case.
     */
    private boolean updating;
    /**
     * Builds the adapter over the singleton's list when that list is non-empty, wiring swipe
     * handling to it, and otherwise shows the empty state; the spinner is hidden either way at the
     * end.
     */
    private void initListAdapter() {
        if(AppSingleton.getInstance().getAppRefreshNotificationList()!=null && AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList() != null && !AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList().isEmpty()) {
            notificationMessagePojo = AppSingleton.getInstance().getAppRefreshNotificationList();
            rlEmptyState.setVisibility(View.GONE);
            rvNotificationList.setVisibility(View.VISIBLE);
            notificationListAdapter = new NotificationListAdapter(requireContext(), notificationMessagePojo, mListener);
            rvNotificationList.setAdapter(notificationListAdapter);
            rvNotificationList.setNestedScrollingEnabled(true);

            // No drag directions and both swipe directions are passed, but MessageSwipe.onSwiped
            // acts only on a left swipe and treats it as delete.
            final MessageSwipe simpleItemTouchCallback = new MessageSwipe(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, new SwipeActionCallback() {
                @Override
                public void delete(RecyclerView.ViewHolder position) {
                    // The shared row offset is reset first so the next row drawn does not start
                    // from the removed row's open position.
                    xAxis = 0;
                    previousDx = 0;
                    softRemove(position);
                }

                @Override
                public void bookMark(RecyclerView.ViewHolder position) {
                    // The header view's tag holds the message id; the first message matching it
                    // case-insensitively has its bookmark flag flipped and is stored in element
                    // for the lookups below.
                    for(AppRefreshNotificationListPojo notificationListPojo : notificationMessagePojo.getMessageList()) {
                        if (notificationListPojo.getMsgId().equalsIgnoreCase((String) position.itemView.findViewById(R.id.tvNotificationHeader).getTag())) {
                            notificationListPojo.setBookmarked(!notificationListPojo.isBookmarked());
                            element.put(notificationListPojo.getMsgId(), notificationListPojo);
                            break;
                        }

                    }
                    // The new bookmark state is read back from element and sent with the id; the
                    // result arrives in onPostExecuteNotificationBookmarkTask.
                    PostNotificationMessageBookmarkAsyncTask task = new PostNotificationMessageBookmarkAsyncTask((String) position.itemView.findViewById(R.id.tvNotificationHeader).getTag(), element.get((String) position.itemView.findViewById(R.id.tvNotificationHeader).getTag()).isBookmarked(), NotificationCenterFragment.this);
                    new ExecutorTask().executeOnExecutor(task);
                    // drawButtons reads this tag as a Boolean to choose the filled or outline
                    // bookmark icon, so it must be updated along with the model.
                    position.itemView.findViewById(R.id.vBook).setTag(element.get((String)position.itemView.findViewById(R.id.tvNotificationHeader).getTag()).isBookmarked());
                    notificationListAdapter.updateData(notificationMessagePojo);
                    notificationListAdapter.notifyDataSetChanged();

                }
            });

            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            // Guarding on the decoration count means a second initListAdapter call neither adds
            // another drawing decoration nor attaches another ItemTouchHelper to the same list.
            if (rvNotificationList.getItemDecorationCount() == 0) {
            rvNotificationList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Item decorations draw before the item views, so the buttons painted here end
                    // up beneath the row that slides left over them.
                    simpleItemTouchCallback.onDraw(c);
                }
            });
            itemTouchHelper.attachToRecyclerView(rvNotificationList);
            }
        }else {
            if (AppSingleton.getInstance().notificationsListAsyncTask != null && AppSingleton.getInstance().notificationsListAsyncTask.isFinished() && AppSingleton.getInstance().notificationsListAsyncTask.isApiError()){
                showEmptyState();
            }else{
                showEmptyState();
            }
        }

        // Reached from both branches, so the spinner is gone whether the list or the empty state
        // is shown.
        lavSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onPostExecuteNotificationBookmarkTask(Integer response, boolean didBookmark) {
        if (response != null && isVisible()) {
            if (response == 200) {
                if(didBookmark) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "messageCenterBookmarked", "", "", "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "messageCenterBookmarkRemoved", "", "", "");
                }
            }
        }
    }

    private void setFragmentResultListener(){
        try {
            // The listener is bound to this fragment's lifecycle; the id is read from the
            // "messageId" entry, and softRemove ignores a null id.
            getParentFragmentManager().setFragmentResultListener("deleteMessageRequestKey", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    String id = result.getString("messageId");
                    softRemove(id);
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Both the listener and any stored result for the key are cleared, so a result set after
     * detach is not delivered when a listener registers again.
     */
    private void clearFragmentResultListener(){
        try {
            getParentFragmentManager().clearFragmentResultListener("deleteMessageRequestKey");
            getParentFragmentManager().clearFragmentResult("deleteMessageRequestKey");
        }catch (Exception e){
        }
    }

    /**
     * The row's header view carries the message id as its tag.
     */
    private void softRemove(RecyclerView.ViewHolder position) {
        softRemove((String) position.itemView.findViewById(R.id.tvNotificationHeader).getTag());
    }

    /**
     * The list position each soft-removed id held, used by undo to put the message back near where
     * it was.
     */
    private HashMap<String, Integer> softIndex = new HashMap<String, Integer>();
    /**
     * Soft removal: only the local list changes here; the server delete runs later from the
     * snackbar's post action. Nothing happens for a null id or before a model exists, and only the
     * first case-insensitive id match is removed.
     */
    private void softRemove(String id){
        if (id != null && notificationMessagePojo != null) {
            updating = true;

            // The size is read once, which holds because the loop breaks right after removing, so
            // it never indexes the shortened list.
            int size = notificationMessagePojo.getMessageList().size();
            for (int i = 0; i < size; i++) {
                if (notificationMessagePojo.getMessageList().get(i).getMsgId() != null && notificationMessagePojo.getMessageList().get(i).getMsgId().equalsIgnoreCase(id)) {
                    element.put(notificationMessagePojo.getMessageList().get(i).getMsgId(),notificationMessagePojo.getMessageList().get(i));
                    softIndex.put(id, i);
                    notificationMessagePojo.getMessageList().remove(i);
                    break;
                }
            }

            if (element == null) {
                return;
            }

            //remove null items everywhere
            notificationMessagePojo.getMessageList().removeIf(Objects::isNull);
            notificationListAdapter.updateData(notificationMessagePojo);
            notificationListAdapter.notifyDataSetChanged();
            xAxis = 0;
            previousDx = 0;
            // The snackbar stays 4500 ms and carries the id; both listeners below read the id back
            // from the clicked view's tag.
            CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                    .setIconResId(R.drawable.vector_trash_red)
                    .setMessage(getString(R.string.message_6088))
                    .setAnimation(null)
                    .setView(requireActivity().findViewById(R.id.rlRootView))
                    .setDelayTime(4500)
                    .setData(id)
                    .setPostAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String tempId = (String)v.getTag();
                            Timber.tag("searching id").d(tempId);
                            // remove.remove returns false when undo already took the id out, so a
                            // cancelled removal sends no delete request.
                            if(remove.remove(tempId)) {
                                new ExecutorTask().executeOnExecutor(new NotificationCenterFragment.DeleteMessage(), tempId);
                                Timber.tag("Deleted id").d(tempId);
                            } else {
                                Timber.tag("not found, user canceled id").d(tempId);
                            }
                        }
                    })
                    .setOnCtaClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Undo: the id leaves remove first, so the post action sees it as
                            // cancelled even if the steps below throw.
                            remove.remove(v.getTag());
                            Timber.tag("Cancel delete id").d((String) v.getTag());
                            try {
                                if (softIndex.get((String)v.getTag()) != null || element.get((String)v.getTag()) != null) {
                                    ArrayList<AppRefreshNotificationListPojo> temp = notificationMessagePojo.getMessageList();
                                    // The saved index is reused if it still fits in the list.
                                    // Otherwise the item goes at size - 1, or at 0 when the list
                                    // is empty. For example, a saved index of 5 with 3 items left
                                    // inserts at 2. A missing index appends at the end.
                                    Integer savedIndex = softIndex.get((String)v.getTag());
                                    temp.add((savedIndex == null) ? temp.size() : (savedIndex <= notificationMessagePojo.getMessageList().size()) ? savedIndex : (notificationMessagePojo.getMessageList().size() - 1 >= 0) ? notificationMessagePojo.getMessageList().size() - 1 : 0 , element.get((String)v.getTag()));
                                } else {
                                    String tempId = (String)v.getTag();
                                    AppRefreshNotificationListPojo tempElement = element.get(tempId);
                                    int temp = softIndex.get(tempId);
                                    int length = notificationMessagePojo.getMessageList().size();
                                    notificationMessagePojo.getMessageList().add((temp >= length ) ? length - 1 : temp, tempElement);
                                }

                                notificationListAdapter.updateData(notificationMessagePojo);
                                notificationListAdapter.notifyDataSetChanged();
                                // After undo, refreshes resume unless the credential environment
                                // is "FAKE".
                                updating = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE");
                                // The snackbar view is taken to be the grandparent of the pressed
                                // button; any cast or lookup failure only leaves the snackbar to
                                // time out.
                                try {
                                    ((BaseCustomSnackBarView) ((View) v.getParent()).getParent()).setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            } catch (Exception e){
                                e.getMessage();
                                updating = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE");
                                try {
                                    ((BaseCustomSnackBarView) ((View) v.getParent()).getParent()).setVisibility(View.GONE);
                                } catch (Exception ex) {
                                    ex.getMessage();
                                }
                            }
                        }
                    }).setCtaText(getString(R.string.cta_76))
                    .build());

            // Queued only after the snackbar is shown, so the post action and undo can find the
            // id.
            remove.add(id);
        }
    }

    /**
     * For a suspended account the empty state offers a button that starts the technical support
     * call in onClick; otherwise that button is hidden.
     */
    private void showEmptyState() {
        rvNotificationList.setVisibility(View.GONE);
        rlEmptyState.setVisibility(View.VISIBLE);
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
            tvEmptyStateHeader.setText(R.string.header_286);
            tvEmptyStateMessage.setText(R.string.message_353);

            btnRestore.setText(R.string.cta_227);
            btnRestore.setVisibility(View.VISIBLE);
            btnRestore.setOnClickListener(this);
        } else {
            tvEmptyStateHeader.setText(R.string.header_3910);
            tvEmptyStateMessage.setText(R.string.message_3911);
            btnRestore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both listener interfaces, or attaching throws, so mListener and
        // mChatListener are non-null between onAttach and onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity once detached; onResume and
        // onBackStackResume check mListener before use.
        mListener = null;
        mChatListener = null;
        clearFragmentResultListener();
    }

    @Override
    public void onClick(View v) {
        // The assistant row navigates through the host with the singleton's assistant flow result.
        if (v.getId() == R.id.rlVirtualAssistant) {
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", AppSingleton.getInstance().getAssistantFlowResult(), null);
        } else if (v.getId() == R.id.btnRestore) {
            Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
        }
    }

    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setText(getString(R.string.header_3720))
                    .setTag("FRAGMENT_TAG_NOTIFICATION_CENTER")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorWhite))
                    .setStatusBarDark(true)
                    .setToolBarColor(R.color.colorBlue)
                    .build());
        }
        // The status bar is coloured only when the app has a current activity with a window and a
        // context.
        if (App.activity != null && App.activity.getWindow() != null && App.getAppContext() != null) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorBlue));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mListener!=null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setText(getString(R.string.header_3720))
                    .setTag("FRAGMENT_TAG_NOTIFICATION_CENTER")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorWhite))
                    .setStatusBarDark(true)
                    .setToolBarColor(R.color.colorBlue)
                    .build());
        }
        if (App.activity != null && App.activity.getWindow() != null && App.getAppContext() != null) {
            App.activity.getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorBlue));
        }
    }

    @Override
    public void onNotificationsListPostExecute(AppRefreshNotificationListWrapperPojo notificationsArrayList, boolean isIOTSecurityStatusChanged) {
        if (notificationListAdapter != null) {
            if(!updating) {
                this.notificationMessagePojo = notificationsArrayList;
                notificationListAdapter.updateData(notificationsArrayList);
                notificationListAdapter.notifyDataSetChanged();
            }
        } else {
            initListAdapter();
        }
    }

    @Override
    public void onIOTSecurityStatusReceived(boolean iotSecurityEnable) {
        // Only redraws rows with the current data; nothing is reloaded.
        if (notificationListAdapter != null) {
            notificationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * xAxis is the horizontal offset, never positive, of the row being swiped or held open, shared
     * with drawButtons and the delete callback; previousDx is the last raw dX seen while the
     * finger follows an open row, used to turn ItemTouchHelper's total dX into increments.
     */
    private float xAxis, previousDx = 0;

    /**
     * Row actions raised by MessageSwipe; the argument is the touched row's ViewHolder, from which
     * the id is read.
     */
    public interface SwipeActionCallback {
        void delete(RecyclerView.ViewHolder position);
        void bookMark(RecyclerView.ViewHolder position);
    }

    /**
     * Swipe callback that holds a row open at least two button widths wide instead of letting it
     * fly out, and paints the bookmark and delete buttons underneath. It moves the RecyclerView's
     * touch listener through stages: setTouchListener decides on release whether to open,
     * setTouchDownListener and setTouchUpListener turn a later tap into a button press, and a
     * listener that consumes nothing ends the cycle.
     */
    private class MessageSwipe extends ItemTouchHelper.SimpleCallback {

        /**
         * The last row drawn; onDraw paints buttons for it, and a different row starting to swipe
         * closes this one first.
         */
        private RecyclerView.ViewHolder currentItemViewHolder = null;


        /**
         * BUTTONS_STATE while a row is held open; only then is actionButtonsRect set, so taps hit
         * the buttons.
         */
        private ActionState actionsState = ActionState.GONE;

        /**
         * Each button is 56dp wide, so an open row reveals at least 112dp.
         */
        private final float buttonWidth = Utility.Companion.getInstance().getPixelFromDpX(App.getAppContext(), 56);
        private final float padding16x = Utility.Companion.getInstance().getPixelFromDpX(App.getAppContext(), 16);
        private final float padding40x = Utility.Companion.getInstance().getPixelFromDpX(App.getAppContext(), 40);
        private final int padding12y = Utility.Companion.getInstance().getPixelFromDpY(App.getAppContext(), 12d);


        private Drawable mCustomImageBookmark = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_bookmark_filled_white);
        private Drawable mCustomImageNotBookmark = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_bookmark_white);
        private Drawable mCustomTrash = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_trash_white);

        /**
         * Set while a finger is down on that button, giving its pressed colours in drawButtons.
         */
        private boolean bookPress, deletePress;

        private SwipeActionCallback action;

        public MessageSwipe(int dragDirs, int swipeDirs, SwipeActionCallback action) {
            super(dragDirs, swipeDirs);
            this.action = action;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Dragging is disabled, so rows never reorder.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // Only a completed left swipe on a row that has the bookmark view deletes, after a 250
            // ms delay on a new Handler; stopSlide is cleared first so the next gesture converts
            // directions normally.
            if (action != null && direction == ItemTouchHelper.LEFT && viewHolder.itemView.findViewById(R.id.vBook) != null) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSlide = false;
                        action.delete(viewHolder);
                    }
                }, 250);
            }
        }
    /**
     * Called from the item decoration each frame, using the shared xAxis as the offset.
     */
    public void onDraw(Canvas c) {
            if (currentItemViewHolder != null) {
                drawButtons(c, xAxis, currentItemViewHolder);
            }
        }

        private boolean stopSlide;
        private boolean allowClick;
        private RectF actionButtonsRect;

        @Override
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            // Returning 0 once makes ItemTouchHelper treat the release as not swiped, so the row
            // settles instead of completing the swipe; the flag is consumed by that single call.
            if (stopSlide) {
                stopSlide = false;
                return 0;
            }
            return super.convertToAbsoluteDirection(flags, layoutDirection);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (viewHolder.itemView.findViewById(R.id.vBook) != null) {
                // Another row started moving while one was tracked, so the old one is drawn
                // closed, made clickable again and the staged touch listener replaced with one
                // that consumes nothing.
                if (this.currentItemViewHolder != null && this.currentItemViewHolder != viewHolder) {
                    previousDx =0;
                    xAxis = 0;

                    super.onChildDraw(c, recyclerView, this.currentItemViewHolder, 0, dY, actionState, isCurrentlyActive);
                    actionsState = ActionState.GONE;
                    setItemsClickable(recyclerView, this.currentItemViewHolder, true);
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }
                Timber.tag("SWIPW").d("draw" + (String) viewHolder.itemView.findViewById(R.id.tvNotificationHeader).getTag());
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    if (actionsState != ActionState.GONE) {
                        if (!isCurrentlyActive) { //continue
                            // Released while open: if the row was pushed past two thirds of the
                            // screen width and dX keeps growing leftward, the new motion is added
                            // to xAxis. On a 1080 px screen the threshold is -720.
                            if (xAxis < -App.getAppContext().getResources().getDisplayMetrics().widthPixels * 2 / 3
                                    && dX < previousDx) {
                                dX = xAxis + (dX - previousDx);
                                previousDx = 0;
                            } else if (previousDx != 0) {
                                dX = previousDx;
                                previousDx = 0;
                            }
                            // Positive offsets close the row; any other offset is at least two
                            // button widths open. With 168 px buttons, dX -100 becomes -336 and dX
                            // -500 stays -500.
                            float newDX = dX > 0 ? 0 : Math.min(dX, -buttonWidth * 2);
                            xAxis = newDX;
                            if (xAxis == 0) {
                                previousDx = 0;
                                actionsState = ActionState.GONE;
                            }
                        } else { //follow
                            // While the finger follows an open row the offset grows by the change
                            // since the last frame: xAxis -336 with previousDx 0 and dX -20 gives
                            // -356, then dX -30 gives -366.
                            xAxis += dX - previousDx;
                            previousDx = dX;
                            // Dragging an open row back past closed shuts it and restores clicks
                            // and the passive touch listener.
                            if (xAxis > 0) {
                                xAxis = 0;
                                previousDx =0;
                                actionsState = ActionState.GONE;
                                setItemsClickable(recyclerView, this.currentItemViewHolder, true);
                                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return false;
                                    }
                                });
                            }
                        }
                        // Open rows are drawn here; the GONE check below skips them unless this
                        // frame closed the row.
                        super.onChildDraw(c, recyclerView, viewHolder, xAxis, dY, actionState, isCurrentlyActive);

                    } else {
                        // Not open yet: the row follows the finger directly but cannot move right.
                        xAxis = dX;
                        if (xAxis > 0) {
                            xAxis = 0;
                        }
                        // The release listener captures this frame's offset, which decides on
                        // release whether the row opens.
                        setTouchListener(c, recyclerView, viewHolder, xAxis, dY, actionState, isCurrentlyActive);

                    }
                } else {
                    // Outside a swipe, for example while ItemTouchHelper animates the row back,
                    // the offset still tracks dX without going right.
                    xAxis = dX;
                    if (xAxis > 0) {
                        xAxis = 0;
                    }
                }

                if (actionsState == ActionState.GONE) {
                    super.onChildDraw(c, recyclerView, viewHolder, xAxis, dY, actionState, isCurrentlyActive);
                }
                // Remembered so onDraw and the next frames know which row carries the buttons.
                this.currentItemViewHolder = viewHolder;
            }
        }

        /**
         * Release stage: on cancel, or on lift with the row short of two thirds of the screen,
         * stopSlide cancels the swipe; a lift further left lets the swipe complete and delete.
         * With a 1080 px screen and 168 px buttons, lifting at -400 opens the row, -200 lets it
         * settle back, and -800 deletes.
         */
        private void setTouchListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    stopSlide = (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP &&
                            dX > -App.getAppContext().getResources().getDisplayMetrics().widthPixels * 2 / 3);
                    if (stopSlide) {
                        if (dX < -buttonWidth * 2) {
                            actionsState = ActionState.BUTTONS_STATE;
                        }
                        if (actionsState != ActionState.GONE) {
                            // While a row is open, list refreshes are held off and other rows stop
                            // taking clicks.
                            updating = true;
                            setTouchDownListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                            setItemsClickable(recyclerView, viewHolder, false);
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Open stage: waits for the next finger down, marks which button is pressed when it lands
         * inside actionButtonsRect, then hands the rest of the gesture to setTouchUpListener. The
         * rightmost button width of the screen is delete; the rest of the rectangle is bookmark.
         */
        private void setTouchDownListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A tap starts out as a click; a later move clears it unless a button is
                        // still pressed.
                        allowClick = true;
                        if (action != null && actionButtonsRect != null && actionButtonsRect.contains(event.getX(), event.getY())) {
                            if (event.getX() >= App.getAppContext().getResources().getDisplayMetrics().widthPixels - buttonWidth) {
                                deletePress = true;
                            } else {
                                bookPress = true;
                            }
                            if (deletePress || bookPress) {
                                v.invalidate();
                            }
                        }
                        setTouchUpListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                    return false;
                }
            });
        }

        /**
         * Press stage: a lift that is still a click closes the row and runs the button under the
         * finger, if any; a lift after moving off the buttons only clears the highlight, keeping
         * the row open; moves update which button is highlighted.
         */
        private void setTouchUpListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (action != null && actionButtonsRect != null && actionButtonsRect.contains(event.getX(), event.getY())) {
                            if (event.getX() >= App.getAppContext().getResources().getDisplayMetrics().widthPixels - buttonWidth) {
                                deletePress = true;
                            } else {
                                bookPress = true;
                            }
                            if (deletePress || bookPress) {
                                v.invalidate();
                            }
                        }
                    } else if (!allowClick && event.getAction() == MotionEvent.ACTION_UP) {
                        stopSlide = (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP &&
                                xAxis > -App.getAppContext().getResources().getDisplayMetrics().widthPixels * 2 / 3);
                        allowClick = true;
                        bookPress = false;
                        deletePress = false;
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || allowClick && event.getAction() == MotionEvent.ACTION_UP) {
                        updating = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE");
                        bookPress = false;
                        deletePress = false;
                        // Redraws the row closed right away, and the offsets reset so drawButtons
                        // paints nothing.
                        MessageSwipe.super.onChildDraw(c, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive);
                        xAxis = 0f;
                        previousDx = 0f;
                        recyclerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        setItemsClickable(recyclerView, viewHolder, true);
                        // The action is chosen from the lift position, not from where the press
                        // began.
                        if (action != null && actionButtonsRect != null && actionButtonsRect.contains(event.getX(), event.getY())) {
                            if (event.getX() >= App.getAppContext().getResources().getDisplayMetrics().widthPixels - buttonWidth) {
                                action.delete(viewHolder);
                            } else {
                                action.bookMark(viewHolder);
                            }
                        }
                        stopSlide = false;
                        actionsState = ActionState.GONE;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Only while a button is pressed does moving change the highlight; moving
                        // outside the rectangle drops both presses.
                        if (deletePress || bookPress) {
                            if (action != null && actionButtonsRect != null && !actionButtonsRect.contains(event.getX(), event.getY())) {
                                deletePress = false;
                                bookPress = false;
                                v.invalidate();
                            } else {
                                if (action != null && actionButtonsRect != null && actionButtonsRect.contains(event.getX(), event.getY())) {
                                    if (event.getX() >= App.getAppContext().getResources().getDisplayMetrics().widthPixels - buttonWidth) {
                                        deletePress = true;
                                        bookPress = false;
                                    } else {
                                        deletePress = false;
                                        bookPress = true;
                                    }
                                    v.invalidate();
                                }
                            }
                        }
                        // After any move, the lift counts as a click only if a button is still
                        // pressed, so a move that starts outside the buttons disables the click.
                        allowClick = bookPress || deletePress;
                    }
                    return false;
                }
            });
        }


        /**
         * Applies to every attached child, not only the given row, so no row responds to clicks
         * while one is open.
         */
        private void setItemsClickable(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, boolean isClickable) {
            for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                recyclerView.getChildAt(i).setClickable(isClickable);
            }
        }

        /**
         * Paints bookmark then delete in the space the row uncovered. With the right edge at 1080,
         * 168 px buttons and dX -336, bookmark fills 744 to 912 and delete 912 to 1080.
         * actionButtonsRect is rebuilt here each frame, so touch handlers see the last drawn
         * geometry.
         */
        private void drawButtons(Canvas c, float dX, RecyclerView.ViewHolder viewHolder) {
            View itemView = viewHolder.itemView;
            Paint p = new Paint();

            RectF book = new RectF(itemView.getRight() + dX, itemView.getTop(), (itemView.getRight() + dX < 1) ? 0 : itemView.getRight() + buttonWidth + dX, itemView.getBottom());
            p.setColor(bookPress ? App.getAppContext().getColor(R.color.colorBluePhase) : App.getAppContext().getColor(R.color.colorBlue));
            c.drawRect(book, p);

            // Expects the row's bookmark view tag to hold a Boolean.
            Drawable img =  ((Boolean)viewHolder.itemView.findViewById(R.id.vBook).getTag()) ? mCustomImageBookmark : mCustomImageNotBookmark;
            img.setColorFilter(bookPress ? App.getAppContext().getColor(R.color.colorGray300) : App.getAppContext().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);

            // The icon sits 16dp to 40dp from the revealed area's left edge and 12dp above and
            // below the row's centre, a 24dp square.
            int left = Math.round(itemView.getRight() + dX + padding16x);
            int top = (itemView.getTop() + itemView.getHeight() / 2 - padding12y);
            int right = (itemView.getRight() + dX < 1) ? 0 : Math.round(itemView.getRight() + dX + padding40x);
            int bottom = (itemView.getBottom() - itemView.getHeight() / 2 + padding12y);

            Rect bounds = new Rect(left, top, right, bottom);

            img.setBounds(bounds);
            img.draw(c);
            //delete side
            RectF trash = new RectF(((itemView.getRight() + dX < 1) ? itemView.getRight() : itemView.getRight() + buttonWidth) + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

            p.setColor(deletePress ? App.getAppContext().getColor(R.color.colorRedPress) : App.getAppContext().getColor(R.color.colorRed));
            c.drawRect(trash, p);
            mCustomTrash.setColorFilter(deletePress ? App.getAppContext().getColor(R.color.colorGray300) : App.getAppContext().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            int leftFix = (((dX <= -buttonWidth - padding16x && dX >= -buttonWidth * 2))) ? Math.round(itemView.getRight() + dX + buttonWidth + padding16x) : (dX > -buttonWidth - padding16x) ? itemView.getRight() : Math.round(itemView.getRight() - padding40x);
            int topFix = (itemView.getTop() + itemView.getHeight() / 2 - padding12y);
            int rightFix = (((dX <= -buttonWidth - padding16x && dX >= -buttonWidth * 2))) ? Math.round(itemView.getRight() + dX + buttonWidth + padding40x) : (dX > -buttonWidth - padding16x) ? itemView.getRight() : Math.round(itemView.getRight() - padding16x);
            int bottomFix = (itemView.getBottom() - itemView.getHeight() / 2 + padding12y);

            bounds = new Rect(leftFix, topFix, rightFix, bottomFix);
            mCustomTrash.setBounds(bounds);
            mCustomTrash.draw(c);

            // The hit area spans the whole revealed strip, but is kept only while the row is open,
            // so presses during a swipe do not count as button taps.
            RectF actionRect = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            actionButtonsRect = null;
            if (actionsState == ActionState.BUTTONS_STATE) {
                actionButtonsRect = actionRect;
            }
        }
    }


    /**
     * Sends the server delete for one id and handles the result on completion: "200" ends the soft
     * removal, and any other value is used as the message id for a retry snackbar or, on a second
     * failure, for restoring the message.
     */
    public class DeleteMessage extends AuthAsync<String, Void, String> {

        private String msgId;

        @Override
        protected String doInBackground(String... strings) {
            try {
                msgId = strings[0];
                return AppSingleton.getInstance().getNetworkService().postDeleteMessage(msgId);
            }catch (Exception e){
                e.printStackTrace();
            }

            // When the call throws, the id itself is returned, so onPostExecute can still tell
            // which message failed.
            return strings[0];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Results arriving while the fragment is not visible are dropped, so neither the
            // snackbar nor the restore happens then.
            if(isVisible()) {

                if ("200".equalsIgnoreCase(s)) {
                    updating = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE");
                } else {
                    // A first failure offers a retry snackbar; a repeat failure for the same id
                    // restores the message with a toast.
                    if(!failed.contains(s)) {
                        failed.add(s);
                        Timber.tag("First fail for ").d(s);
                        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                                .setIconResId(R.drawable.vector_alert_triangle_yellow)
                                .setMessage(getString(R.string.message_6089))
                                .setDeviceName(getString(R.string.header_225))
                                .setView(requireActivity().findViewById(R.id.rlRootView))
                                .setDelayTime(4500)
                                .setData(s)
                                .setPostAction(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(v.getTag()!=null) {
                                            Timber.tag("User kept message after fail").d((String)v.getTag());
                                            // Keeping the message after a failure appends it at
                                            // the end of the list, not at its old position.
                                            notificationMessagePojo.getMessageList().add(element.get((String) v.getTag()));
                                            notificationListAdapter.updateData(notificationMessagePojo);
                                            notificationListAdapter.notifyDataSetChanged();
                                            updating = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE");
                                        }
                                    }
                                }).setOnCtaClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The post action view's tag is cleared next so the post
                                        // action, which ignores a null tag, does not also restore
                                        // a message being retried.
                                        Timber.tag("Try again for ").d((String) v.getTag());
                                        ((View)v.getParent()).findViewById(R.id.postAction).setTag(null);
                                        new ExecutorTask().executeOnExecutor(new DeleteMessage(), (String) v.getTag());
                                        ((BaseCustomSnackBarView) ((View) v.getParent()).getParent()).setVisibility(View.GONE);

                                    }
                                })
                                .setCtaText(getString(R.string.cta_53))
                                .build());
                    }else {
                        Timber.tag("second fail for ").d(s);
                        Utility.Companion.getInstance().showToastComponent(
                                Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red),
                                getString(R.string.header_232),
                                getString(R.string.message_6090),
                                null,
                                false);
                        // The restored message is appended at the end; the id stays in failed, so
                        // any later failure for it also restores without retrying.
                        notificationMessagePojo.getMessageList().add(element.get(s));
                        notificationListAdapter.updateData(notificationMessagePojo);
                        notificationListAdapter.notifyDataSetChanged();
                        updating = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE");
                    }
                }
            }
        }
    }

    /**
     * GONE when no row is held open, BUTTONS_STATE while the bookmark and delete buttons are shown
     * and can be tapped.
     */
    enum ActionState {
        GONE,
        BUTTONS_STATE
    }
}
