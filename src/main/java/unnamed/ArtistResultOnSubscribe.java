package unnamed;

/**
 * The Rx source of one artist-filter result; ArtistResultListener keeps it as the owner of the
 * request it answers. Its callers use only the type.
 */
public class ArtistResultOnSubscribe {
}
