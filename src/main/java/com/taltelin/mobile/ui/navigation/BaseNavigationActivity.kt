/*
 * Hosts a toolbar, an optional navigation drawer and an optional bottom navigation for subclass
 * screens. onCreate looks up these views, installs the toolbar as the action bar, builds a drawer
 * toggle only when a drawer layout id was given, and subscribes to two streams, bootstrap events
 * and menu updates, that both end by poking the drawer fragment. drawerLayout and drawerToggle are
 * shared by every mode switch: back-arrow mode locks the START drawer closed, and hamburger mode
 * unlocks it. On each resume the subclass's selection id is pushed into a view model shared with
 * the menu fragments.
 */
package com.taltelin.mobile.ui.navigation

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.GravityCompat.END
import androidx.core.view.GravityCompat.START
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.taltelin.mobile.ui.BaseActivity
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigationFragment
import com.taltelin.mobile.ui.navigation.drawer.NavigationDrawerFragment
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.util.BootstrapNotifier
import com.taltelin.mobile.util.BootstrapNotifier.STATUS
import javax.inject.Inject

/**
 * Abstract base class for screens that employ the main navigation drawer and the bottom
 * navigation. It also offers methods to switch the toolbar between the drawer indicator
 * (hamburger menu) and a "Back" button.
 */
