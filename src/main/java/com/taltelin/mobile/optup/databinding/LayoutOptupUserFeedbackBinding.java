/*
 * Binds the user feedback card: yes, no and dismiss buttons, a title, a description, an icon and a
 * KdsMessage, all under a ConstraintLayout root. bind looks up the seven children one after
 * another. It returns a binding only when every child exists; otherwise it throws a
 * NullPointerException naming the first absent ID. Both inflate overloads end in bind, so a layout
 * that lacks a view fails as soon as it is inflated.
 */
package com.taltelin.mobile.optup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.design.components.KdsStatefulButton;
import com.taltelin.mobile.optup.R;

public final class LayoutOptupUserFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdsStatefulButton dismissFeedback;

  @NonNull
  public final TextView feedbackDescription;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final KdsMessage feedbackMessage;

  @NonNull
  public final KdsStatefulButton feedbackNo;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final KdsStatefulButton feedbackYes;

  private LayoutOptupUserFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdsStatefulButton dismissFeedback, @NonNull TextView feedbackDescription,
      @NonNull ImageView feedbackIcon, @NonNull KdsMessage feedbackMessage,
      @NonNull KdsStatefulButton feedbackNo, @NonNull TextView feedbackTitle,
      @NonNull KdsStatefulButton feedbackYes) {
    this.rootView = rootView;
    this.dismissFeedback = dismissFeedback;
    this.feedbackDescription = feedbackDescription;
    this.feedbackIcon = feedbackIcon;
    this.feedbackMessage = feedbackMessage;
    this.feedbackNo = feedbackNo;
    this.feedbackTitle = feedbackTitle;
    this.feedbackYes = feedbackYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptupUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptupUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_optup_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptupUserFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. For example, if feedback_icon is absent,
    // the dismiss and description lookups succeed, and the break leaves id equal to
    // R.id.feedback_icon for the message below.
    missingId: {
      id = R.id.dismiss_feedback;
      KdsStatefulButton dismissFeedback = rootView.findViewById(id);
      if (dismissFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_description;
      TextView feedbackDescription = rootView.findViewById(id);
      if (feedbackDescription == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = rootView.findViewById(id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_message;
      // findViewById returns a generic type, so a view with this ID that is not a KdsMessage
      // throws ClassCastException at this assignment.
      KdsMessage feedbackMessage = rootView.findViewById(id);
      if (feedbackMessage == null) {
        break missingId;
      }

      id = R.id.feedback_no;
      KdsStatefulButton feedbackNo = rootView.findViewById(id);
      if (feedbackNo == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.feedback_yes;
      KdsStatefulButton feedbackYes = rootView.findViewById(id);
      if (feedbackYes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutOptupUserFeedbackBinding((ConstraintLayout) rootView, dismissFeedback,
          feedbackDescription, feedbackIcon, feedbackMessage, feedbackNo, feedbackTitle,
          feedbackYes);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
