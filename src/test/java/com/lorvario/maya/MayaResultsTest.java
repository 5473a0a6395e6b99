/*
 * Robolectric tests of the results, restart and error screens. guesses builds
 * MayaFailedWithGuesses with a guess list, user code CODE42 and language hindi. click and
 * assertPlaysAgain press a view and return the intent the screen started.
 */
package com.lorvario.maya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lorvario.akinator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MayaResultsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MayaFailedWithGuesses guesses(String... guesses) {
        Intent intent = new Intent(app, MayaFailedWithGuesses.class)
                .putStringArrayListExtra(app.getString(R.string.guesses_label), new ArrayList<>(Arrays.asList(guesses)))
                .putExtra(app.getString(R.string.user_code_gen), "CODE42")
                .putExtra(app.getString(R.string.lang_extra_name), "hindi");
        return Robolectric.buildActivity(MayaFailedWithGuesses.class, intent).setup().get();
    }

    /** Clicks the view and returns what the screen started. */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity hands back the oldest started intent not yet read, or null if the
        // click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent assertPlaysAgain(Activity screen, int button, Class<?> next) {
        Intent started = click(screen, button);
        assertEquals(next.getName(), started.getComponent().getClassName());
        // isFinishing proves the listener also called finish.
        assertTrue(screen.isFinishing());
        return started;
    }

    @Test
    public void listsGuessesByShowResultsRules() {
        // Expected reading of this input: "Bad~~~entry", "Name~~~Desc~~~" and "plain" are left
        // out, and the other five are listed as "n. name, description" with blank lines between.
        // The name of the fifth entry, in either case as in the last entry, gives the short app
        // name plus mayadesc. A "null" description is dropped, and a description containing that
        // word becomes mayadesc.
        MayaFailedWithGuesses screen = guesses("Tom~~~Actor~~~1", "Bad~~~entry", "Name~~~Desc~~~", "plain",
                "Akinator~~~Genie~~~2", "Ann~~~null~~~3", "Bob~~~an akinator fan~~~4", "akinator~~~null~~~5");
        String desc = app.getString(R.string.mayadesc), maya = app.getString(R.string.app_name_short) + ", " + desc;
        assertEquals("1. Tom, Actor\n\n2. " + maya + "\n\n3. Ann\n\n4. Bob, " + desc + "\n\n5. " + maya + "\n\n",
                screen.guessesView.getText().toString());
    }

    @Test
    public void noGuessesGoesToRestart() {
        // With no extras at all, the screen should go straight to MayaRestartWithMsg.
        MayaFailedWithGuesses screen = Robolectric.buildActivity(MayaFailedWithGuesses.class).setup().get();
        assertEquals(MayaRestartWithMsg.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playAgainYesAndNoRestartWithLanguageAndCode() {
        int[] buttons = {R.id.akinator_failed_withguesses_play_again, R.id.akinator_failed_withguesses_yes,
                R.id.akinator_failed_withguesses_no};
        // Plain play-again should carry no message, as GuessesPlayAgainClickListener adds none for
        // id 0; yes and no carry their own strings.
        String[] messages = {null, app.getString(R.string.guessed_yes_msg), app.getString(R.string.guessed_no_msg)};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh screen is built per button, since each click finishes the screen it came
            // from.
            Intent restart = assertPlaysAgain(guesses("Tom~~~Actor~~~1"), buttons[i], MayaRestartWithMsg.class);
            assertEquals("hindi", restart.getStringExtra(app.getString(R.string.lang_extra_name)));
            assertEquals("CODE42", restart.getStringExtra(app.getString(R.string.user_code_gen)));
            assertEquals(messages[i], restart.getStringExtra(app.getString(R.string.msg_extra_name)));
        }
    }

    @Test
    public void rateUsOpensStorePage() {
        Intent store = click(guesses("Tom~~~Actor~~~1"), R.id.akinator_failed_withguesses_rate_us);
        // The store link is built from the package name.
        assertEquals("market://details?id=com.lorvario.akinator", store.getDataString());
    }

    @Test
    public void referAppSharesStoreLinkAndUserCode() {
        Intent chooser = click(guesses("Tom~~~Actor~~~1"), R.id.akinator_failed_withguesses_refer_app);
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The chooser's inner intent should hold the store path and CODE42, the user code passed
        // in.
        assertTrue(text, text.contains("details?id=com.lorvario.akinator") && text.contains("CODE42"));
    }

    @Test
    public void writeToMayaOpensMail() {
        MayaFailedWithGuesses screen = guesses("Tom~~~Actor~~~1");
        Intent mail = click(screen, R.id.write_to_maya_link_fromguesses);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.maya_email), mail.getDataString());
        // The mail body should start with the screen's greeting.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.greeting));
    }

    @Test
    public void restartShowsMessageOrDefaultAndPlaysAgain() {
        // With a msg extra the restart screen shows that text; without one it shows
        // R.string.default_restart_msg.
        Intent withMsg = new Intent(app, MayaRestartWithMsg.class).putExtra(app.getString(R.string.msg_extra_name), "Well played");
        MayaRestartWithMsg screen = Robolectric.buildActivity(MayaRestartWithMsg.class, withMsg).setup().get();
        assertEquals("Well played", ((TextView) screen.findViewById(R.id.restart_msg)).getText().toString());

        screen = Robolectric.buildActivity(MayaRestartWithMsg.class).setup().get();
        assertEquals(app.getString(R.string.default_restart_msg), ((TextView) screen.findViewById(R.id.restart_msg)).getText().toString());
        assertPlaysAgain(screen, R.id.restart_play_again, MayaHome.class);
    }

    @Test
    public void errorScreenPlaysAgain() {
        // MayaError's play-again button should likewise open MayaHome and finish the screen.
        assertPlaysAgain(Robolectric.buildActivity(MayaError.class).setup().get(), R.id.akinator_error_play_again, MayaHome.class);
    }

    @Test
    public void setupErrorIsLoggedWithPrefixAndExceptionClass() {
        MayaError screen = Robolectric.buildActivity(MayaError.class).setup().get();
        // With the button nulled, setPlayAgainListener fails. The newest log line should begin
        // with the error prefix and java.lang.NullPointerException, in the order
        // StringUtils.messageBuilder writes them.
        screen.playAgainButton = null;
        screen.setPlayAgainListener();
        String logged = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
        assertTrue(logged, logged.startsWith("Exception in Maya Error logicController : java.lang.NullPointerException"));
    }
}
