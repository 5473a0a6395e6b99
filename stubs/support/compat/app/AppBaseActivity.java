// Stand-in for the compat library's base activity, which isn't served here: a plain Activity.
package support.compat.app;

import android.app.Activity;

public class AppBaseActivity extends Activity {
}
