package com.alretia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the shop's catalogue service: genders, categories, brands, products with colour
 * variants and sizes (matrix ids) read from shop-data.json, plus the menu, home content, search
 * with facets, autocomplete and product details built from them.
 */
class Catalog {

    static final Locale TR = new Locale("tr", "TR");
    static final double[] PRICE_BOUNDS = {0, 50, 100, 150, 200, 300, 400, 500, Double.MAX_VALUE};
    static final String[] PRICE_NAMES = {"0 - 50 TL", "50 - 100 TL", "100 - 150 TL", "150 - 200 TL",
            "200 - 300 TL", "300 - 400 TL", "400 - 500 TL", "500 TL ve üstü"};

    static class Gender { int id; String name; List<MainCat> mains = new ArrayList<>(); }
    static class MainCat { int id; String name; Gender gender; List<SubCat> subs = new ArrayList<>(); }
    static class SubCat { int id; String name; MainCat main; }
    static class Brand { int id; String name; boolean popular, isNew; }
    static class Product {
        int id, order; String name, published; Brand brand; SubCat sub; double price, old;
        List<Integer> tags = new ArrayList<>(), campaigns = new ArrayList<>();
        List<Variant> variants = new ArrayList<>(); String sizeSet;
    }
    static class Variant { int id; Product product; int color; String colorName; List<Sku> skus = new ArrayList<>(); }
    static class Sku { int matrixId, sizeId, stock; String sizeName; Variant variant; }

    final JsonObject data;
    final String currency;
    String root = "";
    final List<Gender> genders = new ArrayList<>();
    final Map<Integer, Gender> gendersById = new LinkedHashMap<>();
    final Map<Integer, MainCat> mains = new LinkedHashMap<>();
    final Map<Integer, SubCat> subs = new LinkedHashMap<>();
    final Map<Integer, Brand> brands = new LinkedHashMap<>();
    final Map<Integer, String> colors = new TreeMap<>(), tags = new TreeMap<>(), campaigns = new TreeMap<>();
    final List<Product> products = new ArrayList<>();
    final Map<Integer, Product> productsById = new LinkedHashMap<>();
    final Map<Integer, Variant> variants = new LinkedHashMap<>();
    final Map<Integer, Sku> skus = new LinkedHashMap<>();
    final List<Variant> entries = new ArrayList<>();

    Catalog(JsonObject data) {
        this.data = data;
        currency = data.get("currency").getAsString();
        for (JsonElement ge : data.getAsJsonArray("genders")) {
            JsonObject g = ge.getAsJsonObject();
            Gender gender = new Gender();
            gender.id = g.get("id").getAsInt();
            gender.name = g.get("name").getAsString();
            for (JsonElement me : g.getAsJsonArray("categories")) {
                JsonObject m = me.getAsJsonObject();
                MainCat main = new MainCat();
                main.id = m.get("id").getAsInt();
                main.name = m.get("name").getAsString();
                main.gender = gender;
                for (JsonElement se : m.getAsJsonArray("subs")) {
                    SubCat sub = new SubCat();
                    sub.id = se.getAsJsonArray().get(0).getAsInt();
                    sub.name = se.getAsJsonArray().get(1).getAsString();
                    sub.main = main;
                    main.subs.add(sub);
                    subs.put(sub.id, sub);
                }
                gender.mains.add(main);
                mains.put(main.id, main);
            }
            genders.add(gender);
            gendersById.put(gender.id, gender);
        }
        pairs(data.getAsJsonArray("colors"), colors);
        pairs(data.getAsJsonArray("tags"), tags);
        pairs(data.getAsJsonArray("campaigns"), campaigns);
        for (JsonElement be : data.getAsJsonArray("brands")) {
            JsonObject b = be.getAsJsonObject();
            Brand brand = new Brand();
            brand.id = b.get("id").getAsInt();
            brand.name = b.get("name").getAsString();
            brand.popular = b.has("popular") && b.get("popular").getAsBoolean();
            brand.isNew = b.has("isNew") && b.get("isNew").getAsBoolean();
            brands.put(brand.id, brand);
        }
        // Seeds first, then each generated series (deterministic copies of the seeds).
        JsonArray seeds = data.getAsJsonArray("products");
        for (JsonElement pe : seeds) {
            addProduct(pe.getAsJsonObject(), 0, "", 1, 0, null);
        }
        for (JsonElement ge : data.getAsJsonArray("generate")) {
            JsonObject g = ge.getAsJsonObject();
            for (JsonElement pe : seeds) {
                addProduct(pe.getAsJsonObject(), g.get("idOffset").getAsInt(), " " + g.get("suffix").getAsString(),
                        g.get("priceFactor").getAsDouble(), g.get("days").getAsInt(), g.getAsJsonArray("tags"));
            }
        }
    }

