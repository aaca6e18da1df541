/*
 * Waits for the first layout in which the list has a real size, then turns on fast scrolling only
 * if its content is taller than the view. When it does, it wires the scroller, its thumb, an
 * indicator filter and a selection callback to the list. The listener removes itself so this setup
 * runs once. Either way, the host then updates its layout and stops loading.
 */
package app.fastscroll

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtils
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import common.label.LabelFormatter

class FastScrollerLayoutListener(
    private val view: View,
    private val host: PlayerViewModel
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Passes before measurement report zero size, so returning early keeps the listener
        // registered for a later pass.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val recyclerView = view as RecyclerView
        // For example, a 3000 px scroll range in an 1800 px tall list enables it, while an equal
        // range does not.
        host.isFastScrollable =
            recyclerView.computeVerticalScrollRange() > recyclerView.height
        if (host.isFastScrollable) {
            host.mMusicContainerListBinding.fastScroller.setupWithRecyclerView(recyclerView, { position ->
                host.titles?.get(position)?.let {
                    LabelFormatter.createIndicator(it, host.requireActivity())
                }
            }, IndicatorVisibilityPredicate(recyclerView))
            host.mMusicContainerListBinding.fastScrollerThumb.setupWithFastScroller(host.mMusicContainerListBinding.fastScroller)
            // Scrolling is left to the callback added below.
            host.mMusicContainerListBinding.fastScroller.useDefaultScroller = false
            host.mMusicContainerListBinding.fastScroller.itemIndicatorSelectedCallbacks
                .add(ItemIndicatorScrollCallback(recyclerView))
        }
        host.updateLayout()
        host.setLoading(false)
    }

    // Hides every other indicator in landscape, or otherwise once there are 30 or more.
    internal class IndicatorVisibilityPredicate(private val recyclerView: RecyclerView) :
        Function3<FastScrollItemIndicator, Int, Int, Boolean> {
        override fun invoke(
            indicator: FastScrollItemIndicator,
            indicatorIndex: Int,
            itemIndex: Int
        ): Boolean {
            return if (ScreenUtils.isLandscape(recyclerView.resources)) {
                indicatorIndex % 2 == 0
            } else itemIndex < 30 || indicatorIndex % 2 == 0
        }
    }

    internal class ItemIndicatorScrollCallback(private val recyclerView: RecyclerView) :
        FastScrollerView.ItemIndicatorSelectedCallback {
        override fun onItemIndicatorSelected(
            indicator: FastScrollItemIndicator,
            indicatorCenterY: Int,
            itemPosition: Int
        ) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Offset 0 aligns the chosen item's top with the list's top edge.
            layoutManager.scrollToPositionWithOffset(itemPosition, 0)
        }
    }
}
