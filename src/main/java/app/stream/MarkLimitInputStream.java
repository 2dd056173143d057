/*
 * Wraps a stream so that after mark(n), read, skip and available never go past n bytes from the
 * mark. Once n bytes are used up, reads return -1 and skip returns 0 until reset.
 * Integer.MIN_VALUE in markLimit means no limit is set.
 */
package app.stream;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
   public int markLimit = -2147483648;

   public MarkLimitInputStream(@NonNull InputStream in) {
      super(in);
   }

   @Override
   public synchronized void mark(int readLimit) {
      super.mark(readLimit);
      this.markLimit = readLimit;
   }

   @Override
   public synchronized void reset() throws IOException {
      super.reset();
      this.markLimit = -2147483648;
   }

   @Override
   public int read() throws IOException {
      long maybeClamped = this.clampToLimit(1L);
      if (maybeClamped == -1L) {
         return -1;
      } else {
         int value = super.read();
         this.updateLimit(1L);
         return value;
      }
   }

   @Override
   public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
      // Example: after mark(10), a request for 64 bytes asks for only 10; if 6 arrive, the limit
      // drops to 4; the next read is capped at 4; after that, reads return -1.
      int maybeClamped = (int)this.clampToLimit((long)byteCount);
      if (maybeClamped == -1) {
         return -1;
      } else {
         int numRead = super.read(buffer, byteOffset, maybeClamped);
         this.updateLimit((long)numRead);
         return numRead;
      }
   }

   @Override
   public long skip(long byteCount) throws IOException {
      long maybeClamped = this.clampToLimit(byteCount);
      if (maybeClamped == -1L) {
         return 0L;
      } else {
         long numSkipped = super.skip(maybeClamped);
         this.updateLimit(numSkipped);
         return numSkipped;
      }
   }

   @Override
   public int available() throws IOException {
      return this.markLimit == -2147483648 ? super.available() : Math.min(this.markLimit, super.available());
   }

   public final long clampToLimit(long byteCount) {
      if (this.markLimit == 0) {
         return -1L;
      } else {
         return this.markLimit != -2147483648 && byteCount > (long)this.markLimit ? (long)this.markLimit : byteCount;
      }
   }

   public final void updateLimit(long bytesRead) {
      // An end-of-stream result of -1 leaves the remaining limit unchanged.
      if (this.markLimit != -2147483648 && bytesRead != -1L) {
         this.markLimit = (int)((long)this.markLimit - bytesRead);
      }

   }
}
