package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbezo.app.walkfit.R;

/**
 * Binds the form that activity_add_record includes under the id form. AddRecordActivity reaches
 * the form fields with findViewById, so only the root is held here and bind does no lookups.
 */
public final class ContentAddRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentAddRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddRecordBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentAddRecordBinding((LinearLayout) rootView);
  }
}
