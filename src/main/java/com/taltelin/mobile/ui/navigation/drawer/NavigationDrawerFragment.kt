/*
 * Hosts the drawer's menu list. After injection, onViewCreated wires a RecyclerView to an adapter
 * fed by the activity-scoped NavigationViewModel's menu items, and onActivityCreated walks up the
 * view tree to find the enclosing DrawerLayout. Tapping an item records the selection in the view
 * model and closes the drawer from the start edge. Header-update signals and outside poke() calls
 * both ask the view model to refresh the menu. The drawerLayout field is set only in
 * onActivityCreated, so the click handler depends on that step having run.
 */
package com.taltelin.mobile.ui.navigation.drawer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.ui.BaseFragment
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.navigation.NavigationViewModel
import com.taltelin.mobile.ui.navigation.analytics.NavigationAnalytics
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Navigation drawer view showing the navigation menu items.
 */
class NavigationDrawerFragment : BaseFragment(R.layout.fragment_navigation_drawer) {

    @Inject
    lateinit var banner: TaltelinBanner

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * selected item; lazy, so the factory is injected before first use.
     */
    private val viewModel: NavigationViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(NavigationViewModel::class.java)
    }

    @Inject
    lateinit var navigationAnalytics: NavigationAnalytics

    private lateinit var drawerLayout: DrawerLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Reading the unset lateinit factory throws, which triggers injection through the
            // application's injector; a fragment that is already injected is left as it is.
            viewModelFactory.toString()
        } catch (e: UninitializedPropertyAccessException) {
            ((context.applicationContext) as HasAndroidInjector).androidInjector().inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = NavigationDrawerAdapter(
            requireContext(),
            banner,
            navigationAnalytics,
            lifecycleScope
        ) {
            viewModel.selectedNavigationItem = it
            drawerLayout.closeDrawer(GravityCompat.START)
        }

        val mLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        viewModel.navigationMenuItems.observe(viewLifecycleOwner, Observer { items -> adapter.submitList(items) })

        viewModel.lafHeaderUpdatedLiveData.observe(
            viewLifecycleOwner,
            Observer<LAFLiveData> { poked ->
                if (poked !== null) {
                    // Any non-null header update triggers a menu refresh.
                    viewModel.poke()
                }
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // find the drawer layout.
        var parent = view?.parent
        // Walks up the ancestors until a DrawerLayout is found; leaving the loop with parent null
        // means there is none, and the fragment fails at once.
        while (parent != null) {
            if (parent is DrawerLayout) {
                drawerLayout = parent
                break
            }

            parent = parent.getParent()
        }

        if (parent == null) {
            throw IllegalStateException("NavigationDrawerFragment must be a descendant of a DrawerLayout")
        }
        super.onActivityCreated(savedInstanceState)
    }

    /** poke the view model to refresh the menu */
    fun poke() {
        viewModel.poke()
    }
}
