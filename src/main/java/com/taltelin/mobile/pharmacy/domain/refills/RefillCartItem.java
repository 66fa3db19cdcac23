/*
 * Represents one prescription queued for refill in a cart that PharmacyUserRepo holds. The patient
 * number and prescription record number are serialized to JSON, and the remaining display and fill
 * details travel alongside them. Static helpers add, find and remove items in the repo's cart
 * list, treating two items as the same when both the patient number and the rx record number
 * match. compareTo orders the cart screen by UserRelationship's relationship rank, then patient
 * name, PrescriptionRefill's refill-status rank, newest last refill date and drug name. The item
 * is Parcelable, with writeToParcel and the Parcel constructor sharing one fixed field order, and
 * a helper builds the localized message for the item count.
 */
package com.taltelin.mobile.pharmacy.domain.refills;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.util.log.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * POJO to store a prescription refill cart item.
 */
public class RefillCartItem implements Parcelable, Comparable<RefillCartItem>
{

	/**
	 * Tag for logging.
	 */
	private static final String LOG_TAG = "RefillCartItem";

	/**
	 * For JSON handling.
	 */
	public static final String JSON_PATIENT_NUMBER = "patientNum";

	/**
	 * For JSON handling.
	 */
	public static final String JSON_RX_RECORD_NUMBER = "rxRecordNumber";

	/**
	 * JSON Key for Pharmacy Patient Number.
	 */
	@SerializedName(JSON_PATIENT_NUMBER)
	@Expose
	private String patientNumber;

	/**
	 * JSON Key for Pharmacy Prescription Record Number.
	 */
	@SerializedName(JSON_RX_RECORD_NUMBER)
	@Expose
	private String rxRecordNumber;

	/**
	 * The prescription number.
	 */
	private String prescriptionNumber;

	private String facilityId;
	
	/**
	 * The new relationship information.
	 */
	private String relationshipType;
	
	/**
	 * The new pateint name.
	 */
	private String patientName;

	/**
	 * The status of the refill.
	 */
	private String refillStatusType;

	/**
	 * The last give Refill date for this RxNumber.
	 */
	private String lastRefillDate;

	/**
	 * The name of the drug in this prescription.
	 */
	private String drugName;
	
	/**
	 * If the request is for a retail location.
	 */
	private boolean retail;
	
	/**
	 * The eprn account number.
	 */
	private String eprnAccountNumber;
	
	/**
	 * Index of this item's patient in the current profile list.
	 */
	private int patientProfileListIndex;
	
	/**
	 * The pharmacy the prescription is being filled from.
	 */
	private PharmacyDTO fillLocation;
	
	/**
	 * Returned when an item is already in the cart.
	 */
	public static final int ITEM_ALREADY_IN_CART = -1;
	
	/**
	 * Constant for row not found when checking for if an item is already in the cart.
	 */
	public static final int ITEM_NOT_IN_CART = -1;

	/**
	 * Constructor for faster lazy constructing.
	 * 
	 * @param _patientNumber
	 * @param _rxRecordNumber
	 * @param _prescriptionNumber
	 * @param _facilityId
	 * @param _relationshipType
	 * @param _patientName
	 * @param _refillStatusType
	 * @param _lastRefillDate
	 * @param _drugName
	 */
	public RefillCartItem(String _patientNumber, String _rxRecordNumber, String _prescriptionNumber,
			String _facilityId, String _relationshipType, String _patientName, String _refillStatusType, String _lastRefillDate, String _drugName)
	{
		// retail, eprnAccountNumber, patientProfileListIndex and fillLocation are not constructor
		// parameters. They start as false, null, 0 and null until their setters are called.
		super();
		this.patientNumber = _patientNumber;
		this.rxRecordNumber = _rxRecordNumber;
		this.prescriptionNumber = _prescriptionNumber;
		this.facilityId = _facilityId;
		this.relationshipType = _relationshipType;
		this.patientName = _patientName;
		this.refillStatusType = _refillStatusType;
		this.lastRefillDate = _lastRefillDate;
		this.drugName = _drugName;
	}

