/*
 * Wraps the thumbnail layout, whose root is itself the image view. inflate inflates
 * R.layout.include_thumbnail and hands the root to bind. bind casts that root to ImageView and
 * stores it twice, as the root and as the image field.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbezo.app.walkfit.R;

/**
 * The root is an ImageView rather than a ViewGroup, so the binding has no child lookups.
 */
public final class IncludeThumbnailBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView; bind assigns both from one cast.
     */
    @NonNull
    public final ImageView image;

    private IncludeThumbnailBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_thumbnail, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeThumbnailBinding bind(@NonNull View rootView) {
        // Null is rejected with a NullPointerException whose message is "rootView"; a
        // non-ImageView root instead fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as image, so getRoot() and image return the same view.
        ImageView image = (ImageView) rootView;

        return new IncludeThumbnailBinding((ImageView) rootView, image);
    }
}
