/*
 * Drives line-oriented binary-to-text encoding. encodeStream cuts the input into lines of
 * bytesPerLine bytes, splits each line into atoms of bytesPerAtom bytes for the subclass's
 * encodeAtom, and surrounds them with overridable start, end, prefix and suffix hooks.
 * encodeBufferStart must run before encodeLineSuffix, since it creates the PrintStream that the
 * suffix writes a newline to. encode applies this to a byte array and returns the output as
 * ISO-8859-1 text.
 */
package codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BaseEncoder {
    public PrintStream printStream;

    /**
     * Reads one byte at a time until the buffer is full or the stream ends and returns the count;
     * 0 means nothing was left.
     */
    public int readBytes(InputStream inputStream, byte[] buffer) throws IOException {
        for (int i = 0; i < buffer.length; i++) {
            int temp = inputStream.read();
            if (temp == -1) {
                return i;
            }
            buffer[i] = (byte) temp;
        }
        return buffer.length;
    }

    public void encodeBufferStart(OutputStream outputStream) throws IOException {
        this.printStream = new PrintStream(outputStream);
    }

    public void encodeBufferEnd(OutputStream outputStream) throws IOException {
    }

    public void encodeLinePrefix(OutputStream outputStream, int length) throws IOException {
    }

    public void encodeLineSuffix(OutputStream outputStream) throws IOException {
        this.printStream.println();
    }

    public abstract int bytesPerLine();

    public abstract void encodeAtom(OutputStream outputStream, byte[] buffer, int offset, int length) throws IOException;

    public abstract int bytesPerAtom();

    public void encodeStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[bytesPerLine()];
        encodeBufferStart(outputStream);
        while (true) {
            int readLength = readBytes(inputStream, buffer);
            if (readLength == 0) {
                break;
            }
            encodeLinePrefix(outputStream, readLength);
            // Example with 57-byte lines and 3-byte atoms: a final 10-byte line gives full atoms
            // at offsets 0, 3 and 6 and a 1-byte atom at 9.
            for (int i = 0; i < readLength; i += bytesPerAtom()) {
                if (i + bytesPerAtom() <= readLength) {
                    encodeAtom(outputStream, buffer, i, bytesPerAtom());
                } else {
                    encodeAtom(outputStream, buffer, i, readLength - i);
                }
            }
            // A short line means the input is exhausted
            if (readLength < bytesPerLine()) {
                break;
            }
            // A short last line gets no suffix; when the input length is an exact multiple of
            // bytesPerLine, the next read returns 0 instead, so the last full line keeps its
            // suffix.
            encodeLineSuffix(outputStream);
        }
        encodeBufferEnd(outputStream);
    }

    public String encode(byte[] bytes) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        try {
            encodeStream(inputStream, outputStream);
            // "8859_1" is Java's alias for ISO-8859-1, which maps each byte to one char; any
            // failure here becomes an Error.
            return outputStream.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }
}
