package com.att.astb.lib.ui;

/**
 * Helper class used to supply messages to EventBus error display mechanism.
 */
class ErrorEventObject
{

    /**
     * Encapsulates the error message.
     */
    private String eventMessage;

    /**
     * Constructs an error message
     *
     * @param message the error message
     */
    ErrorEventObject(String message)
    {
        // The message is stored as given, and a null is returned unchanged by getEventMessage.
        eventMessage = message;
    }

    /**
     * Retrieve the message
     *
     * @return the message
     */
    String getEventMessage()
    {
        return eventMessage;
    }
}
