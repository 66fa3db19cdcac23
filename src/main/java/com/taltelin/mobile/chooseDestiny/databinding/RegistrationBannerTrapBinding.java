/*
 * Binds a linear-layout dialog body with a logo, title, sub-section text, and cancel and positive
 * buttons. inflate keeps inflation separate from attachment and then delegates to bind. bind looks
 * up each child and throws with the resource name of the first one missing. The container field is
 * not searched for like the others but is the root itself, so it and getRoot return the same
 * object.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.chooseDestiny.R;

public final class RegistrationBannerTrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bannerTrapCancelButton;

  @NonNull
  public final Button bannerTrapPositiveButton;

  /**
   * Always the same object as rootView, assigned from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout layoutDialogContainer;

  @NonNull
  public final ImageView svgBannerLogo;

  @NonNull
  public final TextView textViewDialogSubSection;

  @NonNull
  public final TextView textViewDialogTitle;

  private RegistrationBannerTrapBinding(@NonNull LinearLayout rootView,
      @NonNull Button bannerTrapCancelButton, @NonNull Button bannerTrapPositiveButton,
      @NonNull LinearLayout layoutDialogContainer, @NonNull ImageView svgBannerLogo,
      @NonNull TextView textViewDialogSubSection, @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.bannerTrapCancelButton = bannerTrapCancelButton;
    this.bannerTrapPositiveButton = bannerTrapPositiveButton;
    this.layoutDialogContainer = layoutDialogContainer;
    this.svgBannerLogo = svgBannerLogo;
    this.textViewDialogSubSection = textViewDialogSubSection;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBannerTrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBannerTrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it solely through the addView
    // below.
    View root = inflater.inflate(R.layout.registration_banner_trap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBannerTrapBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner_trap_cancel_button;
      Button bannerTrapCancelButton = rootView.findViewById(id);
      if (bannerTrapCancelButton == null) {
        break missingId;
      }

      id = R.id.banner_trap_positive_button;
      Button bannerTrapPositiveButton = rootView.findViewById(id);
      if (bannerTrapPositiveButton == null) {
        break missingId;
      }

      // This step has no lookup and no null check, and id is left at banner_trap_positive_button,
      // which is harmless because no break can happen here. A root of another type throws
      // ClassCastException at this cast, before the remaining lookups run.
      LinearLayout layoutDialogContainer = (LinearLayout) rootView;

      id = R.id.svg_banner_logo;
      ImageView svgBannerLogo = rootView.findViewById(id);
      if (svgBannerLogo == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_sub_section;
      TextView textViewDialogSubSection = rootView.findViewById(id);
      if (textViewDialogSubSection == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = rootView.findViewById(id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      return new RegistrationBannerTrapBinding((LinearLayout) rootView, bannerTrapCancelButton,
          bannerTrapPositiveButton, layoutDialogContainer, svgBannerLogo, textViewDialogSubSection,
          textViewDialogTitle);
    }
    // For example, if only svg_banner_logo is absent, both buttons pass, id is set to
    // svg_banner_logo, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
