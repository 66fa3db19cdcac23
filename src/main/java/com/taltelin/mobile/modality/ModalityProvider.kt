package com.taltelin.mobile.modality

import com.google.gson.JsonObject
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import javax.inject.Inject

/**
 * The user's stored modalities (how and where they shop), as sign-out needs them: it drops them so
 * that the next user starts from none.
 */
class ModalityProvider @Inject constructor(private val modalityPrefsParser: ModalityPrefsParser) {

    /**
     * Forgets the stored modalities; the LAF observers hear that none is active.
     */
    fun clearModalities() {
        modalityPrefsParser.setModalityPrefsObject(JsonObject())
    }
}
