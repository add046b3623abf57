/*
 * Contract for being told which BaseFragment is currently selected.
 */
package com.att.homenetworkmanager.interfaces;

import com.att.homenetworkmanager.fragments.BaseFragment;

public interface IBackPressedHandler {
    void setSelectedFragment(BaseFragment fragment);
}
