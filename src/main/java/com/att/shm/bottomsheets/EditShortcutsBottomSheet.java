/*
 * Lets the user edit a list of shortcuts and save it to the server from a bottom sheet. The list
 * adapter reports each change to onShortcutItemSelect, which keeps the latest list and turns the
 * save link on or off. Tapping save checks the list size: more than four shows a warning toast,
 * and one to four sends an audit tag and posts the list on a background task. A 200 reply writes
 * the list into the cached SHORTCUT card and, when MainActivity is current, its dynamic shortcuts.
 * It then notifies the save listener and closes the sheet.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.ShortcutsListAdapter;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws. The save
 * listener lives only in a field, so a sheet built through the no-argument constructor has none
 * and just closes after a successful save.
 */
public class EditShortcutsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener, ShortcutsListAdapter.ShortcutItemSelectListener {
    private ButtonComponent tvSaveShortcuts;
    private View close;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private BottomSheetDialog alertDialogView;
    private OnFragmentInteractionListener mListener;
    private EditShortcutsSaveListener editShortcutsSaveListener;
    private RecyclerView rvShortcutsList;
    private ShortcutsListAdapter shortcutsListAdapter;
    private CustomProgressBar customProgressBar;
    /**
     * The adapter's latest selection, which is null until the first selection callback. While it
     * is null, the save link does nothing.
     */
    private ArrayList<String> updatedShortcutsCustomList;

    public EditShortcutsBottomSheet() {
    }

    public EditShortcutsBottomSheet(EditShortcutsSaveListener editShortcutsSaveListener) {
        this.editShortcutsSaveListener = editShortcutsSaveListener;
    }

