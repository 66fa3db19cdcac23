/*
 * Fragment that shows every stored shopping list in a RecyclerView through
 * ListOfShoppingListsAdapter and serves as that adapter's ShoppingListsView. onCreate injects the
 * repository and restores selectedShoppingListId, onAttach takes the host activity as
 * FragmentHost, and onViewCreated loads the lists from the repository into the adapter. User
 * actions come back from the adapter or from dialogs and go on to the host: selection, deletion
 * after a confirm dialog, and rename or add results that arrive in onActivityResult. The host in
 * turn drives refreshes through updateData, updateDataAfterDelete and showProgress.
 */
package com.taltelin.mobile.shoppinglist.listoflists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.shoppinglist.single_list.dependency_injection.ShoppingListComponentProvider;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.util.ShoppingListUtil;
import com.taltelin.mobile.shoppinglist.viewmodel.ShoppingListViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to show all the shopping lists from the host activity to the user.
 */
public class ListOfShoppingListsFragment extends AbstractFragment
        implements ShoppingListsView {



    //A private const string variable used for identifying edit shopping list fragment tag.
    private static final String EDIT_SHOPPING_LIST_NAME_FRAGMENT_TAG =
            "EditShoppingListNameFragment";

    //A private const int variable used for identifying request code as edit shopping list.
    private static final int REQUEST_CODE_EDIT_LIST_NAME = 1001;

    /**
     * A private const int variable used for identifying request code for adding new list.
     */
    private static final int REQUEST_CODE_ADD_LIST_NAME = 1002;

    /**
     * A String variable used for identifying the selected shopping list ID in the arguments and saved state.
     */
    private static final String EXTRA_SELECTED_SHOPPINGLIST_ID = "EXTRA_SELECTED_SHOPPINGLIST_ID";
    /**
     * Id of the selected list; taken from arguments or saved state, replaced on each selection,
     * and written out in onSaveInstanceState.
     */
    private String selectedShoppingListId;
    private LinearLayoutManager layoutManager;
    private ListOfShoppingListsAdapter shoppingListsAdapter;
    private RecyclerView shoppingListsRecyclerView;
    private FloatingActionButton addNewShoppingList;
    private FragmentHost host;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    ShoppingListRepository shoppingListRepository;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before loadShoppingLists reads shoppingListRepository.
        ShoppingListComponentProvider.getComponent().inject(this);
        // A new fragment reads the id from the arguments set by buildFragment; a recreated one
        // reads its saved state, so a later selection survives recreation.
        if (savedInstanceState == null) {
            this.selectedShoppingListId = getArguments().getString(EXTRA_SELECTED_SHOPPINGLIST_ID);
        }
        else {
            this.selectedShoppingListId = savedInstanceState
                    .getString(EXTRA_SELECTED_SHOPPINGLIST_ID);
        }
        // Adapter and layout manager are made once per fragment and attached to each new
        // RecyclerView in onCreateView.
        shoppingListsAdapter = new ListOfShoppingListsAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_of_lists_fragment, container, false);

        swipeRefreshLayout = rootView.findViewById(com.dranotia.mobile.R.id.swipeRefreshLayout);
        designSwipeToRefreshView();
        shoppingListsRecyclerView = rootView.findViewById(R.id.listOfShoppingLists);
        designRecyclerView();
        addNewShoppingList = rootView.findViewById(R.id.add_new_list);
        designAddNewShoppingListView();
        // Hides the add button while scrolling down and shows it when scrolling up or with no
        // vertical movement (dy <= 0).
        shoppingListsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // If scrolling up
                if (dy <= 0) {
                    addNewShoppingList.show();
                }
                else {
                    addNewShoppingList.hide();
                }
            }
        });
        return rootView;
    }

    private void designSwipeToRefreshView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only forwards to the host; showProgress is how the refreshing
                // indicator is set or cleared.
                host.syncShoppingLists();
            }
        });
    }

    private void designRecyclerView() {
        shoppingListsRecyclerView.setAdapter(shoppingListsAdapter);
        shoppingListsRecyclerView.setLayoutManager(layoutManager);
    }

    private void designAddNewShoppingListView() {
        addNewShoppingList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showAddListPopUp();
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_SELECTED_SHOPPINGLIST_ID, selectedShoppingListId);
    }

    @Override
    public void onViewCreated(final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the lists once the view exists, when the adapter is already attached to the
        // RecyclerView.
        loadShoppingLists();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Puts the selected id into the arguments that onCreate reads on first creation.
     */
    public static ListOfShoppingListsFragment buildFragment(final String selectedShoppingListId){
        final ListOfShoppingListsFragment fragment = new ListOfShoppingListsFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(EXTRA_SELECTED_SHOPPINGLIST_ID, selectedShoppingListId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * To show a pop up for editing the name of a shopping list
     *
     * @param shoppingListViewModel
     */
    public void showEditListPopUp(final ShoppingListViewModel shoppingListViewModel)
    {
        // Looks up the dialog by tag so repeated taps do not stack dialogs; the add dialog uses
        // the same tag, so only one of the two shows at a time.
        AbstractDialogFragment editListNamePopUp = (AbstractDialogFragment) FragmentHelper
                .getFragmentByTag(getActivity(), EDIT_SHOPPING_LIST_NAME_FRAGMENT_TAG);

        if (editListNamePopUp == null)
        {
            editListNamePopUp = EditListNameFragment
                    .buildEditListNameFragment(shoppingListViewModel.getShoppingListName(),
                            shoppingListViewModel.getShoppingListId());
            // Target fragment and request code route the dialog's result back to onActivityResult
            // as REQUEST_CODE_EDIT_LIST_NAME.
            editListNamePopUp.setTargetFragment(this, REQUEST_CODE_EDIT_LIST_NAME);
            editListNamePopUp.show(getActivity().getSupportFragmentManager(),
                    EDIT_SHOPPING_LIST_NAME_FRAGMENT_TAG);
        }
    }

    /**
     * implemented by the parent fragment to perform any operation based on selecting the list
     *
     * @param selectedShoppingListId
     * @param position
     */
    @Override
    public void onListSelected(@NonNull final String selectedShoppingListId,
                               final int position) {
        // Stores the id before telling the host the adapter position.
        setSelectedListID(selectedShoppingListId);
        host.listSelected(position);
    }

    /**
     * To set selected list when a shopping list is selected.
     * @param selectedShoppingListId
     */
    @Override
    public void setSelectedListID( @NonNull final String selectedShoppingListId) {
        this.selectedShoppingListId = selectedShoppingListId;
    }


    public void deleteList(final ShoppingListViewModel shoppingList, final int listLocation)
    {
        // Inflated without a parent because the AlertDialog supplies the container.
        final View dialogLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.delete_list_pop_up, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogLayout)
                .create();

        dialogLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.deleteList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The host performs the delete with the list id and its adapter position; the
                // dialog closes after that call.
                host.deleteList(shoppingList.getShoppingListId(), listLocation);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * To show a pop up for adding a new shopping list name
     *
     */
    public void showAddListPopUp()
    {
        // Shows a toast instead of the dialog once the adapter holds as many lists as the limit
        // from ShoppingListUtil.
        if (maxListsCountReached()) {
            Toast.makeText(getContext(),
                    R.string.multiple_lists_max_number_of_lists,
                    Toast.LENGTH_LONG)
                    .show();
        }
        else {
            EditListNameFragment addListPopUp = (EditListNameFragment) FragmentHelper
                    .getFragmentByTag(getActivity(), EDIT_SHOPPING_LIST_NAME_FRAGMENT_TAG);

            if (addListPopUp == null) {
                addListPopUp = EditListNameFragment.buildAddNewListFragment();
                addListPopUp.setTargetFragment(this, REQUEST_CODE_ADD_LIST_NAME);
                addListPopUp.show(getActivity().getSupportFragmentManager(),
                        EDIT_SHOPPING_LIST_NAME_FRAGMENT_TAG);
            }
        }
    }

    /**
     * To determine if the user has reached maximum number of lists he can add.
     * @return Boolean
     */
    private boolean maxListsCountReached()
    {
        // Uses the adapter count, so it reflects the last loaded data. E.g. a limit of 10 with 10
        // lists shown blocks adding.
        return shoppingListsAdapter
                .getItemCount() >= ShoppingListUtil.getMaxShoppingLists(getTaltelinContext());
    }

    @Override
    public String getAnalyticsPageName()
    {
        // No analytics page or feature name is given for this screen.
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }


    public String getSelectedListId(){
        return this.selectedShoppingListId;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the activity implements FragmentHost; refresh,
        // selection, delete and dialog results all go through host.
        host = (FragmentHost) activity;
    }

    public void updateData(){
        //Fetches all the data to show on the shopping lists
        loadShoppingLists();
        // Loads fresh models, then reapplies the stored id, with the adapter falling back to the
        // first list when that id is absent.
        shoppingListsAdapter.setSelectedListId(selectedShoppingListId);
    }

    public void updateDataAfterDelete(){
        //Fetches all the data to show on the shopping lists
        loadShoppingLists();
        // After a delete the adapter settles the selection and writes it back here through
        // setSelectedListID.
        shoppingListsAdapter.setSelectedListIdAfterDelete(selectedShoppingListId);
    }

    public void loadShoppingLists()
    {
        // Turns every repository list into a view model; the adapter then sorts them so the
        // selected one is first.
        List<ShoppingListViewModel> shoppingListViewModels = ShoppingListViewModel
                .from(this.shoppingListRepository.getAllShoppingLists());
        shoppingListsAdapter.updateData(shoppingListViewModels);
    }

    /**
     * Result Activity call back to perform actions which needs to be taken after result of the
     * intent is available.
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK is handled, and only the two request codes above. Both read the name from
        // the "listname" extra, edit also reads "shoppingListId", and the host applies the change.
        if (resultCode == Activity.RESULT_OK) {
            String listName;
            switch (requestCode) {
                case REQUEST_CODE_EDIT_LIST_NAME:
                    listName = data.getStringExtra("listname");
                    String shoppingListId = data.getStringExtra("shoppingListId");
                    host.editListName(shoppingListId,listName);
                    break;
                case REQUEST_CODE_ADD_LIST_NAME:
                    listName = data.getStringExtra("listname");
                    host.addNewList(listName);
                    break;
            }
        }
    }

    /**
     * Interface to update the host on the actions carried out in this fragment.
     */
    interface FragmentHost {
        void listSelected(int selectedPosition);
        void editListName(String shoppingListId, String listName);
        void addNewList(String listName);
        void deleteList(String shoppingListID, int listPositioninAdapter);
        void syncShoppingLists();
    }

    /**
     * To show or hide the progress bars.
     * @param show
     */
    public void showProgress(boolean show) {
        // The null check covers calls made before onCreateView has found the layout.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(show);
        }
    }
}
