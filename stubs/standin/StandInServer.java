/*
 * Stand-in for the online services the app calls, for runs and tests on this machine: the song
 * search, the track-URL service, the audio files it names, the chart page and the remote config.
 * It listens on 127.0.0.1 as the JVM's http and https proxy, so the app's URLs stay as written;
 * https requests are tunnelled (CONNECT) and answered with a certificate made at start, which the
 * JVM trusts through the trust-store setting. Nothing here is fetched from the real services.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
    /** The catalog: title, singer, album, length in seconds. */
    public static final List<String[]> CATALOG = new ArrayList<>();

    static {
        CATALOG.add(new String[]{"Starlight", "Nova Band", "Orbit", "215"});
        CATALOG.add(new String[]{"Red Planet", "Mars Choir", "Orbit", "187"});
        CATALOG.add(new String[]{"Comet Tail", "Nova Band", "Debris", "242"});
        CATALOG.add(new String[]{"Silent Nebula", "Ada Sky", "Deep Field", "199"});
        CATALOG.add(new String[]{"Gravity", "Mars Choir", "Deep Field", "163"});
        // A long series, so that one keyword fills more than one page of results.
        for (int i = 1; i <= 120; i++) {
            CATALOG.add(new String[]{"Moonlight No. " + i, "Luna Orchestra", "Phases", String.valueOf(120 + i)});
        }
        CATALOG.add(new String[]{"Star & Stripe", "Ada Sky", "Deep Field", "201"});
    }

    private static final String PASSWORD = "standin";
    private static ServerSocket serverSocket;
    private static SSLContext tls;

    private StandInServer() {}

    /**
     * Starts the server once for this JVM and points the JVM's proxy and trust-store settings at
     * it. The config it serves is read from the settings standin.network and standin.version_code.
     */
    public static synchronized int start() throws Exception {
        if (System.getProperty("standin.port") != null) return Integer.getInteger("standin.port");
        File dir = Files.createTempDirectory("standin").toFile();
        File keyStoreFile = new File(dir, "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=stand-in", "-ext", "SAN=dns:config.example,dns:www.billboard.com",
                "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("standin", keyStore.getCertificate("standin"));
        File trustStoreFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustStoreFile)) {
            trustStore.store(out, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket), "stand-in request").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();

        String port = String.valueOf(serverSocket.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("standin.port", port);
        return serverSocket.getLocalPort();
    }

    /** The id the search service gives a song. */
    public static String hashOf(String[] song) {
        return md5(song[0] + "|" + song[1]).toUpperCase(Locale.US);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            String[] request = readHead(in).split(" ");
            if (request[0].equals("CONNECT")) {
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                String host = request[1].split(":")[0];
                try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, host, plain.getPort(), true)) {
                    secure.setUseClientMode(false);
                    String[] inner = readHead(secure.getInputStream()).split(" ");
                    respond(secure.getOutputStream(), URI.create("https://" + host + inner[1]));
                }
            } else {
                respond(plain.getOutputStream(), URI.create(request[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the request line and headers; returns the request line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            byte[] bytes = head.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') break;
        }
        String text = head.toString(StandardCharsets.ISO_8859_1.name());
        return text.substring(0, Math.max(0, text.indexOf("\r\n")));
    }

    private static void respond(OutputStream out, URI uri) throws Exception {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String path = uri.getPath();
        String[] audio = path.startsWith("/audio/") ? find(path.substring(7).replace(".mp3", "")) : null;
        int status = 200;
        String type = "application/json";
        byte[] body;
        if (path.equals("/api/v3/search/song")) {
            body = search(query.get("keyword"), Integer.parseInt(query.getOrDefault("page", "1")),
                    Integer.parseInt(query.getOrDefault("pagesize", "30"))).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/i/v2/")) {
            body = trackUrl(query.get("hash"), query.get("key")).getBytes(StandardCharsets.UTF_8);
        } else if (audio != null) {
            type = "audio/wav";
            // The body is silence in WAV form, sent as audio/wav even though the requested path
            // ends in .mp3, and it lasts the song's catalog length; the real track host sends the
            // song's recording.
            body = silence(Integer.parseInt(audio[3]));
        } else if (path.equals("/charts/hot-100")) {
            type = "text/html";
            body = chartPage().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/galaxy.json")) {
            body = new JSONObject()
                    .put("network", System.getProperty("standin.network", "irnSrc"))
                    .put("new_package_name", "com.pelnotra.galaxy")
                    .put("version_code", Integer.parseInt(System.getProperty("standin.version_code", "0")))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } else {
            // Any other path, on any host, gets 404 in this stub, while the real hosts answer many
            // more paths.
            status = 404;
            type = "text/plain";
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String search(String keyword, int page, int pageSize) throws Exception {
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        JSONArray info = new JSONArray();
        int matched = 0;
        for (String[] song : CATALOG) {
            if (word.isEmpty() || !(song[0] + "\n" + song[1]).toLowerCase(Locale.ROOT).contains(word)) continue;
            if (matched++ / pageSize != page - 1) continue;
            info.put(new JSONObject()
                    .put("songname", highlight(song[0], word))
                    .put("singername", highlight(song[1], word))
                    .put("album_name", song[2])
                    .put("album_id", String.valueOf(Math.abs(song[2].hashCode())))
                    .put("duration", Integer.parseInt(song[3]))
                    .put("hash", hashOf(song)));
        }
        return new JSONObject().put("status", 1).put("error", "")
                .put("data", new JSONObject().put("total", matched).put("info", info)).toString();
    }

    private static String highlight(String text, String word) {
        Matcher m = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher(text);
        return m.replaceAll("<em>$0</em>");
    }

    private static String trackUrl(String hash, String key) throws Exception {
        String[] song = find(hash);
        if (song == null || key == null || !key.equals(md5(hash + "kgcloudv2"))) {
            return new JSONObject().put("status", 0).put("error", "invalid key").toString();
        }
        return new JSONObject().put("status", 1).put("bitRate", 8).put("timeLength", Integer.parseInt(song[3]))
                .put("url", new JSONArray().put("http://trackercdn.kugou.com/audio/" + hash + ".mp3")).toString();
    }

    private static String[] find(String hash) {
        for (String[] song : CATALOG) {
            if (hashOf(song).equals(hash)) return song;
        }
        return null;
    }

    /** The chart page's markup: one list item a song, its title in the h3. */
    private static String chartPage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Hot 100</title></head><body><div class=\"chart-results-list\">\n");
        // This page lists only the first ten catalog songs, ranked in catalog order, while the
        // real Hot 100 chart lists 100 songs.
        for (int i = 0; i < 10 && i < CATALOG.size(); i++) {
            String[] song = CATALOG.get(i);
            html.append("<ul class=\"o-chart-results-list-row\"><li class=\"o-chart-results-list__item\">")
                    .append("<span class=\"c-label\">").append(i + 1).append("</span>")
                    .append("<h3 id=\"title-of-a-story\" class=\"c-title a-no-trucate\">\n\t").append(song[0]).append("\n</h3>")
                    .append("<span class=\"c-label a-no-trucate\">").append(song[1]).append("</span></li></ul>\n");
        }
        return html.append("</div></body></html>\n").toString();
    }

    /** A WAV file of silence of the given length, 1000 samples a second, 8 bits, mono. */
    private static byte[] silence(int seconds) {
        int samples = seconds * 1000;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, 36 + samples, 4);
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, 16, 4);
        writeInt(wav, 1, 2);
        writeInt(wav, 1, 2);
        writeInt(wav, 1000, 4);
        writeInt(wav, 1000, 4);
        writeInt(wav, 1, 2);
        writeInt(wav, 8, 2);
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, samples, 4);
        for (int i = 0; i < samples; i++) wav.write(128);
        return wav.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >>> (8 * i));
    }
}
