/*
 * Text views here funnel both their text and their content description through overrides that
 * watch for "faqs" in any letter case. Subclasses implement initialize and call it themselves from
 * their own constructors, after storing whatever it needs. When text containing "faqs" is set, it
 * becomes the content description only if none is set yet, and the description override then
 * rewrites it.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.apache.commons.lang.StringUtils;

/**
 * BaseTextView derived from AppCompatTextView that spells out "faqs" as "frequently asked questions"
 * in the content description.
 */
public abstract class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void initialize();

    /**
     * Adopts newContentDescription only when the current description is null or empty; otherwise
     * the current one is set again, which passes it once more through the rewrite below.
     */
    public void setContentDescriptionCATO(CharSequence newContentDescription) {
        CharSequence contentDescription = getContentDescription();
        if ( newContentDescription!=null && ( contentDescription==null || StringUtils.isEmpty(contentDescription.toString()) ) ) {
            setContentDescription(newContentDescription);
        }
        else if ( contentDescription!=null ) {
            setContentDescription(contentDescription);
        }
    }
    @Override
    public void setContentDescription(CharSequence newContentDescription) {

        if ( newContentDescription!=null && !StringUtils.isEmpty(newContentDescription.toString()) ) {

            if (newContentDescription.toString().toLowerCase().contains("faqs")) {

                // The whole description is lowercased before replacing, so "View FAQs" becomes
                // "view frequently asked questions".
                newContentDescription = newContentDescription.toString().toLowerCase().replace("faqs", "frequently asked questions");
            }
        }
        super.setContentDescription(newContentDescription);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        if ( text!=null && !StringUtils.isEmpty(text.toString()) ) {

            if (text.toString().toLowerCase().contains("faqs")) {
                // Only the content description can change here; the visible text is passed on
                // unchanged.
                setContentDescriptionCATO(text);
            }
        }
        super.setText( text,type);
    }

}
