/*
 * Shows an info screen whose text view holds URL links, draws those links without underlines and
 * opens a tapped link through an ACTION_VIEW intent. onCreateView inflates the layout and installs
 * a movement method that maps a finger-up position to a character offset and opens the URL span
 * found there. It then swaps every URLSpan in the text for an underline-free copy. When
 * accessibility is reported on, a click anywhere on the view also opens the link held in a string
 * resource. The host context must implement the listener interface; it is held from onAttach until
 * onDetach.
 */
package com.att.shm.fragments.wifiusage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public class WiFiUsageInfoFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;
    private View rootView;
    private TextView tvWifiUsageInfo;

    public WiFiUsageInfoFragment() {
        //Default constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wi_fi_usage_info, container, false);

        tvWifiUsageInfo = rootView.findViewById(R.id.tvWifiUsageInfo);
        // The anonymous subclass supplies onLinkClick, so the touch handler below only has to find
        // the URL and hand it over.
        tvWifiUsageInfo.setMovementMethod(new InternetUsageLinkHandler() {
            @Override
            public void onLinkClick(String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        stripUnderlines(tvWifiUsageInfo);
        // With accessibility on, the whole view gets a click listener, so activating it opens the
        // resource link whatever position the click reports.
        if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
            tvWifiUsageInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(getString(R.string.description_data_usage_link));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

        return rootView;
    }

    /**
     * Keeps the URL and the colour set by super.updateDrawState and only turns underlining off.
     * The super call must come first, or its draw settings would replace this one.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Copies the text into a SpannableString and collects all spans before changing any. Each span
     * is removed and re-added at the same start and end with its URL. Text with no URLSpan is set
     * back unchanged.
     */
    private void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds it.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Nothing to do.
    }

    /**
     * Internet usage link handler.
     * The clickable description link in wifi usage info screen.
     */
    public abstract class InternetUsageLinkHandler extends LinkMovementMethod {

        @Override
        public boolean onTouchEvent(TextView textView,
                                    Spannable spannable, MotionEvent motionEvent) {

            int action = motionEvent.getAction();

            // Only finger-up is handled here, and it is consumed even when no link is under it;
            // every other action goes to LinkMovementMethod.
            if (action == MotionEvent.ACTION_UP) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Converts view coordinates to text-layout coordinates. For example, a touch at
                // x=50 with 16 px left padding and scrollX 0 gives x=34.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();
                x += textView.getScrollX();
                y += textView.getScrollY();

                Layout layout = textView.getLayout();

                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, (float) x);

                // Zero-length range returns the spans covering that offset; only the first one is
                // opened.
                URLSpan[] links = spannable.getSpans(off, off, URLSpan.class);
                if (links.length != 0) {
                    onLinkClick(links[0].getURL());
                }
                return true;
            } else {
                return super.onTouchEvent(textView, spannable, motionEvent);
            }

        }

        // Passes the URL of the clicked link.
        public abstract void onLinkClick(String url);

    }

}
