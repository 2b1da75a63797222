/*
 * Holds typed references to the views of the achievement card layout, so callers can reach its
 * text fields, its shield grid and its ten shield entries without repeated lookups. A caller
 * either calls inflate, which inflates R.layout.include_achievement_card and passes the root to
 * bind, or calls bind directly on a view that is already inflated. bind looks up each required
 * child by id in a fixed order and wraps each shield child in its own
 * IncludeAchievementShieldBinding. It then either builds the binding or throws, naming the first
 * id it could not find. Every field is final, so a binding never changes which views it points to.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

/**
 * Instances come only from bind, because the constructor is private, and each instance points at
 * one inflated card hierarchy for its whole life.
 */
public final class IncludeAchievementCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView completedText;

    @NonNull
    public final TextView nextMilestone;

    /**
     * Binding for the view with id s1. It is created inside bind by
     * IncludeAchievementShieldBinding.bind, so its own three children were already checked when
     * this card binding was built.
     */
    @NonNull
    public final IncludeAchievementShieldBinding s1;

    @NonNull
    public final IncludeAchievementShieldBinding s10;

    @NonNull
    public final IncludeAchievementShieldBinding s2;

    @NonNull
    public final IncludeAchievementShieldBinding s3;

    @NonNull
    public final IncludeAchievementShieldBinding s4;

    @NonNull
    public final IncludeAchievementShieldBinding s5;

    @NonNull
    public final IncludeAchievementShieldBinding s6;

    @NonNull
    public final IncludeAchievementShieldBinding s7;

    @NonNull
    public final IncludeAchievementShieldBinding s8;

    @NonNull
    public final IncludeAchievementShieldBinding s9;

    /**
     * bind only checks that this view exists. Each shield lookup searches the whole card rather
     * than this grid, so bind does not check where the shields sit.
     */
    @NonNull
    public final GridLayout shieldGrid;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView totalText;

    private IncludeAchievementCardBinding(@NonNull LinearLayout rootView, @NonNull TextView completedText,
            @NonNull TextView nextMilestone, @NonNull IncludeAchievementShieldBinding s1,
            @NonNull IncludeAchievementShieldBinding s10, @NonNull IncludeAchievementShieldBinding s2,
            @NonNull IncludeAchievementShieldBinding s3, @NonNull IncludeAchievementShieldBinding s4,
            @NonNull IncludeAchievementShieldBinding s5, @NonNull IncludeAchievementShieldBinding s6,
            @NonNull IncludeAchievementShieldBinding s7, @NonNull IncludeAchievementShieldBinding s8,
            @NonNull IncludeAchievementShieldBinding s9, @NonNull GridLayout shieldGrid,
            @NonNull TextView title, @NonNull TextView totalText) {
        this.rootView = rootView;
        this.completedText = completedText;
        this.nextMilestone = nextMilestone;
        this.s1 = s1;
        this.s10 = s10;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.s5 = s5;
        this.s6 = s6;
        this.s7 = s7;
        this.s8 = s8;
        this.s9 = s9;
        this.shieldGrid = shieldGrid;
        this.title = title;
        this.totalText = totalText;
    }

    /**
     * Returns the same LinearLayout that was passed to bind; this is the view a caller adds to a
     * hierarchy or sets as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and its layout_ attributes get no
     * parent-specific params; the caller must place getRoot() itself.
     */
    @NonNull
    public static IncludeAchievementCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAchievementCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. parent is passed only so the root's layout
        // attributes become params suited to that parent, and the inflater returns the root view
        // rather than the parent.
        View root = inflater.inflate(R.layout.include_achievement_card, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. Attaching here keeps root as the view that is handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id not found under rootView. Throws
     * ClassCastException if rootView is not a LinearLayout, or if a found view is not the declared
     * type.
     */
    @NonNull
    public static IncludeAchievementCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labelled block can report
        // exactly which lookup failed.
        int id;
        // Any failed lookup breaks out of this labelled block and skips the constructor. For
        // example, if completedText is found but next_milestone is not, id still holds
        // R.id.next_milestone when control reaches the resource-name lookup below.
        missingId: {
            id = R.id.completedText;
            TextView completedText = ViewBindings.findChildViewById(rootView, id);
            if (completedText == null) {
                break missingId;
            }

            id = R.id.next_milestone;
            TextView nextMilestone = ViewBindings.findChildViewById(rootView, id);
            if (nextMilestone == null) {
                break missingId;
            }

            // Lookups run in the order s1, s10, then s2 through s9. When several shields are
            // absent, the one reported is the first in this order, so with s10 and s2 both absent,
            // s10 is named.
            id = R.id.s1;
            View s1 = ViewBindings.findChildViewById(rootView, id);
            if (s1 == null) {
                break missingId;
            }
            // The shield is bound at once, so a shield whose own children are incomplete throws
            // from IncludeAchievementShieldBinding.bind. That message names the inner id, and the
            // remaining card ids are not checked.
            IncludeAchievementShieldBinding binding_s1 = IncludeAchievementShieldBinding.bind(s1);

            id = R.id.s10;
            View s10 = ViewBindings.findChildViewById(rootView, id);
            if (s10 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s10 = IncludeAchievementShieldBinding.bind(s10);

            id = R.id.s2;
            View s2 = ViewBindings.findChildViewById(rootView, id);
            if (s2 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s2 = IncludeAchievementShieldBinding.bind(s2);

            id = R.id.s3;
            View s3 = ViewBindings.findChildViewById(rootView, id);
            if (s3 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s3 = IncludeAchievementShieldBinding.bind(s3);

            id = R.id.s4;
            View s4 = ViewBindings.findChildViewById(rootView, id);
            if (s4 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s4 = IncludeAchievementShieldBinding.bind(s4);

            id = R.id.s5;
            View s5 = ViewBindings.findChildViewById(rootView, id);
            if (s5 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s5 = IncludeAchievementShieldBinding.bind(s5);

            id = R.id.s6;
            View s6 = ViewBindings.findChildViewById(rootView, id);
            if (s6 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s6 = IncludeAchievementShieldBinding.bind(s6);

            id = R.id.s7;
            View s7 = ViewBindings.findChildViewById(rootView, id);
            if (s7 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s7 = IncludeAchievementShieldBinding.bind(s7);

            id = R.id.s8;
            View s8 = ViewBindings.findChildViewById(rootView, id);
            if (s8 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s8 = IncludeAchievementShieldBinding.bind(s8);

            id = R.id.s9;
            View s9 = ViewBindings.findChildViewById(rootView, id);
            if (s9 == null) {
                break missingId;
            }
            IncludeAchievementShieldBinding binding_s9 = IncludeAchievementShieldBinding.bind(s9);

            id = R.id.shieldGrid;
            GridLayout shieldGrid = ViewBindings.findChildViewById(rootView, id);
            if (shieldGrid == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the cast still needs the layout root
            // to be a LinearLayout.
            return new IncludeAchievementCardBinding((LinearLayout) rootView, completedText, nextMilestone,
                    binding_s1, binding_s10, binding_s2, binding_s3, binding_s4, binding_s5, binding_s6, binding_s7,
                    binding_s8, binding_s9, shieldGrid, title, totalText);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
