/*
 * Holds the column names of a category cursor and reads values from the cursor's current row. The
 * id and title columns are required. Count, clipped count and type are optional and count as
 * absent when their name is null or blank; in that case their getters return "" or 0 without
 * touching the cursor.
 */
package com.taltelin.mobile.actionbar;

import android.database.Cursor;

import org.apache.commons.lang3.StringUtils;

public class CategorySpinnerCursorAdapter {
	private String idColumnName;
	private String categoryColumnName;
	private String categoryCountColumnName;
	private final String categoryClippedCountColumnName;
	private String categoryTypeColumnName;

	
	/**
	 * The clipped-count column name comes third and the count column name fourth, the reverse of
	 * the field order.
	 */
	public CategorySpinnerCursorAdapter(String idColumnName, String categoryColumnName, String categoryClipedCountColumnName, String categoryCountColumnName, String categoryTypeColumnName) {
		super();
		this.idColumnName = idColumnName;
		this.categoryColumnName = categoryColumnName;
		this.categoryCountColumnName = categoryCountColumnName;
		categoryClippedCountColumnName = categoryClipedCountColumnName;
		this.categoryTypeColumnName = categoryTypeColumnName;
	}

	public String getIdColumnName() {
		return idColumnName;
	}

	public String getCategoryId(Cursor cursor) {
        // Reads the current row, so the caller must have moved the cursor to the wanted position.
        int columnIndex = cursor.getColumnIndex(getIdColumnName());
        return cursor.getString(columnIndex);
    }
	
	public String getCategoryColumnName() {
		return categoryColumnName;
	}

	public String getCategory(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex(getCategoryColumnName());
        return cursor.getString(columnIndex);
    }
	
	public String getCategoryCountColumnName() {
		return categoryCountColumnName;
	}
	
	public boolean hasCategoryCountColumn() {
		return !StringUtils.isBlank(getCategoryCountColumnName());
	}

	public String getCategoryCount(Cursor cursor) {
		if (hasCategoryCountColumn()) {
			int columnIndex = cursor.getColumnIndex(getCategoryCountColumnName());
			// The count is read as an int and returned as its decimal text; for example, 7 becomes
			// "7".
			return Integer.toString(cursor.getInt(columnIndex));
		} else {
			return "";
		}
	}
	
	public String getCategoryClippedCountColumnName() {
		return categoryClippedCountColumnName;
	}
	
	public boolean hasCategoryClippedCountColumn() {
		return !StringUtils.isBlank(getCategoryClippedCountColumnName());
	}
	
	public String getCategoryClippedCount(Cursor cursor) {
		if (hasCategoryClippedCountColumn()) {
			int columnIndex = cursor.getColumnIndex(getCategoryClippedCountColumnName());
			return Integer.toString(cursor.getInt(columnIndex));
		} else {
			return "";
		}
	}
	
	public String getCategoryTypeColumnName() {
		return categoryTypeColumnName;
	}
	
	public boolean hasCategoryTypeColumn() {
		return !StringUtils.isBlank(getCategoryTypeColumnName());
	}
	
	public int getCategoryType(Cursor cursor) {
		if (hasCategoryTypeColumn()) {
			int columnIndex = cursor.getColumnIndex(getCategoryTypeColumnName());
			return cursor.getInt(columnIndex);
		} 
		
		// 0 also stands for "no type column", which is why CategorySpinnerAdapter checks
		// hasCategoryTypeColumn first.
		return 0;
	}

}
