package com.taltelin.mobile.analytics.events.purchasehistory;

import android.support.annotation.NonNull;

import com.taltelin.mobile.purchasehistory.model.OrderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * This class takes two lists of {@link OrderItem}s and analyzes the differences between them, updating values {@link #addedOrderItems}, {@link #removedOrderItems} and {@link #changedOrderItems}.
 * please use the getters to retrieve these objects for further processing.
 */
public class ModifiedOrderItemDiff {

	private List<OrderItem> addedOrderItems;
	private List<OrderItem> removedOrderItems;
	private List<OrderItem> changedOrderItems;

	@Inject
	public ModifiedOrderItemDiff() {
	}

	@NonNull
	public List<OrderItem> getAddedOrderItems() {
		return addedOrderItems;
	}

	@NonNull
	public List<OrderItem> getRemovedOrderItems() {
		return removedOrderItems;
	}

	@NonNull
	public List<OrderItem> getChangedOrderItems() {
		return changedOrderItems;
	}

	/**
	 * Each call resets the three result lists; the getters return null until the first call.
	 */
	public void performAnalysis(@NonNull List<OrderItem> originalOrderItems, @NonNull List<OrderItem> newOrderItems) {
		Objects.requireNonNull(originalOrderItems);
		Objects.requireNonNull(newOrderItems);
		this.addedOrderItems = new ArrayList<>();
		this.removedOrderItems = new ArrayList<>();
		this.changedOrderItems = new ArrayList<>();
		// Items are matched by id, and a later duplicate id replaces an earlier one, so only the
		// last copy counts.
		Map<String, OrderItem> originalOrderItemsMap = buildItemsMap(originalOrderItems);
		Map<String, OrderItem> newOrderItemsMap = buildItemsMap(newOrderItems);
		for (Map.Entry<String, OrderItem> entry : newOrderItemsMap.entrySet()) {
			OrderItem orderItem = entry.getValue();
			if (originalOrderItemsMap.containsKey(orderItem.getId())) {
				OrderItem originalOrderItem = originalOrderItemsMap.get(orderItem.getId());
				boolean same = compareFields(originalOrderItem, orderItem);
				if (!same) {
					// Equal quantities mean only the substitution or instruction settings changed.
					if (orderItem.getQuantity() == originalOrderItem.getQuantity()) {
						changedOrderItems.add(orderItem);
					} else if (orderItem.getQuantity() > originalOrderItem.getQuantity()) {
						// Only the increase is recorded. Example: 3 becomes 5, so a copy with
						// quantity 2 is added.
						addedOrderItems.add(copyOrderItemWithQuantity(orderItem, orderItem.getQuantity() - originalOrderItem.getQuantity()));
					} else {
						// Only the decrease is recorded. Example: 5 becomes 3, so a copy with
						// quantity 2 is removed.
						removedOrderItems.add(copyOrderItemWithQuantity(orderItem, originalOrderItem.getQuantity() - orderItem.getQuantity()));
					}
				}
			} else {
				// New item ids are reported with their full quantity.
				addedOrderItems.add(orderItem);
			}
		}

		// Original ids missing from the new order are reported as removed with their full original
		// quantity.
		for (Map.Entry<String, OrderItem> entry : originalOrderItemsMap.entrySet()) {
			OrderItem orderItem = entry.getValue();
			if (!newOrderItemsMap.containsKey(orderItem.getId())) {
				removedOrderItems.add(orderItem);
			}
		}
	}

	/**
	 * This method compares two order items based only on attributes that matter to modifyOrderSubmitEvent.
	 * Attributes like ID, title, price are not compared as they do not effect analytics for modify order.
	 *
	 * @param first  orderItem to compare
	 * @param second orderItem to compare
	 * @return whether the parameters are equal to each other.
	 */
	private boolean compareFields(OrderItem first, OrderItem second) {
		if (first.getQuantity() != second.getQuantity()) {
			return false;
		}
		if (first.isAllowSubstitutes() != second.isAllowSubstitutes()) {
			return false;
		}
		// Null and null count as equal; null and non-null do not.
		if (first.getSpecialInstructions() != null) {
			return first.getSpecialInstructions().equals(second.getSpecialInstructions());
		} else if (second.getSpecialInstructions() != null) {
			return false;
		}
		return true;
	}

	private Map<String, OrderItem> buildItemsMap(List<OrderItem> newOrderItems) {
		Map<String, OrderItem> newOrderItemsMap = new HashMap<>();
		for (OrderItem orderItem : newOrderItems) {
			// Null entries are skipped instead of causing an exception.
			if (orderItem != null) {
				newOrderItemsMap.put(orderItem.getId(), orderItem);
			}
		}
		return newOrderItemsMap;
	}

	private OrderItem copyOrderItemWithQuantity(OrderItem orderItem, int quantity) {
		return new OrderItem(orderItem, quantity);
	}

}
