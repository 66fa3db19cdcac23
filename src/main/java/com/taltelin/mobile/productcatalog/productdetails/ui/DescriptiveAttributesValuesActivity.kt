package com.taltelin.mobile.productcatalog.productdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute

/**
 * Activity used to display the possible values of a descriptive attribute so that a
 * user can select one.
 */
class DescriptiveAttributesValuesActivity : AbstractFragmentActivity(), ItemPressListener {
    private lateinit var descriptiveAttribute: DescriptiveAttribute
    private lateinit var descriptiveAttributeValuesFragment: DescriptiveAttributeValuesFragment
    private lateinit var descriptiveAttributeValues: List<DescriptiveAttribute.DescriptiveAttributeItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_descriptive_attrs_item_values)

        // The attribute must be in the intent; launchActivity is the only shown code that puts it
        // there.
        descriptiveAttribute = intent.getParcelableExtra(EXTRA_DESCRIPTIVE_ATTRIBUTE)
        // Positions passed to onItemPressed index into this list, sorted by ordinal.
        descriptiveAttributeValues = descriptiveAttribute.values
                .sortedBy { it.ordinal }
        title = descriptiveAttribute.name

        if (savedInstanceState == null) {
            // If we are not returning to this activity then create and add the fragment
            val values = ArrayList(descriptiveAttribute.values)
            descriptiveAttributeValuesFragment = DescriptiveAttributeValuesFragment.Builder
                    .build(values, descriptiveAttribute)
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_container, descriptiveAttributeValuesFragment)
                    .commit()

            // This runs right after the add above, on the same fragment instance.
            FragmentHelper.replaceFragmentInActivity(this, descriptiveAttributeValuesFragment, "DescriptiveAttributeValuesFragment")
        }

        // Now since we have the title configured, we can enable the back button
        enableBackButton()
    }


    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Reattaching here also covers fragments the system recreates, which the
        // savedInstanceState check above never builds again.
        if (fragment is DescriptiveAttributeValuesFragment) {
            fragment.attachListener(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyExitTransition()
    }

    override fun onItemPressed(position: Int) {
        // The selection is stored on the activity's own copy of the attribute, then sent back as
        // the result.
        descriptiveAttribute.selectedDescriptiveValue = descriptiveAttributeValues[position]

        val returnData = Intent()
        returnData.putExtra(EXTRA_DESCRIPTIVE_ATTRIBUTE, descriptiveAttribute)
        // The result is set before onBackPressed so it is in place when the activity finishes.
        setResult(Activity.RESULT_OK, returnData)
        onBackPressed()
    }

    /**
     * Enables the back button in the header
     */
    private fun enableBackButton() {
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)

        val actionBar = supportActionBar

        // The action bar can be null, so the up arrow is enabled only if one exists.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Applies the sliding animation used when leaving this screen
     */
    private fun applyExitTransition() {
        // Mirrors the slide-in started in launchActivity, so leaving slides back the other way.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    companion object {
        const val EXTRA_DESCRIPTIVE_ATTRIBUTE = "descriptive_attribute"

        /**
         * Builds the intent for the activity and launches it for a result when the given
         * context is an activity.
         *
         * @param context the activity launching the DescriptiveAttributesValuesActivity
         * @param descriptiveAttribute the attribute being selected by the user.
         */
        @JvmStatic
        fun launchActivity(context: Context, descriptiveAttribute: DescriptiveAttribute) {
            val intent = Intent(context, DescriptiveAttributesValuesActivity::class.java)
            intent.putExtra(EXTRA_DESCRIPTIVE_ATTRIBUTE, descriptiveAttribute)

            // A context that is not an Activity launches nothing, since only an Activity can
            // receive a result.
            if (context is Activity) {
                // The caller's onActivityResult receives the selection under request code 100.
                context.startActivityForResult(intent, DescriptiveAttributeSelectionHelper.DESCRIPTIVE_ATTRIBUTE_REQUEST_CODE)
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
            }
        }
    }
}
