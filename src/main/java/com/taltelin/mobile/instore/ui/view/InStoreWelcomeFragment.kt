/*
 * Shows the In-Store welcome page for one store and marks the user as in store. The store comes
 * from the arguments bundle written by buildInStoreWelcomeFragment. onViewCreated sets the
 * in-store flag and shows the current banner's logo. It then fills the welcome text and enables
 * the start button through onReceiveStoreResult, which sets the accessibility descriptions last.
 * Tapping the button finishes the host activity and posts a navigation event.
 */
package com.taltelin.mobile.instore.ui.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.instore.NavigateToInStoreEvent
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.instore.dagger.InStoreComponentProvider
import com.taltelin.mobile.instore.ui.controller.InStoreWelcomeActivity
import com.taltelin.mobile.instore.utils.InStorePreferences
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent
import com.taltelin.mobile.store.model.TaltelinStore

import javax.inject.Inject

/**
 * Fragment for displaying the In-Store welcome page for the store passed in its arguments.
 */
class InStoreWelcomeFragment : AbstractFragment() {

    val REQUEST_LOCATION_CODE: Int = 1

    @Inject lateinit var inStorePreferences: InStorePreferences
    private var shoppingStore: String? = null

    override fun getLayoutId(): Int {
        return R.layout.in_store_welcome_fragment_new
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        daggerInject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on every view creation, before any store check, so the flag is on even when no store
        // was passed.
        inStorePreferences.setInStore(true)

        // arguments!! throws if the fragment was built without arguments; the store itself may be
        // null, because the builder accepts null.
        val store = arguments!!.getParcelable(InStoreWelcomeActivity.TALTELIN_STORE) as TaltelinStore?

        val userStoreContext = taltelinContext.getComponent(UserStoreManagerComponent::class.java)
        // Null if the component or any link in the shopping-context chain is null.
        shoppingStore = userStoreContext?.currentShoppingContext?.location?.destination?.store?.vanityName


        val taltelinLogo = requireView().findViewById<ImageView>(R.id.taltelin_logo)
        val banner = taltelinContext.banner
        // The logo follows the current banner key, not the store argument.
        val banners = Banners.fromKey(banner.bannerKey)
        taltelinLogo.setImageResource(banners.logoResourceId)

        // Update in-store welcome text
        onReceiveStoreResult(store)
        requireView().findViewById<Button>(R.id.btnGoToInStoreLanding).setOnClickListener {
            val hostActivity = activity
            // When the fragment is detached, activity is null, so nothing is finished and only the
            // event is posted.
            hostActivity?.finish()
            val event = NavigateToInStoreEvent(taltelinContext, "in store modal", "get started", "app:home:in-store")
            event.post()
        }
    }

    private fun onReceiveStoreResult(taltelinStore: TaltelinStore?) {
        val streetAddress = taltelinStore?.address?.streetAddress
        val storeVanityName = taltelinStore?.vanityName

        // Both the street address and the vanity name are required; if either is missing, the
        // texts keep their layout values and the button is not enabled here.
        if (streetAddress != null && storeVanityName != null) {
            requireView().findViewById<TextView>(R.id.txtStoreInfoPreamble).text = resources.getString(R.string
                    .in_store_welcome_body_text)
            requireView().findViewById<TextView>(R.id.txtStoreName).text = BannerizeHelper.bannerize(resources.getString
            (R.string.in_store_store_vanity_name_text, storeVanityName), taltelinContext)
            requireView().findViewById<Button>(R.id.btnGoToInStoreLanding).isEnabled = true
        }

        // Called in every case, after the name text may have changed, so the description reads the
        // current name.
        setContentDescriptions()
    }

    private fun setContentDescriptions() {
        requireView().findViewById<TextView>(R.id.txtInStoreInfoPreamble).contentDescription = getString(R.string
                .in_store_on_boarding_text_accessibility)
        requireView().findViewById<LinearLayout>(R.id.shopping_at_layout).contentDescription = (getString(R.string.in_store_welcome_body_text) + requireView().findViewById<TextView>(R.id.txtStoreName).text)
    }

    private fun daggerInject() {
        InStoreComponentProvider.INSTANCE.component.inject(this)
    }

    companion object {
        fun buildInStoreWelcomeFragment(store: TaltelinStore?): InStoreWelcomeFragment {
            val frag = InStoreWelcomeFragment()
            val args = buildInStoreFragmentArgs(store)
            frag.arguments = args
            return frag
        }

        private fun buildInStoreFragmentArgs(store: TaltelinStore?): Bundle {
            val args = Bundle()
            // A null store is stored as a null Parcelable, which onViewCreated reads back as null.
            args.putParcelable(InStoreWelcomeActivity.TALTELIN_STORE, store)
            return args
        }
    }
}
