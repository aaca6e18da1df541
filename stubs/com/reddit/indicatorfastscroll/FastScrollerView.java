/*
 * Stand-in for reddit's indicator fast scroll (not served): a column of indicator labels beside a
 * RecyclerView, one for the first item of each run of items with the same indicator, as far as the
 * visibility predicate shows them. Tapping a label selects it: the selected callbacks get its
 * first item, and with useDefaultScroller the list scrolls there itself.
 */
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class FastScrollerView extends LinearLayout {
    public interface ItemIndicatorSelectedCallback {
        void onItemIndicatorSelected(FastScrollItemIndicator indicator, int indicatorCenterY, int itemPosition);
    }

    public boolean useDefaultScroller = true;
    public final List<ItemIndicatorSelectedCallback> itemIndicatorSelectedCallbacks = new ArrayList<>();

    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setupWithRecyclerView(final RecyclerView recyclerView,
                                      final Function1<? super Integer, ? extends FastScrollItemIndicator> getItemIndicator,
                                      final Function3<? super FastScrollItemIndicator, ? super Integer, ? super Integer, Boolean> showIndicator) {
        final Runnable update = () -> {
            removeAllViews();
            List<FastScrollItemIndicator> shown = new ArrayList<>();
            for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
                FastScrollItemIndicator indicator = getItemIndicator.invoke(position);
                if (indicator == null || shown.contains(indicator)) continue;
                shown.add(indicator);
                if (showIndicator.invoke(indicator, shown.size() - 1, position)) addLabel(recyclerView, indicator, position);
            }
        };
        update.run();
        // Only onChanged rebuilds the labels here, so notifyItemInserted and other range
        // notifications leave them stale; the library refreshes on those too.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update.run();
            }
        });
    }

    private void addLabel(final RecyclerView recyclerView, final FastScrollItemIndicator indicator, final int position) {
        final TextView label = new TextView(getContext());
        label.setText(((FastScrollItemIndicator.Text) indicator).text);
        // A click on one label selects it here; the library selects by touch and drag along the
        // whole column.
        label.setOnClickListener(v -> {
            if (useDefaultScroller) recyclerView.scrollToPosition(position);
            for (ItemIndicatorSelectedCallback callback : itemIndicatorSelectedCallbacks) {
                callback.onItemIndicatorSelected(indicator, (label.getTop() + label.getBottom()) / 2, position);
            }
        });
        addView(label);
    }
}
