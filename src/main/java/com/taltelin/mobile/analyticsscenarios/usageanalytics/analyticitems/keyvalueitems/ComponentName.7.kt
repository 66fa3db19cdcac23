package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 *  Description: What the name of the component is.
 */
sealed class ComponentName(
    override val value: String
) : KeyValue, Parcelable {

    /**
     *  Value: item fallout
     */
    @Parcelize
    object ItemFallout : ComponentName("item fallout")

    /**
     *  Value: taltelin ar
     */
    @Parcelize
    object TaltelinAR : ComponentName("taltelin ar")

    /**
     *  Value: taltelin pay
     */
    @Parcelize
    object TaltelinPay : ComponentName("taltelin pay")

    /**
     *  Value: taltelin pay at the pump education
     */
    @Parcelize
    object TaltelinPayAtThePumpEducation : ComponentName("taltelin pay at the pump education")

    /**
     *  Value: taltelin pay fuel
     */
    @Parcelize
    object TaltelinPayFuel : ComponentName("taltelin pay fuel")

    /**
     *  Value: taltelin pay settings
     */
    @Parcelize
    object TaltelinPaySettings : ComponentName("taltelin pay settings")

    /**
     *  Value: taltelin pay survey
     */
    @Parcelize
    object TaltelinPaySurvey : ComponentName("taltelin pay survey")

    /**
     *  Value: leftovers
     */
    @Parcelize
    object Leftovers : ComponentName("leftovers")

    /**
     *  Value: list
     */
    @Parcelize
    object List : ComponentName("list")

    /**
     *  Value: list details
     */
    @Parcelize
    object ListDetails : ComponentName("list details")

    /**
     *  Value: list search
     */
    @Parcelize
    object ListSearch : ComponentName("list search")

    /**
     *  Value: location services modal
     */
    @Parcelize
    object LocationServicesModal : ComponentName("location services modal")

    /**
     *  Value: manage lists
     */
    @Parcelize
    object ManageLists : ComponentName("manage lists")

    /**
     *  Value: menubar
     */
    @Parcelize
    object Menubar : ComponentName("menubar")

    /**
     *  Value: message center icon
     */
    @Parcelize
    object MessageCenterIcon : ComponentName("message center icon")

    /**
     *  Value: mini cart
     */
    @Parcelize
    object MiniCart : ComponentName("mini cart")
    /**
     *  Value: modality awareness modal
     */
    @Parcelize
    object ModalityAwarenessModal : ComponentName("modality awareness modal")

    /**
     *  Value: modality choose how modal
     */
    @Parcelize
    object ModalityChooseHowModal : ComponentName("modality choose how modal")
    /**
     *  Value: modality drawer
     */
    @Parcelize
    object ModalityDrawer : ComponentName("modality drawer")
}
