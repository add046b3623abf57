package com.att.shm.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The rules behind what the data-usage and notification screens show. */
@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    private final Utility utility = Utility.Companion.getInstance();

    /** Decimal units, whole KB and MB, one decimal from GB on. */
    @Test
    public void usageSizesStepThroughTheirUnits() {
        Locale.setDefault(Locale.US);
        assertEquals("< 1 KB", utility.formatFileSize(999));
        assertEquals("2 KB", utility.formatFileSize(1_500));
        assertEquals("2 MB", utility.formatFileSize(1_500_000));
        assertEquals("2.5 GB", utility.formatFileSize(2_500_000_000L));
        assertEquals("1.2 TB", utility.formatFileSize(1_200_000_000_000L));
    }

    /** Seconds are read as such, the unit grows with the age, and a future time shows nothing. */
    @Test
    public void elapsedTimeReadsSecondsAndMilliseconds() {
        long now = System.currentTimeMillis();
        assertEquals("5m ago", utility.calculateTimeElapsed(now - 5 * 60_000L - 1_000));
        assertEquals("3h ago", utility.calculateTimeElapsed((now - 3 * 3_600_000L - 60_000) / 1000));
        assertEquals("2d ago", utility.calculateTimeElapsed(now - 2 * 86_400_000L - 60_000));
        assertEquals("4w ago", utility.calculateTimeElapsed(now - 29 * 86_400_000L));
        assertEquals("", utility.calculateTimeElapsed(now + 60_000));
    }
}
