/*
 * Text views that replace the abbreviation "faqs" in their spoken content description. Every call
 * to setContentDescription goes through the override below, including calls made by the framework.
 * setText copies text containing "faqs" into the description when no description is set.
 * Subclasses pick a typeface in initialize, and they must call it themselves because these
 * constructors never do.
 */
package com.att.shm.userInterfaceElements.Typography;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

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
     * An existing non-empty description wins over text, and it is set again so that it passes
     * through the "faqs" rewrite. If both are null, nothing changes.
     */
    public void setContentDescriptionCATO(CharSequence text){
        CharSequence charSequence = getContentDescription();
        if (text != null &&(charSequence == null
                || org.apache.commons.lang.StringUtils.isEmpty(charSequence.toString()))) {
            setContentDescription(text);
        } else if (charSequence != null){
            setContentDescription(charSequence);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // The match ignores case, but the whole description comes out lowercased: "See FAQs"
        // becomes "see frequently asked questions".
        if (contentDescription != null &&
                !org.apache.commons.lang.StringUtils.isEmpty(contentDescription.toString()) &&
                contentDescription.toString().toLowerCase().contains("faqs")) {
            contentDescription = contentDescription.toString().toLowerCase().replace("faqs", "frequently asked questions");
        }

        super.setContentDescription(contentDescription);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null &&
                !org.apache.commons.lang.StringUtils.isEmpty(text.toString()) &&
                text.toString().toLowerCase().contains("faqs")) {
            setContentDescriptionCATO(text);
        }

        super.setText(text, type);
    }
}
