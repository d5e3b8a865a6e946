package com.alretia.stubserver;

import com.alretia.stubserver.Catalog.Sku;
import com.alretia.stubserver.Store.Customer;
import com.alretia.stubserver.Store.Order;
import com.alretia.stubserver.Store.Pending;
import com.alretia.stubserver.Store.Totals;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static com.alretia.stubserver.Catalog.m;

/**
 * Stand-in for the shop's REST server (the AlretiaAPI calls under /api), the bank's card payment
 * with 3-D Secure, the picture host (/images, /alphaimages) and the tracking SDK's session upload
 * (/interaction/get_user_session). JDK HttpServer on 127.0.0.1; data from shop-data.json.
 * Payments are declined unless a test approves them with setPaymentApproved(true).
 */
public class ShopServer implements HttpHandler {

    public static final String API_PATH = "/api";
    public static final String SESSION_PATH = "/interaction/get_user_session";
    static final String DATA = "com/alretia/stubserver/shop-data.json";

    private static volatile ShopServer current;
    private static volatile boolean paymentApproved;

    private final HttpServer server;
    private final Catalog catalog;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> sessionUploads = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private ShopServer(int port) throws IOException {
        catalog = new Catalog(JsonParser.parseReader(new InputStreamReader(openData(), StandardCharsets.UTF_8)).getAsJsonObject());
        store = new Store(catalog);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
        catalog.root = "http://127.0.0.1:" + port();
    }

    /** The data file: the classpath resource, else stubs/ below the working directory (or -Dshop.data=FILE). */
    private static InputStream openData() throws IOException {
        if (System.getProperty("shop.data") != null) return new FileInputStream(System.getProperty("shop.data"));
        InputStream in = ShopServer.class.getClassLoader().getResourceAsStream(DATA);
        if (in != null) return in;
        File file = new File("stubs/" + DATA);
        if (!file.exists()) file = new File(System.getProperty("user.dir"), "../stubs/" + DATA);
        return new FileInputStream(file);
    }

    /** Starts a server on the port (0 picks a free one) and makes it the current one; payments start declined. */
    public static ShopServer start(int port) {
        paymentApproved = false;
        try {
            ShopServer s = new ShopServer(port);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Shop server could not start", e);
        }
    }

