/*
 * Backs a spinner with an array of NotificationMethod, showing each method's display text. getView
 * (the closed spinner) and getDropDownView (each option) both go through initView, which differ
 * only in layout id. Each layout must contain a TextView with id android.R.id.text1. Inflated rows
 * keep a holder in their tag, so recycled rows skip the lookup.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

//ArrayAdapter for backing the spinners on the Notification Contacts screen
public class NotificationArrayAdapter extends ArrayAdapter<NotificationMethod> {
	Context context;
    int layoutResourceId;    
    int dropDownResourceId;
    /**
     * Replaced by the constructor's array, which is also handed to the superclass, so the item
     * count and the positions indexed here agree.
     */
    NotificationMethod methods[] = new NotificationMethod[0];
    
    public NotificationArrayAdapter(Context context, int layoutResourceId, NotificationMethod[] data) {
        super(context, layoutResourceId, data);
        this.methods = data;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }
    
    @Override
    public void setDropDownViewResource (int resource){
    	// The id is stored for getDropDownView rather than given to the superclass, so it must be
    	// set before the drop-down opens.
    	this.dropDownResourceId = resource;
    }
           
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {       
    	//inflate the resource and fill in the views for spinner selection box
        return initView(position, convertView, layoutResourceId);
    }
    
    @Override
    public View getDropDownView (int position, View convertView, ViewGroup parent){
    	//inflate the resource and fill in the views for the drop down options
    	return initView(position, convertView, dropDownResourceId);
    }
    
    private View initView(int position, View convertView, int resourceId){
    	View row = convertView;
        NotificationMethodViewHolder holder = null;
        // A fresh row gets a holder stored in its tag; a recycled row is expected to carry one
        // from this method.
        if(row == null){
        	row = View.inflate(context, resourceId, null); 
        	holder = new NotificationMethodViewHolder();        	
        	holder.txtTitle = (TextView)row.findViewById(android.R.id.text1);        	
        	row.setTag(holder);
        } else {
            holder = (NotificationMethodViewHolder)row.getTag();
        }
        
        NotificationMethod method = methods[position];
        holder.txtTitle.setText(method.getDisplayText());        
        return row;
    }
    
    static class NotificationMethodViewHolder {
        TextView txtTitle;        
    }
}
