/*
 * Click handler that opens a dialog titled with the app name and showing R.string.about_us_text.
 */
package game.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.lorvario.akinator.R;

public class AboutUsClickListener implements View.OnClickListener {
    private final Activity activity;

    public AboutUsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null OK listener means the button just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_us_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
