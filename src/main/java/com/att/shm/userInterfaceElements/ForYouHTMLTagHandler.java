/*
 * Styles custom markup for Android's Html.TagHandler callback: header, paragraph, list item and
 * rule tags become size, font, color, bullet, number and divider spans on the Editable being
 * built. Each styled element uses two steps. The opening tag puts a zero-width SPAN_MARK_MARK
 * marker at the end of the text. The closing tag finds that marker, reads where the element's text
 * began, removes the marker and sets the real spans over the text added since then. A stack of
 * open lists gives each list item its nesting depth, and text sizes follow the device font scale.
 */
package com.att.shm.userInterfaceElements;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import androidx.core.content.res.ResourcesCompat;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;

import java.util.Stack;

import org.xml.sax.XMLReader;

import timber.log.Timber;

public class ForYouHTMLTagHandler implements Html.TagHandler {
    /**
     * Holds one entry for each open list tag. Its size is the depth passed to closeItem, and its
     * top entry decides whether an item gets a bullet or a number.
     */
    private final Stack<ListTag> lists = new Stack<>();

    @Override
    public void handleTag(boolean opening, String tag, android.text.Editable output, org.xml.sax.XMLReader xmlReader) {
        // Tag names are matched without regard to case. Unmatched tags are only logged and add no
        // text or spans.
        if (HEADER1_TAG.equalsIgnoreCase(tag)) {
            processHeader1(opening, output);
        } else if(HEADER2_TAG.equalsIgnoreCase(tag)) {
            processHeader2(opening, output);
        } else if (PARAGRAPH_TAG.equalsIgnoreCase(tag)) {
            processParagraph(opening, output);
        } else if (UL_TAG.equalsIgnoreCase(tag) || ULL_TAG.equalsIgnoreCase(tag)) {
            if (opening)
                lists.push(new Ul());
            else {
                // A closing list tag needs a matching opening one, because popping an empty stack
                // throws EmptyStackException.
                lists.pop();
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
            }
        } else if (OL_TAG.equalsIgnoreCase(tag) || OLL_TAG.equalsIgnoreCase(tag)) {
            if (opening)
                lists.push(new Ol());
            else {
                lists.pop();
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
            }
        } else if (LI_TAG.equalsIgnoreCase(tag) || LII_TAG.equalsIgnoreCase(tag)) {
            // A list item must sit inside a list tag, since peek on an empty stack throws. The top
            // list object itself becomes the item's marker span.
            if (opening) {
                lists.peek().openItem(output);
            } else {
                lists.peek().closeItem(output, lists.size());
            }
        } else if (tag.equalsIgnoreCase(HR_TAG)) {
            handleHrTag(opening, output);
        } else {
            Timber.d("TagHandler: Found an unsupported tag");
        }
    }

    private static final String HEADER1_TAG = "HEADER1";
    private static final String HEADER2_TAG = "HEADER2";
    private static final String PARAGRAPH_TAG = "PARAGRAPH";
    private static final String UL_TAG = "ul";
    private static final String ULL_TAG = "ULL";
    private static final String OL_TAG = "ol";
    private static final String OLL_TAG = "OLL";
    private static final String LI_TAG = "li";
    private static final String LII_TAG = "LII";
    private static final String HR_TAG = "hr";

