/*
 * Abstract base activity that wires a toolbar, the start drawer of a DrawerLayout and a bottom
 * navigation fragment for subclasses that supply their own view binding. onCreate finds the
 * fragments, asks the subclass for the drawer layout and toolbar, installs the toolbar as the
 * support action bar and builds an ActionBarDrawerToggle that receives drawer events through an
 * inner listener. Bootstrap success and menu-update signals both refresh the navigation drawer
 * fragment, and each onResume pushes the subclass's selection id into the view model. Subclasses
 * switch between hamburger mode, with the drawer unlocked, and back-arrow mode, with the drawer
 * locked closed.
 */
package com.taltelin.mobile.ui.navigation

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.ViewBindingActivity
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigationFragment
import com.taltelin.mobile.ui.navigation.drawer.NavigationDrawerFragment
import com.taltelin.mobile.ui.util.GUIUtil
import com.taltelin.mobile.util.BootstrapNotifier
import javax.inject.Inject

/**
 * A base class that handles some basics about the navigation up
 * [androidx.appcompat.widget.Toolbar] (nav drawer).
 */
abstract class ViewBindingNavigationActivity<T : ViewBinding> constructor(
    inflate: (LayoutInflater) -> T
) : ViewBindingActivity<T>(inflate) {

    /**
     * Its update stream is observed in observeForMenu, and each emission refreshes the drawer
     * menu.
     */
    @Inject internal lateinit var navigationMenuAction: NavigationMenuAction

    @Inject internal lateinit var bootstrapNotifier: BootstrapNotifier

    /**
     * Read lazily by the viewModels delegate, so it must be injected before navigationViewModel is
     * first touched in onResume.
     */
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navigationViewModel: NavigationViewModel by viewModels { viewModelFactory }

    /**
     * Nullable because findFragmentById is cast with as?, so a layout without the fragment leaves
     * this null and every use is a no-op.
     */
    private var bottomNavigationFragment: BottomNavigationFragment? = null
    private var navFragment: NavigationDrawerFragment? = null
    private var toolbar: Toolbar? = null
    private var drawerLayout: DrawerLayout? = null
    /**
     * Stays null when getDrawerLayout returns null, which silently disables every toggle call
     * below.
     */
    protected var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * Reports false when the subclass has no drawer layout.
     */
    val isMenuShowing: Boolean
        get() = drawerLayout?.isDrawerOpen(GravityCompat.START) ?: false

    /**
     * Called when the activity is starting. This is where most initialization should go.
     *
     * @see [Activity.onCreate]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because setupToolbar and setupDrawerToggle read the toolbar and
        // drawerLayout fields it assigns.
        setupLayouts()
        setupToolbar()
        setupDrawerToggle()
        // Both observers dereference lateinit injected fields, which throw if injection has not
        // happened yet.
        observeForBootstrap()
        observeForMenu() // for updating the nav drawer menu items
    }

    /** @see [AppCompatActivity.onPostCreate] */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after state restore makes the indicator match whether the drawer came back open
        // or closed.
        drawerToggle?.run { syncState() }
    }

    /** @see [AppCompatActivity.onResume] */
    override fun onResume() {
        super.onResume()
        setSelectedMenuItem()
    }

    /** @see [AppCompatActivity.onConfigurationChanged] */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.run { onConfigurationChanged(newConfig) }
    }

    /**
     * @see [AppCompatActivity.onOptionsItemSelected]
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any options item, not just home, closes an open start drawer before the event is
        // delegated.
        closeNavigationDrawer()

        // The toggle consumes the home click only while its drawer indicator is enabled; otherwise
        // the click falls through to the superclass.
        return drawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onBackPressed() {
        when {
            // Either the start or end drawer being open makes back close the drawers instead of
            // leaving the activity.
            drawerLayout?.isDrawerOpen(GravityCompat.START) == true ||
                drawerLayout?.isDrawerOpen(GravityCompat.END) == true -> {
                drawerLayout?.closeDrawers()
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * @see [androidx.appcompat.app.AppCompatActivity.setTitle]
     */
    override fun setTitle(titleResId: Int) {
        // Resolves the resource and routes to the private String overload, which changes only the
        // support action bar title.
        setTitle(getString(titleResId))
    }

    /**
     * toggles back button visible
     */
    protected fun showBackButton() {
        // Turning off the indicator makes the toggle show the up arrow and stop consuming home
        // clicks.
        drawerToggle?.isDrawerIndicatorEnabled = false

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(false)
        }

        // Locks the start drawer closed so it cannot be swiped open while the back arrow shows.
        disableDrawer()
    }

    /**
     * toggles drawer
     */
    protected fun showHamburgerMenu() {
        // A null toggle means there is no drawer layout, so skipping enableDrawer here loses
        // nothing.
        drawerToggle?.run {
            isDrawerIndicatorEnabled = true
            enableDrawer()
        }
    }

    /**
     * hides bottom navigation bar
     */
    protected fun hideBottomNavigation() {
        bottomNavigationFragment?.hide()
    }

    /**
     * shows bottom navigation bar
     */
    protected fun showBottomNavigation() {
        bottomNavigationFragment?.show()
    }

    private fun setupLayouts() {
        // Looked up by id in the activity's layout, so the subclass layout must host these
        // fragments for bottom nav and menu refresh to work.
        bottomNavigationFragment = supportFragmentManager.findFragmentById(
            R.id.bottom_nav_fragment
        ) as? BottomNavigationFragment
        navFragment = supportFragmentManager.findFragmentById(
            R.id.fragment_nav_drawer
        ) as? NavigationDrawerFragment

        // Set up the drawer.
        drawerLayout = getDrawerLayout()
        toolbar = getToolbar()
    }

    private fun setupDrawerToggle() {
        drawerLayout?.run {
            // The two string resources are the accessibility descriptions announced when the
            // drawer opens and closes.
            drawerToggle = ActionBarDrawerToggle(
                this@ViewBindingNavigationActivity,
                this,
                R.string.main_nav_description_open,
                R.string.main_nav_description_close
            )
            // The toggle is not registered directly; it receives drawer events only through this
            // forwarding listener.
            addDrawerListener(DrawerActionListener())
        }
    }

    /**
     * Sets up the [Toolbar] as the support action bar. Should be called
     * in [onCreate] before [setupDrawerToggle].
     */
    private fun setupToolbar() {
        toolbar?.run { setSupportActionBar(this) }
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Inverts the color of the drawer icon.
     */
    protected fun invertDrawerColor() {
        // The arrow drawable is recolored in place, and syncState redraws it in the current drawer
        // state.
        drawerToggle?.drawerArrowDrawable?.apply {
            color = resolveColorAttribute(R.attr.appBarInkBrand)
        }

        drawerToggle?.syncState()
    }

    /**
     * Inverts the color of the overflow menu icon.
     */
    protected fun invertOverflowColor() {
        toolbar?.apply {
            overflowIcon?.apply {
                // SRC_ATOP paints only the icon's opaque pixels, keeping its shape and
                // transparency.
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    resolveColorAttribute(R.attr.appBarInkBrand),
                    BlendModeCompat.SRC_ATOP
                )
            }
        }
    }

    protected fun invertBackArrowColor() {
        // If the drawable cannot be loaded, null is passed, and the action bar falls back to its
        // default up indicator.
        val drawable = ContextCompat.getDrawable(
            this,
            R.drawable.ic_arrow_back
        )?.apply {
            setTint(resolveColorAttribute(R.attr.appBarInkBrand))
        }
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    /**
     * Set the title of the [androidx.appcompat.widget.Toolbar]. Also enables the home button
     * and up navigation.
     *
     * @see [AppCompatActivity.setTitle]
     */
    private fun setTitle(title: String?) {
        supportActionBar?.run {
            setTitle(title)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    protected fun isNavigationDrawerEnabled(): Boolean {
        // A missing drawer layout counts as locked closed, so the result is false.
        val mode: Int =
            drawerLayout?.getDrawerLockMode(GravityCompat.START) ?: DrawerLayout.LOCK_MODE_LOCKED_CLOSED

        // Only the unlocked mode counts as enabled; locked-open also returns false.
        return mode == DrawerLayout.LOCK_MODE_UNLOCKED
    }

    private fun setSelectedMenuItem() {
        // Runs on every resume so the highlighted drawer item follows whichever subclass is in
        // front.
        navigationViewModel.setSelectedMenuItemId(
            getNavigationMenuSelectionId()
        )
    }

    private fun enableDrawer() {
        drawerLayout?.run { setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START) }
    }

    private fun disableDrawer() {
        // Any open start drawer is closed before the lock is applied.
        closeNavigationDrawer()
        drawerLayout?.run { setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START) }
    }

    protected fun closeNavigationDrawer() {
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        }
    }

    private fun refreshNavigationMenu() {
        navFragment?.poke()
    }

    private fun observeForBootstrap() {
        bootstrapNotifier.bootstrapSingleEvent.observe(
            this,
            Observer { status -> onBootstrapRefreshed(status) }
        )
    }

    private fun onBootstrapRefreshed(status: BootstrapNotifier.STATUS?) {
        // Null and non-success statuses are ignored, so the menu refreshes only after a successful
        // bootstrap.
        if (status == BootstrapNotifier.STATUS.SUCCESS) {
            refreshNavigationMenu()
        }
    }

    private fun observeForMenu() {
        // The emitted Unit carries no data; it is only a signal to refresh, observed for this
        // activity's lifecycle.
        navigationMenuAction.observeForNavigationMenuUpdate(this, lifecycleScope)
            .observe(this, Observer<Unit> {
                refreshNavigationMenu()
            })
    }

    fun replaceBackButtonWithDrawerIcon() {
        drawerToggle?.isDrawerIndicatorEnabled = true
        enableDrawer()
    }

    /**
     * Same steps as showBackButton, exposed publicly.
     */
    fun replaceDrawerIconWithBackButton() {
        drawerToggle?.isDrawerIndicatorEnabled = false

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(false)
        }

        disableDrawer()
    }

    /**
     * Returning null disables the toggle, drawer locking and isMenuShowing.
     */
    abstract fun getDrawerLayout(): DrawerLayout?

    abstract fun getToolbar(): Toolbar

    /**
     * Subclasses override this; otherwise the sentinel string is sent to the view model.
     */
    open fun getNavigationMenuSelectionId(): String = "NO_SELECTION"

    /**
     * Besides forwarding each event to the toggle, open and close rebuild the options menu, and
     * opening also hides the soft keyboard.
     */
    private inner class DrawerActionListener : DrawerLayout.DrawerListener {
        override fun onDrawerClosed(view: View) {
            invalidateOptionsMenu()
            drawerToggle?.onDrawerClosed(view)
        }

        override fun onDrawerOpened(view: View) {
            invalidateOptionsMenu()
            GUIUtil.hideSoftKeyboard(view)
            drawerToggle?.onDrawerOpened(view)
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            drawerToggle?.onDrawerSlide(drawerView, slideOffset)
        }

        override fun onDrawerStateChanged(newState: Int) {
            drawerToggle?.onDrawerStateChanged(newState)
        }
    }
}
