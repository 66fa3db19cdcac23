package com.taltelin.mobile.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.loyalty.LoyaltyInfo;
import com.taltelin.mobile.registration.account_info.AccountInfo;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * An object for storing the information needed for creating an account. <br>
 * This is a local model, please see the separate service model classes for their
 * corresponding API model/schema. Only field names should match, not data types. If the data types
 * match, the struct should also likely match.
 */
public class CreateAccount implements Parcelable {

	/** The preferred store */
	private TaltelinStore prefStore;

	/** The account information (name, email, password) */
	private AccountInfo accountInfo;

	/** The loyalty information (card number, address etc) */
	private LoyaltyInfo loyaltyInfo;

	/** The home address retrieved from loyalty info. */
	private Address homeAddress;

	/** Email opt-in */
	private boolean emailOptIn = true;

	/** Advertising opt-in */
	private boolean advertisingOptIn = true;

	/** The preferred store index that determines preferred store position in search */
	private int prefStoreIndex;

    /**
     * Default constructor
     */
    public CreateAccount() {
        // Starts with an empty loyalty object so callers can fill it without a null check; the
        // other references stay null until set.
        loyaltyInfo = new LoyaltyInfo();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side corrupts
     * the restored object.
     */
    protected CreateAccount(Parcel in) {
        prefStore = in.readParcelable(TaltelinStore.class.getClassLoader());
        accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
        loyaltyInfo = in.readParcelable(LoyaltyInfo.class.getClassLoader());
        homeAddress = in.readParcelable(Address.class.getClassLoader());
        // Booleans travel as one byte each; any nonzero byte reads back as true.
        emailOptIn = in.readByte() != 0;
        advertisingOptIn = in.readByte() != 0;
        // The store index is the last value written, so it must stay the last value read.
        prefStoreIndex = in.readInt();
    }

    public static final Creator<CreateAccount> CREATOR = new Creator<CreateAccount>() {
        @Override
        public CreateAccount createFromParcel(Parcel in) {
            return new CreateAccount(in);
        }

        @Override
        public CreateAccount[] newArray(int size) {
            return new CreateAccount[size];
        }
    };

    /**
     * @param prefStore the prefStore to set
     */
    public void setPrefStore(TaltelinStore prefStore) {
        this.prefStore = prefStore;
    }

    /**
     * @return the prefStore
     */
    public TaltelinStore getPrefStore() {
        return prefStore;
    }

    /**
     * @param accountInfo the accountInfo to set
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * @return the accountInfo
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * @return the loyaltyInfo
     */
    public LoyaltyInfo getLoyaltyInfo() {
        return loyaltyInfo;
    }

    /**
     * @param loyaltyInfo the loyaltyInfo to set
     */
    public void setLoyaltyInfo(LoyaltyInfo loyaltyInfo) {
        this.loyaltyInfo = loyaltyInfo;
    }

    /**
     * @return the homeAddress
     */
    public Address getHomeAddress() {
        return homeAddress;
    }

    /**
     * @param homeAddress the homeAddress to set
     */
    public void setHomeAddress(Address homeAddress) {
        this.homeAddress = homeAddress;
    }

    /**
     * @return the emailOptIn
     */
    public boolean isEmailOptIn() {
        return emailOptIn;
    }

    /**
     * @return the advertisingOptIn
     */
    public boolean isAdvertisingOptIn() {
        return advertisingOptIn;
    }

    /**
     * @param emailOptIn the emailOptIn to set
     */
    public void setEmailOptIn(boolean emailOptIn) {
        this.emailOptIn = emailOptIn;
    }

    /**
     * @param advertisingOptIn the advertisingOptIn to set
     */
    public void setAdvertisingOptIn(boolean advertisingOptIn) {
        this.advertisingOptIn = advertisingOptIn;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four references may be null; writeParcelable records null and the matching
        // read returns null.
        dest.writeParcelable(prefStore, flags);
        dest.writeParcelable(accountInfo, flags);
        dest.writeParcelable(loyaltyInfo, flags);
        dest.writeParcelable(homeAddress, flags);
        dest.writeByte((byte) (emailOptIn ? 1 : 0));
        dest.writeByte((byte) (advertisingOptIn ? 1 : 0));
        // A new field must be appended at the same position here and in the Parcel constructor.
        dest.writeInt(prefStoreIndex);
    }

    public int getPrefStoreIndex() {
        return prefStoreIndex;
    }

    public void setPrefStoreIndex(int prefStoreIndex) {
        this.prefStoreIndex = prefStoreIndex;
    }
}
