/*
 * Encodes and decodes int and long values as variable-length integers, seven data bits per byte,
 * low group first, with bit 0x80 set on every byte except the last. Each read and write has an
 * overload for each carrier: ObjectInput/ObjectOutput, InputStream/OutputStream, ByteBuffer, and
 * byte array with an offset. All of them use the same byte layout, so a value written through one
 * can be read back through any other. For example, 300 is written as 0xAC 0x02: 300 & 0x7F is 44,
 * plus 0x80 gives 0xAC, and 300 >>> 7 is 2.
 */
package com.quaronia.socket.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Holds no state; every method is static and works only on its arguments.
 */
public class UnsignedNumeric {


    public UnsignedNumeric() {
    }

    /**
     * Decoding 0xAC 0x02: the first byte gives 44 and has 0x80 set, and the second adds 2 << 7 =
     * 256, giving 300. readByte is signed, so bytes above 0x7F become negative longs, but their
     * 0x80 bit survives sign extension and the loop test still holds. The loop stops only at a
     * byte whose 0x80 bit is clear.
     */
    public static int readUnsignedInt(ObjectInput input) throws IOException {
        long accumulator = input.readByte();
        int value = (int) (accumulator & 0x7F);
        int bitPosition = 7;
        while ((accumulator & 0x80) != 0) {
            accumulator = input.readByte();
            value |= (accumulator & 0x7F) << bitPosition;
            bitPosition += 7;
        }

        return value;
    }

    /**
     * Read unsigned int from the given inputStream.
     */
    public static int readUnsignedInt(InputStream input) throws IOException {
        // read() returns 0 to 255, or -1 at end of stream. Because -1 has its 0x80 bit set, a
        // stream that is already at its end goes on to a second read, and the end of stream there
        // throws EOFException.
        int accumulator = input.read();
        int value = accumulator & 0x7F;
        int bitPosition = 7;
        while ((accumulator & 0x80) != 0) {
            accumulator = input.read();
            if (accumulator == -1) {
                throw new EOFException();
            }
            // The shift is done in long, and the compound assignment narrows the result back to
            // int, so groups above bit 31 are dropped.
            value |= (accumulator & 0x7FL) << bitPosition;
            bitPosition += 7;
        }

        return value;
    }

    /**
     * Reads from the buffer's current position and advances it past the encoded bytes; running out
     * of remaining bytes raises BufferUnderflowException from get.
     */
    public static int readUnsignedInt(ByteBuffer buffer) {
        byte accumulator = buffer.get();
        int value = accumulator & 0x7F;
        int bitPosition = 7;

        while ((accumulator & 0x80) != 0) {
            accumulator = buffer.get();
            value |= (accumulator & 0x7FL) << bitPosition;
            bitPosition += 7;
        }

        return value;
    }

    /**
     * Uses an unsigned shift, so a negative int is written as five bytes: -1 becomes 0xFF 0xFF
     * 0xFF 0xFF 0x0F. Zero and every value up to 127 take a single byte. writeByte keeps only the
     * low eight bits of its int argument.
     */
    public static void writeUnsignedInt(ObjectOutput output, int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            output.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.writeByte((byte) value);
    }

