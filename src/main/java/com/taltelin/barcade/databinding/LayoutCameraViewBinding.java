/*
 * Binds the layout_camera_view layout, a ConstraintLayout root holding one PreviewView, to typed
 * fields. inflate creates the view tree detached and passes it to bind. bind finds the preview
 * child by ID and builds the binding, or throws NullPointerException naming the missing ID.
 */
package com.taltelin.barcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.barcade.R;

public final class LayoutCameraViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  private LayoutCameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; it is added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutCameraViewBinding((ConstraintLayout) rootView, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
