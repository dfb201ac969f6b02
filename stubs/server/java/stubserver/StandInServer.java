/*
 * STAND-IN for the company's back end (https://app.server.example/CXF/rs/...). It is not that server: it is
 * a small loopback HTTP proxy that the app reaches by settings only (-Dhttps.proxyHost/Port + a trust store).
 * It takes "CONNECT app.server.example:443" (and the other base hosts UrlConfig names), answers TLS itself with
 * the certificate in keystore.p12, and also answers plain proxied "GET http://app.server.example/..." requests.
 * It keeps what the app posts in one in-memory store (resource = the path without ids and action) and answers
 * in the app's envelope {errorCode, errorMsg, errorCtx, data, cacheVersions}. Data files sit beside it:
 * seed.json (seed user, objects held from the start), addressData.txt, nationalCode.txt.
 * Accounts are answered as subscription-over / unpaid; only a test's own call to markPaid(login) changes that.
 * Start: java -cp <gson-2.8.5.jar> stubs/server/java/stubserver/StandInServer.java [dir] [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    /** Host names the app's UrlConfig/BaseLoginActivity2 can use as base URL. */
    static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "app.server.example", "gray.server.example", "test.server.example", "intl-server.example"));

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<String, Map<Long, JsonObject>> store = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();   // login -> {login, password, token}
    private final Map<String, String> tokens = new LinkedHashMap<>();      // access_token -> login
    private final Set<String> paid = new HashSet<>();
    /** Validation codes issued: "pic:{uuid}" → a picture's code, a phone/e-mail/user name → the code sent there. */
    private final Map<String, String> codes = new HashMap<>();
    private String lastPic = "";
    /** Coupon codes a test added (code → days of service it grants). */
    private final Map<String, Integer> coupons = new HashMap<>();
    private final Random random = new Random();
    private String lastLogin;
    /** The account the request being answered acts for (see account). */
    private String acting;
    /** /crm/owner/settings/{part}/update parts that change the account's own ownerVO (what login and /crm/owner/get answer). */
    private static final Map<String, String> OWNER_PARTS = Map.of("firstLogin", "enterpriseInfoVO", "base", "enterpriseInfoVO",
            "biz", "ownerBizVO", "industry", "ownerIndustryVO", "mzService", "ownerMZServiceVO", "ownerOther", "ownerOtherVO",
            "preferenceCfg", "ownerPreferencesVO", "prod", "ownerItemVO");
    /** Resources the app reads as a page (not as a bare list): a change set on them answers a page too. */
    private final Set<String> pagedReads = new HashSet<>();
    private long nextId = 1000;
    private ServerSocket serverSocket;
    private SSLContext ssl;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });

    public StandInServer(File dir) {
        this.dir = dir;
        reset();
    }

    /**
     * args: [dir] [port] [--control]. With --control (used by the tests' StubServer) it reads commands from
     * stdin ("markPaid LOGIN", "reset", "stored RESOURCE", "addCoupon CODE DAYS", "code KEY"), answers each with one line, and exits when stdin closes.
     */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/server"));
        s.start(args.length > 1 ? Integer.parseInt(args[1]) : 18443);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in server on 127.0.0.1:" + s.serverSocket.getLocalPort());
        if (args.length < 3 || !"--control".equals(args[2])) {
            Thread.currentThread().join();                  // until Ctrl-C
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] c = line.split(" ", 2);
            String arg = c.length > 1 ? c[1] : "";
            if (c[0].equals("markPaid")) s.markPaid(arg);
            if (c[0].equals("reset")) s.reset();
            if (c[0].equals("addCoupon")) s.addCoupon(arg.split(" ")[0], Integer.parseInt(arg.split(" ")[1]));
            System.out.println(c[0].equals("stored") ? new Gson().toJson(s.stored(arg)) : c[0].equals("code") ? s.code(arg) : "ok");
        }
        System.exit(0);
    }

    public synchronized void start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "keystore.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        ssl = SSLContext.getInstance("TLS", "SunJSSE");   // the JDK's own, whatever provider a test installs
        ssl.init(kmf.getKeyManagers(), null, null);
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    pool.execute(() -> handle(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** Test-only: marks an account paid (the start command never calls it). */
    public synchronized void markPaid(String login) {
        paid.add(login);
    }

    /** Back to the data files: empties the store, forgets registered users, tokens and paid marks. */
    public synchronized void reset() {
        store.clear(); users.clear(); tokens.clear(); paid.clear();
        lastLogin = null;
        codes.clear(); coupons.clear();
        try {
            JsonObject seed = new JsonParser().parse(read("seed.json")).getAsJsonObject();
            for (JsonElement u : seed.getAsJsonArray("users")) users.put(str(u, "login"), u.getAsJsonObject());
            // a user of another seed user's company ("company": that login) holds that token with its own user
            // fields over it, and the same owner (the company's settings are one object)
            for (JsonObject u : users.values())
                if (u.has("company")) {
                    JsonObject of = users.get(str(u, "company")).getAsJsonObject("token"), token = of.deepCopy();
                    for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("token").entrySet()) token.add(e.getKey(), e.getValue());
                    token.add("ownerVO", of.get("ownerVO"));
                    u.add("token", token);
                }
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("store").entrySet())
                for (JsonElement o : e.getValue().getAsJsonArray()) save(e.getKey(), o.getAsJsonObject().deepCopy());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Test-only: a coupon code the coupon path then accepts once, granting that many days. */
    public synchronized void addCoupon(String code, int days) {
        coupons.put(code, days);
    }

    /** The validation code issued for a phone, e-mail or user name ("pic": the latest picture's code). */
    public synchronized String code(String key) {
        return codes.get(key.equals("pic") ? lastPic : key);
    }

    /** The objects held for a resource (e.g. "order/sales"), as JSON, for tests to check. */
    public synchronized List<String> stored(String resource) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : table(resource).values()) out.add(o.toString());
        return out;
    }

    // ---------------------------------------------------------------- HTTP / proxy plumbing

    private static class Req {
        String method, path, query = "";
        Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream raw = s.getInputStream();
            String[] line = requestLine(raw);
            if (line == null) return;
            Map<String, String> head = headers(raw);
            if ("CONNECT".equals(line[0])) {
                String host = line[1].split(":")[0];
                OutputStream out = s.getOutputStream();
                if (!HOSTS.contains(host)) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                out.flush();
                SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, host, 443, true);
                tls.setUseClientMode(false);
                serve(new BufferedInputStream(tls.getInputStream()), new BufferedOutputStream(tls.getOutputStream()), null, null);
            } else {
                serve(new BufferedInputStream(raw), new BufferedOutputStream(s.getOutputStream()), line, head);
            }
        } catch (IOException ignored) {
        }
    }

    private void serve(InputStream in, OutputStream out, String[] line, Map<String, String> head) throws IOException {
        while (true) {
            if (line == null) {
                line = requestLine(in);
                if (line == null) return;
                head = headers(in);
            }
            Req r = new Req();
            r.method = line[0];
            r.headers = head;
            String target = line[1];
            if (target.startsWith("http://") || target.startsWith("https://")) {   // proxied plain request
                String rest = target.substring(target.indexOf("://") + 3);
                int slash = rest.indexOf('/');
                String host = (slash < 0 ? rest : rest.substring(0, slash)).split(":")[0];
                if (!HOSTS.contains(host)) {
                    respond(out, 502, "Bad Gateway", "text/plain", new byte[0], true);
                    return;
                }
                target = slash < 0 ? "/" : rest.substring(slash);
            }
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) r.query = target.substring(q + 1);
            if (head.containsKey("content-length")) {
                r.body = in.readNBytes(Integer.parseInt(head.get("content-length").trim()));
            } else if ("chunked".equalsIgnoreCase(head.getOrDefault("transfer-encoding", ""))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
                while (!readLine(in).isEmpty()) { }
                r.body = b.toByteArray();
            }
            boolean close = "close".equalsIgnoreCase(head.getOrDefault("connection", ""));
            Object[] res;
            try {
                res = answer(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = new Object[]{500, "Internal Server Error", "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)};
            }
            respond(out, (Integer) res[0], (String) res[1], (String) res[2], (byte[]) res[3], close);
            if (close) return;
            line = null;
        }
    }

    private static void respond(OutputStream out, int code, String reason, String type, byte[] body, boolean close) throws IOException {
        String h = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String[] requestLine(InputStream in) throws IOException {
        String l = readLine(in);
        while (l != null && l.isEmpty()) l = readLine(in);
        if (l == null) return null;
        String[] p = l.split(" ");
        return p.length < 2 ? null : p;
    }

    private static Map<String, String> headers(InputStream in) throws IOException {
        Map<String, String> h = new HashMap<>();
        for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) {
            int c = l.indexOf(':');
            if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
        }
        return h;
    }

    /** Reads one CRLF line byte by byte (so nothing after a CONNECT head is consumed); null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- what the back end does

    /** @return {status, reason, content type, body} */
    synchronized Object[] answer(Req r) throws IOException {
        String path = r.path.replaceAll("/{2,}", "/");
        if (path.startsWith("/CXF/rs/")) path = path.substring("/CXF/rs".length());
        if (path.startsWith("/js/common/")) {           // the plain-text downloads
            File f = new File(dir, path.substring("/js/common/".length()));
            if (!f.getName().matches("[A-Za-z0-9_-]+\\.txt") || !f.getParentFile().equals(dir) || !f.isFile()) return new Object[]{404, "Not Found", "text/plain", new byte[0]};
            return new Object[]{200, "OK", "text/plain;charset=UTF-8", Files.readAllBytes(f.toPath())};
        }
        if (path.equals("/logout")) {
            tokens.remove(param(r.query, "access_token"));
            return new Object[]{200, "OK", "text/plain", "logout".getBytes()};
        }
        // the real back end renders an order's print page as a PDF (page/print/printHtml.jsp?…&printType=pdf,
        // the print preview and its download); the stand-in renders nothing: it answers one blank page.
        if (path.endsWith(".jsp") && "pdf".equals(param(r.query, "printType")))
            return new Object[]{200, "OK", "application/pdf", BLANK_PDF.getBytes(StandardCharsets.ISO_8859_1)};
        JsonElement body = parse(r);
        if (path.endsWith("/direct/sys/user/token/get")) {
            JsonObject token = login(body);
            return token == null ? new Object[]{401, "Unauthorized", "text/plain", new byte[0]} : ok(token);
        }
        if (path.equals("/crm/owner/get")) {                  // the account's own token data (UserTokenVO)
            String login = account(r), token = param(r.query, "access_token");
            for (Map.Entry<String, String> e : tokens.entrySet()) if (token.isEmpty() && e.getValue().equals(login)) token = e.getKey();
            return ok(login == null ? null : tokenOf(users.get(login), token));
        }
        String[] seg = path.split("/");
        if (path.startsWith("/crm/owner/settings/") && seg.length == 6 && path.endsWith("/update")
                && OWNER_PARTS.containsKey(seg[4]) && account(r) != null && body.isJsonObject()) {
            JsonObject owner = users.get(account(r)).getAsJsonObject("token").getAsJsonObject("ownerVO");
            if (!owner.has(OWNER_PARTS.get(seg[4]))) owner.add(OWNER_PARTS.get(seg[4]), new JsonObject());
            JsonObject part = owner.getAsJsonObject(OWNER_PARTS.get(seg[4]));
            // a body that wraps the part under its name ({ownerOtherVO: {…}, otherOwnerUpdateType}:
            // OwnerOtherUpdateVO) changes that part and is answered in its own shape
            JsonObject in = body.getAsJsonObject();
            boolean wrapped = in.has(OWNER_PARTS.get(seg[4])) && in.get(OWNER_PARTS.get(seg[4])).isJsonObject();
            for (Map.Entry<String, JsonElement> e : (wrapped ? in.getAsJsonObject(OWNER_PARTS.get(seg[4])) : in).entrySet()) {
                // another part named in the body ({name, ownerIndustryVO: {…}} of firstLogin) changes that part of the owner
                if (!wrapped && e.getValue().isJsonObject() && OWNER_PARTS.containsValue(e.getKey())) {
                    if (!owner.has(e.getKey())) owner.add(e.getKey(), new JsonObject());
                    for (Map.Entry<String, JsonElement> x : e.getValue().getAsJsonObject().entrySet()) owner.getAsJsonObject(e.getKey()).add(x.getKey(), x.getValue());
                } else part.add(e.getKey(), e.getValue());
            }
            if (wrapped) {
                JsonObject answer = in.deepCopy();
                answer.add(OWNER_PARTS.get(seg[4]), part);
                return ok(answer);
            }
            return ok(part);
        }
        if (path.equals("/crm/owner/direct/reg")) return ok(new JsonPrimitive(register(body.getAsJsonObject())));
        if (path.startsWith("/direct/sys/user/exist/check/")) {
            // The app asks whether the name is still FREE: true = no such user (EditStuffsActivity "available",
            // RegisterForgetActivity toasts "user does not exist" on true and goes on to the phone on false).
            String name = path.substring(path.lastIndexOf('/') + 1);
            return ok(new JsonPrimitive(!users.containsKey(name) && table("sys/user").values().stream().noneMatch(u -> name.equals(str(u, "username")))));
        }
        if (path.equals("/direct/sys/user/phone/get")) {     // forgotten password: the account's phone (or e-mail)
            JsonObject u = body.isJsonObject() ? users.get(str(body, "username")) : null;
            return ok(u == null ? null : u.has("telephone") ? u.get("telephone") : u.get("email"));
        }
        if (path.startsWith("/direct/sys/user/pwd/reset")) {   // forgotten password: {username, newPwd, validcode}
            JsonObject u = body.isJsonObject() && str(body, "validcode").equals(codes.get(str(body, "username"))) ? users.get(str(body, "username")) : null;
            if (u != null && !str(body, "newPwd").isEmpty()) u.addProperty("password", str(body, "newPwd"));
            return ok(new JsonPrimitive(u != null));
        }
        if (path.equals("/sys/user/pwd/update")) {   // Me → change password: {user: {oldPassword, password}}
            JsonObject u = users.get(account(r)), p = body.isJsonObject() && body.getAsJsonObject().has("user") ? body.getAsJsonObject().getAsJsonObject("user") : null;
            boolean done = u != null && p != null && str(p, "oldPassword").equals(str(u, "password")) && !str(p, "password").isEmpty();
            if (done) u.addProperty("password", str(p, "password"));
            return ok(new JsonPrimitive(done));
        }
        // Validation codes: the picture of /validcode/pic/get/{uuid} stands for a code held under that uuid (the
        // stand-in draws no digits: a plain PNG); a send with the right picture code issues a code to the posted
        // phone/e-mail (else the user name) and keeps it; a check (and the password reset) accepts only that code.
        // Tests read a code through the control ("code KEY", "code pic" = the latest picture's).
        if (path.startsWith("/direct/sys/common/validcode/pic/get/")) {
            codes.put(lastPic = "pic:" + path.substring(path.lastIndexOf('/') + 1), String.format("%04d", random.nextInt(10000)));
            return new Object[]{200, "OK", "image/png", plainPng()};
        }
        if (path.startsWith("/direct/sys/common/validcode/") && (path.contains("/send") || path.contains("/check"))) {
            JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String to = !str(in, "phone").isEmpty() ? str(in, "phone") : !str(in, "email").isEmpty() ? str(in, "email") : str(in, "username");
            if (path.contains("/check")) return ok(new JsonPrimitive(!to.isEmpty() && str(in, "validcode").equals(codes.get(to))));
            if (to.isEmpty() || !str(in, "pic").equalsIgnoreCase(codes.getOrDefault("pic:" + str(in, "code"), ""))) return ok(new JsonPrimitive(false));
            codes.put(to, String.format("%04d", random.nextInt(10000)));
            return ok(new JsonPrimitive(true));
        }
        // Coupons are billing: a code is refused unless a test's own call added it (addCoupon); a redeemed code is
        // used up, kept under bss/account/coupon and answered as the order it grants (AccountOrderAndProductVO).
        if (path.equals("/bss/account/coupon/update")) {
            Integer days = body.isJsonObject() ? coupons.remove(str(body, "couponcode")) : null;
            if (days == null) return refused("mz-coupon-invalid", "coupon code not valid");
            JsonObject order = new JsonObject();
            order.addProperty("couponcode", str(body, "couponcode"));
            order.addProperty("orderBeginDate", java.time.LocalDate.now().toString());
            order.addProperty("orderEndDate", java.time.LocalDate.now().plusDays(days).toString());
            return ok(save("bss/account/coupon", order));
        }
        if (path.startsWith("/bss/account/order/pay/status/get/"))
            return ok(new JsonPrimitive(paid.contains(account(r))));
        // a pay order (/bss/account/order/create) is kept with the order code the back end gives it; the Alipay sign
        // (/bss/account/order/pay/ali/sign/get {orderId: that code, actualPay}) answers the order string the app hands
        // to Alipay, made from the held pay order. Nothing is paid through the stand-in: the order stays unpaid.
        if (path.equals("/bss/account/order/create") && body.isJsonObject()) {
            JsonObject order = save("bss/account/order", body.getAsJsonObject());
            if (str(order, "orderCode").isEmpty()) order.addProperty("orderCode", "PO" + order.get("id").getAsString());
            return ok(order);
        }
        if (path.equals("/bss/account/order/pay/ali/sign/get") && body.isJsonObject()) {
            String code = str(body, "orderId");
            JsonObject order = table("bss/account/order").values().stream().filter(o -> code.equals(str(o, "orderCode"))).findFirst().orElse(null);
            if (order == null) return ok(null);
            String amt = str(body, "actualPay").isEmpty() ? str(order, "totalAmt") : str(body, "actualPay");
            // This order string is unsigned and puts out_trade_no, total_amount and product_code
            // at its top level. An Alipay app-pay order string carries those inside biz_content,
            // beside app_id, method, sign_type and sign.
            return ok(new JsonPrimitive("out_trade_no=" + code + "&total_amount=" + amt + "&product_code=QUICK_MSECURITY_PAY"));
        }
        if (path.equals("/sys/common/number/get")) {
            String prefix = body.isJsonObject() && body.getAsJsonObject().has("prefix") ? str(body, "prefix") : "";
            // the first number of the prefix that no held object carries yet, itself or in its nested lists (a payment's
            // lines): a number is taken by saving what holds it
            // (a new return asks twice, for its client and for its write-off maximum, and shows one number)
            Set<String> held = new HashSet<>();
            for (Map<Long, JsonObject> t : store.values())
                for (JsonObject o : t.values()) collect(o, held);
            int n = 1;
            while (held.contains(prefix + String.format("%05d", n))) n++;
            return ok(new JsonPrimitive(prefix + String.format("%05d", n)));
        }
        if (path.equals("/sys/common/file/upload")) {
            JsonArray files = new JsonArray();
            String text = new String(r.body, StandardCharsets.ISO_8859_1);
            for (int i = text.indexOf("filename=\""); i >= 0; i = text.indexOf("filename=\"", i + 1)) {
                JsonObject f = new JsonObject();
                f.addProperty("fileName", text.substring(i + 10, text.indexOf('"', i + 10)));
                f.add("showName", f.get("fileName"));   // the name the file is shown under: the uploaded file's name
                files.add(save("sys/common/file", f));
            }
            return ok(files);
        }
        // sending a quick order to be recognised (/order/ocr/submit {id, serviceType}) puts the held sales order into
        // the OCR state ("ocring", the order's type as the sales list and the quick order read it) with the service
        // asked for; answers whether it was done.
        if (path.equals("/order/ocr/submit") && body.isJsonObject()) {
            Long id = body.getAsJsonObject().has("id") ? longOf(body.getAsJsonObject().get("id")) : null;
            JsonObject order = id == null ? null : table("order/sales").get(id);
            if (order != null) {
                order.addProperty("type", "ocring");
                if (body.getAsJsonObject().has("serviceType")) order.add("serviceType", body.getAsJsonObject().get("serviceType"));
            }
            return ok(new JsonPrimitive(order != null));
        }
        // the real back end renders a print PDF into pictures (/image/pdfToImage/ {pdfUrl, flag}, the order's share
        // picture) and answers their file ids; a renderer is not rebuilt here: the stand-in keeps one file record for
        // the pdfUrl under sys/common/file, answers its id, and answers that file's original as a plain PNG it makes.
        if (path.equals("/image/pdfToImage/") && body.isJsonObject()) {
            JsonObject picture = new JsonObject();
            picture.add("pdfUrl", body.getAsJsonObject().get("pdfUrl"));
            picture.addProperty("fileName", "print.png");
            JsonArray ids = new JsonArray();
            ids.add(save("sys/common/file", picture).get("id"));
            return ok(ids);
        }
        if (path.matches("/sys/common/file/original/\\d+/get")) {
            JsonObject file = table("sys/common/file").get(Long.parseLong(seg[seg.length - 2]));
            if (file != null && file.has("pdfUrl")) return new Object[]{200, "OK", "image/png", plainPng()};
        }
        // A product's stock rolls (/prod/inventory/detail/pageList {prodId, prodWHId}, InventoryDetailResultVO): the held
        // rolls (seed.json: prod/inventory/detail, one per roll, with its batch) of that product, and of that warehouse when
        // one is posted, grouped by batch, all on one page; each batch's and the whole's pieces (rolls) and qty are their sums.
        if (path.equals("/prod/inventory/detail/pageList") && body.isJsonObject()) {
            JsonObject in = body.getAsJsonObject(), result = new JsonObject();
            Map<String, JsonObject> batches = new LinkedHashMap<>();
            for (JsonObject roll : table("prod/inventory/detail").values()) {
                if (!str(roll, "prodId").equals(str(in, "prodId")) || !str(in, "prodWHId").isEmpty() && !str(roll, "prodWHId").equals(str(in, "prodWHId"))) continue;
                JsonObject batch = batches.computeIfAbsent(str(roll, "invBatchId"), k -> new JsonObject());
                batch.add("invBatchId", roll.get("invBatchId"));
                batch.add("number", roll.get("number"));
                if (!batch.has("orderDetailYardsVOs")) batch.add("orderDetailYardsVOs", new JsonArray());
                batch.getAsJsonArray("orderDetailYardsVOs").add(roll);
                for (JsonObject sums : new JsonObject[]{batch, result}) {
                    sums.addProperty("pieceQty", amt(sums, "pieceQty").add(java.math.BigDecimal.ONE));
                    sums.addProperty("qty", amt(sums, "qty").add(amt(roll, "qty")));
                }
            }
            result.addProperty("total", amt(result, "pieceQty").longValue());
            result.add("inventoryDetailGroupByBatchVOs", gson.toJsonTree(batches.values()));
            return ok(result);
        }
        // Carrier lines are held under logistic/specialline, not order data (seed.json: a carrier's line with its price and
        // unload points, as EnterpriseSpeciallineVO). The real back end matches lines to the route of the two
        // addresses; the stand-in keeps no route map, so each held line serves any route. The match
        // (/order/logistic/specialline/match) and the fee query (…/speciallineAndFee/query) answer the held lines as
        // SpeciallineMatchVO (id and name: the carrier's), the fee query with each line's fee for the posted goods;
        // /order/logistic/fee/query {enterpriseSpeciallineId, goods…} answers that line's fee (LogisticFeeVO).
        if (path.matches("/order/logistic/(specialline/match|speciallineAndFee/query)") && body.isJsonObject()) {
            JsonArray matches = new JsonArray();
            for (JsonObject line : table("logistic/specialline").values()) {
                JsonObject match = new JsonObject();
                match.add("id", line.get("enterpriseId"));
                match.add("name", line.get("enterpriseName"));
                match.add("enterpriseSpeciallineId", line.get("id"));
                match.add("speciallineId", line.get("id"));
                match.add("minCost", line.get("minCost"));
                match.add("isTop", line.get("top"));
                match.add("enterpriseSpeciallineUnloadVOList", line.get("enterpriseSpeciallineUnloadVOList"));
                if (path.contains("Fee")) match.add("logisticFeeVO", feeOf(line, body.getAsJsonObject()));
                matches.add(match);
            }
            return ok(matches);
        }
        if (path.equals("/order/logistic/fee/query") && body.isJsonObject()) {
            Long lineId = body.getAsJsonObject().has("enterpriseSpeciallineId") ? longOf(body.getAsJsonObject().get("enterpriseSpeciallineId")) : null;
            JsonObject line = lineId == null ? null : table("logistic/specialline").get(lineId);
            return ok(line == null ? null : feeOf(line, body.getAsJsonObject()));
        }
        // a shipment booked (/order/logistic/create, LogisticOrderVO with totalAmt as text) is held as the back end answers
        // a new one: waiting ("wait") and unpaid, its estimated freight and the balance to pay (estimateAmt, balanceAmt,
        // which the shipment screen shows) the posted totalAmt
        if (path.equals("/order/logistic/create") && body.isJsonObject()) {
            JsonObject order = body.getAsJsonObject();
            if (!order.has("orderStatus")) order.addProperty("orderStatus", "wait");
            if (!order.has("paymentStatus")) order.addProperty("paymentStatus", "unpaid");
            for (String k : new String[]{"estimateAmt", "balanceAmt"}) if (!order.has(k) && order.has("totalAmt")) order.addProperty(k, amt(order, "totalAmt"));
            // and with the fields the shipments list reads flat (LogisticOrderListVO): the carrier's name from the held
            // line it names (enterpriseSpeciallineId), the day it was booked (orderDate) and its detailVO's consignee and number
            JsonObject line = order.has("enterpriseSpeciallineId") ? table("logistic/specialline").get(longOf(order.get("enterpriseSpeciallineId"))) : null;
            if (line != null && !order.has("enterpriseName")) order.add("enterpriseName", line.get("enterpriseName"));
            if (!order.has("orderDate")) order.addProperty("orderDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if (order.get("detailVO") instanceof JsonObject detail)
                for (String k : new String[]{"consignee", "consigneeContactNo"}) if (!order.has(k) && detail.has(k)) order.add(k, detail.get(k));
        }
        // an address saved (/sys/address/owner|client/create, /sys/address/update [AddressVO]) is held with its fullAddress:
        // its area names and street (province, city, district, addressDetail) as addresses read back carry it
        if (path.matches("/sys/address/(\\w+/create|update)") && body.isJsonArray())
            for (JsonElement a : body.getAsJsonArray())
                if (a.isJsonObject()) a.getAsJsonObject().addProperty("fullAddress", String.join(" ", Arrays.stream(new String[]{"province", "city", "district", "addressDetail"})
                        .map(k -> str(a, k)).filter(s -> !s.isEmpty()).toArray(String[]::new)));
        acting = account(r);
        JsonElement answer = generic(path, body);
        // an address created, updated or deleted (/sys/address/delete [ids]) is kept in the list it is read back in too: a
        // company's (owner/create) in the account's enterpriseInfoVO.addressVOs (login, /crm/owner/get), a client's
        // (client/create) in the addressVOs of the client whose userInfoVO.id is its userInfoId (/crm/client/get)
        if (path.matches("/sys/address/(owner/create|client/create|update|delete)") && body.isJsonArray() && users.containsKey(acting)) {
            JsonObject company = users.get(acting).getAsJsonObject("token").getAsJsonObject("ownerVO").getAsJsonObject("enterpriseInfoVO");
            List<JsonObject> holders = new ArrayList<>(table("crm/client").values());
            holders.add(company);
            for (JsonElement a : path.endsWith("delete") || !answer.isJsonArray() ? body.getAsJsonArray() : answer.getAsJsonArray())
                for (JsonObject h : holders) {
                    if (path.endsWith("/create")) {   // added to the one list it belongs to
                        boolean owns = path.endsWith("/owner/create") ? h == company
                                : h.get("userInfoVO") instanceof JsonObject && str(h.get("userInfoVO"), "id").equals(str(a, "userInfoId"));
                        if (owns && !(h.get("addressVOs") instanceof JsonArray)) h.add("addressVOs", new JsonArray());
                        if (owns) h.getAsJsonArray("addressVOs").add(a.deepCopy());
                    } else if (h.get("addressVOs") instanceof JsonArray)   // changed or removed wherever it is held
                        for (Iterator<JsonElement> it = h.getAsJsonArray("addressVOs").iterator(); it.hasNext(); ) {
                            JsonObject held = it.next().getAsJsonObject();
                            if (!str(held, "id").equals(a.isJsonObject() ? str(a, "id") : a.getAsString())) continue;
                            if (path.endsWith("delete")) it.remove();
                            else for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet()) held.add(e.getKey(), e.getValue());
                        }
                }
        }
        // payment accounts are read with their balance (accountBalance), worked out from what is held
        if (path.matches("/sys/payWay/(pageList|list)")) {
            JsonElement rows = answer.isJsonObject() ? answer.getAsJsonObject().get("list") : answer;
            if (rows != null && rows.isJsonArray())
                for (JsonElement o : rows.getAsJsonArray()) if (o.isJsonObject()) o.getAsJsonObject().addProperty("accountBalance", balanceOf(o.getAsJsonObject()));
            // the accounts' total rides on the first row (PayWayVO.accountSumBalance): the sum of the balances of
            // the listed accounts that are available
            if (rows != null && rows.isJsonArray() && rows.getAsJsonArray().size() > 0) {
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (JsonElement o : rows.getAsJsonArray())
                    if (!str(o, "available").equals("false")) sum = sum.add(o.getAsJsonObject().get("accountBalance").getAsBigDecimal());
                rows.getAsJsonArray().get(0).getAsJsonObject().addProperty("accountSumBalance", sum);
            }
        }
        return ok(answer);
    }

    /**
     * A payment account's balance: its initial balance, plus the receipts and less the payments held that name it
     * (payWayId): order payments (/payment/orderPaymentAmt/save, each once) and the lines of payments booked on one order
     * (/payment/alone/save), paid out when the order paid is a purchase, a sales return or a processing order; and
     * the income and expense records (sys/cashFlow), paid out when an expense.
     */
    private java.math.BigDecimal balanceOf(JsonObject payWay) {
        java.math.BigDecimal balance = amt(payWay, "initBalance");
        List<JsonObject> held = new ArrayList<>(table("sys/cashFlow").values());
        // every line of a receipt carries the receipt's whole payAmt: it counts once, on its first line
        for (JsonObject receipt : table("payment/orderPaymentAmt").values())
            for (JsonElement x : receipt.has("paymentProxyVOList") ? receipt.getAsJsonArray("paymentProxyVOList") : new JsonArray()) {
                if (x.isJsonObject()) held.add(x.getAsJsonObject());
                if (x.isJsonObject() && x.getAsJsonObject().has("payAmt") && x.getAsJsonObject().get("payAmt").isJsonPrimitive()) break;
            }
        held.addAll(paymentLines("payment/alone"));
        for (JsonObject o : held) {
            if (!str(payWay, "id").equals(str(o, "payWayId"))) continue;
            java.math.BigDecimal paid = amt(o, o.has("payAmt") && o.get("payAmt").isJsonPrimitive() ? "payAmt" : "amt");
            boolean out = str(o, "orderType").matches("purchase|salesRefund|process") || str(o, "cashFlowType").startsWith("expense");
            balance = out ? balance.subtract(paid) : balance.add(paid);
        }
        return balance;
    }

    /**
     * Words that make an update/save the change of ONE ATTRIBUTE of something held (a user's push id, password or
     * role, a product's photo or stock, a role's permission matrix, a message's read state, an order's print
     * config, a pay way's availability) rather than a whole object: the app parses such answers as Boolean, so
     * they answer true. "alone" (/payment/alone/save|update {paymentProxyVOList}, a payment booked on one
     * order) is answered the same way (HttpResult<Boolean>); the body is kept under payment/alone (a save also
     * pays its lines on their orders, see generic).
     */
    private static final Set<String> ATTRIBUTES = Set.of("jpush", "pwd", "role", "photo", "matrix", "inventory", "read", "printCfg", "available", "alone");

    /**
     * Path-derived store: resource = the segments that are not ids/flags, minus the last one (the action);
     * a leading "direct" (the same resource reached without a token) and "myself" (the account's own: /crm/owner/code/myself/get
     * → the field "code" of the held crm/owner object) are dropped.
     */
    private JsonElement generic(String path, JsonElement body) {
        List<String> res = new ArrayList<>();
        Long pathId = null;
        boolean flagInPath = false;
        // a trailing true/false is an option of the action (/order/sales/{id}/delete/false)
        String[] seg = path.replaceAll("^/|/$", "").replaceAll("/(true|false)$", "").split("/");
        for (int i = 0; i < seg.length - 1; i++) {
            if (seg[i].matches("-?\\d+")) { if (pathId == null) pathId = Long.parseLong(seg[i]); }
            else if (seg[i].matches("true|false")) flagInPath = true;
            else if (!seg[i].equals("null") && !(i == 0 && seg[i].equals("direct")) && !seg[i].equals("myself")) res.add(seg[i]);
        }
        String action = seg[seg.length - 1], resource = String.join("/", res);
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        Long id = pathId != null ? pathId : (in.has("id") && in.get("id").isJsonPrimitive() ? longOf(in.get("id")) : null);
        Map<Long, JsonObject> t = action.startsWith("page") && resource.equals("order/refund") ? returns(in) : table(resource);
        // Owner settings are one record per kind (print settings: one per orderType, saved by
        // /crm/owner/settings/print/update): /crm/owner/settings/{kind}/{name}/list answers ONE object
        // {kind: record} (OwnerALLPrintVO); kind "ALL" = every kind.
        if (path.startsWith("/crm/owner/settings/") && seg.length == 6 && action.equals("list")) {
            JsonObject kinds = new JsonObject();
            for (JsonObject o : table("crm/owner/settings/" + seg[4]).values())
                if (seg[3].equals("ALL") || seg[3].equals(str(o, "orderType"))) kinds.add(str(o, "orderType"), o);
            return kinds;
        }
        // Actions that change a state answer whether it was done (the app casts them to Boolean):
        // /sys/common/{language}/change, .../reset, /prod/color/{id}/enable, /order/ocr/cancel, ...
        // One exception: posting the object itself (a body {id}) to change the state of a held object of the path's
        // resource answers that object, as it stood before (/order/logistic/{id}/cancel {id} → the LogisticOrderVO; the
        // logistics screen reads a cancelled order still at "wait" as one nothing was paid for).
        // The change is written into the held object the id names (see findHeld: the colour row or a product's colour
        // of /prod/color/{id}/enable): the body's plain values, "available" for enable/disable, orderStatus "cancel"
        // (the state the logistics screens read) for cancel; a language change is the account's language.
        if (action.matches("change|reset|enable|disable|submit|cancel")) {
            JsonObject held = id == null ? null : findHeld(resource, id), before = held == null ? null : held.deepCopy();
            if (held != null) {
                for (Map.Entry<String, JsonElement> e : in.entrySet()) if (e.getValue().isJsonPrimitive()) held.add(e.getKey(), e.getValue());
                if (action.endsWith("able")) held.addProperty("available", action.equals("enable"));
                if (action.equals("cancel")) held.addProperty("orderStatus", "cancel");
            }
            if (action.equals("change") && resource.startsWith("sys/common/") && res.size() == 3 && users.containsKey(acting))
                users.get(acting).addProperty("language", res.get(2));
            return id != null && in.has("id") && t.containsKey(id) ? before : new JsonPrimitive(true);
        }
        // a print job posted to a printer service (/cloud/print {CloudPrintVO}) is kept under
        // "<resource>/print" (StubServer.stored("cloud/print")) and answers true: the printer took it.
        if (action.equals("print") && in.size() > 0) {
            save(resource + "/print", in);
            return new JsonPrimitive(true);
        }
        // rejecting a held order its path names (PUT /order/sales/{id}/reject, /order/delivery/{id}/reject) stops
        // it (orderStatus "stop", the app's rejected state) and answers it; a reject posted with a body (/order/ocr/reject
        // {id, refusedRemark}) answers whether it was done.
        if (action.equals("reject")) {
            if (pathId == null || !t.containsKey(pathId)) return new JsonPrimitive(true);
            t.get(pathId).addProperty("orderStatus", "stop");
            return t.get(pathId);
        }
        // a draft derived from a held order (/order/purchase/fromSales/{salesOrderId}/get,
        // /order/process/fromSales/get {id, processType}, …/fromPur/get) is a copy of the source order the id names, found
        // under the held resource the "from<Name>" segment names (sales → order/sales, pur → order/purchase, salesRefund →
        // order/refund/sales), without its id and with the posted options; nothing is stored.
        String from = res.stream().filter(x -> x.matches("from[A-Z]\\w*")).findFirst().orElse(null);
        if (action.equals("get") && from != null && id != null) {
            String name = from.substring(4).toLowerCase(Locale.ROOT), best = null;
            for (String r : store.keySet()) {
                String[] rs = r.split("/");
                String last = rs[rs.length - 1].toLowerCase(Locale.ROOT), two = rs.length > 1 ? last + rs[rs.length - 2].toLowerCase(Locale.ROOT) : last;
                if (table(r).containsKey(id) && (two.equals(name) || (best == null && last.startsWith(name)))) best = r;
            }
            if (best == null) return JsonNull.INSTANCE;
            JsonObject draft = table(best).get(id).deepCopy();
            draft.remove("id");
            for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("id") && e.getValue().isJsonPrimitive()) draft.add(e.getKey(), e.getValue());
            // a processing order (order/process) names its source as relatedOrderId and holds the source's lines as
            // the goods it brings in (from a sale: the goods sold) or sends out (from a purchase: the goods bought); its
            // party is the processing company the user picks, not the source's customer or supplier
            if (resource.startsWith("order/process") && draft.has("details")) {
                draft.add(from.equals("fromPur") ? "outDetails" : "inDetails", draft.remove("details"));
                draft.addProperty("relatedOrderId", id);
                draft.addProperty("orderType", "process");
                for (String k : new String[]{"orderNumber", "clientId", "clientName", "client"}) draft.remove(k);
            }
            return draft;
        }
        // A toggle of a held object's availability (GET /prod/status/usable/{prodId}/update) flips the "available" flag
        // of the object its path id names, under the nearest resource above that holds it; answers true. A posted state
        // (/crm/client/status/usable/update {id, clientType, avaliable}) is held on the object its id names there, and
        // kept and answered as an update is (UsableVO).
        if (action.equals("update") && id != null && resource.endsWith("/usable")) {
            for (String r = resource; r.contains("/"); ) {
                r = r.substring(0, r.lastIndexOf('/'));
                JsonObject o = store.containsKey(r) ? store.get(r).get(id) : null;
                if (o != null) {
                    if (in.size() == 0) o.addProperty("available", !(o.has("available") && o.get("available").isJsonPrimitive() && o.get("available").getAsBoolean()));
                    for (Map.Entry<String, JsonElement> e : in.entrySet()) if (e.getValue().isJsonPrimitive()) o.add(e.getKey(), e.getValue());
                    break;
                }
            }
            if (in.size() == 0) return new JsonPrimitive(true);
        }
        // a payment booked on one order (/payment/alone/save {paymentProxyVOList}) is paid on that order: each line's
        // amt adds to the paidAmt of the held order it names (orderId, under order/{orderType})
        if (path.equals("/payment/alone/save") && in.has("paymentProxyVOList") && in.get("paymentProxyVOList").isJsonArray())
            for (JsonElement x : in.getAsJsonArray("paymentProxyVOList")) {
                JsonObject order = x.isJsonObject() && x.getAsJsonObject().has("orderId") ? table("order/" + str(x, "orderType")).get(longOf(x.getAsJsonObject().get("orderId"))) : null;
                if (order != null) order.addProperty("paidAmt", amt(order, "paidAmt").add(amt(x.getAsJsonObject(), "amt")));
            }
        // an order's payments (/order/sales/collection/{id}/list, /order/purchase/payment/{id}/list,
        // /order/process/payment/{id}/list): the lines of the payments booked on orders (payment/alone) that name it
        if (action.equals("list") && pathId != null && resource.matches("order/\\w+/(collection|payment)")) {
            JsonArray lines = new JsonArray();
            for (JsonObject line : paymentLines("payment/alone")) if (str(line, "orderId").equals(String.valueOf(pathId))) lines.add(line);
            return lines;
        }
        // a user's roles (/sys/user/role/update {id, role: [RoleVO]}) are held on the user the id names, and its role list
        // (/sys/user/role/{userId}/list) answers them
        JsonObject roleUser = resource.equals("sys/user/role") && id != null ? table("sys/user").get(id) : null;
        if (roleUser != null && action.equals("update") && in.has("role")) roleUser.add("role", in.get("role"));
        if (roleUser != null && action.equals("list") && roleUser.has("role")) return roleUser.get("role");
        // An update/save that sets a flag in the path (/crm/owner/settings/{true}/print/fast/update), brings no
        // object to keep (GET toggles such as /prod/status/usable/{id}/update, an empty body) or changes one
        // attribute (see ATTRIBUTES: /sys/user/jpush/save, /sys/msg/status/read/update, ...) answers true.
        // The attribute is kept: the body's plain values are merged into the held object its id names (e.g. the
        // pay way of /sys/payWay/available/update {id, available}), else the body is kept under its own resource
        // (/order/printCfg/update → order/printCfg).
        if (action.matches("update|save") && (flagInPath || (in.size() == 0 && !body.isJsonArray())
                || res.stream().anyMatch(ATTRIBUTES::contains))) {
            Long bodyId = in.has("id") ? longOf(in.get("id")) : null;
            boolean merged = false;
            for (String r = resource; bodyId != null && !merged && r.contains("/"); r = r.substring(0, r.lastIndexOf('/')))
                if (merged = store.containsKey(r) && table(r).containsKey(bodyId))
                    for (Map.Entry<String, JsonElement> e : in.entrySet()) if (e.getValue().isJsonPrimitive()) table(r).get(bodyId).add(e.getKey(), e.getValue());
            if (!merged && in.size() > 0) save(resource, in);
            return new JsonPrimitive(true);
        }
        // a report is derived data, so an update/save under report/ is an action on what it shows (deliver
        // or receive against a reminder: /report/remind/delivery/update): answers true (HttpResult<Boolean>); the body
        // is kept under "<resource>/<action>" (StubServer.stored("report/remind/delivery/update")).
        if (action.matches("update|save") && resource.startsWith("report/")) {
            if (in.size() > 0) save(resource + "/" + action, in);
            return new JsonPrimitive(true);
        }
        if (action.equals("check")) return check(path, resource, body, in);
        // whether a type holds business data (/prod/type/{id}/hasBizData, before a category is deleted): whether a held
        // product (prod) is of that type (its prodTypeId)
        if (action.equals("hasBizData"))
            return new JsonPrimitive(table("prod").values().stream().anyMatch(o -> str(o, "prodTypeId").equals(String.valueOf(id))));
        // the most a return may write off (/order/refund/{sales|purchase}/writeoff/maxAmt/get {clientId, refundId}, a number):
        // what the client still owes on the held orders of that kind (order/sales, order/purchase)
        if (action.equals("get") && resource.matches("order/refund/\\w+/writeoff/maxAmt")) {
            java.math.BigDecimal owed = java.math.BigDecimal.ZERO;
            for (JsonObject o : table("order/" + res.get(2)).values())
                if (in.has("clientId") && str(o, "clientId").equals(str(in, "clientId"))) owed = owed.add(unpaidOf(o));
            return new JsonPrimitive(owed.max(java.math.BigDecimal.ZERO));
        }
        // A part's attributes (/prod/facade/subprod/attr/get {prodId, orderType}, SubProdAttrVO): the held product's
        // units (its first dimension's units, else its unit list) with their prices, its main unit, and the main unit's
        // first price as the unit price (purchase price on purchase orders, sale price otherwise).
        if (path.equals("/prod/facade/subprod/attr/get")) {
            JsonObject prod = in.has("prodId") ? table("prod").get(longOf(in.get("prodId"))) : null;
            if (prod == null) return new JsonObject();
            JsonArray dims = prod.has("prodDimList") ? prod.getAsJsonArray("prodDimList") : new JsonArray();
            JsonArray units = dims.size() > 0 && dims.get(0).getAsJsonObject().has("prodDimUnitList")
                    ? dims.get(0).getAsJsonObject().getAsJsonArray("prodDimUnitList").deepCopy() : new JsonArray();
            if (units.size() == 0 && prod.has("unitList"))
                for (JsonElement u : prod.getAsJsonArray("unitList")) {
                    JsonObject unit = u.getAsJsonObject().deepCopy();
                    if (unit.has("id")) unit.add("unitId", unit.get("id"));
                    units.add(unit);
                }
            JsonObject attr = new JsonObject(), main = null;
            for (JsonElement u : units) if (main == null || "true".equals(str(u, "mainUnitFlag"))) main = u.getAsJsonObject();
            attr.add("prodId", prod.get("id"));
            attr.addProperty("mainContainer", prod.has("mainContainerName") ? str(prod, "mainContainerName") : main == null ? "" : str(main, "name"));
            attr.addProperty("multiUnitFlag", "true".equals(str(prod, "multiUnitFlag")));
            attr.add("prodDimensionUnitVOList", units);
            if (main != null) {
                for (String prices : new String[]{"prodSalePriceVOList", "prodPurchasePriceVOList"}) if (main.has(prices)) attr.add(prices, main.get(prices));
                String own = str(in, "orderType").startsWith("purchase") ? "prodPurchasePriceVOList" : "prodSalePriceVOList";
                JsonArray list = main.has(own) ? main.getAsJsonArray(own) : new JsonArray();
                if (list.size() > 0) {
                    attr.add("unitPrice", list.get(0).getAsJsonObject().get("price"));
                    attr.add("originalPrice", list.get(0).getAsJsonObject().get("price"));
                }
            }
            return attr;
        }
        // Lookups of derived data answer an object: "<resource>/attr/get" the attributes (stock, units) of the held
        // <resource> row the query names (/prod/inventory/attr/get {prodId, prodWHId}), "…Record/get" the last
        // recorded line (/order/intelligentRecord/get); {} (no stock, no record yet) when nothing is held.
        if (action.equals("get") && pathId == null && t.isEmpty() && resource.endsWith("Record")) return new JsonObject();
        if (action.equals("get") && pathId == null && t.isEmpty() && resource.endsWith("/attr")) {
            List<JsonObject> rows = filter(table(resource.substring(0, resource.lastIndexOf('/'))).values(), in);
            return rows.isEmpty() ? new JsonObject() : rows.get(0);
        }
        // A get of a view of a held object (/prod/{prodId}/unrelatedOwnerSetting/get) answers the object its path
        // id names, found under the nearest resource above that holds it.
        if (action.equals("get") && pathId != null && !t.containsKey(pathId))
            for (String r = resource; r.contains("/"); ) {
                r = r.substring(0, r.lastIndexOf('/'));
                if (store.containsKey(r) && store.get(r).containsKey(pathId)) return store.get(r).get(pathId);
            }
        // A get of "<resource>/<field>" when nothing is held there answers that field of the held <resource>
        // object the body names (e.g. /bss/account/wallet/balance/get → the wallet's balance).
        if (action.equals("get") && pathId == null && t.isEmpty() && res.size() > 1) {
            String field = res.get(res.size() - 1).toLowerCase(Locale.ROOT);
            for (JsonObject o : filter(table(resource.substring(0, resource.lastIndexOf('/'))).values(), in))
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    if (e.getKey().toLowerCase(Locale.ROOT).equals(field) && e.getValue().isJsonPrimitive()) return e.getValue();
        }
        // Totals beside a list are sums of the held rows the list's query matches (see totals): the client list's
        // amounts (/crm/client/statistics/amts/get → ClientInfoQueryVO: unpaidAmt, advanceAmt, …) and the stock
        // total (/prod/inventory/getTotalNum → InventoryResutVO: totalNum = Σ qty, inventoryAmount = Σ qty × average cost).
        if (path.equals("/crm/client/statistics/amts/get")) return totals(filter(table("crm/client").values(), in));
        if (path.equals("/prod/inventory/getTotalNum")) {
            List<JsonObject> rows = filter(t.values(), in);
            JsonObject sums = totals(rows), vo = new JsonObject();
            java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
            for (JsonObject o : rows) amount = amount.add(amt(o, o.has("avgCost") ? "avgCost" : "showAvgCost").multiply(amt(o, "qty")));
            vo.add("totalNum", sums.has("qty") ? sums.get("qty") : new JsonPrimitive(0));
            vo.add("totalCartons", sums.has("totalCartons") ? sums.get("totalCartons") : new JsonPrimitive(0));
            vo.add("totalPieceQty", sums.has("pieceQty") ? sums.get("pieceQty") : new JsonPrimitive(0));
            vo.addProperty("inventoryAmount", amount);
            return vo;
        }
        // A client's unpaid orders (/crm/client/order/pageUnpaidList {clientType, clientId}): its held orders (sales
        // for a customer, purchase for a vendor) with an amount left once the lines of the held receipts
        // (payment/orderPaymentAmt) on them are taken off, as the receipt's lines (PayReceiveListResp.orderListVOS).
        if (path.equals("/crm/client/order/pageUnpaidList")) {
            String type = "vendor".equals(str(in, "clientType")) ? "purchase" : "sales";
            JsonArray lines = new JsonArray();
            for (JsonObject o : table("order/" + type).values()) {
                if (!str(o, "clientId").equals(str(in, "clientId")) || unpaidOf(o).signum() <= 0) continue;
                JsonObject line = new JsonObject();
                line.addProperty("orderId", str(o, "id"));
                line.addProperty("orderType", type);
                line.add("clientId", o.get("clientId"));
                line.addProperty("contractAmt", amt(o, "contractAmt"));
                line.addProperty("originalContractAmt", amt(o, "contractAmt"));
                line.addProperty("discountRate", o.has("discountRate") ? amt(o, "discountRate") : java.math.BigDecimal.ONE);
                showOrder(line, o);
                line.add("ownerCfg", ownerCfg());
                lines.add(line);
            }
            JsonObject answer = new JsonObject();
            answer.add("orderListVOS", lines);
            return answer;
        }
        // A held receipt (/payment/orderPaymentAmt/query {id}): its lines, each with the receipt's id, its own
        // (1-based) detail id, the client's name, the names of NAMED_BY (the pay way) and what is still unpaid on its
        // order (an advance line has no order).
        if (path.equals("/payment/orderPaymentAmt/query")) {
            JsonObject receipt = id == null ? null : t.get(id);
            if (receipt == null) return JsonNull.INSTANCE;
            JsonArray lines = new JsonArray();
            for (JsonElement e : receipt.getAsJsonArray("paymentProxyVOList")) {
                JsonObject line = named(e.getAsJsonObject());
                line.addProperty("orderPaymentAmtId", id);
                line.addProperty("orderPaymentAmtDetailId", lines.size() + 1);
                line.addProperty("clientName", str(clientOf(line), "name"));
                JsonObject order = line.has("orderId") ? table("order/" + str(line, "orderType")).get(longOf(line.get("orderId"))) : null;
                if (order != null) showOrder(line, order);
                line.add("ownerCfg", ownerCfg());
                lines.add(line);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", String.valueOf(id));
            answer.add("fileInfoIds", receipt.get("fileInfoId"));
            answer.add("printCount", receipt.get("printCount"));
            answer.add("orderListVOS", lines);
            return answer;
        }
        // The receipts/payments list (/crm/client/fund/pageList {clientType, clientId}) reads the held fund records and
        // the held receipts (payment/orderPaymentAmt), one row each: its number, client, date, pay way and amount paid.
        if (path.equals("/crm/client/fund/pageList")) {
            t = new LinkedHashMap<>(t);
            for (JsonObject receipt : table("payment/orderPaymentAmt").values()) {
                JsonArray lines = receipt.getAsJsonArray("paymentProxyVOList");
                if (lines == null || lines.size() == 0) continue;
                JsonObject first = named(lines.get(0).getAsJsonObject()), client = clientOf(first), row = new JsonObject();
                // paid: the receipt's payAmt (each line carries the whole; an advance line with no order only this), else its lines' amt
                java.math.BigDecimal paid = amt(first, "payAmt");
                if (!first.has("payAmt")) for (JsonElement e : lines) paid = paid.add(amt(e.getAsJsonObject(), "amt"));
                row.add("id", receipt.get("id"));
                for (String k : new String[]{"orderNumber", "payDate", "payWay", "remark", "clientId"}) if (first.has(k)) row.add(k, first.get(k));
                row.addProperty("name", str(client, "name"));
                row.addProperty("clientType", str(client, "clientType"));
                row.addProperty("paidAmt", paid);
                row.addProperty("orderPaymentAmtType", str(first, "orderAmtType"));
                row.addProperty("printCount", receipt.has("printCount") ? receipt.get("printCount").getAsLong() : 0);
                t.put(longOf(receipt.get("id")), row);
            }
        }
        // the staff list (/sys/user/pageList, PageListUserVO rows) names each held user: userid its id, the name of its
        // userInfo, locked when its user is ("Y")
        if (path.equals("/sys/user/pageList")) {
            t = new LinkedHashMap<>(t);
            for (Map.Entry<Long, JsonObject> e : t.entrySet()) {
                JsonObject row = e.getValue().deepCopy();
                if (row.has("userInfo")) row.add("name", row.getAsJsonObject("userInfo").get("name"));
                if (row.has("user")) row.addProperty("locked", "Y".equals(str(row.get("user"), "locked")));
                if (!row.has("userid")) row.add("userid", row.get("id"));
                e.setValue(row);
            }
        }
        // pageList, pageUnpaidList, pageListNoPaging; a get posted with a page query and no id (/sys/processStep/get) too
        if (action.startsWith("page") || (action.equals("get") && id == null && in.has("pageNum"))) {
            List<JsonObject> all = filter(resource.startsWith("order/") ? t.values().stream().map(this::listed).toList() : t.values(), in);
            // the product list's State "Noes" (/prod/pageList {available: false}): only the disabled products
            if (resource.equals("prod") && in.has("available") && !in.get("available").getAsBoolean())
                all = all.stream().filter(o -> str(o, "available").equals("false")).toList();
            pagedReads.add(resource);
            Long sz = in.has("pageSize") && !action.endsWith("NoPaging") ? longOf(in.get("pageSize")) : null;
            Long pn = in.has("pageNum") ? longOf(in.get("pageNum")) : null;
            int size = sz == null ? 0 : sz.intValue(), num = pn == null ? 0 : pn.intValue();
            List<JsonObject> page = size <= 0 ? all : all.subList(Math.min(all.size(), num * size), Math.min(all.size(), num * size + size));
            JsonObject p = new JsonObject();
            p.add("list", gson.toJsonTree(page));
            // report pages carry their rows in a named list (dateVOs, orderVOs, clientVOs, detailVOs,
            // userVOs by report family; pie: the chart's slices) and their totals as objects
            if (resource.startsWith("report/")) {
                for (String rows : new String[]{"dateVOs", "orderVOs", "clientVOs", "detailVOs", "userVOs", "pie"}) p.add(rows, gson.toJsonTree(page));
                JsonObject sums = totals(all);                          // the header totals: sums of the matching rows
                if (sums.size() > 0) p.add("total", sums);
                if (sums.has("amt")) p.add("amt", sums.get("amt"));   // an income/expense list's sum (CapitalFlowVO.amt): its rows' amounts
                if (sums.has("unPaidAmt")) {   // an arrears report's sum (SalesArrearsVO.sumAmt, sumUnPaidAmt): what its rows leave unpaid
                    p.add("sumAmt", sums.get("unPaidAmt"));
                    p.add("sumUnPaidAmt", sums.get("unPaidAmt"));
                }
            }
            else p.addProperty("total", all.size());
            p.addProperty("totalRows", all.size());
            p.addProperty("pageNum", num);
            p.addProperty("pageSize", size);
            // a result VO that wraps its page names it "<resource>PageVo" (InventoryResutVO.inventoryPageVo of /prod/inventory/pageList)
            if (!resource.isEmpty()) p.add(res.get(res.size() - 1) + "PageVo", p.deepCopy());
            return p;
        }
        // a report list asked with no id (/report/account/annualBalance/list {year}, …/matrix/list
        // {month}) asks for the report of that period: ONE object (AnnualBalanceVO), the latest held report matching
        // the query (seed.json holds an empty year), {} when none; asked with an id ({orderId}:
        // /report/remind/delivery/detailYards/list) it lists rows.
        // a report's "…/sum<Name>" (/report/account/statement/sumStatementTotal) answers the report VO with its
        // totals under the action's own name (StatementVO.sumStatementTotal): per field name, the sum of the numeric
        // fields of the held rows matching the query and of the items of their lists (a day's lines), not ids, not
        // single nested objects (a line's own subtotal).
        if (resource.startsWith("report/") && action.startsWith("sum")) {
            JsonObject sums = new JsonObject(), vo = new JsonObject();
            for (JsonObject o : filter(t.values(), in)) addNumbers(o, sums);
            vo.add(action, sums);
            return vo;
        }
        if (resource.startsWith("report/") && action.equals("list") && in.keySet().stream().noneMatch(k -> k.equals("id") || k.endsWith("Id"))) {
            List<JsonObject> held = filter(t.values(), in);
            return held.isEmpty() ? new JsonObject() : held.get(held.size() - 1);
        }
        // "…/count" (/sys/msg/count, the main screen's message badge) answers how many objects the
        // resource holds, filtered like a list; a held group that counts its own messages (sys/msg {messageType, count}) adds its count.
        if (action.equals("count")) return new JsonPrimitive(filter(t.values(), in).stream().mapToLong(o -> o.has("count") && longOf(o.get("count")) != null ? longOf(o.get("count")) : 1).sum());
        // the fee details' list (/sys/cashFlow/category/detail/list {categoryId: [ids]}) answers only the details of the posted
        // categories: a detail is held with its category in cashFlowCategoryId
        if (path.endsWith("/cashFlow/category/detail/list") && in.get("categoryId") instanceof JsonArray ids) {
            Set<String> wanted = new HashSet<>();
            for (JsonElement v : ids) wanted.add(v.getAsString());
            return gson.toJsonTree(t.values().stream().filter(o -> wanted.contains(str(o, "cashFlowCategoryId"))).toList());
        }
        if (action.toLowerCase(Locale.ROOT).endsWith("list")) return gson.toJsonTree(filter(t.values(), in));
        // getBy<Field> (/prod/getByBarcode {barcode}) → the held objects that carry the posted values.
        if (action.startsWith("getBy")) {
            JsonArray out = new JsonArray();
            for (JsonObject o : t.values()) if (carriesAll(o, in)) out.add(o);
            return out;
        }
        // the real back end renders an attachment (/sys/mail/attachment/create {pdfUrl, excelUrl, …}) into a
        // file and answers its id as pdfInfoId (SendMailVO); the stand-in renders nothing: it keeps the record and
        // answers it with pdfInfoId = its new id.
        if (action.equals("create") && resource.endsWith("/attachment")) {
            JsonObject a = save(resource, in);
            a.add("pdfInfoId", a.get("id"));
            return a;
        }
        // a sent mail (/sys/mail/send {SendMailVO, users: [{email}]}) is kept as the back end keeps it: the addresses of its
        // users in email (joined by ","), the day it was sent in sendDateGongLi (yyyy-MM-dd, as the history reads it)
        if (action.equals("send") && in.get("users") instanceof JsonArray to) {
            List<String> addresses = new ArrayList<>();
            for (JsonElement u : to) addresses.add(str(u, "email"));
            in.addProperty("email", String.join(",", addresses));
            in.addProperty("sendDateGongLi", java.time.LocalDate.now().toString());
        }
        // "send" (/sys/mail/send {SendMailVO}) keeps the sent object under its resource like a create
        // (the e-mail history lists it) and answers it.
        if (action.matches("create\\w*|save|update|add|batchCreate|batchSave|modify|import|send")) {   // createByName too
            // A change set that names its lists ({createCashFlowCategoryVOs: [...], updateCashFlowCategoryVOs: [...],
            // deleteCashFlowCategoryVOs: [...]} of /sys/cashFlow/category/save): each item created or updated is held as
            // its own record of the resource (a new one gets an id), each deleted one is dropped; the answer is the change
            // set with the held items, every list of it (create, update, delete) named: empty where nothing was posted.
            if (in.size() > 0 && in.entrySet().stream().allMatch(e -> e.getKey().matches("(create|update|delete)[A-Z]\\w*VOs") && e.getValue().isJsonArray())) {
                JsonObject done = new JsonObject();
                String vos = in.keySet().iterator().next().replaceFirst("^(create|update|delete)", "");
                for (String k : new String[]{"create", "update", "delete"}) done.add(k + vos, new JsonArray());
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    JsonArray items = new JsonArray();
                    for (JsonElement x : e.getValue().getAsJsonArray()) {
                        if (!x.isJsonObject()) continue;
                        if (e.getKey().startsWith("delete") && x.getAsJsonObject().has("id")) t.remove(longOf(x.getAsJsonObject().get("id")));
                        items.add(e.getKey().startsWith("delete") ? x : save(resource, x.getAsJsonObject()));
                    }
                    done.add(e.getKey(), items);
                }
                return done;
            }
            // A change set ({create|add|addList|insertList: [...], update|updateList: [...], delete|deleteList|delList: [...]}, e.g.
            // /prod/unit/save, /sys/nonprodamt/type/save, /sys/processStep/save) is applied item by item and answers what is then held,
            if (in.size() > 0 && in.entrySet().stream().allMatch(e -> e.getKey().matches("(create|add|insert|update|delete|del)(List)?") && e.getValue().isJsonArray())) {
                for (Map.Entry<String, JsonElement> e : in.entrySet())
                    for (JsonElement x : e.getValue().getAsJsonArray()) {
                        if (e.getKey().startsWith("del")) t.remove(x.isJsonObject() && x.getAsJsonObject().has("id") ? longOf(x.getAsJsonObject().get("id")) : longOf(x));
                        else if (x.isJsonObject()) save(resource, x.getAsJsonObject());
                    }
                // in the shape the app reads the resource in: a page {list} when it reads pages (/sys/processStep/get)
                JsonElement held = gson.toJsonTree(new ArrayList<>(t.values()));
                if (!pagedReads.contains(resource)) return held;
                JsonObject page = new JsonObject();
                page.add("list", held);
                page.addProperty("total", t.size());
                return page;
            }
            // imported contacts (/crm/client/import [{clientName, telephone, clientType}]) are held as clients: with a
            // userInfoVO of that name and telephone (as a client is read back)
            if (path.equals("/crm/client/import") && body.isJsonArray())
                for (JsonElement e : body.getAsJsonArray()) if (e.isJsonObject()) {
                    JsonObject info = new JsonObject();
                    info.add("name", e.getAsJsonObject().get("clientName"));
                    info.add("telephone", e.getAsJsonObject().get("telephone"));
                    e.getAsJsonObject().add("userInfoVO", info);
                }
            // a client (EditClientsActivity posts its name and telephone in userInfoVO only; an imported one) is held with
            // the name and telephone of its userInfoVO, as lists read them, on create and update; a new one with no amounts
            // yet (0) where it brings none; a new userInfoVO gets its own id, as the editor reads it back; an address posted
            // in it (addressVOs, a new client's) gets an id and that userInfoVO's id as userInfoId, as /sys/address/client/create
            if (resource.equals("crm/client"))
                for (JsonElement c : body.isJsonArray() ? body.getAsJsonArray() : Collections.singletonList((JsonElement) in))
                    if (c.isJsonObject() && c.getAsJsonObject().has("userInfoVO") && c.getAsJsonObject().get("userInfoVO").isJsonObject()) {
                        JsonObject client = c.getAsJsonObject(), info = client.getAsJsonObject("userInfoVO");
                        if (!client.has("name") && info.has("name")) client.add("name", info.get("name"));
                        if (!client.has("telephone") && info.has("telephone")) client.add("telephone", info.get("telephone"));
                        if (!client.has("id")) for (String k : new String[]{"contractAmt", "deldAmt", "unpaidAmt", "paidAmt", "advanceAmt"}) if (!client.has(k)) client.addProperty(k, 0);
                        if (!info.has("id") || info.get("id").isJsonNull()) info.addProperty("id", ++nextId);
                        if (client.get("addressVOs") instanceof JsonArray addresses)
                            for (JsonElement a : addresses) if (a.isJsonObject() && str(a, "id").isEmpty()) {
                                a.getAsJsonObject().addProperty("id", ++nextId);
                                a.getAsJsonObject().add("userInfoId", info.get("id"));
                            }
                    }
            // a new product (/prod/create, /prod/createByName) is held with its spec and colour lists: empty where it brings none;
            // and available where its request says nothing of that
            if (resource.equals("prod") && action.startsWith("create")) {
                for (String k : new String[]{"specList", "colorList"}) if (!in.has(k)) in.add(k, new JsonArray());
                if (!in.has("available")) in.addProperty("available", true);
            }
            // a new pay way (/sys/payWay/create) is held as available: the lists of a receipt or payment, which offer Add,
            // ask for available accounts only
            if (resource.equals("sys/payWay") && action.equals("create")) in.addProperty("available", true);
            if (body.isJsonArray()) {
                JsonArray out = new JsonArray();
                for (JsonElement e : body.getAsJsonArray()) if (e.isJsonObject()) out.add(save(resource, e.getAsJsonObject()));
                return out;
            }
            if (pathId != null && !in.has("id")) in.addProperty("id", pathId);
            // a user is held as the app posts it (UserVO {user, userInfo}): a create answers its new id in its user too (the
            // role posted next names it); a lock or an edit ({user: {id, locked}}, {user, userInfo}) changes the held user
            // that id names, its objects field by field
            if (resource.equals("sys/user") && in.has("user") && in.get("user").isJsonObject()) {
                JsonObject user = in.getAsJsonObject("user"), held = user.has("id") ? t.get(longOf(user.get("id"))) : null;
                if (held == null) {
                    held = save(resource, in);
                    if (!user.has("id")) user.add("id", held.get("id"));
                    return held;
                }
                for (Map.Entry<String, JsonElement> e : in.entrySet())
                    if (e.getValue().isJsonObject() && held.has(e.getKey()) && held.get(e.getKey()).isJsonObject())
                        for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) held.getAsJsonObject(e.getKey()).add(f.getKey(), f.getValue());
                    else held.add(e.getKey(), e.getValue());
                return held;
            }
            return action.matches("create|update") && resource.startsWith("order/") ? printed(save(resource, in), res) : save(resource, in);
        }
        // a client read back (/crm/client/get {id}) always carries its classification: an empty one when it has none
        if (action.equals("get") && resource.equals("crm/client") && t.containsKey(id) && !t.get(id).has("clientClassifyVO")) {
            JsonObject client = named(t.get(id));
            client.add("clientClassifyVO", new JsonObject());
            return client;
        }
        if (action.equals("get") && id != null && resource.startsWith("order/") && t.containsKey(id)) return printed(t.get(id), res);
        // a voucher code checked (/bss/voucher/get {voucherCode}): the held voucher that carries that code, none for another
        if (action.equals("get") && resource.equals("bss/voucher") && id == null) return t.values().stream().filter(o -> str(o, "voucherCode").equals(str(in, "voucherCode"))).findFirst().orElse(null);
        // a role's rights matrix (/sys/role/permission/matrix/get, no id; each update is held as one more and carries only
        // the roles edited in it): each role's rights as last saved for that role
        if (action.equals("get") && id == null && resource.equals("sys/role/permission/matrix")) {
            JsonObject matrix = new JsonObject();
            for (JsonObject saved : t.values()) for (Map.Entry<String, JsonElement> e : saved.entrySet()) matrix.add(e.getKey(), e.getValue());
            return t.isEmpty() ? null : matrix;
        }
        if (action.equals("get")) return id != null ? named(t.get(id)) : t.values().stream().findFirst().orElse(null);
        if (action.equals("delete")) {
            if (id != null) t.remove(id);
            JsonArray ids = body.isJsonArray() ? body.getAsJsonArray() : in.has("ids") ? in.getAsJsonArray("ids") : new JsonArray();
            for (JsonElement e : ids) if (e.isJsonPrimitive()) t.remove(longOf(e));
            return new JsonPrimitive(true);
        }
        return JsonNull.INSTANCE;                        // paths it does not know: empty success
    }

    /**
     * A check answers in the shape of its question. A list of items (JSON array) → the items that fail: none, [].
     * A document (a body with nested objects/lists, e.g. the PostOrderVO of /order/purchase/receiving/check, the
     * spec/colour lists of /prod/specColor/exist/check) → the check's result object; nothing held stands in the
     * way, so {} (all flags false, no tip; a posted list xList answers xRowList: [], no failing rows). Plain values → a Boolean: "exist" checks whether a held object carries
     * all posted values, "used" checks whether a held record of another part refers to it (a fee detail or category: its result object), password checks whether a posted
     * value is the account's password, a record named by a posted ...Name value (the client of
     * /crm/client/cloud/client/check) → its check's result object {} (no tip), the product/order data check whether
     * any is held, any other check passes (true).
     */
    private JsonElement check(String path, String resource, JsonElement body, JsonObject in) {
        if (body.isJsonArray()) return new JsonArray();
        JsonObject failing = new JsonObject(); // a posted list "specList" → its failing rows "specRowList": none
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            if (e.getValue().isJsonArray() && e.getKey().endsWith("List")) failing.add(e.getKey().replaceAll("List$", "RowList"), new JsonArray());
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            if (e.getValue().isJsonObject() || e.getValue().isJsonArray()) return failing;
        if (path.contains("/exist")) {
            String held = resource.replaceAll("/exist\\w*$", "");
            return new JsonPrimitive(table(held).values().stream().anyMatch(o -> carriesAll(o, in)));
        }
        // the fee details' and categories' check (/sys/cashFlow/category/used/check {cashFlowDetailId | cashFlowCategoryId})
        // answers CashFlowCheckHttpResult {status, message}: status true when no held fee (sys/cashFlow) names that detail
        // or category (detailId, categoryId), else false with a message that it is in use
        if (path.endsWith("/cashFlow/category/used/check")) {
            JsonObject result = new JsonObject();
            String detail = str(in, "cashFlowDetailId"), category = str(in, "cashFlowCategoryId");
            for (JsonObject fee : table("sys/cashFlow").values())
                if (!detail.isEmpty() && detail.equals(str(fee, "detailId")) || !category.isEmpty() && category.equals(str(fee, "categoryId")))
                    result.addProperty("message", "This " + (detail.isEmpty() ? "category" : "detail") + " is in use by fee " + str(fee, "orderNumber") + ": delete it?");
            result.addProperty("status", !result.has("message"));
            return result;
        }
        // "used" checks whether a held record of another part (an order line, a payment) refers to what is asked:
        // the path's id under "<first segment>Id" or "<segment before the id>Id" (/prod/product/{id}/used/check →
        // prodId, productId), else the posted ...Id values (/prod/status/used/check {colorId}).
        if (path.contains("/used/")) {
            String[] s = path.replaceAll("^/", "").split("/");
            JsonObject refs = new JsonObject();
            for (int i = 1; i < s.length; i++) if (s[i].matches("\\d+")) { refs.addProperty(s[0] + "Id", s[i]); refs.addProperty(s[i - 1] + "Id", s[i]); }
            if (refs.size() == 0) for (Map.Entry<String, JsonElement> e : in.entrySet())
                if (e.getKey().endsWith("Id") && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) refs.add(e.getKey(), e.getValue());
            for (Map.Entry<String, Map<Long, JsonObject>> t : store.entrySet())
                if (refs.size() > 0 && !(t.getKey() + "/").startsWith(s[0] + "/"))
                    for (JsonObject o : t.getValue().values()) if (refersTo(o, refs)) return new JsonPrimitive(true);
            return new JsonPrimitive(false);
        }
        // whether the company holds product or order data (/sys/common/prodOrderData/check, before the yards setting changes)
        if (path.endsWith("/prodOrderData/check"))
            return new JsonPrimitive(!table("prod").isEmpty() || store.entrySet().stream().anyMatch(t -> t.getKey().startsWith("order/") && !t.getValue().isEmpty()));
        if (path.matches(".*/(pwd|passowrd|password)/.*")) {
            Set<String> values = new HashSet<>();
            collect(in, values);
            return new JsonPrimitive(acting != null && values.contains(str(users.get(acting), "password")));
        }
        // A record named by the app (a posted ...Name, e.g. clientName) → the record check's result object, no tip.
        for (String k : in.keySet()) if (k.endsWith("Name")) return new JsonObject();
        return new JsonPrimitive(true);
    }

    /** Whether the object or one nested in it carries one of the refs' values under the same name. */
    private static boolean refersTo(JsonElement e, JsonObject refs) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (refersTo(x, refs)) return true;
        if (!e.isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            if (refs.has(m.getKey()) && m.getValue().isJsonPrimitive() && m.getValue().getAsString().equals(refs.get(m.getKey()).getAsString())) return true;
            if (refersTo(m.getValue(), refs)) return true;
        }
        return false;
    }

    /** Whether the object carries every plain non-empty value of the query, under the same names (and the query has one). */
    private static boolean carriesAll(JsonObject o, JsonObject q) {
        boolean any = false;
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            if (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().isEmpty()) continue;
            any = true;
            if (!o.has(e.getKey()) || !o.get(e.getKey()).isJsonPrimitive() || !o.get(e.getKey()).getAsString().equals(e.getValue().getAsString())) return false;
        }
        return any;
    }

    /**
     * Keeps objects whose fields equal the query's plain (non-empty) values that they also carry; a query value
     * "all" (e.g. messageType:"all") asks for every value and does not filter, nor do false and 0 (the unset
     * defaults of the query beans' primitive fields, e.g. ProdQueryVO.available). A query's mobileSearch or like (the
     * lists' search box) keeps the objects whose JSON text contains it; the search fields (nameSkuRemLab,
     * like<Field>, eq<Field>) keep the objects whose named fields hold the text. A query list keeps the objects whose
     * field (when they carry it) holds one of its values.
     */
    private static List<JsonObject> filter(Collection<JsonObject> all, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                String k = e.getKey();
                if (k.matches("mobileSearch|like") && e.getValue().isJsonPrimitive()) {  // the lists' search box: any text of the object
                    if (!o.toString().contains(e.getValue().getAsString())) keep = false;
                    continue;
                }
                if (k.equals("excludeProdId") && e.getValue().isJsonPrimitive()) {  // the parts picker leaves out the product itself
                    if (o.has("id") && o.get("id").getAsString().equals(e.getValue().getAsString())) keep = false;
                    continue;
                }
                // a date range (begin<X>Date/end<X>Date, beginDate/endDate) keeps the objects whose day lies in it, ends included:
                // that of the field the pair names (orderDate, delyDate, date), else the one the list's rows read (orderDate: a fee's
                // for beginCreateDate; payDate: a receipt's or client's for beginOrderDate); objects with none are kept
                if (k.matches("begin\\w*Date") && e.getValue().isJsonPrimitive()) {
                    String begin = e.getValue().getAsString(), end = str(q, "end" + k.substring(5)), f = Character.toLowerCase(k.charAt(5)) + k.substring(6),
                            d = str(o, o.has(f) ? f : o.has("orderDate") ? "orderDate" : "payDate"), day = d.substring(0, Math.min(d.length(), 10));
                    if (!begin.isEmpty() && !end.isEmpty() && !d.isEmpty() && (day.compareTo(begin) < 0 || day.compareTo(end) > 0)) keep = false;
                    continue;
                }
                // the product list's search (nameSkuRemLab): the text in the name, sku, remark or labels
                if (k.equals("nameSkuRemLab") && e.getValue().isJsonPrimitive()) {
                    boolean found = false;
                    for (Map.Entry<String, JsonElement> m : o.entrySet())
                        found |= m.getKey().matches("name|sku|remark|label\\w*") && m.getValue().toString().contains(e.getValue().getAsString());
                    if (!found) keep = false;
                    continue;
                }
                // like<Field> / eq<Field> (InventoryQueryVO.likeProdName, eqProdName): the field contains / equals the text
                if (k.matches("(like|eq)[A-Z]\\w*") && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                    String f = k.replaceAll("^(like|eq)", ""), field = Character.toLowerCase(f.charAt(0)) + f.substring(1);
                    if (o.has(field) && o.get(field).isJsonPrimitive() && !(k.startsWith("like") ? o.get(field).getAsString().contains(e.getValue().getAsString())
                            : o.get(field).getAsString().equals(e.getValue().getAsString()))) keep = false;
                    continue;
                }
                // a query list (OrderQueryVO.orderPaidStatus) keeps the objects whose field holds one of its values; a list of
                // ids (prodWHIds, the stock list's warehouses) names the field <field>Id; objects without the field are kept
                if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0) {
                    String field = k.matches("\\w+Ids") ? k.substring(0, k.length() - 1) : k;
                    if (!o.has(field) || !o.get(field).isJsonPrimitive()) continue;
                    boolean found = false;
                    for (JsonElement v : e.getValue().getAsJsonArray()) found |= v.isJsonPrimitive() && v.getAsString().equals(o.get(field).getAsString());
                    if (!found) keep = false;
                    continue;
                }
                // the client list's enabled filter (ClientInfoQueryVOSubmit.avaliable, a Boolean: false is asked for too) keeps
                // the objects whose avaliable equals it, one without the field counting as enabled
                if (k.equals("avaliable") && e.getValue().isJsonPrimitive()) {
                    if (e.getValue().getAsBoolean() == "false".equals(str(o, k))) keep = false;
                    continue;
                }
                if (k.equals("pageNum") || k.equals("pageSize") || !e.getValue().isJsonPrimitive()
                        || e.getValue().getAsString().matches("(?i)|all|false|0(\\.0)?")
                        || !o.has(k) || !o.get(k).isJsonPrimitive()) continue;
                if (!o.get(k).getAsString().equals(e.getValue().getAsString())) keep = false;
            }
            if (keep) out.add(o);
        }
        return out;
    }

    private JsonObject save(String resource, JsonObject o) {
        Map<Long, JsonObject> t = table(resource);
        Long id = o.has("id") && o.get("id").isJsonPrimitive() ? longOf(o.get("id")) : null;
        if (id != null && id == 0) id = null;           // an id of 0 (a new bean's default) is a new object
        if (id != null && t.containsKey(id)) {          // update: merge into what is held
            JsonObject held = t.get(id);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) held.add(e.getKey(), lines(resource, e.getKey(), held.get(e.getKey()), e.getValue()));
            return held;
        }
        for (String k : new ArrayList<>(o.keySet())) o.add(k, lines(resource, k, null, o.get(k)));
        if (id == null) o.addProperty("id", id = ++nextId);
        else nextId = Math.max(nextId, id);
        t.put(id, o);
        return o;
    }

    /**
     * An order's posted lines (details, inDetails, outDetails) as held: a line with an id is merged into the held line
     * of that id (the posted fields win, the held ones stay), a line without one is added with a new id, and a held
     * line left out is dropped. Other fields are held as posted.
     */
    private JsonElement lines(String resource, String key, JsonElement held, JsonElement posted) {
        if (!resource.startsWith("order/") || !key.matches("(inD|outD|d)etails") || !posted.isJsonArray()) return posted;
        JsonArray out = new JsonArray();
        for (JsonElement x : posted.getAsJsonArray()) {
            JsonObject line = x.getAsJsonObject();
            Long lineId = line.has("id") ? longOf(line.get("id")) : null;
            if (lineId == null || lineId == 0) line.addProperty("id", ++nextId);
            else if (held != null && held.isJsonArray())
                for (JsonElement h : held.getAsJsonArray())
                    if (str(h, "id").equals(String.valueOf(lineId))) {
                        line = h.getAsJsonObject().deepCopy();
                        for (Map.Entry<String, JsonElement> f : x.getAsJsonObject().entrySet()) line.add(f.getKey(), f.getValue());
                        break;
                    }
            out.add(line);
        }
        return out;
    }

    /**
     * The held object with this id under the resource, else under a resource of the same part named like its last
     * segment (prod/color → the rows of prod/specColor), else in a list so named of a held object of that part.
     */
    private JsonObject findHeld(String resource, Long id) {
        if (table(resource).containsKey(id)) return table(resource).get(id);
        String name = resource.substring(resource.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT), top = resource.split("/")[0];
        for (Map.Entry<String, Map<Long, JsonObject>> t : store.entrySet())
            if (t.getKey().startsWith(top + "/") && t.getKey().substring(top.length()).toLowerCase(Locale.ROOT).contains(name) && t.getValue().containsKey(id))
                return t.getValue().get(id);
        for (Map.Entry<String, Map<Long, JsonObject>> t : store.entrySet())
            if ((t.getKey() + "/").startsWith(top + "/"))
                for (JsonObject o : t.getValue().values()) {
                    JsonObject found = nestedWithId(o, name, id, false);
                    if (found != null) return found;
                }
        return null;
    }

    private static JsonObject nestedWithId(JsonElement e, String name, Long id, boolean inNamedList) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject found = nestedWithId(x, name, id, inNamedList);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (inNamedList && o.has("id") && id.equals(longOf(o.get("id")))) return o;
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                if (!m.getValue().isJsonArray()) continue;
                JsonObject found = nestedWithId(m.getValue(), name, id, m.getKey().toLowerCase(Locale.ROOT).contains(name));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What is left unpaid on a held order: its unpaidAmt (else contractAmt less paidAmt) less the held receipts' lines on it. */
    private java.math.BigDecimal unpaidOf(JsonObject order) {
        java.math.BigDecimal left = order.has("unpaidAmt") ? amt(order, "unpaidAmt") : amt(order, "contractAmt").subtract(amt(order, "paidAmt"));
        for (JsonObject line : paymentLines("payment/orderPaymentAmt"))
            if (str(line, "orderId").equals(str(order, "id"))) left = left.subtract(amt(line, "amt"));
        return left;
    }

    /** What a payment line shows of the held order it pays: its number and date, what is left unpaid and what is paid. */
    private void showOrder(JsonObject line, JsonObject order) {
        java.math.BigDecimal unpaid = unpaidOf(order);
        line.addProperty("unpaidOrderNumber", str(order, "orderNumber"));
        line.addProperty("orderDate", str(order, "orderDate"));
        line.addProperty("unpaidAmt", unpaid);
        line.addProperty("paidAmt", amt(order, "contractAmt").subtract(unpaid));
    }

    /** The lines (paymentProxyVOList) of the payments held under the resource. */
    private List<JsonObject> paymentLines(String resource) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject o : table(resource).values())
            if (o.has("paymentProxyVOList") && o.get("paymentProxyVOList").isJsonArray())
                for (JsonElement x : o.getAsJsonArray("paymentProxyVOList")) if (x.isJsonObject()) lines.add(x.getAsJsonObject());
        return lines;
    }

    /**
     * A held carrier line's fee for the posted goods (LogisticFeeVO): the dearer of goodsWeight × costPerWeight and
     * goodsVolume × costPerVolume of its priceVO ("heavy" goods when the weight rules, else "light"), with the line's
     * price and minimum charge.
     */
    private static JsonObject feeOf(JsonObject line, JsonObject goods) {
        JsonObject price = line.has("priceVO") ? line.getAsJsonObject("priceVO") : new JsonObject(), fee = new JsonObject();
        java.math.BigDecimal byWeight = amt(goods, "goodsWeight").multiply(amt(price, "costPerWeight")),
                byVolume = amt(goods, "goodsVolume").multiply(amt(price, "costPerVolume"));
        fee.add("priceVO", price.deepCopy());
        fee.add("minCost", line.get("minCost"));
        fee.add("minCostOfEnterpriseSpecialline", line.get("minCost"));
        fee.addProperty("cost", byWeight.max(byVolume));
        fee.addProperty("sysGoodsType", byWeight.compareTo(byVolume) >= 0 ? "heavy" : "light");
        return fee;
    }

    /** A numeric field of a held object, 0 when missing or not a number. */
    private static java.math.BigDecimal amt(JsonObject o, String name) {
        try {
            return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsBigDecimal() : java.math.BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /** The held client a receipt line names by clientId ({} when none). */
    private JsonObject clientOf(JsonObject line) {
        JsonObject client = line.has("clientId") ? table("crm/client").get(longOf(line.get("clientId"))) : null;
        return client == null ? new JsonObject() : client;
    }

    /** The acting account's company settings, as an order line carries them (ClientPaymentVO.ownerCfg). */
    private JsonElement ownerCfg() {
        JsonObject u = acting == null ? null : users.get(acting);
        return u == null ? new JsonObject() : u.getAsJsonObject("token").getAsJsonObject("ownerVO").deepCopy();
    }

    private Map<Long, JsonObject> table(String resource) {
        return store.computeIfAbsent(resource, k -> new LinkedHashMap<>());
    }

    /**
     * The returns list (/order/refund/pageList {orderType: ["salesRefund"]}): the returns kept under order/refund/sales and
     * order/refund/purchase, each with the orderType its kind stands for ("salesRefund", "purchaseRefund"), of the asked types.
     */
    private Map<Long, JsonObject> returns(JsonObject q) {
        Set<String> types = new HashSet<>();
        if (q.has("orderType") && q.get("orderType").isJsonArray()) for (JsonElement e : q.getAsJsonArray("orderType")) types.add(e.getAsString());
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (String kind : new String[]{"sales", "purchase"})
            for (Map.Entry<Long, JsonObject> e : table("order/refund/" + kind).entrySet()) {
                JsonObject row = e.getValue().deepCopy();
                if (!row.has("orderType")) row.addProperty("orderType", kind + "Refund");
                // the row shows the return's amount as saved (contractAmt)
                if (row.has("contractAmt")) row.add("refundAmt", row.get("contractAmt"));
                if (types.isEmpty() || types.contains(str(row, "orderType"))) out.put(e.getKey(), row);
            }
        return out;
    }

    /** Names shown beside ids, taken from the held object the id points at: id field → {name field, resource, its name field};
     * a pay way is named by its account; an order's own warehouse and a processing order's step too. */
    private static final Map<String, String[]> NAMED_BY = Map.of("srcWHId", new String[]{"srcWHDescr", "prod/warehouse", "name"},
            "destWHId", new String[]{"destWHDescr", "prod/warehouse", "name"}, "unitId", new String[]{"mainContainerName", "prod/unit", "unitGroupName"},
            "payWayId", new String[]{"payWay", "sys/payWay", "account"}, "prodWHId", new String[]{"prodWHDescr", "prod/warehouse", "name"},
            "processStepId", new String[]{"processStepName", "sys/processStep", "name"});

    /** Names an order list row shows beside its ids (OrderListVO: its client's, a transfer's warehouses'), as NAMED_BY. */
    private static final Map<String, String[]> LISTED_BY = Map.of("clientId", new String[]{"clientName", "crm/client", "name"},
            "srcWHId", new String[]{"srcWHName", "prod/warehouse", "name"}, "destWHId", new String[]{"destWHName", "prod/warehouse", "name"});

    /** An order list row (/order/{kind}/pageList): a copy with the names of LISTED_BY filled in where it carries none. */
    private JsonObject listed(JsonObject o) {
        return withNames(o.deepCopy(), LISTED_BY);
    }

    /** Fills in out the names that a map such as NAMED_BY gives for its ids, where out carries none; answers out. */
    private JsonObject withNames(JsonObject out, Map<String, String[]> by) {
        for (Map.Entry<String, String[]> n : by.entrySet()) {
            Long ref = out.has(n.getKey()) ? longOf(out.get(n.getKey())) : null;
            JsonObject held = ref == null ? null : table(n.getValue()[1]).get(ref);
            if (held != null && held.has(n.getValue()[2]) && str(out, n.getValue()[0]).isEmpty()) out.add(n.getValue()[0], held.get(n.getValue()[2]));
        }
        return out;
    }

    /**
     * An order as a read, a create or an update answers it (/order/sales/{id}/get, /order/delivery/update; OrderVO): one that holds no
     * print settings of its own carries the owner's held ones for its order type (crm/owner/settings/print: its ownerPrintVO) as print.
     */
    private JsonObject printed(JsonObject held, List<String> res) {
        JsonObject order = named(held);
        // a line, and each part of its combination (decompdDetail), that carries no prodDimUnitVO.prodDimAttrVO.prodName
        // is read with the name of the held product its prodId names there (and that product as its product, when it has none);
        // its spec and colour are named there too (specName, colorName), from that product's specList and colorList by its specId and colorId
        for (Map.Entry<String, JsonElement> e : order.entrySet())
            if (e.getKey().matches("(inD|outD|d)etails") && e.getValue().isJsonArray()) {
                JsonArray lines = new JsonArray();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    lines.add(x);
                    if (x.isJsonObject() && x.getAsJsonObject().get("decompdDetail") instanceof JsonArray parts) lines.addAll(parts);
                }
                for (JsonElement x : lines) {
                    JsonObject line = x.getAsJsonObject(), prod = line.has("prodId") ? table("prod").get(longOf(line.get("prodId"))) : null,
                            unit = line.has("prodDimUnitVO") && line.get("prodDimUnitVO").isJsonObject() ? line.getAsJsonObject("prodDimUnitVO") : new JsonObject(),
                            attr = unit.has("prodDimAttrVO") && unit.get("prodDimAttrVO").isJsonObject() ? unit.getAsJsonObject("prodDimAttrVO") : new JsonObject();
                    boolean hasProduct = line.has("product") && line.get("product").isJsonObject();
                    // its own warehouse and unit are named where the line editor and its row read them: prodWHDescr (and
                    // prodWHAvailable, that warehouse's available) by its prodWHId, prodDimUnitVO.unitName by its unitId
                    JsonObject wh = line.has("prodWHId") ? table("prod/warehouse").get(longOf(line.get("prodWHId"))) : null,
                            u = line.has("unitId") ? table("prod/unit").get(longOf(line.get("unitId"))) : null;
                    if (wh != null && str(line, "prodWHDescr").isEmpty()) {
                        line.add("prodWHDescr", wh.get("name"));
                        line.add("prodWHAvailable", wh.get("available"));
                    }
                    if (u != null && str(unit, "unitName").isEmpty()) {
                        unit.add("unitName", u.get("unitGroupName"));
                        line.add("prodDimUnitVO", unit);
                    }
                    if (prod == null) continue;
                    for (String k : new String[]{"spec", "color"})
                        for (JsonElement o : prod.get(k + "List") instanceof JsonArray list ? list : new JsonArray())
                            if (str(attr, k + "Name").isEmpty() && !str(line, k + "Id").isEmpty() && str(o, "id").equals(str(line, k + "Id"))) attr.add(k + "Name", o.getAsJsonObject().get("name"));
                    if (str(attr, "prodName").isEmpty()) {
                        attr.add("prodName", prod.get("name"));
                        if (!hasProduct) line.add("product", prod.deepCopy());
                    }
                    if (attr.size() == 0) continue;
                    unit.add("prodDimAttrVO", attr);
                    line.add("prodDimUnitVO", unit);
                }
            }
        // an order that carries no client (the app posts only clientId) is read with the held client of its clientId
        JsonObject client = clientOf(order);
        if (!(order.get("client") instanceof JsonObject) && client.size() > 0) order.add("client", client.deepCopy());
        String type = !str(order, "orderType").isEmpty() ? str(order, "orderType") : res.size() == 3 ? res.get(2) + "Refund" : res.get(1);
        for (JsonObject print : table("crm/owner/settings/print").values())
            if (!held.has("print") && type.equals(str(print, "orderType")) && print.has("ownerPrintVO")) order.add("print", print.get("ownerPrintVO").deepCopy());
        return order;
    }

    /** A held object as a get answers it: a copy with the names of NAMED_BY filled in where it carries none. */
    private JsonObject named(JsonObject o) {
        if (o == null) return null;
        JsonObject out = withNames(o.deepCopy(), NAMED_BY);
        // users' names beside their ids (a warehouse's keepers sysUserIdList → sysUserNameList): the name part of userDetailName
        if (o.has("sysUserIdList") && o.get("sysUserIdList").isJsonArray() && !out.has("sysUserNameList")) {
            JsonArray names = new JsonArray();
            for (JsonElement id : o.getAsJsonArray("sysUserIdList"))
                for (JsonObject u : users.values())
                    if (str(u.get("token"), "userId").equals(id.getAsString())) names.add(str(u.get("token"), "userDetailName").replaceAll("\\(.*", ""));
            out.add("sysUserNameList", names);
        }
        return out;
    }

    /** Finds the account whose login is one of the posted values and checks its password the same way. */
    private JsonObject login(JsonElement body) {
        Set<String> values = new HashSet<>();
        collect(body, values);
        for (JsonObject u : users.values()) {
            if (!values.contains(str(u, "login"))) continue;
            if (!values.contains(str(u, "password"))) return null;
            String accessToken = UUID.randomUUID().toString();
            tokens.put(accessToken, lastLogin = str(u, "login"));
            return tokenOf(u, accessToken);
        }
        return null;
    }

    /** UserTokenVO of an account (with its phone/e-mail, and its owner's warehouses and pay ways as held now: prod/warehouse,
     * sys/payWay); the subscription is over and unpaid unless a test marked the account paid. */
    private JsonObject tokenOf(JsonObject u, String accessToken) {
        JsonObject token = u.getAsJsonObject("token").deepCopy();
        token.getAsJsonObject("ownerVO").add("warehouseList", gson.toJsonTree(table("prod/warehouse").values()));
        token.getAsJsonObject("ownerVO").add("payWayList", gson.toJsonTree(table("sys/payWay").values()));
        boolean isPaid = paid.contains(str(u, "login"));
        token.addProperty("access_token", accessToken);
        for (String contact : new String[]{"telephone", "email"}) if (u.has(contact) && !token.has(contact)) token.add(contact, u.get(contact));
        token.addProperty("payStatus", isPaid);
        token.addProperty("payStatusIsOver", !isPaid);
        return token;
    }

    /** The account a request acts for: its access_token, else (cookie-only requests) the last login. */
    private String account(Req r) {
        String login = tokens.get(param(r.query, "access_token"));
        return login != null ? login : lastLogin;
    }

    /** Registration: a new account (its own admin, a new company with no name yet) unless the name is taken. */
    private boolean register(JsonObject reg) {
        String login = reg.has("username") ? str(reg, "username") : "";
        if (login.isEmpty() || users.containsKey(login) || !reg.has("password")) return false;
        JsonObject token = users.values().iterator().next().getAsJsonObject("token").deepCopy();
        long userId = ++nextId;
        token.addProperty("userId", userId);
        token.addProperty("userDetailName", login);
        JsonObject owner = token.getAsJsonObject("ownerVO");
        owner.addProperty("id", ++nextId);
        owner.getAsJsonObject("enterpriseInfoVO").addProperty("name", "");
        JsonObject u = new JsonObject();
        u.addProperty("login", login);
        u.addProperty("password", str(reg, "password"));
        for (String contact : new String[]{"telephone", "email"}) if (reg.has(contact)) u.add(contact, reg.get(contact));
        u.add("token", token);
        users.put(login, u);
        JsonObject user = reg.deepCopy();
        user.remove("password");
        user.addProperty("id", userId);
        save("sys/user", user);
        return true;
    }

    private Object[] ok(JsonElement data) {
        return envelope(null, null, data);
    }

    /** A business error in the app's envelope (errorCode "mz-…"). */
    private Object[] refused(String code, String message) {
        return envelope(code, message, null);
    }

    private Object[] envelope(String code, String message, JsonElement data) {
        JsonObject env = new JsonObject();
        env.add("errorCode", code == null ? JsonNull.INSTANCE : new JsonPrimitive(code));
        env.add("errorMsg", message == null ? JsonNull.INSTANCE : new JsonPrimitive(message));
        env.add("errorCtx", JsonNull.INSTANCE);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        JsonObject cache = new JsonObject();
        cache.addProperty("cacheVersion", "1");
        JsonObject versions = new JsonObject();
        versions.add("ownerConfigCache", cache);
        env.add("cacheVersions", versions);
        return new Object[]{200, "OK", "application/json;charset=UTF-8", env.toString().getBytes(StandardCharsets.UTF_8)};
    }

    private static JsonElement parse(Req r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{") && !text.startsWith("[")) return new JsonObject();
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static final String NUMBER = "-?\\d+(\\.\\d+)?";

    /**
     * Per field name, the sum over the rows of the numbers (or number texts) under that name found at the
     * shallowest depth of each row: a row's own subtotal rather than its lines' (a client's totalByUser, not its
     * products' sums), its lines' when it has none (the sum of each order of a day). Not ids, numbers, codes or phones.
     */
    private static JsonObject totals(List<JsonObject> rows) {
        JsonObject sums = new JsonObject();
        for (JsonObject row : rows) {
            Map<String, Integer> depth = new HashMap<>();
            Map<String, java.math.BigDecimal> at = new HashMap<>();
            collectNumbers(row, 0, depth, at);
            for (Map.Entry<String, java.math.BigDecimal> e : at.entrySet())
                sums.addProperty(e.getKey(), (sums.has(e.getKey()) ? sums.get(e.getKey()).getAsBigDecimal() : java.math.BigDecimal.ZERO).add(e.getValue()));
        }
        // a running balance is carried from row to row, not added up: the total balance is income less expense (fund flow)
        if (sums.has("balance") && sums.has("income") && sums.has("expense"))
            sums.addProperty("balance", sums.get("income").getAsBigDecimal().subtract(sums.get("expense").getAsBigDecimal()));
        return sums;
    }

    private static void collectNumbers(JsonElement e, int d, Map<String, Integer> depth, Map<String, java.math.BigDecimal> at) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectNumbers(x, d, depth, at);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            String k = m.getKey();
            JsonElement v = m.getValue();
            if (v.isJsonPrimitive() && !v.getAsJsonPrimitive().isBoolean() && v.getAsString().matches(NUMBER) && !k.matches("id|.*Id|(?i).*(phone|tel|number|code|no)")) {
                java.math.BigDecimal n = new java.math.BigDecimal(v.getAsString());
                Integer seen = depth.get(k);
                if (seen == null || d < seen) { depth.put(k, d); at.put(k, n); }
                else if (d == seen) at.merge(k, n, java.math.BigDecimal::add);
            } else if (!v.isJsonPrimitive()) collectNumbers(v, d + 1, depth, at);
        }
    }

    /** Adds the object's numeric fields (not ids) into sums by name, and those of the objects in its lists. */
    private static void addNumbers(JsonObject o, JsonObject sums) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && !e.getKey().matches("id|.*Id")) {
                java.math.BigDecimal held = sums.has(e.getKey()) ? sums.get(e.getKey()).getAsBigDecimal() : java.math.BigDecimal.ZERO;
                sums.addProperty(e.getKey(), held.add(v.getAsBigDecimal()));
            } else if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) if (x.isJsonObject()) addNumbers(x.getAsJsonObject(), sums);
        }
    }

    private static void collect(JsonElement e, Set<String> out) {
        if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collect(m.getValue(), out);
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collect(x, out);
    }

    /** A small plain white PNG: the picture of a validation code, and of a print page (no renderer here). */
    private static byte[] plainPng() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 80; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One blank page: what the stand-in answers for a print page asked as PDF. */
    private static final String BLANK_PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 226 400]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    private static String param(String query, String name) {
        for (String p : query.split("&"))
            if (p.startsWith(name + "=")) return URLDecoder.decode(p.substring(name.length() + 1), StandardCharsets.UTF_8);
        return "";
    }

    private static Long longOf(JsonElement e) {
        if (!e.isJsonPrimitive()) return null;
        try {
            return Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return null;
        }
    }

    private static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }
}
