/*
 * Feeds a spinner of coupon categories from a cursor, using CategorySpinnerCursorAdapter to locate
 * the columns. The cursor arrives later through swapCursor, so the adapter starts empty. The
 * closed spinner always shows the row at selectedItem, while the drop-down shows each row at its
 * own position. Every bound row gets its title, an optional count text, a title color and a
 * minimum width measured from its content.
 */
package com.taltelin.mobile.actionbar;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.Program;
import com.taltelin.mobile.digitalcoupons.provider.ProgramFetcher;
import com.taltelin.mobile.util.app.GeneralUtil;

import org.apache.commons.lang3.StringUtils;

public class CategorySpinnerAdapter extends CursorAdapter {

	private final Context context;
	int max_width;
	private int selectedItem = 0;
	private CategorySpinnerCursorAdapter categorySpinnerCursorAdapter;

	public CategorySpinnerAdapter(Context context, CategorySpinnerCursorAdapter categorySpinnerCursorAdapter) {
		    // No cursor and no auto-requery; the owner supplies data with swapCursor.
		    super(context, null, false);
		    this.context = context;
		    max_width = context.getResources().getDisplayMetrics().widthPixels;
		    this.categorySpinnerCursorAdapter = categorySpinnerCursorAdapter;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.circular_category_spinner_item, parent, false);
		}
		bindView(convertView, context, (Cursor) getItem(position));
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.circular_category_spinner_selected_item, parent, false);
		}
		// The requested position is ignored; setSelectedItem decides which row the closed spinner
		// shows.
		position = selectedItem;
		bindView(convertView, context, (Cursor) getItem(position));
		return convertView;
	}

	
	@Override
	public long getItemId(int position) {
		Cursor cursor = (Cursor) getItem(position);
		// A non-numeric placeholder, so a missing or empty cursor gives id 0. A numeric id such as
		// "42" gives 42, and any other text gives 0.
		String id = "x";
		if(cursor != null && cursor.getCount()>0){
			id = categorySpinnerCursorAdapter.getCategoryId(cursor);
		}
        if(StringUtils.isNumeric(id)){
        	return Long.parseLong(id);
        }
        return 0;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.circular_category_spinner_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final TextView tvTitle = (TextView)view.findViewById(com.dranotia.mobile.R.id.category_name);
		final TextView tvCount = (TextView)view.findViewById(R.id.category_count);
		
		String title = categorySpinnerCursorAdapter.getCategory(cursor);
		String count = "";
		String countDescription = "";
		
		// Looks up a program whose name matches the title on every bind; the result is used only
		// to color program-type rows.
		ProgramFetcher fetcher = new ProgramFetcher();
		Program pg = fetcher.fetchProgramByName(context.getContentResolver(), title);
		
		if(categorySpinnerCursorAdapter.hasCategoryCountColumn()) {
			count = categorySpinnerCursorAdapter.getCategoryCount(cursor);
			countDescription = count;
		}
		
		
		// Example: clipped 3 with count 12 shows "3 / 12", described as "3 on card of 12". The row
		// titled with coupon_my_coupons keeps "12", described as "12 on card".
		if(categorySpinnerCursorAdapter.hasCategoryClippedCountColumn()) {
			
			if(!title.equals(view.getResources().getString(R.string.coupon_my_coupons))){
				String clippedCount = categorySpinnerCursorAdapter.getCategoryClippedCount(cursor);
				countDescription = String.format("%s on card of %s", clippedCount, count);
				count = String.format("%s / %s", clippedCount, count);
			} else {
				countDescription = String.format("%s on card", count);
			}
			
		}
		
		tvTitle.setText(title);
		// Measured after the title is set, so the width fits the new text.
		view.setMinimumWidth(getDesiredWidth(view));
		if (tvCount != null) {
			tvCount.setText(count);
			tvCount.setContentDescription(countDescription);
		}
		
		// A layout without a count view gets the light title color and skips the type-based
		// coloring below.
		if (tvCount == null) {
			tvTitle.setTextColor(context.getResources().getColor(R.color.material_grey_white_1000));
			return;
		}
		
		if(categorySpinnerCursorAdapter.hasCategoryTypeColumn()){
		
			// Program rows take the matched program's color, the expiring-soon title is red, and
			// other rows use the normal text color. Without a type column the color is left as it
			// is.
			if(categorySpinnerCursorAdapter.getCategoryType(cursor) == Coupon.CATEGORY_TYPES.PROGRAMS.getValue() && pg != null) {
				tvTitle.setTextColor(GeneralUtil.convertStringToColor(context, pg.color, R.color.commonDefaultPromo));
			} else if(title.equals(view.getResources().getString(R.string.coupon_expiring_soon))) {
				tvTitle.setTextColor(context.getResources().getColor(R.color.couponCategoryRed));
			} else {
				tvTitle.setTextColor(context.getResources().getColor(R.color.textColor));
			}
		
		}
		
	}
	
	// Most of diff value cannot feasibly be pre-determined, so its easiest to use the view
	// and prepare to measure it.
	private int getDesiredWidth(View lbl) {
		// AT_MOST with the screen width caps both dimensions, so a long title cannot measure wider
		// than the display.
		lbl.measure(View.MeasureSpec.makeMeasureSpec(max_width, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(max_width, View.MeasureSpec.AT_MOST));
		return lbl.getMeasuredWidth();
	}
	
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	public String getItemText(int itemPosition) {
		Cursor cursor = (Cursor) getItem(itemPosition);
		// Returns empty text when there is no row at that position.
		String text = "";
		if(cursor != null){
			text = categorySpinnerCursorAdapter.getCategory(cursor);
		}
		return text;
	}
}
