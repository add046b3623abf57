package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that reports when its dropdown opens and closes. It also re-notifies the item listener
 * when the current item is selected again.
 */
public class CustomSpinner extends AppCompatSpinner{

    private OnSpinnerEventsListener mListener;
    private boolean mOpenInitiated=false;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison must be made before super.setSelection, because that call changes the
        // selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    /**
     * Propagate the opened Spinner event to the listener.
     */
    @Override
    public boolean performClick()
    {
        // register that the Spinner was opened so we have a status
        // indicator for the activity(which may lose focus for some other
        // reasons)
        mOpenInitiated = true;
        // The flag is set before the listener runs, so hasBeenOpened() is already true inside
        // onSpinnerOpened.
        if(mListener != null)
        {
            mListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /**
     * A callback interface that the parent activity can implement, to be able
     * to get Spinner events.
     */
    public interface OnSpinnerEventsListener
    {
        void onSpinnerOpened(Spinner spinner);
        void onSpinnerClosed(Spinner spinner);

    }

    /**
     * Assign the listener implementing events interface that will receive the
     * events (Pass 'null' to remove the listener).
     *
     * @param listener
     *            the listener implementing the spinner events interface
     */
    public void setSpinnerEventsListener( OnSpinnerEventsListener listener)
    {
        mListener = listener;
    }

    /**
     * Propagate the closed Spinner event to the listener.
     */
    public void performClosedEvent()
    {
        // The flag is cleared before the listener runs, so a closed listener sees hasBeenOpened()
        // as false.
        mOpenInitiated = false;
        if(mListener != null)
        {
            mListener.onSpinnerClosed(this);
        }
    }

    /**
     * @return true if spinner has been opened but not yet closed.
     */
    public boolean hasBeenOpened()
    {
        return mOpenInitiated;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Closing is inferred: the window getting focus back after performClick set the flag
        // counts as the dropdown being dismissed. Focus changes while the flag is clear are
        // ignored.
        if(hasBeenOpened() && hasFocus)
        {
            performClosedEvent();
        }
    }
}
