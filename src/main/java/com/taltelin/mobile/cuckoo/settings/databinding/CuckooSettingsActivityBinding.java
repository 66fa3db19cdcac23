package com.taltelin.mobile.cuckoo.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.cuckoo.settings.R;

/**
 * Binds the cuckoo_settings_activity layout: the mocking switch, the alternate response codes
 * field and its clear button (with the common toolbar above them).
 */
public final class CuckooSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cuckooClearConditonals;

  @NonNull
  public final EditText cuckooConditionalMocks;

  @NonNull
  public final SwitchCompat cuckooEnabledSwitch;

  private CuckooSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button cuckooClearConditonals, @NonNull EditText cuckooConditionalMocks,
      @NonNull SwitchCompat cuckooEnabledSwitch) {
    this.rootView = rootView;
    this.cuckooClearConditonals = cuckooClearConditonals;
    this.cuckooConditionalMocks = cuckooConditionalMocks;
    this.cuckooEnabledSwitch = cuckooEnabledSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuckooSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuckooSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cuckoo_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuckooSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cuckoo_clear_conditonals;
      Button cuckooClearConditonals = rootView.findViewById(id);
      if (cuckooClearConditonals == null) {
        break missingId;
      }
      id = R.id.cuckoo_conditional_mocks;
      EditText cuckooConditionalMocks = rootView.findViewById(id);
      if (cuckooConditionalMocks == null) {
        break missingId;
      }
      id = R.id.cuckoo_enabled_switch;
      SwitchCompat cuckooEnabledSwitch = rootView.findViewById(id);
      if (cuckooEnabledSwitch == null) {
        break missingId;
      }
      return new CuckooSettingsActivityBinding((LinearLayout) rootView, cuckooClearConditonals,
          cuckooConditionalMocks, cuckooEnabledSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
