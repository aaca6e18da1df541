/*
 * Builds the text indicator the fast scroller shows for one title, upper-casing with the
 * activity's first configured locale.
 */
package common.label;

import android.app.Activity;

import com.reddit.indicatorfastscroll.FastScrollItemIndicator;

import java.util.Locale;

/**
 * The fast scroller's label of a title: its first letter, upper-cased, or "#" for anything else.
 */
public final class LabelFormatter {
    private LabelFormatter() {}

    public static FastScrollItemIndicator createIndicator(String title, Activity activity) {
        String trimmed = title.trim();
        // Whitespace is trimmed first, so "  abc" gives "A". A blank title, or one starting with a
        // digit or a symbol, gives "#". A null title throws.
        boolean letter = !trimmed.isEmpty() && Character.isLetter(trimmed.charAt(0));
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        return new FastScrollItemIndicator.Text(letter ? trimmed.substring(0, 1).toUpperCase(locale) : "#");
    }
}
