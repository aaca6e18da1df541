/* Stand-in for a small string helper that no registry serves: n orders two texts, ignoring case, null first. */
package d.g.a;

public final class m {
    private m() {}

    public static int n(String first, String second) {
        if (first == null || second == null) return first == null ? (second == null ? 0 : -1) : 1;
        return first.compareToIgnoreCase(second);
    }
}
