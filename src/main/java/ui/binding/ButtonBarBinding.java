/*
 * Holds the root view of a player button bar and its five image buttons (close, next, play/pause,
 * previous and shuffle) as final fields, so callers use them without looking views up again.
 * getRoot hands back the root so it can be attached to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageButton btnPlayerClose;
    @NonNull
    public final ImageButton btnPlayerNext;
    @NonNull
    public final ImageButton btnPlayerPlayPause;
    @NonNull
    public final ImageButton btnPlayerPrev;
    @NonNull
    public final ImageButton btnPlayerShuffle;

    public ButtonBarBinding(
            @NonNull View rootView,
            @NonNull ImageButton btnPlayerClose,
            @NonNull ImageButton btnPlayerNext,
            @NonNull ImageButton btnPlayerPlayPause,
            @NonNull ImageButton btnPlayerPrev,
            @NonNull ImageButton btnPlayerShuffle
    ) {
        // Each argument is stored as given; the constructor does no lookup or check of its own.
        this.rootView = rootView;
        this.btnPlayerClose = btnPlayerClose;
        this.btnPlayerNext = btnPlayerNext;
        this.btnPlayerPlayPause = btnPlayerPlayPause;
        this.btnPlayerPrev = btnPlayerPrev;
        this.btnPlayerShuffle = btnPlayerShuffle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
