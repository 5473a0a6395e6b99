/*
 * Keeps MayaHome.language in step with the language spinner: each selection stores the chosen
 * item's text.
 */
package game.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lorvario.maya.MayaHome;

public class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MayaHome home;

    public LanguageSelectedListener(MayaHome home) {
        this.home = home;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        home.language = parent.getItemAtPosition(position).toString();
    }

    /**
     * When the selection is cleared, the last chosen language stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
