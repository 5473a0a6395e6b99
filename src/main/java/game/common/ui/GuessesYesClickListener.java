/*
 * Play-again listener that also hands the next screen R.string.guessed_yes_msg as its message
 * extra.
 */
package game.common.ui;

import android.app.Activity;
import android.content.Intent;

import com.lorvario.akinator.R;

public class GuessesYesClickListener extends GuessesPlayAgainClickListener {

    public GuessesYesClickListener(Activity activity, Intent intent) {
        super(activity, intent, R.string.guessed_yes_msg);
    }
}
