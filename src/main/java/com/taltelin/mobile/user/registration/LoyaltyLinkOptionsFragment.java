/*
 * Presents the choice between linking a physical card and a virtual card. The factory stores a
 * cancelable flag in the arguments; onCreate reads it, retains the instance and requests an
 * options menu. Button taps and the cancel menu item are forwarded to the public host field, which
 * the owning activity must assign. The cancel item is hidden when the fragment is not cancelable.
 */
package com.taltelin.mobile.user.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;

/**
 * The purpose of this fragment 
 * is to display the options 
 * of whether or not the user 
 * would like to link using Virtual Card
 * or Physical Card.
 * 
 */
public class LoyaltyLinkOptionsFragment extends AbstractFragment {
    
    /**
     * Read from the arguments in onCreate; it only controls whether the cancel menu item is
     * visible.
     */
    private boolean cancelable;
    /** Log tag. */
    private final String LOG_TAG = LoyaltyLinkOptionsFragment.class.getSimpleName();
    private static final String EXTRA_CANCELABLE = "cancelable";
    
    private Button currentCardButton;
    private Button virtualCardButton;
    private TextView currentCardDetailTextView;
    private TextView virtualCardDetailTextView;
    
    /**
     * Prevents inflating the menu twice. Because the instance is retained, this flag keeps its
     * value across configuration changes for the same fragment object.
     */
    private boolean isMenuCreated;
  
    
    /**
     * The factory does not set this field; the hosting activity assigns it. Click and menu
     * handlers dereference it without a check, so it must be set before the user can interact.
     */
    public LoyaltyLinkOptionsFragmentHost host;
 
    /**
     * IMPORTANT
     * For the interface to be working, this must be implemented.  
     * The purpose of this interface is mainly to help communicate
     * with the activity this fragment will be attached to.
     * Create this fragment by using the factory method LoyaltyLinkOptionsFragment.createLoyaltyLinkOptionsFragment()
     *
     */
    public interface LoyaltyLinkOptionsFragmentHost {
        
        /**
         * This method handles the virtual card.
         * Naturally this method outlined what needs to be done by clicking
         * virtual card.
         */
        public void handleVirtualCard();
        
        /**
         * This method handles the Physical Card.
         * Naturally, this method outlines what needs
         * to be done by clicking the physical card.
         */
        public void handlePhysicalCard();
        
        /**
         * Called when the cancel menu item is selected.
         */
        void onFragmentCancelMenuItemSelected();
        
        
        
    }
    
    
    /**
     * Creates an instance of a LoyaltyLinkOptionsFragment
     * @param cancelable
     * If true it determines if the option menu cancel should appear.
     * @return
     */
    public static LoyaltyLinkOptionsFragment createLoyaltyLinkOptionsFragment(boolean cancelable){
        LoyaltyLinkOptionsFragment loyaltyLinkOptionsFrag = new LoyaltyLinkOptionsFragment();
        
        Bundle extras = new Bundle();
        // Stored in the arguments, so cancelable is restored even if the framework re-instantiates
        // the fragment.
        extras.putBoolean(EXTRA_CANCELABLE, cancelable);
        loyaltyLinkOptionsFrag.setArguments(extras);
        
        return loyaltyLinkOptionsFrag;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        cancelable = getArguments().getBoolean(EXTRA_CANCELABLE);
        // A retained instance keeps this object, including host and isMenuCreated, when the
        // activity is recreated, and onCreate is not called again.
        setRetainInstance(true);
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View loyaltyLinkOptionsFragmentView = inflater.inflate(R.layout.registration_loyalty_card_options, container, false);   
        
        configureFragmentView(loyaltyLinkOptionsFragmentView);      
        
        return loyaltyLinkOptionsFragmentView;
    }
    
    
    /**
     * Basic aggregation method that
     * will execute all the necessary
     * methods needed to configure the fragment view. 
     * @param loyaltyLinkOptionsFragmentView
     * The top view of this fragment.
     */
    private void configureFragmentView(View loyaltyLinkOptionsFragmentView) {
              
        wireUpTextViews(loyaltyLinkOptionsFragmentView);
        wireUpButtons(loyaltyLinkOptionsFragmentView);        
        
        // currentCardButton is the physical-card button, so its tap routes to handlePhysicalCard.
        currentCardButton.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {
            	host.handlePhysicalCard();                
            }
            
        });
        
        virtualCardButton.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {
                host.handleVirtualCard();                
            }
        });
        
        
        
    }
    
   
    @Override
    public void onCreateOptionsMenu(Menu menu,
            MenuInflater inflater) {
        // The menu is inflated on the first call for this fragment instance; later calls inflate
        // it only when the given menu does not already hold the cancel item.
        if(!isMenuCreated || menu.findItem(R.id.closeProcessing) == null){
            wireUpTheMenu(menu, inflater);
            isMenuCreated = true;
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // Returning true consumes the cancel item; every other item falls through to super.
        if (item.getItemId() == R.id.closeProcessing) {
            
            host.onFragmentCancelMenuItemSelected();
        
            return true;
        
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Method that will handle 
     * wiring up what is in the menu.
     * Whether to show or not the cancel
     * is determined here.
     * @param menu
     * The top menu.
     * @param inflater
     * The menu item xml reference.
     */
    private void wireUpTheMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notification_to_register_your_shopper_card_menu, menu);
        
        if(!cancelable){
            // The item is hidden rather than removed, so findItem must locate closeProcessing in
            // the inflated menu resource.
            menu.findItem(R.id.closeProcessing).setVisible(false);
        }
    }
   
    /**
     * This method will wire the TVs that will help the instructions
     * of the page.
     * @param loyaltyLinkOptionsFragmentView
     * top view.
     */
    private void wireUpTextViews(View loyaltyLinkOptionsFragmentView) {        
        currentCardDetailTextView = (TextView) loyaltyLinkOptionsFragmentView.findViewById(R.id.registration_linkphyical_card_detail_textview);
        virtualCardDetailTextView = (TextView) loyaltyLinkOptionsFragmentView.findViewById(R.id.registration_linkvirtual_card_detail_textview);
    }
    
    /**
     * This method will wire the buttons
     * of the options link 
     * @param loyaltyLinkOptionsFragmentView
     * top view.
     */
    private void wireUpButtons(View loyaltyLinkOptionsFragmentView) {        
        // Both buttons must exist in registration_loyalty_card_options, because
        // configureFragmentView sets listeners on them without null checks.
        currentCardButton = (Button) loyaltyLinkOptionsFragmentView.findViewById(R.id.registration_linkphyical_button);
        virtualCardButton = (Button) loyaltyLinkOptionsFragmentView.findViewById(R.id.registration_linkvirtual_button);
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        // Analytics report this screen under the Profile feature with this page name.
        return "Register or Create Card";
    }
  
  
}
