/*
 * Connects the fragment's annotated fields and handlers to the inflated views. The constructor
 * looks up the title, name field and two buttons by id, stores them in the fragment's fields, and
 * attaches a text watcher and two click listeners that forward to the fragment's methods. It keeps
 * its own references to those views and listeners so unbind can detach them and null the
 * fragment's fields; unbind may run only once per instance.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class EditListNameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses that as the already-unbound marker.
   */
  private EditListNameFragment target;

  private View listNameView;
  private TextWatcher listNameTextWatcher;
  private View cancelView;
  private View doneView;

  @UiThread
  public EditListNameFragment_ViewBinding(final EditListNameFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, with the quoted description naming
    // the field and method involved.
    target.title = Utils.findRequiredViewAsType(source, R.id.list_management_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_name, "field 'listNameEditText' and method 'setEnabledWhenTextChanged'");
    target.listNameEditText = Utils.castView(view, R.id.list_name, "field 'listNameEditText'", EditText.class);
    listNameView = view;
    listNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setEnabledWhenTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(listNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.list_management_cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = Utils.castView(view, R.id.list_management_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until a reset
    // posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_management_done, "field 'done' and method 'onDoneClicked'");
    target.done = Utils.castView(view, R.id.list_management_done, "field 'done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditListNameFragment target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listNameEditText = null;
    target.cancel = null;
    target.done = null;

    ((TextView) listNameView).removeTextChangedListener(listNameTextWatcher);
    listNameTextWatcher = null;
    listNameView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
