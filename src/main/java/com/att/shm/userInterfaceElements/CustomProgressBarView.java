/*
 * Displays a value on a labelled range: min and max labels, a bar, a caret image and a
 * current-value label. The caret and the current-value label are shifted by left margins to mark
 * where the current value falls between min and max. initView reads the values and a unit suffix
 * from XML attributes. The setters update a label, store the value and reposition the caret.
 * Positioning relies on measured widths, so it does nothing until the bar has been measured, and
 * onSizeChanged repeats it once sizes are known.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.shm.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CustomProgressBarView extends RelativeLayout {

    /**
     * Up to three fraction digits with no trailing zeros: 12.34567 formats as 12.346 and 5.0 as 5.
     */
    public static final String DECIMAL_FORMAT_3_PLACES = "#.###";


    private TextView tvMinValue, tvMaxValue, tvCurrentValue;
    private ImageView ivCarat;
    private View progressBar;
    /**
     * Appended after a space to the min and max labels but not to the current-value label. A null
     * from XML becomes empty.
     */
    private String valSuffix = "";

    private float minValue = 0;
    private float maxValue = 0;
    private float currentValue = 0;

    public CustomProgressBarView(Context context) {
        super(context);
    }

    public CustomProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBarView);
        minValue = a.getFloat(R.styleable.CustomProgressBarView_min_value, 0);
        maxValue = a.getFloat(R.styleable.CustomProgressBarView_max_value, 0);
        currentValue = a.getFloat(R.styleable.CustomProgressBarView_current_value, 0);
        valSuffix = a.getString(R.styleable.CustomProgressBarView_val_suffix);
        if (valSuffix == null) valSuffix = "";
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_progress_bar_view_layout, this, true);
        tvMinValue = view.findViewById(R.id.tv_min_value);
        // The min label is hidden but still keeps its place in the layout.
        tvMinValue.setVisibility(INVISIBLE);
        tvMaxValue = view.findViewById(R.id.tv_max_value);
        tvCurrentValue = view.findViewById(R.id.tv_current_value);
        ivCarat = view.findViewById(R.id.iv_carat);
        progressBar = view.findViewById(R.id.progress_bar);
        // The floats are turned back into strings so the same parsing setters fill the labels; the
        // empty default is shown only if parsing fails.
        setMinValue(String.valueOf(minValue), "");
        setMaxValue(String.valueOf(maxValue), "");
        setCurrentValue(currentValue);
    }

    private String getSuffixedValue(float val) {
        return getFormattedValue(val) + " " + valSuffix;
    }

    private String getFormattedValue(float val) {
        String pattern = DECIMAL_FORMAT_3_PLACES;
        NumberFormat format = new DecimalFormat(pattern);
        return format.format(val);
    }

    public void setCurrentValue(float currentValue) {
        tvCurrentValue.setText(getFormattedValue(currentValue));
        this.currentValue = currentValue;
        updateIndicatorPos();
    }

    /**
     * Parses the string. On any failure, including null or non-numeric text, it shows defaultVal
     * plus the suffix and keeps the previous min value without repositioning.
     */
    public void setMinValue(String minValue, String defaultVal) {
        try {
            this.minValue = Float.parseFloat(minValue);
            tvMinValue.setText(getSuffixedValue(this.minValue));
            updateIndicatorPos();

        } catch (Exception e) {
            tvMinValue.setText(defaultVal + " " + valSuffix);
        }
    }

    public void setMaxValue(String maxValue, String defaultVal) {
        try {
            this.maxValue = Float.parseFloat(maxValue);
            tvMaxValue.setText(getSuffixedValue(this.maxValue));
            updateIndicatorPos();
        } catch (Exception e) {
            tvMaxValue.setText(defaultVal + " " + valSuffix);
        }

    }

    /**
     * Maps the current value to a pixel offset across the bar. Example: min 0, max 100, current
     * 25, bar 400 px and caret 20 px give scale 4 and newStart 100. The caret margin is then 100 −
     * 10 = 90, clamped into 0..380 so the caret stays inside the bar.
     */
    private void updateIndicatorPos() {
        float range = (maxValue - minValue);
        float pbWidth = progressBar.getMeasuredWidth();
        float carotWidth = ivCarat.getMeasuredWidth();
        float maxEnd = pbWidth - carotWidth;

        if (range > 0 && pbWidth > 0) {
            float scale = (pbWidth / range);
            float cVal = currentValue - minValue;
            float newStart = scale * cVal;
            int intStart = (int) newStart;
            float startPos = Math.max(0, intStart - (carotWidth / 2));
            startPos = Math.min(maxEnd, startPos);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCarat.getLayoutParams();
            lp.setMargins((int) startPos, 0, 0, 0);

            adjustCurrentValuePos(newStart);

        } else if (range <= 0 && currentValue > maxValue) {
            // set at last
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCarat.getLayoutParams();
            lp.setMargins((int) (maxEnd), 0, 0, 0);
            adjustCurrentValuePos(maxEnd);
        }

    }

    /**
     * Centres the current-value label on newStart, then clamps it. With a label width of 40 and
     * newStart 100, the margin is max(bar left, 80), then capped at the bar width minus 40.
     */
    private void adjustCurrentValuePos(float newStart) {
        float pbStart = progressBar.getLeft();
        float pbWidth = progressBar.getMeasuredWidth();

        float currentValueWidth = tvCurrentValue.getMeasuredWidth();
        float minPos = Math.max(pbStart, newStart - (currentValueWidth / 2));
        float maxPos = Math.min(pbWidth - currentValueWidth, minPos);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvCurrentValue.getLayoutParams();
        lp.setMargins((int) maxPos, 0, 0, 0);
    }


    /**
     * Measured widths exist only after layout, so the position is recomputed whenever the size
     * changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateIndicatorPos();
    }
}
