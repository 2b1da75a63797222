/*
 * Wraps the FAQ answer list item, whose layout root is a single TextView. inflate inflates
 * R.layout.list_item_faq_answer and passes the root to bind. bind casts the root to TextView and
 * stores it both as the root and as textView, so either reference reaches the same view.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbezo.app.walkfit.R;

/**
 * No child ids are looked up, because the item is one TextView.
 */
public final class ListItemFaqAnswerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView; setting text here changes the root view.
     */
    @NonNull
    public final TextView textView;

    private ListItemFaqAnswerBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_faq_answer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with message "rootView" on null, and ClassCastException if the
     * root is not a TextView.
     */
    @NonNull
    public static ListItemFaqAnswerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // One cast serves both fields; the second cast in the constructor call repeats the same
        // check on the same object.
        TextView textView = (TextView) rootView;

        return new ListItemFaqAnswerBinding((TextView) rootView, textView);
    }
}
