/*
 * Lists the guesses made in a finished game and wires buttons for replaying, answering yes or no,
 * rating, referring and writing in. onCreate looks up the views and copies the guess list, user
 * code and language from the launching intent, then calls setupListeners. That method first
 * renders the list through showResults, then builds one restart intent shared by the play-again,
 * yes and no listeners. Rendering state lives in guessNumber and resultText, which showResults
 * appends to and never resets. Each stage catches its own exceptions and hands them to
 * ErrorReporter.
 */
package com.lorvario.maya;

import android.support.v7.app.AppCompatActivity;
import support.analytics.AnalyticsHelper;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import game.core.text.util.StringUtils;
import game.common.ui.ErrorReporter;
import game.common.ui.GuessesNoClickListener;
import game.common.ui.GuessesPlayAgainClickListener;
import game.common.ui.GuessesYesClickListener;
import game.common.ui.RateUsClickListener;
import game.common.ui.ReferAppClickListener;
import game.common.ui.WriteToMayaClickListener;

import com.lorvario.akinator.R;

import java.util.ArrayList;

public class MayaFailedWithGuesses extends AppCompatActivity {

    public Button playAgainButton = null, yesButton = null, noButton = null, rateUsButton = null, referAppButton = null;
    public TextView guessesView = null, writeToMayaLink = null;
    public ArrayList<String> guesses = new ArrayList<>();
    /**
     * Each guess string is expected to hold three fields joined by this marker, for example
     * "Tom~~~Actor~~~5".
     */
    public String separator = "~~~";
    public int guessNumber = 1;
    public String resultText = "";


    /**
     * These defaults are overwritten in onCreate by the intent extras, and a missing extra leaves
     * null rather than these values.
     */
    public String languageCode = "english";
    public String userCode = "";
    public String greeting = "To, My Dear MAYA";

    public void setupListeners() {
        try {
            showResults();

            final Intent restartIntent = new Intent(this, MayaRestartWithMsg.class);
            restartIntent.putExtra(getResources().getString(R.string.lang_extra_name), languageCode);
            restartIntent.putExtra(getResources().getString(R.string.user_code_gen), userCode);

            playAgainButton.setOnClickListener(new GuessesPlayAgainClickListener(this, restartIntent));

            yesButton.setOnClickListener(new GuessesYesClickListener(this, restartIntent));

            noButton.setOnClickListener(new GuessesNoClickListener(this, restartIntent));

            rateUsButton.setOnClickListener(new RateUsClickListener(this));

            referAppButton.setOnClickListener(new ReferAppClickListener(this));


            writeToMayaLink.setClickable(true);
            writeToMayaLink.setPaintFlags(writeToMayaLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            writeToMayaLink.setOnClickListener(new WriteToMayaClickListener(this));
        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya FailedWithGuesses logicController : ").append(e.getMessage()).toString());
        }
    }

    /**
     * Builds numbered text from the guesses. Only entries that contain the separator and split
     * into exactly three fields are shown, and the counter advances only for those, so skipped
     * entries leave no gap in the numbering.
     */
    public void showResults() {
        try {
            if(guesses != null && guesses.size() > 0) {
                for (String guess : guesses) {
                    if(guess.length() > 0 && guess.contains(separator)){
                        // String.split drops trailing empty strings, so "Tom~~~Actor~~~" yields
                        // two fields and the length check skips the entry.
                        String[] guessElems = guess.split(separator);
                        if (guessElems.length == 3) {
                            // A name that mentions akinator in either capitalisation is replaced
                            // by the short app name, which also forces the description
                            // substitution below.
                            guessElems[0] = guessElems[0].contains("akinator") || guessElems[0].contains("Akinator") ?
                                    getResources().getString(R.string.app_name_short) : guessElems[0];
                            resultText += guessNumber + ". " + guessElems[0];
                            // The literal text "null" marks an absent description;
                            // "Tom~~~Actor~~~5" as the first shown entry appends "1. Tom, Actor".
                            if(guessElems[1] != null && !guessElems[1].equals("null")){
                                guessElems[1] = guessElems[1].contains("akinator") || guessElems[1].contains("Akinator") ?
                                        getResources().getString(R.string.mayadesc) : guessElems[1];
                                guessElems[1] = guessElems[0].equals(getResources().getString(R.string.app_name_short)) ?
                                        getResources().getString(R.string.mayadesc) : guessElems[1];
                                resultText += ", " + guessElems[1];
                            }
                            else{
                                // Traced: "Akinator~~~null~~~x" becomes "1. " plus the short app
                                // name, then ", " plus the mayadesc string, because the renamed
                                // entry still gets a description.
                                if(guessElems[0].equals(getResources().getString(R.string.app_name_short))){
                                    guessElems[1] = getResources().getString(R.string.mayadesc);
                                    resultText += ", " + guessElems[1];
                                }
                            }
                            guessNumber++;
                            resultText += "\n\n";
                        }
                    }
                }

                // The view is set once, after the loop; if every entry was skipped it shows
                // whatever resultText already held.
                guessesView.setText(resultText);
            }
            else{
                // A null or empty list leaves nothing to show, so the restart screen is opened,
                // without the language or user code extras.
                startActivity(new Intent(this, MayaRestartWithMsg.class));
            }
        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya FailedWithGuesses setResults : ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.init(this);
        setContentView(R.layout.maya_failed_withguesses);
        try {
            playAgainButton = findViewById(R.id.akinator_failed_withguesses_play_again);
            yesButton = findViewById(R.id.akinator_failed_withguesses_yes);
            noButton = findViewById(R.id.akinator_failed_withguesses_no);
            rateUsButton = findViewById(R.id.akinator_failed_withguesses_rate_us);
            referAppButton = findViewById(R.id.akinator_failed_withguesses_refer_app);
            guessesView = findViewById(R.id.akinator_guesses);
            writeToMayaLink = findViewById(R.id.write_to_maya_link_fromguesses);


            // These reads must come before setupListeners, since showResults reads guesses and the
            // restart intent carries userCode and languageCode.
            guesses = getIntent().getStringArrayListExtra(getResources().getString(R.string.guesses_label));
            userCode = getIntent().getStringExtra(getResources().getString(R.string.user_code_gen));
            languageCode = getIntent().getStringExtra(getResources().getString(R.string.lang_extra_name));

            setupListeners();
        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya FailedWithGuesses Main : ").append(e.getMessage()).toString());
        }
    }
}
