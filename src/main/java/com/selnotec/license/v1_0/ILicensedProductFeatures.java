package com.selnotec.license.v1_0;

import com.selnotec.license.v1_0.domain.FeatureType;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

/**
 * Read-only view of the features a license grants to one product, identified by name, edition and
 * version. Features are grouped into feature sets, so every lookup needs both a feature set ID and
 * a feature ID. Lookups report a missing set or feature as null rather than throwing. Only the
 * check methods signal failure, and they do it with a LicenseException. Because getFeatures
 * returns Map<String, ?>, each feature can hold a value of a different type, and getFeatureType
 * tells which typed getter applies. A numeric feature may hold the string UNLIMITED_FEATURE_VALUE
 * instead of a number. The check methods treat that string as having no limit, so a numeric limit
 * is best compared through them. The boolean check takes an optional flag, so a feature that does
 * not exist fails the check only when the flag is false.
 */
public interface ILicensedProductFeatures
{
  /**
   * The value of a feature indicating an unlimited capability of that feature.
   */
  String UNLIMITED_FEATURE_VALUE = "unlimited";

  /**
   * Returns the name of the licensed product the feature map applies to.
   *
   * @return the name of the licensed product the feature map applies to.
   */
  String getProductName();

  /**
   * Returns the edition of the licensed product the feature map applies to.
   *
   * @return the edition of the licensed product the feature map applies to.
   */
  String getProductEdition();

  /**
   * Returns the version of the licensed product the feature map applies to.
   *
   * @return the version of the licensed product the feature map applies to.
   */
  ProductVersion getProductVersion();

  /**
   * Returns an unmodifiable set of feature set identifiers the product license
   * features specify. Returns an empty set if no feature sets were specified.
   *
   * @return containing the feature set identifiers the product license
   * features specify or an empty set if no feature sets are specified.
   */
  Set<String> getFeatureSetIds();

  /**
   * Returns an unmodifiable map of features and their values in the specified feature set.
   * Returns {@code null} if the specified feature set does not exist.
   *
   * @param featureSetId the ID of the feature set to return; must not be {@code null}.
   *
   * @return the unmodifiable map of features and their values in the specified feature set
   * or {@code null} if the specified feature set does not exist.
   */
  Map<String, ?> getFeatures(String featureSetId);

  /**
   * Returns the type of the specified feature.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature id whose type to return; must not be {@code null}.
   *
   * @return the type of the specified feature or {@code null} if the specified feature does not exist.
   */
  FeatureType getFeatureType(String featureSetId, String featureId);

  /**
   * Returns the feature value as a String or {@code null} if not found.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID whose value to return; must not be {@code null}.
   *
   * @return the feature value as a String or {@code null} if not found.
   */
  String getFeatureValueString(String featureSetId, String featureId);

  /**
   * Returns the feature value as a Boolean or {@code null} if not found.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID whose value to return; must not be {@code null}.
   *
   * @return the feature value as a Boolean or {@code null} if not found.
   */
  Boolean getFeatureValueBoolean(String featureSetId, String featureId);

  /**
   * Returns the feature value as a Integer or {@code null} if not found.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID whose value to return; must not be {@code null}.
   *
   * @return the feature value as a Integer or {@code null} if not found.
   */
  Integer getFeatureValueInteger(String featureSetId, String featureId);

  /**
   * Returns the feature value as a Double or {@code null} if not found.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID whose value to return; must not be {@code null}.
   *
   * @return the feature value as a Double or {@code null} if not found.
   */
  Double getFeatureValueDouble(String featureSetId, String featureId);

  /**
   * Returns the feature value as a Calendar or {@code null} if not found.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID whose value to return; must not be {@code null}.
   *
   * @return the feature value as a Calendar or {@code null} if not found.
   */
  Calendar getFeatureValueDate(String featureSetId, String featureId);

  /**
   * Checks whether the specified boolean feature is enabled.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID; must not be {@code null}.
   * @param optional flag indicating whether the feature is optional. If this flag is {@code true} and the
   * feature cannot be found, then no exception is thrown.
   *
   * @throws LicenseException if the specified feature is not enabled.
   */
  void checkFeatureBoolean(String featureSetId, String featureId, boolean optional)
    throws LicenseException;

  /**
   * Checks whether the specified numeric feature is less than or equal to the expected value.
   * A special unlimited value {@code ILicensedProductFeatures.UNLIMITED_FEATURE_VALUE} indicates
   * a limitless value.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID; must not be {@code null}.
   * @param expectedValue the expected value of the feature; must not be {@code null}.
   *
   * @throws LicenseException if the specified feature is greater than the expected feature value.
   */
  void checkFeatureGreaterOrEqualTo(String featureSetId, String featureId, Integer expectedValue)
    throws LicenseException;

  /**
   * Checks whether the specified numeric feature is less than or equal to the expected value.
   * A special unlimited value {@code ILicensedProductFeatures.UNLIMITED_FEATURE_VALUE} indicates
   * a limitless value.
   *
   * @param featureSetId the feature set ID; must not be {@code null}.
   * @param featureId the feature ID; must not be {@code null}.
   * @param expectedValue the expected value of the feature; must not be {@code null}.
   *
   * @throws LicenseException if the specified feature is greater than the expected feature value.
   */
  void checkFeatureGreaterOrEqualTo(String featureSetId, String featureId, Double expectedValue)
    throws LicenseException;

  /**
   * Returns a formatted string containing the information about the enabled product and its features
   * suitable for logging or printing to standard output.
   *
   * @return a formatted string containing the information about the enabled product and its features
   * suitable for logging or printing to standard output.
   */
  String getPrintableFeaturesInfo();
}
