package com.selnotec.license.v1_0.common;

/**
 * Interface defining common newline and empty string constants.
 *
 */
public interface Newlines
{
  /**
   * The default line.separator property as obtained from the system properties.
   */
  String LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * The string displayed for unavailable values.
   */
  String NOT_AVAILABLE = "n/a";

  /**
   * An empty string.
   */
  String EMPTY_STRING = "";

  /**
   * An empty byte array.
   */
  byte[] EMPTY_BYTES = new byte[0];
}
