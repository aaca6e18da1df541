/* Stand-in for reddit's indicator fast scroll (not served; see FastScrollerView here): the thumb shows the selected indicator. */
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FastScrollerThumbView extends TextView {
    public FastScrollerThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithFastScroller(FastScrollerView fastScrollerView) {
        fastScrollerView.itemIndicatorSelectedCallbacks.add((indicator, indicatorCenterY, itemPosition) -> {
            setText(((FastScrollItemIndicator.Text) indicator).text);
            setTranslationY(indicatorCenterY - getHeight() / 2f);
        });
    }
}
