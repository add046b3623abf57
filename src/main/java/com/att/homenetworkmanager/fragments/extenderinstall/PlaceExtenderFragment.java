/*
 * Drives one step of an extender install flow that runs inside a parent ExtenderSetup fragment and
 * tells the user where to place the next extender. When the view is created, init reads the
 * parent's scan list and finds the floor of the first scan flagged by getRgRoom. It takes a floor
 * count from numberFloors and fills roomPlacement with room names chosen floor by floor in a fixed
 * order, trying a Strong room before a Fair one on each floor and stopping early once the list
 * size equals the parent's globalSelection. getName produces the step title and, as a side effect,
 * writes the suggestion for the parent's extendersPlaced index into the text view, so it depends
 * on onCreateView having run. Progress state such as extendersPlaced, wiredPlacement and scans
 * stays in the parent; this fragment keeps only the suggestion list, view references, the text
 * pattern and the help dialog.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.newco.core.pojo.Scan;
import com.att.shm.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.evvizo.controller.upnp.IUpnpServiceController;

/**
 * Every access to the parent goes through a cast of getParentFragment to ExtenderSetup, so this
 * fragment works only when nested in that fragment. Under any other parent the first cast throws
 * ClassCastException, and with no parent the field reads throw NullPointerException.
 */
public class PlaceExtenderFragment extends BaseFragment implements IExtenderStep {
    /**
     * Help link from the inflated layout; onCreateView wires its click to handleLink, and nothing
     * else in this class reads it.
     */
    private View hyperlink;
    /**
     * Root of the layout inflated in onCreateView and returned to the framework; it is replaced on
     * each onCreateView, and the child lookups are done against it.
     */
    private View rootView;
    /**
     * The oneText view. getName overwrites its text on every call, and it stays null until
     * onCreateView assigns it.
     */
    private TextView tvTakeToRoom;
    /**
     * Suggested room names in placement order, where getName shows the entry at the parent's
     * extendersPlaced. Only init adds to it, and onCreateView clears it before calling init.
     */
    private ArrayList<String> roomPlacement = new ArrayList<>();
    /**
     * Most recently built help dialog. handleLink replaces it on each call, and the OK button's
     * listener reads this field when clicked rather than a captured local.
     */
    private AlertDialog alertDialog;
    /**
     * Text the layout puts into oneText at inflate time, saved before anything overwrites the
     * view. getName uses it as the MessageFormat pattern, so the placeholder is still there on
     * repeated calls even though the view then shows the substituted text.
     */
    private String takeToRoomPattern;

    //===== Constructor methods =========================================================================
    //===================================================================================================

    public static PlaceExtenderFragment newInstance(Bundle args) {
        PlaceExtenderFragment placeExtenderFragment = new PlaceExtenderFragment();
        placeExtenderFragment.setArguments(args);
        return placeExtenderFragment;
    }

    /**
     * Returns the step title and also refreshes the room text in tvTakeToRoom. It reads the
     * parent's wiredPlacement and extendersPlaced on each call, so the text follows the parent's
     * progress. It dereferences tvTakeToRoom, so a call before onCreateView throws
     * NullPointerException.
     */
    @Override
    public String getName() {
        AppSingleton.getInstance();
        IUpnpServiceController iUpnpServiceController = AppSingleton.upnpServiceController;


        // A room name is shown only for wireless placement and only while extendersPlaced is a
        // valid index into roomPlacement. With roomPlacement ["Kitchen"] and extendersPlaced 1,
        // the index check fails and the else branch runs. An empty list, which init leaves when no
        // scan is flagged by getRgRoom, goes there too.
        if (!((ExtenderSetup) getParentFragment()).wiredPlacement && roomPlacement != null && roomPlacement.size() > 0
                && ((ExtenderSetup) getParentFragment()).extendersPlaced < roomPlacement.size()) {
            // The pattern is the text the view held when it was created. If it holds {0}, for
            // example "Take it to {0}" with rooms ["Kitchen","Den"] and extendersPlaced 1, the
            // result is "Take it to Den". The saved pattern keeps the placeholder, so later calls
            // substitute the next room. MessageFormat also treats single quotes as quoting
            // characters, not literal text.
            tvTakeToRoom.setText(MessageFormat.format(takeToRoomPattern, roomPlacement.get(((ExtenderSetup) getParentFragment()).extendersPlaced)));
        } else {
            // Generic placement text from resources, used for wired placement, when no suggestions
            // were found, or once every suggestion has been used. getText keeps any styling in the
            // resource, which getString would drop.
            tvTakeToRoom.setText(getText(R.string.extender_frag_no_scan_place_description_a));

        }

        // The title is chosen apart from the text above. extendersPlaced 0 with wiredPlacement
        // true gives the Ethernet title, and extendersPlaced 0 without it gives the
        // first-placement title. Any nonzero count, say 2, gives the next-extender title whether
        // or not placement is wired.
        if (((ExtenderSetup) getParentFragment()).extendersPlaced == 0) {

            if (((ExtenderSetup) getParentFragment()).wiredPlacement) {
                return App.getAppContext().getString(R.string.extender_frag_connect_ethernet);
            } else {
                return App.getAppContext().getString(R.string.extender_frag_place_extender_title);
            }
        } else
            return App.getAppContext().getString(R.string.extender_frag_place_next_extender_title);
    }

