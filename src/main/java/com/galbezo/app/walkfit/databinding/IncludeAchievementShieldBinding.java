/*
 * Holds typed references to the background image, check mark and value text of one achievement
 * shield layout. inflate creates the layout and passes its root to bind. bind also works on shield
 * views already inside a larger layout, which is how the card binding wraps each of its shields.
 * bind checks the three children in turn and throws, naming the first id it could not find.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

/**
 * Built only through bind, so every instance has passed all three child lookups.
 */
public final class IncludeAchievementShieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView checkMark;

    @NonNull
    public final TextView value;

    /**
     * Stores the root and the three children exactly as bind found them; nothing is looked up
     * again later.
     */
    private IncludeAchievementShieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull ImageView checkMark, @NonNull TextView value) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.checkMark = checkMark;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAchievementShieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAchievementShieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_achievement_shield, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeAchievementShieldBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the failing lookup, so with backgroundImage present but
        // checkMark absent, the message names checkMark.
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.checkMark;
            ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
            if (checkMark == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Needs the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all three lookups have passed.
            return new IncludeAchievementShieldBinding((ConstraintLayout) rootView, backgroundImage, checkMark,
                    value);
        }
        // Converts the failing id to its resource name, so the exception says which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
