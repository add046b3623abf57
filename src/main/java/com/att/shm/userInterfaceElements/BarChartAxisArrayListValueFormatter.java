/*
 * Turns bar chart axis values into labels by using each value as an index into a list of strings
 * copied when the formatter is built. Long labels get line breaks so they wrap under their bar. A
 * failed lookup gives an empty label instead of throwing.
 */
package com.att.shm.userInterfaceElements;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class BarChartAxisArrayListValueFormatter implements IAxisValueFormatter{

    private ArrayList<String> mFormat;

    public BarChartAxisArrayListValueFormatter(ArrayList iValueFormatList) {

        if (iValueFormatList != null) {
            // The copy is shallow, so later changes to the caller's list don't change the labels.
            // A null list stays null, and every lookup then falls into the catch and returns "".
            mFormat = (ArrayList<String>) iValueFormatList.clone();
        } else {
            mFormat = iValueFormatList;
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String lFormatString = "";

        try {
            // The float is truncated, so 2.7 reads index 2. A negative index, an index past the
            // end or a null entry all end in the catch.
            lFormatString =  addNewLineCharacter(mFormat.get((int)value));
        } catch (Exception e) {
            return "";
        }
        return lFormatString;
    }

    private String addNewLineCharacter(String FormatString){
        String lFormatString = FormatString;
        // A label of 10 characters or fewer stays whole. A longer one breaks after its ninth
        // character, and a remainder longer than 10 breaks again after its ninth, so a
        // 25-character label becomes lines of 9, 9 and 7.
        if(FormatString.length() > 10){
            StringBuilder lNewStringBuilder = new StringBuilder();
            String lStringPart2 = FormatString.substring(9);
            lNewStringBuilder.append(FormatString.substring(0, 9)).append("\n");

            if(lStringPart2.length() > 10){
                lNewStringBuilder.append(lStringPart2.substring(0, 9)).append("\n")
                        .append(lStringPart2.substring(9));
            } else {
                lNewStringBuilder.append(lStringPart2);
            }

            lFormatString =  lNewStringBuilder.toString();
        }

        return lFormatString;
    }

}
