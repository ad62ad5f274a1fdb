package com.selnotec.license.v1_0.common.util;

import java.util.regex.Pattern;

/**
 * A utility class providing methods for encoding byte arrays into strings and back.
 *
 */
public final class ByteEncoder
{
  /**
   * The order of the alternatives matters: \r\n is tried first, so a Windows line break is
   * replaced once, not twice.
   */
  private static final Pattern LINE_BREAK_PATTERN = Pattern.compile("\r\n|\r|\n");

  private static final char[] HEX_DIGITS = new char[]
                                               {
                                                 '0', '1', '2', '3', '4', '5',
                                                 '6', '7', '8', '9', 'A', 'B',
                                                 'C', 'D', 'E', 'F'
                                               };

  private ByteEncoder()
  {
  }

  /**
   * Returns a new string where all line break character sequences in the {@code input} string
   * are replaced with a {@code replacement} string.
   *
   * @param input       the input string with line breaks.
   * @param replacement the string to replace line breaks with.
   *
   * @return a new string where all line breaks are replaced with the replacement string.
   */
  public static String replaceLineBreaks(String input, String replacement)
  {
    return LINE_BREAK_PATTERN.matcher(input).replaceAll(replacement);
  }

  /**
   * Converts a byte array into a hex string.
   *
   * @param buf the byte array to convert.
   *
   * @return the hex string.
   */
  public static String toHexString(byte[] buf)
  {
    if (buf == null)
    {
      return null;
    }

    // Two hex characters per byte, e.g. 3 bytes give a 6-character string.
    StringBuilder sb = new StringBuilder(buf.length << 1);

    for (byte b : buf)
    {
      // The mask drops the sign bits that the shift copies in for negative bytes. For example,
      // (byte) 0xF3 gives 'F' and then '3'. Output is always uppercase.
      sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
      sb.append(HEX_DIGITS[b & 0x0f]);
    }

    return sb.toString();
  }

  /**
   * Converts a hex-formatted string into a byte array.
   *
   * @param str the hex-formatted string to convert to a byte array; must have an even number of characters.
   *
   * @return the bytes described by the hex string.
   */
  public static byte[] fromHexString(String str)
  {
    // A null string throws NullPointerException here. An empty string gives an empty array.
    if ((str.length() & 0x01) == 1) // if the string length is odd
    {
      throw new IllegalArgumentException("The input must have even number of characters.");
    }

    byte[] buf = new byte[str.length() / 2];

    char ch0, ch1;

    for (int i = 0; i < str.length();)
    {
      ch0 = str.charAt(i++);
      ch1 = str.charAt(i++);

      // i has already moved past both characters, so (i / 2) - 1 is the index of the current pair.
      // For example, after "0A", i is 2 and the byte goes to index 0.
      buf[(i / 2) - 1] = (byte) ((HexDigitDecoder.decode(ch0) << 4)|
                                HexDigitDecoder.decode(ch1));
    }

    return buf;
  }
}
