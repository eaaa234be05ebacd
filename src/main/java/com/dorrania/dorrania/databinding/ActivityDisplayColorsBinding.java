/*
 * Exposes the activity_display_colors layout as a RelativeLayout root plus one ViewPager field.
 * inflate creates the view tree and passes it to bind, the only path that calls the private
 * constructor. bind returns a binding only when the pager is found by ID, and otherwise throws
 * with that ID's resource name.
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

public final class ActivityDisplayColorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerColors;

  private ActivityDisplayColorsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerColors) {
    this.rootView = rootView;
    this.pagerColors = pagerColors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayColorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, so no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, the root is added to parent
    // by hand on the next line.
    View root = inflater.inflate(R.layout.activity_display_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayColorsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pagerColors;
      ViewPager pagerColors = ViewBindings.findChildViewById(rootView, id);
      if (pagerColors == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be that type or this
      // throws ClassCastException.
      return new ActivityDisplayColorsBinding((RelativeLayout) rootView, pagerColors);
    }
    // id is still R.id.pagerColors here, so the message names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
