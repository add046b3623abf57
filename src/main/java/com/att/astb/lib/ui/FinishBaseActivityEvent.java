package com.att.astb.lib.ui;

/**
 * EventBus Encapsulated Event. If this event is posted, it lets BaseActivity
 * instances know they need to finish()
 */
public class FinishBaseActivityEvent
{
}
