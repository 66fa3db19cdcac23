/*
 * Base filter that remembers its last parameter and last result. When a parameter is given and
 * applyIf accepts it, the subclass's filter function runs on the IO dispatcher. reapply runs the
 * stored parameter against a new unfiltered list.
 */
package com.taltelin.mobile.circular.service.filter

import com.taltelin.mobile.circular.model.WeeklyAdAdapterSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class WeeklyAdItemFilter<FilterType: Any>(
    private val applyIf: (FilterType) -> Boolean,
    private val filter: suspend (List<WeeklyAdAdapterSection>, FilterType) -> List<WeeklyAdAdapterSection>
): Filter {
    /**
     * The parameter from the last setParam call; only setParam can change it.
     */
    final override var param: FilterType? = null
        private set
    final override var filtered: List<WeeklyAdAdapterSection> = emptyList()
        private set

    /**
     * Before any call to setParam, param is null, so this returns the unfiltered list.
     */
    override suspend fun reapply(
        unfiltered: List<WeeklyAdAdapterSection>
    ): List<WeeklyAdAdapterSection> =
        setParam(unfiltered, param)

    override suspend fun setParam(
        unfiltered: List<WeeklyAdAdapterSection>,
        filterParam: FilterType?
    ): List<WeeklyAdAdapterSection> {
        // param is stored before filtering runs, so it is already updated even if the filter
        // function throws.
        param = filterParam
        // A null parameter, or one that applyIf rejects, makes the result the unfiltered list
        // itself.
        filtered =
            filterParam?.let { param ->
                if (applyIf(param)) {
                    withContext(Dispatchers.IO) {
                        filter(unfiltered, param)
                    }
                } else {
                    unfiltered
                }
            } ?: unfiltered
        return filtered
    }
}
