/* Stand-in for the recyclical-style DSL's clicked item (see d.a.b.b). */
package d.a.b.g;

public class c {
    private final Object item;

    public c(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
