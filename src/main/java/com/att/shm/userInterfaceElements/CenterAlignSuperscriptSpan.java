package com.att.shm.userInterfaceElements;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public class CenterAlignSuperscriptSpan extends SuperscriptSpan{
    /**
     * The superscript is drawn at 1/1.5, about two thirds of the surrounding text size.
     */
    protected float fontScale = (float) 1.5;
    protected float shiftPercentage = (float) 0;

    /**
     * Private so callers must supply a shift.
     */
    @SuppressWarnings("unused")
    private CenterAlignSuperscriptSpan(){

    }

    /**
     * The constructor of the CenterAlignSuperscriptSpan
     * @param iShiftPercentage_0to1 shift of the vertical alignment of the superscript,
     *        only applied when strictly between 0 and 1
     */
    public CenterAlignSuperscriptSpan(float iShiftPercentage_0to1){
        if (0.0 < iShiftPercentage_0to1 && iShiftPercentage_0to1 < 1.0) {
            shiftPercentage = iShiftPercentage_0to1;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {

        // First take the ascent of the original text size
        float heightDif = textPaint.ascent();

        //Then apply text scale
        float origTextSize = textPaint.getTextSize();
        textPaint.setTextSize(origTextSize/fontScale);

        // And take the ascent of the scaled text size
        float new_heightDif = textPaint.getFontMetrics().ascent;
        // Ascents are negative. With ascents of -30 and -20 the difference is -10, which raises
        // the small text so its top meets the large text's top. A shift of 0.5 takes off -5,
        // leaving a rise of 5.
        float shift = shiftPercentage*heightDif - shiftPercentage*new_heightDif;
        textPaint.baselineShift = (int)(textPaint.baselineShift + (heightDif-new_heightDif-shift));
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Measures with the same size and shift used for drawing, so layout reserves matching
        // space.
        updateDrawState(p);
    }

}
