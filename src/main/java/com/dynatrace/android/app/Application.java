package com.dynatrace.android.app;

import android.content.Context;

import com.dynatrace.android.agent.Global;
import com.dynatrace.android.agent.util.Utility;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The <b>Application</b> class provides a way for Android developers to register Application start in the mobile app life cycle monitoring.
 * The methods do the following two things:
 * 1. automatically register Application start timing via registering lifecycle callbacks
 * 2. in the case of auto-instrument deployment, make auto-instrument Application library aware of Application start
 *
 * <pre>
 * <b>Usage:</b>
 *   Developers need to extend their application from <b>com.dynatrace.android.app.Application</b> instead of the Android standard
 *   <b>android.app.Application</b> for the Application start timing.
 *
 *   </br></br>
 *   An example is shown below:
 *   <hr><blockquote><pre>
 *   public class MyApp extends <b>com.dynatrace.android.app.Application</b>
 *   ...
 *   <b>onCreate()</b>
 *   </pre></blockquote><hr>
 * </pre>
 */
public class Application extends android.app.Application
{
    /**
     * Holds the first instance constructed; later instances never replace it, so getAppInstance
     * returns that first one.
     */
    private static Application theInstance;

    private static final String LOGTAG = Global.LOG_PREFIX + Application.class.getSimpleName();

    public Application()
    {
        if (theInstance == null) {
            theInstance = this;
        }
    }
    public static final Application getAppInstance()
    {
        return theInstance;
    }

    @Override
    public void onCreate() {
        boolean lifecycleInEffect = true;
        boolean isAutoInstrumented = false;
        Context context = getApplicationContext();
        if (context == null) {
            Utility.zlogW(LOGTAG, "Failed to initialize ... application context is required");
        } else {
            Map<String, String> runtimeProps = Utility.loadRuntimeProperties(context);
            if (runtimeProps != null) {
                // The presence of the DTXVersionAPKit key, whatever its value, marks an
                // auto-instrumented build; a missing properties map leaves both flags at their
                // defaults.
                isAutoInstrumented = (runtimeProps.get("DTXVersionAPKit") != null);
                if (isAutoInstrumented) {
                    // auto instrument
                    String s = runtimeProps.get("DTXInstrumentLifecycleMonitoring");
                    // Boolean.valueOf yields false for null or any text other than "true" in any
                    // case, so a missing DTXInstrumentLifecycleMonitoring key turns lifecycle
                    // collection off.
                    lifecycleInEffect = Boolean.valueOf(s);
                } // else 1st line application code
            }
            // The constructor runs init and becomes the LcContext singleton, replacing any
            // instance made earlier by getInstance, so it must precede the getInstance call below.
            new LcContext(context, lifecycleInEffect);
            if (lifecycleInEffect) {
                // auto instrument or 1st line application code
                LcContext.getInstance().getActivityLcCallbacks().onApplicationCreate();
            }
           if (isAutoInstrumented) {
                // auto instrument ... callback class is looked up and invoked via java reflection
                try {
                    // The callback class is looked up by name, so this compiles and runs without
                    // it; any lookup or invoke failure is only logged and startup continues.
                    Class cls = Class.forName("com.dynatrace.android.callback.Callback");
                    if (cls != null) {
                        Method m = cls.getDeclaredMethod("onCreate", android.app.Application.class);
                        if (m != null) {
                            // A null receiver works only because onCreate is invoked as a static
                            // method taking the Application.
                            m.invoke(null, this);
                        }
                    }
                } catch (Exception e) {
                    Utility.zlogE(LOGTAG, "Failed to initialize auto instrument's callback class", e);
                }
            } // else 1st line application code
        }
        // Runs on every path, including a null context, so the platform's onCreate always happens
        // after the monitoring setup.
        super.onCreate();
    }
}