    /**
     * On opening, the zero-width MARK_MARK size span keeps its offset while the header text is
     * appended after it. The size is 18 dp times the font scale, cut to an int: at a scale of 1.3,
     * 18 × 1.3 = 23.4 gives 23.
     */
    private void processHeader1(boolean opening, android.text.Editable output){
        int len = output.length();
        if (opening) {
            output.setSpan(new AbsoluteSizeSpan((int) (18f * calculateTextScaleFactor()), true), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            // Finished size spans carry other flags, so getLast returns only the marker left open
            // by the opening tag.
            Object obj = getLast(output, AbsoluteSizeSpan.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            // An element with no text between its tags gets no spans and no trailing newlines.
            if (where != len) {
                output.setSpan(
                        new AbsoluteSizeSpan((int) (18f * calculateTextScaleFactor()), true),
                        where,
                        len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                Typeface font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_md);
                // SPAN_POINT_MARK has the same value as SPAN_EXCLUSIVE_EXCLUSIVE, so the font does
                // not spread into the newlines appended below.
                output.setSpan(new CustomTypefaceSpan("",font), where, len, Spannable.SPAN_POINT_MARK);

                output.setSpan(
                        new ForegroundColorSpan(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextHighEmphasis)),
                        where,
                        len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // add a couple of empty lines after
                output.append('\n');
                output.append('\n');
            }
        }
    }

    /**
     * Uses the same marker steps as processHeader1 at 28 dp times the font scale: at a scale of
     * 1.15, 32.2 is cut to 32.
     */
    private void processHeader2(boolean opening, android.text.Editable output){
        int len = output.length();
        if (opening) {
            output.setSpan(new AbsoluteSizeSpan((int) (28f * calculateTextScaleFactor()), true), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, AbsoluteSizeSpan.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            if (where != len) {
                output.setSpan(
                        new AbsoluteSizeSpan((int) (28f * calculateTextScaleFactor()), true),
                        where,
                        len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                Typeface font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_md);
                output.setSpan(new CustomTypefaceSpan("",font), where, len, Spannable.SPAN_POINT_MARK);

                output.setSpan(
                        new ForegroundColorSpan(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextHighEmphasis)),
                        where,
                        len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // add a couple of empty lines after
                output.append('\n');
                output.append('\n');
            }
        }
    }

    /**
     * Uses the same marker steps for body text at 16 dp, with the regular font and the
     * medium-emphasis color, and then recolors links.
     */
    private void processParagraph(boolean opening, android.text.Editable output){
        int len = output.length();
        if (opening) {
            output.setSpan(new AbsoluteSizeSpan((int) (16f * calculateTextScaleFactor()), true), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, AbsoluteSizeSpan.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            if (where != len) {
                output.setSpan(
                        new AbsoluteSizeSpan((int) (16f * calculateTextScaleFactor()), true),
                        where,
                        len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                Typeface font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);
                output.setSpan(new CustomTypefaceSpan("",font), where, len, Spannable.SPAN_POINT_MARK);

                output.setSpan(
                        new ForegroundColorSpan(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextMediumEmphasis)),
                        where,
                        len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // add a couple of empty lines after
                output.append('\n');
                output.append('\n');

                // make any links blue
                len = output.length();
                // This scans the whole output, so every paragraph close colors all links seen so
                // far. A link starting at offset 0 is colored as well.
                for (URLSpan urlSpan : output.getSpans(0, len, URLSpan.class)) {
                    int start = output.getSpanStart(urlSpan);
                    int end = output.getSpanEnd(urlSpan);
                    // Skips link spans that are detached or empty. A link that was colored when an
                    // earlier paragraph closed gets another color span on top.
                    if (start >= 0 && end > start) {
                        output.setSpan(
                                new ForegroundColorSpan(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextBlue)),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * A rule carries no text. The opening adds a space and a newline, so the closing finds a
     * two-character range at the end of the output for the divider span. Any text appended between
     * the two calls would shift that range. The divider uses the outline color and pixel sizes
     * converted from 1, 1, 20 and 40 dp.
     */
    private void handleHrTag(boolean opening, android.text.Editable output){
        if(opening){
            output.insert(output.length(), " \n");
        } else {
            output.setSpan(
                    new CustomHorizontalDividerSpan(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorOutline),
                            Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 1),
                            Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 1),
                            Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 20),
                            Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 40)),
                    output.length() - 2,
                    output.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private Object getLast(android.text.Editable text, Class kind) {
        /*
         * Returns the most recently added span of the given kind
         * that is still an open marker.
         */
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            // Walks the array backwards, so when a paragraph marker is open inside an open header,
            // the entry nearest the end wins. Size spans that are already finished use
            // SPAN_EXCLUSIVE_EXCLUSIVE and never match.
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
            return null;
        }
    }

    /**
     * These constants are computed when the class first loads, so the application context must
     * already exist then. They hold pixel sizes converted from 8 dp and 3 dp.
     */
    private static final int INDENT_PX = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 8);
    private static final int BULLET_RADIUS_PX = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 3);
    private static final int LIST_ITEM_INDENT_PX = INDENT_PX * 2;
    /**
     * This span only measures the bullet's leading margin for nested indents and is never placed
     * in the text.
     */
    private static final BulletSpan BULLET_SPAN = new CustomSquareBulletSpan(INDENT_PX, App.getAppContext().getColor(R.color.colorBlack), BULLET_RADIUS_PX);

    private static class Ul extends ListTag {
        @Override
        protected Object[] getReplaces(android.text.Editable output, final int listDepth) {
            // Top-level bullets use the base indent. From depth 2 on, the indent is the base minus
            // the bullet's leading margin, and each level past 2 subtracts another
            // LIST_ITEM_INDENT_PX: depth 3 subtracts one, depth 4 two.
            int indent = INDENT_PX;
            if (listDepth > 1) {
                indent = INDENT_PX - BULLET_SPAN.getLeadingMargin(true);
                if (listDepth > 2) {
                    indent = indent - ((listDepth - 2) * LIST_ITEM_INDENT_PX);
                }
            }
            return new Object[]{new CustomSquareBulletSpan(indent, App.getAppContext().getColor(R.color.colorBlack), BULLET_RADIUS_PX)};
        }
    }

    private static class Ol extends ListTag {
        /**
         * The no-argument constructor starts this at 1, and each opened item advances it by one.
         */
        private int nextIdx;

        private Ol() {
            this(1);
        }

        private Ol(int startIndex) {
            nextIdx = startIndex;
        }

        private String nextString;

        @Override
        public void openItem(Editable output) {
            super.openItem(output);
            // Post-increment gives the first item "1. " and leaves nextIdx at 2. The label is
            // built when the item opens and read by getReplaces when it closes. A nested list's
            // items have their own Ol and leave this label alone.
            nextString = nextIdx++ + ". ";
        }

        @Override
        protected Object[] getReplaces(android.text.Editable output, final int listDepth) {
            // Top-level numbered items get twice the base indent. Nested levels use the same
            // formula as Ul.
            int indent = INDENT_PX * 2;
            if (listDepth > 1) {
                indent = INDENT_PX - BULLET_SPAN.getLeadingMargin(true);
                if (listDepth > 2) {
                    indent = indent - ((listDepth - 2) * LIST_ITEM_INDENT_PX);
                }
            }
            return new Object[]{new CustomNumberedListSpan(indent, nextString)};
        }
    }

    private static abstract class ListTag {

        public void openItem(android.text.Editable output) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            final int len = output.length();
            // The list object is set as a zero-width MARK_MARK span, so it keeps the item's start
            // offset while the item text is appended.
            output.setSpan(this, len, len, Spannable.SPAN_MARK_MARK);
        }

        /**
         * Ends the item with a newline, then replaces the list marker with the font, the
         * subclass's bullet or number span, a 16 dp size scaled by font scale and the
         * medium-emphasis color, all over the item's text.
         */
        private void closeItem(android.text.Editable output, final int listDepth) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            Object[] replaces = getReplaces(output, listDepth);
            final int len = output.length();
            // Markers of closed items were removed, so the last ListTag span found always belongs
            // to an item that is still open.
            Object obj = getLast(output);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            if (where != len) {
                for (Object replace : replaces) {
                    // An exception while setting these spans is swallowed, and the item keeps
                    // whatever spans were set before it.
                    try{
                        //Set custom Font
                        Typeface font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_rg);
                        output.setSpan(new CustomTypefaceSpan("",font), where, len, Spannable.SPAN_POINT_MARK);

                        output.setSpan(replace, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(
                                new AbsoluteSizeSpan((int) (16f * calculateTextScaleFactor()), true),
                                where, len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(
                                new ForegroundColorSpan(Utility.Companion.getInstance().getColorWrapper(App.getAppContext(), R.color.colorTextMediumEmphasis)),
                                where,
                                len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }catch(Exception ignored){}
                }
            }
        }

        /**
         * Unlike the outer getLast, this checks no flags, because a ListTag span is only ever set
         * as an open marker. Returns null when no item is open.
         */
        private ListTag getLast(Spanned text) {
            ListTag[] listTags = text.getSpans(0, text.length(), ListTag.class);
            if (listTags.length == 0) {
                return null;
            }
            return listTags[listTags.length - 1];
        }

        protected abstract Object[] getReplaces(android.text.Editable output, final int listDepth);

    }

    private static boolean isTextResourceInitialized = false;
    private static float textScaleFactor = 1.0f;

    /**
     * While isTextResourceInitialized is false, each call reads fontScale again from the
     * application context's current configuration. At the default system font size the factor is
     * 1.0.
     */
    private static float calculateTextScaleFactor() {
        if (!isTextResourceInitialized) {
            // Take the font scale from the current device configuration
            Configuration config = App.getAppContext().getResources().getConfiguration();
            textScaleFactor = config.fontScale;
        }
        return textScaleFactor;
    }
}