	/**
	 * @return the patientNumber
	 */
	public String getPatientNumber()
	{
		return patientNumber;
	}
	/**
	 * @param newPatientNumber
	 *            the patientNumber to set
	 */
	public void setPatientNumber(String newPatientNumber)
	{
		this.patientNumber = newPatientNumber;
	}
	/**
	 * @return the rxRecordNumber
	 */
	public String getRxRecordNumber()
	{
		return rxRecordNumber;
	}
	/**
	 * @param newRxRecordNumber
	 *            the rxRecordNumber to set
	 */
	public void setRxRecordNumber(String newRxRecordNumber)
	{
		this.rxRecordNumber = newRxRecordNumber;
	}
	/**
	 * @return the prescriptionNumber
	 */
	public String getPrescriptionNumber()
	{
		return prescriptionNumber;
	}
	/**
	 * @param newPrescriptionNumber
	 *            the prescriptionNumber to set
	 */
	public void setPrescriptionNumber(String newPrescriptionNumber)
	{
		this.prescriptionNumber = newPrescriptionNumber;
	}

	/**
	 * @return the facilityId
	 */
	public String getFacilityId()
	{
		return facilityId;
	}

	/**
	 * @param newFacilityId
	 *            the facilityId to set
	 */
	public void setFacilityId(String newFacilityId)
	{
		this.facilityId = newFacilityId;
	}

	/**
	 * @return the relationshipType
	 */
	public String getRelationshipType()
	{
		return relationshipType;
	}

	/**
	 * @param newRelationshipType
	 *            the relationshipType to set
	 */
	public void setRelationshipType(String newRelationshipType)
	{
		this.relationshipType = newRelationshipType;
	}

	/**
	 * @return the patientName
	 */
	public String getPatientName()
	{
		return patientName;
	}

	/**
	 * @param newPatientName
	 *            the patientName to set
	 */
	public void setPatientName(String newPatientName)
	{
		this.patientName = newPatientName;
	}

	/**
	 * @return the refillStatusType
	 */
	public String getRefillStatusType()
	{
		return refillStatusType;
	}
	/**
	 * @param newRefillStatusType
	 *            the refillStatusType to set
	 */
	public void setRefillStatusType(String newRefillStatusType)
	{
		this.refillStatusType = newRefillStatusType;
	}
	/**
	 * @return the lastRefillDate
	 */
	public String getLastRefillDate()
	{
		return lastRefillDate;
	}
	/**
	 * @param newLastRefillDate
	 *            the lastRefillDate to set
	 */
	public void setLastRefillDate(String newLastRefillDate)
	{
		this.lastRefillDate = newLastRefillDate;
	}
	/**
	 * @return the drugName
	 */
	public String getDrugName()
	{
		return drugName;
	}

	/**
	 * @param newDrugName
	 *            the drugName to set
	 */
	public void setDrugName(String newDrugName)
	{
		this.drugName = newDrugName;
	}

	/**
	 * @return the retail
	 */
	public boolean isRetail()
	{
		return retail;
	}

	/**
	 * @param newRetail
	 *            the retail to set
	 */
	public void setRetail(boolean newRetail)
	{
		this.retail = newRetail;
	}

	/**
	 * @return the eprnAccountNumber
	 */
	public String getEprnAccountNumber()
	{
		return eprnAccountNumber;
	}

	/**
	 * @param newEprnAccountNumber
	 *            the eprnAccountNumber to set
	 */
	public void setEprnAccountNumber(String newEprnAccountNumber)
	{
		this.eprnAccountNumber = newEprnAccountNumber;
	}

	/**
	 * @return the patientProfileListIndex
	 */
	public int getPatientProfileListIndex()
	{
		return patientProfileListIndex;
	}
	/**
	 * @param newPatientProfileListIndex the patientProfileListIndex to set
	 */
	public void setPatientProfileListIndex(int newPatientProfileListIndex)
	{
		this.patientProfileListIndex = newPatientProfileListIndex;
	}

	/**
	 * @return the fillLocation
	 */
	public PharmacyDTO getFillLocation()
	{
		return fillLocation;
	}

