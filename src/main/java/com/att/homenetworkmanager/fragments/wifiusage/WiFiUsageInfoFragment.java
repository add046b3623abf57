/*
 * Shows a block of usage information text whose links open in a viewing activity. onCreateView
 * installs an anonymous InternetUsageLinkHandler on the text view. Its touch handling finds the
 * URL span under a lifted finger and hands that URL to onLinkClick, which starts an ACTION_VIEW
 * intent for it.
 */
package com.att.homenetworkmanager.fragments.wifiusage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

public class WiFiUsageInfoFragment extends BaseFragment {

    private View rootView;
    private OnFragmentInteractionListener mListener;
    private TextView tvWifiUsageInfo;

    public WiFiUsageInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wi_fi_usage_info, container, false);
        tvWifiUsageInfo = (TextView) rootView.findViewById(R.id.tvWifiUsageInfo);
        tvWifiUsageInfo.setMovementMethod(new InternetUsageLinkHandler() {
            @Override
            public void onLinkClick(String url) {
                Uri uri = Uri.parse(url);
                Intent urlIntent = new Intent(Intent.ACTION_VIEW,
                        uri);
                // The URL is passed on exactly as parsed; startActivity throws
                // ActivityNotFoundException if no activity can handle it.
                startActivity(urlIntent);
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mListener = null;
    }

    /**
     * A non-static inner class, so each handler keeps a reference to this fragment; subclasses
     * supply onLinkClick.
     */
    public abstract class InternetUsageLinkHandler extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget,
                                    Spannable buffer, MotionEvent event) {

            int action = event.getAction();

            // Only lifting a finger opens a link; every other action goes to LinkMovementMethod.
            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch from view coordinates to text-layout coordinates by
                // subtracting padding and adding scroll. For example, a touch at x = 120 with 16
                // pixels of left padding and no scroll lands at layout x = 104.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                // The vertical position picks the line and the horizontal position picks the
                // character offset on that line; a zero-width span query at that offset returns
                // the URL spans covering it.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                if (link.length != 0) {
                    // When spans overlap, only the first one returned is opened.
                    URLSpan urlSpan = link[0];
                    onLinkClick(urlSpan.getURL());
                }
                // The lift is consumed even when no link is under it.
                return true;
            } else {
                return super.onTouchEvent(widget, buffer, event);
            }
        }

        public abstract void onLinkClick(String url);
    }
}
