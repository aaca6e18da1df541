/*
 * Stand-in for the okhttputils-style HTTP helper's call (see d.i.a.a.e.a): a(callback) runs the
 * request on OkHttp's threads; the callback parses the response there (d), then gets the result
 * (c) or the failure (b) on the main thread. A response that is not 2xx is a failure.
 */
package d.i.a.a.e;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class c {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final a request;

    public c(a request) {
        this.request = request;
    }

    public void a(final d.i.a.a.d.a callback) {
        final int id = request.id;
        CLIENT.newCall(request.request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(() -> callback.b(call, e, id));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // A call cancelled before its response arrives is still parsed and delivered here,
                // while okhttputils reports it to the failure callback instead.
                try (Response body = response) {
                    if (!body.isSuccessful()) throw new IOException("HTTP " + body.code() + " from " + call.request().url());
                    final Object result = callback.d(body, id);
                    MAIN.post(() -> callback.c(result, id));
                } catch (final Exception e) {
                    MAIN.post(() -> callback.b(call, e, id));
                }
            }
        });
    }
}
