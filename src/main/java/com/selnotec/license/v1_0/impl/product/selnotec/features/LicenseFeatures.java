/*
 * Holds a fixed table of license feature settings for each product edition and hands back the
 * matching list when asked for a product's features. A static initializer fills an EnumMap once,
 * when the class loads, with two feature sets per edition, "General" and "Quartz". loadFeatureSets
 * turns the product's edition value into a ProductEdition and looks it up in that map, so no other
 * state is kept or changed at call time.
 */
package com.selnotec.license.v1_0.impl.product.selnotec.features;

import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.impl.product.FeatureSetProvider;
import com.selnotec.license.v1_0.impl.product.selnotec.ProductEdition;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies feature sets to callers through FeatureSetProvider; instances have no fields of their
 * own, so any number of them read the same static table.
 */
public class LicenseFeatures implements FeatureSetProvider
{
  //=====================================================================================================================
  // global for all features
  private static final Map<ProductEdition, List<FeatureSet>> featuresByEdition =
    new EnumMap<ProductEdition, List<FeatureSet>>( ProductEdition.class );

  /**
   * Each put must come before the adds for that edition, because get on a key not yet put returns
   * null and the chained add would throw. All three editions list the same feature ids in the same
   * order, so a new feature has to be added to every edition's sets to keep them aligned.
   */
  static
  {
    // Features valid for the Lite edition.
    featuresByEdition.put( ProductEdition.LITE, new ArrayList<FeatureSet>() );
    // Lite switches off every "General" feature, including all the web-service flags.
    featuresByEdition.get( ProductEdition.LITE ).add( new FeatureSet().withId( "General" ).withFeature(
      new Feature().withId( "AuditTrail" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "Customization" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSAuditTrailService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSConnectionService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSSecurityService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSMessageChannelProfileService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
    ) );
    // Lite is the only edition with numeric Quartz caps: at most 10 jobs per scheduler and 5
    // triggers per job, and every boolean Quartz feature is false.
    featuresByEdition.get( ProductEdition.LITE ).add( new FeatureSet().withId( "Quartz" ).withFeature(
      new Feature().withId( "MaxJobsPerScheduler" ).withType( FeatureType.INTEGER ).withValue( "10" ),
      new Feature().withId( "MaxTriggersPerJob" ).withType( FeatureType.INTEGER ).withValue( "5" ),
      new Feature().withId( "ExecutionHistory" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "PlannedJobExecutions" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "MisfiredTriggers" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "ExecutionNotifications" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "PollMonitoring" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "ExecutionStatistics" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "JobChaining" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzExecHistoryService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzExecNotificationRuleService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzJobChainService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
    ) );

    // Features valid for the Standard edition.
    featuresByEdition.put( ProductEdition.STANDARD, new ArrayList<FeatureSet>() );
    // Standard differs from Enterprise here only in WSMessageChannelProfileService, which stays
    // false.
    featuresByEdition.get( ProductEdition.STANDARD ).add( new FeatureSet().withId( "General" ).withFeature(
      new Feature().withId( "AuditTrail" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "Customization" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSAuditTrailService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSConnectionService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSSecurityService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSMessageChannelProfileService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
    ) );
    // The two INTEGER limits hold the word "unlimited" rather than digits. Of the boolean Quartz
    // features, only ExecutionHistory, PlannedJobExecutions, MisfiredTriggers and PollMonitoring
    // are true for Standard; notifications, statistics, job chaining and all WSQuartz services
    // stay false.
    featuresByEdition.get( ProductEdition.STANDARD ).add( new FeatureSet().withId( "Quartz" ).withFeature(
      new Feature().withId( "MaxJobsPerScheduler" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
      new Feature().withId( "MaxTriggersPerJob" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
      new Feature().withId( "ExecutionHistory" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "PlannedJobExecutions" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "MisfiredTriggers" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "ExecutionNotifications" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "PollMonitoring" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "ExecutionStatistics" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "JobChaining" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzExecHistoryService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzExecNotificationRuleService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
      new Feature().withId( "WSQuartzJobChainService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
    ) );

    // Features valid for the Enterprise edition.
    featuresByEdition.put( ProductEdition.ENTERPRISE, new ArrayList<FeatureSet>() );
    // Enterprise turns on all six "General" features.
    featuresByEdition.get( ProductEdition.ENTERPRISE ).add( new FeatureSet().withId( "General" ).withFeature(
      new Feature().withId( "AuditTrail" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "Customization" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSAuditTrailService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSConnectionService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSSecurityService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSMessageChannelProfileService" ).withType( FeatureType.BOOLEAN ).withValue( "true" )
    ) );
    // Enterprise has no caps ("unlimited" for both INTEGER limits) and every boolean Quartz
    // feature set to true, making it the superset of the other two editions.
    featuresByEdition.get( ProductEdition.ENTERPRISE ).add( new FeatureSet().withId( "Quartz" ).withFeature(
      new Feature().withId( "MaxJobsPerScheduler" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
      new Feature().withId( "MaxTriggersPerJob" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
      new Feature().withId( "ExecutionHistory" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "PlannedJobExecutions" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "MisfiredTriggers" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "ExecutionNotifications" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "PollMonitoring" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "ExecutionStatistics" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "JobChaining" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSQuartzService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSQuartzExecHistoryService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSQuartzExecNotificationRuleService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
      new Feature().withId( "WSQuartzJobChainService" ).withType( FeatureType.BOOLEAN ).withValue( "true" )
    ) );
  }

  //=====================================================================================================================
  @Override
  public List<FeatureSet> loadFeatureSets( Product product )
  {
    // The edition arrives as the product's own value and is mapped through
    // ProductEdition.fromValue, so the lookup depends on that conversion matching one of the enum
    // constants used as keys above.
    ProductEdition edition = ProductEdition.fromValue( product.getEdition() );
    // Only LITE, STANDARD and ENTERPRISE have entries; EnumMap.get returns null for any other key,
    // including a null edition. The list returned is the same instance held in the static map, so
    // every call for one edition yields that one list, and changes made to it through any caller
    // are seen by all later calls.
    return featuresByEdition.get( edition );
  }
}
