/*
 * Reads and writes variable-length unsigned integers, 7 bits per byte with the lowest group first.
 * Every byte except the last has its high bit set. There are overloads for
 * ObjectInput/ObjectOutput, InputStream/OutputStream, ByteBuffer, and byte arrays at an offset.
 * Writers use an unsigned shift, so a negative int takes 5 bytes and a negative long takes 10.
 * Readers stop at the first byte whose high bit is clear and put no limit on how many bytes they
 * consume.
 */
package com.quaronia.socket.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class UnsignedNumeric {


	public static int readUnsignedInt(ObjectInput in) throws IOException {
		int value = 0;
		int i = 0;
		// readByte is signed, but sign extension keeps bit 7 set, so the continuation test still
		// works, and masking with 0x7F removes the extended bits.
		int b = in.readByte();
		while ((b & 0x80) != 0) {
			// For example, bytes 0xAC then 0x02 give 44 | (2 << 7) = 300. The long shift is
			// narrowed to int by the compound OR, so bits past 31 are dropped.
			value |= (b & 0x7FL) << i;
			i += 7;
			b = in.readByte();
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	public static int readUnsignedInt(InputStream in) throws IOException {
		int value = 0;
		int i = 0;
		int b = in.read();
		while ((b & 0x80) != 0) {
			// read returns -1 at end of stream. Since -1 & 0x80 is nonzero, the loop is entered
			// and this throws, including when the stream is empty.
			if (b < 0) throw new EOFException();
			value |= (b & 0x7FL) << i;
			i += 7;
			b = in.read();
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	public static int readUnsignedInt(ByteBuffer buffer) {
		int value = 0;
		int i = 0;
		// At the buffer's limit, get throws BufferUnderflowException rather than EOFException.
		int b = buffer.get();
		while ((b & 0x80) != 0) {
			value |= (b & 0x7FL) << i;
			i += 7;
			b = buffer.get();
		}
		value |= (b & 0x7FL) << i;
		return value;
	}

	public static void writeUnsignedInt(ObjectOutput out, int value) throws IOException {
		// The mask is nonzero while any bit above the low seven remains. For 300, the loop writes
		// 0xAC, leaves value 2, and exits to write 0x02.
		while((value & 0xFFFFFF80) != 0L) {
			out.writeByte((value & 0x7F) | 0x80);
			// The unsigned shift lets a negative value reach zero. For example, -1 becomes four
			// 0xFF bytes followed by 0x0F.
			value >>>= 7;
		}
		out.writeByte(value & 0x7F);
	}
	
	public static void writeUnsignedInt(OutputStream out, int value) throws IOException {
		while((value & 0xFFFFFF80) != 0L) {
			out.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		out.write(value & 0x7F);
	}
	
	public static void writeUnsignedInt(ByteBuffer buffer, int value) {
		while((value & 0xFFFFFF80) != 0L) {
			buffer.put((byte)((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		buffer.put((byte)(value & 0x7F));
	}

	/**
	 * Groups are shifted into a long, so up to nine full 7-bit groups fit before bits are lost.
	 */
	public static long readUnsignedLong(ObjectInput in) throws IOException {
		long value = 0;
		int i = 0;
		int b = in.readByte();
		while ((b & 0x80) != 0) {
			value |= (b & 0x7FL) << i;
			i += 7;
			b = in.readByte();
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	public static long readUnsignedLong(InputStream in) throws IOException {
		long value = 0;
		int i = 0;
		int b = in.read();
		while ((b & 0x80) != 0) {
			if (b < 0) throw new EOFException();
			value |= (b & 0x7FL) << i;
			i += 7;
			b = in.read();
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	public static long readUnsignedLong(ByteBuffer buffer) {
		long value = 0;
		int i = 0;
		int b = buffer.get();
		while ((b & 0x80) != 0) {
			value |= (b & 0x7FL) << i;
			i += 7;
			b = buffer.get();
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	public static void writeUnsignedLong(ObjectOutput out, long value) throws IOException {
		// Same loop as the int writer with a 64-bit mask. For example, -1L takes nine 0xFF bytes
		// followed by 0x01.
		while((value & 0xFFFFFFFFFFFFFF80L) != 0L) {
			out.writeByte((int)((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		out.writeByte((int)(value & 0x7F));
	}
	
	public static void writeUnsignedLong(OutputStream out, long value) throws IOException {
		while((value & 0xFFFFFFFFFFFFFF80L) != 0L) {
			out.write((int)((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		out.write((int)(value & 0x7F));
	}
	
	public static void writeUnsignedLong(ByteBuffer buffer, long value) {
		while((value & 0xFFFFFFFFFFFFFF80L) != 0L) {
			buffer.put((byte)((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		buffer.put((byte)(value & 0x7F));
	}

	/**
	 * Only the value is returned, so the caller must count the bytes consumed (one per 7-bit
	 * group) to find the next offset.
	 */
	public static int readUnsignedInt(byte[] bb, int off) {
		int value = 0;
		int i = 0;
		int b = bb[off++];
		while ((b & 0x80) != 0) {
			value |= (b & 0x7FL) << i;
			i += 7;
			b = bb[off++];
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	/**
	 * The array must have room for up to 5 bytes from off, or an ArrayIndexOutOfBoundsException is
	 * thrown partway through the write.
	 */
	public static void writeUnsignedInt(byte[] bb, int off, int value) {
		while((value & 0xFFFFFF80) != 0L) {
			bb[off++] = (byte)((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		bb[off++] = (byte)(value & 0x7F);
	}
	
	public static long readUnsignedLong(byte[] bb, int off) {
		long value = 0;
		int i = 0;
		int b = bb[off++];
		while ((b & 0x80) != 0) {
			value |= (b & 0x7FL) << i;
			i += 7;
			b = bb[off++];
		}
		value |= (b & 0x7FL) << i;
		return value;
	}
	
	/**
	 * Needs up to 10 bytes from off. Like the other array writers, it does not report how many
	 * bytes it wrote.
	 */
	public static void writeUnsignedLong(byte[] bb, int off, long value) {
		while((value & 0xFFFFFFFFFFFFFF80L) != 0L) {
			bb[off++] = (byte)((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		bb[off++] = (byte)(value & 0x7F);
	}
}
