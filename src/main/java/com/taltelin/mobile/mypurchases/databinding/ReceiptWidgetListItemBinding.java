/*
 * Wraps the receipt_widget_list_item layout, whose root view is a ReceiptWidgetView, so callers
 * get typed access to it. Both inflate overloads end in bind, which casts the root once and stores
 * that same object as both the root and receiptWidget.
 */
package com.taltelin.mobile.mypurchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.mypurchases.R;
import com.taltelin.mobile.mypurchases.activeorders.receiptwidget.ReceiptWidgetView;

public final class ReceiptWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final ReceiptWidgetView rootView;

  @NonNull
  public final ReceiptWidgetView receiptWidget;

  private ReceiptWidgetListItemBinding(@NonNull ReceiptWidgetView rootView,
      @NonNull ReceiptWidgetView receiptWidget) {
    this.rootView = rootView;
    this.receiptWidget = receiptWidget;
  }

  @Override
  @NonNull
  public ReceiptWidgetView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true it is added
    // afterwards, so parent must be non-null in that case or addView fails.
    View root = inflater.inflate(R.layout.receipt_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptWidgetListItemBinding bind(@NonNull View rootView) {
    // bind is public, so this check also covers callers that pass a view they obtained elsewhere.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the widget itself.
    ReceiptWidgetView receiptWidget = (ReceiptWidgetView) rootView;

    // rootView and receiptWidget are the same object. A root of any other view type fails at the
    // cast with ClassCastException.
    return new ReceiptWidgetListItemBinding((ReceiptWidgetView) rootView, receiptWidget);
  }
}
