/*
 * Wraps the row layout for one speed test history entry, giving typed, final references to its two
 * icons, header container and four text views. Code obtains an instance through either inflate
 * overload, which inflates R.layout.speed_test_history_list_row and passes the view to bind, or by
 * calling bind on a view already inflated from that layout. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find. Every reference is set once in the
 * private constructor, so a returned binding never holds a null view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * SpeedTestHistoryListRowBinding binding class.
 */
public final class SpeedTestHistoryListRowBinding implements ViewBinding {
    /**
     * Holds the same object as rlSpeedTestHistoryListRow, because bind passes the cast root view
     * for both parameters; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final ImageView ivSpeedTestHistoryDownloadIcon;

    public final ImageView ivSpeedTestHistoryUploadIcon;

    public final LinearLayout llHeader;

    /**
     * Not looked up by id: bind takes the root view itself, so changing the row layout's root type
     * to anything but RelativeLayout makes bind throw ClassCastException.
     */
    public final RelativeLayout rlSpeedTestHistoryListRow;

    public final MediumTypefaceTextView tvSpeedTestHistoryDownloadSpeed;

    public final RegularTypefaceTextView tvSpeedTestHistoryTime;

    public final MediumTypefaceTextView tvSpeedTestHistoryTimeStamp;

    public final MediumTypefaceTextView tvSpeedTestHistoryUploadSpeed;

    /**
     * Private, so instances come only from bind, which checks each looked-up argument for null
     * before calling.
     */
    private SpeedTestHistoryListRowBinding(RelativeLayout rootView, ImageView ivSpeedTestHistoryDownloadIcon,
                                           ImageView ivSpeedTestHistoryUploadIcon, LinearLayout llHeader,
                                           RelativeLayout rlSpeedTestHistoryListRow,
                                           MediumTypefaceTextView tvSpeedTestHistoryDownloadSpeed,
                                           RegularTypefaceTextView tvSpeedTestHistoryTime,
                                           MediumTypefaceTextView tvSpeedTestHistoryTimeStamp,
                                           MediumTypefaceTextView tvSpeedTestHistoryUploadSpeed) {
        this.rootView = rootView;
        this.ivSpeedTestHistoryDownloadIcon = ivSpeedTestHistoryDownloadIcon;
        this.ivSpeedTestHistoryUploadIcon = ivSpeedTestHistoryUploadIcon;
        this.llHeader = llHeader;
        this.rlSpeedTestHistoryListRow = rlSpeedTestHistoryListRow;
        this.tvSpeedTestHistoryDownloadSpeed = tvSpeedTestHistoryDownloadSpeed;
        this.tvSpeedTestHistoryTime = tvSpeedTestHistoryTime;
        this.tvSpeedTestHistoryTimeStamp = tvSpeedTestHistoryTimeStamp;
        this.tvSpeedTestHistoryUploadSpeed = tvSpeedTestHistoryUploadSpeed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeedTestHistoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view gets no layout params from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeedTestHistoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is passed only so the layout's root gets layout params suited to that parent;
        // attachToRoot is false so that the view is attached below, and inflate returns the
        // inflated view rather than the parent.
        View view = inflater.inflate(R.layout.speed_test_history_list_row, parent, false);
        // When attachToParent is true, parent must be non-null, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SpeedTestHistoryListRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing
        // view. For example, if only tvSpeedTestHistoryTime is absent, the four lookups before it
        // succeed and the error names that id.
        missingId: {
            id = R.id.ivSpeedTestHistoryDownloadIcon;
            ImageView ivSpeedTestHistoryDownloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedTestHistoryDownloadIcon == null) {
                break missingId;
            }

            id = R.id.ivSpeedTestHistoryUploadIcon;
            ImageView ivSpeedTestHistoryUploadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedTestHistoryUploadIcon == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            // The cast happens inside the block and outside the null checks; a wrong root type
            // fails here with ClassCastException instead of the missing-view error.
            RelativeLayout rlSpeedTestHistoryListRow = (RelativeLayout) rootView;

            id = R.id.tvSpeedTestHistoryDownloadSpeed;
            MediumTypefaceTextView tvSpeedTestHistoryDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestHistoryDownloadSpeed == null) {
                break missingId;
            }

            id = R.id.tvSpeedTestHistoryTime;
            RegularTypefaceTextView tvSpeedTestHistoryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestHistoryTime == null) {
                break missingId;
            }

            id = R.id.tvSpeedTestHistoryTimeStamp;
            MediumTypefaceTextView tvSpeedTestHistoryTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestHistoryTimeStamp == null) {
                break missingId;
            }

            id = R.id.tvSpeedTestHistoryUploadSpeed;
            MediumTypefaceTextView tvSpeedTestHistoryUploadSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestHistoryUploadSpeed == null) {
                break missingId;
            }

            // This point is reached only after all seven lookups returned non-null views.
            return new SpeedTestHistoryListRowBinding((RelativeLayout) rootView,
                    ivSpeedTestHistoryDownloadIcon, ivSpeedTestHistoryUploadIcon, llHeader,
                    rlSpeedTestHistoryListRow, tvSpeedTestHistoryDownloadSpeed,
                    tvSpeedTestHistoryTime, tvSpeedTestHistoryTimeStamp,
                    tvSpeedTestHistoryUploadSpeed);
        }
        // getResourceName turns the int id into the readable "package:type/entry" form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown deliberately to report the missing view, not because of a
        // null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
