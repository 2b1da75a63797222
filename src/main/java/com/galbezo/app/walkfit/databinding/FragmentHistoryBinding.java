/*
 * Binds fragment_history's CoordinatorLayout root, floating action button, RecyclerView and
 * empty-state TextView. bind resolves fab, log_list and msg_no_data in that order under the root
 * and throws naming the first one absent; otherwise the constructor fixes all four references for
 * the binding's lifetime.
 */
package com.galbezo.app.walkfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galbezo.app.walkfit.R;

/**
 * Views of fragment_history: the record list, its empty-state message and the add button.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Only the RecyclerView itself; this class sets neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView msgNoData;

  private FragmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView logList,
      @NonNull TextView msgNoData) {
    this.rootView = rootView;
    this.fab = fab;
    this.logList = logList;
    this.msgNoData = msgNoData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it size the root, while the false flag keeps the inflater from
    // returning the parent in its place.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the failing lookup; for example, it holds R.id.log_list when the list
    // is absent but fab was found.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.log_list;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.msg_no_data;
      TextView msgNoData = ViewBindings.findChildViewById(rootView, id);
      if (msgNoData == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the layout root to be a CoordinatorLayout.
      return new FragmentHistoryBinding((CoordinatorLayout) rootView, fab, logList, msgNoData);
    }
    // The message carries the resource name rather than the raw int, so a log shows which layout
    // id went missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
