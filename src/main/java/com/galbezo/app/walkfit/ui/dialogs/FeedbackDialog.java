/*
 * Collects free-text feedback and writes it to Firebase Realtime Database. On send, the trimmed
 * text is wrapped in a Feedback record stamped with the current time and time zone. The record is
 * stored under a new child of a fixed feedbacks path, and the user gets a thank-you snackbar.
 */
package com.galbezo.app.walkfit.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_app_feedback, null);
        feedbackInput = dialogView.findViewById(R.id.feedback);
        return new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setPositiveButton(R.string.action_feedback_send, (di, i) -> {
                    UserFeedback.Feedback feedback = new UserFeedback.Feedback();
                    feedback.feedback = feedbackInput.getText().toString().trim();
                    // Blank or whitespace-only input is not sent, but the thank-you snackbar and
                    // the analytics event below still happen.
                    if (!TextUtils.isEmpty(feedback.feedback)) {
                        UserFeedback.sendFeedback(feedback);
                    }
                    Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.msg_feedback_thanks, Snackbar.LENGTH_LONG).show();
                    Analytics.getInstance(getContext()).logFeedbackSent();
                })
                .setNegativeButton(R.string.action_feedback_negative, (di, i) -> {

                })
                .create();
    }

    public static class UserFeedback {

        /**
         * Firebase writes the public fields; it needs the no-argument constructor to read a record
         * back.
         */
        public static class Feedback {
            public String feedback;
            public long timestamp = System.currentTimeMillis();
            public String timezone = TimeZone.getDefault().getDisplayName();

            public Feedback() {
            }
        }

        public static DatabaseReference getFeedbackRef() {
            return FirebaseDatabase.getInstance().getReference("feedbacks/" + "hdfr56mksw1");
        }

        public static void sendFeedback(Feedback feedback) {
            // push adds a child with a unique, time-ordered key, so each send is a new record and
            // none overwrites another.
            DatabaseReference ref = getFeedbackRef().push();
            ref.setValue(feedback);
        }

    }

}
