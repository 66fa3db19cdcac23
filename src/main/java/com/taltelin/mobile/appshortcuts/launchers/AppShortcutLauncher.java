package com.taltelin.mobile.appshortcuts.launchers;

import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.appshortcuts.domain.ShortcutItem;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Opens the shortcut's own screen, in a new task since it starts from the application context.
 */
public class AppShortcutLauncher implements ShortcutLaunchStrategy {

    @Override
    public void launch(TaltelinContext context, ShortcutItem item) {
        Context applicationContext = context.getApplicationContext();
        Intent intent = new Intent(applicationContext, item.getLaunchClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }
}
