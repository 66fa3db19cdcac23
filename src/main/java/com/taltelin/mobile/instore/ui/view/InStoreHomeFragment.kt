/*
 * Builds the In-Store landing screen: a store name header, a search button that opens item search,
 * and a list of five navigation rows shown in a shuffled order. onCreate fills navItems in a fixed
 * order and reorders it through an index array taken from InStorePreferences, or newly shuffled
 * when none is stored. onPause writes that array back, so later instances of the fragment show the
 * same order. onViewCreated fills the header from the store argument and calls setupNavList, which
 * binds randomNavItems to the RecyclerView and routes each tap by the tapped item's title. Dagger
 * injection has to run before the preferences are read.
 */
package com.taltelin.mobile.instore.ui.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.AnalyticsEventInfo
import com.taltelin.mobile.analytics.events.common.PageViewEvent
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.circular.CircularsActivity
import com.taltelin.mobile.components.recyclerview.SimpleDividerItemDecoration
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.home.search.HomeSearchComponentActivity
import com.taltelin.mobile.instore.dagger.InStoreComponentProvider
import com.taltelin.mobile.instore.model.InStoreNavItem
import com.taltelin.mobile.instore.ui.adapter.InStoreNavListAdapter
import com.taltelin.mobile.instore.utils.InStorePreferences
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity
import com.taltelin.mobile.store.model.TaltelinStore

import java.util.LinkedList

import javax.inject.Inject

/**
 * Landing page for In-Store mode.  Shows the current store name, an item search button and a list of navigation
 * items in a shuffled order that is kept across pauses.
 */
class InStoreHomeFragment : AbstractFragment() {

    /**
     * Set by daggerInject, which onCreate calls before randomizeNavItemsOrRestore reads this.
     */
    @Inject lateinit var inStorePreferences: InStorePreferences

    /**
     * Items in their fixed base order; the values in randomNavIndices are positions in this list.
     */
    var navItems = LinkedList<InStoreNavItem>()
    /**
     * Display order used by the adapter and the click handler, both of which read it with !!, so
     * randomizeNavItemsOrRestore must run first.
     */
    var randomNavItems: LinkedList<InStoreNavItem>? = null
    /**
     * Permutation of navItems positions that produced randomNavItems; onPause saves it to
     * preferences.
     */
    var randomNavIndices: IntArray? = null

    override fun getLayoutId(): Int {
        return R.layout.in_store_home_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        daggerInject()

        navItems.add(InStoreNavItem("Shopping List", R.drawable.ic_kb_nav_list))
        navItems.add(InStoreNavItem("Coupons", R.drawable.ic_kb_nav_coupons))
        navItems.add(InStoreNavItem("Scan Items", R.drawable.ic_scantolist))
        navItems.add(InStoreNavItem("Weekly Ads", R.drawable.ic_kb_nav_weekly_ad))
        navItems.add(InStoreNavItem("Rewards", R.drawable.ic_kb_nav_rewards))

        randomizeNavItemsOrRestore()
    }

