package com.peltara.newsroom.listeners;

/**
 * Callback for papers published by PaperDelivery, registered per URI scheme.
 */
public interface PaperDeliveryListener {
}
