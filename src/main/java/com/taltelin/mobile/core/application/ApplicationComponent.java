package com.taltelin.mobile.core.application;

import com.taltelin.mobile.context.TaltelinComponent;

/**
 * A {@link TaltelinComponent} that lives as long as the application.
 */
public interface ApplicationComponent extends TaltelinComponent {
}
