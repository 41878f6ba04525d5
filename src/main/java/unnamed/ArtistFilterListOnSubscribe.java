package unnamed;

/**
 * The Rx source of the artist-filter list; ArtistFilterListListener keeps it as the owner of the
 * request it answers. Its callers use only the type.
 */
public class ArtistFilterListOnSubscribe {
}
