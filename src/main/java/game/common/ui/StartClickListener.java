/*
 * Start button handler: opens MayaRestartWithMsg, passing MayaHome's current language and referral
 * code as extras keyed by lang_extra_name and user_code_gen.
 */
package game.common.ui;

import android.content.Intent;
import android.view.View;

import com.lorvario.akinator.R;
import com.lorvario.maya.MayaHome;
import com.lorvario.maya.MayaRestartWithMsg;

public class StartClickListener implements View.OnClickListener {
    private final MayaHome home;

    public StartClickListener(MayaHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(home, MayaRestartWithMsg.class);
        // language holds whatever LanguageSelectedListener last stored.
        intent.putExtra(home.getString(R.string.lang_extra_name), home.language);
        intent.putExtra(home.getString(R.string.user_code_gen), home.referralCode);
        home.startActivity(intent);
    }
}
