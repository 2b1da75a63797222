/*
 * Binds activity_add_record: a ConstraintLayout root holding an extended floating action button
 * and an included form, whose own views are bound by ContentAddRecordBinding. bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galbezo.app.walkfit.R;

public final class ActivityAddRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExtendedFloatingActionButton fab;

  /**
   * Nested binding for the included form, so the form's views are reached through this object
   * rather than as direct fields.
   */
  public final ContentAddRecordBinding form;

  private ActivityAddRecordBinding(ConstraintLayout rootView,
      ExtendedFloatingActionButton fab, ContentAddRecordBinding form) {
    this.rootView = rootView;
    this.fab = fab;
    this.form = form;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddRecordBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    int missingId;

    missingId: {
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        missingId = id;
        break missingId;
      }
      // The nested bind runs only after the form view is found. Any failure inside it comes from
      // ContentAddRecordBinding.bind rather than from this method's missing-id path.
      ContentAddRecordBinding binding_form = ContentAddRecordBinding.bind(form);

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddRecordBinding((ConstraintLayout) rootView, fab, binding_form);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
