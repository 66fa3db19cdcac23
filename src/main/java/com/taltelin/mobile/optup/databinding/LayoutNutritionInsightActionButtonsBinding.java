/*
 * View binding for the nutrition insight screen's action button, which hands off to the OptUP app.
 */
package com.taltelin.mobile.optup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.taltelin.design.components.KdsStatefulButton;

import com.taltelin.mobile.optup.R;

public final class LayoutNutritionInsightActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KdsStatefulButton openOptupApp;

  private LayoutNutritionInsightActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull KdsStatefulButton openOptupApp) {
    this.rootView = rootView;
    this.openOptupApp = openOptupApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNutritionInsightActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNutritionInsightActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nutrition_insight_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNutritionInsightActionButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.open_optup_app;
      KdsStatefulButton openOptupApp = rootView.findViewById(id);
      if (openOptupApp == null) {
        break missingId;
      }

      return new LayoutNutritionInsightActionButtonsBinding((LinearLayout) rootView, openOptupApp);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
