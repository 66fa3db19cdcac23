package com.taltelin.mobile.pharmacy.patientprofile.contacts;

//Named struct type class for backing the Android Spinner used on the
//Patient Contacts screen.
public class NotificationMethod {
    private String displayText;
    private NotificationType type;
    
    /**
     * The display text is what the spinner shows; the type carries the meaning of the choice.
     */
    public NotificationMethod(String displayText, NotificationType type){
    	this.displayText = displayText;    	
    	this.type = type;
     }
    public String getDisplayText(){
    	return this.displayText;
    }
    
    public NotificationType getType(){
    	return this.type;
    }
}
