/*
 * Builds the stroke paint for a line drawn to a device on the network map, with colour, width and
 * dash pattern all fixed in the constructor from the connection type and signal strength. Grey
 * non-edge lines and LAN lines skip the strength colours.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

/**
 * Paint for an edge between two devices.
 */

public class NetworkLine extends Paint {

    public NetworkLine(NetworkMapFragment.Connection connection, String rssi, boolean edge, Context context) {

        setAntiAlias(true);
        setDither(true);

        // Non-edge lines are always greyish. Edge lines are dark green for LAN or a strong signal,
        // then yellow for fair and warning colour for weak, with RSSI text matched in any case.
        if (!edge) {
            setColor(context.getResources().getColor(R.color.greyish));
        } else {
            if (NetworkMapFragment.Connection.LAN == connection || "Strong".equalsIgnoreCase(rssi)) {
                setColor(context.getResources().getColor(R.color.colorDarkGreen));
            } else if ("Fair".equalsIgnoreCase(rssi)){
                setColor(context.getResources().getColor(R.color.colorYellow));
            }  else if("Weak".equalsIgnoreCase(rssi)){
                    setColor(context.getResources().getColor(R.color.warning_color));
            } else {
                setColor(context.getResources().getColor(R.color.greyish));
                // Each edge paint built for a Wi-Fi link whose strength is missing or unrecognised
                // sends one audit tag.
                Utility.getInstance().sendAuditTags(context, AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_NO_RSSI, "", "", "");
            }
        }

        setStyle(Paint.Style.STROKE);

        // Width is 6 only for edge lines on 2.4 GHz; 5 GHz edges, LAN edges and all non-edge lines
        // use 12.
        setStrokeWidth(edge && connection != NetworkMapFragment.Connection.FIVEG && connection != NetworkMapFragment.Connection.LAN ? 6 : 12);

        // LAN lines stay solid. Other lines are dashed 15 on and 14 off, except 2.4 GHz edges,
        // which use 10 and 10.
        if(NetworkMapFragment.Connection.LAN != connection) {
            setPathEffect(new DashPathEffect(new float[]{edge ? (connection == NetworkMapFragment.Connection.FIVEG ? 15 : 10) : 15, edge ? (connection == NetworkMapFragment.Connection.FIVEG ? 14 : 10) : 14}, 0));
        }
    }
}
