/*
 * Binds the validate-phone fragment layout (R.layout.fragment_validate_phone) to typed fields: a
 * FrameLayout that holds a child fragment and two header text views. inflate builds the layout,
 * attaches it to the parent if asked, and hands the root to bind. bind looks up each view by ID,
 * throws a NullPointerException naming the first one that is missing, and requires the root itself
 * to be a NonFocusingScrollView.
 */
package com.taltelin.mobile.verifyphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.components.NonFocusingScrollView;
import com.taltelin.mobile.verifyphone.R;

public final class FragmentValidatePhoneBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final AppCompatTextView enterCodeHeader;

  @NonNull
  public final AppCompatTextView enterCodeSubHeader;

  /**
   * The constructor can only be reached through bind, so the root and all three child fields are
   * always non-null.
   */
  private FragmentValidatePhoneBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull AppCompatTextView enterCodeHeader,
      @NonNull AppCompatTextView enterCodeSubHeader) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.enterCodeHeader = enterCodeHeader;
    this.enterCodeSubHeader = enterCodeSubHeader;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of being passed to the inflater, because
    // inflating with attach would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_validate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidatePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the container is missing, id still holds child_fragment_container at the break, so the
    // error names it and the later lookups are skipped.
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = rootView.findViewById(id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.enter_code_header;
      AppCompatTextView enterCodeHeader = rootView.findViewById(id);
      if (enterCodeHeader == null) {
        break missingId;
      }

      id = R.id.enter_code_sub_header;
      AppCompatTextView enterCodeSubHeader = rootView.findViewById(id);
      if (enterCodeSubHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NonFocusingScrollView; any other root type
      // fails here with ClassCastException.
      return new FragmentValidatePhoneBinding((NonFocusingScrollView) rootView,
          childFragmentContainer, enterCodeHeader, enterCodeSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
