/*
 * Lists the FAQ entries of one category in a RecyclerView, with a header row at position 0 and
 * each FAQ at its index plus one. The header shows the category overview and an underlined link.
 * Tapping the link calls, via onClick, the INavigateCallback method that matches the faq type
 * string. Each FAQ row sits in an ExpandableView. The adapter-wide fields mExpandedPositionSet and
 * expandedView are updated from every row's expand listener; they restore the open row on
 * rebinding and close the earlier open row when another one opens.
 */
package com.att.homenetworkmanager.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.UserInterfaceElements.ExpandableView.ExpandableView;
import com.att.homenetworkmanager.interfaces.INavigateCallback;
import com.att.newco.core.pojo.FaqCategoryPojo;
import com.att.newco.core.pojo.FaqItemPojo;
import com.att.shm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class FaqListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener  {

    private static final int TYPE_HEADER   = 0;
    private static final int TYPE_ITEM     = 1;

    /**
     * Adapter position of the row last expanded, or -1 when none; it is read on every bind so a
     * recycled holder shows the right state.
     */
    private Integer mExpandedPositionSet = -1;
    /**
     * The ExpandableView last opened, kept so it can be closed without animation when a different
     * one opens.
     */
    private ExpandableView expandedView = null;

    private Context context;
    private INavigateCallback iNavigateCallback;
    private String mFaqType;

    private String description;
    private String navigateTitle;

    private ArrayList<FaqItemPojo> faqs;

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tvHeader;
        private TextView tvDescription;
        private TextView tvNavigate;

        public HeaderViewHolder(View view) {
            super(view);
            tvHeader        = (TextView) view.findViewById(R.id.tvHeader);
            tvDescription   = (TextView) view.findViewById(R.id.tvDescription);
            tvNavigate      = (TextView) view.findViewById(R.id.tvNavigate);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFaqQuestion;
        public TextView tvFaqAnswer;
        public TextView tvFaqNote;
        public TextView ftvExpandArrow;
        private ExpandableView expandableView;

        public MyViewHolder(View view) {
            super(view);
            expandableView  = (ExpandableView) view.findViewById(R.id.expandable_view);
            tvFaqQuestion   = (TextView) view.findViewById(R.id.tvFaqQuestion);
            tvFaqAnswer     = (TextView) view.findViewById(R.id.tvFaqAnswer);
            tvFaqNote       = (TextView) view.findViewById(R.id.tvFaqNote);
            ftvExpandArrow  = (TextView) view.findViewById(R.id.ftvExpandArrow);
        }

        /**
         * Called on each bind. It replaces the listener, which captures position, so a listener
         * left from an earlier bind would record the wrong row. It then reapplies the saved expand
         * state.
         */
        private void updateItem(final int position){

            expandableView.setOnExpandListener(new ExpandableView.OnExpandListener(){
                @Override
                public void onExpand(boolean isExpand) {
                    // update the expanded position
                    if (isExpand) {
                        mExpandedPositionSet = position;
                    } else if (mExpandedPositionSet == position) {
                        // Collapsing clears the saved position only if this row is the one
                        // recorded, so closing an old row does not forget a newer open one.
                        mExpandedPositionSet = -1;
                    }

                    // The first view to report records itself. After that, opening a different
                    // view closes the recorded one without animation and records the new one; a
                    // collapse, or reopening the same view, leaves the record unchanged.
                    if(expandedView == null){
                        // first time
                        expandedView = expandableView;
                    }else if(isExpand && expandedView != expandableView){
                        // hide previous one
                        expandedView.closeNoAnimate();
                        expandedView = expandableView;
                    }
                }
            });

            if(mExpandedPositionSet == position){
                expandableView.setExpand(true);
            }else{
                expandableView.setExpand(false);
            }
       }
    }

    public FaqListAdapter(Context context, INavigateCallback iNavigateCallback, FaqCategoryPojo faqCategoryPojo, String faqType) {

        this.context = context;
        this.iNavigateCallback = iNavigateCallback;
        this.mFaqType = faqType;
        this.faqs = faqCategoryPojo.getFaqs();
        this.description = faqCategoryPojo.getOverview();
        // The link label is the resource format string with the category title filled in; it is
        // built once here.
        this.navigateTitle = String.format(context.getString(R.string.fragment_Learn_more_faqs_navigate), faqCategoryPojo.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.faqs_list_header, parent, false);

            return new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.faqs_list_row, parent, false);

            return new MyViewHolder(itemView);
        } else {
            // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so this line is not reached
            // through it.
            throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.tvDescription.setText(description);
            headerViewHolder.tvNavigate.setText(navigateTitle);
            headerViewHolder.tvNavigate.setPaintFlags(headerViewHolder.tvNavigate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            headerViewHolder.tvNavigate.setOnClickListener(this);
        } else if (holder instanceof MyViewHolder) {
            FaqItemPojo fragObject = getItem(position);
            MyViewHolder myViewHolder = (MyViewHolder)holder;

            // Question and answer are parsed as HTML, while the note below is set as plain text.
            myViewHolder.tvFaqQuestion.setText(Html.fromHtml(fragObject.getQuestion()));
            myViewHolder.tvFaqAnswer.setText(Html.fromHtml(fragObject.getAnswer()));
            // Visibility is reapplied on every bind because holders are reused.
            if (!StringUtils.isEmpty(fragObject.getNote())) {
                myViewHolder.tvFaqNote.setText(fragObject.getNote());
                myViewHolder.tvFaqNote.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvFaqNote.setVisibility(View.GONE);
            }
            myViewHolder.updateItem(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty FAQ list still shows the header; faqs must not
        // be null.
        return faqs.size() + 1;
    }

    private FaqItemPojo getItem(int position) {
        // Undoes the header offset: position 1 is faqs.get(0).
        return faqs.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    @Override
    public void onClick(View v) {
        // A null type, or any value not listed below, makes the link do nothing.
        if (mFaqType == null) {
            return;
        }
        switch(mFaqType) {
            case "faqstypespeedtest":
                iNavigateCallback.navigateToSpeedTest();
            break;
            case "faqstypewifihealthcheck":
                iNavigateCallback.navigateToWifiHealthCheck();
            break;
            case "faqstypewifiusage":
                iNavigateCallback.navigateToWifiUsage();
            break;
            default:
            break;
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
