/*
 * Gives subclasses a log tag named after their runtime class and requires them to implement a
 * back-stack resume hook.
 */
package com.att.homenetworkmanager.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment
{

    public String TAG = this.getClass().getSimpleName();

    public abstract boolean onBackStackResume();
}
