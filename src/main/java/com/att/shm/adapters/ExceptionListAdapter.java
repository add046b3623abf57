package com.att.shm.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.att.newco.core.pojo.Exclusion;
import com.att.shm.asynctasks.BlockWebSiteAsyncTask;
import com.att.shm.asynctasks.GetIotSecurityExclusionListTask;
import com.att.shm.databinding.ExceptionDetailsBinding;
import com.att.shm.databinding.ExceptionTitleBinding;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The security exception list: one group per exclusion (its title), which expands to the site,
 * the device and the date, with a button that blocks the site again. Blocking runs
 * {@link BlockWebSiteAsyncTask}, which reports the shortened list to the callback.
 */
public class ExceptionListAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final GetIotSecurityExclusionListTask.IGetIotSecurityExclusions callBack;

    public ExceptionListAdapter(Activity activity, GetIotSecurityExclusionListTask.IGetIotSecurityExclusions callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    private ArrayList<Exclusion> exclusions() {
        ArrayList<Exclusion> list = AppSingleton.getInstance().getIotExclusions();
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return exclusions().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Exclusion getGroup(int groupPosition) {
        return exclusions().get(groupPosition);
    }

    @Override
    public Exclusion getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExceptionTitleBinding binding = ExceptionTitleBinding.inflate(LayoutInflater.from(activity), parent, false);
        binding.btnExceptionTitle.setText(getGroup(groupPosition).getTitle());
        binding.ivCollapseArrow.setRotation(isExpanded ? 180f : 0f);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExceptionDetailsBinding binding = ExceptionDetailsBinding.inflate(LayoutInflater.from(activity), parent, false);
        Exclusion exclusion = getChild(groupPosition, childPosition);
        binding.tvExpandedExceptionURL.setText(exclusion.getUrl());
        binding.tvExpandedExceptionDevice.setText(exclusion.getDevice());
        binding.tvExpandedExceptionDate.setText(exclusion.getDate());
        binding.btnBlock.setOnClickListener(v ->
                new ExecutorTask().executeOnExecutor(new BlockWebSiteAsyncTask(new BlockWebSiteAsyncTask.IGetIotSecurityExclusions() {
                    @Override
                    public void onGetIotSecurityExclusionLisPreExecute() {
                    }

                    @Override
                    public void onGetIotSecurityExclusionList(List<Exclusion> response) {
                        callBack.onGetIotSecurityExclusionList(response);
                    }
                }), exclusion.getUid()));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
