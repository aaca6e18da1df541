/*
 * Holds the views of a tabbed player panel: close, next and previous buttons, a basic-buttons
 * container, duration and file-size texts, a file info layout, a duration progress bar and a
 * TabLayout. The root is a plain View that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabbedBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageButton btnPlayerClose;
    @NonNull
    public final ImageButton btnPlayerNext;
    @NonNull
    public final ImageButton btnPlayerPrev;
    @NonNull
    public final LinearLayout contBasicButtons;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView fileSize;
    @NonNull
    public final LinearLayout fileinfolayout;
    @NonNull
    public final ProgressBar pbDuration;
    @NonNull
    public final TabLayout tabs;

    public TabbedBinding(
            @NonNull View rootView,
            @NonNull ImageButton btnPlayerClose,
            @NonNull ImageButton btnPlayerNext,
            @NonNull LinearLayout contBasicButtons,
            @NonNull TextView duration,
            @NonNull TextView fileSize,
            @NonNull LinearLayout fileinfolayout,
            @NonNull ImageButton btnPlayerPrev,
            @NonNull ProgressBar pbDuration,
            @NonNull TabLayout tabs
    ) {
        // The parameter list puts btnPlayerPrev after fileinfolayout rather than beside the other
        // buttons. It holds three ImageButtons, two TextViews and two LinearLayouts, so a
        // misordered call still compiles and binds the wrong views.
        this.rootView = rootView;
        this.btnPlayerClose = btnPlayerClose;
        this.btnPlayerNext = btnPlayerNext;
        this.btnPlayerPrev = btnPlayerPrev;
        this.contBasicButtons = contBasicButtons;
        this.duration = duration;
        this.fileSize = fileSize;
        this.fileinfolayout = fileinfolayout;
        this.pbDuration = pbDuration;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
