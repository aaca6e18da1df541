/*
 * Stand-in for a small recyclical-style RecyclerView DSL that no registry serves: one item type of
 * a list (see d.a.b.b): b(view-holder factory, binder), c(click), a(long click).
 */
package d.a.b;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface a {
    /** factory: item view → view holder; binder: (view holder, position, item). */
    void b(Function1 factory, Function3 binder);

    /** (clicked item, position); the item is a d.a.b.g.c. */
    void c(Function2 onClick);

    void a(Function2 onLongClick);
}
