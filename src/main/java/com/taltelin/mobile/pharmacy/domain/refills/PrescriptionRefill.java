package com.taltelin.mobile.pharmacy.domain.refills;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PrescriptionRefillResult;
import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.PersonInfo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A prescription as the refill screens list it: its numbers, drug, refill status, last fill and
 * its auto refill enrollment ("Y"/"N"), with the enrollment the patient has chosen but not saved
 * yet (a prescription with such a choice is "dirty").
 *
 * Refill statuses rank in the order the refill list checks them: prescriptions that can be
 * refilled now first, then "In Progress", "Ready for Pickup", "Too Soon to Refill" and "Expired";
 * any other status last.
 */
public class PrescriptionRefill implements Parcelable {

    private static final String ENROLLED = "Y";
    private static final List<String> SMALL_WORDS = Arrays.asList("to", "for");
    private static final String REFILLABLE = "REFILLABLE";
    private static final String READY_FOR_PICKUP = "READY_FOR_PICKUP";
    private static final String AUTO_REFILL_IN_PROGRESS_MESSAGE =
            "A refill of this prescription is in progress and will still be filled.";

    @Expose
    @SerializedName("rxRecordNumber")
    private String rxRecordNumber;

    @Expose
    @SerializedName("prescriptionNumber")
    private String prescriptionNumber;

    @Expose
    @SerializedName("drugName")
    private String drugName;

    @Expose
    @SerializedName("refillStatus")
    private String refillStatus;

    /** The day of the last fill, "yyyy-MM-dd". */
    @Expose
    @SerializedName("lastFilledDate")
    private String lastFilledDate;

    @Expose
    @SerializedName("enrolledForAutoRefill")
    private String enrolledForAutoRefill;

    @Expose
    @SerializedName("autoRefillSuspended")
    private boolean autoRefillSuspended;

    @Expose
    @SerializedName("overdue")
    private boolean overdue;

    @Expose
    @SerializedName("autoRefillInProgress")
    private boolean autoRefillInprogress;

    @Expose
    @SerializedName("humanReadableMessagesForAutoRefill")
    private List<HumanReadableMessage> humanReadableMessagesForAutoRefill = new ArrayList<HumanReadableMessage>();

    /** The enrollment chosen on the screen and not saved yet; null when unchanged. */
    private String newEnrolledForAutoRefill;

    /** The patient the prescription is for (the order summary groups its rows by patient). */
    @Expose
    @SerializedName("patientInfo")
    private PatientInfo patientInfo;

    /** The pharmacy's messages about the refill (the order summary shows them unless all is well). */
    @Expose
    @SerializedName("humanReadableMessages")
    private List<HumanReadableMessage> humanReadableMessages = new ArrayList<HumanReadableMessage>();

    /** The price of the refill, when the pharmacy has priced it. */
    @Expose
    @SerializedName("price")
    private Double price;

    /** Whether the refill list has put the prescription in the refill cart. */
    private boolean addedToCart;

    public PrescriptionRefill(String rxRecordNumber, String prescriptionNumber, String drugName,
            String refillStatus, String lastFilledDate, String enrolledForAutoRefill) {
        this.rxRecordNumber = rxRecordNumber;
        this.prescriptionNumber = prescriptionNumber;
        this.drugName = drugName;
        this.refillStatus = refillStatus;
        this.lastFilledDate = lastFilledDate;
        this.enrolledForAutoRefill = enrolledForAutoRefill;
    }

