/*
 * Gives typed access to the fragment_feedback_card layout: a CardView root containing yes and no
 * containers with their images and labels, a comment box, and feedback and thank-you texts with
 * their layouts. Both inflate overloads defer to bind, which runs thirteen child lookups in a
 * fixed order and aborts at the first one that comes back null. The root itself is also exposed as
 * the feedbackCard field, so getRoot and feedbackCard return the same object.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class FragmentFeedbackCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView comment;

  /**
   * Holds the root CardView rather than a separately found child; bind assigns it from the root
   * cast, so it is never looked up by id.
   */
  @NonNull
  public final CardView feedbackCard;

  @NonNull
  public final ConstraintLayout feedbackCommentContainer;

  @NonNull
  public final LinearLayout feedbackContainerNegative;

  @NonNull
  public final LinearLayout feedbackContainerPositive;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final ConstraintLayout feedbackTextBox;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final LinearLayout imageCommentBox;

  @NonNull
  public final ImageView imageNo;

  @NonNull
  public final ImageView imageYes;

  @NonNull
  public final TextView textNo;

  @NonNull
  public final TextView textYes;

  @NonNull
  public final TextView thankYouText;

  private FragmentFeedbackCardBinding(@NonNull CardView rootView, @NonNull TextView comment,
      @NonNull CardView feedbackCard, @NonNull ConstraintLayout feedbackCommentContainer,
      @NonNull LinearLayout feedbackContainerNegative,
      @NonNull LinearLayout feedbackContainerPositive, @NonNull TextView feedbackText,
      @NonNull ConstraintLayout feedbackTextBox, @NonNull ImageView imageComment,
      @NonNull LinearLayout imageCommentBox, @NonNull ImageView imageNo,
      @NonNull ImageView imageYes, @NonNull TextView textNo, @NonNull TextView textYes,
      @NonNull TextView thankYouText) {
    this.rootView = rootView;
    this.comment = comment;
    this.feedbackCard = feedbackCard;
    this.feedbackCommentContainer = feedbackCommentContainer;
    this.feedbackContainerNegative = feedbackContainerNegative;
    this.feedbackContainerPositive = feedbackContainerPositive;
    this.feedbackText = feedbackText;
    this.feedbackTextBox = feedbackTextBox;
    this.imageComment = imageComment;
    this.imageCommentBox = imageCommentBox;
    this.imageNo = imageNo;
    this.imageYes = imageYes;
    this.textNo = textNo;
    this.textYes = textYes;
    this.thankYouText = thankYouText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the card unparented for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the card itself. With attachToRoot true
    // the inflater would return parent instead, which bind could not cast to CardView.
    View root = inflater.inflate(R.layout.fragment_feedback_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackCardBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view in lookup order wins: if both comment and thank_you_text were absent,
    // the message would name comment, because it is checked first and the break skips the rest.
    missingId: {
      TextView comment = rootView.findViewById(com.dranotia.mobile.R.id.comment);
      if (comment == null) {
        id = com.dranotia.mobile.R.id.comment;
        break missingId;
      }

      // No null check is needed because rootView is a @NonNull parameter. The cast throws
      // ClassCastException if the root is not a CardView, and it runs only after comment was
      // found.
      CardView feedbackCard = (CardView) rootView;

      ConstraintLayout feedbackCommentContainer = rootView.findViewById(R.id.feedback_comment_container);
      if (feedbackCommentContainer == null) {
        id = R.id.feedback_comment_container;
        break missingId;
      }

      LinearLayout feedbackContainerNegative = rootView.findViewById(R.id.feedback_container_negative);
      if (feedbackContainerNegative == null) {
        id = R.id.feedback_container_negative;
        break missingId;
      }

      LinearLayout feedbackContainerPositive = rootView.findViewById(R.id.feedback_container_positive);
      if (feedbackContainerPositive == null) {
        id = R.id.feedback_container_positive;
        break missingId;
      }

      TextView feedbackText = rootView.findViewById(R.id.feedback_text);
      if (feedbackText == null) {
        id = R.id.feedback_text;
        break missingId;
      }

      ConstraintLayout feedbackTextBox = rootView.findViewById(R.id.feedback_text_box);
      if (feedbackTextBox == null) {
        id = R.id.feedback_text_box;
        break missingId;
      }

      ImageView imageComment = rootView.findViewById(R.id.image_comment);
      if (imageComment == null) {
        id = R.id.image_comment;
        break missingId;
      }

      LinearLayout imageCommentBox = rootView.findViewById(R.id.image_comment_box);
      if (imageCommentBox == null) {
        id = R.id.image_comment_box;
        break missingId;
      }

      ImageView imageNo = rootView.findViewById(R.id.image_no);
      if (imageNo == null) {
        id = R.id.image_no;
        break missingId;
      }

      ImageView imageYes = rootView.findViewById(R.id.image_yes);
      if (imageYes == null) {
        id = R.id.image_yes;
        break missingId;
      }

      TextView textNo = rootView.findViewById(R.id.text_no);
      if (textNo == null) {
        id = R.id.text_no;
        break missingId;
      }

      TextView textYes = rootView.findViewById(R.id.text_yes);
      if (textYes == null) {
        id = R.id.text_yes;
        break missingId;
      }

      TextView thankYouText = rootView.findViewById(R.id.thank_you_text);
      if (thankYouText == null) {
        id = R.id.thank_you_text;
        break missingId;
      }

      // rootView appears twice here, as the root and again through feedbackCard, so both fields
      // refer to one CardView.
      return new FragmentFeedbackCardBinding((CardView) rootView, comment, feedbackCard,
          feedbackCommentContainer, feedbackContainerNegative, feedbackContainerPositive,
          feedbackText, feedbackTextBox, imageComment, imageCommentBox, imageNo, imageYes, textNo,
          textYes, thankYouText);
    }
    // id is always assigned on this path, because the only way out of the block without returning
    // is a break that sets it first. The resolved name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
