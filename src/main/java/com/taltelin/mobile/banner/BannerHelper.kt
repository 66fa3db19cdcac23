package com.taltelin.mobile.banner

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext

/**
 * Helpers around the other banners' apps and the banner of the user's loyalty card.
 */
object BannerHelper {

    /**
     * Whether the app of the given banner is installed.
     */
    @JvmStatic
    fun isInstalled(context: Context, banner: TaltelinBanner): Boolean =
        try {
            context.packageManager.getPackageInfo(banner.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    @JvmStatic
    fun isInstalled(taltelinContext: TaltelinContext, banner: TaltelinBanner): Boolean =
        isInstalled(taltelinContext.applicationContext, banner)

    /**
     * Opens the store page of the app with the given package: in the Play Store app when there is
     * one, else in the browser.
     */
    @JvmStatic
    fun goToPlayStore(context: Context, packageName: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * The banner of the user's loyalty card: the banner the app runs as, or [defaultBanner] when
     * that is unknown.
     */
    @JvmStatic
    fun getBannerForLoyaltyCard(taltelinContext: TaltelinContext, defaultBanner: TaltelinBanner): TaltelinBanner {
        val banner = taltelinContext.banner
        return if (banner == Banners.UNKNOWN) defaultBanner else banner
    }
}
