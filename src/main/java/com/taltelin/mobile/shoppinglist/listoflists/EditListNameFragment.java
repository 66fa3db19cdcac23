/*
 * Shows a dialog that either renames an existing shopping list or collects the name for a new one,
 * the mode being an action code that one of the two static builders puts in the arguments.
 * onCreate reads the code, name and list id from saved state if present, else from the arguments,
 * and onSaveInstanceState writes them back so a recreated dialog keeps its mode. onCreateView
 * binds the views and sets the title, text and Done button for the mode, and every text change
 * re-checks whether Done is enabled. Done passes the typed name and the list id to the target
 * fragment's onActivityResult with RESULT_OK under the target request code, then dismisses.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.util.app.GUIUtil;

public class EditListNameFragment extends AbstractDialogFragment {

    /**
     * LIST_NAME and SHOPPINGLIST_ID serve as argument keys, saved-state keys and result Intent
     * extras, so the receiving fragment reads the result with these same keys.
     */
    public static final String LIST_NAME = "listname";
    public static final String SHOPPINGLIST_ID = "shoppingListId";
    private static final String ACTION = "action";
    /**
     * Action codes; any other value under ACTION leaves setUpAccordingToAction changing nothing,
     * so the layout defaults stay.
     */
    private static final int EDIT_LIST_NAME = 1000;
    private static final int ADD_NEW_LIST = 1001;

    @BindView(R.id.list_management_title)
    public TextView title;

    @BindView(R.id.list_name)
    public EditText listNameEditText;

    @BindView(R.id.list_management_cancel)
    public Button cancel;

    @BindView(R.id.list_management_done)
    public Button done;

    private int action;
    private String listName;
    private String shoppingListId;
    private Unbinder unbinder;

    /**
     * Edit mode: the name prefills the field, and the id is returned with the result so the
     * receiver knows which list to rename.
     */
    public static EditListNameFragment buildEditListNameFragment(String listName, String shoppingListId) {
        EditListNameFragment fragment = new EditListNameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION, EDIT_LIST_NAME);
        bundle.putString(SHOPPINGLIST_ID, shoppingListId);
        bundle.putString(LIST_NAME, listName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Add mode: name and id are stored as null, so the result Intent carries a null
     * SHOPPINGLIST_ID.
     */
    public static EditListNameFragment buildAddNewListFragment() {
        EditListNameFragment fragment = new EditListNameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION, ADD_NEW_LIST);
        bundle.putString(LIST_NAME, null);
        bundle.putString(SHOPPINGLIST_ID, null);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments; the else branch requires the fragment to come from one
        // of the builders, since only they set arguments.
        if (savedInstanceState != null) {
            action = savedInstanceState.getInt(ACTION);
            listName = savedInstanceState.getString(LIST_NAME);
            shoppingListId = savedInstanceState.getString(SHOPPINGLIST_ID);
        } else {
            action = getArguments().getInt(ACTION);
            listName = getArguments().getString(LIST_NAME);
            shoppingListId = getArguments().getString(SHOPPINGLIST_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ACTION, action);
        outState.putString(LIST_NAME, listName);
        outState.putString(SHOPPINGLIST_ID, shoppingListId);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Binding must come before setUpAccordingToAction, which uses the bound title, EditText
        // and Done button.
        View view = inflater.inflate(R.layout.edit_shoppinglist_name, container, false);
        unbinder = ButterKnife.bind(this, view);
        setUpAccordingToAction();
        listNameEditText.requestFocus();
        GUIUtil.showSoftKeyboard(listNameEditText);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now, so its window can be told to keep the soft keyboard visible
        // along with the focus request made in onCreateView.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void setUpAccordingToAction() {
        // The text watcher is attached during binding, so setText here already runs
        // setEnabledWhenTextChanged; a blank prefilled name such as "  " leaves Done disabled.
        if (action == EDIT_LIST_NAME) {
            title.setText(getString(R.string.edit_list_name));
            listNameEditText.setText(listName);
        } else if (action == ADD_NEW_LIST) {
            title.setText(getString(R.string.add_new_list));
            listNameEditText.setHint(getResources().getString(R.string.multiple_lists_new_list_hint));
            done.setText(getResources().getString(R.string.common_create));
            done.setContentDescription(getResources().getString(R.string.ada_common_create));
            // Add mode starts with Done disabled because the field is empty; the watcher enables
            // it once a non-blank character is typed.
            done.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listeners and nulls the view fields; the binding throws if unbind runs
        // twice.
        unbinder.unbind();
    }

    @OnClick(R.id.list_management_cancel)
    public void onCancelClicked(View view) {
        GUIUtil.hideSoftKeyboard(view);
        dismiss();
    }

    @OnClick(R.id.list_management_done)
    public void onDoneClicked(View view) {
        GUIUtil.hideSoftKeyboard(view);
        Intent data = new Intent();
        // The untrimmed text is sent, so "  Milk " arrives with its spaces; the trim check only
        // gates the button.
        data.putExtra(LIST_NAME, listNameEditText.getText().toString());
        data.putExtra(SHOPPINGLIST_ID, shoppingListId);

        // Requires a target fragment set with setTargetFragment; the result is delivered by a
        // direct call, not through the activity.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together these keep back presses and outside touches from closing the dialog, leaving
        // Cancel and Done as the ways out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @OnTextChanged(value = R.id.list_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void setEnabledWhenTextChanged(CharSequence text, int start, int before, int count) {
        // For example "   " trims to length 0 and disables Done, while " a " trims to "a" and
        // enables it.
        if (text.toString().trim().length() == 0) {
            done.setEnabled(false);
        } else {
            done.setEnabled(true);
        }
    }

    @Override public String getAnalyticsFeatureName() {
        return null;
    }

    @Override public String getAnalyticsPageName() {
        return null;
    }
}
