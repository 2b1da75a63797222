/*
 * Asks whether the user is happy with the app, stores the answer in Prefs and logs it through
 * Analytics. Each answer then shows an indefinite Snackbar on the activity's content view. A yes
 * offers to open the app's store listing, and a no offers a FeedbackDialog. The neutral button
 * closes the dialog without storing or logging anything.
 */
package com.galbezo.app.walkfit.ui.survey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.ui.settings.FeedbackDialog;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.Prefs;

public class AppSatisfactionDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The root view and the fragment manager are captured here, while the fragment is
        // attached, because the Snackbar and its action run after this dialog has closed.
        final View root = getActivity().findViewById(android.R.id.content);
        final FragmentManager fragmentManager = getFragmentManager();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.msg_survey_ask);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.action_survey_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Prefs.getInstance(getContext()).rating.setIsSatisfied(Prefs.Rating.YES);
                Snackbar.make(root, R.string.msg_survey_satisfied_ask_rating, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.action_survey_rating, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The market scheme opens the store app. If no activity handles
                                // it, the catch falls back to the web listing for the same package
                                // name, and that second start is not caught.
                                Uri uri = Uri.parse("market://details?id=" + view.getContext().getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    view.getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                                    view.getContext().getPackageName())));
                                }
                            }
                        }).show();
                // true marks the satisfied path, and the negative button logs false.
                Analytics.getInstance(getContext()).logSurveyShown(true);
            }
        });
        builder.setNegativeButton(R.string.action_survey_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Prefs.getInstance(getContext()).rating.setIsSatisfied(Prefs.Rating.NO);
                Snackbar.make(root, R.string.msg_survey_unsatisfied_ask_feedback, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.action_survey_feedback, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the fragment manager captured at creation, because this
                                // dialog is gone by the time the action is tapped.
                                new FeedbackDialog().show(fragmentManager, null);
                            }
                        }).show();
                Analytics.getInstance(getContext()).logSurveyShown(false);
            }
        });
        // Neutral only closes the dialog, so this choice leaves no trace in Prefs or Analytics.
        builder.setNeutralButton(R.string.action_survey_neutral, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // nothing
            }
        });
        return builder.create();
    }

}
