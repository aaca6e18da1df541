/* Stand-in for the okhttputils-style HTTP helper's callback (see d.i.a.a.e.c, which says when each runs). */
package d.i.a.a.d;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a {
    /** Parses the response, off the main thread. */
    public abstract Object d(Response response, int id) throws Exception;

    /** The parsed result, on the main thread. */
    public abstract void c(Object result, int id);

    /** The failure, on the main thread. */
    public abstract void b(Call call, Exception e, int id);
}
