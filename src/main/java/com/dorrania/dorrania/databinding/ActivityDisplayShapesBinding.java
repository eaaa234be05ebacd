/*
 * Gives typed access to the activity_display_shapes layout: its RelativeLayout root and a single
 * ViewPager. The inflate overloads build the view tree and pass it to bind. bind returns a binding
 * only once the pager is found by ID; otherwise it throws with that ID's resource name.
 */
package com.dorrania.dorrania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorrania.dorrania.R;

public final class ActivityDisplayShapesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerShapes;

  private ActivityDisplayShapesBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerShapes) {
    this.rootView = rootView;
    this.pagerShapes = pagerShapes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayShapesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayShapesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and addView
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_display_shapes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayShapesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pagerShapes;
      ViewPager pagerShapes = ViewBindings.findChildViewById(rootView, id);
      if (pagerShapes == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; another root type fails here with
      // ClassCastException.
      return new ActivityDisplayShapesBinding((RelativeLayout) rootView, pagerShapes);
    }
    // id is R.id.pagerShapes at this point, so the exception names the pager that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
