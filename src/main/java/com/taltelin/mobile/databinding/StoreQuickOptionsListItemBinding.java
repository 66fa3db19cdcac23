/*
 * Binds a single quick-option list row, a LinearLayout root with an icon button and a name label.
 * inflate creates the row view, and bind checks that both children exist before wrapping them. A
 * missing child fails with a NullPointerException that names its ID.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class StoreQuickOptionsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton quickOptionIcon;

  @NonNull
  public final TextView quickOptionName;

  private StoreQuickOptionsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton quickOptionIcon, @NonNull TextView quickOptionName) {
    this.rootView = rootView;
    this.quickOptionIcon = quickOptionIcon;
    this.quickOptionName = quickOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreQuickOptionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds an unparented row, with no layout params supplied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreQuickOptionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without the view being added yet. Passing
    // attachToParent true adds the row at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_quick_options_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreQuickOptionsListItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, so a row missing both views reports quick_option_icon.
    missingId: {
      id = R.id.quick_option_icon;
      ImageButton quickOptionIcon = (ImageButton) rootView.findViewById(id);
      if (quickOptionIcon == null) {
        break missingId;
      }

      id = R.id.quick_option_name;
      TextView quickOptionName = (TextView) rootView.findViewById(id);
      if (quickOptionName == null) {
        break missingId;
      }

      // The holder is built only once both lookups succeed. The root cast requires a LinearLayout.
      return new StoreQuickOptionsListItemBinding((LinearLayout) rootView, quickOptionIcon,
          quickOptionName);
    }
    // id still holds the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
