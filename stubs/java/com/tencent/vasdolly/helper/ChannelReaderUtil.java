// Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly.helper, not served): reads the channel that VasDolly
// writes into the APK Signing Block (pair id 0x881155ff); null when the APK has none.
package com.tencent.vasdolly.helper;

import android.content.Context;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;

    private ChannelReaderUtil() {}

    public static String getChannel(Context context) {
        try {
            return readChannel(context.getApplicationInfo().sourceDir);
        } catch (Exception e) {
            return null;
        }
    }

    static String readChannel(String apkPath) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(apkPath, "r")) {
            long len = f.length();
            // End of central directory: signature 0x06054b50, at most 64 KiB of comment after it.
            int maxScan = (int) Math.min(len, 22 + 0xffff);
            ByteBuffer tail = ByteBuffer.allocate(maxScan).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(len - maxScan);
            f.readFully(tail.array());
            int eocd = -1;
            for (int i = maxScan - 22; i >= 0; i--) {
                if (tail.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) return null;
            long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
            if (cdOffset < 32) return null;
            // The signing block ends right before the central directory with its size and magic.
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(cdOffset - 24);
            f.readFully(footer.array());
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null;
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) return null;
            ByteBuffer pairs = ByteBuffer.allocate((int) (blockSize - 24)).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(cdOffset - blockSize);
            f.readFully(pairs.array());
            while (pairs.remaining() >= 12) {
                long pairLen = pairs.getLong();
                int id = pairs.getInt();
                int valueLen = (int) (pairLen - 4);
                if (valueLen < 0 || valueLen > pairs.remaining()) return null;
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(pairs.array(), pairs.position(), valueLen, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLen);
            }
            return null;
        }
    }
}
