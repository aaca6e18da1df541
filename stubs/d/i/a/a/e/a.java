/*
 * Stand-in for a small okhttputils-style HTTP helper that no registry serves: a GET request (url,
 * tag, query parameters, headers, id), run by d.i.a.a.e.c with a d.i.a.a.d.a callback. It hands
 * on to OkHttp.
 */
package d.i.a.a.e;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class a {
    public final Request request;
    public final int id;

    public a(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        this.request = builder.build();
        this.id = id;
    }
}
