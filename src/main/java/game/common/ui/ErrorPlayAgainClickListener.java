package game.common.ui;

import android.app.Activity;
import android.content.Intent;

import com.lorvario.maya.MayaHome;

/**
 * Starts the home screen and closes this one.
 */
public class ErrorPlayAgainClickListener extends GuessesPlayAgainClickListener {

    public ErrorPlayAgainClickListener(Activity activity) {
        super(activity, new Intent(activity, MayaHome.class));
    }
}
