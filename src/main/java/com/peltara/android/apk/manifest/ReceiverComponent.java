/*
 * ExportableComponent subclass whose only member passes its Application2 to the parent
 * constructor.
 */
package com.peltara.android.apk.manifest;

public final class ReceiverComponent extends ExportableComponent {
  public ReceiverComponent(final Application2 application2Info) {
    super(application2Info);
  }
}
