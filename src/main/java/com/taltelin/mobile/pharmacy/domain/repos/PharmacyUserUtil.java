package com.taltelin.mobile.pharmacy.domain.repos;

import com.taltelin.mobile.context.TaltelinContext;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands out the one {@link PharmacyUserRepo} of a {@link TaltelinContext}, so every pharmacy screen
 * and service sees the same signed-in user, profiles and refill cart.
 */
public final class PharmacyUserUtil {

    private static final Map<TaltelinContext, PharmacyUserRepo> REPOS = new WeakHashMap<>();

    private PharmacyUserUtil() {
    }

    public static synchronized PharmacyUserRepo getPharmacyUserRepo(TaltelinContext taltelinContext) {
        PharmacyUserRepo repo = REPOS.get(taltelinContext);
        if (repo == null) {
            repo = new PharmacyUserRepo(taltelinContext);
            REPOS.put(taltelinContext, repo);
        }
        return repo;
    }
}
