package com.taltelin.mobile.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.authentication.MachineToken;
import com.taltelin.mobile.pharmacy.domain.authentication.PharmacyUser;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The rules the pharmacy screens rest on: who counts as signed in, what signing out forgets and
 * keeps (the trusted devices that skip the security questions), and how typed phone numbers split.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyUserRulesTest {

    private static TaltelinContext newRun() {
        return new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
    }

    @Test
    public void aTrustedDeviceOutlivesSignOutAndARestartButNotRemoval() {
        TaltelinContext context = newRun();
        PharmacyUserRepo repo = PharmacyUserUtil.getPharmacyUserRepo(context);
        assertSame(repo, PharmacyUserUtil.getPharmacyUserRepo(context));

        PharmacyUser user = new PharmacyUser();
        user.setUserId("Pat.Smith");
        MachineToken token = new MachineToken();
        token.setValue("machine-1");
        user.setMachineToken(token);
        repo.setPharmacyUser(user);
        repo.setPreferenceUserPharmacySignInStatus(true);
        repo.setPatientProfiles(Collections.singletonList(new PatientProfile()));
        repo.addUserToListOfTrustedUsers(user);
        assertTrue(repo.isUserPharmacySignedIn());
        assertNotNull(repo.getPatientProfileCacheBeingUsed());

        repo.signOutOfPharmacy();
        assertFalse(repo.isUserPharmacySignedIn());
        assertNull(repo.getPharmacyUser());
        assertNull(repo.getPatientProfileCacheBeingUsed());

        // A new run reads the trusted list back from the preferences; ids match in any case.
        PharmacyUserRepo afterRestart = PharmacyUserUtil.getPharmacyUserRepo(newRun());
        PharmacyUser trusted = afterRestart.checkIfUserIsAlreadyInTrustedList("pat.smith");
        assertNotNull(trusted);
        assertEquals("machine-1", trusted.getMachineToken().getValue());

        afterRestart.removeUserFromListOfTrustedUsers("PAT.SMITH");
        assertNull(afterRestart.checkIfUserIsAlreadyInTrustedList("Pat.Smith"));
        assertTrue(afterRestart.getListOfTrustedUsers().isEmpty());
    }

    @Test
    public void typedPhoneNumbersSplitIntoAreaCodeAndLocalNumber() {
        PhoneNumber tenDigits = new PhoneNumber("(513) 555-1234");
        assertEquals("513", tenDigits.getAreaCode());
        assertEquals("555-1234", tenDigits.getPhoneNumber());
        assertEquals("(513) 555-1234", tenDigits.getFormattedPhoneNumber());
        assertEquals("5135551234", tenDigits.getUnFormattedPhoneNumber());

        PhoneNumber withCountryCode = new PhoneNumber("1-513-555-1234");
        assertEquals("1", withCountryCode.getCountryCode());
        assertEquals("15135551234", withCountryCode.getUnFormattedPhoneNumber());

        PhoneNumber partial = new PhoneNumber("555-12");
        assertNull(partial.getAreaCode());
        assertEquals("555-12", partial.getFormattedPhoneNumber());
    }
}
