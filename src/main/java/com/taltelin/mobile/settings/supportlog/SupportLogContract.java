/*
 * Defines both sides of the support log screen: the presenter collects logs when buildLogFile is
 * called, and the view gets the wrapped result through sendEmail.
 */
package com.taltelin.mobile.settings.supportlog;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.dump_log.domain.DumpLogWrapper;

/**
 * Contract for support log
 */
public interface SupportLogContract {
    interface View {
        /**
         * Sends the collected log data by e-mail
         */
        void sendEmail(DumpLogWrapper dumpLogWrapper);
    }

    abstract class SupportLogPresenter extends AbstractPresenter<SupportLogContract.View> {
        /**
         * Collects the log dumps to be sent
         */
        public abstract void buildLogFile();
    }
}
