/*
 * Shows the first screen of the extender install flow and, on each resume, picks its content from
 * counters held by the parent ExtenderSetup: extenders paired, extenders installed, the selected
 * count and whether the welcome was already shown. If the welcome has not been shown, it chooses
 * between a limit-reached message with an optional help link and several resume messages. Some of
 * those messages clamp the parent's paired and selected counts. Each resume ends by telling the
 * parent the welcome is complete and showing the close icon. HelpLinkHandler turns taps on the
 * help link into an audit tag and a browser intent.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class WelcomStepFragment extends BaseFragment implements IExtenderStep {

    /**
     * Null until the first onResume, in which case getName falls back to the default install
     * title. Branches in resumeFlow may then replace it.
     */
    private String title;
    /**
     * Placeholders that resumeFlow replaces inside string resources: XX takes a spoken count, YY a
     * singular or plural noun, ZZ a follow-up phrase.
     */
    private static final String REPLACE_PART = "XX";
    private static final String REPLACE_PART1 = "YY";
    private static final String REPLACE_PART2 = "ZZ";
    private View numbers;
    private TextView description;
    private View image;
    private View stepDescription;
    private View rootView;




    public WelcomStepFragment() {
        // Required empty public constructor
    }

    public static WelcomStepFragment newInstance(Bundle args) {
        WelcomStepFragment fragment = new WelcomStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        Log.d(TAG,"getName");

        // The parent reads this after resume to show the step header, so a branch's title only
        // appears if the name is read after resumeFlow has run.
        return title != null ? title : App.getAppContext().getString(R.string.extender_frag_install);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG,"onCreateView");

        rootView = inflater.inflate(R.layout.extener_install_one, container, false);
        image = rootView.findViewById(R.id.image);
        numbers = rootView.findViewById(R.id.numbers);
        stepDescription = rootView.findViewById(R.id.stepDescription);
        description = rootView.findViewById(R.id.description);


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG,"OnResume");
        // Resets the title before each decision, so a title chosen on a previous resume does not
        // carry over.
        title = App.getAppContext().getString(R.string.extender_frag_install);
        resumeFlow();

    }

    private void resumeFlow() {

        // Local copies of the parent's counters. Later branches write new values to the parent,
        // but these locals keep the values read here. Every access casts getParentFragment() to
        // ExtenderSetup.
        int noOfExtendersPaired = ((ExtenderSetup) getParentFragment()).noOfExtendersPaired;
        int  installedExtenders = ((ExtenderSetup) getParentFragment()).installedExtenders;
        int  globalSelection = ((ExtenderSetup) getParentFragment()).globalSelection;
        int oldSelection = ((ExtenderSetup)getParentFragment()).oldSelection;

        Log.d(TAG,"global selection " + globalSelection);
        Log.d(TAG,"noOfExtendersPaired "+ noOfExtendersPaired);
        Log.d(TAG,"installedExtenders " + installedExtenders);
        Log.d(TAG,"welcome shown flag" + ((ExtenderSetup) getParentFragment()).welcomeShown);
        Log.d(TAG,"oldSelection,extender setup " + oldSelection);
        Log.d(TAG,"oldSelection, shared prefs "+Utility.getInstance().readPreferences("old_selection",getContext()));


        // When the welcome was already shown, all branches are skipped and only the closing calls
        // at the end run.
        if (!((ExtenderSetup) getParentFragment()).welcomeShown) {
            // Limit case. For example, selection 0 with 3 installed hides the image, the number
            // list and the step text, and shows only a message.
            if (globalSelection <= 0 && installedExtenders >= 3) {


                title = App.getAppContext().getString(R.string.extender_frag_limit_reached);
                image.setVisibility(View.GONE);
                stepDescription.setVisibility(View.GONE);
                numbers.setVisibility(View.GONE);

                String supportURL = null;
                // The troubleshoot URL comes from domain config; without it the plain alternate
                // text is shown with no link.
                if(AppSingleton.getInstance().getDomainConfigPojo()!=null
                        && AppSingleton.getInstance().getDomainConfigPojo().getExtenderTroubeshootUrl()!=null) {
                    supportURL = AppSingleton.getInstance().getDomainConfigPojo().getExtenderTroubeshootUrl();
                }

                CharSequence text = "";

                if ( supportURL == null)
                {
                    text = getText(R.string.extender_frag_description_alternate);
                    description.setText(text);
                }
                else
                {
                    text = getText(R.string.extender_frag_description_dynamic);
                    // Builds HTML such as "<description> <a href='URL'>trouble text</a>".
                    // Html.fromHtml turns the anchor into the URLSpan that HelpLinkHandler looks
                    // for.
                    CharSequence clickTxt = text + " "+"<a href='"+supportURL+"'>"+getText(R.string.extender_frag_dynamic_trouble)+"</a>";
                    description.setText(Html.fromHtml(clickTxt.toString()));
                }

                // Installed even when no link exists; the handler only calls onLinkClick when the
                // tap lands on a URLSpan.
                description.setMovementMethod(new HelpLinkHandler() {
                    @Override
                    public void onLinkClick(String URL) {
                        Log.d(TAG, "Send tag to backend when user taps on help link concerning extenders limit reach");
                        // The audit tag is sent before the browser intent, so it is recorded even
                        // if the link cannot be opened.
                        Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_INSTALL_EXTENDERS_LIMIT_HELP,"","","");
                        Uri webpage = Uri.parse(URL);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(myIntent);

                    }
                });

                ((ExtenderSetup) getParentFragment()).continueButton.setText(getString(R.string.extender_frag_continue));
                ((ExtenderSetup) getParentFragment()).changeHeader();

            } else if (globalSelection > 0) {
                // First resume case. Example: paired 1, installed 1, selection 3 gives 1 + 1 = 2 <
                // 3 and 1 < 3, so this branch runs. XX becomes "two" and YY the plural noun;
                // because 2 > 1, ZZ becomes the extender_frag_one_extender text.
                if (noOfExtendersPaired > 0   && (noOfExtendersPaired + installedExtenders) < globalSelection && noOfExtendersPaired  < globalSelection) {

                    title = App.getAppContext().getString(R.string.extender_frag_resume);

                    CharSequence text = getText(R.string.extender_frag_description_resume_paired).toString().replace(REPLACE_PART,
                            ""+ convertNumbertoText(noOfExtendersPaired+ installedExtenders)).replace(REPLACE_PART1,
                            (noOfExtendersPaired+ installedExtenders) > 1 ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender)).replace(REPLACE_PART2,
                            (noOfExtendersPaired+ installedExtenders)> 1 ? getString(R.string.extender_frag_one_extender) : getString(R.string.extender_frag_more_than_one_extenders));


                    description.setText(text);
                    numbers.setVisibility(View.GONE);
                    stepDescription.setVisibility(View.GONE);

                    ((ExtenderSetup) getParentFragment()).resumeFlow = true;


                    // Re-add the image view after switching it to the extender icon
                    LinearLayout layout = (LinearLayout) image.getParent();
                    // Assumes the image view is an ImageView inside a LinearLayout. Removing and
                    // re-adding it after changing its drawable moves it to the end of that layout.
                    ImageView imageIcon = (ImageView) image;

                    layout.removeView(image);
                    imageIcon.setImageResource(R.drawable.airties_4920_left);

                    layout.addView(imageIcon);

                    ((ExtenderSetup) getParentFragment()).showExtenderInstallationStepImage(R.drawable.extender_setup_header);


                    ((ExtenderSetup) getParentFragment()).showCloseIcon();

                    ((ExtenderSetup) getParentFragment()).continueButton.setText(getString(R.string.extender_frag_continue));

                }

                else if (noOfExtendersPaired > 0 && (installedExtenders + noOfExtendersPaired <= globalSelection)) {

                    // Second case, reached when the first fails. Example: paired 2, installed 1,
                    // selection 3 gives a sum of 3, which is not below 3 but is at most 3. XX is
                    // the installed count only, and YY is plural for 0 or more than 1.
                    title = App.getAppContext().getString(R.string.extender_frag_resume);

                    stepDescription.setVisibility(View.GONE);

                    CharSequence text = getText(R.string.extender_frag_description_resume_placed).toString().replace(REPLACE_PART,
                            ""+ convertNumbertoText(installedExtenders)).replace(REPLACE_PART1,
                            (installedExtenders >1 || installedExtenders == 0) ? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender)).replace(REPLACE_PART2,
                            installedExtenders> 1 ? getString(R.string.extender_frag_one_extender) : getString(R.string.extender_frag_more_than_one_extenders));


                    description.setText(text);
                    numbers.setVisibility(View.GONE);

                    ((ExtenderSetup) getParentFragment()).resumeFlow = true;


                    // Re-add the image view after switching it to the extender icon

                    LinearLayout layout = (LinearLayout) image.getParent();
                    ImageView imageIcon = (ImageView) image;

                    layout.removeView(image);
                    imageIcon.setImageResource(R.drawable.airties_4920_left);

                    layout.addView(imageIcon);

                    ((ExtenderSetup) getParentFragment()).showExtenderInstallationStepImage(R.drawable.extender_setup_header_two);


                    ((ExtenderSetup) getParentFragment()).showCloseIcon();

                    ((ExtenderSetup) getParentFragment()).continueButton.setText(getString(R.string.extender_frag_continue));

                    // With nothing installed yet, this clicks continue at once, so the flow moves
                    // on without waiting for the user.
                    if(installedExtenders==0){
                      ((ExtenderSetup)getParentFragment()).continueButton.callOnClick();
                    }

                }

                else if (installedExtenders>0 && noOfExtendersPaired==0) {
                    // Third case: some installed and none paired, for example selection 2,
                    // installed 1, paired 0. The fixed test text is shown with no counts.
                    title = App.getAppContext().getString(R.string.extender_frag_resume);

                    description.setText(getText(R.string.extender_frag_description_resume_test));
                    stepDescription.setVisibility(View.GONE);

                    numbers.setVisibility(View.GONE);

                    ((ExtenderSetup) getParentFragment()).resumeFlow = true;

                    // Re-add the image view after switching it to the extender icon

                    LinearLayout layout = (LinearLayout) image.getParent();
                    ImageView imageIcon = (ImageView) image;

                    layout.removeView(image);
                    imageIcon.setImageResource(R.drawable.airties_4920_left);

                    layout.addView(imageIcon);

                    ((ExtenderSetup) getParentFragment()).showExtenderInstallationStepImage(R.drawable.extender_setup_header_three);


                    ((ExtenderSetup) getParentFragment()).showCloseIcon();

                    ((ExtenderSetup) getParentFragment()).continueButton.setText(getString(R.string.extender_frag_continue));

                } else if (noOfExtendersPaired >0) {

                    // Fourth case: pairs exist but the sum exceeds the selection. The paired count
                    // is clamped so installed plus paired is at most 3; for example installed 2,
                    // paired 2 gives paired 1. The selection then follows the clamped value.
                    if((installedExtenders + noOfExtendersPaired > 3)) {
                        ((ExtenderSetup) getParentFragment()).noOfExtendersPaired = 3 - installedExtenders;
                    }

                    ((ExtenderSetup) getParentFragment()).globalSelection = ((ExtenderSetup) getParentFragment()).noOfExtendersPaired;

                    title = App.getAppContext().getString(R.string.extender_frag_resume);

                    stepDescription.setVisibility(View.GONE);

                    CharSequence text = getText(R.string.extender_frag_description_resume_paired_out).toString().replace(REPLACE_PART,
                            "" + convertNumbertoText(((ExtenderSetup) getParentFragment()).noOfExtendersPaired)).replace(REPLACE_PART1,
                            ( ((ExtenderSetup) getParentFragment()).noOfExtendersPaired > 1)? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender));


                    description.setText(text);
                    numbers.setVisibility(View.GONE);

                    ((ExtenderSetup) getParentFragment()).resumeFlow = true;


                    // Re-add the image view after switching it to the extender icon

                    LinearLayout layout = (LinearLayout) image.getParent();
                    ImageView imageIcon = (ImageView) image;

                    layout.removeView(image);
                    imageIcon.setImageResource(R.drawable.airties_4920_left);

                    layout.addView(imageIcon);

                    ((ExtenderSetup) getParentFragment()).showExtenderInstallationStepImage(R.drawable.extender_setup_header_two);


                    ((ExtenderSetup) getParentFragment()).showCloseIcon();

                    ((ExtenderSetup) getParentFragment()).continueButton.setText(getString(R.string.extender_frag_continue));

                }

                else {

                    ((ExtenderSetup) getParentFragment()).globalSelection = 0;

                }
            } else if (globalSelection == 0 && noOfExtendersPaired >0) {

                // Same clamp as the fourth case, used when nothing was selected but pairs exist.
                // For example, installed 1, paired 4 sets both paired and selection to 2.
                if((installedExtenders + noOfExtendersPaired > 3) ) {
                    ((ExtenderSetup) getParentFragment()).noOfExtendersPaired = 3 - installedExtenders;
                }

                ((ExtenderSetup) getParentFragment()).globalSelection = ((ExtenderSetup) getParentFragment()).noOfExtendersPaired;

                title = App.getAppContext().getString(R.string.extender_frag_resume);

                stepDescription.setVisibility(View.GONE);

                // Reads the parent's clamped noOfExtendersPaired, not the local copy, so the
                // message shows the adjusted count.
                CharSequence text = getText(R.string.extender_frag_description_resume_paired_out).toString().replace(REPLACE_PART,
                        "" + convertNumbertoText(((ExtenderSetup) getParentFragment()).noOfExtendersPaired)).replace(REPLACE_PART1,
                        ( ((ExtenderSetup) getParentFragment()).noOfExtendersPaired > 1)? getString(R.string.extender_frag_extenders) : getString(R.string.extender_frag_extender));


                description.setText(text);
                numbers.setVisibility(View.GONE);

                ((ExtenderSetup) getParentFragment()).resumeFlow = true;


                // Re-add the image view after switching it to the extender icon

                LinearLayout layout = (LinearLayout) image.getParent();
                ImageView imageIcon = (ImageView) image;

                layout.removeView(image);
                imageIcon.setImageResource(R.drawable.airties_4920_left);

                layout.addView(imageIcon);

                ((ExtenderSetup) getParentFragment()).showExtenderInstallationStepImage(R.drawable.extender_setup_header_two);


                ((ExtenderSetup) getParentFragment()).showCloseIcon();

                ((ExtenderSetup) getParentFragment()).continueButton.setText(getString(R.string.extender_frag_continue));


            }
        }

        ((ExtenderSetup) getParentFragment()).wecomeComplete();

        ((ExtenderSetup) getParentFragment()).showCloseIcon();

    }

    /**
     * Maps 1 to 3 to words and 0 to the digit "0"; any other number yields an empty string in the
     * message.
     */
    private String convertNumbertoText(int number) {
        String value = "";
        switch(number)
        {
            case 3:
                value =  "three";
                break;

            case 2:
                value = "two";
                break;

            case 1:
                value =  "one";
                break;
            case 0:
                value = "0";
        }

        return value;
    }

    /**
     * Movement method that handles link taps itself instead of letting LinkMovementMethod open
     * them. It consumes every ACTION_UP and passes other touch actions to the superclass.
     */
    public abstract class HelpLinkHandler extends LinkMovementMethod
    {

        public abstract void onLinkClick(String URL);

        @Override
        public boolean onTouchEvent(TextView widget,Spannable buffer, MotionEvent event)
        {

            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // Converts touch coordinates into text-layout coordinates. For example, x = 50
                // with left padding 10 and scrollX 0 becomes 40 before the line and character
                // offset are found.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range at the tapped offset finds spans covering that character;
                // only the first span's URL is used.
                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                if (link.length != 0) {

                    onLinkClick(link[0].getURL());

                }
                // Returns true even when no link was hit, so a tap outside the link is still
                // consumed.
                return true;
            }
            else
            {
                return super.onTouchEvent(widget, buffer, event);
            }
        }
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
