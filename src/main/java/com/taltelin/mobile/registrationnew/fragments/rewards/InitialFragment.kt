package com.taltelin.mobile.registrationnew.fragments.rewards

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.registrationnew.dagger.NewRegistrationComponentProvider
import com.taltelin.mobile.registrationnew.fragments.InternalViewModel
import javax.inject.Inject
import javax.inject.Named

/**
 * Initial view fragment of the rewards section.  Provides the user with options to connect to an
 * existing card or create a new digital card.
 */
class InitialFragment : AbstractFragment() {
    @field:[Inject Named("rewards_view_model_provider")]
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var internalViewModel: InternalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate so that viewModelFactory is set before
        // any restored state or lifecycle callback can use it.
        NewRegistrationComponentProvider.component.inject(this)
        // The view model is scoped to the parent fragment, so sibling fragments in the rewards
        // section share one InternalViewModel instance. With no parent fragment it stays
        // uninitialized, and a button tap then throws.
        parentFragment?.let {
            internalViewModel =
                    ViewModelProviders.of(it, viewModelFactory)[InternalViewModel::class.java]
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_registration_rewards_initial_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.connect_button).setOnClickListener {
            internalViewModel.showConnectView()
            // The event object is built and then posted here, as are the events in
            // StoreSelectionViewModel.
            StartNavigateEvent(
                taltelinContext,
                "connect your existing plus card",
                "create account",
                "app:account:create:step3"
            ).post()
        }
        view.findViewById<Button>(R.id.create_button).setOnClickListener {
            internalViewModel.showCreateView()
            StartNavigateEvent(
                taltelinContext,
                "create a digital plus card",
                "create account",
                "app:account:create:step3"
            ).post()
        }
        bannerizeViews(view)
    }

    /**
     * The bannerized text replaces the layout text, so this must run after inflation and once only
     * per view; each view's current text is passed through BannerizeHelper with taltelinContext.
     */
    private fun bannerizeViews(view: View) {
        view.findViewById<TextView>(R.id.connect_card_title).text = BannerizeHelper.bannerize(view.findViewById<TextView>(R.id.connect_card_title).text.toString(), taltelinContext)
        view.findViewById<Button>(R.id.connect_button).text = BannerizeHelper.bannerize(view.findViewById<Button>(R.id.connect_button).text.toString(),
                taltelinContext)
        view.findViewById<Button>(R.id.create_button).text = BannerizeHelper.bannerize(view.findViewById<Button>(R.id.create_button).text.toString(), taltelinContext)
    }

    override fun getAnalyticsPageName(): String? {
        // This matches the page name passed to both StartNavigateEvent calls above.
        return "app:account:create:step3"
    }
}
