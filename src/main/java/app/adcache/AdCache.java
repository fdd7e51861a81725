/*
 * Keeps per-placement lists of cached ads in a shared static map and hands them out one at a time.
 * pollAd finds a list by the placement's name through getValidAds, which first removes expired
 * entries from that same list in place, then takes the list's first element. Every caller sees the
 * same map and lists, so pruning and polling change what later callers get.
 */
package app.adcache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads.CachedAd;

public final class AdCache {
    /**
     * Maps a placement name, such as those in AdSlots, to its cached ads; nothing here adds
     * entries, so an unknown name gives null.
     */
    @NotNull
    public static final HashMap<String, LinkedList<CachedAd>> pools = new HashMap<>();
    @NotNull
    public static final String encodedBlob = "eyJ0IjozMCwiYyI6NSwic3RhcnRfdXAiOlt7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvMTA4NzgxMzg2MSIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjozfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvMTMxNDY4OTM1NCIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoyfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvMzEyMjU5NTA0OSIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoxfV0sImp4IjpbeyJ1bml0IjoiY2EtYXBwLXB1Yi0yNDAzMzM0NjA5ODg0OTMxLzE4MDk1MTMzNzYiLCJjYXRlIjoiaXQiLCJtZWRpYXRpb24iOiJhZG1vYiIsIndlaSI6M30seyJ1bml0IjoiY2EtYXBwLXB1Yi0yNDAzMzM0NjA5ODg0OTMxLzE5MTczMjQ1ODMiLCJjYXRlIjoiaXQiLCJtZWRpYXRpb24iOiJhZG1vYiIsIndlaSI6Mn0seyJ1bml0IjoiY2EtYXBwLXB1Yi0yNDAzMzM0NjA5ODg0OTMxLzUwMTQyNjEyMTkiLCJjYXRlIjoiaXQiLCJtZWRpYXRpb24iOiJhZG1vYiIsIndlaSI6MX1dLCJ6eV9maCI6W3sidW5pdCI6ImNhLWFwcC1wdWItMjQwMzMzNDYwOTg4NDkzMS8yMzg4MDk3ODc1IiwiY2F0ZSI6Iml0IiwibWVkaWF0aW9uIjoiYWRtb2IiLCJ3ZWkiOjN9LHsidW5pdCI6ImNhLWFwcC1wdWItMjQwMzMzNDYwOTg4NDkzMS8xNzI1NzUyODkyIiwiY2F0ZSI6Iml0IiwibWVkaWF0aW9uIjoiYWRtb2IiLCJ3ZWkiOjJ9LHsidW5pdCI6ImNhLWFwcC1wdWItMjQwMzMzNDYwOTg4NDkzMS83OTkxNzc4MzQ3IiwiY2F0ZSI6Iml0IiwibWVkaWF0aW9uIjoiYWRtb2IiLCJ3ZWkiOjF9XSwianJfcWgiOlt7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNjE4Mzg3MjY1NiIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjozfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNTA5MDI4MjgzMSIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoyfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNDg3MDc5MDk4NSIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoxfV0sImNrX2JhY2siOlt7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvODIxMTI3MDE5MyIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjozfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNzE0MTczMTEwMiIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoyfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNTgyODY0OTQzNiIsImNhdGUiOiJpdCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoxfV0sInp5X24iOlt7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvOTc2MTY0NjI3NSIsImNhdGUiOiJudCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjozfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNzg5NzkwMDI2MCIsImNhdGUiOiJudCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoyfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNTM5MzUzNTE2MSIsImNhdGUiOiJudCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoxfV0sInBvc3QiOlt7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvOTczOTk3NDI4NiIsImNhdGUiOiJudCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjozfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNjU4NDgxODU5OSIsImNhdGUiOiJudCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoyfSx7InVuaXQiOiJjYS1hcHAtcHViLTI0MDMzMzQ2MDk4ODQ5MzEvNzMxNjk5MDkyMSIsImNhdGUiOiJudCIsIm1lZGlhdGlvbiI6ImFkbW9iIiwid2VpIjoxfV0sImRvd25fbmF2IjpbeyJ1bml0IjoiY2EtYXBwLXB1Yi0yNDAzMzM0NjA5ODg0OTMxLzY1MTUwNDUxNDkiLCJjYXRlIjoibnQiLCJtZWRpYXRpb24iOiJhZG1vYiIsIndlaSI6M30seyJ1bml0IjoiY2EtYXBwLXB1Yi0yNDAzMzM0NjA5ODg0OTMxLzQ2OTA4Mjc1ODUiLCJjYXRlIjoibnQiLCJtZWRpYXRpb24iOiJhZG1vYiIsIndlaSI6Mn0seyJ1bml0IjoiY2EtYXBwLXB1Yi0yNDAzMzM0NjA5ODg0OTMxLzU2MDkxNTc1ODYiLCJjYXRlIjoibnQiLCJtZWRpYXRpb24iOiJhZG1vYiIsIndlaSI6MX1dfQ==";

    /**
     * Returns the stored list itself after pruning it, not a copy, or null when the name has no
     * list; a list left empty is still returned.
     */
    @Nullable
    public static final LinkedList<CachedAd> getValidAds(@NotNull String name) {
        LinkedList<CachedAd> list = pools.get(name);
        if (list == null) {
            return null;
        }
        // Drop cached ads older than 3,000,000 ms
        Iterator<CachedAd> iterator = list.iterator();
        while (iterator.hasNext()) {
            CachedAd cachedAd = iterator.next();
            // The test is strict: with a timestamp of 1,000 and a clock of 3,001,000 the age is
            // exactly 3,000,000 and the ad stays, while one millisecond later it is removed.
            if (System.currentTimeMillis() - cachedAd.timestamp > 3000000L) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would raise during iteration.
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Removes and returns the first unexpired ad, so each ad is handed out once; null when there
     * is no list or nothing is left after pruning.
     */
    @Nullable
    public static final CachedAd pollAd(@NotNull AdPlacement adPlacement) {
        LinkedList<CachedAd> linkedList = getValidAds(adPlacement.name);
        if (linkedList == null || linkedList.isEmpty()) {
            return null;
        }
        // Which ad is at the head depends on the order in which the list was filled.
        return linkedList.remove(0);
    }
}
