// Stand-in for the analytics library: it records nothing.
package support.analytics;

import android.content.Context;

public class AnalyticsHelper {
    public static void init(Context context) {
    }
}
