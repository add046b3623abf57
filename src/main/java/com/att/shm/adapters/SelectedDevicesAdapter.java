/*
 * Turns a list of device groups, whose messages hold newline-separated names, into one selectable
 * row per name, and keeps track of which names are chosen. Selection is stored as newline-joined
 * text in each row's selected field. A tap adds or removes a row's line, redraws every row, and
 * enables the save button only while some row has a selection. After each tap that leaves
 * something selected, the rows are folded back into one item per original group, matched by icon,
 * and that rebuilt list is placed on the save button's tag. The input list itself is only read.
 */
package com.att.shm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.LinkButton;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The Class SelectedDevicesAdapter.
 */
public class SelectedDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The input groups; click handling uses them as templates when it rebuilds the per-group
     * selection.
     */
    private final ArrayList<ForYouCardExpandedListStyleListItem> rgInfoArrayList;
    private LinkButton save;
    /**
     * One entry per message line. Entries made from the same group start with that group's
     * selected text.
     */
    private ArrayList<ForYouCardExpandedListStyleListItem> workingList;
    /**
     * Holds copies of the input items for splitting at first, and is replaced on each tap by the
     * rebuilt per-group list.
     */
    private ArrayList<ForYouCardExpandedListStyleListItem> dummyList;

    /**
     * Instantiates a new selected devices adapter.
     *
     * @param profilesList the profiles list
     * @param save         the save
     */
    public SelectedDevicesAdapter(ArrayList<ForYouCardExpandedListStyleListItem> profilesList, LinkButton save) {
        this.save = save;
        this.rgInfoArrayList = profilesList;
        dummyList = new ArrayList<>();
        for (ForYouCardExpandedListStyleListItem item : profilesList) {
            // Copies are made because the splitting loop below cuts the message down line by line,
            // and that must not change the caller's items.
            ForYouCardExpandedListStyleListItem i = new ForYouCardExpandedListStyleListItem();
            i.selected = item.selected;
            i.setMessage(item.getMessage());
            i.setIcon(item.getIcon());
            i.setHeader(item.getHeader());
            dummyList.add(i);
        }
        workingList = new ArrayList<>();
        // split each multi-line message into one working entry per line
        for (ForYouCardExpandedListStyleListItem item : dummyList) {

            while (true) {
                ForYouCardExpandedListStyleListItem i = new ForYouCardExpandedListStyleListItem();
                // Message and selected must be non-null here and in the click code, which calls
                // split, trim and contains on them.
                i.setMessage(item.getMessage().split("\n", -1)[0]);
                i.setIcon(item.getIcon());
                i.setHeader(item.getHeader());
                i.selected = item.selected;
                workingList.add(i);
                if (item.getMessage().indexOf('\n') >= 0) {
                    item.setMessage(item.getMessage().substring(item.getMessage().indexOf('\n') + 1));
                } else {
                    item.setMessage("");
                }
                // The loop stops at the first blank line. For example, "A\nB" yields rows "A" and
                // "B", and "A\n\nB" yields only "A". An empty message still yields one empty row.
                if (StringUtils.isEmpty(item.getMessage().split("\n", -1)[0])) {
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_extender_select, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            holder.setIsRecyclable(true);
            final ForYouCardExpandedListStyleListItem i = workingList.get(position);
            if (i != null) {
                // An empty message counts as selected below whenever the selected text has a blank
                // line, as a leading newline gives.
                if (i.getMessage() == null) {
                    i.setMessage("");
                }
                ((MyViewHolder) holder).tvAccountNumber.setText(i.getMessage());
                ((MyViewHolder) holder).ivGatewayIcon.setImageResource(Utility.Companion.getInstance().getCardSmallIcon(i.getIcon()));
                // The tag lets the click listener reach this row's item without relying on the
                // position.
                holder.itemView.setTag(i);

                // Selection is a whole-line test on the newline-joined selected text. For example,
                // selected "\nA\nB" highlights rows "A" and "B".
                if (hasLine(i.selected, i.getMessage())) {
                    ((MyViewHolder) holder).rlMyAccount.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectange_bg_ltblue_border_blue_12));
                } else {
                    ((MyViewHolder) holder).rlMyAccount.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectange_bg_white_border_gray_12));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v != null && v.getTag() != null) {
                            // Removal strips the line from every entry, whatever its group, while
                            // adding appends only to the tapped entry.
                            if (hasLine(((ForYouCardExpandedListStyleListItem) v.getTag()).selected, ((ForYouCardExpandedListStyleListItem) v.getTag()).getMessage())) {
                                for (ForYouCardExpandedListStyleListItem iX : workingList) {
                                    iX.selected = withoutLine(iX.selected, ((ForYouCardExpandedListStyleListItem) v.getTag()).getMessage());
                                }
                            } else {
                                ((ForYouCardExpandedListStyleListItem) v.getTag()).selected += "\n" + ((ForYouCardExpandedListStyleListItem) v.getTag()).getMessage();
                            }
                            // All rows are redrawn because a removal can change the highlight of
                            // rows other than the tapped one.
                            notifyDataSetChanged();
                            boolean empty = true;
                            for (ForYouCardExpandedListStyleListItem iX : workingList) {
                                if (!StringUtils.isEmpty(iX.selected.trim())) {
                                    empty = false;
                                    break;
                                }
                            }

                            // Save is enabled only while at least one entry has non-blank selected
                            // text; when nothing is selected, the method returns and the save tag
                            // keeps its previous list.
                            save.setEnabled(!empty);
                            if (empty) {
                                return;
                            }

                            dummyList = new ArrayList<>();
                            for (ForYouCardExpandedListStyleListItem item : rgInfoArrayList) {
                                String selected = "";
                                for (ForYouCardExpandedListStyleListItem iX : workingList) {
                                    // Icon comparison ignores case and requires each entry's icon
                                    // to be non-null.
                                    if (iX.getIcon().equalsIgnoreCase(item.getIcon())) {
                                        // The contains checks skip identical selected strings. For
                                        // example, entries "A" with "\nA" and "B" with "\nB" build
                                        // "\n\nA\n\nB".
                                        if (iX.selected.contains(iX.getMessage()) && !selected.contains(iX.selected)) {
                                            selected += "\n" + iX.selected;
                                        }
                                    }
                                }

                                ForYouCardExpandedListStyleListItem k = new ForYouCardExpandedListStyleListItem();
                                k.setIcon(item.getIcon());
                                // Trimming and collapsing runs of newlines turn the example above
                                // into "A\nB".
                                k.selected = selected.trim().replaceAll("(\\n{2,})", "\n");
                                k.setMessage(item.getMessage());
                                k.setHeader(item.getHeader());
                                dummyList.add(k);
                            }
                            // The rebuilt list is published only through this tag.
                            save.setTag(dummyList);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return workingList.size();
    }

    private static boolean hasLine(String text, String line) {
        // Wrapping both strings in newlines makes this a whole-line match. For example, "AB\nC"
        // does not contain line "A", but it does contain "C".
        return ("\n" + text + "\n").contains("\n" + line + "\n");
    }

    private static String withoutLine(String text, String line) {
        StringBuilder sb = new StringBuilder();
        // The -1 limit keeps trailing empty pieces, and each kept piece is written with a leading
        // newline. For example, removing "A" from "\nA\nB" gives "\n\nB".
        for (String s : text.split("\n", -1)) {
            if (!s.equals(line)) {
                sb.append('\n').append(s);
            }
        }
        return sb.toString();
    }

    /**
     * The Class MyViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The rl my account.
         */
        public RelativeLayout rlMyAccount;
        /**
         * The tv account internet plan.
         */
        public TextView tvAccountInternetPlan;
        /**
         * The tv account number.
         */
        public TextView tvAccountNumber;
        /**
         * The iv gateway icon.
         */
        public ImageView ivGatewayIcon;

        /**
         * Instantiates a new my view holder.
         *
         * @param view the view
         */
        public MyViewHolder(View view) {
            super(view);
            this.rlMyAccount = view.findViewById(R.id.rlMyAccount);
            this.tvAccountInternetPlan = view.findViewById(R.id.tvAccountInternetPlan);
            this.tvAccountNumber = view.findViewById(R.id.tvAccountNumber);
            this.ivGatewayIcon = view.findViewById(R.id.ivGatewayIcon);
        }
    }
}
