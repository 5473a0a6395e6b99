/*
 * Turns a received broadcast's EXTRA_TEXT into a share chooser. The static share method is also
 * called directly by other listeners. The activity given at construction, not the receiving
 * context, starts the chooser.
 */
package game.common.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvario.akinator.R;

/**
 * Opens a share chooser for the text of an ACTION_SEND broadcast.
 */
public class ShareReceiver extends BroadcastReceiver {
    private final Activity activity;

    public ShareReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        share(activity, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    public static void share(Activity activity, String text) {
        // createChooser wraps this intent under EXTRA_INTENT, titled with R.string.share_via.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_via)));
    }
}
