package app.fastscroll;

/**
 * A search page of the search screen; it searches and lists as the song page does.
 */
public class SearchableAlbumFragment extends SearchableSongFragment {
}
