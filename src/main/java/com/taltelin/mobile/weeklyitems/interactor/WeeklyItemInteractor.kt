package com.taltelin.mobile.weeklyitems.interactor

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Like ProductInteractor, the request is kept in fields; each execute() call queues its own
 * arguments, so overlapping calls on one instance do not share them.
 */
class WeeklyItemInteractor @Inject constructor(val taltelinContext: TaltelinContext,
                                               val executor: Executor,
                                               val weeklyItemDao: WeeklyCollectionDao) : Runnable {

    private lateinit var upc: String
    private var increment: Int = 0
    private var resultListener: WeeklyCollectionDao.ResultListener? = null

    /**
     * The listener defaults to null, so callers that pass none get no result notification.
     */
    fun execute(upc: String, increment: Int, resultListener: WeeklyCollectionDao.ResultListener? = null) {
        this.upc = upc
        this.increment = increment
        this.resultListener = resultListener
        executor.execute { weeklyItemDao.incrementQuantity(upc, increment, resultListener) }
    }

    /**
     * Runs on the executor's thread, so the listener is called from there.
     */
    override fun run() {
        weeklyItemDao.incrementQuantity(upc, increment, resultListener)
    }
}
