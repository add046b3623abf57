/*
 * Holds one profile as Gson maps it from JSON and as Android passes it between components in a
 * Parcel: its name, status, device and mobility-device lists, current and previous schedules,
 * downtimes and website filter. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The copy constructor builds a copy whose lists and schedules can be
 * edited without touching the source. Equality compares only the name, devices, both schedules and
 * downtimes, with lists compared regardless of order, so two profiles that differ in id, status or
 * filter still count as equal.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class AppRefreshProfilesPOJO implements Parcelable {

    public AppRefreshProfilesPOJO() {
    }

    /**
     * Reads values in the same order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field gets the wrong data. The two readList calls
     * append into the lists the field initializers already created, which is why downtimes and
     * websiteRestrictions start as empty lists.
     */
    protected AppRefreshProfilesPOJO(Parcel in) {
        httpStatusCode = in.readString();
        id = in.readString();
        name = in.readString();
        status = in.readString();
        devices = in.createStringArrayList();
        cellulars = in.createStringArrayList();
        schedule = in.readParcelable(AppRefreshProfilesSchedulePOJO.class.getClassLoader());
        previousSchedule = in.readParcelable(AppRefreshProfilesSchedulePOJO.class.getClassLoader());
        in.readList(downtimes, AppRefreshProfilesSchedulePOJO.class.getClassLoader());
        filterId = in.readString();
        filterName = in.readString();
        in.readList(websiteRestrictions, WebsiteFilterPojo.class.getClassLoader());
    }

    public static final Creator<AppRefreshProfilesPOJO> CREATOR = new Creator<AppRefreshProfilesPOJO>() {
        @Override
        public AppRefreshProfilesPOJO createFromParcel(Parcel in) {
            return new AppRefreshProfilesPOJO(in);
        }

        @Override
        public AppRefreshProfilesPOJO[] newArray(int size) {
            return new AppRefreshProfilesPOJO[size];
        }
    };

    //DEEP Copy constructor.
    public AppRefreshProfilesPOJO(AppRefreshProfilesPOJO copy) {
        httpStatusCode = copy.httpStatusCode;
        id = copy.id;
        name = copy.name;
        status = copy.status;
        if (copy.devices != null) {
            devices = new ArrayList<>(copy.devices);
        } else {
            devices = new ArrayList<>();
        }
        if (copy.cellulars != null) {
            cellulars = new ArrayList<>(copy.cellulars);
        } else {
            cellulars = new ArrayList<>();
        }
        // Each downtime goes through the schedule copy constructor, so editing a downtime of the
        // copy leaves the source's untouched; the device and cellular lists hold strings and only
        // need new list objects. Null source lists become empty lists here rather than staying
        // null.
        if (copy.downtimes != null) {
            downtimes = new ArrayList<>();
            for (AppRefreshProfilesSchedulePOJO down : copy.downtimes) {
                downtimes.add(new AppRefreshProfilesSchedulePOJO(down));
            }
        } else {
            downtimes = new ArrayList<>();
        }
        if (copy.schedule != null) {
            schedule = new AppRefreshProfilesSchedulePOJO(copy.schedule);
        }
        if (copy.previousSchedule != null) {
            previousSchedule = new AppRefreshProfilesSchedulePOJO(copy.previousSchedule);
        }
        filterId = copy.filterId;
        filterName = copy.filterName;
        // When the source list is null the field keeps the empty list from its initializer;
        // otherwise the new list still holds the same WebsiteFilterPojo objects as the source.
        if (copy.websiteRestrictions != null) {
            websiteRestrictions = new ArrayList<>(copy.websiteRestrictions);
        }
    }

    public ArrayList<WebsiteFilterPojo> getWebsiteRestrictions() {
        // A null field yields a new empty list that is not stored back, so anything added to it is
        // lost; writeToParcel uses this getter so it never writes a null list.
        return websiteRestrictions == null ? new ArrayList<>() : websiteRestrictions;
    }
    public void setWebsiteRestrictions(ArrayList<WebsiteFilterPojo> webRestrictionsList) {
        websiteRestrictions = webRestrictionsList;
    }

    public static Parcelable.Creator<AppRefreshProfilesPOJO> getCREATOR() {
        return CREATOR;
    }

    private String httpStatusCode;

    public String getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(String httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("filterId")
    private String filterId;

    @SerializedName("filterName")
    private String filterName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getDevices() {
        return devices;
    }

    public ArrayList<String> getCellularDevices() {
        return cellulars;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDevices(ArrayList<String> deviceList) {
        devices = deviceList;
    }

    public void setCellulars(ArrayList<String> cellulars) {
        this.cellulars = cellulars;
    }

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    @SerializedName("devices")
    private ArrayList<String> devices;

    @SerializedName("mobilityDevices")
    private ArrayList<String> cellulars;

    @SerializedName("schedule")
    private AppRefreshProfilesSchedulePOJO schedule;

    @SerializedName("previousSchedule")
    private AppRefreshProfilesSchedulePOJO previousSchedule;

    /**
     * Starts as an empty list so the Parcel constructor's readList has a list to fill;
     * setDownTimes can still replace it with null.
     */
    @SerializedName("downtimes")
    private ArrayList<AppRefreshProfilesSchedulePOJO> downtimes = new ArrayList<>();

    @SerializedName("websiteRestrictions")
    private ArrayList<WebsiteFilterPojo> websiteRestrictions = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public AppRefreshProfilesSchedulePOJO getSchedule() {
        return schedule;
    }

    public ArrayList<AppRefreshProfilesSchedulePOJO> getDowntimes() {
        return downtimes == null ? new ArrayList<>() : downtimes;
    }

    public void setDownTimes(ArrayList<AppRefreshProfilesSchedulePOJO> downlist) {
        downtimes = downlist;
    }


    public void setSchedule(AppRefreshProfilesSchedulePOJO schedule) {
        this.schedule = schedule;
    }

    public AppRefreshProfilesSchedulePOJO getPreviousSchedule() {
        return previousSchedule;
    }

    public void setPreviousSchedule(AppRefreshProfilesSchedulePOJO previousSchedule) {
        this.previousSchedule = previousSchedule;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Matches either status text ignoring case, so "paused" also counts; a null status gives false
     * because equalsIgnoreCase on a literal accepts null.
     */
    public boolean isPausedOrSchedulePaused() {
        return "ScheduledPause".equalsIgnoreCase(status) || "Paused".equalsIgnoreCase(status);
    }

    public boolean isActive() {
        return "Active".equalsIgnoreCase(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppRefreshProfilesPOJO that = (AppRefreshProfilesPOJO) o;
        // Leaves out id, status, httpStatusCode, cellulars and the filter fields, so a profile
        // changed only in those still equals its earlier copy; schedules compare by days, start
        // and end time only.
        return Objects.equals(name, that.name) &&
                compareArrayListIgnoreOrder(devices, that.devices) &&
                Objects.equals(schedule, that.schedule)&&
                Objects.equals(previousSchedule, that.previousSchedule)&&
                compareListIgnoreOrder(downtimes, that.downtimes);
    }

    @Override
    public int hashCode() {
        // Only values that equal profiles always share: the name and the list sizes.
        return Objects.hash(name,
                devices == null ? -1 : devices.size(),
                downtimes == null ? -1 : downtimes.size());
    }

    /**
     * True when both are null or both are empty; otherwise the sizes must match and each entry of
     * the first list must appear somewhere in the second, so ["a","b"] equals ["b","a"].
     */
    private boolean compareArrayListIgnoreOrder(ArrayList<String> devices, ArrayList<String> otherDevices) {
        if (devices == null && otherDevices == null) return true;

        if (devices == null || otherDevices == null) return false;

        if (devices.size() != otherDevices.size()) return false;

        if (devices.size() == 0) return true;

        for (String device : devices) {
            if (!otherDevices.contains(device)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same order-free rule as the string version, with membership tested through the schedule's
     * equals, so two downtimes match when days, start and end agree even if their descriptions or
     * enabled flags differ.
     */
    private boolean compareListIgnoreOrder(ArrayList<AppRefreshProfilesSchedulePOJO> downtimes, ArrayList<AppRefreshProfilesSchedulePOJO> otherDowntimes) {
        if (downtimes == null && otherDowntimes == null) return true;

        if (downtimes == null || otherDowntimes == null) return false;

        if (downtimes.size() != otherDowntimes.size()) return false;

        if (downtimes.size() == 0) return true;

        for (AppRefreshProfilesSchedulePOJO downtime : downtimes) {
            if (!otherDowntimes.contains(downtime)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(httpStatusCode);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeStringList(devices);
        dest.writeStringList(cellulars);
        dest.writeParcelable(schedule, flags);
        dest.writeParcelable(previousSchedule, flags);
        // Written through the getters, which turn null into an empty list, so the reader always
        // finds a list here.
        dest.writeList(getDowntimes());
        dest.writeString(filterId);
        dest.writeString(filterName);
        dest.writeList(getWebsiteRestrictions());
    }

    /**
     * Reads the field directly and matches by the schedule's equals, so a downtime with the same
     * days, start and end counts as present whatever its description or enabled flag.
     */
    public boolean containsDownTime(AppRefreshProfilesSchedulePOJO newDownTime) {
        for (AppRefreshProfilesSchedulePOJO down : downtimes) {
            if (down.equals(newDownTime)) {
                return true;
            }
        }
        return false;
    }
}
