package com.taltelin.mobile.user.service

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.customer.profile.model.AlternateIds
import com.taltelin.mobile.customer.profile.model.PersonalInformation
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest
import com.taltelin.mobile.user.service.request.AlternateIdUpdate
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput
import com.taltelin.mobile.user.util.AlternateIdUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The signed-in user's profile services, each started through its intent on the manifest's
 * application against the stand-in: contact information is changed and read back, the email
 * address moves to a free address only, a card links only to a signed-in user with the card
 * holder's last name, and
 * an alternate id is replaced only by one that no other account holds.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileUpdateServicesTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val taltelinContext by lazy { (app as TaltelinContextProvider).taltelinContext }
    private val replies = mutableListOf<Message>()
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
    }

    private fun signIn(email: String) {
        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials(email, "secret"))
    }

    private fun <S : android.app.IntentService> run(service: Class<S>, intent: Intent): Bundle {
        replies.clear()
        Robolectric.buildIntentService(service, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        return replies.single().data.apply { classLoader = service.classLoader }
    }

    private fun contactInfo(): PersonalInformation? =
        run(UserContactInfoIntentService::class.java, UserContactInfoIntentService.getIntent(app, handler))
            .getParcelable(UserContactInfoIntentService.USER_CONTACT_INFO_KEY)

    @Test
    fun changedContactInformationIsReadBack() {
        signIn("shopper@example.com")
        assertEquals("Sam", contactInfo()!!.firstName)

        val changed = PersonalInformation.Builder().setFirstName("Samantha").setLastName("Shopper")
            .setMobilePhoneNumber("3035550199").build()
        val reply = run(UpdateContactInfoIntentService::class.java,
            UpdateContactInfoIntentService.buildUpdateContactInfoIntentService(app, handler, changed))

        assertTrue(reply.isEmpty)
        val read = contactInfo()!!
        assertEquals("Samantha", read.firstName)
        assertEquals("3035550199", read.mobilePhoneNumber)
    }

    @Test
    fun theEmailAddressMovesOnlyToAFreeAddress() {
        signIn("new.user@example.com")
        val taken = run(UpdateEmailAddressIntentService::class.java,
            UpdateEmailAddressIntentService.buildUpdateEmailAddressIntentService(app, handler, "shopper@example.com"))
        assertEquals("This email address is already in use.", taken.getString("ERROR"))

        val moved = run(UpdateEmailAddressIntentService::class.java,
            UpdateEmailAddressIntentService.buildUpdateEmailAddressIntentService(app, handler, "moved@example.com"))
        assertNull(moved.getString("ERROR"))
        assertEquals("moved@example.com", moved.getString(UpdateEmailAddressIntentService.UPDATE_EMAIL_ADDRESS_KEY))
    }

    @Test
    fun aCardLinksOnlyWithTheCardHoldersLastName() {
        fun link(lastName: String) = run(UpdateShopperCardService::class.java,
            UpdateShopperCardService.buildUpdateShopperCardServiceIntent(app, handler,
                RegistrationShopperCardRequest(RegistrationShopperCardRequest.CardType.physical).apply {
                    shopperCardNumber = "40000000099"
                    this.lastName = lastName
                    storeDivisionNumber = "620"
                }))

        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).updateUser(null)
        assertEquals("Sign in to link a card.", link("Shopper").getString("UNAUTHORIZED"))

        signIn("shopper@example.com")
        val refused = link("Someone")
        assertFalse(refused.getBoolean(UpdateShopperCardService.UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_VALID))
        assertEquals("The last name does not match this card.",
            refused.getString(UpdateShopperCardService.UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_REASON))

        val linked = link("Shopper")
        assertTrue(linked.getBoolean(UpdateShopperCardService.UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_VALID))
        assertEquals("40000000099", linked.getString(UpdateShopperCardService.UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_CARDNUMBER))
    }

    @Test
    fun linkingAPhysicalCardKeepsTheStoredAlternateIds() {
        signIn("shopper@example.com")
        AlternateIdUtil.setAlternateIds(taltelinContext, listOf(AlternateIds("3035550143")))
        val linked = run(UpdateShopperCardService::class.java,
            UpdateShopperCardService.buildUpdateShopperCardServiceIntent(app, handler,
                RegistrationShopperCardRequest(RegistrationShopperCardRequest.CardType.physical).apply {
                    shopperCardNumber = "40000000099"
                    lastName = "Shopper"
                    storeDivisionNumber = "620"
                }))

        assertTrue(linked.getBoolean(UpdateShopperCardService.UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_VALID))
        assertEquals(listOf("3035550143"), AlternateIdUtil.getAlternateIds(taltelinContext)!!.map { it.alternateId })
    }

    @Test
    fun anAlternateIdIsReplacedOnlyByAFreeOne() {
        signIn("shopper@example.com")
        val update = { current: String, wanted: String -> run(UpdateAlternateIdsIntentService::class.java,
            UpdateAlternateIdsIntentService.buildUpdateAlternateIdsServiceIntent(app, handler, arrayListOf(
                AlternateIdUpdateInput(current, wanted)))) }
        val reply = update("3035550143", "3035550177")

        assertEquals("200", reply.getString(UpdateAlternateIdsIntentService.UPDATE_ALTERNATE_ID_SERVICE_RESPONSE_STATUS))
        val updates = reply.getParcelableArrayList<AlternateIdUpdate>(
            UpdateAlternateIdsIntentService.UPDATE_ALTERNATE_ID_SERVICE_RESPONSE_UPDATES)
        assertEquals(listOf("SUCCESS"), updates!!.map { it.status })
        // A refused update (a current id the account lacks, a new id already held) is an error answer.
        assertNotNull(update("0000000000", "3035550178").getString(UpdateAlternateIdsIntentService.UPDATE_ALTERNATE_ID_SERVICE_EXCEPTION))
        assertNotNull(update("3035550177", "3035550177").getString(UpdateAlternateIdsIntentService.UPDATE_ALTERNATE_ID_SERVICE_EXCEPTION))
    }
}
