package com.dynatrace.android.agent.conf;

import com.dynatrace.android.agent.util.Utility;

/**
 * This builder class is a convenience for creating {@link AgentMode#SAAS} or {@link AgentMode#MANAGED} Android
 * agent configurations.
 */
public class DynatraceConfigurationBuilder extends ConfigurationBuilder {

    private static final String MONITOR_PATH = "mbeacon";

    private static final String CLUSTER_URL_DEFAULT = "https://live.dynatrace.com";

    private static final boolean MANAGED_CLUSTER_DEFAULT = false;

    @Deprecated
    private static final boolean ACTION_WRAPPING_SAAS = false;

    private static final boolean ACTION_SEND_EMPTY = true;


    /**
     * Instantiates a Dynatrace configuration builder for the {@link AgentMode#SAAS} agent configuration.
     * This constructor sets the agent mode to {@link AgentMode#SAAS} and treats the cluster
     * URL as a Dynatrace SAAS cluster.
     *
     * @param applicationId
     *            the application ID
     * @param environmentId
     *            the environment ID for the Dynatrace SAAS cluster
     * @param clusterUrl
     *            the Dynatrace SAAS cluster URL (if <code>null</code> {@link #CLUSTER_URL_DEFAULT} will be used)
     */
    public DynatraceConfigurationBuilder(String applicationId, String environmentId, String clusterUrl) {
        this(applicationId, environmentId, clusterUrl, MANAGED_CLUSTER_DEFAULT);
    }


    /**
     * Instantiates a Dynatrace configuration builder for the {@link AgentMode#SAAS} or {@link AgentMode#MANAGED} agent
     * configuration. If the managed cluster flag is set then this constructor sets the agent mode to {@link
     * AgentMode#MANAGED} otherwise {@link AgentMode#SAAS}. It treats the cluster URL as a Dynatrace SAAS cluster or as
     * a managed cluster endpoint depending on the managed flag.
     *
     * @param applicationId
     *            the application ID
     * @param environmentId
     *            the environment ID for the Dynatrace SAAS cluster or the tenant on the managed cluster
     * @param clusterUrl
     *            the Dynatrace SAAS cluster URL or the managed cluster endpoint URL
     *            (if <code>null</code> {@link #CLUSTER_URL_DEFAULT} will be used)
     * @param isManaged
     *            the flag whether this should be a managed configuration ({@link AgentMode#MANAGED}) or a Dynatrace
     *            SAAS configuration ({@link AgentMode#SAAS})
     */
    public DynatraceConfigurationBuilder(String applicationId, String environmentId, String clusterUrl,
                                         boolean isManaged) {

        super(isManaged ? AgentMode.MANAGED : AgentMode.SAAS,
              applicationId,
              generateAgentPathTemplate(environmentId, clusterUrl, isManaged),
              MONITOR_PATH);

        // For Dynatrace SAAS use the following defaults
        withSendEmptyAction(ACTION_SEND_EMPTY);
        withActionWrapping(ACTION_WRAPPING_SAAS);
    }


    private static String generateAgentPathTemplate(String environmentId, String clusterUrl, boolean isManaged) {

        // A null result means the environment id was rejected, and no template is built.
        final String environmentId1 = BuilderUtil.truncateString(environmentId);

        if(environmentId1 != null) {

            // A null cluster URL falls back to the default SaaS URL.
            final String clusterUrl1 = (clusterUrl == null) ? CLUSTER_URL_DEFAULT : clusterUrl;

            final String[] parts = BuilderUtil.getFormattedUrlParts(clusterUrl1);

            if (isManaged) {
                // Managed form: scheme and host, then the monitor placeholder, then "/" and the
                // environment id; this uses the truncated id.
                return String.format("%s%s%s/%s", parts[0], parts[1], "__%MONITOR%__", environmentId1);
            } else {
                return String.format("%s%s.%s%s", parts[0], environmentId1, parts[1], "__%MONITOR%__");
            }
        }

        // Returns null to the super constructor when the environment id is invalid.
        Utility.zlogE(LOGTAG, "invalid value for environment id");

        return null;
    }

    @Override
    public Configuration buildConfiguration() {

        // force the SaaS action wrapping setting
        withActionWrapping(ACTION_WRAPPING_SAAS);

        return super.buildConfiguration();

    }
}