    /**
     * Passes the listener straight to the constructor and sets no arguments bundle.
     */
    public static EditShortcutsBottomSheet newInstance(EditShortcutsSaveListener editShortcutsSaveListener) {
        return new EditShortcutsBottomSheet(editShortcutsSaveListener);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host makes attach throw a RuntimeException whose message names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener= (OnFragmentInteractionListener) context;
        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the framework is recreating the sheet. It is dismissed
        // rather than rebuilt, because the listener and selection held in fields do not survive.
        if (null != savedInstanceState) {
            dismissAllowingStateLoss();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void setupDialog(@NonNull final Dialog dialog, int style) {
        // The content is built here instead of in onCreateView. The cast relies on the dialog
        // being the BottomSheetDialog that this fragment type creates.
        this.alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(R.layout.bottomsheet_edit_shortcuts);
        TreyHeader header = alertDialogView.findViewById(R.id.trey);
        // Touches outside the sheet do not dismiss it.
        alertDialogView.setCanceledOnTouchOutside(false);
        tvSaveShortcuts = header.getLinkButton();
        header.getTitle(R.string.header_5992);
        tvSaveShortcuts.setOnClickListener(this);
        close = header.getLeftCloseX();
        close.setOnClickListener(this);
        customProgressBar = alertDialogView.findViewById(R.id.customProgressBar);
        rvShortcutsList = (RecyclerView) alertDialogView.findViewById(R.id.rvShortcutsList);
        // Sizing waits for the show event, when the sheet view has a measured height to scale.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // The height is 92 percent of the measured height: a measured 2000 px gives 1840
                // px. The sheet then opens fully expanded rather than peeking.
                int windowHeight = Math.round(bottomSheet.getMeasuredHeight() * 0.92f);
                layoutParams.height = windowHeight;
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        updateShortcutList();
    }

    /**
     * Each call makes a fresh adapter with this fragment as its selection listener, so picks come
     * back through onShortcutItemSelect.
     */
    private void updateShortcutList() {
        rvShortcutsList.setLayoutManager(new LinearLayoutManager(getContext()));
        shortcutsListAdapter = new ShortcutsListAdapter(this);
        rvShortcutsList.setAdapter(shortcutsListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The size checks run in order. With 5 items the toast shows and nothing is sent; with 3
        // the list is uploaded; with 0 nothing happens at all.
        if (v.getId() == tvSaveShortcuts.getId()) {
            if (updatedShortcutsCustomList != null) {
                if (updatedShortcutsCustomList.size() > 4) {
                    showShortcutsWarningToast();
                } else if (updatedShortcutsCustomList.size() > 0) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "shortcutSave", "", "", "");
                    ExecutorTask executorTask = new ExecutorTask();
                    // The list is the task argument and arrives as nums[0] in doInBackground.
                    executorTask.executeOnExecutor(new PostShortcutsData(), updatedShortcutsCustomList);
                }
            }
        } else if (v.getId() == close.getId()) {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
    }

    /**
     * Uploads the list off the main thread. The progress bar is shown before the call and hidden
     * after it, whatever the result.
     */
    private class PostShortcutsData extends AsynCallable<ArrayList<String>, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(ArrayList<String>... nums) {
            try {
                ArrayList<String> shortcutsList = nums[0];
                // Returns the network service's status code. Any exception is printed and turns
                // into null, which onPostExecute treats as failure.
                return AppSingleton.getInstance().getNetworkService().postShortcutsData(shortcutsList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer returnCode) {
            super.onPostExecute(returnCode);
            if (customProgressBar != null) {
                customProgressBar.setVisibility(View.GONE);
            }
            // Only a 200 updates local state, notifies the listener and closes the sheet. Any
            // other code, or null, leaves the sheet open with the selection intact, so save can be
            // tapped again.
            if (returnCode != null && returnCode == 200) {
                updateShortcutsForYouCardData();
                if (editShortcutsSaveListener != null) {
                    editShortcutsSaveListener.onShortcutsSaveEvent();
                }
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        }
    }

    /**
     * Scans the cached For You cards for the first one whose id is SHORTCUT, ignoring case. It
     * puts the saved list into that card's config extras and, when the current activity is
     * MainActivity, into its dynamic shortcuts too. It stops at that first match. When the cards
     * or their list are null, it does nothing.
     */
    private void updateShortcutsForYouCardData() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int index = 0; index < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); index++) {
                if ("SHORTCUT".equalsIgnoreCase(((ForYouCardInfo) AppSingleton.getInstance().getForYouCardsAPIPojo()
                        .getForYouCardInfoArrayList().get(index)).getCardId())) {
                    ((ForYouCardInfo) AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(index)).getConfig().getExtras().setCustomList(updatedShortcutsCustomList);
                    if (App.activity != null && App.activity instanceof MainActivity) {
                        ((MainActivity) App.activity).updateDynamicShortcut(updatedShortcutsCustomList);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lets the sheet be dragged once the view with id llTab is touched. Returning false lets
        // the touch still reach the view's own handling.
        if (v.getId() == R.id.llTab) {
            bottomSheetBehavior.setDraggable(true);
        }
        return false;
    }

    @Override
    public void onShortcutItemSelect(ArrayList<String> updatedShortcutsCustomList) {
        // This keeps the adapter's list object itself, so any later change to that object is what
        // save sends.
        this.updatedShortcutsCustomList = updatedShortcutsCustomList;
        if (this.updatedShortcutsCustomList != null) {
            // An empty list disables save. A null list leaves the button as it was.
            if (this.updatedShortcutsCustomList.size() < 1) {
                tvSaveShortcuts.setEnabled(false);
            } else {
                tvSaveShortcuts.setEnabled(true);
            }
        }
    }

    private void showShortcutsWarningToast() {
        // Inflates the warning layout with the current activity's inflater and no parent, then
        // shows it as a long custom toast.
        LayoutInflater inflater = App.activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_shortcuts_warning_toast, null);
        Toast customToast = new Toast(App.getAppContext());
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.setView(layout);
        customToast.show();
    }

    /**
     * Called once after a 200 reply, just before the sheet dismisses itself.
     */
    public interface EditShortcutsSaveListener {
        void onShortcutsSaveEvent();
    }
}