    /**
     * Builds the view and the suggestion list together, and the order matters. The pattern must be
     * captured before getName can write into oneText. roomPlacement must be cleared before init
     * appends to it, because the field survives when the framework destroys and recreates only the
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_place, container, false);
        // oneText is cast to TextView; the layout must give that id a TextView or this line throws
        // ClassCastException.
        tvTakeToRoom = (TextView) rootView.findViewById(R.id.oneText);
        // Captured once per inflate from a freshly inflated view, so it holds the layout's text
        // and never a room name substituted by an earlier getName.
        takeToRoomPattern = tvTakeToRoom.getText().toString();
        hyperlink = rootView.findViewById(R.id.hyperLink);

        // Handle the click of the hyperlink text
        hyperlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLink();
            }
        });
        // The consider view hands control back to the parent through navigateToWiredChoice and
        // then records an audit tag.
        rootView.findViewById(R.id.consider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExtenderSetup) getParentFragment()).navigateToWiredChoice();
                // The three empty strings are passed as they stand. The tag is sent only if
                // navigateToWiredChoice returned without throwing.
                Utility.getInstance().sendAuditTags(getContext(),
                        AuditTagsAsyncTask.TAG_NAME_INSTALL_CONNECT_ETHERNET_CONSIDER_WIFI,"","","");
            }
        });
        // Without this clear, a second onCreateView on the same instance would append to the
        // earlier entries. With unchanged scans and one suggestion, the list would become
        // ["Kitchen","Kitchen"].
        roomPlacement.clear();
        init();
        return rootView;
    }

    /**
     * Fills roomPlacement from the parent's scans. The outer choice is the RG floor label and the
     * inner one is the count from numberFloors. Each branch runs a fixed sequence of two kinds of
     * step. A pick step adds only the first matching scan on one floor and breaks. A fill step
     * adds every match and returns as soon as the list size equals the target. Within a floor a
     * Strong pass comes first and a Fair pass follows only under a gate. Labels other than
     * Basement, 1, 2 and 3 add nothing.
     */
    public void init() {
        // Target number of suggestions, held as text and parsed with Integer.parseInt at each
        // comparison. If the concatenation does not yield a decimal integer, the first comparison
        // reached throws NumberFormatException.
        String globSelect = ((ExtenderSetup) getParentFragment()).globalSelection + "";
        // Floor label of the first scan flagged by getRgRoom, or null when scans is null or no
        // scan is flagged.
        String rgFloor = findRGFloor();
        // Computed before the null check below; when scans is null it is 0, and it goes unused
        // because init returns at once.
        int numFloors = numberFloors();
        // With no flagged scan there is no reference floor, so the list stays empty and getName
        // falls back to the generic text.
        if(rgFloor == null)return;
        // Floor labels are compared as exact, case-sensitive strings, so a scan whose floor reads
        // basement in lower case matches none of these branches or steps.
        if (rgFloor.equals("Basement")) {
            /*RG floor is Basement*/
            switch (numFloors) {
                // Basement RG with one counted floor: fill from non-RG basement rooms rated
                // Strong, and run a Fair pass only if that added none. Example with target 2 and
                // basement rooms A Strong and B Fair: A is added, and size 1 is below the target
                // but not 0. B is never considered and the list ends as [A].
                case 1:
                /*1 floor*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                            /*Basement is Strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                    return;
                                }
                            }
                        }
                    }
                    // Tests for zero rather than for falling short of the target, so any Strong
                    // result at all suppresses the Fair pass.
                    if (roomPlacement.size() == 0) {
                    /*1 floor basement is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                            /*Basement is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }

                    }
                    break;

                // Basement RG with two counted floors: one pick from floor 1, Strong first, then a
                // fill of non-RG Strong basement rooms. If that fill added nothing, the Fair
                // fallback across all floors described below runs.
                case 2:
                /*2 floors*/

                /*1st floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        // No getRgRoom test is needed to avoid the scan found by findRGFloor,
                        // since that scan's floor is Basement in this branch.
                        if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                // Leaves the loop after the first Strong floor-1 scan, so this
                                // step contributes at most one room.
                                break;
                            }
                        }
                    }

                    // Size 0 here means the Strong pick found nothing, because it was the first
                    // step to add anything.
                    if (roomPlacement.size() == 0) {
                    /*1st floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                    }
                    // With a target of 1 and a room already picked from floor 1, the sizes match
                    // and nothing further is searched.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*Basement strong*/
                        int num = roomPlacement.size();
                        // num, set just above, records the size before this pass, so the fallback
                        // below can tell whether the basement contributed.
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                            /*Basement strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // This fallback is not limited to the basement. It takes every non-RG room
                        // on any floor whose strength is Fair and that is not already listed, in
                        // scan order, until the target is reached.
                        if (roomPlacement.size() == num) {
                        /*Any other room is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                // The contains check keeps the floor-1 pick from being listed
                                // twice. For example, a Fair floor-1 room F chosen earlier is
                                // skipped here even though it passes the other tests.
                                if (!scan.getRgRoom() && !roomPlacement.contains(scan.getName())) {
                                /*Room is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;

                // Basement RG with three counted floors: a pick from floor 1 and a pick from floor
                // 2. Then comes a Strong basement fill and, if that fill added nothing, a Fair
                // basement fill.
                case 3:
                /*3 floors*/

                /*1st floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*1st floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                    }

                    // Example with target 2: floor 1 yields one room, and size 1 differs from 2,
                    // so floor 2 is searched. If floor 2 also yields one, size 2 meets the gate
                    // before the basement step, and the method ends without looking there.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*2nd floor strong*/
                        int num = roomPlacement.size();
                        // num is the size after floor 1. Comparing with it below tells whether the
                        // Strong floor-2 pick succeeded, whatever floor 1 gave.
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        // The Fair floor-2 pick runs only when the Strong one added nothing.
                        if (roomPlacement.size() == num) {

                        /*2nd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("2")) {
                                /*2nd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }

                        // num is reassigned here, not redeclared, so it now marks the size before
                        // the basement passes.
                        if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                        /*Basement strong*/
                            num = roomPlacement.size();
                            // Non-RG basement rooms are added one by one until the size equals the
                            // target. A Fair basement room is never reached if Strong ones already
                            // meet it.
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                                /*Basement is strong*/
                                    if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }
                            // Example with target 4 and two rooms from floors 1 and 2, so num is
                            // 2. If one Strong basement room is added, size 3 does not equal num,
                            // the Fair pass is skipped, and the list ends with 3 entries.
                            if (roomPlacement.size() == num) {
                            /*Basement is fair*/
                                for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                    if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                                    /*Basement is fair*/
                                        if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                            roomPlacement.add(scan.getName());
                                            if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                                return;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                    break;

                // Basement RG with any other count, which here means 4 or more runs, since a
                // flagged scan guarantees at least one. The steps are one pick each from floors 1,
                // 2 and 3, then a Strong basement fill and a Fair basement fill.
                default:
                /*Other floor counts: 1st, 2nd and 3rd floor, then basement*/

                /*1st floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*1st floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                    }

                    // Each later step is gated on the size differing from the target. Each pick
                    // adds at most one room, and each gate stops at equality, so with a positive
                    // target the picks never push the size past it.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*2nd floor strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*2nd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("2")) {
                                /*2nd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*3rd floor strong*/
                        int num = roomPlacement.size();
                        // Floor-3 pick, Strong first and Fair only if the Strong pick added
                        // nothing, as tracked by this block's own num.
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("3")) {
                            /*3rd floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*3rd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("3")) {
                                /*3rd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    // Unlike the three-floor case, no num is recorded here; the Fair basement pass
                    // below is gated on the size still being under the target instead.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*Basement strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                            /*Basement is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // Because this gate uses less-than, Fair basement rooms are still added
                        // after some Strong ones. Example with target 5: floors 1 to 3 give three
                        // rooms, and one Strong basement room makes 4. Since 4 is below 5, the
                        // first Fair basement room makes 5 and the method returns.
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                        /*Basement is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("Basement")) {
                                /*Basement is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;
            }
        } else if (rgFloor.equals("1")) {
            /*RG floor is floor 1*/
            switch (numFloors) {
                // RG on floor 1 with one counted floor: fill from non-RG floor-1 rooms rated
                // Strong, then Fair only if no Strong room was added, as in the single-floor
                // basement case.
                case 1:
                /*1 floor*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                            /*floor 1 is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                    return;
                                }
                            }
                        }
                    }
                    if (roomPlacement.size() == 0) {
                    /*floor 1 is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                            /*floor 1 is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }

                    }
                    break;

                // RG on floor 1 with two counted floors: one pick from floor 2 and one pick from
                // the basement. Then comes a Strong fill and a gated Fair fill from the non-RG
                // rooms of floor 1 itself.
                case 2:
                /*2 floors*/

                /*2nd floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("2")) {
                            /*2nd floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*2nd floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                    }

                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*Basement strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            // Basement picks here skip the getRgRoom test; the scan findRGFloor
                            // found lies on floor 1, so it cannot match.
                            if (scan.getFloor().equals("Basement")) {
                            /*Basement is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*Basement is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("Basement")) {
                                /*Basement is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                        // Floor-1 rooms are considered only after the other floors have been
                        // tried, and the getRgRoom test keeps the flagged room itself out.
                        if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                        /*1st floor strong*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                                /*1st floor is strong*/
                                    if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }
                            // Unlike a num gate, this Fair pass also runs after a partial Strong
                            // fill. Example with target 3: floor 2 and the basement give two
                            // rooms, and no floor-1 room is Strong. Size 2 is below 3, so the
                            // first Fair floor-1 room completes the list.
                            if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                            /*1st floor is fair*/
                                for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                    if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                                    /*1st floor is fair*/
                                        if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                            roomPlacement.add(scan.getName());
                                            if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                                return;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                    break;

                // RG on floor 1 with three counted floors: picks from floors 2, 3 and the basement
                // in that order. Then comes a Strong fill and a gated Fair fill from floor 1.
                case 3:
                /*3 floors*/

                /*2nd floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("2")) {
                            /*2nd floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*2nd floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                    }

                    // Reaching the target with the floor-2 pick alone, as with target 1, skips
                    // every later step.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*3rd floor strong*/
                        int num = roomPlacement.size();
                        // Floor 3 contributes at most one room: the first Strong one in scan
                        // order, or else the first Fair one.
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("3")) {
                            /*3rd floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*3rd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("3")) {
                                /*3rd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    // Each num lives in its own if block, so the repeated declarations do not
                    // clash; this one marks the size before the basement pick.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*Basement strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            // The basement is handled as a single pick here, so it adds at most
                            // one room.
                            if (scan.getFloor().equals("Basement")) {
                            /*Basement is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                        if (roomPlacement.size() == num) {
                        /*Basement is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("Basement")) {
                                /*Basement is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    // Last step: floor-1 rooms other than the flagged one fill whatever remains of
                    // the target.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                        /*1st floor strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                                /*1st floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // Runs whenever the Strong floor-1 pass stopped short of the target, even
                        // if it added some rooms.
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                            /*1st floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                                    /*1st floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;

                // RG on floor 1 with any other count, meaning 4 or more runs. Floors 2 and 3 are
                // picks. The basement is a fill, with a Fair pass only if no Strong basement room
                // was added. Floor 1 comes last as a Strong fill and a gated Fair fill.
                default:
                /*Other floor counts: 2nd and 3rd floor, then basement, then 1st floor*/

                /*2nd floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("2")) {
                            /*2nd floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*2nd floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }
                    }

                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*3rd floor strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("3")) {
                            /*3rd floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*3rd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("3")) {
                                /*3rd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    // Unlike the three-floor case just above, the basement here may add several
                    // rooms, returning as soon as the target is met.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*Basement strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("Basement")) {
                            /*Basement is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // Compares with num, so a single Strong basement room is enough to skip
                        // every Fair basement room.
                        if (roomPlacement.size() == num) {
                        /*Basement is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("Basement")) {
                                /*Basement is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // Reached when the basement passes did not bring the size to the target.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                        /*1st floor strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                                /*1st floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                            /*1st floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("1")) {
                                    /*1st floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;
            }
        } else if (rgFloor.equals("2")) {
            /*RG floor is floor 2*/
            switch (numFloors) {

                case 1:
                /*1 floor*/


                    break;

                // RG on floor 2 with two counted floors: one pick from floor 1, then the non-RG
                // rooms of floor 2. They are added as a Strong fill and then a Fair fill gated on
                // the size still being under the target.
                case 2:
                /*2 floors*/

                /*1st floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    // The empty check works as the Fair gate for floor 1 because floor 1 is the
                    // first step.
                    if (roomPlacement.size() == 0) {
                    /*1st floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                    }
                    // Example with target 1: a Strong floor-1 room makes the size 1 and this block
                    // is skipped, so no floor-2 room is listed.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*floor 2 strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            // getRgRoom keeps the flagged scan itself out, since floor 2 is its
                            // floor in this branch.
                            if (!scan.getRgRoom() && scan.getFloor().equals("2")) {
                            /*floor 2 is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                        /*floor 2 is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("2")) {
                                /*floor 2 is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;

                // RG on floor 2 with three or any other count share one sequence: a pick from
                // floor 3 and a pick from floor 1. Then comes a basement Strong fill, with a Fair
                // fill only if that added none. Floor 2 finishes with a non-RG Strong fill and a
                // gated Fair fill.
                case 3:
                default:
                /*3 or other floor counts*/

                /*3rd floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("3")) {
                            /*3rd floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*3rd floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("3")) {
                            /*3rd floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                    }

                    // num marks the size after floor 3, so the Fair floor-1 pick depends only on
                    // whether the Strong floor-1 pick succeeded.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*1st floor strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*1st floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("1")) {
                                /*1st floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    // Basement rooms are filled here, not picked, and the fill returns as soon as
                    // the target is met.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*Basement strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("Basement")) {
                            /*Basement is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // Example with target 4: floors 3 and 1 give two rooms and num is 2. If no
                        // basement room is Strong, size stays 2 and the gate holds. Fair basement
                        // rooms are then added until the size reaches 4; if the scans run out
                        // first, the floor-2 step follows.
                        if (roomPlacement.size() == num) {
                        /*Basement is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("Basement")) {
                                /*Basement is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // Floor 2 comes last even though it is the RG floor; only its other rooms are
                    // eligible.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                        /*2nd floor strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("2")) {
                                /*2nd floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                            /*2nd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("2")) {
                                    /*2nd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }

                    break;
            }
        } else if (rgFloor.equals("3")) {
            /*RG floor is floor 3*/
            switch (numFloors) {

                case 1:
                /*1 floor*/


                    break;

                case 2:
                /*2 floors*/

                    break;

                // RG on floor 3 with three counted floors: a pick from floor 2 and a pick from
                // floor 1. Then the non-RG rooms of floor 3 are added as a Strong fill and a gated
                // Fair fill. The basement is not searched in this case.
                case 3:
                /*3 floors*/

                /*2nd floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("2")) {
                            /*2nd floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*2nd floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                    }

                    // num is taken after the floor-2 pick so the Fair floor-1 pick can tell
                    // whether its Strong counterpart added a room.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*1st floor strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*1st floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("1")) {
                                /*1st floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    // Example with target 3: floors 2 and 1 give two rooms, and the first non-RG
                    // Strong floor-3 room brings the size to 3 and returns.
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*3rd floor is strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (!scan.getRgRoom() && scan.getFloor().equals("3")) {
                            /*3rd floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                            /*3rd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("3")) {
                                    /*3rd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;

                // RG on floor 3 with any other count: picks from floors 2, 1 and the basement,
                // each Strong before Fair. Floor 3 finishes the list as a Strong fill and a gated
                // Fair fill.
                default:
                /*Other floor counts: 2nd and 1st floor, then basement, then 3rd floor*/

                /*2nd floor is strong*/
                    for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                        if (scan.getFloor().equals("2")) {
                            /*2nd floor is strong*/
                            if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                roomPlacement.add(scan.getName());
                                break;
                            }
                        }
                    }

                    if (roomPlacement.size() == 0) {
                    /*2nd floor is fair*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("2")) {
                            /*2nd floor is fair*/
                                if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                    }

                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*1st floor strong*/
                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            if (scan.getFloor().equals("1")) {
                            /*1st floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*1st floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (scan.getFloor().equals("1")) {
                                /*1st floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {

                    /*Basement strong*/

                        int num = roomPlacement.size();
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            // Calling equals on the literal makes this test false for a scan whose
                            // getFloor returns null, rather than throwing NullPointerException.
                            if ("Basement".equals(scan.getFloor())) {
                            /*Basement is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    // One basement room at most in this branch, unlike the
                                    // basement fills in the default cases for RG floors Basement,
                                    // 1 and 2.
                                    break;
                                }
                            }
                        }

                        if (roomPlacement.size() == num) {

                        /*Basement is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if ("Basement".equals(scan.getFloor())) {
                                /*Basement is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    if (roomPlacement.size() != Integer.parseInt(globSelect)) {
                    /*3rd floor is strong*/
                        for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                            // Floor 3 is the RG floor here, so the flagged scan is excluded and
                            // the other floor-3 rooms finish the list.
                            if (!scan.getRgRoom() && scan.getFloor().equals("3")) {
                            /*3rd floor is strong*/
                                if ("Strong".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                    roomPlacement.add(scan.getName());
                                    if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (roomPlacement.size() < Integer.parseInt(globSelect)) {
                            /*3rd floor is fair*/
                            for (Scan scan : ((ExtenderSetup) getParentFragment()).scans) {
                                if (!scan.getRgRoom() && scan.getFloor().equals("3")) {
                                    /*3rd floor is fair*/
                                    if ("Fair".equals(Utility.getInstance().computeStrength(scan.getRssi()))) {
                                        roomPlacement.add(scan.getName());
                                        if (roomPlacement.size() == Integer.parseInt(globSelect)) {
                                            return;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    break;
            }
        }

    }

    /**
     * Linear search for the first scan with getRgRoom true; any later flagged scan is ignored. For
     * scans Den on floor 1, Office on floor 2 flagged and Hall on floor 3 flagged, the result is
     * "2". Null scans or no flag gives null, which init treats as nothing to suggest.
     */
    private String findRGFloor() {
        if (((ExtenderSetup) getParentFragment()).scans == null) return null;
        for (Scan s : ((ExtenderSetup) getParentFragment()).scans) {
            if (s.getRgRoom()) {
                return s.getFloor();
            }
        }
        return null;
    }

    /**
     * Counts runs of consecutive scans with the same floor label, not distinct labels. Floors
     * ["1","1","2","1"] in scan order give 3: the first scan differs from the starting null, the
     * change to 2 adds one, and the return to 1 adds another. Only when scans are grouped by floor
     * does this equal the number of floors. A null or empty list gives 0.
     */
    private int numberFloors() {
        if (((ExtenderSetup) getParentFragment()).scans == null) return 0;
        int numFloors = 0;
        String floor = null;
        for (Scan s : ((ExtenderSetup) getParentFragment()).scans) {
            // String.equals(null) is false, so the first scan starts a run.
            if (!s.getFloor().equals(floor)) {
                numFloors++;
                floor = s.getFloor();
            }
        }
        return numFloors;
    }

    /**
     * Shows the dialog with extender placement help.
     */
    public void handleLink() {
        // Needs an attached activity, because getActivity supplies both the inflater and the
        // dialog's context.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, so the layout root is not attached here; setView below places
        // it in the dialog's window.
        View dialogLayout = inflater.inflate(R.layout.dialog_prope_placement, null);
        // create builds the dialog without showing it and sets no title, message or buttons, so
        // the inflated layout supplies all the content.
        this.alertDialog = new AlertDialog.Builder(getActivity()).create();
        Button btn = (Button) dialogLayout.findViewById(R.id.btnDialogPositive);

        // The layout's own button closes the dialog, in place of a builder button.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the dialog and releases its window. The next tap on the
                // link builds a fresh dialog.
                alertDialog.dismiss();
            }
        });
        // The four zeros set the spacing around the custom view, so the layout fills the dialog's
        // content area edge to edge.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        // Back and a tap outside the dialog both cancel it, which also dismisses it, as
        // alternatives to the button.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Returns false unconditionally and changes nothing; the room list and texts are rebuilt only
     * by onCreateView and getName.
     */
    @Override
    public boolean onBackStackResume() {
        return false;
    }

}
