package sound;

/**
 * The sound picked in the music strip: the music id and the local file it was downloaded to.
 */
public class SoundInfo {
    public int id;
    public String path;
}
