package com.selnotec.license.v1_0;

/**
 * The version of the product that asks for its licensed features.
 */
public final class ProductVersion
{
  private final int major;

  private final int minor;

  /**
   * Any int values are accepted. Major 3 and minor 1 print as "3.1", which is the form refusal
   * messages use.
   */
  public ProductVersion(int major, int minor)
  {
    this.major = major;
    this.minor = minor;
  }

  /**
   * Returns the version as {@code major.minor}.
   *
   * @return the version as {@code major.minor}.
   */
  @Override
  public String toString()
  {
    return major + "." + minor;
  }
}
