/*
 * Single callback asking the implementer to redraw its user interface.
 */
package com.att.homenetworkmanager.interfaces;

public interface IRefreshScreen{
	public void refreshUserInterface();
}
