/*
 * Holds the views of a list screen on a LinearLayout root: a RecyclerView, an indicator fast
 * scroller with its thumb view and a toolbar. Callers read them through final fields, and getRoot
 * gives the root back as a plain View.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

public final class ScrollableListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FastScrollerView fastScroller;
    @NonNull
    public final FastScrollerThumbView fastScrollerThumb;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public ScrollableListBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull FastScrollerView fastScroller,
            @NonNull FastScrollerThumbView fastScrollerThumb,
            @NonNull Toolbar toolbar
    ) {
        // The parameter order differs from the field order, but each parameter has a distinct
        // type, so a misordered call does not compile.
        this.rootView = rootView;
        this.fastScroller = fastScroller;
        this.fastScrollerThumb = fastScrollerThumb;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
