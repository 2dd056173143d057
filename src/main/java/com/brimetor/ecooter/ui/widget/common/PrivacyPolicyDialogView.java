/*
 * Shows a non-cancelable consent dialog whose message makes two phrases clickable and bolds a
 * third, and opens the linked pages in MWebViewActivity. A lazily created shared instance serves
 * callers; showPrivacyDialog builds the dialog from a layout and string resources, the link spans
 * call openWebPage on click, and each button dismisses the dialog before calling its optional
 * listener.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.NetworkUtils;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import app.api.ApiUrl;

public class PrivacyPolicyDialogView {

    public static PrivacyPolicyDialogView instance;

    /**
     * Created on the first call and reused afterwards; the object holds no state of its own.
     */
    public static PrivacyPolicyDialogView getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyDialogView();
        }
        return instance;
    }

    public final void openWebPage(Activity activity, String url, String title) {
        // Without a network, the check-network string id goes to SpeedUnitUtil.showToast and
        // nothing opens. An empty url also opens nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            SpeedUnitUtil.showToast(R.string.txt_please_check_network);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // MWebViewActivity receives the page address and heading as the "url" and "title" extras.
        Intent intent = new Intent(activity, MWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    public void showPrivacyDialog(final Activity activity, View.OnClickListener actionListener, View.OnClickListener cancelActionListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Back presses and outside touches do not close the dialog, so only the two buttons
        // dismiss it.
        builder.setCancelable(false);

        ViewGroup dialogContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.simple_dialog_container, null);
        builder.setView(dialogContainer);

        final TextView dialogMessage = (TextView) dialogContainer.findViewById(R.id.dialog_message);
        final Button actionButton = (Button) dialogContainer.findViewById(R.id.action_button);
        final Button cancelActionButton = (Button) dialogContainer.findViewById(R.id.cancel_action_button);

        // fullTxt must contain each of the three phrases below; indexOf gives -1 for a missing one
        // and setSpan then throws on the negative start. Only the first occurrence of each phrase
        // is marked.
        final String fullTxt = activity.getString(R.string.txt_open_termsconds_info);
        final String userNotesTitle = activity.getString(R.string.txt_user_notes);
        final String privacyTitle = activity.getString(R.string.txt_privacy_policy);
        final String userNotesTxt = activity.getString(R.string.txt_user_notes_url);
        final String privacyPoicyTxt = activity.getString(R.string.txt_privacy_policy_url);
        final String notificationTxt = activity.getString(R.string.txt_open_notification);

        // The empty URL is never opened: onClick is overridden to open the user-notes page through
        // openWebPage, which applies the network and empty-address checks.
        final URLSpan userNotesSpan = new URLSpan("") {
            @Override
            public void onClick(View widget) {

                openWebPage(activity, ApiUrl.getUrl("mobile/user_notes"), userNotesTitle);
            }
        };

        // Same as the user-notes span but opens the privacy policy page with its own heading.
        final URLSpan privacySpanSpan = new URLSpan("") {
            @Override
            public void onClick(View widget) {
                openWebPage(activity, ApiUrl.getUrl("mobile/ecoo_privacy_policy"), privacyTitle);
            }
        };

        int userNotesStartIndex = fullTxt.indexOf(userNotesTxt);
        int privacyStartIndex = fullTxt.indexOf(privacyPoicyTxt);
        int notiStartIndex = fullTxt.indexOf(notificationTxt);

        SpannableString spannableString = new SpannableString(fullTxt);
        spannableString.setSpan(userNotesSpan, userNotesStartIndex, userNotesStartIndex + userNotesTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpanSpan, privacyStartIndex, privacyStartIndex + privacyPoicyTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), notiStartIndex, notiStartIndex + notificationTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogMessage.setText(spannableString);
        dialogMessage.setPadding(20, 15, 20, 10);
        // Without LinkMovementMethod, taps on the text would not reach the spans' onClick.
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());

        final Dialog dialog = builder.create();
        // Replaces the window's default background with an empty drawable, leaving only the
        // inflated container visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs; a null listener only closes the
                // dialog. The listener receives the tapped button.
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onClick(v);
                }
            }
        });

        cancelActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelActionListener != null) {
                    cancelActionListener.onClick(v);
                }
            }
        });
    }

}
