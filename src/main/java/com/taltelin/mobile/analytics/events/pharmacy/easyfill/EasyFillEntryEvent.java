package com.taltelin.mobile.analytics.events.pharmacy.easyfill;

import com.taltelin.mobile.analytics.events.pharmacy.PharmacyEvent;
import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;

import java.util.Iterator;
import java.util.List;

/**
 * Class to build the EasyFill events
 * 
 *
 */
public class EasyFillEntryEvent extends PharmacyEvent {

    /**
     * Chosen by the constructor: "e68" plain entry, "e40" transfers added, "e87" error messages.
     */
    private final String mEvent;

    /**
     * Constructor
     */
    public EasyFillEntryEvent() {
        mEvent = "e68";
    }

    /**
     * Creates easyfill entry event with number of transfer added
     * 
     * @param transferRxNumberAdded number of transfer added during session
     */
    public EasyFillEntryEvent(int transferRxNumberAdded) {
        // Uses the same action and context key as the added-count PharmacyPrescriptionsCountEvent,
        // but on the "easyfill" channel.
        mEvent = "e40";
        putContextData("transferRxNumberAdded", transferRxNumberAdded);

    }
    
    /**
     * Creates RX entry event with error messages
     * 
     * @param messages error messages
     */
    public EasyFillEntryEvent(List<HumanReadableMessage> messages) {
        mEvent = "e87";
        // Runs during construction, so a null list throws here.
        putContextData("errorMessage", buildMessageString(messages));
        
    }
    
    @Override
    public String getAction() {
        return mEvent;
    }
    
    
    /**
     * Builds a string for all human readable messages
     * @param messages list of message strings
     * @return A single string of messages with "_" in between
     */
    public String buildMessageString(List<HumanReadableMessage> messages){
    	  Iterator<HumanReadableMessage> iter;
          StringBuilder messageString = new StringBuilder();
          
          // An empty list skips the loop and returns "", so deleteCharAt(0) never runs on an empty
          // builder.
          if (messages.size() > 0) {
              iter = messages.iterator();
              while (iter.hasNext()) {
                  HumanReadableMessage message = iter.next();
                  // Each message is prefixed with '_'; the leading one is removed after the loop,
                  // so ["a","b"] gives "a_b".
                  messageString.append('_');
                  messageString.append(message.getMessageText());
              }
              messageString.deleteCharAt(0);
              // This makes it so that we prevent the error message string from going over the 250 char limit
      		  if(messageString.length() > 250){
      			 messageString.setLength(250);
      		  }
          }
          return messageString.toString();
    }

	@Override
	public String getChannel() {
		return "easyfill";
	}

}
