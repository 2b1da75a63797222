/*
 * Holds typed references to the views of the glance layout: four labelled value texts for
 * calories, distance, steps and time, plus four images and four further texts that are found by
 * id. inflate inflates R.layout.include_glance and hands the root to bind, and bind can also run
 * on an existing view. bind looks up all twelve children in a fixed order, stopping at the first
 * absent one, and throws with that id's resource name. If every lookup succeeds, it builds a
 * binding whose final fields keep the found views.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

/**
 * Can be created only through bind, so holding an instance means all twelve child views were found
 * under a LinearLayout root.
 */
public final class IncludeGlanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under id calorie_burn; the Java name differs from the id because underscores become
     * camel case.
     */
    @NonNull
    public final AppCompatTextView calorieBurn;

    @NonNull
    public final AppCompatTextView distanceCovered;

    /**
     * First of four images that bind requires by id; the other three are imageView71, imageView72
     * and imageView73.
     */
    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView71;

    @NonNull
    public final ImageView imageView72;

    @NonNull
    public final ImageView imageView73;

    /**
     * Found under id step_count; other layouts also use this id, and the lookup here only searches
     * below this binding's root.
     */
    @NonNull
    public final AppCompatTextView stepCount;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView13;

    @NonNull
    public final AppCompatTextView textView131;

    @NonNull
    public final AppCompatTextView textView133;

    /**
     * Found under id time and kept as an AppCompatTextView, so a plain TextView at that id would
     * fail the cast in bind.
     */
    @NonNull
    public final AppCompatTextView time;

    /**
     * Private, so the only path to an instance goes through bind's checks.
     */
    private IncludeGlanceBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView calorieBurn, @NonNull AppCompatTextView distanceCovered,
            @NonNull ImageView imageView7, @NonNull ImageView imageView71, @NonNull ImageView imageView72,
            @NonNull ImageView imageView73, @NonNull AppCompatTextView stepCount,
            @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView13,
            @NonNull AppCompatTextView textView131, @NonNull AppCompatTextView textView133,
            @NonNull AppCompatTextView time) {
        this.rootView = rootView;
        this.calorieBurn = calorieBurn;
        this.distanceCovered = distanceCovered;
        this.imageView7 = imageView7;
        this.imageView71 = imageView71;
        this.imageView72 = imageView72;
        this.imageView73 = imageView73;
        this.stepCount = stepCount;
        this.textView1 = textView1;
        this.textView13 = textView13;
        this.textView131 = textView131;
        this.textView133 = textView133;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with a null parent and no attaching; the caller places
     * getRoot() where it is needed.
     */
    @NonNull
    public static IncludeGlanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeGlanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so root is the layout's own root rather than parent,
        // which bind requires.
        View root = inflater.inflate(R.layout.include_glance, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id, or ClassCastException if the root
     * is not a LinearLayout or a child has a different type than declared.
     */
    @NonNull
    public static IncludeGlanceBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Lookups go in the order of the field list; if both distance_covered and time are absent,
        // distance_covered is reported because it is checked first.
        missingId: {
            id = R.id.calorie_burn;
            AppCompatTextView calorieBurn = ViewBindings.findChildViewById(rootView, id);
            if (calorieBurn == null) {
                break missingId;
            }

            id = R.id.distance_covered;
            AppCompatTextView distanceCovered = ViewBindings.findChildViewById(rootView, id);
            if (distanceCovered == null) {
                break missingId;
            }

            // The four image lookups need only a View of type ImageView at each id; no image
            // content is checked.
            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView71;
            ImageView imageView71 = ViewBindings.findChildViewById(rootView, id);
            if (imageView71 == null) {
                break missingId;
            }

            id = R.id.imageView72;
            ImageView imageView72 = ViewBindings.findChildViewById(rootView, id);
            if (imageView72 == null) {
                break missingId;
            }

            id = R.id.imageView73;
            ImageView imageView73 = ViewBindings.findChildViewById(rootView, id);
            if (imageView73 == null) {
                break missingId;
            }

            id = R.id.step_count;
            AppCompatTextView stepCount = ViewBindings.findChildViewById(rootView, id);
            if (stepCount == null) {
                break missingId;
            }

            // The four extra text views are required like the value texts; removing any of them
            // from the layout makes bind throw.
            id = R.id.textView1;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView13;
            AppCompatTextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView131;
            AppCompatTextView textView131 = ViewBindings.findChildViewById(rootView, id);
            if (textView131 == null) {
                break missingId;
            }

            id = R.id.textView133;
            AppCompatTextView textView133 = ViewBindings.findChildViewById(rootView, id);
            if (textView133 == null) {
                break missingId;
            }

            id = R.id.time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Runs only after all twelve lookups pass; the root cast is the last check that can
            // fail.
            return new IncludeGlanceBinding((LinearLayout) rootView, calorieBurn, distanceCovered, imageView7,
                    imageView71, imageView72, imageView73, stepCount, textView1, textView13, textView131, textView133,
                    time);
        }
        // Resource name of the failing id, used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
