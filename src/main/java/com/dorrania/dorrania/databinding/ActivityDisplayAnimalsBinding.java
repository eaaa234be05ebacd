/*
 * Binds the activity_display_animals layout, a RelativeLayout root with a single ViewPager, to
 * typed fields. Each inflate overload routes through bind, which resolves the pager by its ID and
 * stops with the resource name when it is absent. As a result, getRoot and pagerAnimals are usable
 * as soon as a binding exists.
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

public final class ActivityDisplayAnimalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerAnimals;

  private ActivityDisplayAnimalsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerAnimals) {
    this.rootView = rootView;
    this.pagerAnimals = pagerAnimals;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayAnimalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayAnimalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params, and addView
    // attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.activity_display_animals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayAnimalsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pagerAnimals;
      // findChildViewById searches the views under rootView; a null result sends control to the
      // throw after the block.
      ViewPager pagerAnimals = ViewBindings.findChildViewById(rootView, id);
      if (pagerAnimals == null) {
        break missingId;
      }

      return new ActivityDisplayAnimalsBinding((RelativeLayout) rootView, pagerAnimals);
    }
    // Only reached by the break, with id still holding R.id.pagerAnimals, whose resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
