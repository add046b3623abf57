/*
 * Shows each name in the shortcut card's complete list as a row with a header, a message and a
 * checkbox, and reports the user's picks to the listener given at construction. The constructor
 * reads the first card whose id is SHORTCUT from AppSingleton once, before any row is bound. The
 * complete list sets the rows and their order. The custom list, or the default list when there is
 * no custom list, decides which boxes start checked. Each checkbox click adds a name to or removes
 * it from updatedShortcutsCustomList and passes that list to the listener.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;

/**
 * Class used to manage the various Shortcut items listed in our Edit Shortcuts page.
 */
public class ShortcutsListAdapter extends RecyclerView.Adapter<ShortcutsListAdapter.ShortcutViewHolderItem> {
    /**
     * Names whose boxes show as checked. It starts as the card's custom list, or as the default
     * list when the custom list is empty. After the first click it refers to
     * updatedShortcutsCustomList.
     */
    private ArrayList<String> shortcutsCustomList;
    /**
     * Every shortcut offered, in row order. It stays null when no card, config or extras was
     * found, and getItemCount then returns 0.
     */
    private ArrayList<String> shortcutsCompletList;
    /**
     * Read only when the custom list is null or empty.
     */
    private ArrayList<String> shortcutsDefaultList;

    /**
     * Working selection that clicks edit. Entries are copied into this list, so adding and
     * removing here never changes the card's own lists. It is created at declaration, so it
     * already exists when the constructor calls getShortcutsData.
     */
    private ArrayList<String> updatedShortcutsCustomList = new ArrayList<>();
    /**
     * Application context, used only to inflate rows.
     */
    private final Context mContext;
    private ShortcutItemSelectListener shortcutItemSelectListener;

    public ShortcutsListAdapter(ShortcutItemSelectListener listener) {
        mContext = App.getAppContext();
        shortcutItemSelectListener = listener;
        // Data is loaded here only. If AppSingleton has no card data yet, all lists stay null and
        // the list shows no rows.
        getShortcutsData();
    }

