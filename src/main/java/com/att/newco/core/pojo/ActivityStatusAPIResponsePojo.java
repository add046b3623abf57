/*
 * Holds an activity-status response that Gson builds from JSON, mapping each top-level field to
 * the key named in its @SerializedName, including a list of step records and an extras block.
 * Callers read progress through the getters, and the setters let code build or adjust a response
 * by hand. Both nested types are Serializable like the outer class, so a whole instance can go
 * through Java serialization.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityStatusAPIResponsePojo implements Serializable {
    @SerializedName("ban")
    private String ban;
    @SerializedName("extras")
    private Extras extras;
    @SerializedName("lastUpdateTs")
    private long lastUpdateTs;
    @SerializedName("percentComplete")
    private int percentComplete;
    @SerializedName("status")
    private String status;
    /**
     * Stays null when the JSON has no "steps" key. getSteps returns this same list reference, so a
     * caller's edits change this object.
     */
    @SerializedName("steps")
    private List<StepsBean> steps;
    @SerializedName("type")
    private String type;

    public String getBan() {
        return ban;
    }

    public Extras getExtras() {
        return extras;
    }

    public long getLastUpdateTs() {
        return lastUpdateTs;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public String getStatus() {
        return status;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    public String getType() {
        return type;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public void setLastUpdateTs(long lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Being non-static, each Extras instance is tied to an enclosing response. The outer class has
     * no setter for extras, so it comes from the JSON or from code writing the public list
     * directly.
     */
    public class Extras implements Serializable {
        @SerializedName("onlineExtenders")
        public ArrayList<String> onlineExtenders;

    }

    public static class StepsBean implements Serializable {
        private long endTime;
        private String name;
        private long startTime;
        private String status;
        private int step;

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public int getStep() {
            return step;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
