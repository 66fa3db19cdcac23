/*
 * Holds direct references to the views of the pharmacy_menu_fragment layout, whose root is a
 * NestedScrollView. Callers either inflate the layout, which then calls bind on the new root, or
 * pass an existing root to bind themselves. bind finds every required child by id and builds the
 * holder only when all are found. So once an instance exists, every public field is set and final;
 * otherwise bind throws.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class PharmacyMenuFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the interface's View
   * to the concrete root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button menuEnrollBtn;

  @NonNull
  public final ProgressBar menuProgressBar;

  @NonNull
  public final Button menuSignInBtn;

  @NonNull
  public final Button menuSignOutBtn;

  @NonNull
  public final FragmentContainerView pharmacyFooterFragment;

  @NonNull
  public final RecyclerView pharmacyMenuRecycler;

  private PharmacyMenuFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull Button menuEnrollBtn, @NonNull ProgressBar menuProgressBar,
      @NonNull Button menuSignInBtn, @NonNull Button menuSignOutBtn,
      @NonNull FragmentContainerView pharmacyFooterFragment,
      @NonNull RecyclerView pharmacyMenuRecycler) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.menuEnrollBtn = menuEnrollBtn;
    this.menuProgressBar = menuProgressBar;
    this.menuSignInBtn = menuSignInBtn;
    this.menuSignOutBtn = menuSignOutBtn;
    this.pharmacyFooterFragment = pharmacyFooterFragment;
    this.pharmacyMenuRecycler = pharmacyMenuRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches. The parent is still passed so the
    // root's layout attributes can be resolved against it, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.pharmacy_menu_fragment, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException, so
    // attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyMenuFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, skipping every later
    // lookup and the constructor.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.menu_enroll_btn;
      Button menuEnrollBtn = rootView.findViewById(R.id.menu_enroll_btn);
      if (menuEnrollBtn == null) {
        break missingId;
      }

      id = R.id.menu_progress_bar;
      ProgressBar menuProgressBar = rootView.findViewById(R.id.menu_progress_bar);
      if (menuProgressBar == null) {
        break missingId;
      }

      id = R.id.menu_sign_in_btn;
      Button menuSignInBtn = rootView.findViewById(R.id.menu_sign_in_btn);
      if (menuSignInBtn == null) {
        break missingId;
      }

      id = R.id.menu_sign_out_btn;
      Button menuSignOutBtn = rootView.findViewById(R.id.menu_sign_out_btn);
      if (menuSignOutBtn == null) {
        break missingId;
      }

      id = R.id.pharmacy_footer_fragment;
      FragmentContainerView pharmacyFooterFragment = rootView.findViewById(R.id.pharmacy_footer_fragment);
      if (pharmacyFooterFragment == null) {
        break missingId;
      }

      id = R.id.pharmacy_menu_recycler;
      RecyclerView pharmacyMenuRecycler = rootView.findViewById(R.id.pharmacy_menu_recycler);
      if (pharmacyMenuRecycler == null) {
        break missingId;
      }

      // The cast needs rootView to be a NestedScrollView; any other root type throws
      // ClassCastException even if all children were found.
      return new PharmacyMenuFragmentBinding((NestedScrollView) rootView, barrier, menuEnrollBtn,
          menuProgressBar, menuSignInBtn, menuSignOutBtn, pharmacyFooterFragment,
          pharmacyMenuRecycler);
    }
    // Example: if barrier is found but menu_enroll_btn is not, id still holds
    // R.id.menu_enroll_btn, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
