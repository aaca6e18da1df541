/*
 * Long-click handler that forwards to MainActivity.handleLongClick, with the index choosing the
 * boolean flag it passes.
 */
package unnamed;

import android.view.View;

import com.pelnotra.galaxy.MainActivity;

public final class MainActivityLongClickListener implements View.OnLongClickListener
{
    public final int index;

    /**
     * Held as Object and cast on each click, so a value that is not a MainActivity fails with
     * ClassCastException only when a long click happens.
     */
    public final Object activity;
    
    @Override
    public final boolean onLongClick(final View view) {
        // Index 1 passes true and index 0 passes false, and both consume the click by returning
        // true; any other index throws NullPointerException.
        switch (this.index) {
            default: {
                throw null;
            }
            case 1: {
                MainActivity.handleLongClick((MainActivity)activity, true);
                return true;
            }
            case 0: {
                MainActivity.handleLongClick((MainActivity)activity, false);
                return true;
            }
        }
    }

    public MainActivityLongClickListener(final int index, final Object activity) {
        this.index = index;
        this.activity = activity;
    }
}
