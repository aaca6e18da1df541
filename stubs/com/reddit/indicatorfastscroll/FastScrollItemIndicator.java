/* Stand-in for reddit's indicator fast scroll (not served; see FastScrollerView here): one indicator, a text. */
package com.reddit.indicatorfastscroll;

/**
 * Only Text exists here; the library also has Icon.
 */
public abstract class FastScrollItemIndicator {
    public static final class Text extends FastScrollItemIndicator {
        public final String text;

        public Text(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Text && ((Text) other).text.equals(text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }
}
