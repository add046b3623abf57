/*
 * Lists appointment slots as rows with day number, weekday, short month and time range, plus a
 * radio button, and lets the user pick one slot. Each wrapper holds either a regular schedule slot
 * or a C2F slot. A C2F slot's start and end are split at "T": the part before is the date and the
 * part after is the time. Tapping a row clears every other row's checked flag, redraws the list
 * and calls the listener. getSelectedItem then returns the checked slot, turning a C2F slot into a
 * schedule slot first.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AppointmentScheduleC2FPojo;
import com.att.newco.core.pojo.AppointmentSchedulePojo;
import com.att.newco.core.pojo.AppointmentScheduleWrapperPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.DateUtils;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

import java.util.ArrayList;
import java.util.List;

public class AppointmentRecyclerViewAdapter extends RecyclerView.Adapter<AppointmentRecyclerViewAdapter.AppointmentViewHolderItem>{

    /**
     * Owned by the adapter. setData copies the items into it, so the caller's list is not kept.
     */
    private List<AppointmentScheduleWrapperPojo> appointmentScheduleWrapperPojo = new ArrayList<>();
    /**
     * Application context, used only to load the radio button drawable.
     */
    private final Context mContext = App.getAppContext();
    private OnItemSelectedListener onItemSelectedListener ;

    public AppointmentRecyclerViewAdapter(OnItemSelectedListener onItemSelectedListener){
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Clears the list, refills it and redraws every row.
     */
    public void setData(List<AppointmentScheduleWrapperPojo> appointmentScheduleWrapperPojo) {
        this.appointmentScheduleWrapperPojo.clear();
        this.appointmentScheduleWrapperPojo.addAll(appointmentScheduleWrapperPojo);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppointmentViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the current activity, so App.activity must be set when rows are
        // created.
        LayoutInflater layoutService = (LayoutInflater) App.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new AppointmentViewHolderItem(layoutService.inflate(R.layout.layout_appointment_row, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentViewHolderItem holder, int position) {
        AppointmentScheduleWrapperPojo slotItem = appointmentScheduleWrapperPojo.get(position);

             // With no schedule slot, the date is the part of the C2F start time before "T".
             holder.appointment.setLeftHeader(DateUtils.getDayFromDate(String.valueOf(slotItem.getAppointmentSchedulePojo() == null ? slotItem.getAppointmentScheduleC2FPojo().getStartTime().split("T")[0]  : slotItem.getAppointmentSchedulePojo().getDate())));
             holder.appointment.setMiddleHeader(DateUtils.getDayNameFromDate(slotItem.getAppointmentSchedulePojo() == null ? slotItem.getAppointmentScheduleC2FPojo().getStartTime().split("T")[0]  : slotItem.getAppointmentSchedulePojo().getDate()));
            if(slotItem.getAppointmentSchedulePojo() == null){
                // Passes the raw time parts after "T" for start and end. Unlike getSelectedItem,
                // no trailing "Z" is removed here.
                holder.appointment.setMiddleSubHeader(DateUtils.getFromTimeAndToTimeFromDate(slotItem.getAppointmentScheduleC2FPojo().getStartTime().split("T")[1],slotItem.getAppointmentScheduleC2FPojo().getEndTime().split("T")[1]));
            } else {
                holder.appointment.setMiddleSubHeader(DateUtils.getFromTimeAndToTimeFromDate(slotItem.getAppointmentSchedulePojo().getStartTime(), slotItem.getAppointmentSchedulePojo().getEndTime()));
            }
            holder.appointment.setLeftSubHeader(DateUtils.getShortMonth(slotItem.getAppointmentSchedulePojo() == null ? slotItem.getAppointmentScheduleC2FPojo().getStartTime().split("T")[0]  : slotItem.getAppointmentSchedulePojo().getDate()));
            holder.appointment.showRightRadioButton(mContext.getDrawable(R.drawable.selector_custom_radio_button));
            // The radio state comes from the wrapper, so it survives redraws made by setChecked.
            holder.appointment.radioButtonChecked(slotItem.getChecked());

            // The row is checked before the listener runs. For a C2F row the listener receives
            // null, and getSelectedItem gives the converted slot.
            holder.itemView.setOnClickListener(view -> {
                setChecked(position);
                onItemSelectedListener.onItemSelected(position,slotItem.getAppointmentSchedulePojo());
            });
    }

    /**
     * Keeps a single selection: with three rows and position 1, the flags become false, true,
     * false. The whole list is then redrawn.
     */
    public void setChecked(int position){
        for (int count =0;count<appointmentScheduleWrapperPojo.size();count++){
            appointmentScheduleWrapperPojo.get(count).setChecked(count == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked slot, or null when none is checked. A C2F slot becomes a new
     * schedule slot made from the date part of its end time and its start and end time parts
     * without "Z", so "...T08:00:00Z" gives "08:00:00".
     */
    public AppointmentSchedulePojo getSelectedItem(){
        for (int count =0;count<appointmentScheduleWrapperPojo.size();count++){
            if (appointmentScheduleWrapperPojo.get(count).getChecked()){
                if(appointmentScheduleWrapperPojo.get(count).getAppointmentSchedulePojo() == null){
                    AppointmentScheduleC2FPojo appointmentScheduleC2FPojo = appointmentScheduleWrapperPojo.get(count).getAppointmentScheduleC2FPojo();
                    return new AppointmentSchedulePojo(appointmentScheduleC2FPojo.getEndTime().split("T")[0], appointmentScheduleC2FPojo.getStartTime().split("T")[1].replace("Z", ""), appointmentScheduleC2FPojo.getEndTime().split("T")[1].replace("Z", ""));
                } else {
                    return appointmentScheduleWrapperPojo.get(count).getAppointmentSchedulePojo();
                }
            }
        }
        return null;
    }

    /**
     * Uses the position as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return appointmentScheduleWrapperPojo.size();
    }

    /**
     * Holds the row's menu item view, which shows all slot fields and the radio button.
     */
    static class AppointmentViewHolderItem extends RecyclerView.ViewHolder{
        CustomOptionsMenuItemComponent appointment;
        LinearLayout clContainer;

        AppointmentViewHolderItem(@NonNull View itemView) {
            super(itemView);
            appointment = itemView.findViewById(R.id.appointment);
            clContainer = itemView.findViewById(R.id.clContainer);
        }
    }

    /**
     * Receives the tapped position and its schedule slot, which is null for C2F rows.
     */
    public interface OnItemSelectedListener{
        void onItemSelected( int position, AppointmentSchedulePojo appointmentSchedulePojo);
    }

}
