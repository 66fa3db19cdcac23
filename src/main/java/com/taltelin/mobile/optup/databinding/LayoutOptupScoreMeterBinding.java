/*
 * View binding for the OptUP score meter: the month's overall score and its split into foods to
 * maintain, moderate and minimize.
 */
package com.taltelin.mobile.optup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.optup.R;

public final class LayoutOptupScoreMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overallScore;

  @NonNull
  public final TextView scoreBreakdown;

  private LayoutOptupScoreMeterBinding(@NonNull LinearLayout rootView, @NonNull TextView overallScore, @NonNull TextView scoreBreakdown) {
    this.rootView = rootView;
    this.overallScore = overallScore;
    this.scoreBreakdown = scoreBreakdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptupScoreMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptupScoreMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optup_score_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptupScoreMeterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.overall_score;
      TextView overallScore = rootView.findViewById(id);
      if (overallScore == null) {
        break missingId;
      }

      id = R.id.score_breakdown;
      TextView scoreBreakdown = rootView.findViewById(id);
      if (scoreBreakdown == null) {
        break missingId;
      }

      return new LayoutOptupScoreMeterBinding((LinearLayout) rootView, overallScore, scoreBreakdown);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
