// Part of the Aliyun short-video SDK stand-in (com.aliyun.svideosdk, not served): the clip its recorder and composer
// write, as there is no camera or encoder here. A clip is an MP4 file of the given size and length whose frames are
// all one plain colour: one JPEG frame (Motion-JPEG, sample entry 'jpeg') repeated at the frame rate.
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class PlainVideoWriter {
    private static final int TIMESCALE = 1000;
    private static final int[] MATRIX = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};

    private PlainVideoWriter() {}

    /** Writes durationMs of colour at fps frames a second (at least one frame) to path. */
    public static void write(String path, int width, int height, int fps, long durationMs, int color) throws IOException {
        width = width > 0 ? width : 720;
        height = height > 0 ? height : 1280;
        fps = fps > 0 ? fps : 30;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        frame.recycle();
        byte[] sample = jpeg.toByteArray();
        int delta = TIMESCALE / fps;
        int count = (int) Math.max(1, durationMs / delta);

        byte[] ftyp = box("ftyp", ascii("isom"), i32(512), ascii("isom"), ascii("iso2"), ascii("mp41"));
        byte[] moov = moov(width, height, delta, count, sample.length, 0);
        moov = moov(width, height, delta, count, sample.length, ftyp.length + moov.length + 8);
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("no folder for " + path);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(ftyp);
            out.write(moov);
            out.writeInt(8 + sample.length * count);
            out.write(ascii("mdat"));
            for (int i = 0; i < count; i++) out.write(sample);
        }
    }

    private static byte[] moov(int width, int height, int delta, int count, int sampleSize, int dataOffset) throws IOException {
        int duration = delta * count;
        byte[] mvhd = full("mvhd", 0, i32(0), i32(0), i32(TIMESCALE), i32(duration), i32(0x10000), i16(0x100),
                new byte[10], ints(MATRIX), new byte[24], i32(2));
        byte[] tkhd = full("tkhd", 3, i32(0), i32(0), i32(1), i32(0), i32(duration), new byte[8], i16(0), i16(0),
                i16(0), i16(0), ints(MATRIX), i32(width << 16), i32(height << 16));
        byte[] mdhd = full("mdhd", 0, i32(0), i32(0), i32(TIMESCALE), i32(duration), i16(0x55C4), i16(0));
        byte[] hdlr = full("hdlr", 0, i32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
        byte[] vmhd = full("vmhd", 1, new byte[8]);
        byte[] dinf = box("dinf", full("dref", 0, i32(1), full("url ", 1)));
        byte[] name = new byte[32];
        byte[] entry = box("jpeg", new byte[6], i16(1), new byte[16], i16(width), i16(height), i32(0x480000),
                i32(0x480000), i32(0), i16(1), name, i16(0x18), i16(0xFFFF));
        byte[] stbl = box("stbl", full("stsd", 0, i32(1), entry), full("stts", 0, i32(1), i32(count), i32(delta)),
                full("stsc", 0, i32(1), i32(1), i32(count), i32(1)), full("stsz", 0, i32(sampleSize), i32(count)),
                full("stco", 0, i32(1), i32(dataOffset)));
        byte[] mdia = box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        int size = 8;
        for (byte[] p : parts) size += p.length;
        ByteArrayOutputStream b = new ByteArrayOutputStream(size);
        write(b, i32(size));
        write(b, ascii(type));
        for (byte[] p : parts) write(b, p);
        return b.toByteArray();
    }

    private static byte[] full(String type, int flags, byte[]... parts) throws IOException {
        byte[][] all = new byte[parts.length + 1][];
        all[0] = i32(flags & 0xFFFFFF);
        System.arraycopy(parts, 0, all, 1, parts.length);
        return box(type, all);
    }

    private static void write(OutputStream out, byte[] b) throws IOException {
        out.write(b);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] i32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] i16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] ints(int[] vs) {
        byte[] b = new byte[vs.length * 4];
        for (int i = 0; i < vs.length; i++) System.arraycopy(i32(vs[i]), 0, b, i * 4, 4);
        return b;
    }
}
