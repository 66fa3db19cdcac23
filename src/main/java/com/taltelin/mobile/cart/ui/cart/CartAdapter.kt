/*
 * Shows cart items grouped by section name in a sectioned RecyclerView, with a store header always
 * at section 0 and, while a feature toggle is on, a substitutions header at section 1. Data
 * arrives through updateData, which builds the ordered section list from the map's keys and a flat
 * index of every item. removeItem and addItemBack change the section lists in place, and each path
 * refreshes the sort-menu state and rebuilds that flat index. Row callbacks arrive as adapter
 * positions, are resolved to a CartItem through the base class's section lookup, and are passed to
 * the AdapterHost with the item's header-free index. Header binding chooses category or
 * fulfillment-type headers from a toggle read once at construction, and the ship-to-home header
 * works out how much more spending reaches free shipping.
 */
package com.taltelin.mobile.cart.ui.cart

import android.content.Context
import android.support.annotation.IntDef
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.cart.domain.SoftDeletedCartItem
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.components.recyclerview.CartListHeaderViewHolder
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.components.recyclerview.SectionedRecyclerViewAdapter
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.store.model.ShoppingLocationDetails
import com.taltelin.mobile.util.app.Optional

import java.math.BigDecimal

import kotlin.annotation.AnnotationRetention

/**
 * Adapter for managing information displayed in the Cart Screen.
 */
