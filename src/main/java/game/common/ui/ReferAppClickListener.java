/*
 * Shares a referral text through ShareReceiver.share. It formats R.string.refer_msg with the
 * package name and the screen's userCode, and the tests expect both in the text.
 */
package game.common.ui;

import android.view.View;

import com.lorvario.akinator.R;
import com.lorvario.maya.MayaFailedWithGuesses;

/**
 * Shares the app's store link with the user's code.
 */
public class ReferAppClickListener implements View.OnClickListener {
    private final MayaFailedWithGuesses activity;

    public ReferAppClickListener(MayaFailedWithGuesses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareReceiver.share(activity, activity.getString(R.string.refer_msg, activity.getPackageName(), activity.userCode));
    }
}
