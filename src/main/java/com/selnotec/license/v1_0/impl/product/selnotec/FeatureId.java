/*
 * Groups the feature ID strings by the feature set they belong to, with one nested interface per
 * set named like a FeatureSetId constant. Lookups compare these strings exactly and
 * case-sensitively, so a changed value no longer matches features stored under the old ID.
 */
package com.selnotec.license.v1_0.impl.product.selnotec;

/**
 * Contains feature ID definitions grouped by feature set ID.
 */

public interface FeatureId
{
    /**
     * Of these, buildFeatureSets copies only OEM and SoftwareMaintenanceExpiry from the license
     * into the General set.
     */
    interface General
    {
        String OEM = "OEM";
        String AUDIT_TRAIL = "AuditTrail";
        String CUSTOMIZATION = "Customization";
        String SOFTWARE_MAINTENANCE_EXPIRY = "SoftwareMaintenanceExpiry";

        // web service API
        String WS_AUDIT_TRAIL_SERVICE = "WSAuditTrailService";
        String WS_CONNECTION_SERVICE = "WSConnectionService";
        String WS_SECURITY_SERVICE = "WSSecurityService";
        String WS_MESSAGE_CHANNEL_PROFILE = "WSMessageChannelProfileService";
    }

    /**
     * No Quartz constant exists for SoftwareMaintenanceExpiry, so the license's Quartz set is
     * searched with the General constant.
     */
    interface Quartz
    {
        // limits
        String MAX_JOBS_PER_SCHEDULER = "MaxJobsPerScheduler";
        String MAX_TRIGGERS_PER_JOB = "MaxTriggersPerJob";

        // feature groups
        String EXECUTION_HISTORY = "ExecutionHistory";
        String PLANNED_JOB_EXECUTIONS = "PlannedJobExecutions";
        String MISFIRED_TRIGGERS = "MisfiredTriggers";
        String EXECUTION_NOTIFICATIONS = "ExecutionNotifications";
        String POLL_MONITORING = "PollMonitoring";
        String EXECUTION_STATISTICS = "ExecutionStatistics";
        String JOB_CHAINING = "JobChaining";

        // web service API
        String WS_QUARTZ_SERVICE = "WSQuartzService";
        String WS_QUARTZ_EXEC_HISTORY_SERVICE = "WSQuartzExecHistoryService";
        String WS_QUARTZ_EXEC_NOTIF_RULE_SERVICE = "WSQuartzExecNotificationRuleService";
        String WS_QUARTZ_JOB_CHAIN_SERVICE = "WSQuartzJobChainService";
    }
}
