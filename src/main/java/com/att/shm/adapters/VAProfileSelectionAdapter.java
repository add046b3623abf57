/*
 * Lists the profile choices from an assistant-bot adaptive card and hands the tapped one back
 * through a TextView. Each row shows the title's initial, the title and a status line.
 * onBindViewHolder checks each title against the profile list cached by AppSingleton and uses the
 * first profile whose name is contained in the title. The status and colours, the row tag and the
 * click listener are set only inside that match branch. onClick highlights the row, copies the
 * title and tag into the TextView, fires its click handler and disables it.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import java.util.ArrayList;
import java.util.List;

//Adapter to allow the user to select a profile
public class VAProfileSelectionAdapter extends RecyclerView.Adapter<VAProfileSelectionAdapter.DateTimeHolder> implements View.OnClickListener {

    //Variable used for debugging purposes
    private final String TAG = this.getClass().getSimpleName();
    //Variables that pass data to and from the caller
    private final List<AssistantBotAdaptiveCardsBodyActions> lAdaptiveChoices;
    /**
     * The caller's input TextView, which receives the selected title, the tag and a click.
     */
    private final TextView mListener;

    public VAProfileSelectionAdapter(List<AssistantBotAdaptiveCardsBodyActions> assistantBotAdaptiveCardsBodyActions, TextView tvInput) {
        lAdaptiveChoices = assistantBotAdaptiveCardsBodyActions;
        mListener = tvInput;
    }

    @Override
    @NonNull
    public DateTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.fragment_assistant_bot_adaptive_cards_profile_selection, parent, false);
        return new DateTimeHolder(v);
    }

    static class DateTimeHolder extends RecyclerView.ViewHolder {
        CustomOptionsMenuItemComponent customOptionsMenuComponent;
        View rlProfile;
        DateTimeHolder(View v) {
            super(v);
            customOptionsMenuComponent = v.findViewById(R.id.customOptionsMenuComponent);
            // The left header's parent must be a RelativeLayout, or this cast throws. Its existing
            // params are changed in place when the holder is created, before the first layout, so
            // no setLayoutParams call follows.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) customOptionsMenuComponent.getLeftHeader().getLayoutParams();  // get the original layout params
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT); // add a rule on the layout params
            rlProfile = v;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DateTimeHolder holder, int position) {
        String profileName = lAdaptiveChoices.get(position).getTitle();
        holder.customOptionsMenuComponent.setMiddleHeader(profileName);
        holder.customOptionsMenuComponent.setTag(profileName);
        // The initial is the title's first character, so an empty title throws here.
        holder.customOptionsMenuComponent.setLeftHeader(profileName.substring(0, 1));
        // There is no null check, so AppSingleton must already hold device info with a profile
        // list before any bind.
        ArrayList<AppRefreshProfilesPOJO> profiles = AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles();
        for(int i = 0; i < profiles.size(); i++) {
            // Uses containment, not equality. A title such as "Kids Tablet" matches a profile
            // named "Kids", and an empty profile name matches every title. When names overlap,
            // list order decides which profile is used.
            if (!profileName.contains(profiles.get(i).getName()))
                continue;
            // Styling and the click listener are applied on every bind. The bound position is
            // recorded in the left-header tag.
            {
                holder.customOptionsMenuComponent.setLeftHeaderTag(position);
                // Paused or schedule-paused profiles get the light grey circle, the paused label
                // and medium-emphasis text. All other profiles get the dark blue circle,
                // message_4285 and reversed high-emphasis text.
                if (profiles.get(i).isPausedOrSchedulePaused()) {
                    holder.customOptionsMenuComponent.setLeftHeaderBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_circle_light_grey_profiles_paused));
                    holder.customOptionsMenuComponent.setMiddleSubHeader(App.activity.getString(R.string.generic_paused));
                    holder.customOptionsMenuComponent.setLeftHeaderTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextMediumEmphasis80));
                } else {
                    holder.customOptionsMenuComponent.setLeftHeaderBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_circle_dark_blue));
                    holder.customOptionsMenuComponent.setMiddleSubHeader(App.activity.getString(R.string.message_4285));
                    holder.customOptionsMenuComponent.setLeftHeaderTextColor(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextReversedHighEmphasis));
                }
                // Builds the tag from the first data key, the unicode_a string and the first
                // value. It is set only for a matched profile.
                holder.rlProfile.setTag(lAdaptiveChoices.get(position).getData().keySet().toArray()[0] + App.activity.getApplicationContext().getString(R.string.unicode_a) + (String) lAdaptiveChoices.get(position).getData().values().toArray()[0]);
                holder.rlProfile.setOnClickListener(this);
                // The first match wins, and later profiles are not checked.
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (lAdaptiveChoices == null) {
            return 0;
        }
        return lAdaptiveChoices.size();
    }

    @Override
    public void onClick(View v) {
        // Highlights the tapped row, then passes on the title and tag that were stored during
        // bind.
        v.setBackgroundResource(R.drawable.shape_rounded_edit_text_background_selection);
        mListener.setText((String) v.findViewById(R.id.customOptionsMenuComponent).getTag());
        //When user selects an entry, saves it as tag so we can use it later.
        mListener.setTag(v.getTag());
        // Fired after text and tag are set so the caller's handler sees the selection. The field
        // is then disabled.
        mListener.callOnClick();
        mListener.setEnabled(false);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
