/*
 * Shows the bottom-bar items in a RecyclerView grid whose column count matches the item count, so
 * they sit in one row. It passes taps to a NavigationViewModel shared with the host activity. In
 * onCreate it observes the item list and pushes it into the adapter. It also calls poke whenever
 * the header LiveData or the menu-update stream emits. The adapter calls onNavSelected, which
 * launches the item through the view model after a short delay. hide and show need onViewCreated
 * to have run first, because bottomNavContainer is lateinit.
 */
package com.taltelin.mobile.ui.navigation.bottom

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.ui.BaseFragment
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.navigation.NavigationViewModel
import com.taltelin.mobile.ui.navigation.Selectable
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Display bottom navigation items.
 */
class BottomNavigationFragment :
        BaseFragment(R.layout.fragment_bottom_nav),
        BottomNavigationAdapter.BottomNavigationAdapterHost {
    /** The bottom navigation container. */
    private lateinit var bottomNavContainer: TaltelinBottomNavigation

    /**
     * This is set by the injection in onAttach and must be set before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The bottom navigation view model. Linked to the Activity. */
    private val viewModel: NavigationViewModel by lazy {
        // Scoping to requireActivity shares one instance with the activity and its other
        // fragments. Because the property is lazy, it is first read in onCreate, after onAttach
        // has injected the factory.
        ViewModelProvider(requireActivity(), viewModelFactory).get(NavigationViewModel::class.java)
    }

    /** Grid layout manager for the recycler view. */
    private val gridLayoutManager: GridLayoutManager = GridLayoutManager(activity, 1)

    /** The adapter for the bottom navigation. */
    private val navigationAdapter: BottomNavigationAdapter by lazy {
        // The fragment passes itself as the host that receives onNavSelected, and passes
        // lifecycleScope for the holders' asynchronous bind work.
        BottomNavigationAdapter(this, lifecycleScope)
    }

    /** @suppress */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Reading the lateinit factory throws UninitializedPropertyAccessException if nothing
            // has injected it yet. So injection below runs only in that case.
            viewModelFactory.toString()
        } catch (unitializedPropertyException: UninitializedPropertyAccessException) {
            // The application context must implement HasAndroidInjector, or this cast throws.
            @Suppress("DEPRECATION")
            (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
        }
    }

    /** @suppress */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers follow the fragment's lifecycle, not the view's, and they skip null
        // emissions.
        viewModel.bottomNavigationItems.observe(this, Observer {
            it?.run { handleUpdates(this) }
        })

        viewModel.lafHeaderUpdatedLiveData.observe(this, Observer {
            it?.run { viewModel.poke() }
        })

        // Context is null when the fragment is not attached, and then the menu-update stream is
        // not observed.
        context?.let {
            viewModel.navigationMenuAction.observeForNavigationMenuUpdate(it, lifecycleScope)
                .observe(this, Observer {
                    viewModel.poke()
                })
        }
    }

    /** Update the bottom navigation items. */
    private fun handleUpdates(items: List<Selectable<BottomNavigation.Item>>) {
        navigationAdapter.updateNavigationItems(items)
        // The span count equals the item count, so each item takes one column; five items give
        // five columns. The list needs at least one item, because GridLayoutManager rejects a span
        // count below one.
        gridLayoutManager.spanCount = items.size
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init the recycler view with the grid layout manager and the adapter
        requireView().findViewById<RecyclerView>(R.id.bottom_nav_recycler_view).layoutManager =
            gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.bottom_nav_recycler_view).adapter =
            navigationAdapter

        // Find the bottom nav.
        bottomNavContainer = requireView().findViewById(R.id.bottomNav)
    }

    /** @suppress */
    override fun onDestroyView() {
        // Detach the grid layout manager so the next view's recycler view can take it.
        view?.findViewById<RecyclerView>(R.id.bottom_nav_recycler_view)?.layoutManager = null
        super.onDestroyView()
    }

    /** {@inheritDoc} */
    override fun onNavSelected(navItem: BottomNavigation.Item) {
        // The launch runs on the main thread after a 35 ms delay posted to the bottom navigation
        // view. The tap is handled as soon as it happens, but the navigation itself waits.
        bottomNavContainer.postDelayed({
            viewModel.launchBottomItem(navItem)
        }, 35)
    }

    /** Hide the footer. */
    fun hide() {
        // This throws if it is called before onViewCreated has set bottomNavContainer.
        bottomNavContainer.visibility = View.GONE
    }

    /** Show the footer. */
    fun show() {
        bottomNavContainer.visibility = View.VISIBLE
    }
}
