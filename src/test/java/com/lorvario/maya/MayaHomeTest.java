/*
 * Robolectric tests of the home screen and its listeners. Each test launches MayaHome through
 * setup, then checks views, started intents, broadcasts, toasts, dialogs and popups through
 * shadows. The notification tests supply launch extras, and the share test sends a broadcast and
 * checks the chooser that results.
 */
package com.lorvario.maya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvario.akinator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MayaHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MayaHome launch(Intent intent) {
        return Robolectric.buildActivity(MayaHome.class, intent).setup().get();
    }

    @Test
    public void opensWithThemeDefaultLanguageAndNoBanner() {
        MayaHome home = launch(null);
        assertEquals(R.style.AppTheme2, (int) shadowOf(home).callGetThemeResId());
        Spinner languages = home.findViewById(R.id.mainpage_language_select);
        // The spinner should hold exactly the entries of R.array.languages, with
        // R.string.default_lang selected at start.
        assertEquals(app.getResources().getStringArray(R.array.languages).length, languages.getCount());
        assertEquals(app.getString(R.string.default_lang), languages.getSelectedItem());
        // The banner container should be GONE, as after a failed ad load. The AdView here reports
        // an error to any listener set on each loadAd.
        assertEquals(View.GONE, home.findViewById(R.id.home_top_banner_container).getVisibility());
    }

    @Test
    public void shortcutOnFirstLaunchOnlyAndReferralCodeKept() {
        MayaHome first = launch(null);
        // The first broadcast of the first launch must be the launcher's install-shortcut request,
        // named after the app.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertFalse(first.referralCode.isEmpty());

        // A second launch in the same test adds no broadcast and reads the same referral code, so
        // the shortcut is requested once and the code is stored rather than remade.
        MayaHome second = launch(null);
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertEquals(first.referralCode, second.referralCode);
    }

    @Test
    public void startCarriesChosenLanguageAndReferralCode() {
        MayaHome home = launch(null);
        Spinner languages = home.findViewById(R.id.mainpage_language_select);
        // Calls the spinner's listener directly, as a user pick of position 2 would; this needs at
        // least three languages.
        languages.getOnItemSelectedListener().onItemSelected(languages, null, 2, 2);
        assertEquals(languages.getItemAtPosition(2), home.language);

        // The start button should open MayaRestartWithMsg with the chosen language and the
        // referral code as extras.
        home.startButton.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MayaRestartWithMsg.class.getName(), started.getComponent().getClassName());
        assertEquals(home.language, started.getStringExtra(app.getString(R.string.lang_extra_name)));
        assertEquals(home.referralCode, started.getStringExtra(app.getString(R.string.user_code_gen)));
    }

    @Test
    public void aboutUsShowsDialog() {
        launch(null).aboutUsLink.performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.app_name), dialog.getTitle().toString());
        assertEquals(app.getString(R.string.about_us_text), dialog.getMessage().toString());
    }

    /**
     * Each text extra uses its own key as its value, so every popup text view should show its key.
     * TEXT_IDS lists the matching views in the same order.
     */
    private static final String[] TEXTS = {"mainHeadToNotify", "subHeadToNotify", "mainMsgToNotify", "tipsToNotify"};
    private static final int[] TEXT_IDS = {R.id.notification_head, R.id.notification_subhead, R.id.notification_msg,
            R.id.notification_tips};

    /**
     * The image extra is an android.resource URI to the launcher icon, so setImageURI can find a
     * real drawable.
     */
    private MayaHome notified(String action) {
        Intent intent = new Intent(app, MayaHome.class).putExtra("notAction", action)
                .putExtra("linkToNotify", "https://maya.example/news")
                .putExtra("imgToNotify", "android.resource://com.lorvario.akinator/" + R.mipmap.ic_launcher);
        for (String key : TEXTS) {
            intent.putExtra(key, key);
        }
        return launch(intent);
    }

    @Test
    public void notificationActionFourShowsPopup() {
        MayaHome home = notified("4");
        // Action "4" should show this toast and a popup filled from the extras.
        assertEquals("Dear User, Check this out!!", ShadowToast.getTextOfLatestToast());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        for (int i = 0; i < TEXTS.length; i++) {
            assertEquals(TEXTS[i], ((TextView) content.findViewById(TEXT_IDS[i])).getText().toString());
        }
        assertTrue(((ImageView) content.findViewById(R.id.notification_img)).getDrawable() != null);

        // Clicking the link should start an intent whose data is the link extra, and clicking
        // close should dismiss the popup.
        content.findViewById(R.id.notification_link).performClick();
        assertEquals("https://maya.example/news", shadowOf(home).getNextStartedActivity().getDataString());
        content.findViewById(R.id.notification_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void otherNotificationActionsShowNothing() {
        notified("2");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void shareReceiverLivesWhileResumed() {
        ActivityController<MayaHome> controller = Robolectric.buildActivity(MayaHome.class).setup();
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Play with Maya");
        // Idling the main looper delivers the broadcast; the chooser should wrap the text under
        // EXTRA_INTENT.
        app.sendBroadcast(send);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("Play with Maya", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // After pause, no receiver should match the intent, so registration lasts only while the
        // activity is resumed.
        controller.pause();
        assertFalse(shadowOf(app).hasReceiverForIntent(send));
    }
}
