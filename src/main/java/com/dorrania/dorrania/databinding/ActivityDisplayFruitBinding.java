/*
 * Maps the activity_display_fruit layout onto typed fields: the RelativeLayout root and its
 * ViewPager. Both inflate overloads produce the root view and hand it to bind. bind looks the
 * pager up by ID, and a missing pager ends in a NullPointerException rather than a binding with a
 * null field.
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

public final class ActivityDisplayFruitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerFruit;

  private ActivityDisplayFruitBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerFruit) {
    this.rootView = rootView;
    this.pagerFruit = pagerFruit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayFruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayFruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; parent only shapes layout params here, and the explicit
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_display_fruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayFruitBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pagerFruit;
      // A null result means the tree under rootView has no view with this ID, and control jumps
      // past the return to the throw.
      ViewPager pagerFruit = ViewBindings.findChildViewById(rootView, id);
      if (pagerFruit == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root element throws ClassCastException
      // here.
      return new ActivityDisplayFruitBinding((RelativeLayout) rootView, pagerFruit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
