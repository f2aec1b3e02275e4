// Stand-in for the Dhruvil Gems server (RIServices/GenerelService.svc): the HTTP side. One JDK HttpServer on 127.0.0.1 serves
// every endpoint the app calls under /RIServices/GenerelService.svc/<Endpoint> (POST or GET; the JSON body may be missing),
// plus /viewpdf.php?r=<CertificateNo> (the IGI certificate address) and /media/<file> (a stone's image or video, the files in
// stubs/server/media) at its root. State and replies: Store and the areas
// Accounts, Catalogue, Searches, Trade and Deals. A refused mutation answers 200 {"Key":false,"Value":"<reason>"}; an unknown
// user where one is needed answers 400 with a text body. Query values are URL-decoded; empty segments (?&x=) and "=" inside a
// value (strWhere) are fine, but a raw space ends the JDK server's request line, so the client encodes spaces (as Android does).
// Start: StubServer.start() in a test, or `java -cp target/test-classes:<android-all jar> stubserver.StubServer` from the project root.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {

    interface Handler {
        Object on(Req r) throws Exception;
    }

    /** A refusal: code 200 answers {"Key":false,"Value":message}, any other code answers that status with the text. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail no(String message) {
        return new Fail(200, message);
    }

    /** One request: the query (names as sent, values decoded) and the JSON body (empty when missing). */
    static final class Req {
        final Map<String, String> q = new HashMap<>();
        JSONObject body = new JSONObject();

        /** The first of the names found in the query, then in the body; "" when none. */
        String p(String... names) {
            for (String n : names) {
                if (q.containsKey(n)) return q.get(n).trim();
                if (body.has(n) && !body.isNull(n)) return body.optString(n).trim();
            }
            return "";
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> csv(String... names) {
            List<String> out = new ArrayList<>();
            for (String s : p(names).split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            return out;
        }
    }

    private static String api;
    /** http://127.0.0.1:<port>/, which Store puts before a stone's ImageLink and VideoLink. */
    static String root;
    private static Store store;
    private static final Map<String, Handler> routes = new HashMap<>();

    /** Back to the seeded state (tests call it so that each starts from the same data). */
    public static synchronized void reset() throws IOException, JSONException {
        store = Store.load();
        routes.clear();
        new Accounts(store).register(routes);
        new Catalogue(store).register(routes);
        new Searches(store).register(routes);
        new Trade(store).register(routes);
        new Deals(store).register(routes);
    }

    /** Starts the server once (per class loader), points the app at it and returns the api address. */
    public static synchronized String start() {
        if (api != null) return api;
        try {
            reset();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/RIServices/GenerelService.svc/", ex -> serve(ex));
            server.createContext("/viewpdf.php", ex -> certificate(ex));
            server.createContext("/media/", ex -> media(ex));
            Thread starter = new Thread(server::start); // the dispatcher thread inherits daemon status: it must not keep the JVM alive
            starter.setDaemon(true);
            starter.start();
            starter.join();
            root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            api = root + "RIServices/GenerelService.svc/";
            System.setProperty("dhruvilgems.api", api);
            System.setProperty("dhruvilgems.igi", root);
            return api;
        } catch (IOException | JSONException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The mails MailToOther had sent, as the server recorded them (tests read them). */
    public static synchronized List<JSONObject> mails() {
        return store.mails;
    }

    /** The physical views AddToPhysicalView asked for, as the server recorded them (tests read them). */
    public static synchronized List<JSONObject> views() {
        return store.views;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        String name = name(ex);
        Store store;
        Handler h;
        synchronized (StubServer.class) {
            store = StubServer.store;
            h = routes.get(name);
        }
        try {
            if (h == null) throw new Fail(404, "Endpoint not found: " + name);
            Req r = new Req();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String part : query.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    r.q.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : decode(part.substring(eq + 1)));
                }
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) r.body = new JSONObject(body);
            Object reply;
            synchronized (store) {
                reply = h.on(r);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            if (f.code == 200) {
                send(ex, 200, "application/json; charset=utf-8", ("{\"Key\":false,\"Value\":" + JSONObject.quote(f.getMessage()) + "}").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, f.code, "text/plain; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String name(HttpExchange ex) {
        String path = ex.getRequestURI().getRawPath();
        return path.substring(path.indexOf("GenerelService.svc/") + "GenerelService.svc/".length());
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** viewpdf.php?r=<CertificateNo>: a one-page PDF naming the certificate and its stone; 404 for an unknown number. */
    private static void certificate(HttpExchange ex) throws IOException {
        Store store;
        synchronized (StubServer.class) {
            store = StubServer.store;
        }
        String query = ex.getRequestURI().getRawQuery();
        String no = query != null && query.startsWith("r=") ? decode(query.substring(2)) : "";
        JSONObject stone = null;
        synchronized (store) {
            for (JSONObject s : store.stones) if (!no.isEmpty() && no.equals(s.optString("CertificateNo"))) stone = s;
        }
        if (stone == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("No certificate " + no).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/pdf", pdf("IGI Certificate No. " + no, stone.optString("shape") + " " + stone.optString("size") + " ct "
                + stone.optString("color") + " " + stone.optString("clarity") + ", stone " + stone.optString("stoneid")));
    }

    /** media/<file>: the file of that name in stubs/server/media (a PNG or an MP4); 404 when there is none. */
    private static void media(HttpExchange ex) throws IOException {
        Path file = Path.of("stubs/server/media").resolve(Path.of(ex.getRequestURI().getPath()).getFileName());
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", ("No file " + file.getFileName()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, file.toString().endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file));
    }

    /** A minimal one-page PDF with two lines of Helvetica, written by hand (objects, xref table with the byte offsets, trailer). */
    private static byte[] pdf(String title, String line) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title + ") Tj 0 -28 Td /F1 12 Tf (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
