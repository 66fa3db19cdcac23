package com.taltelin.mobile.addressbook.ui

/**
 * The address book screen's entry: what the customer came to the address book for. The view model
 * keeps it, and the list lets addresses be picked only when selecting or adding.
 */
class AddressBookActivity {

    enum class AddressAction {
        VIEW,
        SELECT,
        ADD
    }
}
