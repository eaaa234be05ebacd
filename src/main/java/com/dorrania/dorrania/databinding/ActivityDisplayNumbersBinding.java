/*
 * Wraps the activity_display_numbers layout, a RelativeLayout root holding one ViewPager, in typed
 * fields. inflate always finishes in bind, which finds the pager by ID. bind either returns a
 * binding whose pagerNumbers is non-null or throws a NullPointerException carrying the missing
 * ID's resource name.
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

public final class ActivityDisplayNumbersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerNumbers;

  private ActivityDisplayNumbersBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerNumbers) {
    this.rootView = rootView;
    this.pagerNumbers = pagerNumbers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, and parent only contributes layout params; addView
    // attaches the root afterwards when requested.
    View root = inflater.inflate(R.layout.activity_display_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayNumbersBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pagerNumbers;
      // Searches under rootView for the pager; on null, the break skips the constructor and
      // reaches the error path.
      ViewPager pagerNumbers = ViewBindings.findChildViewById(rootView, id);
      if (pagerNumbers == null) {
        break missingId;
      }

      return new ActivityDisplayNumbersBinding((RelativeLayout) rootView, pagerNumbers);
    }
    // Only the break reaches this line, so id holds R.id.pagerNumbers and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
