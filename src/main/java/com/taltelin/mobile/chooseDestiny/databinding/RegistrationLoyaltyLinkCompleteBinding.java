/*
 * Binds a scrolling confirmation screen that holds an info image, a header, detail text and a
 * button, and exposes them as final fields alongside the scroll view root. The inflate overloads
 * build the view tree from the layout and hand the root to bind. bind can also be called on a root
 * inflated elsewhere. Construction happens only after every child lookup succeeds, so no field is
 * ever null.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.chooseDestiny.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class RegistrationLoyaltyLinkCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type, so callers can reach NonFocusingScrollView methods
   * without casting.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final Button registrationLinkcardCompleteButton;

  @NonNull
  public final TextView registrationLinkcardCompleteDetailTextview;

  @NonNull
  public final TextView registrationLinkcardCompleteHeaderTextview;

  @NonNull
  public final ImageView virtualCardInfoImage;

  private RegistrationLoyaltyLinkCompleteBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull Button registrationLinkcardCompleteButton,
      @NonNull TextView registrationLinkcardCompleteDetailTextview,
      @NonNull TextView registrationLinkcardCompleteHeaderTextview,
      @NonNull ImageView virtualCardInfoImage) {
    this.rootView = rootView;
    this.registrationLinkcardCompleteButton = registrationLinkcardCompleteButton;
    this.registrationLinkcardCompleteDetailTextview = registrationLinkcardCompleteDetailTextview;
    this.registrationLinkcardCompleteHeaderTextview = registrationLinkcardCompleteHeaderTextview;
    this.virtualCardInfoImage = virtualCardInfoImage;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationLoyaltyLinkCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationLoyaltyLinkCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.registration_loyalty_link_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationLoyaltyLinkCompleteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup. A miss at
      // registration_linkcard_complete_detail_textview, for example, breaks with that id and skips
      // the header and image checks entirely.
      id = R.id.registration_linkcard_complete_button;
      Button registrationLinkcardCompleteButton = rootView.findViewById(id);
      if (registrationLinkcardCompleteButton == null) {
        break missingId;
      }

      id = R.id.registration_linkcard_complete_detail_textview;
      TextView registrationLinkcardCompleteDetailTextview = rootView.findViewById(id);
      if (registrationLinkcardCompleteDetailTextview == null) {
        break missingId;
      }

      id = R.id.registration_linkcard_complete_header_textview;
      TextView registrationLinkcardCompleteHeaderTextview = rootView.findViewById(id);
      if (registrationLinkcardCompleteHeaderTextview == null) {
        break missingId;
      }

      id = R.id.virtual_card_info_image;
      ImageView virtualCardInfoImage = rootView.findViewById(id);
      if (virtualCardInfoImage == null) {
        break missingId;
      }

      return new RegistrationLoyaltyLinkCompleteBinding((NonFocusingScrollView) rootView,
          registrationLinkcardCompleteButton, registrationLinkcardCompleteDetailTextview,
          registrationLinkcardCompleteHeaderTextview, virtualCardInfoImage);
    }
    // getResourceName returns the package-qualified type/entry name, so the exception text
    // identifies exactly which layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
