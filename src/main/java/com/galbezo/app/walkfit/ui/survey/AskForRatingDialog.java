/*
 * Shows a short, cancelable prompt with fixed English text that asks the user to rate the app.
 * RATE IT hands the context to App.goForRating, which does the actual work. LATER and cancelling
 * both just close the dialog, and nothing is recorded either way.
 */
package com.galbezo.app.walkfit.ui.survey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galbezo.app.walkfit.util.App;

public class AskForRatingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("WalkFit Rating");
        builder.setMessage("Love walking with WalkFit? Leave a rating.");
        builder.setCancelable(true);
        builder.setPositiveButton("RATE IT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getContext() is read at click time, while the dialog is still attached.
                App.goForRating(getContext());
            }
        });
        builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }
}
