/*
 * Binds the activity_about layout to typed fields. inflate builds the view tree, bind looks up
 * each required child by id, and the private constructor stores the results, so a caller only ever
 * receives a fully populated instance. The root must be a ConstraintLayout and all thirteen child
 * views must be present, or bind throws.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbezo.app.walkfit.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once constructed, because bind reaches the constructor
   * only after every lookup has succeeded.
   */
  public final TextView appName;

  public final TextView description;

  public final ImageView logo;

  public final TextView textView;

  public final TextView textView10;

  public final TextView textView2;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView version;

  private ActivityAboutBinding(ConstraintLayout rootView, TextView appName,
      TextView description, ImageView logo, TextView textView,
      TextView textView10, TextView textView2, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView version) {
    this.rootView = rootView;
    this.appName = appName;
    this.description = description;
    this.logo = logo;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.version = version;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from it, and attaching is then done separately with addView. parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found. For example, if app_name
   * and description resolve but logo does not, missingId becomes R.id.logo, the return is skipped,
   * later ids are never checked, and the exception names logo.
   */
  public static ActivityAboutBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    int missingId;

    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        missingId = id;
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        missingId = id;
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, appName, description, logo,
          textView, textView10, textView2, textView4, textView5, textView6, textView7, textView8,
          textView9, version);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which view is missing.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
