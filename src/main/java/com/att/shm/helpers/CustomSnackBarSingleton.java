/*
 * Serialises snack bar messages so that only one shows at a time. showSnackBar adds new requests
 * to a queue and returns the visible bar if one is already shown; otherwise it builds a bar from
 * the queue head. When that bar attaches, the head is removed from the queue and the bar is padded
 * above a visible bottom navigation. When it detaches, its post action runs and the next head
 * starts. show() retries every 200 ms until cards data exists and the bar extension has reached
 * its target height.
 */
package com.att.shm.helpers;

import android.os.Handler;
import android.view.View;

import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomSnackBarView;

import java.util.ArrayList;

import timber.log.Timber;

public class CustomSnackBarSingleton {
    private static CustomSnackBarSingleton instance;
    private final ArrayList<SnackBarInfo> queue;
    private CustomSnackBarView customSnackBar;

    private CustomSnackBarSingleton() {
        queue = new ArrayList<>();
    }

    public static CustomSnackBarSingleton getInstance() {
        if (instance == null) {
            synchronized (CustomSnackBarSingleton.class) {
                if (instance == null) {
                    instance = new CustomSnackBarSingleton();
                }
            }
        }
        return instance;
    }

    public CustomSnackBarView getCurrent() {
        return customSnackBar;
    }

    public CustomSnackBarView showSnackBar(SnackBarInfo snackBarInfo) {
        // Relies on SnackBarInfo equality, so an equal request that is already waiting is not
        // queued twice.
        if (!queue.contains(snackBarInfo)) {
            Timber.tag("Queued").d(snackBarInfo.getData());
            queue.add(snackBarInfo);
        }

        if (customSnackBar != null && customSnackBar.isShown()) {
            Timber.tag("Parked").d(snackBarInfo.getData());
            return customSnackBar;
        }

        try {
            // Builds from the queue head, not from the argument, so the oldest waiting message
            // goes first.
            if (queue.size() > 0) {
                customSnackBar = CustomSnackBarView.make(
                        queue.get(0).getView(),
                        queue.get(0).getDeviceName(),
                        queue.get(0).getMessage(),
                        queue.get(0).getDelayTime(),
                        queue.get(0).getOnCtaClickListener(),
                        queue.get(0).getIconResId(),
                        queue.get(0).getCtaText(),
                        queue.get(0).getAnimation(),
                        R.drawable.rounded_corner_snackbar,
                        queue.get(0).getData(),
                        queue.get(0).getPostAction());
                // The head stays queued here, so it will be tried again on the next call.
                if (customSnackBar == null) return null;

                if (queue.get(0).getAnchorView() != null)
                    customSnackBar.setAnchorView(queue.get(0).getAnchorView());

                customSnackBar.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (instance.queue.size() > 0) {
                            Timber.tag("Showed").d(snackBarInfo.getData());

                            View bottomNavigation = v.getRootView().findViewById(R.id.llContainerBottomNavigation);
                            if (bottomNavigation != null && bottomNavigation.getVisibility() == View.VISIBLE)
                                v.setPadding(0, 0, 0, bottomNavigation.getHeight());

                            // Removes the head as it appears on screen, so a request made while it
                            // shows waits behind the remaining entries.
                            instance.queue.remove(queue.get(0));
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        View postAction = v.findViewById(R.id.postAction);
                        postAction.callOnClick();

                        // The head is already in the queue, so this call does not add it again and
                        // goes on to build its bar.
                        if (queue.size() > 0)
                            showSnackBar(queue.get(0));
                    }
                });

                customSnackBar.setDuration(queue.get(0).getDelayTime());
                show();
            }
            return customSnackBar;
        } catch (Exception exception) {
            // Any exception while building ends here; the queue only changes in the attach
            // listener above.
            return null;
        }
    }

    private void show() {
        try {
            if (customSnackBar != null && !customSnackBar.isShownOrQueued()) {
                // Show once the bar extension has settled; otherwise retry shortly
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && App.activity instanceof OnFragmentInteractionListener) {
                    OnFragmentInteractionListener listener = ((OnFragmentInteractionListener) App.activity);
                    // The extension's tag holds its target height as an int, and until the height
                    // matches it, the check is rescheduled on the current thread's looper through
                    // the no-argument Handler. A tag of another type throws, and the catch below
                    // drops the attempt without retrying.
                    if (listener.getBarExtension() == null || (listener.getBarExtension().getHeight() == (int) listener.getBarExtension().getTag()))
                        customSnackBar.show();
                    else
                        new Handler().postDelayed(this::show, 200);
                } else new Handler().postDelayed(this::show, 200);
            }
        } catch (Exception exception) {
        }
    }

    public void dismiss() {
        if (customSnackBar != null && customSnackBar.isShown())
            customSnackBar.dismiss();
    }
}
