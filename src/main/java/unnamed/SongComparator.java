/*
 * Comparator whose index selects what is compared. Index 1 orders SongEntry objects by name and
 * index 0 orders Music objects by title, both through d.g.a.m.n.
 */
package unnamed;

import app.music.library.SongEntry;
import com.pelnotra.galaxy.models.Music;

import java.util.Comparator;

public final class SongComparator<T> implements Comparator<T>
{
    public final int index;
    
    @Override
    public final int compare(final T o, final T o2) {
        switch (this.index) {
            default: {
                // Other indexes throw NullPointerException, and elements of the wrong type for the
                // index fail the cast with ClassCastException.
                throw null;
            }
            case 1: {
                return d.g.a.m.n(((SongEntry)o).name, ((SongEntry)o2).name);
            }
            case 0: {
                return d.g.a.m.n(((Music)o).title, ((Music)o2).title);
            }
        }
    }

    public SongComparator(final int index) {
        this.index = index;
    }
}
