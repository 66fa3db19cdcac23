/*
 * Screen that hosts DescriptiveAttributesPickerFragment for one product. A caller builds its
 * Intent with launchDescriptiveAttributePicker. onCreate reads the product, analytic and basket
 * type from the extras and creates the fragment from them. When a child screen returns RESULT_OK
 * with the selection request code, the attribute it returns is passed to the fragment to refresh.
 * Leaving by back or the toolbar's Up button plays a slide-down transition.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic

class DescriptiveAttributesPickerActivity : AbstractFragmentActivity() {

	companion object {
		const val KEY_ENRICHED_PRODUCT = "KEY_ENRICHED_PRODUCT"
		const val KEY_PRODUCT_ANALYTICS = "KEY_PRODUCT_ANALYTICS"
		const val KEY_BASKET_TYPE = "KEY_BASKET_TYPE"

		@JvmStatic
		fun launchDescriptiveAttributePicker(context: Context, enrichedProduct: EnrichedProduct, productAnalytic: ProductAnalytic, basketType:BasketType): Intent {
			return Intent(context, DescriptiveAttributesPickerActivity::class.java).apply {
				putExtra(KEY_ENRICHED_PRODUCT, enrichedProduct)
				putExtra(KEY_PRODUCT_ANALYTICS, productAnalytic)
				putExtra(KEY_BASKET_TYPE, basketType)
			}
		}
	}

	private lateinit var enrichedProduct: EnrichedProduct
	private lateinit var productAnalytic: ProductAnalytic
	private lateinit var basketType: BasketType
	private lateinit var descriptiveAttributePickerFragment: DescriptiveAttributesPickerFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_descriptive_attribute_picker)
		setUpToolbar()
		enrichedProduct = intent.getParcelableExtra(KEY_ENRICHED_PRODUCT)
		productAnalytic = intent.getParcelableExtra(KEY_PRODUCT_ANALYTICS)
		// The cast throws if the basket type extra is missing.
		basketType = intent.getSerializableExtra(KEY_BASKET_TYPE) as BasketType
		// Must run after the extras are read, because build takes them as arguments.
		initDescriptiveAttributesPickerFragment()
	}

	private fun setUpToolbar() {
		findViewById<Toolbar>(R.id.toolbar).let {
			setSupportActionBar(it)
			supportActionBar?.let { actionBar ->
				actionBar.setHomeButtonEnabled(true)
				actionBar.setDisplayHomeAsUpEnabled(true)
				// Shows the Up arrow while hiding the home icon.
				actionBar.setDisplayShowHomeEnabled(false)
			}
		}
	}

	private fun initDescriptiveAttributesPickerFragment() {
		descriptiveAttributePickerFragment = DescriptiveAttributesPickerFragment.build(enrichedProduct, productAnalytic, basketType)
		supportFragmentManager.beginTransaction().add(R.id.content_container, descriptiveAttributePickerFragment).commit()
		FragmentHelper.replaceFragmentInActivity(this, descriptiveAttributePickerFragment, DescriptiveAttributeValuesFragment.FRAGMENT_TAG)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if(item.itemId == android.R.id.home) {
			// Up is routed through onBackPressed so it gets the same slide-down transition as the
			// back key.
			onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The child screen must put the result under the "descriptive_attribute" extra.
		if(resultCode == Activity.RESULT_OK && requestCode == DescriptiveAttributeSelectionHelper.DESCRIPTIVE_ATTRIBUTE_REQUEST_CODE && data != null) {
			val descriptiveAttribute = data.getParcelableExtra<DescriptiveAttribute>("descriptive_attribute")
			// Relies on the fragment field set in onCreate, which always runs before a result is
			// delivered.
			descriptiveAttributePickerFragment.refreshDescriptiveAttribute(descriptiveAttribute)
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
		// Called after super.onBackPressed so the slide-down animation replaces the default one
		// for this exit.
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
	}
}
