/*
 * Wraps the horizontal bar layout, which has no child views with ids, so the binding only keeps
 * its root. inflate inflates R.layout.include_horizontal_bar and passes the root to bind, which
 * checks for null and stores it unchanged.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbezo.app.walkfit.R;

/**
 * Holds only the root, so any View type can be bound; no cast is made.
 */
public final class IncludeHorizontalBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludeHorizontalBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeHorizontalBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHorizontalBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_horizontal_bar, parent, false);
        // parent must be non-null here, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHorizontalBarBinding bind(@NonNull View rootView) {
        // Explicit null check, since there is no child lookup that would fail first; the exception
        // message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-null view is accepted, whatever its type or children.
        return new IncludeHorizontalBarBinding(rootView);
    }
}
