/*
 * Carries a profile's settings (name, network-access flag, restriction, devices, weekly schedule,
 * blocked category and custom-app ids, block value and a pause flag) as Gson-mapped JSON and as an
 * Android Parcelable. getSchedule sorts the stored schedule list in place by weekday before
 * returning it, so anyone holding that list sees the new order. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so a new field must go in at the same
 * position in both. The copy constructor copies references, so the copy and its source share their
 * lists.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ProfilesUpdatePOJO  implements Parcelable {
    /**
     * Has no annotation, so Gson maps it by its own name; it is neither parceled nor copied, so a
     * parceled or copied profile starts with false.
     */
    public boolean working;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Starts true, and Gson keeps that value when the JSON has no networkAccess key, because the
     * class offers a no-argument constructor for Gson to call.
     */
    @SerializedName("networkAccess")
    private boolean enabled = true;
    @SerializedName("restriction")
    private String restriction;
    @SerializedName("devices")
    private ArrayList<ProfilesDevicesListPOJO> devices;
    @SerializedName("schedule")
    private ArrayList<ProfilesSchedulePOJO> schedule;
    @SerializedName("categories")
    private ArrayList<Integer> categories;
    @SerializedName("custom")
    private ArrayList<Integer> custom;
    @SerializedName("profileBlock")
    private String profileBlock;
    @SerializedName("schedulePaused")
    private boolean schedulePaused=false;


    public String getProfileBlock() {
        return profileBlock;
    }

    public void setProfileBlock(String profileBlock) {
        this.profileBlock = profileBlock;
    }

    /**
     * Starts both id lists empty so the blocked-content getters return an empty list, not null,
     * unless a setter or the JSON replaces them.
     */
    public ProfilesUpdatePOJO(){
      categories=new ArrayList<>();
        custom=new ArrayList<>();
    }

    public boolean isSchedulePaused() {
        return schedulePaused;
    }

    public void setSchedulePaused(boolean schedulePaused) {
        this.schedulePaused = schedulePaused;
    }

    /**
     * Not annotated, so Gson maps it by field name; it is the first value written to and read from
     * the parcel.
     */
    private String httpStatusCode;


    protected ProfilesUpdatePOJO(Parcel in) {
        categories=new ArrayList<>();
        custom=new ArrayList<>();
        this.httpStatusCode = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.profileBlock = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        this.enabled = in.readByte() != 0;
        this.restriction = in.readString();
        this.devices= in.createTypedArrayList(ProfilesDevicesListPOJO.CREATOR);
        this.schedule = in.createTypedArrayList(ProfilesSchedulePOJO.CREATOR);
        // readList fills the list that is assigned in the same expression, loading each Integer
        // with the Integer class loader.
        in.readList(this.categories = new ArrayList<Integer>(),Integer.class.getClassLoader());
        in.readList(this.custom = new ArrayList<Integer>(),Integer.class.getClassLoader());
        this.schedulePaused = in.readByte() != 0;
    }

    public static final Creator<ProfilesUpdatePOJO> CREATOR = new Creator<ProfilesUpdatePOJO>() {
        @Override
        public ProfilesUpdatePOJO createFromParcel(Parcel in) {
            return new ProfilesUpdatePOJO(in);
        }

        @Override
        public ProfilesUpdatePOJO[] newArray(int size) {
            return new ProfilesUpdatePOJO[size];
        }
    };

    /**
     * Takes every field except working from the source; devices, schedule and both id lists point
     * at the same list objects, so an edit through one profile shows in the other.
     */
    public ProfilesUpdatePOJO(ProfilesUpdatePOJO updatePOJO){
        categories=new ArrayList<>();
        custom=new ArrayList<>();
        this.httpStatusCode=updatePOJO.httpStatusCode;
        this.id=updatePOJO.id;
        this.name=updatePOJO.name;
        this.enabled=updatePOJO.enabled;
        this.restriction=updatePOJO.restriction;
        this.devices=updatePOJO.devices;
        this.schedule=updatePOJO.schedule;
        this.profileBlock=updatePOJO.profileBlock;
        this.categories=updatePOJO.categories;
        this.custom=updatePOJO.custom;
        this.schedulePaused=updatePOJO.schedulePaused;
    }


    public String getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(String httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }



    public String getRestriction() {
        return restriction;
    }

    public ArrayList<ProfilesDevicesListPOJO> getDevices() {
        return devices;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public void setDevices(ArrayList<ProfilesDevicesListPOJO> devices) {
        this.devices = devices;
    }

    public ArrayList<Integer> getContentBlockedCategories() {
        return categories;
    }

    public ArrayList<Integer> getContentBlockedCustomApps() {
        return custom;
    }

    public void setContentBlockedCategories(ArrayList<Integer> categories) {
        this.categories = categories;
    }

    public void setContentBlockedCustomApps(ArrayList<Integer> custom) {
        this.custom = custom;
    }

    public ArrayList<ProfilesSchedulePOJO> getSchedule() {
        // Sorting runs on each call and reorders the stored list itself, not a copy.
        sortTheArray(schedule);

        return schedule;
    }

    /**
     * Orders entries Monday to Sunday by each day's position in a fixed list; a null list is left
     * untouched.
     */
    private void sortTheArray(ArrayList<ProfilesSchedulePOJO> schedule) {
        if(schedule!=null){
            final ArrayList<String> sortByDays=new ArrayList();
            sortByDays.add("Monday");
            sortByDays.add("Tuesday");
            sortByDays.add("Wednesday");
            sortByDays.add("Thursday");
            sortByDays.add("Friday");
            sortByDays.add("Saturday");
            sortByDays.add("Sunday");
            Collections.sort(schedule, new Comparator<ProfilesSchedulePOJO>() {
                @Override
                public int compare(ProfilesSchedulePOJO o1, ProfilesSchedulePOJO o2) {
                    // indexOf gives -1 for a day not in the list (null, other spelling or casing),
                    // so such entries sort before Monday; e.g. Wednesday (2) against Monday (0)
                    // gives 2, placing Wednesday after Monday. Collections.sort is stable, so
                    // entries for the same day keep their order.
                    return sortByDays.indexOf(o1.getDay())-sortByDays.indexOf(o2.getDay());

                }
            });

        }
    }

    public void setSchedule(ArrayList<ProfilesSchedulePOJO> schedule) {
        this.schedule = schedule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.httpStatusCode);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.profileBlock);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.restriction);
        dest.writeTypedList(this.devices);
        dest.writeTypedList(this.schedule);
        dest.writeList(this.categories);
        dest.writeList(this.custom);
        dest.writeByte(this.schedulePaused ? (byte) 1 : (byte) 0);
    }
}
