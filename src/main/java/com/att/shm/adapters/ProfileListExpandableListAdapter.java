/*
 * Backs an expandable list in which each group is a category title and each group's children are
 * the ProfileItem entries stored under that title in a map. Group rows show the title, an icon
 * picked by matching the title text, and a chevron that follows the expanded state. Child rows
 * show a name, a description and a two-state button that mirrors the item's allowed flag. Tapping
 * the button flips the flag in the shared map, hands the whole map to the IOnClickChildElements
 * listener and rebinds the list. When accessibility is on, it also moves screen-reader focus to
 * the button and announces the change. updateList swaps in a new map but keeps the titles list, so
 * group positions stay the same.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.att.newco.core.pojo.ProfileItem;
import com.att.shm.R;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileListExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> categoryList;
    /**
     * Keyed by group title. Every title in expandableTitleList must be a key here, or the lookups
     * in getChildrenCount and getChild get null and throw.
     */
    private HashMap<String, ArrayList<ProfileItem>> expandableDetailList;
    /**
     * The order of this list fixes the group positions used by every position-based method below.
     */
    private List<String> expandableTitleList;
    /**
     * Called after every button toggle with the full, already-updated map, not just the changed
     * item.
     */
    private IOnClickChildElements childElementsListeners;

    public ProfileListExpandableListAdapter(Context context, List<String> expandableListTitle,
                                            HashMap<String, ArrayList<ProfileItem>> expandableListDetail, IOnClickChildElements childElementsListeners) {
        this.context = context;
        this.expandableTitleList = expandableListTitle;
        this.expandableDetailList = expandableListDetail;
        this.childElementsListeners = childElementsListeners;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Resolves the position to its title first, then counts that title's entries in the map.
        return this.expandableDetailList.get(this.expandableTitleList.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableTitleList.get(listPosition);
    }

    @Override
    public long getGroupId(int listPosition) {
        // The group id is just the position; hasStableIds returns false, so these ids aren't
        // relied on across data changes.
        return listPosition;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableDetailList.get(this.expandableTitleList.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Unique only within one group; the first child of every group gets id 0.
        return expandedListPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        // Reuses a recycled row when one is given and inflates a new one only when convertView is
        // null.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.layout_profile_category_item, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.tvHeader);
        ImageView vwIcons = (ImageView) convertView.findViewById(R.id.ivIcon);
        ImageView chevron = (ImageView) convertView.findViewById(R.id.chevron);
        listTitleTextView.setText(listTitle);
        // Matching ignores case, so "adult" also gets the person icon. A title matching none of
        // these sets no image, and the view keeps whatever icon the layout or recycled row already
        // holds.
        if (listTitle.equalsIgnoreCase("Adult")) {
            vwIcons.setImageResource(R.drawable.vector_person);
        } else if (listTitle.equalsIgnoreCase("Entertainment & Leisure")) {
            vwIcons.setImageResource(R.drawable.vector_entertainment);
        } else if (listTitle.equalsIgnoreCase("Lifestyle & education")) {
            vwIcons.setImageResource(R.drawable.vector_book);
        } else if (listTitle.equalsIgnoreCase("Shopping & retail")) {
            vwIcons.setImageResource(R.drawable.vector_tag);
        } else if (listTitle.equalsIgnoreCase("Social")) {
            vwIcons.setImageResource(R.drawable.vector_message_4);
        } else if (listTitle.equalsIgnoreCase("Technology")) {
            vwIcons.setImageResource(R.drawable.vector_devices);
        } else if (listTitle.equalsIgnoreCase("Vices")) {
            vwIcons.setImageResource(R.drawable.vector_coffee_cup);
        } else if (listTitle.equalsIgnoreCase("Weapons & Crime")) {
            vwIcons.setImageResource(R.drawable.vector_weapon);
        } else if (listTitle.equalsIgnoreCase("Health & Wellness")) {
            vwIcons.setImageResource(R.drawable.vector_health);
        }

        // Re-applied on every bind because a recycled row may come from a group in the other
        // state.
        if (isExpanded) {
            chevron.setImageResource(R.drawable.vector_custom_chevron_up_1p);
        } else {
            chevron.setImageResource(R.drawable.vector_custom_chevron_down_1p);
        }


        return convertView;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast holds because getChild always reads from the ProfileItem lists in the map.
        ProfileItem profileItem = (ProfileItem) getChild(listPosition, expandedListPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_expandable_list_item, null);
        }
        TextView tvMenuHeader = (TextView) convertView.findViewById(R.id.tvListHeader);
        TextView tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
        Button btnAction = (Button) convertView.findViewById(R.id.btnAction);

        tvMenuHeader.setText(profileItem.getName());
        tvDescription.setText(profileItem.getDescription());

        // The initial look comes from the model flag: allowed shows the cta_5387 label with the
        // outline style, and not allowed shows cta_5388 with the filled style.
        if (profileItem.isAllowed()) {
            btnAction.setText(context.getString(R.string.cta_5387));
            btnAction.setBackground(context.getDrawable(R.drawable.shape_outline_transparent_blue));
            btnAction.setTextColor(context.getColor(R.color.colorBlue));
        } else {
            btnAction.setText(context.getString(R.string.cta_5388));
            btnAction.setTextColor(context.getColor(R.color.colorWhite));
            btnAction.setBackground(context.getDrawable(R.drawable.shape_rounded_corner_blue));
        }
        // A new listener is set on each bind, so a recycled row's button always acts on the
        // positions of the item it now shows.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direction of the toggle is chosen from the button's current label, not from
                // the model flag, so the label and isAllowed must stay in step.
                if (btnAction.getText().toString().equalsIgnoreCase(context.getString(R.string.cta_5387))) {
                    btnAction.setText(context.getString(R.string.cta_5388));
                    btnAction.setTextColor(context.getColor(R.color.colorWhite));
                    btnAction.setBackground(context.getDrawable(R.drawable.shape_rounded_corner_blue));
                    // Updates the item inside the shared map, then reports the map and calls
                    // notifyDataSetChanged so every row is rebound from the new flag.
                    expandableDetailList.get(expandableTitleList.get(listPosition)).get(expandedListPosition).setAllowed(false);
                    childElementsListeners.updatedChildElements(expandableDetailList);
                    notifyDataSetChanged();
                    if (AppSingleton.getInstance().isAccessibilityEnabled(context)) {
                        // The timer runs 600 ms with a 300 ms interval. Only the first tick acts:
                        // it makes the button focusable, sets a description of old label, the
                        // changed-to text and new label, and requests accessibility focus. Later
                        // ticks do nothing.
                        CountDownTimer countDownTimer = new CountDownTimer(600, 300) {
                            private int tickCount = 0;

                            @Override
                            public void onTick(long l) {
                                tickCount = tickCount + 1;
                                if (tickCount == 1) {
                                    btnAction.setFocusable(true);
                                    btnAction.setFocusableInTouchMode(true);
                                    btnAction.setContentDescription(context.getString(R.string.cta_5387) + context.getString(R.string.cd_changed_to) + context.getString(R.string.cta_5388));
                                    btnAction.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Once the announcement is done, the description is reduced to the
                                // new label alone, so later focus reads only the current state.
                                btnAction.setContentDescription(context.getString(R.string.cta_5388));
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    // Reverse path: sets the item back to allowed and restores the outline style,
                    // with the same report, refresh and announcement order as above.
                    btnAction.setText(context.getString(R.string.cta_5387));
                    btnAction.setBackground(context.getDrawable(R.drawable.shape_outline_transparent_blue));
                    btnAction.setTextColor(context.getColor(R.color.colorBlue));
                    expandableDetailList.get(expandableTitleList.get(listPosition)).get(expandedListPosition).setAllowed(true);
                    childElementsListeners.updatedChildElements(expandableDetailList);
                    notifyDataSetChanged();
                    if (AppSingleton.getInstance().isAccessibilityEnabled(context)) {
                        CountDownTimer countDownTimer = new CountDownTimer(600, 300) {
                            private int tickCount = 0;

                            @Override
                            public void onTick(long l) {
                                tickCount = tickCount + 1;
                                if (tickCount == 1) {
                                    btnAction.setFocusable(true);
                                    btnAction.setFocusableInTouchMode(true);
                                    // The announcement is the reverse of the branch above: the
                                    // cta_5388 label, then the changed-to text, then cta_5387.
                                    btnAction.setContentDescription(context.getString(R.string.cta_5388) + context.getString(R.string.cd_changed_to) + context.getString(R.string.cta_5387));
                                    btnAction.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                                }
                            }

                            @Override
                            public void onFinish() {
                                btnAction.setContentDescription(context.getString(R.string.cta_5387));
                            }
                        };
                        countDownTimer.start();
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public int getGroupCount() {
        // Counted from the titles list, so a map key with no matching title never appears as a
        // group.
        return this.expandableTitleList.size();
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Children report as selectable, so the list itself can also deliver child clicks besides
        // the button listener.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Implemented by the host, which receives the full category map each time a child's allowed
     * flag changes.
     */
    public interface IOnClickChildElements {
        public void updatedChildElements(HashMap<String, ArrayList<ProfileItem>> profilesDetailsList);
    }

    /**
     * Replaces only the map; the existing titles must all be keys in the new map.
     */
    public void updateList(HashMap<String, ArrayList<ProfileItem>> profilesDetailsList) {
        this.expandableDetailList = profilesDetailsList;
        notifyDataSetChanged();
    }

}
