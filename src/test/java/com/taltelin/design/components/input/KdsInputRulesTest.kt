package com.taltelin.design.components.input

import android.view.View
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.KdsInputFilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules of the design system's inputs: what each kind takes as valid, the character filter,
 * the phone field found by its tag, and the message shown only while invalid.
 */
@RunWith(RobolectricTestRunner::class)
class KdsInputRulesTest {

    private val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.dranotia.mobile.R.style.AppTheme)

    @Test
    fun eachKindValidatesItsOwnValue() {
        val name = KdsNameInput(context).apply { setText("Anne-Marie O'Neil") }
        assertTrue(name.isValid())
        name.setText("R2D2")
        assertFalse(name.isValid())

        val email = KdsEmailInput(context).apply { setText("shopper@example.com") }
        assertTrue(email.isValid())
        email.setText("shopper@")
        assertFalse(email.isValid())

        val phone = KdsPhoneInput(context).apply { setText("(513) 555-0142") }
        assertTrue(phone.isValid())
        phone.setText("555-0142")
        assertFalse(phone.isValid())
        assertNotNull(phone.findViewWithTag<View>(EditTextTag.PHONE_INPUT))
    }

    @Test
    fun theFilterDropsCharactersOutsideTheAllowedOnesAndTheMessageShowsWhileInvalid() {
        val input = KdsGenericInput(context)
        input.setKdsInputFilter(listOf(KdsInputFilterType.CustomFilter("A-Za-z0-9 ")))
        input.setText("12 Main St. #4")
        assertEquals("12 Main St 4", input.text)

        val message = input.getChildAt(2)
        input.showValidationMessage(invalid = true)
        assertEquals(View.VISIBLE, message.visibility)
        input.showValidationMessage(invalid = false)
        assertEquals(View.GONE, message.visibility)
    }
}
