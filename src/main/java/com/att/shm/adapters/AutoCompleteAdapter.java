/*
 * Fills address autocomplete suggestions into rows, reusing each row's looked-up views through the
 * row's tag. A suggestion with an empty street line becomes an error row with a message and no
 * icon. Otherwise it shows street and secondary on the first line and city, state and ZIP on the
 * second. Any exception during binding is printed and the row is returned as it stands.
 */
package com.att.shm.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.att.shm.R;
import com.smartystreets.api.us_autocomplete_pro.Suggestion;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class AutoCompleteAdapter extends ArrayAdapter<Suggestion> {
    /**
     * Must be an Activity, because getView casts it to one to get the layout inflater.
     */
    private Context mContext;

    public AutoCompleteAdapter(@NonNull Context context, int layoutResourceId, @NonNull ArrayList<Suggestion> objects) {
        super(context, layoutResourceId, objects);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        SuggestionHolderItem holderItem = null;
        try {
            // A new row is inflated only when there is no recycled view. Its child views are
            // stored in the tag for later reuse.
            if (view == null) {
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                view = inflater.inflate(R.layout.layout_suggestion_adapter_item, parent, false);
                holderItem = new SuggestionHolderItem();
                holderItem.tvLine1 = view.findViewById(R.id.tvLine1);
                holderItem.tvLine2 = view.findViewById(R.id.tvLine2);
                holderItem.tvErr = view.findViewById(R.id.tvErr);
                holderItem.ivIcon = view.findViewById(R.id.ivTips);
                view.setTag(holderItem);
            } else {
                holderItem = (SuggestionHolderItem) view.getTag();
            }

            Suggestion selectedAddress = getItem(i);
            // An empty street line turns the row into an error row. INVISIBLE hides the icon but
            // keeps its space, so the layout does not shift.
            if (StringUtils.isEmpty(selectedAddress.getStreetLine())) {
                holderItem.tvLine2.setText("");
                holderItem.tvLine1.setText("");
                holderItem.tvErr.setText(mContext.getString(R.string.message_4503));
                holderItem.ivIcon.setVisibility(View.INVISIBLE);
            } else {
                holderItem.ivIcon.setVisibility(View.VISIBLE);
                // Every text field is set in both branches, so a reused row never keeps text from
                // an earlier suggestion.
                holderItem.tvLine1.setText(selectedAddress.getStreetLine() + " " + selectedAddress.getSecondary());
                holderItem.tvLine2.setText(selectedAddress.getCity() + ", " + selectedAddress.getState() + " " + selectedAddress.getZipcode());
                holderItem.tvErr.setText("");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns the suggestion at the given position in the list.
     */
    public Suggestion getSuggestion(int i) {
        return getItem(i);
    }

    static class SuggestionHolderItem {
        TextView tvLine1, tvLine2, tvErr;
        ImageView ivIcon;
    }

}