    public static ShopServer current() {
        return current;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The endpoint the app's RestAdapter is pointed at: http://127.0.0.1:PORT/api. */
    public String baseUrl() {
        return catalog.root + API_PATH;
    }

    /** Where the tracking SDK's session upload goes. */
    public String sessionUploadUrl() {
        return catalog.root + SESSION_PATH;
    }

    public void stop() {
        server.stop(0);
        if (current == this) current = null;
    }

    /** The bank's answer for card payments from now on: approved, or declined (the default). */
    public static void setPaymentApproved(boolean approved) {
        paymentApproved = approved;
    }

    public static boolean isPaymentApproved() {
        return paymentApproved;
    }

    /** Versions below this one are not allowed (version check answers isAllowed false). */
    public synchronized void setMinimumVersion(String version) {
        store.minimumVersion = version;
    }

    /** Bodies (JSON text) of the session uploads received, oldest first. */
    public List<String> sessionUploads() {
        synchronized (sessionUploads) {
            return new ArrayList<>(sessionUploads);
        }
    }

    /** "METHOD /path?query" of every request received, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** E-mail addresses a password recovery mail went to. */
    public synchronized List<String> passwordRecoveries() {
        return new ArrayList<>(store.passwordRecoveries);
    }

    /** The guid of a registered customer (seeded or registered), or null. */
    public synchronized String customerGuid(String email) {
        Customer c = store.byEmail.get(email.toLowerCase(Catalog.TR));
        return c == null ? null : c.guid;
    }

    /** Number of orders of a customer, by guid. */
    public synchronized int orderCount(String guid) {
        Customer c = store.customer(guid);
        return c == null ? 0 : c.orders.size();
    }

    /** Items in a customer's basket (quantities added up), by guid. */
    public synchronized int basketQty(String guid) {
        Customer c = store.customer(guid);
        return c == null ? 0 : store.totalQty(c);
    }

    /** Matrix ids of a customer's favourites, by guid, oldest first. */
    public synchronized List<Integer> favoriteMatrixIds(String guid) {
        List<Integer> ids = new ArrayList<>();
        Customer c = store.customer(guid);
        if (c != null) for (Store.Fav f : c.favorites) ids.add(f.sku.matrixId);
        return ids;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer s = start(port);
        if (args.length > 1 && args[1].equals("approve")) setPaymentApproved(true);
        System.out.println("Shop server: " + s.baseUrl() + " (payments " + (paymentApproved ? "approved" : "declined") + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("/images/") || path.startsWith("/alphaimages/")) {
                send(ex, 200, "image/png", Png.placeholder(path));
                return;
            }
            if (path.equals(SESSION_PATH)) {
                String text = new String(body, StandardCharsets.UTF_8);
                sessionUploads.add(text);
                send(ex, 200, "application/json; charset=utf-8", "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.startsWith(API_PATH + "/")) {
                send(ex, 404, "application/json; charset=utf-8", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            List<String> ids = new ArrayList<>();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    params.put(key, value);
                    if (key.equals("Ids")) ids.add(value);
                }
            }
            if (body.length > 0) {
                try {
                    JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException e) {
                    // not JSON: no body parameters
                }
            }
            List<String> segments = new ArrayList<>();
            for (String s : path.substring(API_PATH.length() + 1).split("/")) {
                if (s.length() > 0) segments.add(decode(s));
            }
            Object reply;
            synchronized (this) {
                reply = route(ex.getRequestMethod(), segments, params, ids);
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- replies

    private static Map<String, Object> ok(Object data) {
        return m("success", true, "isValid", true, "hasErrors", false, "data", data, "alerts", new ArrayList<Object>());
    }

    private static Map<String, Object> fail(Object data, Object... alerts) {
        List<Object> list = new ArrayList<>();
        for (Object a : alerts) if (a != null) list.add(a);
        return m("success", false, "isValid", false, "hasErrors", true, "data", data, "alerts", list);
    }

    private static Map<String, Object> reply(boolean success, Object data) {
        return success ? ok(data) : fail(data);
    }

    private Map<String, Object> checkoutReply(Customer c, String error) {
        Totals t = store.totals(c);
        Map<String, Object> r = error == null && !c.basket.isEmpty() ? ok(store.checkout(c, t))
                : fail(store.checkout(c, t), Store.alert(error != null ? error : "Sepetiniz boş."));
        @SuppressWarnings("unchecked")
        List<Object> alerts = (List<Object>) r.get("alerts");
        alerts.addAll(t.alerts);
        return r;
    }

    private Map<String, Object> paymentReply(Order order, String content, boolean ykb) {
        Map<String, Object> data = m("content", content, "orderId", order == null ? null : String.valueOf(order.id),
                "isYkb", ykb, "is3dSecure", content != null);
        return order != null || content != null ? ok(data)
                : fail(data, Store.alert("Ödeme bankanız tarafından onaylanmadı."));
    }

    private Object route(String method, List<String> s, Map<String, String> p, List<String> ids) {
        int n = s.size();
        if (n == 0) return null;
        String k1 = method + " /" + s.get(0);
        String k2 = n > 1 ? k1 + "/" + s.get(1) : k1;
        Customer c;
        switch (k2) {
            case "GET /menu/list": return ok(catalog.menuList());
            case "GET /categories/list": return ok(catalog.categoryList());
            case "GET /cities/list": return ok(catalog.cities());
            case "GET /home/list":
            case "GET /home/listmore": {
                if (n < 3) return null;
                Object home = catalog.home(Store.toInt(s.get(2), -1), n > 3 ? Math.max(0, Store.toInt(s.get(3), 0)) : 0, n > 3);
                return home == null ? fail(null) : ok(home);
            }
            case "GET /search/autocomplete":
                return n < 3 ? null : ok(catalog.autoComplete(s.get(2)));
            case "GET /version/check":
                return n < 3 ? null : ok(store.version(s.get(2)));
            case "POST /customers/guestcustomer": return ok(store.guest());
            case "POST /customers/changepassword": return reply(store.changePassword(p), null);
            case "GET /customers/passwordrecovery": return reply(store.passwordRecovery(p.get("email")), null);
            case "GET /basket/count": {
                c = store.customer(p.get("guid"));
                return c == null ? fail(null) : ok(m("totalQty", store.totalQty(c)));
            }
            case "POST /basket/updateqty": {
                c = store.customer(p.get("guid"));
                Sku sku = store.sku(p);
                Store.Line line = c == null || sku == null ? null : store.line(c, sku);
                if (line == null) return fail(null);
                int qty = Store.toInt(String.valueOf(p.get("qty")), line.qty);
                if (qty < 1) return fail(null);
                line.qty = Math.min(qty, sku.stock);
                return qty <= sku.stock ? ok(null) : fail(null, Store.alert("Stokta yalnızca " + sku.stock + " adet var."));
            }
            case "POST /basket/delete": {
                c = store.customer(p.get("guid"));
                Sku sku = store.sku(p);
                Store.Line line = c == null || sku == null ? null : store.line(c, sku);
                if (line == null) return fail(null);
                c.basket.remove(line);
                return ok(null);
            }
            case "POST /favorites/delete": {
                c = store.customer(p.get("guid"));
                Store.Fav f = c == null ? null : store.favorite(c, p);
                if (f == null) return c == null ? fail(null) : fail(store.favorites(c));
                c.favorites.remove(f);
                return ok(store.favorites(c));
            }
            case "GET /favorites/product": {
                c = store.customer(p.get("guid"));
                Object found = c == null ? null : store.favoritesOf(c, Store.toInt(String.valueOf(p.get("ProductId")), -1),
                        Store.toInt(String.valueOf(p.get("ColorId")), -1));
                return found == null ? fail(m("matrixIds", new ArrayList<Object>())) : ok(found);
            }
            case "POST /favorites/Move": {
                c = store.customer(p.get("guid"));
                Store.Fav f = c == null ? null : store.favorite(c, p);
                if (f == null) return c == null ? fail(null) : fail(store.favorites(c));
                if (!store.addToBasket(c, f.sku, Math.max(1, Store.toInt(String.valueOf(p.get("qty")), 1)))) {
                    return fail(store.favorites(c), Store.alert("Ürünün stoğu yetersiz."));
                }
                c.favorites.remove(f);
                return ok(store.favorites(c));
            }
            case "GET /address/list": {
                c = n < 3 ? null : store.customer(s.get(2));
                return c == null ? fail(m("addressList", new ArrayList<Object>())) : ok(store.addresses(c));
            }
            case "GET /checkout/removecode": {
                c = store.registered(p.get("guid"));
                if (c == null) return fail(null);
                c.giftCardId = null;
                c.coupon = null;
                return checkoutReply(c, null);
            }
            case "GET /checkout/installments": {
                if (n < 4) return null;
                String card = s.get(2).replaceAll("\\D", "");
                double amount;
                try {
                    amount = Double.parseDouble(s.get(3).replace(',', '.'));
                } catch (NumberFormatException e) {
                    return fail(null);
                }
                return card.length() < 6 ? fail(null) : ok(store.installments(card, amount));
            }
            case "GET /checkout/getcontract": {
                c = n < 4 ? null : store.registered(s.get(2));
                if (c == null) return fail(null);
                return ok(store.contracts(c, store.address(c, Store.toInt(s.get(3), -1)), store.totals(c)));
            }
            case "POST /checkout/usegiftcard": {
                c = store.registered(p.get("Guid"));
                return c == null ? fail(null) : checkoutReply(c, store.useGiftCard(c, Store.toInt(String.valueOf(p.get("GiftCardId")), -1)));
            }
            case "POST /checkout/usecouponcode": {
                c = store.registered(p.get("Guid"));
                return c == null ? fail(null) : checkoutReply(c, store.useCoupon(c, p.get("Code")));
            }
            case "POST /checkout/paymentapprove": {
                c = store.customer(p.get("customerGuid"));
                int ship = Store.toInt(String.valueOf(p.get("shipAddressId")), -1), bill = Store.toInt(String.valueOf(p.get("billAddressId")), -1);
                String error = store.checkPurchase(c, ship, bill);
                String card = String.valueOf(p.get("cardNumber")).replaceAll("\\D", "");
                if (error != null || card.length() < 15) {
                    return fail(m("isYkb", false, "is3dSecure", false), Store.alert(error != null ? error : "Kart numarası geçersiz."));
                }
                boolean ykb = store.startsWithAny(card, "ykbPrefixes");
                if (ykb || store.startsWithAny(card, "threeDSecurePrefixes")) {
                    Pending tx = store.newTransaction(c, ship, bill, ykb);
                    return paymentReply(null, store.bankPage(tx, p), ykb);
                }
                return paymentReply(paymentApproved ? store.placeOrder(c, ship, bill) : null, null, false);
            }
            case "POST /checkout/paymentapprove3dconfirm": {
                Pending tx = store.pending.get(p.get("orderId"));
                String hash = Store.sha1("700100000" + p.get("orderId") + p.get("status") + p.get("rnd"));
                boolean ok = tx != null && !tx.ykb && tx.customer == store.customer(p.get("guid")) && hash.equals(p.get("hash"));
                return paymentReply(store.confirm(tx, p.get("status"), ok), null, false);
            }
            case "POST /checkout/PaymentApprove3dykbconfirm": {
                Pending tx = store.ykbTransaction(p);
                String md = store.ykbMdStatus(p);
                boolean ok = tx != null && tx.ykb && tx.customer == store.customer(p.get("guid"))
                        && Store.sha1(tx.oid + md + "ykb").equals(p.get("sign"));
                return paymentReply(store.confirm(tx, md, ok), null, true);
            }
            case "GET /orders/cancelorder": {
                c = store.registered(p.get("Guid"));
                Order o = store.order(c, Store.toInt(String.valueOf(p.get("OrderId")), -1));
                if (o == null || !Store.cancelable(o)) return m("success", false, "message", "Bu sipariş iptal edilemez.");
                int cancelled = store.cancel(o, ids);
                return cancelled == 0 ? m("success", false, "message", "İptal edilecek ürün seçilmedi.")
                        : m("success", true, "message", "İptal talebiniz alındı. " + cancelled + " ürün iptal edildi; ücret iadesi kartınıza yapılacaktır.");
            }
            case "GET /orders/summary": {
                c = n < 3 ? null : store.registered(s.get(2));
                return c == null || c.orders.isEmpty() ? fail(null) : ok(store.summary(c.orders.get(0)));
            }
            case "GET /orders/list": {
                c = n < 3 ? null : store.registered(s.get(2));
                return c == null ? fail(m("orderBriefModels", new ArrayList<Object>())) : ok(store.orderBriefs(c));
            }
            case "GET /orders/detail":
            case "GET /orders/canceldetail": {
                Order o = n < 4 ? null : store.order(store.registered(s.get(3)), Store.toInt(s.get(2), -1));
                if (o == null) return fail(null);
                return k2.endsWith("canceldetail") ? (Store.cancelable(o) ? ok(store.cancelDetails(o)) : fail(null))
                        : ok(store.orderDetail(o));
            }
            default:
                break;
        }
        switch (k1) {
            case "GET /staticpage": {
                Object page = n < 2 ? null : catalog.staticPage(s.get(1));
                return page == null ? fail(null) : ok(page);
            }
            case "GET /brands": return ok(catalog.brandList());
            case "GET /products": {
                Object detail = n < 3 ? null : catalog.productDetail(Store.toInt(s.get(1), -1), Store.toInt(s.get(2), -1));
                return detail == null ? fail(null) : ok(detail);
            }
            case "GET /search": return ok(catalog.search(p));
            case "GET /favorites": {
                c = store.customer(p.get("guid"));
                return c == null ? fail(m("items", new ArrayList<Object>())) : ok(store.favorites(c));
            }
            case "POST /favorites": {
                c = store.customer(p.get("guid"));
                Sku sku = store.sku(p);
                if (c == null || sku == null) return fail(c == null ? null : store.favorites(c));
                store.addFavorite(c, sku);
                return ok(store.favorites(c));
            }
            case "GET /basket": {
                c = store.customer(p.get("guid"));
                return c == null ? fail(null) : ok(store.cart(c));
            }
            case "POST /basket": {
                c = store.customer(p.get("guid"));
                Sku sku = store.sku(p);
                if (c == null || sku == null || (p.get("id") != null && Store.toInt(p.get("id"), -1) != sku.variant.id)) {
                    return fail(null, Store.alert("Ürün bulunamadı."));
                }
                boolean added = store.addToBasket(c, sku, Math.max(1, Store.toInt(String.valueOf(p.get("qty")), 1)));
                return added ? ok(m("totalQty", store.totalQty(c)))
                        : fail(m("totalQty", store.totalQty(c)), Store.alert("Ürünün stoğu yetersiz."));
            }
            case "GET /checkout": {
                c = store.registered(p.get("guid"));
                return c == null ? fail(null, Store.alert("Lütfen üye girişi yapın.")) : checkoutReply(c, null);
            }
            case "GET /customers": {
                c = store.registered(p.get("guid"));
                return c == null ? fail(null) : ok(store.customerData(c));
            }
            case "PUT /customers": {
                Object data = store.updateCustomer(p);
                return data == null ? fail(null) : ok(data);
            }
            case "POST /customers": {
                Object[] r = store.register(p);
                return r[0] != null ? ok(r[0]) : fail(null, r[1]);
            }
            case "POST /login": {
                Object[] r = store.login(p);
                return r[0] != null ? ok(r[0]) : fail(null, r[1]);
            }
            case "GET /giftcards": {
                c = store.registered(p.get("guid"));
                return c == null ? fail(m("giftCards", new ArrayList<Object>())) : ok(store.giftCards(c));
            }
            case "POST /address":
            case "PUT /address": {
                c = store.registered(p.get("customerGuid"));
                if (c == null) return fail(null);
                Store.Address existing = null;
                if (method.equals("PUT")) {
                    existing = store.address(c, Store.toInt(String.valueOf(p.get("id")), -1));
                    if (existing == null) return fail(store.addresses(c), Store.alert("Adres bulunamadı."));
                }
                if (!store.validAddress(p)) return fail(store.addresses(c), Store.alert("Lütfen adres bilgilerinizi kontrol edin."));
                store.saveAddress(c, p, existing);
                return ok(store.addresses(c));
            }
            case "DELETE /address": {
                c = n < 3 ? null : store.registered(s.get(2));
                Store.Address a = c == null ? null : store.address(c, Store.toInt(s.get(1), -1));
                if (a == null) return fail(null);
                c.addresses.remove(a);
                if (c.lastAddressId != null && c.lastAddressId == a.id) c.lastAddressId = null;
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** A plain placeholder PNG, its colour taken from the path, its size from the kind of picture. */
    static class Png {
        static byte[] placeholder(String path) {
            int w = 300, h = 400;
            if (path.contains("/home/slider")) { w = 640; h = 320; }
            else if (path.contains("/home/")) { w = 320; h = 240; }
            else if (path.contains("/brands/")) { w = 200; h = 100; }
            int hash = path.hashCode();
            int r = 120 + (hash & 0x7f), g = 120 + ((hash >> 8) & 0x7f), b = 120 + ((hash >> 16) & 0x7f);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    boolean frame = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                    raw.write(frame ? r / 2 : r);
                    raw.write(frame ? g / 2 : g);
                    raw.write(frame ? b / 2 : b);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
            deflater.end();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
            chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            int n = data.length;
            out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            out.write(t, 0, 4);
            out.write(data, 0, n);
            long v = crc.getValue();
            out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
        }
    }
}
