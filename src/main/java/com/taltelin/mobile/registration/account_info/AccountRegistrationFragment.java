/*
 * Shows the account-info form and links it to the enclosing RegistrationHost. onAttach records the
 * host and onCreate injects the presenter. onCreateView builds an AccountInfoViewModel over the
 * host's AccountInfo, or a new one, and binds it to the layout. onViewCreated attaches the
 * presenter and restyles fields that already hold text. Each validity report enables the host's
 * bottom action and hands over the current AccountInfo, and onDestroyView releases the view model,
 * presenter and bindings.
 */
package com.taltelin.mobile.registration.account_info;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranotia.mobile.R;
import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.databinding.AccountRegistrationFragmentBinding;
import com.taltelin.mobile.registration.RegistrationHost;
import com.taltelin.mobile.registration.config.RegistrationComponentProvider;

import javax.inject.Inject;

public class AccountRegistrationFragment extends AbstractFragment implements
        AccountInfoContract.View, AccountInfoViewModel.ControllerHost {

    public static final String FRAGMENT_TAG = "AccountRegistration";

    @BindView(R.id.email_address)
    TextInputEditText emailAddress;

    @Inject
    AccountInfoContract.Presenter presenter;

    private AccountInfo accountInfo;
    private RegistrationHost host;
    private AccountInfoViewModel accountInfoViewModel;
    private Unbinder unbinder;

    public static AccountRegistrationFragment newInstance() {
        Bundle args = new Bundle();
        AccountRegistrationFragment fragment = new AccountRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegistrationHost) {
            host = (RegistrationHost) context;
        }
    }

    private void getAccountInfo() {
        // Reusing the host's AccountInfo keeps earlier entries when the view is rebuilt; without
        // one the form starts blank.
        if (host.getAccountInfo() != null) {
            accountInfo = host.getAccountInfo();
        } else {
            accountInfo = new AccountInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject using Dagger
        RegistrationComponentProvider.INSTANCE.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        AccountRegistrationFragmentBinding accountRegistrationFragmentBinding = DataBindingUtil
                .inflate(inflater, com.taltelin.mobile.R.layout.account_registration_fragment, container, false);
        // Must run before the view model is built, since the view model reads accountInfo.
        getAccountInfo();

        accountInfoViewModel = new AccountInfoViewModel(accountInfo, this,
                accountRegistrationFragmentBinding);
        accountRegistrationFragmentBinding.setAccountInfo(accountInfoViewModel);
        accountRegistrationFragmentBinding.setPresenter(presenter);
        // ButterKnife binds emailAddress on the same root the data binding inflated.
        unbinder = ButterKnife.bind(this, accountRegistrationFragmentBinding.getRoot());
        return accountRegistrationFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter attaches only once the view exists; the refresh then marks prefilled
        // fields that fail validation.
        presenter.attachView(this);
        accountInfoViewModel.refreshAllViewValidation();
    }

    @Override
    public void onDestroyView() {
        // Teardown goes view model (unbinds layout, drops host), then presenter, then ButterKnife
        // bindings.
        accountInfoViewModel.clear();
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setDataValid(boolean valid) {
        // The first argument is always true; only the second carries the validity.
        host.enableBottomAction(true, valid);
        // The view model's constructor calls this before accountInfoViewModel is assigned, so this
        // check skips the hand-over on that first call.
        if (accountInfoViewModel != null) {
            host.setAccountInfo(accountInfoViewModel.getAccountInfo());
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

    @Override
    public void showPasswordRequirementDialog() {
        AlertDialogFragment.alertDialogFragment(
                getString(com.taltelin.mobile.R.string.common_ok_got_it),
                getString(com.taltelin.mobile.R.string.registration_password_requirements))
                .build()
                .show(getFragmentManager(), "AlertDialogWithListener");
    }

    public void validateAllFields() {
        accountInfoViewModel.validateAllFields();
    }
}
