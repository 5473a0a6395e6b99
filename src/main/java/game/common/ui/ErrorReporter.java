/*
 * Two static helpers: reportError writes the message to the error log under TAG, and showMessage
 * shows it as a long toast.
 */
package game.common.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ErrorReporter {
    public static final String TAG = "Maya";

    public static void reportError(Context context, String message) {
        Log.e(TAG, message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
