package com.selnotec.license.v1_0.common.util;

import com.selnotec.license.v1_0.common.Newlines;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Utility methods for reading to and writing from a string, a byte array, etc.
 *
 */
public final class IoUtils
{
  /**
   * Size of each read buffer, in chars or bytes, and of the BufferedReader's internal buffer.
   */
  private static final int BUFFER_SIZE = 2048;

  /**
   * Private constructor.
   */
  private IoUtils()
  {
  }

  /**
   * Reads the contents of the specified file into a String.
   *
   * @param file the file to read.
   *
   * @return the file contents as a string.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static String readFileToString(File file)
    throws IOException
  {
    // Declared outside the try so the finally block can reach it. It stays null if opening fails,
    // which closeQuietly accepts.
    FileInputStream in = null;

    try
    {
      in = new FileInputStream(file);

      // Decodes with the platform default charset.
      return readToString(in);
    }
    finally
    {
      // An IOException from close is swallowed, so it never replaces the exception from the read.
      closeQuietly(in);
    }
  }

  /**
   * Reads the contents of the specified file into a String using the specified character encoding.
   *
   * @param file the file to read.
   * @param charsetName the character encoding of the file contents.
   *
   * @return the file contents as a string.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static String readFileToString(File file, String charsetName)
    throws IOException
  {
    FileInputStream in = null;

    try
    {
      in = new FileInputStream(file);

      return readToString(in, charsetName);
    }
    finally
    {
      closeQuietly(in);
    }
  }

  /**
   * Reads the contents of the specified reader into a String.
   *
   * @param reader the Reader to read.
   *
   * @return the reader contents as a string.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static String readToString(Reader reader)
    throws IOException
  {
    // Created lazily, so an empty reader yields the shared EMPTY_STRING without allocating a
    // builder.
    StringBuilder sb = null;

    // The reader is not closed here; the caller still owns it.
    BufferedReader br = new BufferedReader(reader, BUFFER_SIZE);

    char buf[] = new char[BUFFER_SIZE];

    int read;

    while ((read = br.read(buf)) != -1)
    {
      if (sb == null)
      {
        sb = new StringBuilder();
      }

      sb.append(buf, 0, read);
    }

    return sb != null ? sb.toString() : Newlines.EMPTY_STRING;
  }

  /**
   * Reads the contents of the specified InputStream into a string object using the
   * default platform character encoding.
   *
   * @param in the InputStream to read.
   *
   * @return the InputStream contents as a string.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static String readToString(InputStream in)
    throws IOException
  {
    // Uses the platform default charset, so non-ASCII content can decode differently between
    // machines. The InputStreamReader is left open; closing the stream is up to the caller.
    return readToString(new InputStreamReader(in));
  }

  /**
   * Reads the contents of the specified InputStream into a String using the specified character encoding.
   *
   * @param in the InputStream to read.
   * @param charsetName the character encoding of the file contents.
   *
   * @return the InputStream contents as a string.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static String readToString(InputStream in, String charsetName)
    throws IOException
  {
    // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
    return readToString(new InputStreamReader(in, charsetName));
  }

  /**
   * Reads the contents of the specified InputStream into a byte array.
   *
   * @param in the InputStream to read.
   *
   * @return the InputStream contents as a byte array.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static byte[] readToBytes(InputStream in)
    throws IOException
  {
    // Created lazily, so empty input returns the shared zero-length EMPTY_BYTES.
    ByteArrayOutputStream baos = null;

    byte[] buf = new byte[BUFFER_SIZE];

    int read;

    // The stream is not closed here; the caller still owns it.
    while ((read = in.read(buf)) != -1)
    {
      if (baos == null)
      {
        baos = new ByteArrayOutputStream(BUFFER_SIZE);
      }

      baos.write(buf, 0, read);
    }

    return (baos != null ? baos.toByteArray() : Newlines.EMPTY_BYTES);
  }

  /**
   * Writes the specified string to a file.
   *
   * @param file the file to write to.
   * @param text the text to write.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static void writeStringToFile(File file, String text)
    throws IOException
  {
    // false overwrites any existing content.
    writeStringToFile(file, text, false);
  }

  /**
   * Writes the specified string to a file.
   *
   * @param file the file to write to.
   * @param text the text to write.
   * @param append flag indicating whether the text should be appended to the end of the file.
   *
   * @throws IOException if an I/O error occurs.
   */
  public static void writeStringToFile(File file, String text, boolean append)
    throws IOException
  {
    FileWriter writer = null;

    try
    {
      // FileWriter encodes with the platform default charset. With append true, writes go after
      // the existing content.
      writer = new FileWriter(file, append);

      writer.write(text);
      // Flushing inside the try lets a write failure surface as an exception, since the close in
      // finally discards its own errors.
      writer.flush();
    }
    finally
    {
      closeQuietly(writer);
    }
  }

  /**
   * Safely closes the input stream. If an I/O error occurs while closing, the error is ignored.
   *
   * @param in the input stream to close; may be {@code null}.
   */
  public static void closeQuietly(InputStream in)
  {
    // null is accepted so finally blocks can pass a reference that was never assigned.
    if (in != null)
    {
      try
      {
        in.close();
      }
      catch (IOException ignore)
      {
      }
    }
  }

  /**
   * Safely closes the output stream. If an I/O error occurs while closing, the error is ignored.
   *
   * @param out the output stream to close; may be {@code null}.
   */
  public static void closeQuietly(OutputStream out)
  {
    if (out != null)
    {
      try
      {
        out.close();
      }
      catch (IOException ignore)
      {
      }
    }
  }

  /**
   * Safely closes the reader. If an I/O error occurs while closing, the error is ignored.
   *
   * @param reader the reader to close; may be {@code null}.
   */
  public static void closeQuietly(Reader reader)
  {
    if (reader != null)
    {
      try
      {
        reader.close();
      }
      catch (IOException ignore)
      {
      }
    }
  }

  /**
   * Safely closes the writer. If an I/O error occurs while closing, the error is ignored.
   *
   * @param writer the writer to close; may be {@code null}.
   */
  public static void closeQuietly(Writer writer)
  {
    if (writer != null)
    {
      try
      {
        writer.close();
      }
      catch (IOException ignore)
      {
      }
    }
  }

  /**
   * Recursively walks the specified file or directory and all of its children.
   * No file is actually deleted.
   *
   * @param f the file or directory to walk.
   */
  public static void deleteRecursively(File f)
  {
    // Only directories are descended into, so a plain file or a missing path ends the recursion.
    if (f.isDirectory())
    {
      File[] files = f.listFiles();

      // listFiles returns null on an I/O error or if f is no longer a directory, and that case is
      // skipped.
      if (files != null)
      {
        for (File file : files)
        {
          deleteRecursively(file);
        }
      }
    }
  }
}
