/* Stand-in for the IronSource SDK's banner view: an empty view of the banner's size (see IronSource in this folder). */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public final ISBannerSize size;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
        setMinimumHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
    }
}
