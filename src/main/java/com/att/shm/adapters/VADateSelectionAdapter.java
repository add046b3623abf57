/*
 * Shows the date choices from an assistant-bot adaptive card and hands the tapped one back to the
 * caller through a TextView. Each row shows a day number, a short month, a weekday and a time
 * range. onBindViewHolder gets all of these by splitting the first value of each choice's data
 * map, which is expected in the form yyyy-MM-ddTHH:mm:ss-HH:mm:ss. A tap copies the choice title
 * into the TextView's text and the key/value pair into its tag. It then fires the TextView's click
 * handler and disables it.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//Adapter to communicate the user's date choice to the assistant bot
public class VADateSelectionAdapter extends RecyclerView.Adapter<VADateSelectionAdapter.DateTimeHolder> {

    //Variable used for debugging purposes
    private final String TAG = this.getClass().getSimpleName();
    //Variables that pass data to and from the caller
    private final List<AssistantBotAdaptiveCardsBodyActions> lAdaptiveChoices;
    /**
     * Not a listener object. It is the caller's input TextView, whose text, tag and click handler
     * carry the selection out.
     */
    private final TextView mListener;

    public VADateSelectionAdapter(List<AssistantBotAdaptiveCardsBodyActions> assistantBotAdaptiveCardsBodyActions, TextView tvInput) {
        lAdaptiveChoices = assistantBotAdaptiveCardsBodyActions;
        mListener = tvInput;
    }

    @Override
    @NonNull
    public DateTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_date_selection, parent, false);
        return new DateTimeHolder(v);
    }

    static class DateTimeHolder extends RecyclerView.ViewHolder {
        CustomOptionsMenuItemComponent customOptionsMenuItemComponent;
        View rlDate;
        DateTimeHolder(View v) {
            super(v);
            customOptionsMenuItemComponent = v.findViewById(R.id.customOptionsMenuComponent);
            rlDate = v;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DateTimeHolder holder, int position) {
        // Uses the first value of the choice's data map. The first key is used separately to build
        // the row tag.
        String date = (String) lAdaptiveChoices.get(position).getData().values().toArray()[0];
        String time;
        // Starts from the current time. Only day, year and month are replaced, so the other fields
        // stay as they are now.
        Calendar c = Calendar.getInstance();
        // Splitting on '-' gives year, month and then day plus the rest. The first two characters
        // of the third part are the day.
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.split("-")[2].substring(0, 2)));
        c.set(Calendar.YEAR, Integer.parseInt(date.split("-")[0]));
        // Calendar months are zero-based, so a month text of 05 becomes 4.
        c.set(Calendar.MONTH, Integer.parseInt(date.split("-")[1].substring(0, 2)) - 1);
        holder.customOptionsMenuItemComponent.setLeftHeader(c.get(Calendar.DAY_OF_MONTH) + "");
        // Month and weekday names use the default locale. DAY_OF_WEEK runs from 1 to 7, and
        // getWeekdays has an empty slot at index 0, so it can be indexed directly.
        holder.customOptionsMenuItemComponent.setLeftSubHeader(new DateFormatSymbols().getShortMonths()[c.get(Calendar.MONTH)]);
        holder.customOptionsMenuItemComponent.setMiddleHeader(new DateFormatSymbols().getWeekdays()[c.get(Calendar.DAY_OF_WEEK)]);
        // Fallback text, which is everything after 'T'. It stays as the result if the 12-hour
        // conversion below throws.
        time = date.split("T")[1];
        try {
            final String TIME_FORMAT = "h:mma";
            final String TIME_FORMAT_24_HOUR = "HH:mm:ss";
            SimpleDateFormat format12hrs = new SimpleDateFormat(TIME_FORMAT, Locale.US); //12h format
            SimpleDateFormat format24hrs = new SimpleDateFormat(TIME_FORMAT_24_HOUR, Locale.US); //24h format
            // Start and end are the two '-' separated parts after 'T', and both are parsed with
            // the 24-hour pattern. For example, 13:30:00 and 15:00:00 become 1:30PM - 3:00PM.
            Date date12hour = format24hrs.parse(date.split("T")[1].split("-")[0]); //Parse 24h format
            Date date24hour = format24hrs.parse(date.split("T")[1].split("-")[1]); //Parse 24h format
            time = format12hrs.format(date12hour) + " - " + format12hrs.format(date24hour); //Format 12h
        } catch (Exception e) {
        }

        // Lowercases the text and removes every 'm', so 1:30PM - 3:00PM shows as 1:30p - 3:00p.
        // The fallback text goes through the same step.
        holder.customOptionsMenuItemComponent.setMiddleSubHeader(time.toLowerCase().replace("m", ""));
        // The title is stored on the row component so the click handler can read it back by view
        // id.
        holder.customOptionsMenuItemComponent.setTag(lAdaptiveChoices.get(position).getTitle());
        holder.customOptionsMenuItemComponent.removeBackground();
        // Builds the tag from the first data key, the unicode_a string resource and the first
        // value. This tag reaches the caller unchanged on tap.
        holder.rlDate.setTag(lAdaptiveChoices.get(position).getData().keySet().toArray()[0] + App.activity.getApplicationContext().getString(R.string.unicode_a) +  (String) lAdaptiveChoices.get(position).getData().values().toArray()[0]);
        // Each bind makes a new lambda that captures this holder, so the check mark is placed on
        // the row that was bound.
        holder.rlDate.setOnClickListener(v -> {
            mListener.setText((String) v.findViewById(R.id.customOptionsMenuComponent).getTag());
            holder.customOptionsMenuItemComponent.setRightImageCheck();
            //When user selects an entry, saves it as tag so we can use it later
            mListener.setTag(v.getTag());
            // Text and tag are set before callOnClick so the caller's handler sees the new
            // selection. Disabling the field comes last.
            mListener.callOnClick();
            mListener.setEnabled(false);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (lAdaptiveChoices == null) {
            return 0;
        }
        return lAdaptiveChoices.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }
}
