package com.taltelin.mobile.util.app;

import android.content.Context;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.core.application.ApplicationComponent;
import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.mobileserviceselector.client.dto.Environment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds the web service environments the app can talk to and the current one: production, unless
 * the mobile service selector picks another. Production's base URL is the setting
 * {@code R.string.web_service_url}, which the system property {@value #WEB_SERVICE_URL_PROPERTY}
 * overrides when it is set; its options (the gateway's application auth tokens by key) are the
 * "key=value" items of {@code R.array.web_service_options}.
 */
public class ApplicationEnvironmentComponent implements ApplicationComponent {

    /**
     * The system property that, when set, replaces production's base URL.
     */
    public static final String WEB_SERVICE_URL_PROPERTY = "webservice.url";

    private ApplicationEnvironment productionEnvironment;

    private ApplicationEnvironment currentApplicationEnvironment;

    @Inject
    public ApplicationEnvironmentComponent() {
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        Context context = taltelinContext.getApplicationContext();
        productionEnvironment = buildProductionEnvironment(context);
        Environment selected = new MobileServiceSelectorAdapter(context).getSelectedEnvironment();
        currentApplicationEnvironment = selected == null
                ? productionEnvironment
                : new ApplicationEnvironment(selected.getName(), selected.getProtocol(), selected.getHost(),
                        selected.getPort(), "",
                        selected.getOptions() == null
                                ? new LinkedHashMap<String, String>() : selected.getOptions());
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    /**
     * The production environment.
     */
    public ApplicationEnvironment getProductionEnvironment() {
        return productionEnvironment;
    }

    /**
     * The environment the app talks to.
     */
    public ApplicationEnvironment getCurrentApplicationEnvironment() {
        return currentApplicationEnvironment;
    }

    /**
     * Whether the app talks to the production environment.
     */
    public boolean isProduction() {
        return currentApplicationEnvironment.isProduction();
    }

    /**
     * The current environment's option of the given name, or null.
     */
    public String getOption(String optionName) {
        return currentApplicationEnvironment.getOption(optionName);
    }

    private static ApplicationEnvironment buildProductionEnvironment(Context context) {
        String baseUrl = System.getProperty(WEB_SERVICE_URL_PROPERTY);
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = context.getString(R.string.web_service_url);
        }
        URL url;
        try {
            url = new URL(baseUrl);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("The web service URL " + baseUrl + " is not a URL", e);
        }
        Map<String, String> options = new LinkedHashMap<>();
        for (String option : context.getResources().getStringArray(R.array.web_service_options)) {
            int separator = option.indexOf('=');
            if (separator > 0) {
                options.put(option.substring(0, separator), option.substring(separator + 1));
            }
        }
        return new ApplicationEnvironment(ApplicationEnvironment.NAME_PROD, url.getProtocol(), url.getHost(),
                url.getPort() == -1 ? url.getDefaultPort() : url.getPort(), "", options);
    }
}
