/*
 * Carries the security dashboard summary as Gson reads it: a flag for showing the threat-type
 * graph, the list of threats, totals of threat types and threat occurrences, and an install
 * timestamp. No constructor is declared, so missing keys leave the list null, the counts 0 and the
 * flag false. The setters let callers adjust a parsed response or build one locally.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvanceSecurityDashboardResponse {
    @SerializedName("showSecurityThreatTypeGraph")
    private boolean showSecurityThreatTypeGraph;

    /**
     * Null when the JSON lacks the key; nothing here substitutes an empty list.
     */
    @SerializedName("securityThreats")
    private ArrayList<SecurityThreats> securityThreats;

    @SerializedName("totalSecurityThreatTypes")
    private int totalSecurityThreatTypes;

    @SerializedName("totalSecurityThreatCount")
    private int totalSecurityThreatCount;

    /**
     * Kept as a raw long with no unit conversion here; callers decide how to read it.
     */
    @SerializedName("securityInstalledDate")
    private long securityInstalledDate;



    public boolean isShowSecurityThreatTypeGraph() {
        return showSecurityThreatTypeGraph;
    }

    public void setShowSecurityThreatTypeGraph(boolean showSecurityThreatTypeGraph) {
        this.showSecurityThreatTypeGraph = showSecurityThreatTypeGraph;
    }

    public int getTotalSecurityThreatTypes() {
        return totalSecurityThreatTypes;
    }

    public void setTotalSecurityThreatTypes(int totalSecurityThreatTypes) {
        this.totalSecurityThreatTypes = totalSecurityThreatTypes;
    }

    public ArrayList<SecurityThreats> getSecurityThreats() {
        return securityThreats;
    }

    public void setSecurityThreats(ArrayList<SecurityThreats> securityThreats) {
        this.securityThreats = securityThreats;
    }

    public int getTotalSecurityThreatCount() {
        return totalSecurityThreatCount;
    }

    public void setTotalSecurityThreatCount(int totalSecurityThreatCount) {
        this.totalSecurityThreatCount = totalSecurityThreatCount;
    }

    public long getSecurityInstalledDate() {
        return securityInstalledDate;
    }

    public void setSecurityInstalledDate(long securityInstalledDate) {
        this.securityInstalledDate = securityInstalledDate;
    }
}