	/**
	 * @param newFillLocation
	 *            the fillLocation to set
	 */
	public void setFillLocation(PharmacyDTO newFillLocation)
	{
		this.fillLocation = newFillLocation;
	}
	
	/**
	 * Determine if the rx item is in the cart.
	 * 
	 * @param pharmacyUserRepo
	 * @param item
	 * @return the row it is in the cart, -1 if not in cart
	 */
	public static int checkIfItemIsInCart(PharmacyUserRepo pharmacyUserRepo, RefillCartItem item)
	{
		// Returns the index of the first cart item whose patient number and rx record number both
		// match exactly. Other fields, such as drug name or fill location, play no part.
		List<RefillCartItem> refillCartItems = pharmacyUserRepo.getRefillCartItems();
		// A missing or empty cart returns ITEM_NOT_IN_CART without looping.
		if (refillCartItems == null || refillCartItems.size() == 0)
		{
			return ITEM_NOT_IN_CART;
		}
		for (int i = 0; i < refillCartItems.size(); i++)
		{
			// Cart entries need non-null patient and record numbers, because equals is called on
			// them. A null number on the probe item just fails to match.
			if ((refillCartItems.get(i).getPatientNumber().equals(item.getPatientNumber()))
					&& (refillCartItems.get(i).getRxRecordNumber().equals(item.getRxRecordNumber())))
			{
				return i;
			}
		}
		return ITEM_NOT_IN_CART;
	}
	
	/**
	 * @param pharmacyUserRepo
	 * @param item
	 * @return 0 if the cart was just created, otherwise the new cart size; if the item was already in the cart, return -1
	 */
	public static int addItemToCart(PharmacyUserRepo pharmacyUserRepo, RefillCartItem item)
	{
		// A null cart is first created through initializeRefillCart, then the item is placed at
		// index 0 and 0 is returned. Here 0 signals a fresh cart rather than a size, and the
		// duplicate check is skipped on this path.
		if (pharmacyUserRepo.getRefillCartItems() == null)
		{
			pharmacyUserRepo.initializeRefillCart();
			pharmacyUserRepo.getRefillCartItems().add(0, item);
			return 0;
		}
		else
		{
			// An existing list, even an empty one, takes this branch. The item is appended only
			// when no matching patient/record pair exists, and the new size is returned: 1 for a
			// previously empty list, 3 after adding to a two-item cart.
			if (checkIfItemIsInCart(pharmacyUserRepo, item) == ITEM_NOT_IN_CART)
			{
				pharmacyUserRepo.getRefillCartItems().add(item);
				return pharmacyUserRepo.getRefillCartItems().size();
			}
		}
		// A match leaves the cart unchanged.
		return ITEM_ALREADY_IN_CART;
	}

	/**
	 * @param pharmacyUserRepo
	 * @param item
	 * @return the row number that the item was in before being deleted, -1 if not in cart
	 */
	public static int removeItemFromCart(PharmacyUserRepo pharmacyUserRepo, RefillCartItem item)
	{
		List<RefillCartItem> refillCartItems = pharmacyUserRepo.getRefillCartItems();
		// A null or empty cart returns ITEM_NOT_IN_CART before any search.
		if (refillCartItems == null || refillCartItems.size() == 0)
		{
			return ITEM_NOT_IN_CART;
		}
		// Only the first matching entry is removed. The returned value is its index before
		// removal.
		int rowPostion = checkIfItemIsInCart(pharmacyUserRepo, item);
		if (rowPostion != ITEM_NOT_IN_CART)
		{
			// rowPostion is an int, so List.remove(int) removes by index rather than by object
			// equality.
			pharmacyUserRepo.getRefillCartItems().remove(rowPostion);
			return rowPostion;
		}
		return ITEM_NOT_IN_CART;
	}

	/**
	 * Comparator needs to compare mainly by relationship type, then by patient name, then by rx refill status.
	 */
	public static final Comparator<RefillCartItem> RefillCartItemComparator =
			(RefillCartItem cartItem1, RefillCartItem cartItem2) -> cartItem1.compareTo(cartItem2);

