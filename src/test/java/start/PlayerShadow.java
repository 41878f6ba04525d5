package start;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the phone's media player on a stream. A phone's MediaPlayer loads an http(s) source itself; Robolectric's
 * plays only media a test has described to it (ShadowMediaPlayer.addMediaInfo) and refuses the rest. This loads such a
 * source the first time it is set, as the phone would: an HLS playlist plays for as long as its segments last (a live
 * one, without an end, plays on), anything the server refuses or that is no playlist fails to prepare; a clip file
 * plays for its length as the phone's decoder (RetrieverShadow) reads it, another file fails to prepare. The tests and
 * the start run with it (robolectric.properties).
 */
@Implements(MediaPlayer.class)
public class PlayerShadow extends ShadowMediaPlayer {

    @Override
    public void setDataSource(DataSource source) throws IOException {
        String uri = ReflectionHelpers.getField(source, "dataSource");
        if (uri != null && uri.startsWith("http") && getMediaInfo(source) == null) {
            try {
                addMediaInfo(source, new MediaInfo(length(uri), 0));
            } catch (IOException e) {
                addException(source, e);
            }
        } else if (uri != null && getMediaInfo(source) == null) {
            String length = clipLength(uri);
            if (length != null) addMediaInfo(source, new MediaInfo(Integer.parseInt(length), 0));
            else addException(source, new IOException(uri + ": not a clip it can play"));
        }
        super.setDataSource(source);
    }

    /** A clip file's length in ms as the phone's decoder reads it (RetrieverShadow), or null when it is none. */
    private static String clipLength(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(uri.startsWith("file://") ? uri.substring(7) : uri);
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /** The stream's length in ms (-1 for a live stream) from its playlist. */
    private static int length(String uri) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try {
            if (c.getResponseCode() != 200) throw new IOException(uri + ": " + c.getResponseCode());
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            if (line == null || !line.startsWith("#EXTM3U")) throw new IOException(uri + ": not a stream it can play");
            double seconds = 0;
            boolean ended = false;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                if (line.startsWith("#EXT-X-ENDLIST")) ended = true;
            }
            return ended ? (int) (seconds * 1000) : -1;
        } finally {
            c.disconnect();
        }
    }
}
