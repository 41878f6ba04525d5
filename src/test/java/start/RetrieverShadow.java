package start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Stands in for the phone's media decoder (MediaMetadataRetriever) on a clip file. Robolectric's answers only what a
 * test has described to it (ShadowMediaMetadataRetriever.addMetadata, addFrame); a phone reads an MP4 file itself: its
 * size, rotation and length, and a frame at a time. This reads a clip whose frames are JPEG pictures (Motion-JPEG, as
 * the recorder's and composer's stand-ins write) in the same way; what was described comes first. The tests and the
 * start run with it (robolectric.properties).
 */
@Implements(MediaMetadataRetriever.class)
public class RetrieverShadow extends ShadowMediaMetadataRetriever {
    private Clip clip;

    @Override
    public void setDataSource(DataSource source) {
        String uri = ReflectionHelpers.getField(source, "dataSource");
        clip = uri == null ? null : Clip.read(new File(uri.startsWith("file://") ? uri.substring(7) : uri));
        super.setDataSource(source);
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        String described = super.extractMetadata(keyCode);
        if (described != null || clip == null) return described;
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return String.valueOf(clip.width);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return String.valueOf(clip.height);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION: return String.valueOf(clip.rotation);
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(clip.durationUs / 1000);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT: return String.valueOf(clip.sizes.length);
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO: return "yes";
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE: return "video/mp4";
            default: return null;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap described = super.getFrameAtTime(timeUs, option);
        return described != null || clip == null ? described : clip.frame(timeUs);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        Bitmap described = super.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
        if (described != null || clip == null) return described;
        Bitmap frame = clip.frame(timeUs);
        return frame == null ? null : Bitmap.createScaledBitmap(frame, dstWidth, dstHeight, true);
    }

    /** An MP4 file's video track whose samples are JPEG pictures: its sample table, read as a phone's parser does. */
    private static final class Clip {
        final ByteBuffer file;
        int width, height, rotation;
        long durationUs;
        long[] timesUs;
        long[] offsets;
        int[] sizes;

        private Clip(ByteBuffer file) {
            this.file = file;
        }

        /** The clip in the file, or null when it is none such (no file, not an MP4, another codec). */
        static Clip read(File f) {
            if (!f.isFile()) return null;
            try {
                Clip c = new Clip(ByteBuffer.wrap(Files.readAllBytes(f.toPath())));
                int moov = c.box(0, c.file.limit(), "moov");
                for (int trak = c.in(moov, "trak"); trak >= 0; trak = c.box(c.end(trak), c.end(moov), "trak")) {
                    if (c.track(trak)) return c;
                }
            } catch (IOException | RuntimeException e) {
                // not a clip a phone plays
            }
            return null;
        }

        /** The picture of the sample nearest timeUs (the first for a negative time). */
        Bitmap frame(long timeUs) {
            int best = 0;
            for (int i = 1; i < timesUs.length && timeUs >= 0; i++) {
                if (Math.abs(timesUs[i] - timeUs) < Math.abs(timesUs[best] - timeUs)) best = i;
            }
            return BitmapFactory.decodeByteArray(file.array(), (int) offsets[best], sizes[best]);
        }

        /** Reads the track whose box starts at trak; false unless it is a video track of JPEG samples. */
        private boolean track(int trak) {
            int mdia = in(trak, "mdia");
            int hdlr = in(mdia, "hdlr");
            if (hdlr < 0 || !type(hdlr + 16).equals("vide")) return false;
            int stbl = in(in(mdia, "minf"), "stbl");
            int stsd = in(stbl, "stsd");
            if (stsd < 0 || !type(stsd + 20).equals("jpeg")) return false;
            width = file.getShort(stsd + 48) & 0xFFFF;
            height = file.getShort(stsd + 50) & 0xFFFF;
            int tkhd = in(trak, "tkhd");
            int matrix = tkhd + (file.get(tkhd + 8) == 1 ? 60 : 48);
            int a = file.getInt(matrix), b = file.getInt(matrix + 4);
            rotation = a == 0 && b == 0x10000 ? 90 : a == -0x10000 ? 180 : a == 0 && b == -0x10000 ? 270 : 0;
            int mdhd = in(mdia, "mdhd");
            boolean v1 = file.get(mdhd + 8) == 1;
            long scale = file.getInt(mdhd + (v1 ? 28 : 20)) & 0xFFFFFFFFL;
            long duration = v1 ? file.getLong(mdhd + 32) : file.getInt(mdhd + 24) & 0xFFFFFFFFL;
            durationUs = duration * 1_000_000 / scale;
            // sizes (stsz), times (stts), and where each sample is: chunks (stco/co64) of samples (stsc)
            int stsz = in(stbl, "stsz");
            int fixed = file.getInt(stsz + 12), count = file.getInt(stsz + 16);
            sizes = new int[count];
            for (int i = 0; i < count; i++) sizes[i] = fixed != 0 ? fixed : file.getInt(stsz + 20 + 4 * i);
            timesUs = new long[count];
            int stts = in(stbl, "stts");
            long t = 0;
            for (int e = 0, i = 0; e < file.getInt(stts + 12); e++) {
                int n = file.getInt(stts + 16 + 8 * e), delta = file.getInt(stts + 20 + 8 * e);
                for (int k = 0; k < n && i < count; k++, i++, t += delta) timesUs[i] = t * 1_000_000 / scale;
            }
            int stco = in(stbl, "stco");
            boolean wide = stco < 0;
            if (wide) stco = in(stbl, "co64");
            int chunks = file.getInt(stco + 12);
            int stsc = in(stbl, "stsc");
            int runs = file.getInt(stsc + 12);
            offsets = new long[count];
            for (int chunk = 1, i = 0, run = 0; chunk <= chunks && i < count; chunk++) {
                while (run + 1 < runs && file.getInt(stsc + 16 + 12 * (run + 1)) <= chunk) run++;
                long at = wide ? file.getLong(stco + 16 + 8 * (chunk - 1)) : file.getInt(stco + 16 + 4 * (chunk - 1)) & 0xFFFFFFFFL;
                for (int k = 0; k < file.getInt(stsc + 20 + 12 * run) && i < count; k++, i++) {
                    offsets[i] = at;
                    at += sizes[i];
                }
            }
            return count > 0;
        }

        /** The first box of the type in [from, to), or -1. */
        private int box(int from, int to, String type) {
            for (int i = from; i >= 0 && i + 8 <= to && file.getInt(i) >= 8; i = end(i)) {
                if (type(i + 4).equals(type)) return i;
            }
            return -1;
        }

        /** The first box of the type inside the box at parent, or -1. */
        private int in(int parent, String type) {
            return parent < 0 ? -1 : box(parent + 8, end(parent), type);
        }

        private int end(int box) {
            return box + file.getInt(box);
        }

        private String type(int at) {
            return new String(file.array(), at, 4, java.nio.charset.StandardCharsets.US_ASCII);
        }
    }
}