    private static void pairs(JsonArray array, Map<Integer, String> into) {
        for (JsonElement e : array) {
            into.put(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsString());
        }
    }

    private void addProduct(JsonObject p, int offset, String suffix, double factor, int days, JsonArray extraTags) {
        Product product = new Product();
        product.id = p.get("id").getAsInt() + offset;
        product.order = products.size();
        product.name = p.get("name").getAsString() + suffix;
        product.brand = brands.get(p.get("brand").getAsInt());
        product.sub = subs.get(p.get("sub").getAsInt());
        product.price = factor == 1 ? p.get("price").getAsDouble() : Math.floor(p.get("price").getAsDouble() * factor) + 0.9;
        product.old = !p.has("old") ? product.price
                : factor == 1 ? p.get("old").getAsDouble() : Math.floor(p.get("old").getAsDouble() * factor) + 0.9;
        product.published = LocalDate.parse(p.get("published").getAsString()).plusDays(days).toString();
        if (product.old > product.price) {
            product.tags.add(1);
        }
        for (JsonElement t : p.has("tags") ? p.getAsJsonArray("tags") : new JsonArray()) {
            if (!product.tags.contains(t.getAsInt())) product.tags.add(t.getAsInt());
        }
        if (extraTags != null) {
            for (JsonElement t : extraTags) {
                if (!product.tags.contains(t.getAsInt())) product.tags.add(t.getAsInt());
            }
        }
        if (p.has("campaigns") && offset == 0) {
            for (JsonElement c : p.getAsJsonArray("campaigns")) product.campaigns.add(c.getAsInt());
        }
        product.sizeSet = p.get("sizes").getAsString();
        JsonArray sizeSet = data.getAsJsonObject("sizeSets").getAsJsonArray(product.sizeSet);
        JsonObject stock = p.has("stock") && offset == 0 ? p.getAsJsonObject("stock") : new JsonObject();
        int index = 0;
        for (JsonElement ce : p.getAsJsonArray("colors")) {
            Variant variant = new Variant();
            variant.id = product.id * 10 + (++index);
            variant.product = product;
            variant.color = ce.getAsInt();
            variant.colorName = variant.color == 0 ? "" : colors.get(variant.color);
            JsonArray explicit = stock.has(String.valueOf(variant.id)) ? stock.getAsJsonArray(String.valueOf(variant.id)) : null;
            for (int i = 0; i < sizeSet.size(); i++) {
                Sku sku = new Sku();
                sku.sizeId = sizeSet.get(i).getAsJsonArray().get(0).getAsInt();
                sku.sizeName = sizeSet.get(i).getAsJsonArray().get(1).getAsString();
                sku.matrixId = variant.id * 1000 + sku.sizeId;
                // Deterministic stock of 0..9, so some sizes are sold out.
                int s = (variant.id * 7 + sku.sizeId * 3) % 11;
                sku.stock = explicit != null ? explicit.get(i).getAsInt() : (s < 2 ? 0 : s - 1);
                sku.variant = variant;
                variant.skus.add(sku);
                skus.put(sku.matrixId, sku);
            }
            product.variants.add(variant);
            variants.put(variant.id, variant);
            entries.add(variant);
        }
        products.add(product);
        productsById.put(product.id, product);
    }

