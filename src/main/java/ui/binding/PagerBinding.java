/*
 * Holds the views of a paged screen: a root LinearLayout, an extended add button, a progress bar
 * and a ViewPager2. Callers reach them through final fields, and getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ExtendedFloatingActionButton addButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager2 pager;

    // bottomNav and container are accepted but not kept
    public PagerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout bottomNav,
            @NonNull FrameLayout container,
            @NonNull ExtendedFloatingActionButton addButton,
            @NonNull ProgressBar progressBar,
            @NonNull ViewPager2 pager
    ) {
        // rootLayout and bottomNav are both LinearLayouts, so swapping them in a call still
        // compiles and leaves getRoot returning the other layout.
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.progressBar = progressBar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
