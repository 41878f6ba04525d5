package app.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Classifies an image file by its leading header bytes as GIF, animated WebP, still WebP or
 * unknown.
 */
public final class ImageTypeDetector {

    /**
     * 未知图片类型
     */
    public static final int TYPE_UNKNOWN = 0;

    /**
     * gif图片类型
     */
    public static final int TYPE_GIF = 1;

    /**
     * 动态的 webp 图片类型
     */
    public static final int TYPE_ANIMATED_WEBP = 2;

    /**
     * 静态的 webp 图片类型
     */
    public static final int TYPE_STILL_WEBP = 3;

    /**
     * 检查是否是动态图片
     *
     * @param imageFile 图片的文件地址
     * @return 图片类型
     */
    public static int getImageType(File imageFile) {
        // Stays TYPE_UNKNOWN when the file cannot be opened or read, or when no header matches.
        int imageType = TYPE_UNKNOWN;
        try {
            FileInputStream inputStream = new FileInputStream(imageFile);
            byte[] bytes = new byte[21];
            // A single read of up to 21 bytes. Each check below is guarded by the count actually
            // read, so a short file falls through instead of matching on untouched buffer slots.
            int read = inputStream.read(bytes);
            if (read >= 3 && isGifHeader(bytes)) {
                imageType = TYPE_GIF;
            } else if (read >= 12 && isRiffWebpHeader(bytes)) {
                // Animated only when the chunk after the RIFF/WEBP header is VP8X and its flag
                // byte at index 20 has the TYPE_ANIMATED_ALT bit. Any other WebP counts as still.
                if (read >= 21 && hasVp8xChunk(bytes) && (bytes[20] & TYPE_ANIMATED_ALT) != 0) {
                    imageType = TYPE_ANIMATED_WEBP;
                } else {
                    imageType = TYPE_STILL_WEBP;
                }
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageType;
    }

    private static final int TYPE_ANIMATED_ALT = 0x02;

    private ImageTypeDetector() {
    }

    private static boolean hasVp8xChunk(byte[] bytes) {
        return bytes[12] == 'V'
                && bytes[13] == 'P'
                && bytes[14] == '8'
                && bytes[15] == 'X';
    }

    private static boolean isGifHeader(byte[] bytes) {
        return bytes[0] == 'G'
                && bytes[1] == 'I'
                && bytes[2] == 'F';
    }

    /**
     * Checks bytes 0-3 and 8-11 and skips the size field in 4-7. The caller must have read at
     * least 12 bytes.
     */
    private static boolean isRiffWebpHeader(byte[] bytes) {
        return bytes[0] == 'R'
                && bytes[1] == 'I'
                && bytes[2] == 'F'
                && bytes[3] == 'F'
                && bytes[8] == 'W'
                && bytes[9] == 'E'
                && bytes[10] == 'B'
                && bytes[11] == 'P';
    }

    /**
     * TYPE_UNKNOWN and any unrecognized value both map to STILL_IMAGE.
     */
    public static String getTypeName(int type) {
        String ret = "STILL_IMAGE";
        switch (type) {
            case TYPE_UNKNOWN:
                ret = "STILL_IMAGE";
                break;
            case TYPE_GIF:
                ret = "GIF";
                break;
            case TYPE_ANIMATED_WEBP:
                ret = "ANIMATED_WEBP";
                break;
            case TYPE_STILL_WEBP:
                ret = "STILL_WEBP";
                break;
        }
        return ret;
    }

}
