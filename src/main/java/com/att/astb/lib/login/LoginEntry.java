/*
 * Read-only holder for one login entry: a label and anchor view with the context and index given
 * at construction. The flag argument is stored but has no getter.
 */
package com.att.astb.lib.login;

import android.content.Context;
import android.view.View;

public class LoginEntry {
	private String label;
	private View anchorView;
	private boolean flag;
	private Context context;
	private int index;

	public LoginEntry(Context context, int index,String name, View v,boolean flag) {
		this.context = context;
		this.index = index;
		this.label = name;
		this.anchorView = v;
		this.flag = flag;
	}

	public Context getContext() {
		return context;
	}

	public String getLabel() {
		return label;
	}
	
	public View getAnchorView() {
		return anchorView;
	}
	
	public int getIndex() {
		return index;
	}
}
