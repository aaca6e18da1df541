/*
 * Holds a root view with play/pause and previous image buttons and a SeekBar field named seekArc;
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeekControlBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageButton btnPlayerPlayPause;
    @NonNull
    public final ImageButton btnPlayerPrev;
    @NonNull
    public final SeekBar seekArc;

    public SeekControlBinding(
            @NonNull View rootView,
            @NonNull ImageButton btnPlayerPlayPause,
            @NonNull ImageButton btnPlayerPrev,
            @NonNull SeekBar seekArc
    ) {
        this.rootView = rootView;
        // Both buttons are ImageButtons, so a call that swaps them compiles and binds each field
        // to the other button.
        this.btnPlayerPlayPause = btnPlayerPlayPause;
        this.btnPlayerPrev = btnPlayerPrev;
        this.seekArc = seekArc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
