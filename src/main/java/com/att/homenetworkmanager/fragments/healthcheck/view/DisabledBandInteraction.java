/*
 * Builds a row view from the recommended_list_row_alt layout and, once the description text has
 * been laid out, places the learn link relative to that text. Every constructor runs init, which
 * inflates the layout into this view and binds the public button and text fields. A one-shot
 * global layout listener then measures the description's last wrapped line and moves learn either
 * beside it or beneath it. Only the map constructor stores attributes, and it does so before init;
 * the other constructors leave it null.
 */
package com.att.homenetworkmanager.fragments.healthcheck.view;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.R;

import java.util.Map;

public class DisabledBandInteraction extends LinearLayout {

    private final int MAXWORDLINE = 10;
    public Button fixButton, ignoreButton;
    public Point mPosition;
    public int pos;
    public TextView descriptionText;
    public TextView problemText;
    public TextView learn;
    protected Map<String,NewCoBaseType> attributes;
    protected boolean advancedView;

    public DisabledBandInteraction(Context context){
        super(context, null, 0);
        init();
    }

    public DisabledBandInteraction(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public DisabledBandInteraction(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public DisabledBandInteraction(Context context, Map<String,NewCoBaseType>attributes) {
        super(context, null,0);
        this.attributes=attributes;
        init();
    }


    private void init(){
        inflate(getContext(),R.layout.recommended_list_row_alt, this);
        fixButton=(Button) findViewById(R.id.cfixButton);
        ignoreButton=(Button)findViewById(R.id.ignoreButton);
        problemText=(TextView)findViewById(R.id.problemTitle);
        descriptionText=(TextView)findViewById(R.id.description);
        learn=(TextView)findViewById(R.id.learn);
        descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLayout stays null until the text has been measured, so the listener stays
                // registered and tries again on the next layout pass.
                Layout layout = descriptionText.getLayout();
                if (layout == null)
                    return;
                // Removing the listener first makes the repositioning run once; the layout param
                // changes below would otherwise trigger further layout passes that re-run it.
                descriptionText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                String fullText = descriptionText.getText().toString();
                String lineText[] = new String[layout.getLineCount()];
                int startOffset = 0;
                // Each line is cut from the previous line's end offset to its own end, so lineText
                // holds the text exactly as it wraps on screen.
                for (int i = 0; i < layout.getLineCount(); i++) {
                    int endOffset = layout.getLineEnd(i);
                    String line = fullText.substring(startOffset, endOffset);
                    lineText[i] = line;
                    startOffset = endOffset;
                }
                // Place the "learn" link after the last line if it fits, otherwise below the text
                float measure=descriptionText.getPaint().measureText(lineText[ layout.getLineCount()-1]);
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) learn.getLayoutParams();
                if ((learn.getMeasuredWidth() +measure)<descriptionText.getMeasuredWidth()) {
                    params.setMarginEnd((int) (descriptionText.getMeasuredWidth() - measure -learn.getMeasuredWidth()));
                    learn.setLayoutParams(params);
                }else {
                    // When it does not fit, learn goes bottom-left, and the parent's minimum
                    // height grows by the same 55 as the top margin so there is room for the link
                    // below the text.
                    params.gravity = Gravity.BOTTOM|Gravity.LEFT ;
                    params.topMargin=55;
                    ((FrameLayout)descriptionText.getParent()).setMinimumHeight(descriptionText.getMeasuredHeight()+55);
                    learn.setLayoutParams(params);
                }

            }
        });
    }
}
