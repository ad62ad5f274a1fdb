package com.selnotec.license.v1_0.common.util;

/**
 * Decodes single hexadecimal digits.
 *
 */
public final class HexDigitDecoder
{
  private HexDigitDecoder()
  {
  }

  /**
   * Returns the value of the specified hex digit.
   *
   * @param ch the hex digit: 0-9, A-F or a-f.
   *
   * @return the value of the digit, 0 to 15.
   *
   * @throws IllegalArgumentException if the character is not a hex digit.
   */
  public static int decode(char ch)
  {
    if (ch >= '0' && ch <= '9')
    {
      return ch - '0';
    }

    if (ch >= 'A' && ch <= 'F')
    {
      // Letters follow the ten digits, so 'A' gives 10 and 'F' gives 15. Lowercase letters map to
      // the same values.
      return ch - 'A' + 10;
    }

    if (ch >= 'a' && ch <= 'f')
    {
      return ch - 'a' + 10;
    }

    throw new IllegalArgumentException("Not a hex digit: " + ch);
  }
}
