/*
 * Builds a notification popup and shows it centered over the anchor. The texts are set as given,
 * but the link becomes clickable and the image is loaded only when those strings are non-empty.
 * The close button dismisses the same PopupWindow the content was placed in.
 */
package game.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvario.akinator.R;

/**
 * A popup over the anchor with a notification's texts, its image and its link.
 */
public class NotificationPopup {

    public void show(Activity activity, View anchor, String mainHead, String subHead, String img,
                     String mainMsg, String link, String tips) {
        View content = activity.getLayoutInflater().inflate(R.layout.notification_popup, null);
        ((TextView) content.findViewById(R.id.notification_head)).setText(mainHead);
        ((TextView) content.findViewById(R.id.notification_subhead)).setText(subHead);
        ((TextView) content.findViewById(R.id.notification_msg)).setText(mainMsg);
        ((TextView) content.findViewById(R.id.notification_tips)).setText(tips);
        ((TextView) content.findViewById(R.id.notification_link)).setText(link);
        // An empty link stays plain text with no click handler. A non-empty one opens through
        // ACTION_VIEW, so any app that handles that URI may answer.
        if (link.length() > 0) {
            content.findViewById(R.id.notification_link).setOnClickListener(
                    view -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        }
        if (img.length() > 0) {
            ((ImageView) content.findViewById(R.id.notification_img)).setImageURI(Uri.parse(img));
        }
        // The last argument makes the window focusable, so it takes input such as Back while
        // shown.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.notification_close).setOnClickListener(view -> popupWindow.dismiss());
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
