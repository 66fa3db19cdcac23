/*
 * Binds the "about" section layout, whose root is a LinearLayout and whose one required child is
 * the get_more_info TextView. Because there is only one child, bind checks it directly without a
 * labeled block and throws a NullPointerException naming the ID if it is absent.
 */
package com.taltelin.mobile.optup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.optup.R;

public final class LayoutAboutOptupSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getMoreInfo;

  private LayoutAboutOptupSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getMoreInfo) {
    this.rootView = rootView;
    this.getMoreInfo = getMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutOptupSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutOptupSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_about_optup_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutOptupSectionBinding bind(@NonNull View rootView) {
    int id = R.id.get_more_info;
    TextView getMoreInfo = rootView.findViewById(id);
    if (getMoreInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a LinearLayout root; any other root type throws ClassCastException.
    return new LayoutAboutOptupSectionBinding((LinearLayout) rootView, getMoreInfo);
  }
}