    /**
     * Walks the cards in order and stops at the first one whose id equals SHORTCUT ignoring case,
     * so "shortcut" also matches. Any later SHORTCUT card is ignored. Null card data, card list,
     * config or extras leave every list null.
     */
    private void getShortcutsData() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null) {
            if (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                ArrayList<ForYouCardInfo> forYouCardInfoArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
                for (int i = 0; i < forYouCardInfoArrayList.size(); i++) {
                    String strCardId = forYouCardInfoArrayList.get(i).getCardId();
                    if ("SHORTCUT".equalsIgnoreCase(strCardId)) {
                        ForYouCardInfo forYouCardInfo = forYouCardInfoArrayList.get(i);
                        if (forYouCardInfo.getConfig() != null) {
                            if (forYouCardInfo.getConfig().getExtras() != null) {
                                shortcutsCustomList = forYouCardInfo.getConfig().getExtras().getCustomList();
                                shortcutsCompletList = forYouCardInfo.getConfig().getExtras().getCompleteList();
                                // An empty custom list is treated like a missing one, so the
                                // default list is used in both cases.
                                if (shortcutsCustomList != null && shortcutsCustomList.size() > 0) {
                                    for (int j = 0; j < shortcutsCustomList.size(); j++) {
                                        // Copies entry by entry, so the working list starts with
                                        // the same names but is a separate list.
                                        updatedShortcutsCustomList.add(shortcutsCustomList.get(j));
                                    }
                                } else {
                                    // No custom selection yet, so fall back to the default list
                                    shortcutsDefaultList = forYouCardInfo.getConfig().getExtras().getDefaultList();
                                    if (shortcutsDefaultList != null) {
                                        if (shortcutsDefaultList.size() > 0) {
                                            for (int j = 0; j < shortcutsDefaultList.size(); j++) {
                                                updatedShortcutsCustomList.add(shortcutsDefaultList.get(j));
                                            }
                                            // The default entries now count as the selection, so
                                            // their boxes start checked. If the default list is
                                            // null or empty, shortcutsCustomList keeps the null or
                                            // empty custom list and no box starts checked.
                                            shortcutsCustomList = shortcutsDefaultList;
                                        }
                                    }
                                }
                                return;
                            }
                        }
                        // Reaching this return ends the search even when the matching card had no
                        // config or extras.
                        return;
                    }
                }
            }
        }
    }

    /**
     * This method returns ViewHolderItem view
     */
    @Override
    public ShortcutViewHolderItem onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToParent is false because RecyclerView attaches the row itself.
        View listItem = layoutInflater.inflate(R.layout.layout_edit_shortcuts_item, viewGroup, false);
        return new ShortcutViewHolderItem(listItem);
    }

    /**
     * Prepares the shortcut item view and its checkbox listener
     */
    @Override
    public void onBindViewHolder(final ShortcutViewHolderItem viewHolder, final int i) {
        // setChecked in updateUI does not fire the click listener, so binding a row never changes
        // the selection.
        updateUI(viewHolder, i);
        initListener(viewHolder, i);
    }

    private void updateUI(ShortcutViewHolderItem viewHolder, int i) {
        // Matching is exact and case-sensitive. Only signal strength and speed test accept two
        // spellings. A name with no case reaches default, which shows the raw name with no
        // message and sets the check state from the selection.
        switch (shortcutsCompletList.get(i)) {
            case "Wi-Fi channel scan":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_5979));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5983));
                break;
            case "Restart Wi-Fi":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_5980));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_3555));
                break;
            case "Security dashboard":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_5981));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5985));
                break;
            case "Virtual Assistant":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_5978));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5982));
                break;
            case "Wi-Fi Signal Strength":
            // Both spellings share one header and message, but the check still compares the row's
            // own spelling.
            case "Wi-Fi signal strength":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_3131));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_6005));
                break;
            case "Speed Test":
            case "Speed test":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_3794));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5965));
                break;
            case "App preferences":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_201));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5984));
                break;
            case "Profiles":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_5968));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5969));
                break;
            case "Manage devices":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_6006));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_6007));
                break;
            case "Manage Wi-Fi":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_6003));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_6004));
                break;
            case "Security exceptions":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.cta_3838));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5986));
                break;
            case "VPN":
                if (shortcutsCustomList != null) {
                    if (shortcutsCustomList.contains(shortcutsCompletList.get(i))) {
                        viewHolder.cbShortCutItem.setChecked(true);
                    } else {
                        viewHolder.cbShortCutItem.setChecked(false);
                    }
                } else {
                    viewHolder.cbShortCutItem.setChecked(false);
                }
                viewHolder.tvShortCutItemHeader.setText(App.activity.getString(R.string.header_5617));
                viewHolder.tvShortCutItemMessage.setText(App.activity.getString(R.string.message_5987));
                break;
            default:
                // Same check as the named cases: a null custom list gives unchecked.
                viewHolder.cbShortCutItem.setChecked(shortcutsCustomList != null && shortcutsCustomList.contains(shortcutsCompletList.get(i)));
                viewHolder.tvShortCutItemHeader.setText(shortcutsCompletList.get(i));
                // Sets an empty message so a recycled row shows no text left from an earlier item.
                viewHolder.tvShortCutItemMessage.setText("");
                break;
        }
    }

    /**
     * Captures the position passed at bind time. Rebinding replaces the listener, so each row
     * always acts on the name it currently shows.
     */
    private void initListener(ShortcutViewHolderItem viewHolder, int i) {
        /**
         * This click listener adds or removes the shortcut from the selection and reports the updated list
         */
        viewHolder.cbShortCutItem.setOnClickListener(view -> {
            // CheckBox toggles its state before calling the click listener, so isChecked is
            // already the new state.
            if (viewHolder.cbShortCutItem.isChecked()) {
                // The name is appended without checking whether it is already there, so order
                // follows clicks. For example, with [VPN, Profiles], unchecking VPN gives
                // [Profiles], and checking it again gives [Profiles, VPN].
                updatedShortcutsCustomList.add(shortcutsCompletList.get(i));
            } else {
                // ArrayList.remove(Object) drops only the first equal entry.
                updatedShortcutsCustomList.remove(shortcutsCompletList.get(i));
            }
            // From here on both fields refer to the same list, so rows bound later take their
            // checked state from the working selection.
            shortcutsCustomList = updatedShortcutsCustomList;
            // The listener receives the adapter's own list, not a copy, so changes the receiver
            // makes are seen here.
            shortcutItemSelectListener.onShortcutItemSelect(shortcutsCustomList);
        });

    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (shortcutsCompletList != null) {
            // One row per complete-list entry; no complete list gives zero rows.
            count = shortcutsCompletList.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }


    /**
     * This class populates the various views in our item layout.
     */
    static class ShortcutViewHolderItem extends RecyclerView.ViewHolder {

        /**
         * Views looked up once from layout_edit_shortcuts_item and reused whenever the row is
         * rebound.
         */
        TextView tvShortCutItemHeader, tvShortCutItemMessage;
        CheckBox cbShortCutItem;

        ShortcutViewHolderItem(View view) {
            super(view);
            tvShortCutItemHeader = (TextView) view.findViewById(R.id.tvShortCutItemHeader);
            tvShortCutItemMessage = (TextView) view.findViewById(R.id.tvShortCutItemMessage);
            cbShortCutItem = (CheckBox) view.findViewById(R.id.cbShortCutItem);
        }
    }

    /**
     * Called on every checkbox click with the current selection.
     */
    public interface ShortcutItemSelectListener {
        /**
         * This interface returns the user's selections inside our Shortcuts / Edit Shortcuts page
         */
        void onShortcutItemSelect(ArrayList<String> shortcutsCustomList);
    }

}
