/*
 * Holds the views of a screen built on a CoordinatorLayout: a library RecyclerView, an indicator
 * fast scroller with its thumb view, a toolbar and an extended floating action button. Callers
 * pass every view in once and read them through final fields, and getRoot returns the coordinator
 * as a plain View.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

public final class FastScrollBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton fab;
    @NonNull
    public final FastScrollerView fastScroller;
    @NonNull
    public final FastScrollerThumbView fastScrollerThumb;
    @NonNull
    public final RecyclerView recyclerViewLibrary;
    @NonNull
    public final Toolbar toolbar;

    public FastScrollBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recyclerViewLibrary,
            @NonNull FastScrollerView fastScroller,
            @NonNull FastScrollerThumbView fastScrollerThumb,
            @NonNull Toolbar toolbar,
            @NonNull ExtendedFloatingActionButton fab
    ) {
        // The parameter order (list, scroller, thumb, toolbar, button) differs from the field
        // order, but every parameter has a different type, so a misordered call does not compile.
        this.rootView = rootView;
        this.fab = fab;
        this.fastScroller = fastScroller;
        this.fastScrollerThumb = fastScrollerThumb;
        this.recyclerViewLibrary = recyclerViewLibrary;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