    fun randomizeNavItemsOrRestore() {
        // A stored array is used when present; otherwise five indices are shuffled with 50 random
        // swaps. A stored array is used as is, so it must hold valid positions 0..4 for the five
        // items.
        randomNavIndices = inStorePreferences.inStoreRandomNavItemIndices ?: randomIndices(5, 50)
        randomNavItems = applyRandomIndicesToNavItems(navItems, randomNavIndices!!)
        // When called from onCreate the view does not exist yet, so only the data is computed; the
        // list is rebuilt only when this is called later and an adapter is already attached.
        if (view?.findViewById<RecyclerView>(R.id.nav_list) != null) {
            val navList = requireView().findViewById<RecyclerView>(R.id.nav_list)
            if (navList.adapter != null) {
                setupNavList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so coming back from a launched screen counts as another page
        // view.
        PageViewEvent(AnalyticsEventInfo("In Store Mode"), "app:home:in-store").post()
    }

    override fun onPause() {
        // Saved before super so the next instance restores this order in onCreate.
        inStorePreferences.setInStoreRandomNavItemIndices(randomNavIndices)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The store name is replaced only when the store argument is present; otherwise the
        // layout's text stays.
        arguments?.let {
            if (it.containsKey(TALTELIN_STORE)) {
                val store = it.get(TALTELIN_STORE) as TaltelinStore
                requireView().findViewById<TextView>(R.id.txtStoreName).apply {
                    text = BannerizeHelper.bannerize(
                            resources.getString(R.string.in_store_store_vanity_name_text, store.vanityName),
                            taltelinContext
                    )
                }
            }
        }
        // Runs after the name is set so the spoken description includes the bannerized store name.
        requireView().findViewById<LinearLayout>(R.id.shopping_at_layout).contentDescription = getString(R.string.in_store_welcome_body_text) + requireView().findViewById<TextView>(R.id.txtStoreName).text
        requireView().findViewById<ImageView>(R.id.imgSearchItems).setOnClickListener {
            startActivity(HomeSearchComponentActivity.buildIntent(activity))
            StartNavigateEvent(taltelinContext, "find items in the store with search", "In Store", "app:home:in-store").post()
        }
        setupNavList()
    }

    /**
     * sets up nav list.
     */
    fun setupNavList() {
        val list = requireView().findViewById<RecyclerView>(R.id.nav_list)
        val activity = requireActivity()
        list.layoutManager = LinearLayoutManager(activity)
        list.addItemDecoration(SimpleDividerItemDecoration(activity))

        val adapter = InStoreNavListAdapter(requireContext(), randomNavItems!!)
        adapter.setClickListener(object : InStoreNavListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Routing compares the tapped item's title with string resources, so each navItems
                // title must match its resource text; a title that matches no branch does nothing.
                when (randomNavItems!![position].title) {
                    getString(R.string.shopping_list) -> {
                        startActivity(ShoppingListActivity.buildIntent(requireContext(), true))
                        // position + 1 passes the one-based row number in the shuffled order.
                        StartNavigateEvent(taltelinContext, "shopping list", "In Store", "app:home:in-store", position + 1).post()
                    }
                    getString(R.string.coupons) -> {
                        startActivity(CouponsTabActivity.buildIntent(context))
                        StartNavigateEvent(taltelinContext, "Coupons", "In Store", "app:home:in-store", position + 1).post()
                    }
                    getString(R.string.scan_items) -> {
                        val temp = activity
                        // Scanning starts only when the host is a HomeActivity, but the event is
                        // posted either way.
                        if (temp is HomeActivity) {
                            temp.setupAndStartScanning()
                        }
                        StartNavigateEvent(taltelinContext, "scan items", "In Store", "app:home:in-store", position + 1).post()
                    }
                    getString(R.string.side_menu_weekly_ad) -> {
                        startActivity(CircularsActivity.buildCircularWhenStoreNull(context))
                        StartNavigateEvent(taltelinContext, "Weekly Ad", "In Store", "app:home:in-store", position + 1).post()
                    }
                    getString(R.string.side_menu_rewards) -> {
                        startActivity(LoyaltyRewardsWebviewActivity.buildIntent(context))
                        StartNavigateEvent(taltelinContext, "Rewards", "In Store", "app:home:in-store", position + 1).post()
                    }
                }
            }
        })
        list.adapter = adapter
    }

    // Return a re-ordering of the LinkedList according to the indexes in randomIndices.
    fun applyRandomIndicesToNavItems(navTitles: LinkedList<InStoreNavItem>, randomIndices: IntArray): LinkedList<InStoreNavItem> {
        val shuffledNavTitles = LinkedList<InStoreNavItem>()

        // Output slot i takes navTitles[randomIndices[i]]; for example, indices [3, 2, 0, 4, 1]
        // give Weekly Ads, Scan Items, Shopping List, Rewards, Coupons. randomIndices needs at
        // least navTitles.size entries, each a valid position, or the indexing throws; a
        // permutation keeps every item exactly once.
        for (i in 0 until navTitles.size) {
            val shuffledIndex = randomIndices[i]
            shuffledNavTitles.add(navTitles[shuffledIndex])
        }

        return shuffledNavTitles
    }

    // Return an array of integers, with numIntegers being the length.  The integers will be unique, and shuffled with
    // numSwaps.  E.g. an initial list of [0, 1, 2, 3, 4] with 10 numSwaps might look like [3, 2, 0, 4, 1]
    private fun randomIndices(numIntegers: Int, numSwaps: Int): IntArray {
        // Starts as the identity 0..numIntegers-1 and only ever swaps entries, so the values stay
        // unique.
        val result = IntArray(numIntegers)
        for (i in 0 until numIntegers) {
            result[i] = i
        }

        for (i in 0 until numSwaps) {
            // Each position is (Math.random() * 5).toInt(), which falls in 0..4; when a equals b,
            // for example both 2, that swap leaves the array unchanged.
            val a = (Math.random() * 5).toInt()
            val b = (Math.random() * 5).toInt()
            val temp = result[a]
            result[a] = result[b]
            result[b] = temp
        }

        return result
    }

    fun daggerInject() {
        InStoreComponentProvider.INSTANCE.component.inject(this)
    }

    companion object {
        const val FRAGMENT_TAG = "InStoreHomeFragment"

        /**
         * Argument key written by buildInStoreHomeFragment and read in onViewCreated.
         */
        const val TALTELIN_STORE = "TaltelinStore"

        @JvmStatic
        fun buildInStoreHomeFragment(store: TaltelinStore): InStoreHomeFragment {
            val args = Bundle()
            // The store is passed as a Parcelable and cast back to TaltelinStore in onViewCreated.
            args.putParcelable(TALTELIN_STORE, store)

            val frag = InStoreHomeFragment()
            frag.arguments = args
            return frag
        }
    }
}