    // ---- formatting and pictures

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    String money(double value) {
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(TR)).format(value) + " " + currency;
    }

    String picture(Variant v, int n) {
        return root + "/alphaimages/products/" + v.id + "-" + n + ".png";
    }

    List<String> pictures(Variant v) {
        List<String> list = new ArrayList<>();
        for (int n = 1; n <= 3; n++) list.add(picture(v, n));
        return list;
    }

    String brandPicture(Brand b) {
        return root + "/images/brands/" + b.id + ".png";
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> option(int id, String name, int count) {
        return m("id", id, "name", name, "count", count);
    }

    static List<Map<String, String>> link(Map<String, String> params) {
        List<Map<String, String>> list = new ArrayList<>();
        list.add(params);
        return list;
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    // ---- categories, menu, brands, home

    Object categoryList() {
        List<Object> list = new ArrayList<>();
        for (Gender g : genders) {
            List<Object> mainList = new ArrayList<>();
            for (MainCat main : g.mains) {
                List<Object> subList = new ArrayList<>();
                for (SubCat sub : main.subs) subList.add(m("id", sub.id, "name", sub.name));
                mainList.add(m("id", main.id, "name", main.name, "subCategoryModels", subList));
            }
            list.add(m("id", g.id, "name", g.name, "mainCategoryViewModels", mainList));
        }
        return m("categories", list);
    }

    Object menuList() {
        List<Object> list = new ArrayList<>();
        for (JsonElement me : data.getAsJsonArray("menus")) {
            JsonObject menu = me.getAsJsonObject();
            String g = menu.get("gender").getAsString();
            List<Object> statics = new ArrayList<>();
            statics.add(menuItem(900001, "Yeni Gelenler", params("f_c1", g, "f_d", "3"), null));
            statics.add(menuItem(900002, "İndirimdekiler", params("f_c1", g, "f_d", "1"), null));
            statics.add(menuItem(900003, "Çok Satanlar", params("f_c1", g, "f_d", "2"), null));
            List<Object> categories = new ArrayList<>();
            for (MainCat main : gendersById.get(menu.get("gender").getAsInt()).mains) {
                categories.add(mainMenu(main));
            }
            Gender kids = gendersById.get(menu.get("kids").getAsInt());
            List<Object> kidSubs = new ArrayList<>();
            for (MainCat main : kids.mains) {
                for (SubCat sub : main.subs) {
                    kidSubs.add(menuItem(sub.id, sub.name, params("f_c1", String.valueOf(kids.id),
                            "f_c2", String.valueOf(main.id), "f_c3", String.valueOf(sub.id)), null));
                }
            }
            categories.add(menuItem(kids.id, kids.name, params("f_c1", String.valueOf(kids.id)), kidSubs));
            list.add(m("id", menu.get("id").getAsInt(), "text", menu.get("text").getAsString(),
                    "defaultMenuModel", m("mainMenuModels", statics),
                    "categoryMenuModel", m("mainMenuModels", categories)));
        }
        return m("genderMenuModels", list);
    }

    private Object mainMenu(MainCat main) {
        String g = String.valueOf(main.gender.id);
        List<Object> subList = new ArrayList<>();
        for (SubCat sub : main.subs) {
            subList.add(menuItem(sub.id, sub.name, params("f_c1", g, "f_c2", String.valueOf(main.id), "f_c3", String.valueOf(sub.id)), null));
        }
        return menuItem(main.id, main.name, params("f_c1", g, "f_c2", String.valueOf(main.id)), subList);
    }

    private static Map<String, Object> menuItem(int id, String text, Map<String, String> link, List<Object> subs) {
        Map<String, Object> item = m("id", id, "text", text, "link", link(link));
        if (subs != null) {
            item.put("subMenuModels", subs);
        } else {
            item.put("subMenuModels", new ArrayList<Object>());
        }
        return item;
    }

    Object brandList() {
        List<Brand> sorted = new ArrayList<>(brands.values());
        final Collator collator = Collator.getInstance(TR);
        Collections.sort(sorted, new Comparator<Brand>() {
            public int compare(Brand a, Brand b) { return collator.compare(a.name, b.name); }
        });
        List<Object> list = new ArrayList<>();
        for (Brand b : sorted) {
            list.add(m("id", b.id, "name", b.name, "picture", brandPicture(b), "isNew", b.isNew, "isPopular", b.popular));
        }
        return m("brands", list);
    }

    private int menuGender(int menuId) {
        for (JsonElement me : data.getAsJsonArray("menus")) {
            if (me.getAsJsonObject().get("id").getAsInt() == menuId) return me.getAsJsonObject().get("gender").getAsInt();
        }
        return -1;
    }

    /** The gender whose menu lists the kids' gender, or -1. */
    private int kidsMenuGender(int kidsGender) {
        for (JsonElement me : data.getAsJsonArray("menus")) {
            if (me.getAsJsonObject().get("kids").getAsInt() == kidsGender) return me.getAsJsonObject().get("gender").getAsInt();
        }
        return -1;
    }

    /** The whole feed of a menu gender: main categories, sub categories, brands, then tags. */
    private List<Object> feed(int menuId) {
        Gender gender = gendersById.get(menuGender(menuId));
        String g = String.valueOf(gender.id);
        List<Object> feed = new ArrayList<>();
        for (MainCat main : gender.mains) {
            feed.add(homeItem("feed-" + menuId + "-" + feed.size(), gender.name + " " + main.name,
                    main.subs.size() + " kategoride yeni ürünler", params("f_c1", g, "f_c2", String.valueOf(main.id))));
            for (SubCat sub : main.subs) {
                feed.add(homeItem("feed-" + menuId + "-" + feed.size(), sub.name,
                        count(gender.id, sub.id, -1) + " ürün seni bekliyor",
                        params("f_c1", g, "f_c2", String.valueOf(main.id), "f_c3", String.valueOf(sub.id))));
            }
        }
        for (Brand b : brands.values()) {
            int n = count(gender.id, -1, b.id);
            if (n > 0) {
                feed.add(homeItem("feed-" + menuId + "-" + feed.size(), b.name, n + " ürün", params("f_c1", g, "f_b", String.valueOf(b.id))));
            }
        }
        for (Map.Entry<Integer, String> t : tags.entrySet()) {
            feed.add(homeItem("feed-" + menuId + "-" + feed.size(), t.getValue(), gender.name + " " + t.getValue().toLowerCase(TR) + " ürünler",
                    params("f_c1", g, "f_d", String.valueOf(t.getKey()))));
        }
        return feed;
    }

    private int count(int gender, int sub, int brand) {
        int n = 0;
        for (Variant v : entries) {
            Product p = v.product;
            if (p.sub.main.gender.id == gender && (sub < 0 || p.sub.id == sub) && (brand < 0 || p.brand.id == brand)) n++;
        }
        return n;
    }

    private Map<String, Object> homeItem(String image, String title, String description, Map<String, String> link) {
        return m("imageName", root + "/images/home/" + image + ".png", "linkText", "Alışverişe Başla",
                "title", title, "description", description, "link", link(link));
    }

    /** First page of the feed with slider and popular brands, or one more page of the feed. */
    Object home(int menuId, int skip, boolean more) {
        if (menuGender(menuId) < 0) return null;
        int pageSize = data.getAsJsonObject("home").get("feedPageSize").getAsInt();
        List<Object> feed = feed(menuId);
        List<Object> page = new ArrayList<>(feed.subList(Math.min(skip, feed.size()), Math.min(skip + pageSize, feed.size())));
        List<Object> slider = new ArrayList<>();
        List<Object> popular = new ArrayList<>();
        if (!more) {
            int i = 0;
            for (JsonElement se : data.getAsJsonObject("home").getAsJsonObject("sliders").getAsJsonArray(String.valueOf(menuId))) {
                JsonObject s = se.getAsJsonObject();
                Map<String, String> link = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("link").entrySet()) link.put(e.getKey(), e.getValue().getAsString());
                slider.add(homeItem("slider-" + menuId + "-" + (i++), s.get("title").getAsString(), "", link));
            }
            int gender = menuGender(menuId);
            for (Brand b : brands.values()) {
                if (b.popular && count(gender, -1, b.id) > 0) {
                    Map<String, Object> item = homeItem("brand", b.name, "", params("f_c1", String.valueOf(gender), "f_b", String.valueOf(b.id)));
                    item.put("imageName", brandPicture(b));
                    popular.add(item);
                }
            }
        }
        return m("feedModels", page, "sliderModels", slider, "popularBrandsModels", popular);
    }

    // ---- search

    static class Query {
        Set<Integer> genders = new HashSet<>(), mains = new HashSet<>(), subs = new HashSet<>(), tags = new HashSet<>(),
                colors = new HashSet<>(), brands = new HashSet<>(), sizes = new HashSet<>(), prices = new HashSet<>(),
                campaigns = new HashSet<>();
        String keyword = "", sort = "";
        int page = 1, pageSize = 40;

        static Set<Integer> ids(String value) {
            Set<Integer> set = new HashSet<>();
            if (value == null) return set;
            for (String part : value.split("-")) {
                try {
                    if (part.trim().length() > 0) set.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    // not an id; skipped like the app skips it
                }
            }
            return set;
        }

        static Query from(Map<String, String> p) {
            Query q = new Query();
            q.genders = ids(p.get("f_c1"));
            q.mains = ids(p.get("f_c2"));
            q.subs = ids(p.get("f_c3"));
            q.tags = ids(p.get("f_d"));
            q.colors = ids(p.get("f_c"));
            q.brands = ids(p.get("f_b"));
            q.sizes = ids(p.get("f_s"));
            q.prices = ids(p.get("f_p"));
            q.campaigns = ids(p.get("f_sb"));
            if (p.get("FreeSearch") != null) q.keyword = p.get("FreeSearch");
            if (p.get("sort") != null) q.sort = p.get("sort").replace('+', ' ');
            try {
                if (p.get("PageIndex") != null) q.page = Math.max(1, Integer.parseInt(p.get("PageIndex")));
                if (p.get("PageSize") != null) q.pageSize = Math.max(1, Integer.parseInt(p.get("PageSize")));
            } catch (NumberFormatException e) {
                // defaults stay
            }
            return q;
        }
    }

    boolean keywordMatches(Variant v, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) return true;
        Product p = v.product;
        String hay = (p.name + " " + p.brand.name + " " + p.sub.name + " " + p.sub.main.name + " "
                + p.sub.main.gender.name + " " + v.colorName).toLowerCase(TR);
        for (String token : keyword.toLowerCase(TR).trim().split("\\s+")) {
            if (!hay.contains(token)) return false;
        }
        return true;
    }

    static int priceRange(double price) {
        for (int r = 1; r < PRICE_BOUNDS.length; r++) {
            if (price >= PRICE_BOUNDS[r - 1] && price < PRICE_BOUNDS[r]) return r;
        }
        return 8;
    }

    /** Whether a variant matches the query, leaving out the facet named by skip. */
    boolean matches(Variant v, Query q, String skip) {
        Product p = v.product;
        if (!keywordMatches(v, q.keyword)) return false;
        if (!skip.equals("gender") && !skip.equals("cat") && !q.genders.isEmpty() && !q.genders.contains(p.sub.main.gender.id)) {
            // A kids' category asked for from a gender's menu comes with that gender (f_c1=2&f_c2=3381).
            boolean kidsCategoryOfMenu = (q.mains.contains(p.sub.main.id) || q.subs.contains(p.sub.id))
                    && q.genders.contains(kidsMenuGender(p.sub.main.gender.id));
            if (!kidsCategoryOfMenu) return false;
        }
        if (!skip.equals("cat") && !(q.mains.isEmpty() && q.subs.isEmpty())) {
            boolean subChosenUnderMain = false;
            for (Integer s : q.subs) {
                if (subs.containsKey(s) && subs.get(s).main == p.sub.main) subChosenUnderMain = true;
            }
            boolean ok = q.subs.contains(p.sub.id) || (q.mains.contains(p.sub.main.id) && !subChosenUnderMain);
            if (!ok) return false;
        }
        if (!skip.equals("tag") && !q.tags.isEmpty() && Collections.disjoint(q.tags, p.tags)) return false;
        if (!skip.equals("campaign") && !q.campaigns.isEmpty() && Collections.disjoint(q.campaigns, p.campaigns)) return false;
        if (!skip.equals("color") && !q.colors.isEmpty() && !q.colors.contains(v.color)) return false;
        if (!skip.equals("brand") && !q.brands.isEmpty() && !q.brands.contains(p.brand.id)) return false;
        if (!skip.equals("price") && !q.prices.isEmpty() && !q.prices.contains(priceRange(p.price))) return false;
        if (!skip.equals("size") && !q.sizes.isEmpty()) {
            boolean ok = false;
            for (Sku s : v.skus) {
                if (q.sizes.contains(s.sizeId) && s.stock > 0) ok = true;
            }
            if (!ok) return false;
        }
        return true;
    }

    List<Variant> matching(Query q, String skip) {
        List<Variant> list = new ArrayList<>();
        for (Variant v : entries) {
            if (matches(v, q, skip)) list.add(v);
        }
        return list;
    }

    Map<String, Object> productItem(Variant v) {
        Product p = v.product;
        return m("id", p.id, "name", p.name, "variantId", v.id, "imagePaths", pictures(v), "brandName", p.brand.name,
                "filters", p.tags, "price", p.price, "originalPrice", p.old);
    }

    private static void add(Map<Integer, Integer> counts, int key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    private static List<Object> options(Map<Integer, Integer> counts, Map<Integer, String> names) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            list.add(option(e.getKey(), names.get(e.getKey()), e.getValue()));
        }
        return list;
    }

    Object search(Map<String, String> params) {
        Query q = Query.from(params);
        List<Variant> found = matching(q, "");
        Comparator<Variant> order = null;
        if (q.sort.equalsIgnoreCase("ProductPrice asc") || q.sort.equalsIgnoreCase("ProductPrice desc")) {
            final int sign = q.sort.toLowerCase(Locale.ROOT).endsWith("desc") ? -1 : 1;
            order = new Comparator<Variant>() {
                public int compare(Variant a, Variant b) { return sign * Double.compare(a.product.price, b.product.price); }
            };
        } else if (q.sort.equalsIgnoreCase("ProductPublishDate asc") || q.sort.equalsIgnoreCase("ProductPublishDate desc")) {
            final int sign = q.sort.toLowerCase(Locale.ROOT).endsWith("desc") ? -1 : 1;
            order = new Comparator<Variant>() {
                public int compare(Variant a, Variant b) { return sign * a.product.published.compareTo(b.product.published); }
            };
        }
        if (order != null) Collections.sort(found, order);
        List<Object> page = new ArrayList<>();
        int from = (q.page - 1) * q.pageSize;
        for (int i = from; i < Math.min(found.size(), from + q.pageSize); i++) page.add(productItem(found.get(i)));

        // Each facet is counted over the matches of all other filters, so chosen options stay offered.
        Map<Integer, Integer> colorCounts = new TreeMap<>(), brandCounts = new TreeMap<>(), sizeCounts = new TreeMap<>(),
                priceCounts = new TreeMap<>(), tagCounts = new TreeMap<>(), genderCounts = new LinkedHashMap<>(),
                mainCounts = new LinkedHashMap<>(), subCounts = new LinkedHashMap<>();
        Map<Integer, String> sizeNames = new TreeMap<>(), brandNames = new TreeMap<>(), priceNames = new TreeMap<>();
        for (Variant v : matching(q, "color")) if (v.color != 0) add(colorCounts, v.color);
        for (Variant v : matching(q, "brand")) {
            add(brandCounts, v.product.brand.id);
            brandNames.put(v.product.brand.id, v.product.brand.name);
        }
        for (Variant v : matching(q, "size")) {
            for (Sku s : v.skus) {
                if (s.stock > 0 && s.sizeId != 0) {
                    add(sizeCounts, s.sizeId);
                    sizeNames.put(s.sizeId, s.sizeName);
                }
            }
        }
        for (Variant v : matching(q, "price")) add(priceCounts, priceRange(v.product.price));
        for (int r = 1; r <= 8; r++) priceNames.put(r, PRICE_NAMES[r - 1]);
        for (Variant v : matching(q, "tag")) for (Integer t : v.product.tags) add(tagCounts, t);
        for (Variant v : matching(q, "gender")) add(genderCounts, v.product.sub.main.gender.id);
        List<Variant> catMatches = matching(q, "cat");
        for (Variant v : catMatches) {
            add(mainCounts, v.product.sub.main.id);
            add(subCounts, v.product.sub.id);
        }
        List<Object> brandOptions = options(brandCounts, brandNames);
        final Collator collator = Collator.getInstance(TR);
        Collections.sort(brandOptions, new Comparator<Object>() {
            @SuppressWarnings("unchecked")
            public int compare(Object a, Object b) {
                return collator.compare((String) ((Map<String, Object>) a).get("name"), (String) ((Map<String, Object>) b).get("name"));
            }
        });
        Map<Integer, String> genderNames = new LinkedHashMap<>(), mainNames = new LinkedHashMap<>(), subNames = new LinkedHashMap<>();
        for (Gender g : genders) genderNames.put(g.id, g.name);
        for (MainCat mc : mains.values()) mainNames.put(mc.id, mc.name);
        for (SubCat sc : subs.values()) subNames.put(sc.id, sc.name);
        Map<String, Object> facets = m("genders", options(genderCounts, genderNames),
                "mainCategories", options(mainCounts, mainNames), "subCategories", options(subCounts, subNames),
                "filter", options(tagCounts, tags), "colors", options(colorCounts, colors), "brands", brandOptions,
                "sizes", options(sizeCounts, sizeNames), "priceRanges", options(priceCounts, priceNames));

        // Category tree of the matches regardless of gender and category: gender, main, sub.
        List<Object> tree = new ArrayList<>();
        for (Gender g : genders) {
            int gc = 0;
            List<Object> mainList = new ArrayList<>();
            for (MainCat mc : g.mains) {
                if (!mainCounts.containsKey(mc.id)) continue;
                gc += mainCounts.get(mc.id);
                List<Object> subList = new ArrayList<>();
                for (SubCat sc : mc.subs) {
                    if (subCounts.containsKey(sc.id)) subList.add(option(sc.id, sc.name, subCounts.get(sc.id)));
                }
                Map<String, Object> mainModel = option(mc.id, mc.name, mainCounts.get(mc.id));
                mainModel.put("subCategoryModels", subList);
                mainList.add(mainModel);
            }
            if (gc > 0) {
                Map<String, Object> category = option(g.id, g.name, gc);
                category.put("mainModels", mainList);
                tree.add(category);
            }
        }
        return m("currencySymbol", currency, "searches", m("totalCount", found.size(), "products", page,
                "categories", tree, "facets", facets));
    }

    Object autoComplete(String keyword) {
        Query q = new Query();
        q.keyword = keyword;
        Map<Integer, Integer> subCounts = new LinkedHashMap<>(), brandCounts = new LinkedHashMap<>();
        for (Variant v : matching(q, "")) {
            add(subCounts, v.product.sub.id);
            add(brandCounts, v.product.brand.id);
        }
        List<Object> categories = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : subCounts.entrySet()) {
            SubCat sub = subs.get(e.getKey());
            categories.add(m("name", sub.main.gender.name + " " + sub.name, "count", e.getValue(), "url", m("categoryId", sub.id)));
        }
        List<Object> brandLinks = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : brandCounts.entrySet()) {
            brandLinks.add(m("name", brands.get(e.getKey()).name, "count", e.getValue(), "url", m("brandId", e.getKey())));
        }
        Comparator<Object> byCount = new Comparator<Object>() {
            @SuppressWarnings("unchecked")
            public int compare(Object a, Object b) {
                return (Integer) ((Map<String, Object>) b).get("count") - (Integer) ((Map<String, Object>) a).get("count");
            }
        };
        Collections.sort(categories, byCount);
        Collections.sort(brandLinks, byCount);
        return m("categories", categories.subList(0, Math.min(6, categories.size())),
                "brands", brandLinks.subList(0, Math.min(6, brandLinks.size())));
    }

    // ---- product details

    Object productDetail(int productId, int variantId) {
        Product p = productsById.get(productId);
        if (p == null) return null;
        Variant chosen = variants.get(variantId);
        if (chosen == null || chosen.product != p) chosen = p.variants.get(0);
        JsonObject text = data.getAsJsonObject("productText");
        String detail = text.get("detail").getAsString().replace("{name}", p.name).replace("{brand}", p.brand.name)
                .replace("{category}", p.sub.name).replace("{id}", String.valueOf(p.id));
        String modelInfo = p.sizeSet.equals(text.get("modelInfoSizes").getAsString()) ? text.get("modelInfo").getAsString() : "";
        List<Object> pictures = new ArrayList<>();
        for (String url : pictures(chosen)) pictures.add(m("name", url));
        List<Object> colorSizes = new ArrayList<>();
        for (Variant v : p.variants) {
            List<Object> sizes = new ArrayList<>();
            for (Sku s : v.skus) sizes.add(m("id", s.sizeId, "name", s.sizeName, "matrixId", s.matrixId, "qty", s.stock));
            colorSizes.add(m("variantId", v.id, "colorId", v.color, "colorName", v.colorName,
                    "picturePath", v.color == 0 ? "" : picture(v, 1), "sizeDetails", sizes));
        }
        int discount = p.old > p.price ? (int) Math.round((p.old - p.price) * 100 / p.old) : 0;
        return m("id", p.id, "name", p.name, "detail", detail, "brandId", p.brand.id, "brandName", p.brand.name,
                "modelInfo", modelInfo, "originalPrice", p.old, "price", p.price, "currencySymbol", currency,
                "discount", discount, "categoryViewModel", m("id", p.sub.id, "name", p.sub.name),
                "pictures", pictures, "productColorSizes", colorSizes);
    }

    // ---- places and pages

    Object cities() {
        List<Object> list = new ArrayList<>();
        for (JsonElement ce : data.getAsJsonArray("cities")) {
            JsonObject c = ce.getAsJsonObject();
            List<Object> counties = new ArrayList<>();
            for (JsonElement k : c.getAsJsonArray("counties")) {
                counties.add(m("id", k.getAsJsonArray().get(0).getAsInt(), "name", k.getAsJsonArray().get(1).getAsString()));
            }
            list.add(m("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "countyViewModels", counties));
        }
        return m("cityViewModels", list);
    }

    String cityName(int id) {
        for (JsonElement ce : data.getAsJsonArray("cities")) {
            if (ce.getAsJsonObject().get("id").getAsInt() == id) return ce.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    String countyName(int cityId, int countyId) {
        for (JsonElement ce : data.getAsJsonArray("cities")) {
            if (ce.getAsJsonObject().get("id").getAsInt() != cityId) continue;
            for (JsonElement k : ce.getAsJsonObject().getAsJsonArray("counties")) {
                if (k.getAsJsonArray().get(0).getAsInt() == countyId) return k.getAsJsonArray().get(1).getAsString();
            }
        }
        return null;
    }

    Object staticPage(String name) {
        JsonObject pages = data.getAsJsonObject("staticPages");
        if (!pages.has(name)) return null;
        JsonObject page = pages.getAsJsonObject(name);
        return m("name", page.get("name").getAsString(), "content", page.get("content").getAsString());
    }
}
