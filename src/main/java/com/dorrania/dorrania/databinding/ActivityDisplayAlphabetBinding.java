/*
 * Gives typed access to the views of the activity_display_alphabet layout: a RelativeLayout root
 * and one ViewPager. Both inflate overloads end in bind, which looks the pager up by ID and either
 * builds the binding or throws a NullPointerException naming the missing ID. A returned binding
 * therefore always holds a non-null pager.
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

public final class ActivityDisplayAlphabetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerAlphabet;

  private ActivityDisplayAlphabetBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerAlphabet) {
    this.rootView = rootView;
    this.pagerAlphabet = pagerAlphabet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayAlphabetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater only uses parent for layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_display_alphabet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayAlphabetBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pagerAlphabet;
      ViewPager pagerAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (pagerAlphabet == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityDisplayAlphabetBinding((RelativeLayout) rootView, pagerAlphabet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
