/*
 * Shows the error screen and wires its play-again button: onCreate inflates the layout, looks up
 * the button, then calls setPlayAgainListener, and an exception in either step goes to
 * ErrorReporter instead of propagating.
 */
package com.lorvario.maya;

import android.support.v7.app.AppCompatActivity;
import support.analytics.AnalyticsHelper;

import android.os.Bundle;
import android.widget.Button;

import game.core.text.util.StringUtils;
import game.common.ui.ErrorPlayAgainClickListener;
import game.common.ui.ErrorReporter;

import com.lorvario.akinator.R;

public class MayaError extends AppCompatActivity {
    public Button playAgainButton = null;

    /**
     * Relies on onCreate having set playAgainButton first; while it is still null the call throws
     * and the failure is only reported.
     */
    public void setPlayAgainListener() {
        try {
            playAgainButton.setOnClickListener(new ErrorPlayAgainClickListener(this));
        }
        catch(Exception e){
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya Error logicController : ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.init(this);
        setContentView(R.layout.maya_error);
        try {

            playAgainButton = findViewById(R.id.akinator_error_play_again);
            setPlayAgainListener();

        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya Error Main : ").append(e.getMessage()).toString());
        }
    }
}
