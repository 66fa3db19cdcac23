/*
 * Lets the user view and edit the injected CuckooConfig through a switch for isMockingEnabled, a
 * text field for conditionalMockCodes and a button that clears that field. onCreate first sets the
 * toolbar as the support action bar, then fills each control from the config and attaches
 * listeners. Every change is written straight back to the config, with no separate save step.
 */
package com.taltelin.mobile.cuckoo.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem

import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.cuckoo.settings.databinding.CuckooSettingsActivityBinding
import com.taltelin.mobile.ui.ViewBindingActivity
import com.taltelin.mobile.ui.databinding.ToolbarCommonBinding

import javax.inject.Inject

/**
 * Cuckoo settings activity.
 */
public class CuckooSettingsActivity :
    ViewBindingActivity<CuckooSettingsActivityBinding>(CuckooSettingsActivityBinding::inflate) {

    @Inject
    internal lateinit var cuckooConfig: CuckooConfig

    /**
     * Bound lazily from the inflated root, so it must not be read before binding.root exists; its
     * first use is in setupActionBar, after super.onCreate.
     */
    private val toolbarBinding: ToolbarCommonBinding by lazy {
        ToolbarCommonBinding.bind(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActionBar()
        setupView()
    }

    private fun setupActionBar() {
        setSupportActionBar(toolbarBinding.toolbar)

        // Throws an IllegalStateException naming this class if setSupportActionBar left no action
        // bar.
        val actionBar = checkNotNull(supportActionBar) { "$TAG requires an ActionBar" }
        with(actionBar) {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = resources.getString(R.string.cuckoo_title)
        }
    }

    private fun setupView() {
        with(binding) {

            // Each initial value is set before its listener is attached, so loading the values
            // does not write them back into the config.
            cuckooEnabledSwitch.isChecked = cuckooConfig.isMockingEnabled
            cuckooEnabledSwitch.setOnCheckedChangeListener { _, checked ->
                cuckooConfig.isMockingEnabled = checked
            }

            cuckooConditionalMocks.setText(cuckooConfig.conditionalMockCodes)
            cuckooConditionalMocks.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    cuckooConfig.conditionalMockCodes = s.toString()
                }
            })

            cuckooClearConditonals.setOnClickListener {
                // Clearing runs through the text watcher, which then stores an empty string in
                // conditionalMockCodes.
                cuckooConditionalMocks.setText("")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up finishes the activity instead of navigating to a parent, and returning true marks
            // the item as handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    public companion object {
        private val TAG = CuckooSettingsActivity::class.java.name

        public fun buildIntent(context: Context): Intent =
            Intent(context, CuckooSettingsActivity::class.java)
    }
}
