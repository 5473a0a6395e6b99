/*
 * Opens a mail composer through a mailto: ACTION_SENDTO intent addressed to R.string.maya_email,
 * with the body prefilled from the screen's greeting.
 */
package game.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvario.akinator.R;
import com.lorvario.maya.MayaFailedWithGuesses;

/**
 * Opens an e-mail to Maya that starts with the screen's greeting.
 */
public class WriteToMayaClickListener implements View.OnClickListener {
    private final MayaFailedWithGuesses activity;

    public WriteToMayaClickListener(MayaFailedWithGuesses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.maya_email)));
        // A comma and a blank line follow the greeting, so greeting "Hi" gives "Hi,\n\n" and
        // typing starts below it.
        intent.putExtra(Intent.EXTRA_TEXT, activity.greeting + ",\n\n");
        activity.startActivity(intent);
    }
}
