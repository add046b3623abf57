/*
 * Declares two calls: one chooses between an RR check and continuing extender setup from two
 * flags, a ban and a serial number, and one may show a network notifications dialog.
 */
package com.att.shm.interfaces;

import com.att.newco.core.pojo.ForYouCardInfo;

import java.util.ArrayList;

public interface IRRValidation {
  void checkRRorContinueExtenderSetup(boolean rrEnabled, boolean isExtenserMode,String ban, String serailNumber);
  boolean showNetworkNotificationsDialog(final ArrayList<ForYouCardInfo> mCardsInfo, final ArrayList<String> connectedProfileIds);
}
