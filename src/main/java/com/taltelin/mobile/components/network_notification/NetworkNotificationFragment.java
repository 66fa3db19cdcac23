/*
 * Shows a tappable banner while the network is lost and hides it when the network is available
 * again. Tapping the banner opens the system settings screen. The layout is inflated and bound in
 * onCreateView. The network receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so listening lasts exactly as long as the view does. One lazily created receiver
 * is reused, so unregister always acts on the instance that was registered.
 */
package com.taltelin.mobile.components.network_notification;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltelin.mobile.R;

public class NetworkNotificationFragment
        extends Fragment
        implements NetworkBroadcastReceiver.NetworkListener {

    /**
     * Assigned by ButterKnife in onCreateView and set back to null by unbind in onDestroyView;
     * both network callbacks write its visibility.
     */
    @BindView(R.id.network_notification) View notification;

    private NetworkBroadcastReceiver receiver;

    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.network_notification, container, false);
        // Kept so onDestroyView can release the bound view and its click listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Going through getReceiver means the receiver registered here is the same object
        // onDestroyView later unregisters.
        getReceiver().register(getContext());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getReceiver().unregister(getContext());
    }

    @OnClick(R.id.network_notification)
    public void onNotificationPressed() {
        // Settings.ACTION_SETTINGS opens the main system settings screen rather than a specific
        // network page.
        getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public void onNetworkLost() {
        notification.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkAvailable() {
        notification.setVisibility(View.GONE);
    }

    /**
     * Created on first use with this fragment as its listener, then reused for the fragment's
     * lifetime.
     */
    private NetworkBroadcastReceiver getReceiver() {
        if (receiver == null) {
            receiver = new NetworkBroadcastReceiver(this);
        }

        return receiver;
    }
}