	/**
	 * Sort up the refill cart items so they display correctly on the cart screen.
	 * 
	 * @param cartItems
	 */
	public static void sortTheCartItems(List<RefillCartItem> cartItems)
	{
		// Sorts the list in place through compareTo and is stable for items that compare as 0.
		Collections.sort(cartItems, RefillCartItemComparator);
	}

	/**
	 * Comparison of two cart items to help the display be organized meaningfully. Ordered by relationship: self on top, then child, then
	 * other adult, then pet. A secondary comparison is based on the patient name, a tertiary one on the refill status, then the most
	 * recent last refill date comes first, and a final comparison is based on the drug name.
	 * 
	 */
	@Override
	public int compareTo(RefillCartItem otherInstance)
	{
		// Each comparison stage returns as soon as it finds a difference, so later keys only break
		// ties left by earlier ones.
		int result = 0;
		// Check for hierarchy of relationships.
		int thisInstanceRelStatusRanking = UserRelationship.determineRelativeRelationshipHierarchy(this.getRelationshipType());
		int otherInstanceRelStatusRanking = UserRelationship.determineRelativeRelationshipHierarchy(otherInstance.getRelationshipType());
		// The rule matches UserRelationship: SELF, then CHILD, OTHER_ADULT, PET, any other type,
		// and null types last.
		if (thisInstanceRelStatusRanking > otherInstanceRelStatusRanking)
		{
			return 1;
		}
		else if (thisInstanceRelStatusRanking < otherInstanceRelStatusRanking)
		{
			return -1;
		}
		// Check for patient name.
		result = this.getPatientName().compareTo(otherInstance.getPatientName());
		// Patient names compare case-sensitively here, unlike UserRelationship.compareTo, so "Zoe"
		// sorts before "adam". Both names must be non-null.
		if (result != 0)
		{
			return result;
		}
		// Check for refill status.
		int thisInstanceRefillRanking = PrescriptionRefill.determineRelativeRefillStatusHierarchy(this.getRefillStatusType());
		int otherInstanceRefillRanking = PrescriptionRefill.determineRelativeRefillStatusHierarchy(otherInstance.getRefillStatusType());
		// Ranks come from PrescriptionRefill, and the difference of the two ranks is returned.
		// Only its sign matters to sorting, e.g. ranks 2 and 5 give -3, putting this item first.
		if (thisInstanceRefillRanking != otherInstanceRefillRanking)
		{
			return (thisInstanceRefillRanking - otherInstanceRefillRanking);
		}
		// Check for last refill date, most recent first.
		String otherLastRefillDate = otherInstance.getLastRefillDate();
		String thisLastRefillDate = this.getLastRefillDate();
		// Two null dates count as equal and fall through to drug name. An item with a date sorts
		// before one without. Dates compare as plain strings, so the result is chronological only
		// for a format that sorts lexically.
		result = otherLastRefillDate == null ? (thisLastRefillDate == null ? 0 : 1)
				: (thisLastRefillDate == null ? -1 : thisLastRefillDate.compareTo(otherLastRefillDate));
		if (result != 0)
		{
			// Negating reverses the ascending string order, so the later date sorts first: a
			// result of 1 (this date greater) becomes -1.
			return (result * -1);
		}
		else
		{
			// The final tie-break uses drug name ignoring case, and both names must be non-null.
			return this.getDrugName().compareToIgnoreCase(otherInstance.getDrugName());
		}
	}

	/**
	 * A way to not duplicate this logging that happens both when adding to cart and removing from cart.
	 * 
	 * @param item
	 * @param isAddingToCart
	 * @param currentUserRepo
	 */
	public static void logCartInformation(RefillCartItem item, boolean isAddingToCart, PharmacyUserRepo currentUserRepo)
	{
		// Builds a message such as "adding to cart:P1/R2. Cart size is now: 3". Call it after the
		// cart has changed so the size reflects the change.
		String logMsg = isAddingToCart ? "adding to cart:" : "removing from cart:";
		logMsg += item.getPatientNumber() + "/" + item.getRxRecordNumber() + ".";
		// The cart list may be null, for example before addItemToCart first creates it, so size is
		// read only when a list exists.
		if (currentUserRepo.getRefillCartItems() == null)
		{
			logMsg += " Cart is now null";
		}
		else
		{
			logMsg += " Cart size is now: " + currentUserRepo.getRefillCartItems().size();
		}
		Log.v(LOG_TAG, logMsg);
	}

