/*
 * Shows a dialog with a feedback field and an email field. Pressing send pushes a Feedback record
 * to a fixed Firebase Realtime Database path. The record is written only when the trimmed feedback
 * text is non-empty, while the thank-you snackbar and the analytics event follow every press of
 * send. The fields are captured in onCreateDialog so the button callback can read them.
 */
package com.galbezo.app.walkfit.ui.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.util.Analytics;

import java.util.TimeZone;

public class FeedbackDialog extends DialogFragment {

    private EditText feedbackInput;
    private EditText emailInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent because AlertDialog supplies the container through
        // setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_app_feedback, null);
        feedbackInput = view.findViewById(R.id.feedback);
        emailInput = view.findViewById(R.id.email);

        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setPositiveButton(R.string.action_feedback_send, (dialog, which) -> {
                    UserFeedback.Feedback userFeedback = new UserFeedback.Feedback();
                    // The email is stored as typed after trimming, and is not checked.
                    userFeedback.email = emailInput.getText().toString().trim();
                    userFeedback.feedback = feedbackInput.getText().toString().trim();
                    // Feedback that is empty or whitespace only is not sent. An email alone never
                    // triggers a write.
                    if (!TextUtils.isEmpty(userFeedback.feedback)) {
                        UserFeedback.sendFeedback(userFeedback);
                    }
                    // The snackbar attaches to the host activity's content root, so it is still
                    // visible after the dialog closes.
                    Snackbar.make(getActivity().findViewById(android.R.id.content),R.string.msg_feedback_thanks, Snackbar.LENGTH_LONG).show();
                    Analytics.getInstance(getContext()).logFeedbackSent();
                })
                .setNegativeButton(R.string.action_feedback_negative, (dialog, which) -> {
                })
                .create();
    }

    public static class UserFeedback {

        public static DatabaseReference getFeedbackRef() {
            // Every submission goes under this one fixed node.
            return FirebaseDatabase.getInstance().getReference("feedbacks/hdfr56mksw1");
        }

        public static void sendFeedback(Feedback feedback) {
            // push() creates a child with a new unique key, so submissions never overwrite one
            // another. setValue writes Feedback's public fields asynchronously, and its completion
            // is not observed.
            getFeedbackRef().push().setValue(feedback);
        }

        public static class Feedback {
            public String email;
            public String feedback;
            /**
             * timestamp and timezone are set when the Feedback object is created, which happens
             * when send is pressed.
             */
            public long timestamp = System.currentTimeMillis();
            /**
             * getDisplayName gives the zone's long name in the default locale, such as "Pacific
             * Standard Time", rather than a zone id.
             */
            public String timezone = TimeZone.getDefault().getDisplayName();
        }
    }
}
