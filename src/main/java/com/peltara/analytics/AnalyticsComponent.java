package com.peltara.analytics;

public interface AnalyticsComponent {
    Stats stats();
}