abstract class BaseNavigationActivity(
    @LayoutRes private val layoutId: Int,
    private val toolbarId: Int = R.id.toolbar,
    private val drawerLayoutId: Int? = null
) : BaseActivity(layoutId) {
    /**
     * The factory lambda runs only on first access, which happens in onResume through
     * setSelectedMenuItem, so viewModelFactory must already be injected by then.
     */
    private val navigationViewModel: NavigationViewModel by viewModels { viewModelFactory }

    @Inject
    internal lateinit var navigationMenuAction: NavigationMenuAction

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var bootstrapNotifier: BootstrapNotifier

    /**
     * The toolbar and both fragments are nullable because a layout may omit them, and every use
     * goes through a safe call, so a missing view turns the related call into a no-op.
     */
    private var toolbar: Toolbar? = null
    private var navFragment: NavigationDrawerFragment? = null
    private var bottomNavigationFragment: BottomNavigationFragment? = null

    /**
     * Provides feedback to the outer world whether or not the menu is showing
     */
    val isMenuShowing
        get() = drawerLayout?.isDrawerOpen(GravityCompat.START) ?: false

    /**
     * Every emission from the menu update stream refreshes the drawer fragment, and the activity
     * is the lifecycle owner, so observation stops when it is destroyed.
     */
    private fun observeForMenu() {
        navigationMenuAction
            .observeForNavigationMenuUpdate(this, this.lifecycleScope)
            .observe(this, Observer { refreshNavigationMenu() })
    }

    /**
     * Stays null when no drawerLayoutId was passed, and in that case setupDrawerToggle leaves
     * drawerToggle null as well.
     */
    private var drawerLayout: DrawerLayout? = null
    protected var drawerToggle: ActionBarDrawerToggle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupLayouts must run first because setupToolbar and setupDrawerToggle read the toolbar
        // and drawerLayout fields that it fills.
        setupLayouts()
        setupToolbar()
        setupDrawerToggle()
        observeForBootstrap()
        observeForMenu()
    }

    /**
     * The drawer toggle (if present) syncs its state on "post create" to handle the initial
     * indicator state after the activity state is restored.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after restoration makes the indicator match a drawer that was restored open or
        // closed.
        drawerToggle?.syncState()
    }

    override fun onResume() {
        super.onResume()
        setSelectedMenuItem()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the toggle re-read configuration-dependent resources for its indicator.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any options item closes an open START drawer, even an item that a subclass handles.
        closeNavigationDrawer()

        // Handle clicks on the drawer icon (hamburger menu).  This should drop down the drawer
        // (if it exists and is enabled).  If it doesn't be sure to handle your own UX flow for
        // this click/action.
        drawerToggle?.let { toggle ->
            val handled = toggle.onOptionsItemSelected(item)
            // The toggle reports handled only for the home item while its drawer indicator is
            // enabled, so in back-arrow mode the home click falls through to super.
            if (handled) {
                return handled
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * If the menu is showing then back should close the menu without firing the back pressed action
     */
    @CallSuper
    override fun onBackPressed() {
        // Both edges are checked, so back also closes an END drawer supplied by a subclass layout,
        // and closeDrawers closes every open drawer.
        if (drawerLayout?.isDrawerOpen(START) == true || drawerLayout?.isDrawerOpen(END) == true) {
            drawerLayout?.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Resolves the string resource and shows it as the toolbar title
     */
    override fun setTitle(titleResId: Int) {
        // Routes to the private String overload, which also re-applies the home and up flags on
        // each call.
        setTitle(getString(titleResId))
    }

    /**
     * Replaces the hamburger menu indicator with an up arrow and locks the drawer closed.
     */
    protected fun showBackButton() {
        // hide the hamburger menu indicator
        drawerToggle?.isDrawerIndicatorEnabled = false
        // enable the up arrow
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // Turning the home logo off leaves only the up arrow visible.
            setDisplayShowHomeEnabled(false)
        }
        // Closes the drawer first, then locks START closed, so the drawer cannot be swiped open
        // while the back arrow is shown.
        disableDrawer()
    }

    /**
     * Returns the drawer indicator button to the hamburger menu style as well as re-enabling the
     * drawer layout.
     */
    protected fun showHamburgerMenu() {
        // Inside apply, enableDrawer resolves to the activity's private method, so the drawer is
        // unlocked only when a toggle exists.
        drawerToggle?.apply {
            isDrawerIndicatorEnabled = true
            enableDrawer()
        }
    }

    /**
     * Remove the bottom navigation
     */
    protected fun hideBottomNavigation() {
        // hide and show do nothing when the layout has no bottom navigation fragment.
        bottomNavigationFragment?.hide()
    }

    /**
     * Show the bottom navigation
     */
    protected fun showBottomNavigation() {
        bottomNavigationFragment?.show()
    }

    /**
     * Looks up the bottom navigation and drawer fragments, the drawer layout (if configured)
     * and the toolbar.
     */
    private fun setupLayouts() {
        // The safe cast leaves the field null when the fragment at that id is missing or has
        // another type.
        bottomNavigationFragment =
            supportFragmentManager.findFragmentById(R.id.bottom_nav_fragment)
                as? BottomNavigationFragment
        navFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_nav_drawer)
                as? NavigationDrawerFragment
        // With a null drawerLayoutId no lookup happens and drawerLayout stays null.
        drawerLayout = drawerLayoutId?.let {
            findViewById(it)
        }
        toolbar = findViewById(toolbarId)
    }

    /**
     * If a drawer layout exists, configure the toggle implementation that will swap out the back
     * and drawer menu icons.  Then assign a listener for the drawer state changes.
     *
     * @see [com.taltelin.mobile.ui.navigation.BaseNavigationActivity.DrawerActionListener]
     */
    private fun setupDrawerToggle() {
        drawerLayout?.run {
            // The two strings are the accessibility descriptions the toggle announces when the
            // drawer opens or closes.
            drawerToggle = ActionBarDrawerToggle(
                this@BaseNavigationActivity,
                this,
                R.string.main_nav_description_open,
                R.string.main_nav_description_close
            )
            // The toggle is not registered as a listener itself, so DrawerActionListener is the
            // only path that forwards drawer events to it.
            setDrawerListener(DrawerActionListener())
        }
    }

    private fun setupToolbar() {
        toolbar?.let {
            setSupportActionBar(it)
        }

        // The home and up flags are set even without a custom toolbar, and then they apply to
        // whatever action bar the theme supplies.
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Sets the title in the toolbar to the specified [title]
     */
    private fun setTitle(title: String) {
        // setDisplayShowHomeEnabled is left as it is, so a title change does not undo back-arrow
        // mode.
        supportActionBar?.let {
            it.title = title
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Update the "ui model" that the children within the menu fragments can observe for changes as
     * to what feature was selected.  This way we don't have to propagate this necessary
     * communication via the activity.  (With this, we don't care which container
     * or "main menu" the child is rendered within.)
     */
    private fun setSelectedMenuItem() {
        // Called on every resume so the shared model reflects the screen in front, for example
        // after returning from another navigation screen.
        navigationViewModel.setSelectedMenuItemId(getNavigationMenuSelectionId())
    }

    private fun enableDrawer() {
        // The lock modes here and in disableDrawer target only the START drawer, so an END drawer
        // is never locked.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, START)
    }

    private fun disableDrawer() {
        closeNavigationDrawer()
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, START)
    }

    /**
     * Close the drawer layout (if it is present in the view and open)
     */
    fun closeNavigationDrawer() {
        // closeDrawer is called only when the START drawer is actually open.
        if (drawerLayout?.isDrawerOpen(START) == true) {
            drawerLayout?.closeDrawer(START)
        }
    }

    private fun refreshNavigationMenu() {
        navFragment?.poke()
    }

    private fun observeForBootstrap() {
        bootstrapNotifier
            .bootstrapSingleEvent
            .observe(
                this,
                Observer { status ->
                    onBootstrapRefreshed(status)
                }
            )
    }

    private fun onBootstrapRefreshed(status: STATUS) {
        // Only SUCCESS refreshes the menu, and every other status is ignored.
        if (status == STATUS.SUCCESS) {
            refreshNavigationMenu()
        }
    }

    /**
     * Swaps the back button for the drawer toggle icon and unlocks the drawer.
     */
    open fun replaceBackButtonWithDrawerIcon() {
        // Unlike showHamburgerMenu, this unlocks the drawer even when no toggle exists, and it is
        // open so subclasses can extend the switch.
        drawerToggle?.isDrawerIndicatorEnabled = true
        enableDrawer()
    }

    /**
     * This will replace the drawer menu icon with a "Back" button.
     */
    open fun replaceDrawerIconWithBackButton() {
        // Same steps as showBackButton, exposed as an open member so subclasses can override the
        // transition.
        drawerToggle?.isDrawerIndicatorEnabled = false
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(false)
        }
        disableDrawer()
    }

    /**
     * As this is a base class for all implementations requiring the nav menu, be sure to override
     * this with the selection used for your custom implementation.
     */
    open fun getNavigationMenuSelectionId(): String = "NO_SELECTION"

    /**
     * Simple handler to act on pane/drawer state changes, e.g. hiding the keyboard
     * when the menu is opened.
     */
    private inner class DrawerActionListener : DrawerLayout.DrawerListener {

        override fun onDrawerStateChanged(newState: Int) {
            // Forwarding state and slide events lets the toggle animate its indicator between the
            // hamburger and arrow shapes.
            drawerToggle?.onDrawerStateChanged(newState)
        }

        override fun onDrawerSlide(drawerView: View, offset: Float) {
            drawerToggle?.onDrawerSlide(drawerView, offset)
        }

        /** Called when the user opens the drawer. */
        override fun onDrawerOpened(drawerView: View) {
            // Invalidating makes the options menu be rebuilt, so onPrepareOptionsMenu can react to
            // the drawer being open.
            invalidateOptionsMenu()
            // Hides any soft keyboard so it does not cover the opened drawer.
            GUIUtil.hideSoftKeyboard(drawerView)
            drawerToggle?.onDrawerOpened(drawerView)
        }

        override fun onDrawerClosed(drawerView: View) {
            // The menu is rebuilt again on close so items hidden while the drawer was open can
            // return.
            invalidateOptionsMenu()
            drawerToggle?.onDrawerClosed(drawerView)
        }
    }
}