class CartAdapter(
    private val taltelinContext: TaltelinContext,
    private val adapterHost: AdapterHost?,
    private var shoppingContext: ShoppingContext?,
    private val freeShippingAmount: BigDecimal,
    private var priceChangeCartViewModel: Optional<PriceChangeCartViewModel>?
) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>(), CartItemViewHolder.SpecialInstructionsListener,
    CartItemViewHolder.SubstitutionsListener, TaltelinAdapter, EnrichedProductViewHolder.CouponAnalyticActionListener,
    PaddedDividerItemDecoration.DecorationAdapter, ProductViewHolder.ItemActionListener,
    ProductViewHolder.ItemPressListener {
    /**
     * Set in onCreateViewHolder from the parent view and read only when binding a ship-to-home
     * header; a holder is always created before it is bound, so the lateinit is set by then.
     */
    private lateinit var context: Context
    /**
     * Maps a section name to the cart items shown under it. updateData stores the caller's map and
     * its lists as they are, so removeItem and addItemBack change those same lists in place.
     */
    private var map: Map<String, ArrayList<CartItem>>
    /**
     * Holds section names in display order: STORE_HEADER at index 0, SUBSTITUTIONS_HEADER at index
     * 1 while the substitutions toggle is on, then the map's keys. Example: keys Dairy and Produce
     * with the toggle on give STORE_HEADER, SUBSTITUTIONS_HEADER, Dairy, Produce, so Dairy is
     * section 2.
     */
    private var sections: MutableList<String>
    /**
     * Maps an item's hashCode to that item's index in a flat list of all cart items, with headers
     * left out; generateItemPositionMap rebuilds it after each data change.
     */
    private val itemPositionMap = HashMap<Int, Int>(0)

    /**
     * Value written to CartItem.syncAction whenever this adapter changes an item's substitution
     * flag.
     */
    private val syncActionUpdate = 1

    /**
     * Names placed in sections for the two fixed header sections; the header checks test the
     * section index rather than these names.
     */
    private val STORE_HEADER = "STORE_HEADER"
    private val SUBSTITUTIONS_HEADER = "SUBSTITUTIONS_HEADER"

    /**
     * Whether the current store offers home delivery. It is set at construction and again by
     * updateStore, and read when binding the shared pickup/delivery header.
     */
    private var isDeliveryEnabled: Boolean = false
    /**
     * Read only at construction, so the header holder class chosen in onCreateViewHolder and the
     * cast in onBindHeaderViewHolder agree for the adapter's whole life.
     */
    private var isFulfillmentEnabled: Boolean = false

    /**
     * Source-only int annotation that marks values as adapter view types, so lint can check the
     * assignments and returns tagged with it.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(VIEW_TYPE_EMPTY, VIEW_TYPE_STORE, VIEW_TYPE_HEADER, VIEW_TYPE_CART_ITEM)
    private annotation class VIEWTYPE

    init {
        // Stable ids come from getItemId below; RecyclerView will not change this setting once
        // observers are registered, which is why it is set in the constructor.
        setHasStableIds(true)
        // Both start empty, so getSectionCount returns 0 and nothing is shown until updateData is
        // called.
        map = HashMap(0)
        sections = ArrayList(0)
        // Delivery is enabled only when the store reports the delivery service code and the
        // home-delivery bootstrap feature is on; a null location or destination counts as
        // disabled.
        isDeliveryEnabled = isHomeDeliveryEnabled(shoppingContext?.location?.destination)
        isFulfillmentEnabled = ConfigurationClient.isFeatureToggleEnabled(
            taltelinContext,
            FeatureSet.FeatureToggle.FEATURE_TOGGLE_CART_FULFILLMENT_HEADERS
        )
    }

    public override fun onCouponAnalyticsAction(
        position: Int,
        action: CouponAnalyticAction
    ): CouponAnalytics? {
        // The elvis return runs before the host is called: a header or unresolved position returns
        // null without contacting the host, and a null host also gives null.
        return adapterHost?.onCouponAnalyticsAction(
            getCartItemFromPosition(position) ?: return null,
            getItemPositionExcludingHeaders(position),
            action
        )
    }

    /**
     * Update the cart adapter with this information.
     *
     * @param newShoppingContext the new store context
     */
    fun updateStore(newShoppingContext: ShoppingContext?) {
        // Only the store-dependent delivery flag is recomputed here; the fulfillment toggle read
        // at construction stays as it was.
        this.shoppingContext = newShoppingContext

        // The store header and the fulfillment headers both depend on the store.
        isDeliveryEnabled = isHomeDeliveryEnabled(shoppingContext?.location?.destination)
        notifyDataSetChanged()
    }

    /**
     * The == true comparison turns a null store or location chain into false instead of a null
     * Boolean.
     */
    private fun isHomeDeliveryEnabled(shoppingLocationDetails: ShoppingLocationDetails?): Boolean =
        shoppingLocationDetails?.store?.isServiceAvailable(DELIVERY_SERVICE_TYPE_CART) == true &&
            ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY
            )

    fun updatePriceChangeInfo(priceChangeCartViewModel: Optional<PriceChangeCartViewModel>) {
        // Compares with equals, so passing an Optional equal to the current one skips the full
        // rebind.
        if (this.priceChangeCartViewModel != priceChangeCartViewModel) {
            this.priceChangeCartViewModel = priceChangeCartViewModel
            notifyDataSetChanged()
        }
    }

    /**
     * Set up the data to be displayed in the adapter.
     * @param map the cart items and categories.
     */
    fun updateData(map: Map<String, ArrayList<CartItem>>) {
        this.map = map
        // Section order follows the map's key iteration order. generateItemPositionMap walks the
        // same keys, so the flat indexes follow the on-screen order of the cart sections.
        sections = ArrayList(map.keys)
        // Inserted after the keys are copied, so the store header is always section 0 and every
        // cart section moves down by one, or by two once the substitutions header goes in at index
        // 1.
        sections.add(0, STORE_HEADER)

        if (ConfigurationClient.isFeatureToggleEnabled(
                taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ALLOW_SUBSTITUTIONS_FOR_CART
            )
        ) {
            // Cart sections now start at index 2; isAllowSubstitutionsHeader reads the same toggle
            // to recognise this entry.
            sections.add(1, SUBSTITUTIONS_HEADER)
        }

        notifyDataSetChanged()

        // The sort-menu state and the flat index both depend on the whole map, so both are rebuilt
        // on every data change.
        shouldShowSortMenu()

        generateItemPositionMap()
    }

    /**
     * Set up each index map for item in order to ensure a hashcode isn't lost once it hasn't been modified
     */
    private fun generateItemPositionMap() {
        // Walks the keys in order and numbers each item in turn. Example: Dairy holding a and b
        // and Produce holding c give a→0, b→1, c→2. Items with equal hash codes share one entry,
        // and the later index wins.
        itemPositionMap.clear()
        var index = 0
        map.keys.forEach {
            map[it]?.forEach { item ->
                itemPositionMap[item.hashCode()] = index
                index++
            }
        }
    }

    override fun getItemPositionExcludingHeaders(position: Int): Int {
        // Returns -2 when the position is not a cart item, or when the item's hash code is not in
        // the index, for example if it differs from the value it had when the index was built.
        getCartItemFromPosition(position)?.let { item ->
            return itemPositionMap[item.hashCode()] ?: -2
        } ?: return -2
    }

    public override fun getItemId(section: Int, relativePosition: Int, absolutePosition: Int): Long {
        // -1 is the section value given for positions outside any section, and it maps to id -1.
        if (section == -1) {
            return -1L
        }

        // Header positions take their type from getHeaderViewType and other positions from
        // getItemViewType; that type then decides how the id is derived.
        @VIEWTYPE val type = if (isHeader(absolutePosition)) {
            getHeaderViewType(absolutePosition)
        } else {
            getItemViewType(section, relativePosition, absolutePosition)
        }

        when (type) {
            // Every kind of header uses the hash of its section name, so a header keeps its id
            // across updates while its name stays the same.
            VIEW_TYPE_HEADER, VIEW_TYPE_STORE, VIEW_TYPE_SUBSTITUTIONS -> return sections[section].hashCode().toLong()
            // Item rows use the item's own hash code; a missing section list or an index outside
            // it throws instead of returning an id.
            VIEW_TYPE_CART_ITEM -> {
                val sectionName = sections[section]
                val items = map[sectionName]
                return items?.get(relativePosition)?.hashCode()?.toLong()
                    ?: throw IllegalStateException("Item doesn't exist to get unique id.")
            }
            // The placeholder rows under the store and substitutions headers report id 0.
            VIEW_TYPE_EMPTY -> return 0L
        }

        throw IllegalStateException("Not a valid view type")
    }

    /**
     * Builds a new flat list on each access by joining the map's value lists in iteration order;
     * changing the returned list does not touch the adapter's lists, but its CartItem objects are
     * the ones the adapter holds.
     */
    val cartItems: List<CartItem>
        get() {
            val items = ArrayList<CartItem>()
            for (value in map.values) {
                items.addAll(value)
            }
            return items
        }

    /**
     * Sums unit price times quantity over items whose fulfillment string equals SHIP_TO_HOME's
     * toString. Example: one ship-to-home item at 2.50 with quantity 3 plus one pickup item gives
     * 7.50; an empty cart gives zero.
     */
    fun getShipToHomeTotal(): BigDecimal {
        var shipToHomeTotal = BigDecimal(0.0)
        for (cartitem in cartItems) {
            when (cartitem.itemFulfillment) {
                FulfillmentType.SHIP_TO_HOME.toString() ->
                    shipToHomeTotal = shipToHomeTotal.add(
                        cartitem.promoUnitPriceOrRegularUnitPrice
                            .multiply(BigDecimal(cartitem.cartQuantity))
                    )
            }
        }
        return shipToHomeTotal
    }

    /**
     * Allow for undo remove cart items
     * @param pendingRemovedItem soft deleted item
     */
    fun addItemBack(pendingRemovedItem: SoftDeletedCartItem) {
        // Get cart items for the section.
        val sectionName = pendingRemovedItem.sectionHeader
        // Finds the list the item was removed from, using the section name that removeItem
        // recorded.
        val cartItems = map[sectionName]

        // An existing list, including an empty one left after its last item was removed, takes the
        // in-place path; only a section missing from the map takes the rebuild path below.
        if (cartItems != null && pendingRemovedItem.cartItem != null) {
            // Cart items are already in the map, add back just the item.
            if (!cartItems.contains(pendingRemovedItem.cartItem)) {
                /*
                * IndexOutOfBounds Exception was caught here.
                * checking for bounds of the index before addding item back.
                * if the index is greater than the list size, add item to the end of list.
                * */
                if (pendingRemovedItem.itemIndex > cartItems.size) {
                    // add(index, item) already appends when the index equals the size, so only
                    // larger indexes reach this branch. Example: a saved index of 5 in a 3-item
                    // list places the item at index 3.
                    cartItems.add(pendingRemovedItem.cartItem!!)
                } else pendingRemovedItem.cartItem?.let { cartItems.add(pendingRemovedItem.itemIndex, it) }
            }
            // Runs even when the item was already present, so the sort menu, rows and flat index
            // are refreshed either way.
            shouldShowSortMenu()
            notifyDataSetChanged()

            // Generate updated item cart map with shifted positions due to adding back item
            generateItemPositionMap()
        } else {
            // Cart items don't exist (currently empty cart), update the adapter.
            val originalMapCopy = HashMap(map)

            // A copy of the map gets a one-item list under the recorded section name and goes
            // through updateData, which rebuilds sections so the new section appears. If the
            // record holds no cart item, nothing is added.
            val items = ArrayList<CartItem>()
            pendingRemovedItem.cartItem?.let {
                items.add(it)
                originalMapCopy[sectionName] = items
                updateData(originalMapCopy)
            }

            // These calls also run when no item was re-added.
            shouldShowSortMenu()
            notifyDataSetChanged()

            // Generate updated item cart map with shifted positions due to adding back item
            generateItemPositionMap()
        }
    }

    /**
     * Remove cart items
     * @param adapterPosition position of item
     */
    fun removeItem(adapterPosition: Int): SoftDeletedCartItem {
        // Returned with no cart item when the position is not a cart row.
        val removeItem = SoftDeletedCartItem()
        // The base class returns a two-element array of section index and position within that
        // section; -1 in either slot is treated as a position with no cart item, such as a header.
        val indexAndRelativePosition = getSectionIndexAndRelativePosition(adapterPosition)
        val sectionIndex = indexAndRelativePosition[0]
        val itemIndex = indexAndRelativePosition[1]

        // The sort menu and flat index are refreshed even on this early return.
        if (indexAndRelativePosition[0] == -1 || indexAndRelativePosition[1] == -1) {
            shouldShowSortMenu()
            generateItemPositionMap()
            return removeItem
        }

        val sectionName = sections[sectionIndex]
        val sectionItems = map[sectionName]

        if (sectionItems != null) {
            // Backup item values in case of rollback on undo
            removeItem.cartItem = sectionItems[itemIndex]
            // The section index and the index within the section let addItemBack reinsert at the
            // same place; the section name is kept because addItemBack looks the list up by name.
            removeItem.section = sectionIndex
            removeItem.itemIndex = itemIndex
            // Taken before the item is removed, while the flat index still holds it, so it records
            // where the item sat among all cart items.
            removeItem.adapterPosition = getItemPositionExcludingHeaders(adapterPosition)
            removeItem.sectionHeader = sectionName

            // Remove item from section
            sectionItems.removeAt(itemIndex)

            // Update data model as we have removed an item
            notifyDataSetChanged()
        }

        // A section emptied by the removal keeps its key with an empty list, which turns the sort
        // menu off in shouldShowSortMenu.
        shouldShowSortMenu()

        // Generate updated item cart map with removed item
        generateItemPositionMap()

        return removeItem
    }

    @VIEWTYPE
    override fun getHeaderViewType(section: Int): Int {
        // Section 0 is always the store header. Section 1 is the substitutions header only while
        // the toggle is on. Every other section gets a category or fulfillment header.
        return when {
            isStoreLocatorHeader(section) -> VIEW_TYPE_STORE
            isAllowSubstitutionsHeader(section) -> VIEW_TYPE_SUBSTITUTIONS
            else -> VIEW_TYPE_HEADER
        }
    }

    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        return when {
            // The store and substitutions sections each hold one placeholder row of the empty
            // type; all other rows are cart items.
            isStoreLocatorHeader(section) || isAllowSubstitutionsHeader(section) -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_CART_ITEM
        }
    }

    override fun getSectionCount(): Int {
        return sections.size
    }

    override fun getItemCount(section: Int): Int {
        if (isStoreLocatorHeader(section) || isAllowSubstitutionsHeader(section)) {
            return 1 // return 1 for all section headers
        }

        // A section name with no list in the map yields zero rows.
        val items = map[sections[section]]

        return if (items != null) {
            items.size
        } else {
            0
        }
    }

    /**
     * The holder casts below depend on onCreateViewHolder having built the class that matches this
     * section's header type.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
        when {
            isStoreLocatorHeader(section) -> {
                // With no shopping context, the store header is left unbound and gets no click
                // handler.
                shoppingContext?.let { context ->
                    (holder as CartListHeaderViewHolder).bindData(
                        context.location?.destination,
                        true,
                        priceChangeCartViewModel,
                        DeliveryAddressPreferences.getPreviousAddress(taltelinContext, context.location.destination.zipCode),
                        context.shipmentType
                    )

                    holder.itemView.setOnClickListener {
                        adapterHost?.shoppingContextTapped()
                    }
                }
            }
            isAllowSubstitutionsHeader(section) -> {
                (holder as AllowSubstitutionsViewHolder).run {
                    // Checked only when every item allows substitutes; with no items, all returns
                    // true, so the box shows checked.
                    allowAllSubsCheckbox.isChecked =
                        cartItems.all { cartItem -> cartItem.isAllowSubstitutes }

                    // The listener reads the box after the click has toggled it, so the new state
                    // is applied to every item.
                    allowAllSubsCheckbox.setOnClickListener {
                        allowAllSubsClicked(allowAllSubsCheckbox.isChecked)
                    }

                    allowSubstitutionsInfoImage.setOnClickListener {
                        adapterHost?.allowSubstitutionsInfoClicked()
                    }
                }
            }
            else -> {
                // Get the section name based on its position.
                val sectionName = sections[section]
                // Sections whose names are not in the map get no header binding.
                if (map.containsKey(sectionName)) {
                    // With the toggle on, only the pickup/delivery and ship-to-home names get
                    // text; any other section name keeps the fulfillment header as it was created.
                    if (isFulfillmentEnabled) {
                        // Elvetro and home delivery share one header. Its wording depends on
                        // whether the current store offers delivery.
                        if (sectionName == FulfillmentType.ELVETRO.toString() || sectionName == FulfillmentType.HOME_DELIVERY.toString()) {
                            if (isDeliveryEnabled) {
                                val header = holder as FulfillmentTypeHeader
                                header.headerText1.setText(R.string.cart_pickup_or_delivery_header)
                                header.headerText2.setText(R.string.cart_pickup_or_delivery_header_sub_text)
                                header.headerText2.visibility = View.VISIBLE

                                header.additionalSpend.visibility = View.GONE
                            } else {
                                val header = holder as FulfillmentTypeHeader
                                header.headerText1.setText(R.string.cart_pickup_only_header)

                                header.headerText2.visibility = View.GONE
                                header.additionalSpend.visibility = View.GONE
                            }
                        } else if (sectionName == FulfillmentType.SHIP_TO_HOME.toString()) {
                            val header = holder as FulfillmentTypeHeader
                            header.headerText1.setText(R.string.cart_ship_to_home_header)
                            header.headerText2.setText(R.string.cart_ship_to_home_header_sub_text)

                            // Uses the context captured in onCreateViewHolder; the format string
                            // is given the remaining amount as a BigDecimal.
                            val additionalSpendFormat = context.getString(R.string.cart_ship_to_home_additional_spend)
                            // Remaining spend is the free-shipping threshold minus the
                            // ship-to-home total. Example: a threshold of 35 and a total of 27.50
                            // give 7.50, shown through the format string; a total of 35 or more
                            // gives zero or less, and the free-shipping text is shown instead.
                            val amountRequiredForFreeShipping = freeShippingAmount.subtract(getShipToHomeTotal())
                            // compareTo ignores scale, so a result of 0.00 counts as having
                            // reached the threshold, which equals would not.
                            if (amountRequiredForFreeShipping.compareTo(BigDecimal(0)) <= 0) { // subtract less than equal to 0
                                header.additionalSpend.setText(R.string.cart_ship_to_home_free_shipping)
                                header.additionalSpend.visibility = View.VISIBLE
                                header.headerText2.visibility = View.VISIBLE
                            } else { // subtract amount greater than  0
                                val additionalSpendDisplay = String.format(additionalSpendFormat, amountRequiredForFreeShipping)
                                header.additionalSpend.text = additionalSpendDisplay
                                header.additionalSpend.visibility = View.VISIBLE
                                header.headerText2.visibility = View.VISIBLE
                            }

                            // Tapping the spend line asks the host to show the free-shipping
                            // dialog, in both branches.
                            header.additionalSpend.setOnClickListener {
                                adapterHost?.showFreeShippingDialog()
                            }
                        }
                    } else {
                        // With the toggle off, each regular section shows its raw name, which also
                        // goes into the accessibility content description.
                        val header = holder as CategoryHeader
                        header.headerText1.text = sectionName
                        holder.itemView.contentDescription = String.format(
                            holder.itemView.context.getString(R.string.cart_category_header_content_description),
                            sectionName
                        )
                    }
                }
            }
        }
    }

    private fun isAllowSubstitutionsHeader(section: Int): Boolean {
        // Index 1 is the substitutions header only while the toggle is on; with it off, index 1 is
        // the first cart section. The toggle is read again on each call rather than cached.
        return section == 1 &&
            ConfigurationClient.isFeatureToggleEnabled(
                taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ALLOW_SUBSTITUTIONS_FOR_CART
            )
    }

    /**
     * Displays items associated with section
     *
     * @param holder viewholder
     * @param section section index
     * @param relativePosition section index generated by recyclerview for cart item listings
     * @param absolutePosition absolute position of item in adapter
     *                         (to retrieve position of item directly from adapter)
     */
    public override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {
        // Empty view cannot be modified by user
        if (section == 0) {
            return
        }

        // Get the items that are in the section.
        val sectionName = sections[section]
        // The substitutions placeholder also arrives here; unless the map has a key equal to
        // SUBSTITUTIONS_HEADER, this lookup is null and nothing is bound.
        val items = map[sectionName]

        if (items != null) {
            // relativePosition indexes the section's list directly, so it must be below that
            // list's size.
            val item = items[relativePosition]
            // Get the item that's in the section at the relativePosition.
            (holder as CartItemViewHolder).bind(item)
        }
    }

    /**
     * Passes the item and its header-free index to the host; a header, an unresolved position or a
     * null host does nothing.
     */
    override fun onItemPressed(position: Int) {
        val cartItem = getCartItemFromPosition(position)

        adapterHost?.let {
            cartItem?.let { item ->
                adapterHost.showItemDetails(item, getItemPositionExcludingHeaders(position))
            }
        }
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        // Make call to update quantity to pass back to cart view.
        adapterHost?.let {
            var cartItem = getCartItemFromPosition(position)

            cartItem?.let {
                // Only CART_DECREMENT lowers the count; every other action adds one.
                val itemQuantity = if (itemAction == ProductManager.ItemAction.CART_DECREMENT) {
                    cartItem.cartQuantity - 1
                } else {
                    cartItem.cartQuantity + 1
                }
                // The item is changed in place and its row redrawn before the host is told; the
                // host receives the adapter position, not the header-free index.
                cartItem.cartQuantity = itemQuantity
                notifyItemChanged(position)

                adapterHost.onItemActionClicked(cartItem, position)
            }
        }
    }

    override fun onAllowSubstitutionsClick(adapterPosition: Int, checked: Boolean) {
        getCartItemFromPosition(adapterPosition)?.let { cartItem ->
            updateSubstitutionsFor(cartItem, checked)
        }
        // The whole set is redrawn so the all-items checkbox in the substitutions header reflects
        // the change.
        notifyDataSetChanged()
    }

    override fun onSpecialInstructionsTextChanged(
        adapterPosition: Int,
        updatedSpecialInstructions: String
    ) {
        // Acts only when the new text differs from the stored value, with null treated as empty,
        // so unchanged text sends no host callback.
        getCartItemFromPosition(adapterPosition)?.takeIf {
            it.specialInstructions.orEmpty() != updatedSpecialInstructions
        }?.apply {
            specialInstructions = updatedSpecialInstructions
            adapterHost?.run {
                onSpecialInstructionsTextChanged(this@apply)
            }
        } ?: return
    }

    /**
     * Each item first gets its own update and host callback, then the host is told once about the
     * overall choice, then every row redraws.
     */
    internal fun allowAllSubsClicked(isAllowAllSubsChecked: Boolean) {
        cartItems.forEach { cartItem ->
            updateSubstitutionsFor(cartItem, isAllowAllSubsChecked)
        }

        adapterHost?.allowAllSubstitutionsClicked(isAllowAllSubsChecked)

        notifyDataSetChanged()
    }

    /**
     * Marks the item with syncActionUpdate and reports it to the host; the caller decides when to
     * redraw.
     */
    private fun updateSubstitutionsFor(cartItem: CartItem, isAllowAllSubsChecked: Boolean) {
        cartItem.isAllowSubstitutes = isAllowAllSubsChecked
        cartItem.syncAction = syncActionUpdate
        adapterHost?.onAllowSubstitutionsClicked(cartItem)
    }

    /**
     * Retrieve cart item from recycler view position
     *
     * @param position recycler view position
     * @return cart item of the recycler view position
     */
    private fun getCartItemFromPosition(position: Int): CartItem? {
        // Header positions, unresolved positions and sections with no list all give null.
        val indexAndRelativePosition = getSectionIndexAndRelativePosition(position)
        if (indexAndRelativePosition[0] == -1 || indexAndRelativePosition[1] == -1) {
            return null
        }
        val sectionName = sections[indexAndRelativePosition[0]]
        val cartItems = map[sectionName] ?: return null

        return cartItems[indexAndRelativePosition[1]]
    }

    private fun shouldShowSortMenu() {
        adapterHost?.let {
            // Shown only when there are at least two sections and none is empty. Example: Dairy
            // with one item and Produce with none hides the menu. Nothing happens without a host.
            var showSortIcon = map.keys.size >= 2

            if (showSortIcon) {
                map.forEach { (_, items) ->
                    if (items.size == 0) {
                        showSortIcon = false
                    }
                }
            }

            it.enableSortAllMenu(showSortIcon)
        }
    }

    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean {
        val isCartItemView = viewType == VIEW_TYPE_CART_ITEM
        // A divider goes under a cart item unless the next position is a header, so the last item
        // of each section has none.
        return isCartItemView && !isHeader(adapterPos + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for binding ship-to-home headers, which need string resources.
        context = parent.context
        @VIEWTYPE
        val type = viewType

        return when (type) {
            VIEW_TYPE_EMPTY ->
                EmptyView(LayoutInflater.from(parent.context).inflate(R.layout.emptylayout, parent, false))
            VIEW_TYPE_STORE ->
                CartListHeaderViewHolder(LayoutInflater.from(parent.context).inflate(CartListHeaderViewHolder.getLayoutRes(), parent, false))
            VIEW_TYPE_CART_ITEM ->
                CartItemViewHolder(CartItemViewHolder.Builder(taltelinContext, parent)
                    .withMostRelevantCouponActionListener(this)
                    .withItemPressListener(this)
                    .withItemActionListener(this)
                    .withSubstitutionsListener(this)
                    .withSpecialInstructionsListener(this))
            VIEW_TYPE_SUBSTITUTIONS ->
                AllowSubstitutionsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.allow_substitutions_header, parent, false)
                )
            else -> {
                // VIEW_TYPE_HEADER lands here; the fulfillment toggle read at construction picks
                // the class, matching the cast in onBindHeaderViewHolder.
                if (isFulfillmentEnabled) {
                    FulfillmentTypeHeader(LayoutInflater.from(parent.context).inflate(R.layout.fulfillment_header, parent, false))
                } else {
                    CategoryHeader(LayoutInflater.from(parent.context).inflate(R.layout.one_line_list_header, parent, false))
                }
            }
        }
    }

    /**
     * Determines whether the section is the store locator header.
     *
     * @param section the current section.
     * @return whether a store locator header should be shown.
     */
    private fun isStoreLocatorHeader(section: Int) = section == 0

    /**
     * Holder for the placeholder row under the store and substitutions headers; nothing binds data
     * to it.
     */
    class EmptyView(view: View) : RecyclerView.ViewHolder(view)

    class CategoryHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerText1: TextView = itemView.findViewById<TextView>(R.id.headerView)
        val headerText2: TextView = itemView.findViewById<TextView>(R.id.instructionView)
        val viewDivider: View = itemView.findViewById<View>(R.id.viewDivider)

        /**
         * The instruction line and divider are hidden once at creation; binding only sets the
         * title and content description, so they stay hidden.
         */
        init {
            headerText2.visibility = View.GONE
            viewDivider.visibility = View.GONE
        }
    }

    class FulfillmentTypeHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerText1: TextView = itemView.findViewById<TextView>(R.id.headerView)
        val headerText2: TextView = itemView.findViewById<TextView>(R.id.subheaderView)
        val additionalSpend: TextView = itemView.findViewById<TextView>(R.id.subheaderAdditionalSpend)

        /**
         * The subheader starts hidden; binding sets its visibility again for the pickup/delivery
         * and ship-to-home headers.
         */
        init {
            headerText2.visibility = View.GONE
        }
    }

    /**
     * Adapter call back.
     */
    interface AdapterHost {
        /**
         * This adapter reaches the host only through a nullable reference, so with a null host no
         * callbacks happen and coupon analytics returns null.
         */
        fun shoppingContextTapped()
        fun enableSortAllMenu(show: Boolean)
        /**
         * Receives the item's header-free index as position.
         */
        fun onCouponAnalyticsAction(cartProduct: CartItem, position: Int, action: CouponAnalyticAction): CouponAnalytics
        /**
         * Receives the adapter position and the item whose quantity has already been changed.
         */
        fun onItemActionClicked(item: CartItem, position: Int)
        fun onItemChangeFulfillment(item: CartItem)
        fun showItemDetails(cartItem: CartItem, adapterPos: Int)
        fun onAllowSubstitutionsClicked(cartItem: CartItem)
        /**
         * Has an empty default body, so implementers may leave it out; it is called after each
         * item's onAllowSubstitutionsClicked.
         */
        fun allowAllSubstitutionsClicked(isAllowAllSubsChecked: Boolean) {}
        fun allowSubstitutionsInfoClicked()
        fun onSpecialInstructionsTextChanged(cartItem: CartItem)
        fun showFreeShippingDialog()
    }

    companion object {
        /**
         * View type codes returned by the type methods and switched on in onCreateViewHolder; the
         * store and substitutions headers have their own types, and all other headers share
         * VIEW_TYPE_HEADER.
         */
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_STORE = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_CART_ITEM = 3
        private const val VIEW_TYPE_SUBSTITUTIONS = 4

        /**
         * Service code passed to isServiceAvailable when deciding whether the store offers
         * delivery.
         */
        private const val DELIVERY_SERVICE_TYPE_CART = "0E"
    }
}
