/*
 * Runs the launch screen. It applies the theme, starts the ad network, records the first launch
 * and adds a launcher shortcut on it, loads the referral code, wires the language picker, start
 * button and about link, and shows a banner ad. When the launching intent carries any extras, a
 * runnable is posted to the root layout, and showNotification turns such extras into a popup. A
 * share receiver is registered on each resume and unregistered on each pause, and the banner is
 * destroyed with the activity. Sub-steps sit in their own try blocks so that one failure does not
 * stop the rest.
 */
package com.lorvario.maya;

import android.support.v7.app.AppCompatActivity;
import support.analytics.AnalyticsHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import game.core.text.util.StringUtils;
import game.common.ui.AboutUsClickListener;
import game.common.ui.ErrorReporter;
import game.common.ui.HomeBannerAdListener;
import game.common.ui.HomeNotificationRunnable;
import game.common.ui.LanguageSelectedListener;
import game.common.ui.NotificationPopup;
import game.common.ui.ShareReceiver;
import game.common.ui.StartClickListener;

import com.lorvario.akinator.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Iterator;

public class MayaHome extends AppCompatActivity {

    public Button startButton = null;
    public TextView aboutUsLink = null;
    public String language = "english";
    public String referralCode = "";
    public BroadcastReceiver shareReceiver = null;
    /**
     * Set once in onCreate and read there to decide whether to add the shortcut.
     */
    public boolean firstRun = false;

    /* Facebook Audience Network */
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        AnalyticsHelper.init(this);
        setContentView(R.layout.maya_home);

        /* initiate facebook audience network */
        try {
            // A failure here is only printed, and the banner code below still runs.
            AudienceNetworkAds.initialize(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {

            // getPreferences gives storage private to this activity, so the flag is tracked for
            // this screen rather than app-wide.
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            boolean firstRunVal = prefs.getBoolean("RanBefore", false);
            if (!firstRunVal) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("RanBefore", true);
                // commit writes synchronously, so the flag is stored before the shortcut request
                // goes out.
                editor.commit();
            }
            // firstRun is true only on the very first launch.
            firstRun = !firstRunVal;

            if(firstRun){
                createShortcut();
            }

            try {
                // A failure here is reported but leaves referralCode empty and lets the screen
                // keep loading.
                referralCode = ReferralHandler.getReferralCode(this);
            }catch (Exception e){
                e.printStackTrace();
                ErrorReporter.reportError(this, "Error in initializing Ref Operations from Home Screen: "+e.toString());
            }

            startButton = findViewById(R.id.mainpage_start);

            aboutUsLink = findViewById(R.id.about_us_link);

            // Must run after startButton and aboutUsLink are looked up, because it also attaches
            // their listeners.
            setupLanguageSpinner();

            /* Load Audience Network Banner Ad */
            try{
                // The banner is added to its container before its listener is set and the load
                // starts; if construction fails, bannerAd stays null.
                bannerAd = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

                LinearLayout adContainer = findViewById(R.id.home_top_banner_container);
                adContainer.addView(bannerAd);
                bannerAd.setAdListener(new HomeBannerAdListener(this));

                // load banner ad
                bannerAd.loadAd();
            }
            catch(Exception e){
                e.printStackTrace();
            }

            try {
                // Any extras at all trigger the post; View.post queues the runnable on the UI
                // thread, so it runs after onCreate returns.
                if (getIntent().getExtras() != null) {
                    View view = findViewById(R.id.akinator_home_layout);
                    view.post(new HomeNotificationRunnable(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.reportError(this, "Error in handling Notification : "+e.toString());
            }

        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya Home Main : ").append(e.getMessage()).toString());
        }
    }

    /**
     * Copies the recognised keys from the intent's extras into local strings, leaving empty
     * strings for absent ones. The popup is shown only when notAction is "4"; any other value,
     * including the default "0", does nothing.
     */
    public void showNotification(Intent intent){
        try {
            Bundle extras = intent.getExtras();
            String action = "0";
            String mainHeadToNotify="", subHeadToNotify="", imgToNotify="", mainMsgToNotify="", linkToNotify="", tipsToNotify="";
            if(extras != null){

                Iterator<String> iterator = extras.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each value is read back through getStringExtra, so a key that holds a
                    // non-string value yields null.
                    if (key.equals("notAction")) {
                        action = intent.getStringExtra(key);
                    }
                    else if (key.equals("mainHeadToNotify")) {
                        mainHeadToNotify = intent.getStringExtra(key);
                    }
                    else if (key.equals("subHeadToNotify")) {
                        subHeadToNotify = intent.getStringExtra(key);
                    }
                    else if (key.equals("imgToNotify")) {
                        imgToNotify = intent.getStringExtra(key);
                    }
                    else if (key.equals("mainMsgToNotify")) {
                        mainMsgToNotify = intent.getStringExtra(key);
                    }
                    else if (key.equals("linkToNotify")) {
                        linkToNotify = intent.getStringExtra(key);
                    }
                    else if(key.equals("tipsToNotify")) {
                        tipsToNotify = intent.getStringExtra(key);
                    }
                }

                // If action came back null, this call throws and the catch below reports it.
                if(action.equals("4")) {
                    ErrorReporter.showMessage(this, "Dear User, Check this out!!");
                    View view = findViewById(R.id.notification_genmsg_wrapper);
                    NotificationPopup popup = new NotificationPopup();
                    popup.show(this, view, mainHeadToNotify, subHeadToNotify, imgToNotify, mainMsgToNotify, linkToNotify, tipsToNotify);
                }

            }
        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Error in Notification NewStyle Popup from Maya Home : ").append(e.toString()).toString());
        }
    }

    /**
     * Broadcasts the launcher action that asks the home screen to add an icon opening this
     * activity with ACTION_MAIN, using the app name and launcher icon.
     */
    public final void createShortcut(){
        Intent shortcutIntent = new Intent(getApplicationContext(),
                MayaHome.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getResources().getText(R.string.app_name).toString());
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                        getApplicationContext(),
                        R.mipmap.ic_launcher));

        addIntent
                .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
        getApplicationContext().sendBroadcast(addIntent);
    }

    public void setupLanguageSpinner(){
        try {
            Spinner langSelect = findViewById(R.id.mainpage_language_select);
            ArrayAdapter myAdap = (ArrayAdapter) langSelect.getAdapter();
            // Selects the entry whose text equals the default_lang resource; if the spinner's
            // adapter is not an ArrayAdapter, the cast throws and the catch below reports it.
            int spinnerPos = myAdap.getPosition(getResources().getString(R.string.default_lang));
            langSelect.setSelection(spinnerPos);
            langSelect.setOnItemSelectedListener(new LanguageSelectedListener(this));
            startButton.setOnClickListener(new StartClickListener(this));
            // about us clickable
            aboutUsLink.setClickable(true);
            aboutUsLink.setPaintFlags(aboutUsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            aboutUsLink.setOnClickListener(new AboutUsClickListener(this));
        } catch (Exception e) {
            ErrorReporter.reportError(this, StringUtils.messageBuilder(e, "Exception in Maya Home logicController : ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            // bannerAd is null when AdView construction failed or never ran, hence the check
            // before destroying it.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which runs before every onPause, so the
        // receiver removed here is the one registered at the latest resume.
        unregisterReceiver(shareReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // A new receiver replaces the field on each resume, so only the instance registered here
        // is later unregistered.
        shareReceiver = new ShareReceiver(this);
        registerReceiver(shareReceiver, filter);

    }
}
