/*
 * View binding for the nutrition insights screen, whose root is a NestedScrollView. It exposes a
 * label plus five nested section bindings: about, action buttons, feedback, month and score meter.
 * bind finds each child by ID and hands each included section to that section's own bind, so a
 * view missing anywhere in the tree fails at bind time rather than on later access. Both inflate
 * overloads end in bind.
 */
package com.taltelin.mobile.optup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.optup.R;

public final class FragmentNutritionInsightsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutAboutOptupSectionBinding aboutOptupContainer;

  @NonNull
  public final LayoutNutritionInsightActionButtonsBinding actionButtonContainer;

  @NonNull
  public final LayoutOptupUserFeedbackBinding feedbackContainer;

  @NonNull
  public final TextView labelNutritionFacts;

  @NonNull
  public final LayoutMonthSectionBinding monthSection;

  @NonNull
  public final LayoutOptupScoreMeterBinding scoreMeterContainer;

  private FragmentNutritionInsightsBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutAboutOptupSectionBinding aboutOptupContainer,
      @NonNull LayoutNutritionInsightActionButtonsBinding actionButtonContainer,
      @NonNull LayoutOptupUserFeedbackBinding feedbackContainer,
      @NonNull TextView labelNutritionFacts, @NonNull LayoutMonthSectionBinding monthSection,
      @NonNull LayoutOptupScoreMeterBinding scoreMeterContainer) {
    this.rootView = rootView;
    this.aboutOptupContainer = aboutOptupContainer;
    this.actionButtonContainer = actionButtonContainer;
    this.feedbackContainer = feedbackContainer;
    this.labelNutritionFacts = labelNutritionFacts;
    this.monthSection = monthSection;
    this.scoreMeterContainer = scoreMeterContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent can still supply layout parameters, then
    // attached by hand. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_nutrition_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionInsightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. The first null breaks out of this block with id still naming
    // that view, so the exception reports only the first missing view in this order.
    missingId: {
      id = R.id.about_optup_container;
      View aboutOptupContainer = rootView.findViewById(id);
      if (aboutOptupContainer == null) {
        break missingId;
      }
      // The nested bind checks the section's own children and can itself throw for a view missing
      // inside that section.
      LayoutAboutOptupSectionBinding binding_aboutOptupContainer = LayoutAboutOptupSectionBinding.bind(aboutOptupContainer);

      id = R.id.action_button_container;
      View actionButtonContainer = rootView.findViewById(id);
      if (actionButtonContainer == null) {
        break missingId;
      }
      LayoutNutritionInsightActionButtonsBinding binding_actionButtonContainer = LayoutNutritionInsightActionButtonsBinding.bind(actionButtonContainer);

      id = R.id.feedback_container;
      View feedbackContainer = rootView.findViewById(id);
      if (feedbackContainer == null) {
        break missingId;
      }
      LayoutOptupUserFeedbackBinding binding_feedbackContainer = LayoutOptupUserFeedbackBinding.bind(feedbackContainer);

      id = R.id.label_nutrition_facts;
      TextView labelNutritionFacts = rootView.findViewById(id);
      if (labelNutritionFacts == null) {
        break missingId;
      }

      id = R.id.month_section;
      View monthSection = rootView.findViewById(id);
      if (monthSection == null) {
        break missingId;
      }
      LayoutMonthSectionBinding binding_monthSection = LayoutMonthSectionBinding.bind(monthSection);

      id = R.id.score_meter_container;
      View scoreMeterContainer = rootView.findViewById(id);
      if (scoreMeterContainer == null) {
        break missingId;
      }
      LayoutOptupScoreMeterBinding binding_scoreMeterContainer = LayoutOptupScoreMeterBinding.bind(scoreMeterContainer);

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentNutritionInsightsBinding((NestedScrollView) rootView,
          binding_aboutOptupContainer, binding_actionButtonContainer, binding_feedbackContainer,
          labelNutritionFacts, binding_monthSection, binding_scoreMeterContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
