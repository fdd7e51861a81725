/*
 * Checks the day bookkeeping that FirstActivity does in the ad store when it is created. c_day
 * holds the day number. When a recorded day differs from today, the stored counts such as
 * click_count are cleared. When no day is recorded yet, only today's day is written.
 */
package com.android.tweet.scene;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adcache.AdCacheStore;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void newDayClearsAdStoreAndFirstRunOnlyRecordsDay() {
        MMKV store = AdCacheStore.INSTANCE.getMmkv();
        // Day number is milliseconds since the epoch divided by 86,400,000, the milliseconds in a
        // day.
        long today = System.currentTimeMillis() / 86400000L;
        store.clearAll();
        store.encode("click_count", 3);
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals(today, store.decodeLong("c_day", 0));
        // With no day recorded, the run writes c_day but keeps click_count at 3.
        assertEquals(3, store.decodeLong("click_count", 0));

        // Moving c_day back one day makes the next creation treat today as a new day and reset
        // click_count to 0.
        store.encode("c_day", today - 1);
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals(today, store.decodeLong("c_day", 0));
        assertEquals(0, store.decodeLong("click_count", 0));
    }
}
