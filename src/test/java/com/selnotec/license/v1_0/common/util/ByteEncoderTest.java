/*
 * Checks hex encoding and decoding both ways, in either letter case, and the line-break
 * replacement.
 */
package com.selnotec.license.v1_0.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ByteEncoderTest
{
  @Test
  public void encodesBytesAsHexAndBack()
  {
    // The bytes cover zero, the sign boundary between 0x7f and 0x80, and 0xff, so a sign-extension
    // slip would show.
    byte[] bytes = new byte[] { 0x00, 0x09, 0x7f, (byte) 0x80, (byte) 0xab, (byte) 0xff };

    assertEquals("00097F80ABFF", ByteEncoder.toHexString(bytes));
    assertArrayEquals(bytes, ByteEncoder.fromHexString("00097F80ABFF"));
    assertArrayEquals(bytes, ByteEncoder.fromHexString("00097f80abff"));
    assertNull(ByteEncoder.toHexString(null));
  }

  @Test
  public void replacesEachLineBreakOnceAndNothingElse()
  {
    // CRLF counts as one break and lone CR and LF each count as one, so three breaks become three
    // spaces.
    assertEquals("f(x) a b c", ByteEncoder.replaceLineBreaks("f(x)\r\na\rb\nc", " "));
  }

  @Test
  public void refusesOddLengthAndNonHexInput()
  {
    // ABC and AB CD have odd length; 0G, 0x and -1 have even length but hold non-hex characters.
    for (String input : new String[] { "ABC", "0G", "0x", "-1", "AB CD" })
    {
      try
      {
        ByteEncoder.fromHexString(input);
        fail(input);
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
  }
}