	/**
	 * Cart has items it says some, if 1 then says one, if 0 says none.
	 * 
	 * @param c
	 * @param numberOfItemsInCart
	 * @return the complete and proper phrase to represent the number of items in the cart for the current user
	 */
	public static String constructItemsInCartMsg(Context c, int numberOfItemsInCart)
	{
		String completeMsg = "";
		// Chooses one of three string resources by count. 0 gives the no-items text without
		// formatting, 1 gives the singular, and any other value, negatives included, gives the
		// plural.
		if (numberOfItemsInCart == 0)
		{
			completeMsg = c.getResources().getString(R.string.ada_pharmacy_refill_no_items_in_cart);
		}
		else if (numberOfItemsInCart == 1)
		{
			// The count is passed as a String, so the resource needs a placeholder that accepts a
			// string, such as %s.
			completeMsg = String.format(c.getResources().getString(R.string.ada_pharmacy_refill_item_in_cart), String.valueOf(numberOfItemsInCart));
		}
		else
		{
			completeMsg = String.format(c.getResources().getString(R.string.ada_pharmacy_refill_items_in_cart), String.valueOf(numberOfItemsInCart));
		}
		return completeMsg;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		// Parcel fields are positional, so this order must match the Parcel constructor's reads
		// one for one. That means nine strings, then retail, eprnAccountNumber, the index and
		// fillLocation.
		parcel.writeString(this.patientNumber);
		parcel.writeString(this.rxRecordNumber);
		parcel.writeString(this.prescriptionNumber);
		parcel.writeString(this.facilityId);
		parcel.writeString(this.relationshipType);
		parcel.writeString(this.patientName);
		parcel.writeString(this.refillStatusType);
		parcel.writeString(this.lastRefillDate);
		parcel.writeString(this.drugName);
		// The boolean is stored as one byte, 1 for true and 0 for false, and read back as true for
		// any nonzero byte.
		parcel.writeByte(this.retail ? (byte) 1 : (byte) 0);
		parcel.writeString(this.eprnAccountNumber);
		parcel.writeInt(this.patientProfileListIndex);
		// writeParcelable records fillLocation's class along with its data, and it also accepts a
		// null location.
		parcel.writeParcelable(this.fillLocation, i);		
	}

	/**
	 * Constructor that is handy for Parcel objects.
	 * 
	 * @param parcel
	 */
	protected RefillCartItem(Parcel parcel)
	{
		// Reads in exactly the order writeToParcel wrote. A new field must be inserted at the same
		// position in both methods.
		this.patientNumber = parcel.readString();
		this.rxRecordNumber = parcel.readString();
		this.prescriptionNumber = parcel.readString();
		this.facilityId = parcel.readString();
		this.relationshipType = parcel.readString();
		this.patientName = parcel.readString();
		this.refillStatusType = parcel.readString();
		this.lastRefillDate = parcel.readString();
		this.drugName = parcel.readString();
		this.retail = parcel.readByte() != 0;
		this.eprnAccountNumber = parcel.readString();
		this.patientProfileListIndex = parcel.readInt();
		// Passing PharmacyDTO's class loader lets the parcel resolve the recorded class when
		// unmarshalling.
		this.fillLocation = parcel.readParcelable(PharmacyDTO.class.getClassLoader());
	}

	/**
	 * Required for Parcelable handling.
	 */
	public static final Parcelable.Creator<RefillCartItem> CREATOR = new Parcelable.Creator<RefillCartItem>()
	{
		@Override
		public RefillCartItem createFromParcel(Parcel source)
		{
			// The Android framework calls this to rebuild an item from a Parcel, through the
			// protected constructor.
			return new RefillCartItem(source);
		}

		@Override
		public RefillCartItem[] newArray(int size)
		{
			// Returns an array of nulls of the requested size, which the framework fills.
			return new RefillCartItem[size];
		}
	};

}
