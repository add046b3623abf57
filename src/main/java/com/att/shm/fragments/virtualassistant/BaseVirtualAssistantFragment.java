/*
 * Abstract base for virtual-assistant fragments: holds a public boolean flag and three protected
 * strings that start empty, leaves back-stack resume empty, and makes subclasses refresh the UI
 * for a skill profile and control media and video playback.
 */
package com.att.shm.fragments.virtualassistant;

import com.att.shm.fragments.BaseFragment;

public abstract class BaseVirtualAssistantFragment extends BaseFragment {
    protected static final String ARG_PARAM1 = "param1";
    public boolean isOnGenesysChat = false;
    protected String iSelectedDevice = "";
    protected String iSelectedExtender = "";
    protected String iFlowKeyLaunch = "";

    @Override
    public void onBackStackResume() {
        // Nothing to do
    }

    public abstract void refreshUI(String skillProfile);
    public abstract void stopMediaPlayer();
    public abstract void minimizeYoutubePlayer();

}
