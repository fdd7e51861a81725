// Stand-in for Google Mobile Ads (not served): the builder of a native ad request.
package t8;

import java.util.HashSet;

public final class ef {
    /** Test device ids. */
    public final HashSet<String> d = new HashSet<>();
}
