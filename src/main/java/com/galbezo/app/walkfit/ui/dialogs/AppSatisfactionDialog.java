/*
 * Asks the user whether they are satisfied with the app and acts on the answer. A yes or no is
 * saved in the rating preferences first. An indefinite snackbar on the host activity then offers a
 * follow-up: the app's store page for a yes, or FeedbackDialog for a no. The answer is also logged
 * to analytics. The neutral button closes the dialog without storing anything.
 */
package com.galbezo.app.walkfit.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.util.Prefs;

public class AppSatisfactionDialog extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The snackbars attach to the activity's content view, not to this dialog, so they stay on
        // screen after the dialog closes. The root view and fragment manager are captured here
        // because the snackbar actions run later, when this fragment may no longer be attached.
        final View root = getActivity().findViewById(android.R.id.content);
        final FragmentManager fragmentManager = getFragmentManager();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.msg_survey_ask);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.action_survey_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The answer is stored before the snackbar appears, so it is kept even if the user
                // ignores the follow-up.
                Prefs.getInstance(getContext()).rating.setIsSatisfied(Prefs.Rating.YES);
                Snackbar.make(root, R.string.msg_survey_satisfied_ask_rating, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.action_survey_rating, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This action runs after the dialog has gone, so the context comes
                                // from the clicked view rather than from the fragment.
                                Uri uri = Uri.parse("market://details?id=" + view.getContext().getPackageName());
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // The store page opens as its own document in a separate task and
                                // is not kept in the history stack.
                                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                try {
                                    view.getContext().startActivity(myAppLinkToMarket);
                                } catch (ActivityNotFoundException e) {
                                    view.getContext().startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + view.getContext().getPackageName())));
                                }
                            }
                        })
                        .show();
                Analytics.getInstance(getContext()).logSurveyShown(true);
            }
        });
        builder.setNegativeButton(R.string.action_survey_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Prefs.getInstance(getContext()).rating.setIsSatisfied(Prefs.Rating.NO);
                Snackbar.make(root, R.string.msg_survey_unsatisfied_ask_feedback, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.action_survey_feedback, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new FeedbackDialog().show(fragmentManager, null);
                            }
                        })
                        .show();
                Analytics.getInstance(getContext()).logSurveyShown(false);
            }
        });
        builder.setNeutralButton(R.string.action_survey_neutral, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });
        return builder.create();

    }


}
