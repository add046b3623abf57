/*
 * Binds a list of adaptive-card actions to a RecyclerView, with one choice button per action. Each
 * button gets its text from the action's title and a tag built from the action's data map. Clicks
 * go straight to the listener given at construction, which receives the clicked view and can read
 * that tag. The adapter keeps the caller's own list, so clearData empties that same list.
 */
package com.att.shm.adapters.foryou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBodyActions;
import com.att.shm.R;

import java.util.List;

public class FlexboxAdapter extends RecyclerView.Adapter<FlexboxAdapter.ViewHolder> {

    List<AssistantBotAdaptiveCardsBodyActions> arrayList;

    Context context;

    public interface onActionButtonListener {
        void onActionButtonClick(View view);
    }

    private final onActionButtonListener listener;

    public FlexboxAdapter(Context context, List<AssistantBotAdaptiveCardsBodyActions> array, onActionButtonListener listener) {
        this.context = context;
        this.arrayList = array;
        this.listener = listener;

    }

    /**
     * Clears the shared list in place; a null list is skipped, but the RecyclerView is still told
     * to refresh.
     */
    public void clearData() {
        if (arrayList != null) {
            arrayList.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public FlexboxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_assistant_bot_adaptive_cards_choices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FlexboxAdapter.ViewHolder holder, final int position) {

        // The tag joins the first key of getData(), the unicode_a string and the first value; an
        // empty map throws here, and which entry counts as first depends on the map's iteration
        // order.
        holder.btnChoice.setTag(arrayList.get(position).getData().keySet().toArray()[0] + context.getString(R.string.unicode_a) + arrayList.get(position).getData().values().toArray()[0] );
        holder.btnChoice.setText(arrayList.get(position).getTitle());
        holder.btnChoice.setOnClickListener(listener::onActionButtonClick);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnChoice;

        public ViewHolder(View itemView) {
            super(itemView);
            btnChoice = (TextView) itemView.findViewById(R.id.btnChoice);
        }
    }
}
