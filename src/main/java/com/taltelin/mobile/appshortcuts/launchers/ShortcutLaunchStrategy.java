package com.taltelin.mobile.appshortcuts.launchers;

import com.taltelin.mobile.appshortcuts.domain.ShortcutItem;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * How an app shortcut opens its screen.
 */
public interface ShortcutLaunchStrategy {

    void launch(TaltelinContext context, ShortcutItem item);
}
