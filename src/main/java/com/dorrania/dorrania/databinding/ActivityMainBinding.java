/*
 * Holds typed references to the ten views of the activity_main layout under its RelativeLayout
 * root: two TextViews, one ImageView and seven ImageButtons. inflate produces the root and hands
 * it to bind, which looks each view up by ID in a fixed order. The binding is built only if all
 * ten are found. The shared id variable tracks the current lookup, so the first missing view
 * decides the error message and any later lookups are skipped.
 */
package com.dorrania.dorrania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrania.dorrania.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set only through the private constructor, which bind calls
   * after all lookups succeed, so none is null in a returned binding.
   */
  @NonNull
  public final TextView apinPunjabi;

  @NonNull
  public final ImageView backgroundImageMain;

  @NonNull
  public final ImageButton imgbtnAlphabet;

  @NonNull
  public final ImageButton imgbtnAnimals;

  @NonNull
  public final ImageButton imgbtnColors;

  @NonNull
  public final ImageButton imgbtnFruit;

  @NonNull
  public final ImageButton imgbtnInfo;

  @NonNull
  public final ImageButton imgbtnNumbers;

  @NonNull
  public final ImageButton imgbtnShapes;

  @NonNull
  public final TextView letsLearnTopRight;

  /**
   * Takes the views in the same order bind finds them; the constructor does no checks of its own.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView apinPunjabi,
      @NonNull ImageView backgroundImageMain, @NonNull ImageButton imgbtnAlphabet,
      @NonNull ImageButton imgbtnAnimals, @NonNull ImageButton imgbtnColors,
      @NonNull ImageButton imgbtnFruit, @NonNull ImageButton imgbtnInfo,
      @NonNull ImageButton imgbtnNumbers, @NonNull ImageButton imgbtnShapes,
      @NonNull TextView letsLearnTopRight) {
    this.rootView = rootView;
    this.apinPunjabi = apinPunjabi;
    this.backgroundImageMain = backgroundImageMain;
    this.imgbtnAlphabet = imgbtnAlphabet;
    this.imgbtnAnimals = imgbtnAnimals;
    this.imgbtnColors = imgbtnColors;
    this.imgbtnFruit = imgbtnFruit;
    this.imgbtnInfo = imgbtnInfo;
    this.imgbtnNumbers = imgbtnNumbers;
    this.imgbtnShapes = imgbtnShapes;
    this.letsLearnTopRight = letsLearnTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout params, and
    // addView attaches afterwards if asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the ID in id before the lookup and breaks out on null. For example, if
    // imgbtnInfo is absent, the first six views are found and id is left as R.id.imgbtnInfo. The
    // message then names that ID, and imgbtnNumbers, imgbtnShapes and letsLearnTopRight are never
    // looked up.
    missingId: {
      id = R.id.apinPunjabi;
      TextView apinPunjabi = ViewBindings.findChildViewById(rootView, id);
      if (apinPunjabi == null) {
        break missingId;
      }

      id = R.id.backgroundImageMain;
      ImageView backgroundImageMain = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageMain == null) {
        break missingId;
      }

      id = R.id.imgbtnAlphabet;
      ImageButton imgbtnAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnAlphabet == null) {
        break missingId;
      }

      id = R.id.imgbtnAnimals;
      ImageButton imgbtnAnimals = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnAnimals == null) {
        break missingId;
      }

      id = R.id.imgbtnColors;
      ImageButton imgbtnColors = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnColors == null) {
        break missingId;
      }

      id = R.id.imgbtnFruit;
      ImageButton imgbtnFruit = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnFruit == null) {
        break missingId;
      }

      id = R.id.imgbtnInfo;
      ImageButton imgbtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnInfo == null) {
        break missingId;
      }

      id = R.id.imgbtnNumbers;
      ImageButton imgbtnNumbers = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnNumbers == null) {
        break missingId;
      }

      id = R.id.imgbtnShapes;
      ImageButton imgbtnShapes = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnShapes == null) {
        break missingId;
      }

      id = R.id.letsLearnTopRight;
      TextView letsLearnTopRight = ViewBindings.findChildViewById(rootView, id);
      if (letsLearnTopRight == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMainBinding((RelativeLayout) rootView, apinPunjabi, backgroundImageMain,
          imgbtnAlphabet, imgbtnAnimals, imgbtnColors, imgbtnFruit, imgbtnInfo, imgbtnNumbers,
          imgbtnShapes, letsLearnTopRight);
    }
    // getResourceName turns the stored ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
