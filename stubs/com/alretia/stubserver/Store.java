/*
 * Keeps customers, baskets, favourites, addresses, discount codes and orders in in-memory maps and
 * counters, seeded in the constructor from the catalogue's JSON data. Customer-facing methods find
 * the customer by guid and return maps built with m for the JSON reply; login and register instead
 * return a two-element array holding either the customer data or an alert. totals recomputes the
 * basket on every call, cutting lines down to current stock and dropping a discount whose minimum
 * is no longer met, and cart, checkout and placeOrder build on its result. Payment runs through
 * newTransaction, then bankPage, which renders an auto-submitting form of SHA-1-derived fields,
 * then confirm, which places the order only when the result is approved and the purchase still
 * checks out. Placing an order lowers stock, uses up the code and empties the basket, and cancel
 * puts the stock back.
 */
package com.alretia.stubserver;

import com.alretia.stubserver.Catalog.Sku;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.alretia.stubserver.Catalog.m;
import static com.alretia.stubserver.Catalog.round2;

/**
 * Stand-in for the shop's customer side: guest and registered customers, baskets, favourites,
 * addresses, gift cards and coupon codes, checkout totals, the bank's card payment with
 * 3-D Secure, and orders with cancellation. All state lives in memory.
 */
class Store {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String MALE = "100001", FEMALE = "100002";
    static final int PREPARING = 100101, CANCELLED = 100111, PAID = 100201, REFUNDED = 100203;

    static class Customer {
        String guid, email, password, firstName, lastName, gender = "100003", dateOfBirth, mobile = "", phone = "";
        boolean registered;
        List<Address> addresses = new ArrayList<>();
        List<Line> basket = new ArrayList<>();
        List<Fav> favorites = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        Set<Integer> giftCards = new LinkedHashSet<>();
        Integer giftCardId; JsonObject coupon; Integer lastAddressId;
    }
    static class Address { int id; String tag, name, surname, text, postalCode, phone; int cityId, countyId; }
    static class Line { Sku sku; int qty; }
    static class Fav { int id; Sku sku; }
    static class OrderLine { int id; Sku sku; int qty; double price; boolean cancelled; }
    static class Order {
        int id, statusId, paymentStatusId; String date; Address ship, bill;
        double amount, discount, shipping, total; List<OrderLine> lines = new ArrayList<>();
    }
    static class Totals {
        double items, discount, shipping, shippingDiscount, total;
        String discountDescription, shippingDescription; List<Object> alerts = new ArrayList<>();
    }
    static class Pending { String oid, mdStatus; Customer customer; int ship, bill; boolean ykb; }

    final Catalog catalog;
    final JsonObject data;
    final Map<String, Customer> byGuid = new HashMap<>();
    final Map<String, Customer> byEmail = new HashMap<>();
    final Map<String, Pending> pending = new HashMap<>();
    final List<String> passwordRecoveries = new ArrayList<>();
    int guests, nextAddress = 1001, nextFav = 1, nextOrder = 3001, nextLine = 50001, nextTransaction = 1;
    String minimumVersion;

