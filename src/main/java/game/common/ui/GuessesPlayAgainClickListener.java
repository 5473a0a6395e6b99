/*
 * Shared base of the play-again listeners. The public constructor sets no message, while
 * subclasses pass a string resource id that onClick puts into the intent before starting it and
 * finishing the current activity.
 */
package game.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvario.akinator.R;

/**
 * Starts the intent it is handed, with the listener's message if it has one, and closes the screen.
 */
public class GuessesPlayAgainClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Intent intent;
    /**
     * String resource id of the message; 0 means none, because onClick skips the extra then.
     */
    private final int message;

    public GuessesPlayAgainClickListener(Activity activity, Intent intent) {
        this(activity, intent, 0);
    }

    protected GuessesPlayAgainClickListener(Activity activity, Intent intent, int message) {
        this.activity = activity;
        this.intent = intent;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (message != 0) {
            intent.putExtra(activity.getString(R.string.msg_extra_name), activity.getString(message));
        }
        activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so Back does not
        // return to it.
        activity.finish();
    }
}
