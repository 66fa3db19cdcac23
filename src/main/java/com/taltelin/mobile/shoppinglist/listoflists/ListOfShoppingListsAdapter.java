/*
 * Backs the RecyclerView of shopping lists: updateData sorts the incoming lists so the selected
 * one comes first and refreshes, and bindItem fills each row with name, item count, accessibility
 * text and checkbox state. A row click marks that list selected in the shared dataSet, keeps one
 * checkbox ticked through lastChecked, and reports the choice to the ShoppingListsView. Each row's
 * menu icon records its adapter position in popUpPosition before opening a popup, and
 * onMenuItemClick later reads that position to pass delete or rename requests to the view.
 * Selection can also be set from outside with setSelectedListId or setSelectedListIdAfterDelete.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.adapter.TaltelinAdapter;
import com.taltelin.mobile.shoppinglist.viewmodel.ShoppingListViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class is responsible to create, organize, execute UI based events <br>
 * based on the user interaction of Shopping lists.
 *
 */
class ListOfShoppingListsAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>
                           implements PopupMenu.OnMenuItemClickListener,TaltelinAdapter {
    //interface to sync data with the underlying UI
    private final ShoppingListsView shoppingListView;
    //dataset to populate the data
    @NonNull
    private List<ShoppingListViewModel> dataSet;
    //Adapter position of the row whose popup menu was opened
    private int popUpPosition;
    /**
     * Checkbox of the row most recently ticked, so ticking another row can untick it; because
     * RecyclerView recycles holders, it may now belong to a row showing a different list.
     */
    private CheckBox lastChecked;

    ListOfShoppingListsAdapter(@NonNull final ShoppingListsView shoppingListView) {
        this.shoppingListView = shoppingListView;
        // Starts empty so getItemCount and the other dataSet reads work before the first
        // updateData call.
        dataSet = Collections.emptyList();
    }

    /**
     * update data
     * @param   dataSet  Shopping lists to show in the adapter, selected list first
     */
    void updateData(final List<ShoppingListViewModel> dataSet) {
        if (dataSet != null) {

            this.dataSet = dataSet;

            // Sorts the supplied list in place, selected entries first; the comparator only looks
            // at isSelected and Collections.sort is stable, so the other lists keep their incoming
            // order. E.g. [A, B*, C] becomes [B*, A, C].
            Collections.sort(this.dataSet, new Comparator<ShoppingListViewModel>() {
                @Override
                public int compare(ShoppingListViewModel first, ShoppingListViewModel next) {
                    // The arguments are swapped so that true sorts before false.
                    return Boolean.compare(next.isSelected(), first.isSelected());
                }
            });
        } else {
            // A null list becomes an empty one, so the item count drops to zero.
            this.dataSet = Collections.emptyList();
        }

        // Full refresh, because sorting may have moved any row.
        notifyDataSetChanged();
    }

    /**
     * Create the view holder's to fill in with data
     * @param   parent   ViewGroup
     * @param   viewType   int
     * @return  RecyclerView.ViewHolder the view holder that contains the UI elements.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the layout resource id itself (see getItemViewType), so it is inflated
        // directly; any other type is rejected.
        switch (viewType) {
            case R.layout.shopping_list_row:
                return new ItemViewHolder(inflater.inflate(viewType, parent, false));
            default:
                throw new IllegalArgumentException("Unable to bind a view holder for unknown " +
                        "view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates no other holder kind.
        bindItem((ItemViewHolder) holder, position);
    }


    /**
     * Bind Shopping list element to the UI
     * @param   holder   ViewHolder
     * @param   listPosition   List position
     */
    private void bindItem(final ItemViewHolder holder, final int listPosition) {

        final int position = listPosition;

        //assigning UI elements to each viewholder based on the position.
        final ShoppingListViewModel shoppingListViewObject = dataSet.get(position);
        // Only the first row is bold; after the sort in updateData that row is the selected list
        // whenever one is selected.
        if(position == 0){
            holder.shoppingListName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.shoppingListName.setTypeface(null, Typeface.NORMAL);
        }

        String activeListLabel = shoppingListViewObject.isSelected() ? "active list" : "";
        // The item count both picks the plural form and fills a format argument placed after the
        // list name and before the active-list label. E.g. 3 items uses the plural form for 3 with
        // arguments (name, 3, label).
        holder.container.setContentDescription(holder.itemView
                .getContext()
                .getResources()
                .getQuantityString(R.plurals.list_management_list_row_description,
                        shoppingListViewObject.getNoOfItemsOnShoppingList(),
                        shoppingListViewObject.getShoppingListName(),
                        shoppingListViewObject.getNoOfItemsOnShoppingList(),
                        activeListLabel));

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View itemView) {
                        // Ticks this row only if it is not already ticked, then unticks the
                        // previous checkbox if it is a different one and still ticked, so one
                        // visible checkbox stays ticked.
                        if (!holder.shoppingListCheckbox.isChecked()) {
                            holder.shoppingListCheckbox.performClick();

                            if (lastChecked != null && lastChecked != holder.shoppingListCheckbox
                                    && lastChecked.isChecked()) {
                                lastChecked.performClick();
                            }
                            lastChecked = holder.shoppingListCheckbox;
                        }
                        // Marks the clicked list selected in the models before the click is
                        // reported, so later rebinds and getSelectedShoppingListID see it.
                        reSelectShoppingList(shoppingListViewObject.getShoppingListId());
                        // The position is read at click time because the bind-time position goes
                        // stale once rows move; it is NO_POSITION (-1) if the row has been
                        // removed, in which case the click is not reported.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // getItemPositionExcludingHeaders returns its argument unchanged, so the
                        // view receives the plain adapter position.
                        shoppingListView.onListSelected(dataSet.get(position).getShoppingListId(),
                                                        getItemPositionExcludingHeaders(holder
                                                                .getAdapterPosition()));
                    }
                }

        );

        holder.shoppingListName.setText(shoppingListViewObject.getShoppingListName());

        int numberOfItems = shoppingListViewObject.getNoOfItemsOnShoppingList();
        // The count text is wrapped in parentheses, e.g. 2 items shows as "(" + plural text for 2
        // + ")".
        String item = "(" + holder.itemView
                .getResources().getQuantityString(R.plurals.shopping_list_no_of_items,
                                                  numberOfItems,
                                                  numberOfItems)
                + ")";
        holder.shoppingListNumberOfItems.setText(item);
        // Brings the recycled checkbox in line with the model through performClick, so any click
        // listener on the checkbox fires too; a selected row also becomes lastChecked.
        if (shoppingListViewObject.isSelected()) {
            if (!holder.shoppingListCheckbox.isChecked()) {
                holder.shoppingListCheckbox.performClick();
            }
            lastChecked = holder.shoppingListCheckbox;
        }
        else if (holder.shoppingListCheckbox.isChecked()){
            holder.shoppingListCheckbox.performClick();
        }

        holder.shoppingListMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the row's current adapter position for onMenuItemClick and editListName,
                // which run after the popup is shown.
                popUpPosition = holder.getAdapterPosition();
                showPopUpMenu(v);
            }
        });
    }

    private void showPopUpMenu(View view)
    {
        PopupMenu popup =
                new PopupMenu(view.getContext(),
                        view,
                        Gravity.END,
                        com.taltelin.mobile.shoppinglist.R.attr.actionOverflowMenuStyle,
                        com.taltelin.mobile.shoppinglist.R.style.Widget_AppCompat_Light_PopupMenu_Overflow);
        // The adapter itself receives the menu item clicks.
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.shopping_list_management_menu);
        // Delete is disabled when only one list exists, so the last list cannot be removed from
        // this menu.
        if(dataSet.size() == 1){
            Menu menu = popup.getMenu();
            MenuItem menuItem = menu.findItem(R.id.deleteList);
            menuItem.setEnabled(false);
        }
        popup.show();
    }

    /**
     * To handle actions on menu items
     * @param item
     * @return boolean
     */
    @Override
    public boolean onMenuItemClick(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.deleteList:
                final ShoppingListViewModel shoppingList = dataSet.get(popUpPosition);
                shoppingListView.deleteList(shoppingList, popUpPosition);
                break;
            case R.id.editListName:
                editListName();

                break;
        }
        // Returns true for every item, marking the click as handled.
        return true;
    }


    /**
     * To make a request to host activity to show a dialog for editing the list name
     */
    private void editListName()
    {
        final ShoppingListViewModel shoppingList = dataSet.get(popUpPosition);
        shoppingListView.showEditListPopUp(shoppingList);
    }




    /**
     * Walks all lists, setting selected only on those whose id matches ignoring case and clearing
     * the rest; if none matches, the first list is selected. E.g. ids [A, B, C] with "b" selects
     * B, and with "Z" selects A. Does nothing on an empty list and does not redraw rows.
     */
    private void reSelectShoppingList(final String shoppingListId) {
        if (!dataSet.isEmpty()) {
            boolean selectedFound = false;
            int index = 0;
            for(ShoppingListViewModel model: dataSet) {
                if (model.getShoppingListId().equalsIgnoreCase(shoppingListId)) {
                    index = dataSet.indexOf(model);
                    selectedFound = true;
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }

            if(!selectedFound) {
                dataSet.get(0).setSelected(true);
            }
        }
    }

    /**
     * Returns the total number of shopping lists available in dataset
     * @return int size of the list available in the dataSet
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * To set the selected shopping list.
     * @param selectedListId
     */
    void setSelectedListId(final String selectedListId)
    {
        // Updates the models, then redraws every row so checkboxes and bold text follow.
        reSelectShoppingList(selectedListId);
        notifyDataSetChanged();
    }

    /**
     * Keeps the list the loaded data already marks selected, unless none is marked or it equals
     * listIdToSelect, in which case listIdToSelect wins. E.g. data marks A selected and
     * listIdToSelect is B: A is kept. The chosen id is applied to the models, rows are redrawn,
     * and the id is passed back to the view.
     */
    void setSelectedListIdAfterDelete(final String listIdToSelect)
    {

        String id = getSelectedShoppingListID();
        String selectedListID = listIdToSelect;
        if(id.equalsIgnoreCase(selectedListID) || id.isEmpty())
        {
            selectedListID = listIdToSelect;
        }
        else
        {
            selectedListID = id;
        }

        this.setSelectedListId(selectedListID);
        reSelectShoppingList(selectedListID);
        if (shoppingListView != null) {
            shoppingListView.setSelectedListID(selectedListID);
        }
    }

    /**
     * Returns the id of the last list marked selected, or an empty string when none is.
     */
    private String getSelectedShoppingListID()
    {
        String selectedListID = "";
        if (dataSet != null) {
            for (int index = 0; index < dataSet.size(); index++) {
                ShoppingListViewModel list = dataSet.get(index);
                if (list.isSelected()) {
                    selectedListID = list.getShoppingListId();
                }
            }
        }
        return selectedListID;
    }

    @Override
    public int getItemPositionExcludingHeaders(final int position) {
        // No header rows are used, so adapter and item positions are the same.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Single view type; the layout id doubles as the type that onCreateViewHolder inflates.
        return R.layout.shopping_list_row;
    }


    /**
     * A view holder for the list items.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        //Holds UI elements
        private final View container;
        private final TextView shoppingListName;
        private final TextView shoppingListNumberOfItems;
        private final CheckBox shoppingListCheckbox;
        private final ImageView shoppingListMenu;

        /**
         * Looks up the row views once, so binding does not repeat findViewById.
         */
        private ItemViewHolder(final View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.shopping_list_row_container);
            shoppingListName = itemView.findViewById(R.id.list_name);
            shoppingListNumberOfItems = itemView.findViewById(R.id.number_of_items_on_list);
            shoppingListCheckbox = itemView.findViewById(R.id.checkbox_select_a_list);
            shoppingListMenu = itemView.findViewById(R.id.shoppingListEditOptions);
        }
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView shoppingOneListFeedback;
        private HeaderViewHolder(final View itemView) {
            super(itemView);
            shoppingOneListFeedback = itemView.findViewById(R.id.shopping_one_list_feedback);
        }
    }

}