    Store(Catalog catalog) {
        this.catalog = catalog;
        this.data = catalog.data;
        minimumVersion = data.getAsJsonObject("version").get("minimum").getAsString();
        for (JsonElement ce : data.getAsJsonArray("customers")) {
            JsonObject c = ce.getAsJsonObject();
            Customer customer = new Customer();
            customer.registered = true;
            customer.email = c.get("email").getAsString();
            customer.guid = UUID.nameUUIDFromBytes(("customer:" + customer.email).getBytes(StandardCharsets.UTF_8)).toString();
            customer.password = c.get("password").getAsString();
            customer.firstName = c.get("firstName").getAsString();
            customer.lastName = c.get("lastName").getAsString();
            customer.gender = c.get("gender").getAsString();
            customer.dateOfBirth = c.get("dateOfBirth").getAsString();
            customer.mobile = c.get("mobile").getAsString();
            customer.phone = c.get("phone").getAsString();
            for (JsonElement g : c.getAsJsonArray("giftCards")) customer.giftCards.add(g.getAsInt());
            for (JsonElement ae : c.getAsJsonArray("addresses")) {
                Map<String, String> a = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : ae.getAsJsonObject().entrySet()) a.put(e.getKey(), e.getValue().getAsString());
                saveAddress(customer, a, null);
            }
            for (JsonElement oe : c.getAsJsonArray("orders")) {
                JsonObject o = oe.getAsJsonObject();
                Order order = new Order();
                order.id = nextOrder++;
                order.date = o.get("date").getAsString();
                order.statusId = o.get("status").getAsInt();
                order.paymentStatusId = PAID;
                order.ship = order.bill = customer.addresses.get(o.get("address").getAsInt());
                for (JsonElement le : o.getAsJsonArray("items")) {
                    OrderLine line = new OrderLine();
                    line.id = nextLine++;
                    line.sku = catalog.skus.get(le.getAsJsonArray().get(0).getAsInt());
                    line.qty = le.getAsJsonArray().get(1).getAsInt();
                    line.price = line.sku.variant.product.price;
                    order.amount = round2(order.amount + line.price * line.qty);
                    order.lines.add(line);
                }
                order.shipping = shippingFee(order.amount, false) > 0 ? fee() : 0;
                order.total = round2(order.amount + shippingFee(order.amount, false));
                customer.orders.add(0, order);
                customer.lastAddressId = order.ship.id;
            }
            byGuid.put(customer.guid, customer);
            byEmail.put(customer.email.toLowerCase(Catalog.TR), customer);
        }
    }

    // ---- helpers

    static String now() {
        return LocalDateTime.now().withNano(0).format(DATE);
    }

    static Map<String, Object> alert(String text) {
        return m("type", 1, "message", m("value", text, "isResourceKey", false));
    }

    static int toInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    Customer customer(String guid) {
        return guid == null ? null : byGuid.get(guid);
    }

    Customer registered(String guid) {
        Customer c = customer(guid);
        return c != null && c.registered ? c : null;
    }

    double fee() {
        return data.getAsJsonObject("shipping").get("fee").getAsDouble();
    }

    private double shippingFee(double afterDiscount, boolean freeCoupon) {
        return afterDiscount >= data.getAsJsonObject("shipping").get("freeAbove").getAsDouble() || freeCoupon ? 0 : fee();
    }

    JsonObject giftCard(int id) {
        for (JsonElement g : data.getAsJsonArray("giftCards")) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        }
        return null;
    }

    static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    String giftCardText(JsonObject g) {
        String text = num(g, "amount") > 0 ? catalog.money(num(g, "amount")) + " İndirim" : "%" + (int) num(g, "discountRate") + " İndirim";
        if (num(g, "minShoppingAmount") > 0) text += " (en az " + catalog.money(num(g, "minShoppingAmount")) + ")";
        return text;
    }

    // ---- customers

    Object guest() {
        Customer c = new Customer();
        c.guid = UUID.nameUUIDFromBytes(("guest:" + (++guests)).getBytes(StandardCharsets.UTF_8)).toString();
        byGuid.put(c.guid, c);
        return m("guid", c.guid);
    }

    Map<String, Object> customerData(Customer c) {
        return m("firstName", c.firstName, "lastName", c.lastName, "gender", c.gender, "phone", c.phone, "mobile", c.mobile,
                "email", c.email, "dateOfBirth", c.dateOfBirth + "T00:00:00", "guid", c.guid);
    }

    /** A guest's basket and favourites move over to the customer who logs in or registers. */
    private void adopt(String guestGuid, Customer c) {
        Customer guest = customer(guestGuid);
        if (guest == null || guest == c || guest.registered) return;
        for (Line line : guest.basket) addToBasket(c, line.sku, line.qty);
        for (Fav f : guest.favorites) addFavorite(c, f.sku);
        guest.basket.clear();
        guest.favorites.clear();
    }

    Object[] login(Map<String, String> p) {
        String email = p.get("email") == null ? "" : p.get("email").trim().toLowerCase(Catalog.TR);
        Customer c = byEmail.get(email);
        if (c == null) return new Object[]{null, alert("Bu e-posta adresiyle kayıtlı üyelik bulunamadı.")};
        if (!c.password.equals(p.get("password"))) return new Object[]{null, alert("E-posta adresiniz veya şifreniz hatalı.")};
        adopt(p.get("guid"), c);
        return new Object[]{customerData(c), null};
    }

    Object[] register(Map<String, String> p) {
        String email = p.get("email") == null ? "" : p.get("email").trim();
        if (email.indexOf('@') < 1 || p.get("password") == null || p.get("password").length() == 0
                || p.get("firstName") == null || p.get("lastName") == null) {
            return new Object[]{null, alert("Lütfen üyelik bilgilerinizi kontrol edin.")};
        }
        if (byEmail.containsKey(email.toLowerCase(Catalog.TR))) {
            return new Object[]{null, alert("Bu e-posta adresi ile daha önce üye olunmuş.")};
        }
        Customer c = new Customer();
        c.registered = true;
        c.email = email;
        c.guid = UUID.nameUUIDFromBytes(("customer:" + email.toLowerCase(Catalog.TR)).getBytes(StandardCharsets.UTF_8)).toString();
        fillProfile(c, p);
        c.password = p.get("password");
        for (JsonElement g : data.getAsJsonArray("giftCards")) {
            if (g.getAsJsonObject().has("welcome")) c.giftCards.add(g.getAsJsonObject().get("id").getAsInt());
        }
        byGuid.put(c.guid, c);
        byEmail.put(email.toLowerCase(Catalog.TR), c);
        adopt(p.get("guid"), c);
        return new Object[]{customerData(c), null};
    }

    private static void fillProfile(Customer c, Map<String, String> p) {
        if (p.get("firstName") != null) c.firstName = p.get("firstName");
        if (p.get("lastName") != null) c.lastName = p.get("lastName");
        if (p.get("gender") != null) c.gender = p.get("gender");
        if (p.get("dateOfBirth") != null && p.get("dateOfBirth").matches("\\d{4}-\\d{2}-\\d{2}")) c.dateOfBirth = p.get("dateOfBirth");
        if (c.dateOfBirth == null) c.dateOfBirth = "1990-01-01";
        if (p.get("phone") != null) c.phone = p.get("phone");
        if (p.get("mobile") != null) c.mobile = p.get("mobile");
    }

    Object updateCustomer(Map<String, String> p) {
        Customer c = registered(p.get("guid"));
        if (c == null) return null;
        fillProfile(c, p);
        return customerData(c);
    }

    boolean changePassword(Map<String, String> p) {
        Customer c = registered(p.get("guid"));
        if (c == null || !c.password.equals(p.get("oldPassword")) || p.get("password") == null || p.get("password").length() == 0) {
            return false;
        }
        c.password = p.get("password");
        return true;
    }

    boolean passwordRecovery(String email) {
        boolean known = email != null && byEmail.containsKey(email.trim().toLowerCase(Catalog.TR));
        if (known) passwordRecoveries.add(email.trim());
        return known;
    }

    // ---- basket

    /** Adds qty of a size; false when the stock cannot cover the basket's new quantity. */
    boolean addToBasket(Customer c, Sku sku, int qty) {
        for (Line line : c.basket) {
            if (line.sku == sku) {
                if (line.qty + qty > sku.stock) return false;
                line.qty += qty;
                return true;
            }
        }
        if (qty < 1 || qty > sku.stock) return false;
        Line line = new Line();
        line.sku = sku;
        line.qty = qty;
        c.basket.add(line);
        return true;
    }

    Sku sku(Map<String, String> p) {
        return catalog.skus.get(toInt(String.valueOf(p.get("matrixId")), -1));
    }

    Line line(Customer c, Sku sku) {
        for (Line line : c.basket) if (line.sku == sku) return line;
        return null;
    }

    int totalQty(Customer c) {
        int n = 0;
        for (Line line : c.basket) n += line.qty;
        return n;
    }

    Totals totals(Customer c) {
        Totals t = new Totals();
        // Lines whose stock fell below the basket quantity are cut down to the stock.
        for (Line line : new ArrayList<>(c.basket)) {
            if (line.qty > line.sku.stock) {
                Catalog.Product p = line.sku.variant.product;
                t.alerts.add(alert(p.name + " (" + line.sku.sizeName + ") ürününün stoğu değişti; adedi " + line.sku.stock + " olarak güncellendi."));
                line.qty = line.sku.stock;
                if (line.qty == 0) c.basket.remove(line);
            }
        }
        for (Line line : c.basket) t.items += line.sku.variant.product.price * line.qty;
        t.items = round2(t.items);
        boolean freeShipping = false;
        JsonObject code = c.giftCardId != null ? giftCard(c.giftCardId) : c.coupon;
        if (code != null) {
            double min = c.giftCardId != null ? num(code, "minShoppingAmount") : num(code, "min");
            if (t.items < min) {
                t.alerts.add(alert("İndirim için en az " + catalog.money(min) + " tutarında alışveriş yapmalısınız; indirim kaldırıldı."));
                c.giftCardId = null;
                c.coupon = null;
            } else {
                if (num(code, "amount") > 0) t.discount = Math.min(num(code, "amount"), t.items);
                if (num(code, "discountRate") > 0) t.discount = round2(t.items * num(code, "discountRate") / 100);
                freeShipping = code.has("freeShipping") && code.get("freeShipping").getAsBoolean();
                t.discountDescription = c.giftCardId != null ? "İndirim Kuponu (" + giftCardText(code) + ")" : code.get("description").getAsString();
            }
        }
        t.shipping = c.basket.isEmpty() ? 0 : fee();
        if (!c.basket.isEmpty() && shippingFee(t.items - t.discount, freeShipping) == 0) {
            t.shippingDiscount = t.shipping;
            t.shippingDescription = freeShipping ? code.get("description").getAsString()
                    : data.getAsJsonObject("shipping").get("freeDescription").getAsString();
        }
        t.total = round2(t.items - t.discount + t.shipping - t.shippingDiscount);
        return t;
    }

    private void putTotals(Map<String, Object> into, Customer c, Totals t) {
        into.put("customerName", c.registered ? c.firstName + " " + c.lastName : "Misafir");
        into.put("currency", catalog.currency);
        into.put("itemAmountPrice", t.items);
        into.put("discountAmountPrice", t.discount);
        into.put("shippingFeePrice", t.shipping);
        into.put("discountShippingFeePrice", t.shippingDiscount);
        into.put("amountTotalPrice", t.total);
        into.put("discountDescriptions", t.discountDescription);
        into.put("cargoDiscountDescriptions", t.shippingDescription);
    }

    Object cart(Customer c) {
        Totals t = totals(c);
        List<Object> items = new ArrayList<>();
        for (Line line : c.basket) {
            Catalog.Variant v = line.sku.variant;
            Catalog.Product p = v.product;
            items.add(m("id", v.id, "qty", line.qty, "size", line.sku.sizeId == 0 ? null : line.sku.sizeName,
                    "productID", p.id, "productName", p.name, "brandName", p.brand.name, "picturePath", catalog.picture(v, 1),
                    "salesPrice", catalog.money(p.price), "Price", catalog.money(p.old),
                    "color", v.color == 0 ? null : v.colorName,
                    "minStockWarning", line.sku.stock <= 3 ? "Son " + line.sku.stock + " ürün!" : null,
                    "productMinStockQty", line.sku.stock, "matrixID", line.sku.matrixId));
        }
        Map<String, Object> cart = m("items", items);
        putTotals(cart, c, t);
        return cart;
    }

    // ---- favourites

    void addFavorite(Customer c, Sku sku) {
        for (Fav f : c.favorites) if (f.sku == sku) return;
        Fav f = new Fav();
        f.id = nextFav++;
        f.sku = sku;
        c.favorites.add(f);
    }

    Fav favorite(Customer c, Map<String, String> p) {
        int id = toInt(String.valueOf(p.get("id")), -1);
        int matrix = toInt(String.valueOf(p.get("matrixId")), -1);
        for (Fav f : c.favorites) if (f.id == id) return f;
        for (Fav f : c.favorites) if (f.sku.matrixId == matrix) return f;
        return null;
    }

    Object favorites(Customer c) {
        List<Object> items = new ArrayList<>();
        for (Fav f : c.favorites) {
            Catalog.Variant v = f.sku.variant;
            items.add(m("id", f.id, "productID", v.product.id, "picturePath", catalog.picture(v, 1), "productName", v.product.name,
                    "salesPrice", catalog.money(v.product.price), "brandName", v.product.brand.name, "colorId", v.id,
                    "color", v.color == 0 ? null : v.colorName, "size", f.sku.sizeId == 0 ? null : f.sku.sizeName,
                    "matrixID", f.sku.matrixId, "noStock", f.sku.stock == 0));
        }
        return m("items", items);
    }

    /** The customer's favourites of one product colour, or null when there are none. */
    Object favoritesOf(Customer c, int productId, int variantId) {
        List<Object> list = new ArrayList<>();
        for (Fav f : c.favorites) {
            if (f.sku.variant.product.id == productId && f.sku.variant.id == variantId) list.add(m("id", f.id, "matrixId", f.sku.matrixId));
        }
        return list.isEmpty() ? null : m("matrixIds", list);
    }

    // ---- addresses

    Address saveAddress(Customer c, Map<String, String> p, Address existing) {
        Address a = existing != null ? existing : new Address();
        if (existing == null) a.id = nextAddress++;
        a.tag = p.get("tag");
        a.name = p.get("name");
        a.surname = p.get("surname");
        a.text = p.get("text");
        a.postalCode = p.get("postalCode");
        a.phone = p.get("phone");
        a.cityId = toInt(String.valueOf(p.get("cityId")), 0);
        a.countyId = toInt(String.valueOf(p.get("countyId")), 0);
        if (existing == null) c.addresses.add(a);
        return a;
    }

    boolean validAddress(Map<String, String> p) {
        int city = toInt(String.valueOf(p.get("cityId")), 0);
        return p.get("tag") != null && p.get("text") != null && catalog.cityName(city) != null
                && catalog.countyName(city, toInt(String.valueOf(p.get("countyId")), 0)) != null;
    }

    Address address(Customer c, int id) {
        for (Address a : c.addresses) if (a.id == id) return a;
        return null;
    }

    Object addresses(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Address a : c.addresses) {
            list.add(m("id", a.id, "name", a.name, "surname", a.surname, "cityId", a.cityId, "cityName", catalog.cityName(a.cityId),
                    "countyId", a.countyId, "countyName", catalog.countyName(a.cityId, a.countyId), "phone", a.phone,
                    "postalCode", a.postalCode, "text", a.text, "tag", a.tag, "customerGuid", c.guid));
        }
        return m("addressList", list);
    }

    // ---- checkout

    Object checkout(Customer c, Totals t) {
        List<Object> addresses = new ArrayList<>();
        Integer last = c.lastAddressId;
        if ((last == null || address(c, last) == null) && !c.addresses.isEmpty()) last = c.addresses.get(c.addresses.size() - 1).id;
        for (Address a : c.addresses) addresses.add(m("id", a.id, "tag", a.tag, "isLastAddress", last != null && a.id == last));
        List<Object> cards = new ArrayList<>();
        cards.add(m("id", 0, "text", "Kupon Kodu Gir"));
        for (Integer id : c.giftCards) cards.add(m("id", id, "text", giftCardText(giftCard(id))));
        Map<String, Object> details = new LinkedHashMap<>();
        putTotals(details, c, t);
        Map<String, String> contracts = contracts(c, last == null ? null : address(c, last), t);
        details.put("termsOfPreInformation", contracts.get("termsOfPreInformation"));
        details.put("salesContract", contracts.get("salesContract"));
        return m("address", addresses, "giftCards", cards, "checkOut", details, "isCouponCode", c.coupon != null,
                "couponCode", c.coupon != null ? c.coupon.get("code").getAsString() : null,
                "giftCardId", c.giftCardId != null ? c.giftCardId : c.coupon != null ? c.coupon.get("id").getAsInt() : null);
    }

    String useGiftCard(Customer c, int id) {
        JsonObject card = giftCard(id);
        if (card == null || !c.giftCards.contains(id)) return "Seçilen indirim kuponu bulunamadı.";
        if (totals(c).items < num(card, "minShoppingAmount")) return "Bu kupon için en az " + catalog.money(num(card, "minShoppingAmount")) + " tutarında alışveriş yapmalısınız.";
        c.giftCardId = id;
        c.coupon = null;
        return null;
    }

    String useCoupon(Customer c, String code) {
        for (JsonElement ce : data.getAsJsonArray("couponCodes")) {
            JsonObject coupon = ce.getAsJsonObject();
            if (coupon.get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                if (totals(c).items < num(coupon, "min")) return "Bu kod için en az " + catalog.money(num(coupon, "min")) + " tutarında alışveriş yapmalısınız.";
                c.coupon = coupon;
                c.giftCardId = null;
                return null;
            }
        }
        return "Girilen koda uygun indirim bulunamadı.";
    }

    Map<String, String> contracts(Customer c, Address a, Totals t) {
        JsonObject templates = data.getAsJsonObject("contracts");
        StringBuilder items = new StringBuilder("<ul>");
        for (Line line : c.basket) {
            Catalog.Variant v = line.sku.variant;
            items.append("<li>").append(v.product.brand.name).append(" ").append(v.product.name);
            if (v.color != 0) items.append(", ").append(v.colorName);
            if (line.sku.sizeId != 0) items.append(", ").append(line.sku.sizeName);
            items.append(" x ").append(line.qty).append(": ").append(catalog.money(v.product.price * line.qty)).append("</li>");
        }
        items.append("</ul>");
        String address = a == null ? "-" : a.name + " " + a.surname + ", " + a.text + " " + a.postalCode + " "
                + catalog.countyName(a.cityId, a.countyId) + " / " + catalog.cityName(a.cityId);
        Map<String, String> out = new HashMap<>();
        String[] keys = {"termsOfPreInformation", "preInformation", "salesContract", "sales"};
        for (int i = 0; i < keys.length; i += 2) {
            out.put(keys[i], templates.get(keys[i + 1]).getAsString().replace("{customer}", c.firstName + " " + c.lastName)
                    .replace("{email}", c.email).replace("{address}", address).replace("{items}", items.toString())
                    .replace("{total}", catalog.money(t.total)));
        }
        return out;
    }

    boolean startsWithAny(String card, String key) {
        for (JsonElement prefix : data.getAsJsonObject("cards").getAsJsonArray(key)) {
            if (card.startsWith(prefix.getAsString())) return true;
        }
        return false;
    }

    Object installments(String card, double amount) {
        List<Object> list = new ArrayList<>();
        boolean debit = startsWithAny(card, "debitPrefixes");
        for (JsonElement ie : data.getAsJsonObject("cards").getAsJsonArray("installments")) {
            JsonArray i = ie.getAsJsonArray();
            int count = i.get(0).getAsInt();
            double rate = i.get(1).getAsDouble();
            if (debit && count > 1) break;
            double total = round2(amount * (1 + rate));
            String description = count == 1 ? "Tek Çekim - " + catalog.money(total)
                    : count + " Taksit x " + catalog.money(round2(total / count)) + " = " + catalog.money(total);
            list.add(m("id", String.valueOf(count), "description", description, "isDebit", debit,
                    "interestCost", catalog.money(round2(total - amount)), "amountTotalPrice", total));
        }
        return m("installments", list);
    }

    // ---- payment (the bank) and orders

    /** Checks the purchase; returns an error text, or null when the basket can be paid. */
    String checkPurchase(Customer c, int ship, int bill) {
        if (c == null || !c.registered) return "Müşteri bulunamadı.";
        if (c.basket.isEmpty()) return "Sepetiniz boş.";
        if (address(c, ship) == null || address(c, bill) == null) return "Adres bulunamadı.";
        return null;
    }

    /** Turns the paid basket into an order: stock goes down, codes are used up, the basket empties. */
    Order placeOrder(Customer c, int ship, int bill) {
        Totals t = totals(c);
        Order order = new Order();
        order.id = nextOrder++;
        order.date = now();
        order.statusId = PREPARING;
        order.paymentStatusId = PAID;
        order.ship = copy(address(c, ship));
        order.bill = copy(address(c, bill));
        for (Line line : c.basket) {
            OrderLine ol = new OrderLine();
            ol.id = nextLine++;
            ol.sku = line.sku;
            ol.qty = line.qty;
            ol.price = line.sku.variant.product.price;
            line.sku.stock -= line.qty;
            order.lines.add(ol);
        }
        order.amount = t.items;
        order.discount = t.discount;
        order.shipping = round2(t.shipping - t.shippingDiscount);
        order.total = t.total;
        if (c.giftCardId != null) c.giftCards.remove(c.giftCardId);
        c.giftCardId = null;
        c.coupon = null;
        c.basket.clear();
        c.lastAddressId = ship;
        c.orders.add(0, order);
        return order;
    }

    private static Address copy(Address a) {
        Address b = new Address();
        b.id = a.id; b.tag = a.tag; b.name = a.name; b.surname = a.surname; b.text = a.text;
        b.postalCode = a.postalCode; b.phone = a.phone; b.cityId = a.cityId; b.countyId = a.countyId;
        return b;
    }

    static String sha1(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bank's 3-D Secure page: a form that posts its hidden result fields to the shop's success URL. */
    String bankPage(Pending tx, Map<String, String> p) {
        String card = p.get("cardNumber") == null ? "" : p.get("cardNumber");
        String masked = card.length() > 10 ? card.substring(0, 6) + "******" + card.substring(card.length() - 4) : card;
        Map<String, String> fields = new LinkedHashMap<>();
        if (tx.ykb) {
            fields.put("MerchantPacket", Base64.getEncoder().encodeToString(("oid=" + tx.oid).getBytes(StandardCharsets.UTF_8)));
            fields.put("BankPacket", Base64.getEncoder().encodeToString(("mdStatus=" + tx.mdStatus + ";pan=" + masked).getBytes(StandardCharsets.UTF_8)));
            fields.put("Sign", sha1(tx.oid + tx.mdStatus + "ykb"));
        } else {
            String rnd = sha1("rnd" + tx.oid).substring(0, 20);
            fields.put("clientid", "700100000");
            fields.put("oid", tx.oid);
            fields.put("mdStatus", tx.mdStatus);
            fields.put("xid", sha1("xid" + tx.oid));
            fields.put("md", sha1("md" + tx.oid));
            fields.put("eci", "05");
            fields.put("cavv", sha1("cavv" + tx.oid));
            fields.put("Ecom_Payment_Card_ExpDate_Month", String.valueOf(p.get("expireMonth")));
            fields.put("Ecom_Payment_Card_ExpDate_Year", String.valueOf(p.get("expireYear")));
            fields.put("MaskedPan", masked);
            fields.put("cvc2", String.valueOf(p.get("cvc2")));
            fields.put("rnd", rnd);
            fields.put("HASHPARAMS", "clientid:oid:mdStatus:rnd:");
            fields.put("HASHPARAMSVAL", "700100000" + tx.oid + tx.mdStatus + rnd);
            fields.put("HASH", sha1("700100000" + tx.oid + tx.mdStatus + rnd));
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>3D Secure</title></head><body>"
                + "<h3>3D Secure Doğrulama</h3><p>Kartınız bankanız tarafından doğrulanıyor, lütfen bekleyin...</p>"
                + "<form id=\"bankForm\" method=\"post\" action=\"" + String.valueOf(p.get("successUrl")).replace("\"", "") + "\">");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            html.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"")
                    .append(e.getValue().replace("&", "&amp;").replace("\"", "&quot;")).append("\"/>");
        }
        html.append("<noscript><input type=\"submit\" value=\"Devam\"/></noscript></form>"
                + "<script>document.getElementById('bankForm').submit();</script></body></html>");
        return html.toString();
    }

    Pending newTransaction(Customer c, int ship, int bill, boolean ykb) {
        Pending tx = new Pending();
        tx.oid = "TX" + (100000 + nextTransaction++);
        tx.customer = c;
        tx.ship = ship;
        tx.bill = bill;
        tx.ykb = ykb;
        tx.mdStatus = ShopServer.isPaymentApproved() ? "1" : "0";
        pending.put(tx.oid, tx);
        return tx;
    }

    /** The bank's answer to the posted 3-D Secure result; an order only when it is approved. */
    Order confirm(Pending tx, String mdStatus, boolean signatureOk) {
        if (tx == null || !signatureOk || !"1".equals(mdStatus) || !ShopServer.isPaymentApproved()) return null;
        pending.remove(tx.oid);
        if (checkPurchase(tx.customer, tx.ship, tx.bill) != null) return null;
        return placeOrder(tx.customer, tx.ship, tx.bill);
    }

    Pending ykbTransaction(Map<String, String> p) {
        try {
            String merchant = new String(Base64.getDecoder().decode(String.valueOf(p.get("merchantPacket"))), StandardCharsets.UTF_8);
            return merchant.startsWith("oid=") ? pending.get(merchant.substring(4)) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    String ykbMdStatus(Map<String, String> p) {
        try {
            String bank = new String(Base64.getDecoder().decode(String.valueOf(p.get("bankPacket"))), StandardCharsets.UTF_8);
            return bank.startsWith("mdStatus=") ? bank.substring(9, 10) : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    Order order(Customer c, int id) {
        if (c == null) return null;
        for (Order o : c.orders) if (o.id == id) return o;
        return null;
    }

    static boolean cancelable(Order o) {
        if (o.statusId != 100101 && o.statusId != 100102 && o.statusId != 100103 && o.statusId != 100112 && o.statusId != 100113) return false;
        for (OrderLine l : o.lines) if (!l.cancelled) return true;
        return false;
    }

    static String statusText(Order o, OrderLine l) {
        if (l.cancelled || o.statusId == CANCELLED) return "İptal Edildi";
        switch (o.statusId) {
            case 100104: return "Kargoda";
            case 100114: return "Teslim Edildi";
            default: return "Hazırlanıyor";
        }
    }

    Object orderBriefs(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Order o : c.orders) {
            list.add(m("orderId", o.id, "paymentStatusId", o.paymentStatusId, "statusId", o.statusId,
                    "productPictureName", catalog.picture(o.lines.get(0).sku.variant, 1), "currency", catalog.currency,
                    "amountTotal", o.total, "approveDateTime", o.date));
        }
        return m("orderBriefModels", list);
    }

    Object summary(Order o) {
        OrderLine first = o.lines.get(0);
        int count = 0;
        for (OrderLine l : o.lines) count += l.qty;
        Catalog.Variant v = first.sku.variant;
        return m("orderId", o.id, "description", count > 1 ? v.product.name + " ve " + (count - 1) + " ürün daha" : null,
                "productName", v.product.name, "color", v.colorName, "size", first.sku.sizeName, "amount", o.total,
                "approveDateTime", o.date, "statusId", o.statusId, "paymentStatusId", o.paymentStatusId);
    }

    Object orderDetail(Order o) {
        List<Object> items = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Catalog.Variant v = l.sku.variant;
            items.add(m("orderItemProduct", v.product.brand.name + " " + v.product.name, "orderItemColor", v.colorName,
                    "orderItemQty", l.qty, "orderItemSize", l.sku.sizeName, "orderItemCurrency", catalog.currency,
                    "orderItemPrice", round2(l.price * l.qty), "picturePath", catalog.picture(v, 1), "statusDescription", statusText(o, l)));
        }
        return m("id", String.valueOf(o.id),
                "shippingAddressText", o.ship.text, "shippingAddressTag", o.ship.tag,
                "shippingAddressCity", catalog.cityName(o.ship.cityId), "shippingAddressCounty", catalog.countyName(o.ship.cityId, o.ship.countyId),
                "billingAddressText", o.bill.text, "billingAddressTag", o.bill.tag,
                "billingAddressCity", catalog.cityName(o.bill.cityId), "billingAddressCounty", catalog.countyName(o.bill.cityId, o.bill.countyId),
                "orderCurrency", catalog.currency, "amount", o.amount, "discountAmount", o.discount, "amountTotal", o.total,
                "shippingFee", o.shipping, "paymentStatusId", String.valueOf(o.paymentStatusId), "statusId", String.valueOf(o.statusId),
                "approveDateTime", o.date, "orderCancelable", cancelable(o), "orderItems", items);
    }

    Object cancelDetails(Order o) {
        List<Object> reasons = new ArrayList<>();
        for (JsonElement r : data.getAsJsonArray("cancelReasons")) {
            reasons.add(m("id", r.getAsJsonArray().get(0).getAsString(), "description", r.getAsJsonArray().get(1).getAsString()));
        }
        List<Object> items = new ArrayList<>();
        for (OrderLine l : o.lines) {
            if (l.cancelled) continue;
            Catalog.Variant v = l.sku.variant;
            items.add(m("productId", String.valueOf(v.product.id), "name", v.product.name, "qty", l.qty, "size", l.sku.sizeName,
                    "color", v.colorName, "price", l.price, "amount", round2(l.price * l.qty), "id", String.valueOf(l.id)));
        }
        return m("orderId", String.valueOf(o.id), "reasons", reasons, "items", items);
    }

    /** Cancels the given lines; the order is cancelled and refunded once no line is left. */
    int cancel(Order o, List<String> ids) {
        int n = 0;
        for (OrderLine l : o.lines) {
            if (!l.cancelled && ids.contains(String.valueOf(l.id))) {
                l.cancelled = true;
                l.sku.stock += l.qty;
                n++;
            }
        }
        boolean left = false;
        for (OrderLine l : o.lines) if (!l.cancelled) left = true;
        if (n > 0 && !left) {
            o.statusId = CANCELLED;
            o.paymentStatusId = REFUNDED;
        }
        return n;
    }

    Object giftCards(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Integer id : c.giftCards) {
            JsonObject g = giftCard(id);
            list.add(m("amount", String.valueOf((int) num(g, "amount")), "discountRate", String.valueOf((int) num(g, "discountRate")),
                    "minShoppingAmount", num(g, "minShoppingAmount") > 0 ? String.valueOf((int) num(g, "minShoppingAmount")) : "",
                    "startDate", g.get("start").getAsString(), "expireDate", g.get("expire").getAsString(), "currency", catalog.currency));
        }
        return m("giftCards", list);
    }

    /** Versions compare part by part as numbers, so 1.10 is newer than 1.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i], 0) : 0, q = i < y.length ? toInt(y[i], 0) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    Object version(String version) {
        return m("isAllowed", compareVersions(version, minimumVersion) >= 0,
                "newVersionUrl", data.getAsJsonObject("version").get("newVersionUrl").getAsString());
    }
}
