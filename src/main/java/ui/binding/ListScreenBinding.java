package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a chart screen: two lists, a toolbar, title and city texts, previous and next
 * chart buttons, and an album controls row. The root is a LinearLayout that getRoot returns as a
 * View.
 */
public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView cityTopText;
    @NonNull
    public final RecyclerView chart50List;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageButton prevChartButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout albumControlsLay;
    @NonNull
    public final RecyclerView albumsList;
    @NonNull
    public final ImageButton nextChartButton;

    public ListScreenBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView cityTopText,
            @NonNull RecyclerView chart50List,
            @NonNull Toolbar toolbar,
            @NonNull ImageButton prevChartButton,
            @NonNull TextView titleText,
            @NonNull LinearLayout albumControlsLay,
            @NonNull RecyclerView albumsList,
            @NonNull ImageButton nextChartButton
    ) {
        // Several parameters share a type: the two TextViews, the two RecyclerViews, the two
        // ImageButtons and the two LinearLayouts. Passing either member of a pair in the wrong
        // slot still compiles but binds each field to the wrong view, so callers must follow the
        // parameter order exactly.
        this.rootLayout = rootLayout;
        this.cityTopText = cityTopText;
        this.chart50List = chart50List;
        this.toolbar = toolbar;
        this.prevChartButton = prevChartButton;
        this.titleText = titleText;
        this.albumControlsLay = albumControlsLay;
        this.albumsList = albumsList;
        this.nextChartButton = nextChartButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
