/*
 * Runnable that, when run, makes MayaHome show the notification carried by its current launch
 * intent.
 */
package game.common.ui;

import com.lorvario.maya.MayaHome;

public class HomeNotificationRunnable implements Runnable {
    private final MayaHome home;

    public HomeNotificationRunnable(MayaHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.showNotification(home.getIntent());
    }
}