    public String getRxRecordNumber() {
        return rxRecordNumber;
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getRefillStatus() {
        return refillStatus;
    }

    /**
     * The refill status as the screens show it, e.g. "TOO_SOON_TO_REFILL" as "Too Soon to Refill"
     * and "READY_FOR_PICKUP" as "Ready for Pickup" (the linking words after the first stay small).
     */
    public String getDisplayableRefillStatus() {
        if (refillStatus == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String word : refillStatus.trim().toLowerCase(Locale.US).split("[_\\s-]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
                if (SMALL_WORDS.contains(word)) {
                    text.append(word);
                    continue;
                }
            }
            text.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return text.toString();
    }

    /** The last fill as "MM/dd/yyyy"; empty when unknown. */
    public String getLastFilledDateString() {
        return formatLastFilled("MM/dd/yyyy");
    }

    /** The last fill as a screen reader says it, e.g. "December 18, 2026"; empty when unknown. */
    public String getLastFilledAccessibleDateString() {
        return formatLastFilled("MMMM d, yyyy");
    }

    private String formatLastFilled(String pattern) {
        if (lastFilledDate == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(lastFilledDate));
        } catch (ParseException e) {
            return lastFilledDate;
        }
    }

    public String getEnrolledForAutoRefill() {
        return enrolledForAutoRefill;
    }

    public String getNewEnrolledForAutoRefill() {
        return newEnrolledForAutoRefill;
    }

    public void setNewEnrolledForAutoRefill(String newEnrolledForAutoRefill) {
        this.newEnrolledForAutoRefill = newEnrolledForAutoRefill;
    }

    /** Drops the enrollment chosen on the screen, back to the saved one. */
    public void resetEnrollmentForAutoRefill() {
        newEnrolledForAutoRefill = null;
    }

    /** @return true if the patient chose an enrollment that is not saved yet. */
    public boolean isDirty() {
        return newEnrolledForAutoRefill != null;
    }

    public boolean isAutoRefillSuspended() {
        return autoRefillSuspended;
    }

    public void setAutoRefillSuspended(boolean autoRefillSuspended) {
        this.autoRefillSuspended = autoRefillSuspended;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isAutoRefillInprogress() {
        return autoRefillInprogress;
    }

    public List<HumanReadableMessage> getHumanReadableMessagesForAutoRefill() {
        return humanReadableMessagesForAutoRefill;
    }

    /**
     * Tells the patient (once) that the refill in progress is still filled when auto refill is
     * turned off.
     */
    public void addAutoRefillInprogressAlertMessage() {
        if (humanReadableMessagesForAutoRefill == null) {
            humanReadableMessagesForAutoRefill = new ArrayList<HumanReadableMessage>();
        }
        for (HumanReadableMessage message : humanReadableMessagesForAutoRefill) {
            if (AUTO_REFILL_IN_PROGRESS_MESSAGE.equals(message.getMessageText())) {
                return;
            }
        }
        humanReadableMessagesForAutoRefill.add(new HumanReadableMessage("alert", AUTO_REFILL_IN_PROGRESS_MESSAGE));
    }

    /**
     * Sorts the refills by the rank of their refill status, then by drug name.
     */
    public static void sortTheRefills(List<PrescriptionRefill> refills) {
        if (refills == null) {
            return;
        }
        Collections.sort(refills, new Comparator<PrescriptionRefill>() {
            @Override
            public int compare(PrescriptionRefill first, PrescriptionRefill second) {
                int byStatus = determineRelativeRefillStatusHierarchy(first.getRefillStatus())
                        - determineRelativeRefillStatusHierarchy(second.getRefillStatus());
                if (byStatus != 0) {
                    return byStatus;
                }
                String firstName = first.getDrugName() == null ? "" : first.getDrugName();
                String secondName = second.getDrugName() == null ? "" : second.getDrugName();
                return firstName.compareToIgnoreCase(secondName);
            }
        });
    }

    /** The number of refills enrolled in auto refill as saved. */
    public static int countOfActiveOnAutoRefills(List<PrescriptionRefill> refills) {
        int count = 0;
        if (refills != null) {
            for (PrescriptionRefill refill : refills) {
                if (ENROLLED.equals(refill.getEnrolledForAutoRefill())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The number of refills with an enrollment chosen and not saved yet. */
    public static int getAutoRefillDirtyCount(List<PrescriptionRefill> refills) {
        int count = 0;
        if (refills != null) {
            for (PrescriptionRefill refill : refills) {
                if (refill.isDirty()) {
                    count++;
                }
            }
        }
        return count;
    }

    private static final List<String> REFILL_STATUS_HIERARCHY = Arrays.asList(
            "REFILLABLE", "IN_PROGRESS", "READY_FOR_PICKUP", "TOO_SOON_TO_REFILL", "EXPIRED");

    /**
     * The rank of a refill status in the hierarchy above (0 is first); case, blanks and dashes do
     * not matter, and an unknown or missing status ranks after all known ones.
     */
    public static int determineRelativeRefillStatusHierarchy(String refillStatusType) {
        if (refillStatusType == null) {
            return REFILL_STATUS_HIERARCHY.size();
        }
        String normalized = refillStatusType.trim().toUpperCase(Locale.US).replace(' ', '_').replace('-', '_');
        int rank = REFILL_STATUS_HIERARCHY.indexOf(normalized);
        return rank < 0 ? REFILL_STATUS_HIERARCHY.size() : rank;
    }

    /** Only a prescription that can be refilled now goes in the refill cart. */
    public boolean canAddToCart() {
        return REFILLABLE.equals(normalized(refillStatus));
    }

    public boolean isReadyForPickup() {
        return READY_FOR_PICKUP.equals(normalized(refillStatus));
    }

    public boolean isAddedToCart() {
        return addedToCart;
    }

    public void setAddedToCart(boolean addedToCart) {
        this.addedToCart = addedToCart;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public List<HumanReadableMessage> getHumanReadableMessages() {
        if (humanReadableMessages == null) {
            humanReadableMessages = new ArrayList<HumanReadableMessage>();
        }
        return humanReadableMessages;
    }

    public Double getPrice() {
        return price;
    }

    private static String normalized(String status) {
        return status == null ? "" : status.trim().toUpperCase(Locale.US).replace(' ', '_').replace('-', '_');
    }

    /**
     * The result of each refill of an order, as the confirmation lists it: successful when the
     * order's status for its rx record number is (a refill the order has no status for failed).
     */
    public static List<PrescriptionRefillResult> generateRefillResults(List<PrescriptionRefill> refills,
            List<RefillsSubmitOrderStatusSummaryResponse.RefillStatus> statuses) {
        List<PrescriptionRefillResult> results = new ArrayList<>();
        if (refills == null) {
            return results;
        }
        for (PrescriptionRefill refill : refills) {
            boolean successful = false;
            if (statuses != null) {
                for (RefillsSubmitOrderStatusSummaryResponse.RefillStatus status : statuses) {
                    if (refill.getRxRecordNumber() != null && refill.getRxRecordNumber().equals(status.getRxRecordNumber())) {
                        successful = status.isSuccessful();
                    }
                }
            }
            results.add(new PrescriptionRefillResult(refill.getDrugName(), refill.getPrescriptionNumber(),
                    refill.getLastFilledDateString(), refill.getPrice(), successful));
        }
        return results;
    }

    /**
     * Gives each refill the relationship type and name of its patient among the signed-in
     * account's patient profiles (matched by patient number), and returns the same list.
     */
    public static List<PrescriptionRefill> getUpdateRelationshipType(List<PrescriptionRefill> refills,
            PharmacyUserRepo pharmacyUserRepo) {
        List<PatientProfile> profiles = pharmacyUserRepo == null ? null : pharmacyUserRepo.getPatientProfiles();
        for (PrescriptionRefill refill : refills) {
            if (refill.patientInfo == null) {
                refill.patientInfo = new PatientInfo();
            }
            if (profiles == null) {
                continue;
            }
            for (PatientProfile profile : profiles) {
                if (profile.getPatientNumber() != null
                        && profile.getPatientNumber().equals(refill.patientInfo.getPatientNumber())) {
                    refill.patientInfo.setRelationshipType(profile.getRelationshipType());
                    refill.patientInfo.getPersonInfo().setFirstName(profile.getFirstName());
                    refill.patientInfo.getPersonInfo().setLastName(profile.getLastName());
                }
            }
        }
        return refills;
    }

    /** The patient of a refill: number, relationship to the account and name. */
    public static class PatientInfo implements Parcelable {

        @Expose
        @SerializedName("patientNumber")
        private String patientNumber;

        @Expose
        @SerializedName("relationshipType")
        private String relationshipType;

        @Expose
        @SerializedName("personInfo")
        private PersonInfo personInfo = new PersonInfo();

        public PatientInfo() {
        }

        public String getPatientNumber() {
            return patientNumber;
        }

        public String getRelationshipType() {
            return relationshipType;
        }

        public void setRelationshipType(String relationshipType) {
            this.relationshipType = relationshipType;
        }

        public PersonInfo getPersonInfo() {
            if (personInfo == null) {
                personInfo = new PersonInfo();
            }
            return personInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(patientNumber);
            dest.writeString(relationshipType);
            dest.writeParcelable(personInfo, flags);
        }

        protected PatientInfo(Parcel in) {
            patientNumber = in.readString();
            relationshipType = in.readString();
            personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<PatientInfo> CREATOR = new Parcelable.Creator<PatientInfo>() {
            @Override
            public PatientInfo createFromParcel(Parcel source) {
                return new PatientInfo(source);
            }

            @Override
            public PatientInfo[] newArray(int size) {
                return new PatientInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rxRecordNumber);
        dest.writeString(prescriptionNumber);
        dest.writeString(drugName);
        dest.writeString(refillStatus);
        dest.writeString(lastFilledDate);
        dest.writeString(enrolledForAutoRefill);
        dest.writeByte((byte) (autoRefillSuspended ? 1 : 0));
        dest.writeByte((byte) (overdue ? 1 : 0));
        dest.writeByte((byte) (autoRefillInprogress ? 1 : 0));
        dest.writeTypedList(humanReadableMessagesForAutoRefill);
        dest.writeString(newEnrolledForAutoRefill);
        dest.writeParcelable(patientInfo, flags);
        dest.writeTypedList(humanReadableMessages);
        dest.writeValue(price);
        dest.writeByte((byte) (addedToCart ? 1 : 0));
    }

    protected PrescriptionRefill(Parcel in) {
        rxRecordNumber = in.readString();
        prescriptionNumber = in.readString();
        drugName = in.readString();
        refillStatus = in.readString();
        lastFilledDate = in.readString();
        enrolledForAutoRefill = in.readString();
        autoRefillSuspended = in.readByte() != 0;
        overdue = in.readByte() != 0;
        autoRefillInprogress = in.readByte() != 0;
        in.readTypedList(humanReadableMessagesForAutoRefill, HumanReadableMessage.CREATOR);
        newEnrolledForAutoRefill = in.readString();
        patientInfo = in.readParcelable(PatientInfo.class.getClassLoader());
        in.readTypedList(humanReadableMessages, HumanReadableMessage.CREATOR);
        price = (Double) in.readValue(Double.class.getClassLoader());
        addedToCart = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PrescriptionRefill> CREATOR = new Parcelable.Creator<PrescriptionRefill>() {
        @Override
        public PrescriptionRefill createFromParcel(Parcel source) {
            return new PrescriptionRefill(source);
        }

        @Override
        public PrescriptionRefill[] newArray(int size) {
            return new PrescriptionRefill[size];
        }
    };
}
