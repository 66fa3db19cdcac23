/*
 * Binds the month section: a ConstraintLayout holding left and right chevron buttons, the month
 * name, an order-included label and a constraint Group. bind checks the five children in a fixed
 * order and either builds the binding or throws naming the first missing ID. The Group is found by
 * ID and held like any other child view.
 */
package com.taltelin.mobile.optup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsStatefulButton;
import com.taltelin.mobile.optup.R;

public final class LayoutMonthSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdsStatefulButton leftChevron;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final Group monthNameOrderGroup;

  @NonNull
  public final TextView orderIncluded;

  @NonNull
  public final KdsStatefulButton rightChevron;

  private LayoutMonthSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdsStatefulButton leftChevron, @NonNull TextView monthName,
      @NonNull Group monthNameOrderGroup, @NonNull TextView orderIncluded,
      @NonNull KdsStatefulButton rightChevron) {
    this.rootView = rootView;
    this.leftChevron = leftChevron;
    this.monthName = monthName;
    this.monthNameOrderGroup = monthNameOrderGroup;
    this.orderIncluded = orderIncluded;
    this.rightChevron = rightChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_month_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it holds the view that was not found.
    // For example, if month_name is absent, left_chevron passes and the exception names
    // month_name.
    missingId: {
      id = R.id.left_chevron;
      KdsStatefulButton leftChevron = rootView.findViewById(id);
      if (leftChevron == null) {
        break missingId;
      }

      id = R.id.month_name;
      TextView monthName = rootView.findViewById(id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.month_name_order_group;
      // findViewById returns a generic type, so a view with this ID of a different class throws
      // ClassCastException at this assignment, not at the null check.
      Group monthNameOrderGroup = rootView.findViewById(id);
      if (monthNameOrderGroup == null) {
        break missingId;
      }

      id = R.id.order_included;
      TextView orderIncluded = rootView.findViewById(id);
      if (orderIncluded == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      KdsStatefulButton rightChevron = rootView.findViewById(id);
      if (rightChevron == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutMonthSectionBinding((ConstraintLayout) rootView, leftChevron, monthName,
          monthNameOrderGroup, orderIncluded, rightChevron);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
