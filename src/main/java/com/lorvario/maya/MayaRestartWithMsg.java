/*
 * Restart screen: onCreate sets up analytics and inflates maya_restart_withmsg, then fills
 * restart_msg from the launch intent. It then wires restart_play_again to
 * ErrorPlayAgainClickListener, which starts MayaHome and finishes this activity.
 */
package com.lorvario.maya;

import android.support.v7.app.AppCompatActivity;
import support.analytics.AnalyticsHelper;

import android.os.Bundle;
import android.widget.TextView;

import game.core.text.util.StringUtils;
import game.common.ui.ErrorPlayAgainClickListener;
import game.common.ui.ErrorReporter;

import com.lorvario.akinator.R;

/**
 * Shows the message it was started with, or a default one, and offers to play again.
 */
public class MayaRestartWithMsg extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.init(this);
        setContentView(R.layout.maya_restart_withmsg);
        try {
            // The extra's key is itself a string resource, so senders must use msg_extra_name; a
            // missing extra reads as null and gets the default.
            String msg = getIntent().getStringExtra(getString(R.string.msg_extra_name));
            ((TextView) findViewById(R.id.restart_msg)).setText(msg != null ? msg : getString(R.string.default_restart_msg));
            findViewById(R.id.restart_play_again).setOnClickListener(new ErrorPlayAgainClickListener(this));
        } catch (Exception e) {
            // Failures here are only logged, never rethrown: prefix, exception class name, colon,
            // then the exception's message.
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya RestartWithMsg Main : ").append(e.getMessage()).toString());
        }
    }
}
