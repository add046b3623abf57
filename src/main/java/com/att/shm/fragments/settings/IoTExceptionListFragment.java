/*
 * Lists IoT security exclusions in an expandable list, with a progress spinner and a no-data
 * panel. When AppSingleton holds no exclusion list yet, onCreateView starts
 * GetIotSecurityExclusionListTask, and the result arrives in onGetIotSecurityExclusionList;
 * otherwise the cached list shows at once. ExceptionListAdapter is built from App.activity and
 * this fragment, not handed the list. refreshUserInterface replays the callback with the
 * singleton's current list.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.Exclusion;
import com.att.shm.R;
import com.att.shm.adapters.ExceptionListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetIotSecurityExclusionListTask;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.List;

public class IoTExceptionListFragment extends BaseHeaderAnimateFragment implements GetIotSecurityExclusionListTask.IGetIotSecurityExclusions,IRefreshScreen {


    private ExpandableListView expExceptionList;
    private TextView tvExceptionHeader;
    private OnFragmentInteractionListener mListener;
    private static final String PRIVACY_POLICY = "https://portal.example/r/privacy.html";
    private RelativeLayout rlNoLoad;
    private LottieAnimationView lavProgress;

    public static IoTExceptionListFragment newInstance() {
        return new IoTExceptionListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_iot_exception, container, false);
        expExceptionList = (ExpandableListView) view.findViewById(R.id.elvExceptionList);
        tvExceptionHeader = (TextView) view.findViewById(R.id.tvExceptionHeader);
        rlNoLoad =  view.findViewById(R.id.rlNoLoad);
        // The no-data panel is shared layout; hiding its close, alert and retry controls leaves
        // only the title and message.
        rlNoLoad.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        rlNoLoad.findViewById(R.id.ivAlert).setVisibility(View.GONE);
        rlNoLoad.findViewById(R.id.btnTryAgain).setVisibility(View.INVISIBLE);
        lavProgress = (LottieAnimationView) view.findViewById(R.id.lavSpinner);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.header_3908);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(getString(R.string.message_3909) + "\n\n");


        // Null means the list was never fetched, so it is fetched now. An empty list means it was
        // fetched and holds nothing, so the no-data panel shows without a new fetch.
        if(AppSingleton.getInstance().getIotExclusions() == null) {
            lavProgress.setVisibility(View.VISIBLE);
            new ExecutorTask()
                    .executeOnExecutor(new GetIotSecurityExclusionListTask(this));

        }else{
            lavProgress.setVisibility(View.GONE);
            // A null App.activity also leads to the no-data panel, because the adapter needs it.
            if (AppSingleton.getInstance().getIotExclusions().size() > 0 && App.activity != null) {
                tvExceptionHeader.setVisibility(View.VISIBLE);
                rlNoLoad.setVisibility(View.GONE);
                ExceptionListAdapter exceptionListAdapter = new ExceptionListAdapter(App.activity, this);
                expExceptionList.setAdapter(exceptionListAdapter);
            }else {
                rlNoLoad.setVisibility(View.VISIBLE);
            }
        }
       // Sent on each view creation, whether the list was cached or fetched.
       Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "settingsSecurityExceptionList", "", "", "");
        // Runs after both branches, so the divider is set even while the fetch is still pending.
        expExceptionList.setChildDivider(ContextCompat.getDrawable(App.getAppContext(), R.color.colorWhite));
        return view;
    }


    /* We use this in our activities to check if the context implements the interface, and we can act as a listener. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The bar gets the header_3903 title, a back button, no help and this screen's tag; nothing is
     * sent once detached.
     */
    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            int titleStringId = R.string.header_3903;
            String titlePlaceHolder = getString(titleStringId);
            BarSettings barSettings = new BarSettings.Builder()
                    .setText(titlePlaceHolder)
                    .setTag("FRAGMENT_TAG_EXCLUSIONS")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setStatusBarDark(false)
                    .build();
            mListener.onFragmentInteraction(barSettings);
        }
    }

    /**
     * A null list or a null App.activity shows the no-data panel. A non-null list always gets a
     * new adapter, and an empty list shows the panel as well.
     */
    @Override
    public void onGetIotSecurityExclusionList(List<Exclusion> exclusions) {


        // only update the views while this fragment is visible.
        if(!isVisible())
        {
            return;
        }

        lavProgress.setVisibility(View.GONE);

        if (exclusions != null && App.activity != null) {

            // For example, an empty list shows the panel while an empty adapter is still attached
            // behind it.
            rlNoLoad.setVisibility( (exclusions.size() <=0) ? View.VISIBLE : View.GONE );
            ExceptionListAdapter exceptionListAdapter = new ExceptionListAdapter(App.activity,this);
            expExceptionList.setAdapter(exceptionListAdapter);
            exceptionListAdapter.notifyDataSetChanged();
        } else {
            rlNoLoad.setVisibility(View.VISIBLE);
        }

        // The header is made INVISIBLE rather than GONE whenever the panel shows, so it keeps its
        // space in the layout.
        tvExceptionHeader.setVisibility(rlNoLoad.getVisibility() == View.VISIBLE ? View.INVISIBLE: View.VISIBLE);

    }

    @Override
    public void refreshUserInterface(Integer option) {

        // Reusing the callback means a refresh obeys the same visibility check and null handling
        // as a fetched result.
        onGetIotSecurityExclusionList(AppSingleton.getInstance().getIotExclusions());

    }
}
