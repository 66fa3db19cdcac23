/*
 * Holds one link between a user account and a pharmacy patient. The fields are read from JSON
 * through Gson's @SerializedName/@Expose annotations, and the object moves between Android
 * components as a Parcelable. Ordering rests on determineRelativeRelationshipHierarchy, which maps
 * a relationship type to a rank; compareTo, the shared comparator and sortTheRelationships all
 * rely on that rank, and patient name breaks ties. Static helpers work against a PharmacyUserRepo:
 * one rebuilds the repo's relationship list from its patient profiles, and another looks up a
 * relationship type by patient number. Display helpers turn a type and gender into an English
 * label and flatten a list into an array of patient names.
 */
package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Simple POJO to store a relationship associated to a user.
 */
public class UserRelationship implements Parcelable, Comparable<UserRelationship>
{

	/**
	 * For logging purposes.
	 */
	public static final String LOG_TAG = "UserRelationship";

	/**
	 * JSON Key for User Id.
	 */
	@SerializedName("userId")
	@Expose
	private String userId;

	/**
	 * JSON Key for Patient Number.
	 */
	@SerializedName("patientNumber")
	@Expose
	private String patientNumber;

	/**
	 * JSON Key for Pateint name.
	 */
	@SerializedName("patientName")
	@Expose
	private String patientName;

	/**
	 * JSON Key for Relationship Type.
	 */
	@SerializedName("relationshipType")
	@Expose
	private String relationshipType;

	/**
	 * JSON Key for Relationship status.
	 */
	@SerializedName("relationshipStatus")
	@Expose
	private String relationshipStatus;

	/**
	 * JSON Key for Request status.
	 */
	@SerializedName("requestStatus")
	@Expose
	private String requestStatus;

	/**
	 * JSON Key for Display Request status.
	 */
	@SerializedName("displayRequestStatus")
	@Expose
	private String displayRequestStatus;

	/**
	 * For English Translation for client UI.
	 */
	public static final String ADULT_TITLE = "Adult";

	/**
	 * For English Translation for client UI.
	 */
	public static final String CHILD_TITLE = "Child";

	/**
	 * For Adult Male Translation for client UI.
	 */
	public static final String ADULT_MALE_TRANSLATED = "Adult Male";

	/**
	 * For Adult Female Translation for client UI.
	 */
	public static final String ADULT_FEMALE_TRANSLATED = "Adult Female";

	/**
	 * For Male Child Translation for client UI.
	 */
	public static final String MALE_CHILD_TRANSLATED = "Male Child";

	/**
	 * For Female Child Translation for client UI.
	 */
	public static final String FEMALE_CHILD_TRANSLATED = "Female Child";

	/**
	 * For Pet Translation for client UI.
	 */
	public static final String PET_TRANSLATED = "Pet";

	/**
	 * Relationship type for Self.
	 */
	public static final String RELATIONSHIP_TYPE_SELF = "SELF";

	/**
	 * Relationship type for Child.
	 */
	public static final String RELATIONSHIP_TYPE_CHILD = "CHILD";

	/**
	 * Relationship type for Other Adult.
	 */
	public static final String RELATIONSHIP_TYPE_OTHER_ADULT = "OTHER_ADULT";

	/**
	 * Relationship type for Pet.
	 */
	public static final String RELATIONSHIP_TYPE_PET = "PET";

	/**
	 * Default Constructor.
	 */
	public UserRelationship()
	{
		// Leaves every field null. Gson and populateUserRelationshipsFromPatientProfiles start
		// from an empty instance and fill the fields afterwards.
		super();
	}

