/*
 * Play-again listener that also hands the next screen R.string.guessed_no_msg as its message
 * extra.
 */
package game.common.ui;

import android.app.Activity;
import android.content.Intent;

import com.lorvario.akinator.R;

public class GuessesNoClickListener extends GuessesPlayAgainClickListener {

    public GuessesNoClickListener(Activity activity, Intent intent) {
        super(activity, intent, R.string.guessed_no_msg);
    }
}