    /**
     * Write an int in unsigned varint format to OutputStream.
     */
    public static void writeUnsignedInt(OutputStream output, int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            output.write((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((byte) value);
    }

    /**
     * put writes at the buffer position and advances it; too little room raises
     * BufferOverflowException.
     */
    public static void writeUnsignedInt(ByteBuffer buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        buffer.put((byte) value);
    }

    /**
     * Same layout as the int readers, but because accumulator is a long, each masked group is
     * shifted as a long, so groups up to bit 63 are kept.
     */
    public static long readUnsignedLong(ObjectInput input) throws IOException {
        long accumulator = input.readByte();
        long value = accumulator & 0x7F;
        int bitPosition = 7;

        while ((accumulator & 0x80) != 0) {
            accumulator = input.readByte();
            value |= (accumulator & 0x7F) << bitPosition;
            bitPosition += 7;
        }
        return value;
    }

    /**
     * Read a long encoded number in unsigned varint format.
     */
    public static long readUnsignedLong(InputStream input) throws IOException {
        int accumulator = input.read();
        long value = accumulator & 0x7F;
        int bitPosition = 7;

        while ((accumulator & 0x80) != 0) {
            accumulator = input.read();
            if (accumulator == -1) {
                throw new EOFException();
            }
            value |= (accumulator & 0x7FL) << bitPosition;
            bitPosition += 7;
        }
        return value;
    }

    /**
     * Read unsigned long from the given ByteBuffer
     */
    public static long readUnsignedLong(ByteBuffer buffer) {
        byte accumulator = buffer.get();
        long value = accumulator & 0x7F;
        int bitPosition = 7;

        while ((accumulator & 0x80) != 0) {
            accumulator = buffer.get();
            value |= (accumulator & 0x7FL) << bitPosition;
            bitPosition += 7;
        }
        return value;
    }

    /**
     * A negative long takes ten bytes, because nine unsigned shifts of seven leave the top bit as
     * a final byte of 1.
     */
    public static void writeUnsignedLong(ObjectOutput output, long value) throws IOException {
        long longVal = value;

        while ((longVal & ~0x7FL) != 0) {
            output.writeByte((int) ((longVal & 0x7F) | 0x80));
            longVal >>>= 7;
        }
        output.writeByte((byte) longVal);
    }

    public static void writeUnsignedLong(OutputStream output, long value) throws IOException {
        long longVal = value;
        while ((longVal & ~0x7FL) != 0) {
            output.write((int) ((longVal & 0x7F) | 0x80));
            longVal >>>= 7;
        }
        output.write((byte) longVal);
    }

    public static void writeUnsignedLong(ByteBuffer buffer, long value) {
        long longVal = value;
        while ((longVal & ~0x7FL) != 0) {
            buffer.put((byte) ((longVal & 0x7F) | 0x80));
            longVal >>>= 7;
        }
        buffer.put((byte) longVal);
    }

    /**
     * Starts at offset and stops after the terminating byte. The end position is not returned, so
     * a caller reading a following field must work out the encoded length itself. Reading past the
     * array end throws ArrayIndexOutOfBoundsException.
     */
    public static int readUnsignedInt(byte[] data, int offset) {
        byte accumulator;
        int value;
        int bitPosition;

        int i = offset;
        accumulator = data[i++];
        value = accumulator & 0x7F;
        bitPosition = 7;

        while ((accumulator & 0x80) != 0) {
            accumulator = data[i++];
            value |= (accumulator & 0x7FL) << bitPosition;
            bitPosition += 7;
        }
        return value;
    }


    /**
     *  Write an int in unsigned variable-length format to the specified
     *  position in a byte array.
     */
    public static void writeUnsignedInt(byte[] dest, int destOffset, int value) {
        // dest needs room for up to five bytes from destOffset, or ArrayIndexOutOfBoundsException
        // is thrown; the number of bytes written is not returned.
        int i = destOffset;
        int longVal = value;
        while ((longVal & ~0x7F) != 0) {
            dest[i++] = (byte) ((longVal & 0x7F) | 0x80);
            longVal >>>= 7;
        }
        dest[i++] = (byte) longVal;
    }

    public static long readUnsignedLong(byte[] data, int offset) {
        int i = offset;
        byte accumulator = data[i++];
        long value = accumulator & 0x7F;
        int bitPosition = 7;

        while ((accumulator & 0x80) != 0) {
            accumulator = data[i++];
            value |= (accumulator & 0x7FL) << bitPosition;
            bitPosition += 7;
        }
        return value;
    }

    /**
     * dest needs room for up to ten bytes from destOffset for a negative value.
     */
    public static void writeUnsignedLong(byte[] dest, int destOffset, long value) {
        int i = destOffset;
        long longVal = value;
        while ((longVal & ~0x7FL) != 0) {
            dest[i++] = (byte) ((longVal & 0x7F) | 0x80);
            longVal >>>= 7;
        }
        dest[i++] = (byte) longVal;
    }

}