	/**
	 * Constructor for faster lazy constructing.
	 * 
	 * @param givenUserId
	 * @param givenPatientNumber
	 * @param givenPatientName
	 * @param givenRelationshipType
	 * @param givenRelationshipStatus
	 * @param givenRequestStatus
	 * @param givenDisplayRequestStatus
	 */
	public UserRelationship(String givenUserId, String givenPatientNumber, String givenPatientName,
			String givenRelationshipType, String givenRelationshipStatus, String givenRequestStatus, String givenDisplayRequestStatus)
	{
		// Arguments map to fields one-to-one in declaration order. All seven are Strings, so
		// swapping two arguments at a call site still compiles and silently stores values in the
		// wrong fields.
		this.userId = givenUserId;
		this.patientNumber = givenPatientNumber;
		this.patientName = givenPatientName;
		this.relationshipType = givenRelationshipType;
		this.relationshipStatus = givenRelationshipStatus;
		this.requestStatus = givenRequestStatus;
		this.displayRequestStatus = givenDisplayRequestStatus;
	}

	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}

	/**
	 * @param givenUserId
	 * 		the userId to set
	 */
	public void setUserId(String givenUserId)
	{
		this.userId = givenUserId;
	}

	/**
	 * @return the patientNumber
	 */
	public String getPatientNumber()
	{
		return patientNumber;
	}

	/**
	 * @param givenPatientNumber
	 * 		the patientNumber to set
	 */
	public void setPatientNumber(String givenPatientNumber)
	{
		this.patientNumber = givenPatientNumber;
	}

	/**
	 * @return the patientName
	 */
	public String getPatientName()
	{
		return patientName;
	}

	/**
	 * @param givenPatientName
	 * 		the patientName to set
	 */
	public void setPatientName(String givenPatientName)
	{
		this.patientName = givenPatientName;
	}

	/**
	 * @return the relationshipType
	 */
	public String getRelationshipType()
	{
		return relationshipType;
	}

	/**
	 * @param givenRelationshipType
	 * 		the relationshipType to set
	 */
	public void setRelationshipType(String givenRelationshipType)
	{
		this.relationshipType = givenRelationshipType;
	}

	/**
	 * @return the relationshipStatus
	 */
	public String getRelationshipStatus()
	{
		return relationshipStatus;
	}

	/**
	 * @param givenRelationshipStatus
	 * 		the relationshipStatus to set
	 */
	public void setRelationshipStatus(String givenRelationshipStatus)
	{
		this.relationshipStatus = givenRelationshipStatus;
	}

	/**
	 * @return the requestStatus
	 */
	public String getRequestStatus()
	{
		return requestStatus;
	}

	/**
	 * @param givenRequestStatus
	 * 		the requestStatus to set
	 */
	public void setRequestStatus(String givenRequestStatus)
	{
		this.requestStatus = givenRequestStatus;
	}

	/**
	 * @return the displayRequestStatus
	 */
	public String getDisplayRequestStatus()
	{
		return displayRequestStatus;
	}

	/**
	 * @param givenDisplayRequestStatus
	 * 		the displayRequestStatus to set
	 */
	public void setDisplayRequestStatus(String givenDisplayRequestStatus)
	{
		this.displayRequestStatus = givenDisplayRequestStatus;
	}

	/**
	 * Comparator needs to compare mainly by relationship type, secondly by patient name.
	 */
	public static final Comparator<UserRelationship> UserRelationShipComparator =
			(UserRelationship o1, UserRelationship o2) -> o1.compareTo(o2);

	/**
	 * Sort the relationships by relationship type, then by patient name.
	 * 
	 * @param relationshipList
	 */
	public static void sortTheRelationships(List<UserRelationship> relationshipList)
	{
		// Sorts the given list in place. Collections.sort is stable, so entries with the same rank
		// and names equal ignoring case keep their input order.
		Collections.sort(relationshipList, UserRelationShipComparator);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(UserRelationship otherInstance)
	{
		// Only the sign of the result matters to sorting: -1 or 1 from the rank comparison, or
		// whatever compareToIgnoreCase returns for the names.
		int result = 0;
		// A lower rank sorts first: SELF (1), CHILD (2), OTHER_ADULT (3), PET (4), any other type
		// (5), then a null type (6).
		int thisInstanceRelationshipTypeRanking = determineRelativeRelationshipHierarchy(this.getRelationshipType());
		int otherInstanceRelationshipTypeRanking = determineRelativeRelationshipHierarchy(otherInstance.getRelationshipType());

		// Check for hierarchy of relationships.
		if (thisInstanceRelationshipTypeRanking > otherInstanceRelationshipTypeRanking)
		{
			result = 1;
		}
		else if (thisInstanceRelationshipTypeRanking < otherInstanceRelationshipTypeRanking)
		{
			result = -1;
		}
		else
		{
			// Equal ranks fall through to a case-insensitive name comparison, so "anna" and "Anna"
			// compare as 0. Both patient names must be non-null here, because the method is called
			// on this name and receives the other.
			result = this.getPatientName().compareToIgnoreCase(otherInstance.getPatientName());
		}
		return result;

	}

	/**
	 * For sorting purposes require a ranking for each relationship type.
	 * 
	 * @param relationshipType
	 * 		the relationship type to find the ranking for
	 * @return a number representing relativeness of the relationship type
	 */
	public static int determineRelativeRelationshipHierarchy(String relationshipType)
	{
		// The value 6 survives only for a null type, which sends null types after every named one.
		int relationshipHierarchyRanking = 6;
		if (relationshipType == null)
			return relationshipHierarchyRanking;
		// Matching ignores case, so "self" also ranks 1. Any non-null value that is not one of the
		// four constants ranks 5, placing it after PET and before null.
		if (relationshipType.equalsIgnoreCase(RELATIONSHIP_TYPE_SELF))
			relationshipHierarchyRanking = 1;
		else if (relationshipType.equalsIgnoreCase(RELATIONSHIP_TYPE_CHILD))
			relationshipHierarchyRanking = 2;
		else if (relationshipType.equalsIgnoreCase(RELATIONSHIP_TYPE_OTHER_ADULT))
			relationshipHierarchyRanking = 3;
		else if (relationshipType.equalsIgnoreCase(RELATIONSHIP_TYPE_PET))
			relationshipHierarchyRanking = 4;
		else
			relationshipHierarchyRanking = 5;
		return relationshipHierarchyRanking;
	}

	/**
	 * @param currentlySelectedPatientNumber
	 * @param currentUserRepo
	 * @return the String for the relationship found.
	 */
	public static String determineUserRelationshipPerPatientNumber(String currentlySelectedPatientNumber, PharmacyUserRepo currentUserRepo)
	{
		// Returns the type of the first relationship whose patient number equals the given one
		// exactly. Any later entries with the same number are never reached.
		List<UserRelationship> relationships = currentUserRepo.getUserRelationships();
		if (relationships != null)
		{
			for (UserRelationship eachRelationship : relationships)
			{
				// Every stored relationship needs a non-null patient number, because equals is
				// called on it. A null selected number just never matches.
				if (eachRelationship.getPatientNumber().equals(currentlySelectedPatientNumber))
				{
					return eachRelationship.getRelationshipType();
				}
			}
		}
		// An empty string comes back both when the repo holds no list and when no patient number
		// matches.
		return "";
	}

	/**
	 * Relationships that we have noted need to be able to provide those that are grammatically correct for our English Locale.
	 * 
	 * @param user
	 * @return the String representing the english translation for the patient.
	 */
	public static String getTypeTranslation(PatientProfile user)
	{
		String translatedType = "";
		// Self and other adults share the adult labels. Gender "M" in any case gives
		// ADULT_MALE_TRANSLATED, and every other non-null gender gives ADULT_FEMALE_TRANSLATED.
		if (user != null && user.getRelationshipType() != null && user.getGender() != null
				&& (user.getRelationshipType().equalsIgnoreCase(RELATIONSHIP_TYPE_SELF) || user.getRelationshipType().equalsIgnoreCase(RELATIONSHIP_TYPE_OTHER_ADULT)))
		{
			if (user.getGender().equalsIgnoreCase("M"))
			{
				translatedType = ADULT_MALE_TRANSLATED;
			}
			else
			{
				translatedType = ADULT_FEMALE_TRANSLATED;
			}
		}
		else if (user != null && user.getRelationshipType() != null && user.getGender() != null
				&& user.getRelationshipType().equalsIgnoreCase(RELATIONSHIP_TYPE_CHILD))
		{
			// Same gender rule as the adult branch, applied to the CHILD type.
			if (user.getGender().equalsIgnoreCase("M"))
			{
				translatedType = MALE_CHILD_TRANSLATED;
			}
			else
			{
				translatedType = FEMALE_CHILD_TRANSLATED;
			}
		}
		else
		{
			// Reached for PET, for any unrecognized type, and whenever the user, its type or its
			// gender is null. A null user therefore yields PET_TRANSLATED.
			translatedType = PET_TRANSLATED;
		}
		return translatedType;
	}

	/**
	 * @param currentUserRepo
	 */
	public static void populateUserRelationshipsFromPatientProfiles(PharmacyUserRepo currentUserRepo)
	{
		// Replaces the repo's relationship list rather than merging into it. The new list holds
		// one entry per patient profile, in profile order.
		List<UserRelationship> relationships = new ArrayList<>();
		// getPatientProfiles must return a list, since iterating over null throws.
		for (PatientProfile profile : currentUserRepo.getPatientProfiles())
		{
			UserRelationship eachRelationship = new UserRelationship();
			// Only the patient number and relationship type are copied. userId, patientName and
			// the three status fields stay null on these entries.
			eachRelationship.setPatientNumber(profile.getPatientNumber());
			eachRelationship.setRelationshipType(profile.getRelationshipType());
			relationships.add(eachRelationship);
		}
		currentUserRepo.setUserRelationships(relationships);
		// The count is read back from the repo after setting it, and logged at verbose level.
		Log.v(LOG_TAG, "populateUserRelationshipsFromPatientProfiles created:" + currentUserRepo.getUserRelationships().size());
	}

	/**
	 * @param relationships
	 * @return the String[] array of relationships.
	 */
	public static String[] getRelationshipList(List<UserRelationship> relationships)
	{
		// The array length equals the list size, and index i holds the name of element i, so
		// positions stay aligned with the list. Null names are copied as null.
		String[] relationsList = new String[relationships.size()];
		for (int i = 0; i < relationships.size(); ++i)
		{
			relationsList[i] = relationships.get(i).getPatientName();
		}
		return relationsList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int describeContents()
	{
		// No special objects such as file descriptors are written, so no content flags are
		// reported.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		// Parcel fields are positional, so this write order must match the Parcel constructor's
		// read order exactly: userId, patientNumber, patientName, relationshipType,
		// relationshipStatus, requestStatus, displayRequestStatus.
		parcel.writeString(this.userId);
		parcel.writeString(this.patientNumber);
		parcel.writeString(this.patientName);
		parcel.writeString(this.relationshipType);
		parcel.writeString(this.relationshipStatus);
		parcel.writeString(this.requestStatus);
		parcel.writeString(this.displayRequestStatus);
	}

	/**
	 * @param parcel
	 */
	protected UserRelationship(Parcel parcel)
	{
		// Reads the same seven strings in the order writeToParcel wrote them. A new field has to
		// be added at the same position in both methods.
		this.userId = parcel.readString();
		this.patientNumber = parcel.readString();
		this.patientName = parcel.readString();
		this.relationshipType = parcel.readString();
		this.relationshipStatus = parcel.readString();
		this.requestStatus = parcel.readString();
		this.displayRequestStatus = parcel.readString();
	}

	/**
	 * Required for Parcelable handling of custom classes.
	 */
	public static final Parcelable.Creator<UserRelationship> CREATOR = new Parcelable.Creator<UserRelationship>()
	{
		@Override
		public UserRelationship createFromParcel(Parcel in)
		{
			// The Android framework calls this to rebuild an instance from a Parcel, delegating to
			// the protected Parcel constructor.
			return new UserRelationship(in);
		}

		@Override
		public UserRelationship[] newArray(int size)
		{
			// Returns an array of nulls of the requested size, which the framework fills.
			return new UserRelationship[size];
		}
	};
}
