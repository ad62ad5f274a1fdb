/*
 * Checks writing, appending and reading files and streams, the errors on missing files and unknown
 * charsets, and that closeQuietly swallows failures.
 */
package com.selnotec.license.v1_0.common.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IoUtilsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void writesAppendsAndReadsFiles() throws Exception
  {
    File file = new File(tmp.getRoot(), "text.txt");
    // A long text checks that the whole content comes back, not just the first chunk read.
    char[] chars = new char[5000];
    Arrays.fill(chars, 'x');
    String text = new String(chars);

    IoUtils.writeStringToFile(file, text);
    // The true flag appends after the existing text.
    IoUtils.writeStringToFile(file, "end", true);
    assertEquals(text + "end", IoUtils.readFileToString(file));
    assertEquals(text + "end", IoUtils.readFileToString(file, "UTF-8"));

    // Without the flag the file is overwritten, not appended to.
    IoUtils.writeStringToFile(file, "new");
    assertEquals("new", IoUtils.readFileToString(file));
  }

  @Test
  public void readsStreamsAndReaders() throws Exception
  {
    byte[] bytes = new byte[5000];
    Arrays.fill(bytes, (byte) 7);

    assertArrayEquals(bytes, IoUtils.readToBytes(new ByteArrayInputStream(bytes)));
    // An empty stream gives an empty array, not null.
    assertEquals(0, IoUtils.readToBytes(new ByteArrayInputStream(new byte[0])).length);
    assertEquals("", IoUtils.readToString(new StringReader("")));
    // The accented characters come back only if the bytes are decoded with the named charset.
    assertEquals("\u00e9t\u00e9", IoUtils.readToString(new ByteArrayInputStream("\u00e9t\u00e9".getBytes("UTF-8")), "UTF-8"));
  }

  @Test
  public void reportsReadErrorsAndClosesQuietly() throws Exception
  {
    try
    {
      IoUtils.readFileToString(new File(tmp.getRoot(), "missing.txt"));
      fail();
    }
    catch (FileNotFoundException expected)
    {
    }
    try
    {
      // An unknown charset name surfaces as UnsupportedEncodingException, not as an IOException
      // from reading.
      IoUtils.readToString(new ByteArrayInputStream(new byte[1]), "no-such-charset");
      fail();
    }
    catch (UnsupportedEncodingException expected)
    {
    }

    // Close always throws here, so the test fails if closeQuietly lets the IOException through.
    IoUtils.closeQuietly(new InputStream()
    {
      @Override
      public int read()
      {
        return -1;
      }

      @Override
      public void close() throws IOException
      {
        throw new IOException("close failed");
      }
    });
    // A null stream must not throw either.
    IoUtils.closeQuietly((InputStream) null);
  }
}
