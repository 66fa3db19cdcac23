/*
 * Dagger module that provides AnalyticHolder by fetching it through TaltelinContext.getComponent
 * and casting it, rather than constructing it.
 */
package com.taltelin.mobile.analyticsmanager.config

import com.taltelin.mobile.analyticsmanager.analyticholder.AnalyticHolder
import com.taltelin.mobile.context.TaltelinContext
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    @Provides
    fun provideAnalyticHolder(taltelinContext: TaltelinContext) : AnalyticHolder {
        // If the component returned is not an AnalyticHolder, the cast throws at injection time.
        return taltelinContext.getComponent(AnalyticHolder::class.java) as AnalyticHolder
    }
}
