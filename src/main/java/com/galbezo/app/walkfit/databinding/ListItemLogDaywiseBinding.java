/*
 * Holds typed references to the views of the day-wise log list item: labels and values for
 * calories, distance, session count, steps and time, plus two inner LinearLayouts. inflate
 * inflates R.layout.list_item_log_daywise and passes the root to bind. bind looks up each child by
 * id in a fixed order and casts the root itself to MaterialCardView for the cardView field. If all
 * checks pass, it builds the binding; otherwise it throws, naming the first id it could not find.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galbezo.app.walkfit.R;

/**
 * Built only through bind; the root is a MaterialCardView that holds every child looked up there.
 */
public final class ListItemLogDaywiseBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView calorieLabel;

    @NonNull
    public final TextView calories;

    /**
     * The same object as the root that getRoot() returns; it is taken from rootView by a cast, not
     * found by id.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView distanceLabel;

    /**
     * Found under id linearLayout3 and required by bind even though it is a container rather than
     * a value view.
     */
    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView sessionCount;

    @NonNull
    public final TextView stepCount;

    @NonNull
    public final TextView time;

    /**
     * Private, so each instance carries views that bind has already checked.
     */
    private ListItemLogDaywiseBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView calorieLabel, @NonNull TextView calories, @NonNull MaterialCardView cardView,
            @NonNull TextView distance, @NonNull TextView distanceLabel, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4, @NonNull TextView sessionCount, @NonNull TextView stepCount,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.calorieLabel = calorieLabel;
        this.calories = calories;
        this.cardView = cardView;
        this.distance = distance;
        this.distanceLabel = distanceLabel;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.sessionCount = sessionCount;
        this.stepCount = stepCount;
        this.time = time;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLogDaywiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLogDaywiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so root is the card itself, as bind expects, and not
        // the parent.
        View root = inflater.inflate(R.layout.list_item_log_daywise, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id not found, or ClassCastException if the root
     * is not a MaterialCardView or a child has another type.
     */
    @NonNull
    public static ListItemLogDaywiseBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the code after the block knows which lookup failed.
        int id;
        // Each failed lookup breaks out and skips the constructor. For example, with calories
        // present and distance absent, the break happens with id equal to R.id.distance, and the
        // message names distance.
        missingId: {
            id = R.id.calorie_label;
            TextView calorieLabel = ViewBindings.findChildViewById(rootView, id);
            if (calorieLabel == null) {
                break missingId;
            }

            id = R.id.calories;
            TextView calories = ViewBindings.findChildViewById(rootView, id);
            if (calories == null) {
                break missingId;
            }

            // The cast runs after the calorie_label and calories lookups. So a root of the wrong
            // type with both of those present throws ClassCastException here, before any further
            // id is checked.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.distance_label;
            TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (distanceLabel == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            // Found under id session_count; like the other value texts, its absence makes bind
            // throw.
            id = R.id.session_count;
            TextView sessionCount = ViewBindings.findChildViewById(rootView, id);
            if (sessionCount == null) {
                break missingId;
            }

            // The step_count id is searched only below this card's root, so the same id in other
            // layouts does not affect this lookup.
            id = R.id.step_count;
            TextView stepCount = ViewBindings.findChildViewById(rootView, id);
            if (stepCount == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Runs only when all nine lookups pass. rootView is cast again for the root field, so
            // the root and cardView end up as the same object.
            return new ListItemLogDaywiseBinding((MaterialCardView) rootView, calorieLabel, calories, cardView,
                    distance, distanceLabel, linearLayout3, linearLayout4, sessionCount, stepCount, time);
        }
        // Converts the last attempted id, which is the missing one, to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
