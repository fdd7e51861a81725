// Stand-in for Google Mobile Ads (not served): a native ad request.
package t8;

import java.util.HashSet;
import java.util.Set;

public final class ff {
    public final Set<String> testDevices;

    public ff(ef builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
