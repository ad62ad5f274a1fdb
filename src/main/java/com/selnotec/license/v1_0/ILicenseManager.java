package com.selnotec.license.v1_0;

/**
 * Gives access to a loaded and verified license.
 *
 * @param <T> the type of the license.
 */
public interface ILicenseManager<T>
{
  /**
   * Returns the loaded license.
   *
   * @return the loaded license.
   */
  T getLicense();

  /**
   * Returns the features the license grants to the specified product.
   *
   * @param productId the ID of the product; must not be {@code null}.
   * @param productVersion the version of the product asking for its features.
   *
   * @return the features the license grants to the product.
   *
   * @throws LicenseException if the license does not cover the product.
   */
  ILicensedProductFeatures getLicensedFeatures(String productId, ProductVersion productVersion);

  /**
   * Returns a formatted string containing the license details suitable for logging or printing
   * to standard output.
   *
   * @return a formatted string containing the license details.
   */
  String getPrintableLicenceInfo();
}
