/*
 * Shows a product page's coupons in a RecyclerView, with a loading indicator, an available-coupons
 * label and a see-more button, and passes coupon actions to an injected presenter. The constructor
 * reads the XML attributes, inflates the layout and binds the child views. The host must then call
 * initAdapter before anything else, because it injects the presenter and repository, attaches this
 * view, builds the adapter and sets its layout manager. Lists handed to setData go to the
 * presenter. The contract overrides below are the display and navigation calls this view provides
 * to the presenter, and analytics requests are forwarded to the listener given to initAdapter.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional

import com.taltelin.mobile.R
import com.taltelin.mobile.commons.viewmodel.CouponDetails
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.couponsreformation.repository.CouponRepository
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract
import com.taltelin.mobile.digitalcoupons.ui.SpecialOffer
import com.taltelin.mobile.digitalcoupons.ui.adapter.CouponsAdapter
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.productdetails.config.coupons.DaggerPersonalizedCouponComponent
import com.taltelin.mobile.productcatalog.productdetails.config.coupons.PersonalizedCouponModule
import com.taltelin.mobile.user.LoginToApplicationActivity
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity
import com.taltelin.mobile.util.LayoutTypeSpecifications
import com.taltelin.mobile.util.app.AccessibilityUtil
import com.taltelin.mobile.util.app.GUIUtil

import javax.inject.Inject

class PersonalizedCouponView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), PersonalizedCouponViewContract.View, CouponActionHelperAnalyticsContract
{

    // Injected in initAdapter. Reading it before then throws UninitializedPropertyAccessException,
    // and the same holds for couponRepository, adapter and both listeners.
    @Inject
    lateinit var presenter: PersonalizedCouponViewContract.Presenter

    @Inject
    lateinit var couponRepository: CouponRepository

    @BindView(R.id.coupon_list)
    lateinit var couponList: RecyclerView

    @BindView(R.id.see_more_coupons)
    lateinit var seeMoreCouponsButton: Button

    @BindView(R.id.available_coupons)
    lateinit var availableCouponsTextView: TextView

    @BindView(R.id.coupon_loading)
    lateinit var coponProgressBar: LinearLayout

    // Formatted with the coupon count in showSeeMoreButton. If the resource read "See %d more", a
    // count of 5 would show "See 5 more".
    @BindString(R.string.product_detail_coupons_see_more)
    lateinit var seeMoreCouponRawString: String

    // These values are compared with layoutManager. Any other value leaves couponList with no
    // layout manager, so setLayoutManager changes nothing.
    final val LINEAR_LAYOUT = 0
    final val GRID_LAYOUT = 1

    private lateinit var adapter: CouponsAdapter

    // Stays null until initAdapter. signIn uses Kotlin's nullable toString, so a null class
    // becomes the breadcrumb "null".
    private var clazz: Class<*>? = null

    private lateinit var listener: CouponActionHelperAnalyticsContract

    private var pageName: String? = null

    private var componentName: String? = null

    private lateinit var onSeeMoreCouponsListener: SeeMoreCouponsListener

    // Read from XML and passed into PersonalizedCouponModule, so the presenter built by Dagger
    // receives the flag.
    private var isSeeMoreEnabled: Boolean = false

    // Public, but only read once, when initAdapter calls setLayoutManager. Changing it later has
    // no effect on the list.
    var layoutManager: Int = 0

    var couponInRow: Int = 0

    init
    {

        // No default style attribute or resource is used, so values come only from the XML attrs
        // or the fallbacks below.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PersonalizedCouponView, 0, 0)
        try
        {
            // styleable indices: 2 = see-more flag, 0 = layout manager, 1 = coupons per row
            isSeeMoreEnabled = attributes.getBoolean(2, false)
            layoutManager = attributes.getInt(0, LINEAR_LAYOUT)
            // With no attribute set, a grid shows two coupons per row.
            couponInRow = attributes.getInt(1, 2)
        }
        finally
        {
            // Done in finally so the TypedArray is returned even if reading an attribute throws.
            attributes.recycle()
        }
        init(context)
    }

    private fun init(context: Context)
    {
        // Inflating with this as root attaches the layout as a child, and ButterKnife then binds
        // the annotated fields against that attached view tree.
        ButterKnife.bind(this, View.inflate(context, R.layout.personalized_coupon_view, this))
    }

    fun initAdapter(taltelinContext: TaltelinContext, clazz: Class<*>, analyticsFeatureName: String, listener: CouponActionHelperAnalyticsContract, onSeeMoreCouponsListener: SeeMoreCouponsListener)
    {
        this.clazz = clazz
        this.pageName = analyticsFeatureName
        // Both analytics names receive the same feature name.
        this.componentName = analyticsFeatureName
        this.listener = listener
        this.onSeeMoreCouponsListener = onSeeMoreCouponsListener
        // Injection has to come first, since the next line uses the injected presenter.
        DaggerPersonalizedCouponComponent.builder().couponCompponent(CouponComponentProvider.INSTANCE.component).personalizedCouponModule(PersonalizedCouponModule(isSeeMoreEnabled, taltelinContext)).build().inject(this)
        presenter.attachView(this)
        // The presenter must also implement CouponsAdapter.OnCouponActionListener, or this cast
        // throws ClassCastException.
        adapter = CouponsAdapter(taltelinContext, presenter as CouponsAdapter.OnCouponActionListener, false, false, analyticsFeatureName, true, this, false)
        setLayoutManager(layoutManager, couponInRow)
        couponList.adapter = adapter
    }

    // For example, layoutManager = 1 and couponInRow = 3 give a three-column grid when multiple
    // columns are allowed, and one column otherwise. Only the grid setting adds the item spacing.
    private fun setLayoutManager(layoutManager: Int, couponInRow: Int)
    {
        if (layoutManager == LINEAR_LAYOUT)
        {
            couponList.layoutManager = LinearLayoutManager(context)
        }
        else if (layoutManager == GRID_LAYOUT)
        {
            if (LayoutTypeSpecifications.shouldShowMultipleColumns(context))
            {
                couponList.layoutManager = GridLayoutManager(context, couponInRow)
                // addItemDecoration stacks on each call, so this relies on setLayoutManager
                // running once per view.
                couponList.addItemDecoration(com.taltelin.mobile.productcatalog.productdetails.ui.ItemOffsetDecoration(context, R.dimen.Buckyball_Padding_6dp))
            }
            else
            {
                couponList.layoutManager = LinearLayoutManager(context)
                couponList.addItemDecoration(com.taltelin.mobile.productcatalog.productdetails.ui.ItemOffsetDecoration(context, R.dimen.Buckyball_Padding_6dp))
            }
        }
    }

    fun showLoader()
    {
        coponProgressBar.visibility = View.VISIBLE
        couponList.visibility = View.GONE
        // Clears the old coupons so that when the list becomes visible again it does not briefly
        // show stale items.
        adapter.refresh(emptyList())
        adapter.notifyDataSetChanged()
    }

    // Only switches visibility. New items arrive separately through refreshAdapter.
    fun hideLoader() 
    {
        coponProgressBar.visibility = View.GONE
        couponList.visibility = View.VISIBLE
    }

    fun setData(coupons: List<Coupon>)
    {
        presenter.updateCouponView(coupons)
    }

    // @Optional lets ButterKnife skip this binding when the layout has no see_more_coupons view,
    // instead of failing.
    @OnClick(R.id.see_more_coupons)
    @Optional
    fun onSeeMoreCouponClick()
    {
        onSeeMoreCouponsListener.onSeeMoreClick()
        // The CouponAnalytics returned by onSeeMoreClick is ignored. The event is built at
        // position 0 by the analytics listener instead.
        presenter.onSeeMoreCouponClick(listener.buildCouponAnalytics(0))
    }

    override fun showSeeMoreButton(couponCount: Int)
    {
        val displayableCouponCount: String = String.format(seeMoreCouponRawString, couponCount)
        seeMoreCouponsButton.text = displayableCouponCount
        seeMoreCouponsButton.visibility = View.VISIBLE
    }

    override fun hideSeeMoreButton()
    {
        seeMoreCouponsButton.visibility = View.GONE
    }

    override fun refreshAdapter(coupons: List<Coupon>)
    {
        adapter.refresh(coupons)
    }

    override fun startProductCouponListActivity(couponDetails: CouponDetails, couponAnalytics: CouponAnalytics)
    {
        ProductCouponListActivity.startActivityFromPDP(couponDetails, context, couponAnalytics)
    }

    override fun hideAvailableCouponsText()
    {
        availableCouponsTextView.visibility = View.GONE
    }

    override fun showAvailableCouponsText()
    {
        availableCouponsTextView.visibility = View.VISIBLE
    }

    override fun sendOnShowCouponDetailAnalytics(position: Int, coupon: Coupon?)
    {
        listener.sendOnShowCouponDetailAnalytics(position, coupon)
    }

    // Intentionally does nothing for this view.
    override fun sendOnViewAllQualifyingProducts(position: Int, coupon: Coupon?){}

    override fun getCoupon(taltelinContext: TaltelinContext?, couponId: String?): com.taltelin.mobile.util.app.Optional<Coupon>
    {
        // Builds a new CouponRetriever on every call and reads through the context's content
        // resolver.
        return CouponRetriever().fetchCoupon(taltelinContext, context.contentResolver, couponId)
    }

    override fun signIn(taltelinContext: TaltelinContext)
    {
        context.startActivity(
                LoginToApplicationActivity.IntentBuilder
                        .builder(taltelinContext)
                        .withBreadCrumbClass(clazz.toString())
                        .create())
    }

    override fun registerCard()
    {
        context.startActivity(LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(context, clazz, true))
    }

    override fun showSpecialCouponDialog(taltelinContext: TaltelinContext?)
    {
        SpecialOffer.buildSpecialOfferDialog(context, taltelinContext).show()
    }

    override fun onCouponAdd(taltelinContext: TaltelinContext?, coupon: Coupon?, couponAnalytics: CouponAnalytics)
    {
        // The announcement is made even when coupon is null. Only the repository call depends on
        // it being non-null.
        AccessibilityUtil.announcement(this, context.getString(R.string.accessibility_coupon_added))
        if (coupon != null)
        {
            couponRepository.addCouponToCard(coupon, couponAnalytics)
        }
    }


    override fun showCouponDetailActivity(coupon: Coupon, couponType: String, couponAnalytics: CouponAnalytics)
    {
        val intent = CouponDetailActivity.buildIntent(context, coupon, couponAnalytics, couponType)
        // The view must sit in a FragmentActivity context, or this cast throws ClassCastException.
        CouponDetailActivity.startWithTransition(context as FragmentActivity, intent)
    }

    override fun showErrorToast()
    {
        GUIUtil.displayMessage(context, context.resources.getString(R.string.coupon_detail_general_error_message))
    }

    override fun buildCouponAnalytics(position: Int): CouponAnalytics
    {
        return listener.buildCouponAnalytics(position)
    }

    // Removal needs no view update here.
    override fun onAfterCouponRemoval(coupon: Coupon?, position: Int)
    {
    }

    interface SeeMoreCouponsListener
    {
        // Called first in onSeeMoreCouponClick, before the presenter is told about the click.
        fun onSeeMoreClick(): CouponAnalytics
    }

}
