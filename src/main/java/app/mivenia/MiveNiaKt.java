/*
 * Bitwise and, or, xor and inversion helpers for byte and short values. Each one computes on the
 * int-promoted operands and narrows the result back.
 */
package app.mivenia;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class MiveNiaKt {

@SinceKotlin(version = "1.1")
@InlineOnly
private static final byte andByte(byte x, byte y) {
   // Both operands are promoted to int and the cast keeps the low 8 bits, so (byte)0x80 &
   // (byte)0xFF gives -128.
   return (byte)(x & y);
}

@SinceKotlin(version = "1.1")
@InlineOnly
private static final short andShort(short x, short y) {
   return (short)(x & y);
}

@SinceKotlin(version = "1.1")
@InlineOnly
private static final byte invByte(byte x) {
   // ~ flips all 32 bits of the sign-extended int and narrowing keeps the low 8, so invByte(0) is
   // -1 and invByte(-1) is 0.
   return (byte)~x;
}

@SinceKotlin(version = "1.1")
@InlineOnly
private static final short invShort(short x) {
   return (short)~x;
}

@SinceKotlin(
   version = "1.1"
)

@InlineOnly
private static final byte orByte(byte x, byte y) {
   return (byte)(x | y);
}

@SinceKotlin(
   version = "1.1"
)

@InlineOnly
private static final short orShort(short x, short y) {
   return (short)(x | y);
}

@SinceKotlin(
   version = "1.1"
)

@InlineOnly
private static final byte xorByte(byte x, byte y) {
   return (byte)(x ^ y);
}

@SinceKotlin(
   version = "1.1"
)
@InlineOnly
private static final short xorShort(short x, short y) {
   return (short)(x ^ y);
}
}
