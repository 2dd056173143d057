package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Reads {@code \r\n} or {@code \n} terminated lines from an input stream. */
public class LineReader implements Closeable {
  /**
   * The byte stream. It is also used as the lock for reading and closing.
   */
  public final InputStream in;
  public final Charset charset;

  /**
   * Buffered data is stored in {@code buf}. When {@code pos} &lt; {@code limit}, it points
   * to the next byte to return. {@code buf} is null once this line reader is closed.
   * <p>
   * {@code limit} is set to -1 before the buffer is refilled while reading a line.
   */
  public byte[] buf;
  public int pos;
  public int limit;

  public LineReader(InputStream in, Charset charset) {
    this(in, 8192, charset);
  }

  /**
   * Constructs a new {@code LineReader} with the specified capacity and charset.
   *
   * @param in  the input stream from which to read characters.
   * @param capacity the capacity of the {@code buf} buffer.
   * @param charset the charset used to decode lines.
   * @throws IllegalArgumentException if {@code capacity < 0} or charset is not supported.
   */
  public LineReader(InputStream in, int capacity, Charset charset) {
    if (in == null || charset == null) {
      throw new NullPointerException();
    }
    // Capacity 0 passes this check.
    if (capacity < 0) {
      throw new IllegalArgumentException("capacity <= 0");
    }

    // Only US-ASCII is accepted: lines are split on single bytes.
    if(!charset.equals(StandardCharsets.US_ASCII)){
      throw new IllegalArgumentException("Unsupported encoding");
    }

    this.in = in;
    this.charset = charset;
    this.buf  = new byte[capacity];
  }

  @Override
  public void close() throws IOException {
    // Reading and closing both lock on in, so close cannot run in the middle of a readLine.
    synchronized (in) {
      if (buf != null) {
        // buf is cleared before in.close(), so any later readLine throws "closed" even if closing
        // the stream fails.
        buf = null;
        in.close();
      }
    }
  }

  /**
   * Reads the next line of text from the input stream of this {@code LineReader}.
   *
   * @return the next line of text from the input.
   * @throws IOException  if the line reader has already been closed
   * or if an I/O error occurs in the underlying stream.
   */
  public String readLine() throws IOException {
    synchronized (in) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }

      // pos and limit both start at 0, so the first call always fills the buffer.
      if (this.pos >= this.limit) {
        fillBuffer();
      }

      // lets look for new line and return it
      for (int i = this.pos; i != this.limit; i++) {
        if (buf[i] == 10) {
          // A CR directly before the LF is dropped, but only when both bytes are in the current
          // buffer. A CR left at the end of an earlier fill is handled in toString below.
          int newLineLength = (i > this.pos && buf[i - 1] == 13) ? i - 1 : i;
          String res = new String(buf, this.pos, newLineLength - this.pos, this.charset.name());
          this.pos = i + 1;
          return res;
        }
      }

      // no new line yet, collect the rest and keep reading
      ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
        // drops a trailing carriage return
        @Override
        public String toString() {
          // This drops the CR when the CR and the LF arrived in different fills.
          int length = (count > 0 && buf[count - 1] == 13) ? count - 1 : count;
          try {
            return new String(buf, 0, length, charset.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
          }
        }
      };

      while (true) {
        out.write(buf, this.pos, limit - this.pos);
        // mark the buffer as done reading
        this.limit = -1;
        fillBuffer();
        // lets look for new line and return result
        for (int i = this.pos; i != this.limit; i++) {
          if (buf[i] == 10) {
            if (i != this.pos) {
              // When LF is the first byte of the new fill there is nothing to append.
              out.write(buf, this.pos, i - pos);
            }
            this.pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  /**
   * Reads up to {@code buf.length} bytes into the underlying buffer.
   *
   * @throws EOFException if the stream has no more data.
   */
  public final void fillBuffer() throws IOException {
    // End of stream is reported by exception, never by a 0 or -1 limit.
    int read = in.read(buf, 0, buf.length);
    if (read == -1) {
      throw new EOFException();
    }

    pos = 0;
    limit = read;
  }

  /**
   * Check if input stream is exhausted, after last call to {@link #readLine()}.
   *
   * @return {@code true} if input stream is exhausted
   */
  public boolean isEndOfStream() {
    // This becomes true only when end of stream is hit while a line is being collected across
    // refills.
    return limit == -1;
  }
}
