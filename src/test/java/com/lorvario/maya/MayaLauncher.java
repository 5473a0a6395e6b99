/*
 * Starts the package's launcher activity the way a launcher would, then prints the home screen as
 * text. Each language is printed with (*) marking the selected one, then the start button in
 * brackets and the about-us link text. It asserts nothing, so it passes whenever the launch and
 * lookups succeed.
 */
package com.lorvario.maya;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvario.akinator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches MayaHome under Robolectric as a launcher would, then prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MayaLauncher {

    @Test
    public void launch() throws Exception {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvario.akinator");
        // The launcher activity is loaded by class name; asSubclass throws ClassCastException
        // unless it is MayaHome or a subclass of it.
        MayaHome home = (MayaHome) Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(MayaHome.class), main).setup().get();
        Spinner languages = home.findViewById(R.id.mainpage_language_select);
        for (int i = 0; i < languages.getCount(); i++) {
            System.out.println((i == languages.getSelectedItemPosition() ? "(*) " : "( ) ") + languages.getItemAtPosition(i));
        }
        System.out.println("[" + home.startButton.getText() + "]");
        System.out.println(((TextView) home.findViewById(R.id.about_us_link)).getText());
    }
}
