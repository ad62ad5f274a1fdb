package com.selnotec.license.v1_0;

/**
 * Thrown when a license cannot be created, read, verified or does not permit the requested use.
 */
public class LicenseException
  extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  /**
   * The exception is unchecked, so product code need not declare it on each licensed call.
   */
  public LicenseException(String message)
  {
    super(message);
  }

  public LicenseException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
