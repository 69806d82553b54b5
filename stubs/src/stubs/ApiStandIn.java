/*
 * ApiStandIn: a stand-in for the Area Directory app's backend, for tests and local runs. It is NOT
 * the real server; it only answers the 17 form-encoded POST endpoints the app calls (see the app's
 * http/Methods.java) with JSON shaped like the app's Gson models expect. All data is kept in
 * memory, loaded at start from data.json next to this class; changes (profiles, reviews, FCM
 * settings, read flags) are lost when it stops. OTPs are printed on the console instead of being
 * sent by SMS. GET /images/<any name> returns one small placeholder PNG.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ApiStandIn {
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final byte[] png;
    private final long startMillis = System.currentTimeMillis();

    private final List<JsonObject> areas = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> shops = new ArrayList<>();
    private final Map<String, List<JsonObject>> reviews = new HashMap<>();   // shop id -> newest first
    private final List<JsonObject> homeOffers = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, JsonObject> pendingOtps = new LinkedHashMap<>(); // otp_ref -> name, email, mobile, otp
    private final Map<String, JsonObject> users = new HashMap<>();            // auth token -> name, email, mobile
    private final Map<String, JsonObject> fcmSettings = new HashMap<>();      // fcm token -> last saved fields
    private final Map<String, Set<String>> readNotifications = new HashMap<>(); // identity -> noti ids
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private String lastOtp;

    private ApiStandIn(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ApiStandIn.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("data.json not found next to ApiStandIn.class");
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        addAll(areas, data.getAsJsonArray("areas"));
        addAll(categories, data.getAsJsonArray("categories"));
        addAll(shops, data.getAsJsonArray("shops"));
        addAll(homeOffers, data.getAsJsonArray("home_offers"));
        addAll(notifications, data.getAsJsonArray("notifications"));
        for (JsonObject shop : shops) {
            List<JsonObject> list = new ArrayList<>();
            addAll(list, shop.getAsJsonArray("reviews"));
            reviews.put(str(shop, "id"), list);
        }
        png = placeholderPng();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 picks a free one) and returns it running. */
    public static ApiStandIn start(int port) {
        try {
            return new ApiStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("ApiStandIn could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app, e.g. http://localhost:8080/ */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /**
     * The form fields of the last request on that path (leading "/" optional; an id path such as
     * "shop/shopApi/get/3" is also kept under "shop/shopApi/get/{id}"), URL-decoded, repeated keys
     * joined with ","; null if none came yet.
     */
    public synchronized Map<String, String> lastRequest(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        Map<String, String> fields = lastRequests.get(key);
        if (fields == null) fields = lastRequests.get(key.endsWith("/") ? key.substring(0, key.length() - 1) : key + "/");
        return fields == null ? null : new LinkedHashMap<>(fields);
    }

    /** The last OTP issued (by a profile update or a resend), or null. */
    public synchronized String lastOtp() {
        return lastOtp;
    }

    public static void main(String[] args) {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiStandIn (stand-in for the app's backend) running at " + api.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") && ex.getRequestMethod().equals("GET")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, fail("Only POST is supported here."));
                return;
            }
            String p = path.substring(1);
            Map<String, List<String>> form = parseForm(ex.getRequestBody());
            Map<String, String> joined = new LinkedHashMap<>();
            form.forEach((k, v) -> joined.put(k, String.join(",", v)));
            lastRequests.put(p, joined);
            String id = null;
            for (String prefix : new String[]{"categories/categoryApi/get/", "shop/shopApi/get/"}) {
                if (p.startsWith(prefix) && p.length() > prefix.length()) {
                    id = p.substring(prefix.length());
                    p = prefix + "{id}";
                    lastRequests.put(p, joined);
                }
            }
            JsonObject reply;
            try {
                reply = route(p.endsWith("/") && !p.equals("user/userApi/") ? p.substring(0, p.length() - 1) : p, id, form);
            } catch (IllegalArgumentException bad) {
                reply = fail(bad.getMessage());
            }
            send(ex, reply == null ? 404 : 200, reply == null ? fail("Unknown endpoint: " + path) : reply);
        } catch (RuntimeException e) { // a malformed body (400) or a bug in the stand-in (500)
            if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
            send(ex, e instanceof IllegalArgumentException ? 400 : 500, fail("Stand-in error: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String p, String id, Map<String, List<String>> f) {
        switch (p) {
            case "offers/offersApi/get": return homeOffers(f);
            case "categories/categoryApi/get": return categories(f);
            case "categories/categoryApi/get/{id}": return category(id, f);
            case "shop/shopApi/get": return shops(f);
            case "shop/shopApi/get/{id}": return shop(id, f);
            case "shop/shopApi/getShopReviews": return reviews(f);
            case "shop/shopApi/getStarOffers": return starOffers(f);
            case "shop/shopApi/saveReviews": return saveReview(f);
            case "user/userApi/": case "user/userApi": return updateProfile(f);
            case "user/userApi/reSendOtp": return resendOtp(f);
            case "user/userApi/verifyOtp": return verifyOtp(f);
            case "notification/notificationApi/saveFcmToken": return saveFcmToken(f);
            case "notification/notificationApi/get": return notifications(f);
            case "notification/notificationApi/markRead": return markRead(f);
            case "location/locationApi/searchLocations": return searchLocations(f);
            case "location/locationApi/getLocationDetails": return locationDetails(f);
            case "location/locationApi/getLocByLatLng": return locationByLatLng(f);
            default: return null;
        }
    }

    private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        Map<String, List<String>> form = new LinkedHashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject homeOffers(Map<String, List<String>> f) {
        int status = intParam(f, "status", 1);
        String orderBy = param(f, "orderby");
        boolean desc = "desc".equalsIgnoreCase(param(f, "order"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : homeOffers) if (num(o, "status") == status) list.add(o);
        if (orderBy != null && !orderBy.isEmpty()) {
            Comparator<JsonObject> byField = Comparator.comparingDouble(o -> o.has(orderBy) ? num(o, orderBy) : 0);
            list.sort(desc ? byField.reversed() : byField);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject c = o.deepCopy();
            c.addProperty("featured_image", imageUrl(str(o, "featured_image")));
            out.add(c);
        }
        return ok(null, "offers", out);
    }

    private JsonObject categories(Map<String, List<String>> f) {
        String search = param(f, "search_string");
        boolean withChildren = intParam(f, "required_child", 0) == 1;
        boolean featuredOnly = intParam(f, "required_featured", 0) == 1;
        // Home sends parent_id 0 and the search page 1, and both show top-level categories (children
        // nested). So parent_id reads as a "top-level only" flag; only a search with 0 looks deeper.
        boolean topLevelOnly = intParam(f, "parent_id", 0) == 1 || search == null || search.trim().isEmpty();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : categories) {
            if (f.containsKey("status") && num(c, "status") != intParam(f, "status", 1)) continue;
            if (featuredOnly && num(c, "is_featured") != 1) continue;
            if (topLevelOnly && !"0".equals(str(c, "parent_id"))) continue;
            if (search != null && !contains(str(c, "cat_name"), search.trim())) continue;
            list.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : page(list, intParam(f, "limit", 0), intParam(f, "page", 0)))
            out.add(categoryJson(c, withChildren));
        return ok(null, "categories", out);
    }

    private JsonObject category(String id, Map<String, List<String>> f) {
        for (JsonObject c : categories)
            if (str(c, "id").equals(id) && num(c, "status") == 1)
                return ok(null, categoryJson(c, intParam(f, "required_child", 0) == 1));
        return fail("No category with id " + id + ".");
    }

    private JsonObject categoryJson(JsonObject c, boolean withChildren) {
        JsonObject out = c.deepCopy();
        out.addProperty("cat_image", imageUrl(str(c, "cat_image")));
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (JsonObject child : categories)
                if (str(child, "parent_id").equals(str(c, "id")) && num(child, "status") == 1)
                    children.add(categoryJson(child, true));
            out.add("child_category", children);
        }
        return out;
    }

    private JsonObject shops(Map<String, List<String>> f) {
        String search = param(f, "search_string");
        List<String> categoryIds = new ArrayList<>();
        for (String v : f.getOrDefault("category_ids[]", new ArrayList<>()))
            for (String part : v.split(",")) if (!part.trim().isEmpty()) categoryIds.add(part.trim());
        boolean featuredOnly = intParam(f, "required_featured", 0) == 1;
        int status = intParam(f, "status", 1);
        Double lat = coordinate(param(f, "latitude")), lng = coordinate(param(f, "longitude"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shops) {
            if (num(s, "status") != status) continue;
            if (lat != null && lng != null && distanceKm(s, lat, lng) > NEAR_KM) continue;
            if (featuredOnly && num(s, "is_featured") != 1) continue;
            if (search != null && !search.trim().isEmpty()
                    && !contains(str(s, "name"), search.trim()) && !contains(str(s, "tags"), search.trim())) continue;
            if (!categoryIds.isEmpty()) {
                boolean inAny = false;
                for (JsonElement c : s.getAsJsonArray("category_ids")) inAny |= categoryIds.contains(c.getAsString());
                if (!inAny) continue;
            }
            list.add(s);
        }
        if (lat != null && lng != null) list.sort(Comparator.comparingDouble(s -> distanceKm(s, lat, lng)));
        JsonArray out = new JsonArray();
        for (JsonObject s : page(list, intParam(f, "limit", 0), intParam(f, "page", 0)))
            out.add(shopJson(s, f, lat, lng, false));
        return ok(null, "shops", out);
    }

    private JsonObject shop(String id, Map<String, List<String>> f) {
        JsonObject s = findShop(id);
        JsonArray out = new JsonArray();
        if (s == null) {
            JsonObject reply = fail("No shop with id " + id + ".");
            JsonObject res = new JsonObject();
            res.add("shops", out); // the app reads res.shops even on failure
            reply.add("res", res);
            return reply;
        }
        out.add(shopJson(s, f, null, null, intParam(f, "required_images", 0) == 1));
        return ok(null, "shops", out);
    }

    private JsonObject shopJson(JsonObject s, Map<String, List<String>> f, Double lat, Double lng, boolean images) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "description", "locality", "city", "latitude",
                "longitude", "contact_number", "whatsapp_number", "timing", "video_url", "tags", "home_service",
                "is_featured", "status"})
            out.add(key, s.get(key));
        out.addProperty("featured_image", imageUrl(str(s, "featured_image")));
        List<JsonObject> shopReviews = reviews.get(str(s, "id"));
        double sum = 0;
        for (JsonObject r : shopReviews) sum += num(r, "rating");
        out.addProperty("average_rating", shopReviews.isEmpty() ? 0 : Math.round(sum / shopReviews.size() * 10) / 10.0);
        out.addProperty("review_count", shopReviews.size());
        if (lat != null && lng != null) out.addProperty("distance", Math.round(distanceKm(s, lat, lng) * 100) / 100.0);
        if (intParam(f, "required_facilties", 0) == 1) {
            JsonArray facilities = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("facilities")) {
                JsonObject facility = new JsonObject();
                facility.addProperty("description", e.getAsString());
                facilities.add(facility);
            }
            out.add("facilities", facilities);
        }
        if (intParam(f, "required_offers", 0) == 1) {
            JsonArray offers = new JsonArray();
            for (JsonElement o : s.getAsJsonArray("offers"))
                if (num(o.getAsJsonObject(), "status") == 1) offers.add(offerJson(s, o.getAsJsonObject()));
            out.add("offers", offers);
        }
        if (intParam(f, "required_categories", 0) == 1) {
            JsonArray cats = new JsonArray();
            for (JsonObject c : categories)
                for (JsonElement cid : s.getAsJsonArray("category_ids"))
                    if (cid.getAsString().equals(str(c, "id"))) cats.add(categoryJson(c, false));
            out.add("categories", cats);
        }
        if (intParam(f, "required_reviews", 0) == 1) {
            JsonArray first = new JsonArray();
            for (JsonObject r : page(shopReviews, 3, 0)) first.add(reviewJson(r));
            out.add("reviews", first);
        }
        if (images) {
            JsonObject imageResponse = new JsonObject();
            // A shop without photos sends no list, which the app reads as "no photos".
            for (String kind : new String[]{"slider", "gallery"})
                if (s.getAsJsonArray(kind).size() > 0) imageResponse.add(kind, imageList(s.getAsJsonArray(kind)));
            out.add("images", imageResponse);
        }
        return out;
    }

    private JsonObject offerJson(JsonObject shop, JsonObject offer) {
        JsonObject out = new JsonObject();
        out.add("id", offer.get("id"));
        out.add("title", offer.get("title"));
        out.add("description", offer.get("description"));
        out.addProperty("shop_id", str(shop, "id"));
        out.add("shop_name", shop.get("name"));
        for (String key : new String[]{"contact_number", "whatsapp_number", "locality", "city", "latitude", "longitude"})
            out.add(key, shop.get(key));
        out.addProperty("featured_image", imageUrl(str(shop, "featured_image")));
        return out;
    }

    private JsonObject reviews(Map<String, List<String>> f) {
        JsonObject s = findShop(required(f, "id"));
        if (s == null) return fail("No shop with id " + param(f, "id") + ".");
        List<JsonObject> all = reviews.get(str(s, "id"));
        JsonArray out = new JsonArray();
        for (JsonObject r : page(all, intParam(f, "limit", 0), intParam(f, "page", 0))) out.add(reviewJson(r));
        JsonObject res = new JsonObject();
        res.add("reviews", out);
        res.addProperty("required_count", all.size());
        return ok(null, res);
    }

    private JsonObject reviewJson(JsonObject r) {
        JsonObject out = r.deepCopy();
        out.addProperty("image_url", imageUrl(str(r, "image_url")));
        return out;
    }

    private JsonObject starOffers(Map<String, List<String>> f) {
        int status = intParam(f, "status", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shops) {
            if (num(s, "status") != 1) continue;
            for (JsonElement e : s.getAsJsonArray("offers")) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "star") == 1 && num(o, "status") == status) list.add(offerJson(s, o));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list, intParam(f, "limit", 0), intParam(f, "page", 0))) out.add(o);
        return ok(null, "offers", out);
    }

    private JsonObject saveReview(Map<String, List<String>> f) {
        JsonObject user = users.get(param(f, "token"));
        if (user == null) return fail("Please verify your mobile number before writing a review.");
        JsonObject s = findShop(required(f, "shop_id"));
        if (s == null) return fail("No shop with id " + param(f, "shop_id") + ".");
        float rating = floatParam(f, "rating_stars");
        if (rating < 1 || rating > 5) return fail("Rating must be from 1 to 5 stars.");
        String desc = required(f, "desc").trim();
        if (desc.isEmpty()) return fail("Please write a few words about the shop.");
        String name = str(user, "name").trim();
        int space = name.indexOf(' ');
        JsonObject review = new JsonObject();
        review.addProperty("first_name", space < 0 ? name : name.substring(0, space));
        review.addProperty("last_name", space < 0 ? "" : name.substring(space + 1).trim());
        review.addProperty("description", desc);
        review.addProperty("rating", rating);
        review.addProperty("date_time", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        review.addProperty("image_url", "user-default.png");
        reviews.get(str(s, "id")).add(0, review);
        return ok("Thanks for your review.", null);
    }

    private JsonObject updateProfile(Map<String, List<String>> f) {
        String name = required(f, "name").trim();
        String mobile = required(f, "mobile").trim();
        String email = param(f, "email");
        if (name.isEmpty()) return fail("Please enter your name.");
        if (!mobile.matches("[0-9]{10}")) return fail("Please enter a 10-digit mobile number.");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail("Please enter a valid email address.");
        JsonObject pending = new JsonObject();
        pending.addProperty("name", name);
        pending.addProperty("email", email == null || email.isEmpty() ? null : email);
        pending.addProperty("mobile", mobile);
        String token = param(f, "token");
        if (token != null && users.containsKey(token)) pending.addProperty("token", token);
        String ref = "REF" + (100000 + random.nextInt(900000));
        pendingOtps.put(ref, pending);
        return otpIssued(ref, pending, "An OTP has been sent to " + mobile + ".");
    }

    private JsonObject resendOtp(Map<String, List<String>> f) {
        String mobile = required(f, "mobile").trim();
        String ref = null;
        for (Map.Entry<String, JsonObject> e : pendingOtps.entrySet())
            if (mobile.equals(str(e.getValue(), "mobile"))) ref = e.getKey(); // the latest one wins
        if (ref == null) return fail("No OTP is pending for " + mobile + ".");
        return otpIssued(ref, pendingOtps.get(ref), "A new OTP has been sent to " + mobile + ".");
    }

    private JsonObject otpIssued(String ref, JsonObject pending, String message) {
        lastOtp = String.format("%04d", random.nextInt(10000));
        pending.addProperty("otp", lastOtp);
        System.out.println("OTP for " + str(pending, "mobile") + ": " + lastOtp);
        JsonObject res = new JsonObject();
        res.addProperty("verify_otp", 1);
        res.addProperty("otp_ref", ref);
        res.addProperty("verify_email", 0);
        return ok(message, res);
    }

    private JsonObject verifyOtp(Map<String, List<String>> f) {
        String otp = required(f, "otp").trim();
        JsonObject pending = pendingOtps.get(required(f, "otp_ref"));
        if (pending == null) return fail("This OTP has expired. Please ask for a new one.");
        if (!otp.equals(str(pending, "otp"))) return fail("Wrong OTP.");
        pendingOtps.remove(param(f, "otp_ref"));
        String token = pending.has("token") ? str(pending, "token") : null;
        for (Map.Entry<String, JsonObject> e : users.entrySet())
            if (token == null && str(e.getValue(), "mobile").equals(str(pending, "mobile"))) token = e.getKey();
        if (token == null) token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        JsonObject profile = new JsonObject();
        profile.addProperty("token", token);
        for (String key : new String[]{"name", "email", "mobile"}) profile.add(key, pending.get(key));
        users.put(token, profile);
        return ok("Your profile has been verified.", profile);
    }

    private JsonObject saveFcmToken(Map<String, List<String>> f) {
        String fcm = required(f, "fcm_token");
        int enable = intParam(f, "enable_noti", 1);
        if (enable != 0 && enable != 1) return fail("enable_noti must be 0 or 1.");
        JsonObject settings = new JsonObject();
        f.forEach((k, v) -> settings.addProperty(k, String.join(",", v)));
        fcmSettings.put(fcm, settings);
        return ok("Token saved.", null);
    }

    private JsonObject notifications(Map<String, List<String>> f) {
        List<String> ids = identities(f);
        List<JsonObject> list = new ArrayList<>(notifications);
        list.sort(Comparator.comparingDouble(n -> num(n, "minutes_ago")));
        JsonArray out = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "noti_title", "noti_text", "meta_data"}) if (n.has(key)) o.add(key, n.get(key));
            long minutes = (long) num(n, "minutes_ago") + (System.currentTimeMillis() - startMillis) / 60000;
            o.addProperty("ago_time", ago(minutes));
            boolean read = false;
            for (String id : ids) read |= readNotifications.getOrDefault(id, new HashSet<>()).contains(str(n, "id"));
            o.addProperty("read", read ? 1 : 0);
            out.add(o);
        }
        return ok(null, "notifications", out);
    }

    private JsonObject markRead(Map<String, List<String>> f) {
        String id = required(f, "noti_id");
        boolean known = false;
        for (JsonObject n : notifications) known |= str(n, "id").equals(id);
        if (!known) return fail("No notification with id " + id + ".");
        for (String identity : identities(f)) readNotifications.computeIfAbsent(identity, k -> new HashSet<>()).add(id);
        return ok("Marked as read.", null);
    }

    /** Read flags are kept per FCM token and per auth token; with neither, per an anonymous client. */
    private List<String> identities(Map<String, List<String>> f) {
        List<String> ids = new ArrayList<>();
        if (param(f, "fcm_token") != null && !param(f, "fcm_token").isEmpty()) ids.add("fcm:" + param(f, "fcm_token"));
        if (param(f, "token") != null && !param(f, "token").isEmpty()) ids.add("user:" + param(f, "token"));
        if (ids.isEmpty()) ids.add("anonymous");
        return ids;
    }

    private JsonObject searchLocations(Map<String, List<String>> f) {
        String search = required(f, "search").trim();
        JsonArray out = new JsonArray();
        for (JsonObject a : areas) {
            if (search.isEmpty() || !contains(str(a, "name"), search)) continue;
            JsonObject o = new JsonObject();
            o.add("location_name", a.get("name"));
            o.add("place_id", a.get("place_id"));
            out.add(o);
        }
        JsonObject reply = out.size() == 0 ? fail("No location found for \"" + search + "\".") : ok(null, null);
        reply.add("res", out);
        return reply;
    }

    private JsonObject locationDetails(Map<String, List<String>> f) {
        String placeId = required(f, "place_id");
        for (JsonObject a : areas) {
            if (!str(a, "place_id").equals(placeId)) continue;
            JsonObject latLng = new JsonObject();
            latLng.add("lat", a.get("lat"));
            latLng.add("lng", a.get("lng"));
            JsonObject res = new JsonObject();
            res.add("name", a.get("name"));
            res.add("formatted_address", a.get("formatted_address"));
            res.add("location", latLng);
            return ok(null, res);
        }
        return fail("No location with place_id " + placeId + ".");
    }

    private JsonObject locationByLatLng(Map<String, List<String>> f) {
        Double lat = coordinate(required(f, "latitude")), lng = coordinate(required(f, "longitude"));
        if (lat == null || lng == null) return fail("latitude and longitude must be numbers.");
        JsonObject nearest = null;
        for (JsonObject a : areas)
            if (nearest == null || haversine(lat, lng, num(a, "lat"), num(a, "lng")) < haversine(lat, lng, num(nearest, "lat"), num(nearest, "lng")))
                nearest = a;
        JsonObject res = new JsonObject();
        res.add("location", nearest.get("name"));
        res.add("place_id", nearest.get("place_id"));
        return ok(null, res);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ok(String message, String listKey, JsonArray list) {
        JsonObject res = new JsonObject();
        res.add(listKey, list);
        return ok(message, res);
    }

    private JsonObject ok(String message, JsonElement res) {
        JsonObject reply = new JsonObject();
        reply.addProperty("succ", true);
        reply.addProperty("public_msg", message == null ? "OK" : message);
        if (res != null) reply.add("res", res);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("succ", false);
        reply.addProperty("public_msg", message);
        return reply;
    }

    private static String param(Map<String, List<String>> f, String key) {
        List<String> values = f.get(key);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static String required(Map<String, List<String>> f, String key) {
        String value = param(f, key);
        if (value == null) throw new IllegalArgumentException(key + " is required.");
        return value;
    }

    private static int intParam(Map<String, List<String>> f, String key, int fallback) {
        String value = param(f, key);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " must be a whole number.");
        }
    }

    private static float floatParam(Map<String, List<String>> f, String key) {
        try {
            return Float.parseFloat(required(f, key).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " must be a number.");
        }
    }

    private static Double coordinate(String value) {
        try {
            return value == null || value.trim().isEmpty() ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static <T> List<T> page(List<T> list, int limit, int page) {
        if (limit <= 0) return list;
        int from = Math.max(page, 0) * limit;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private JsonObject findShop(String id) {
        for (JsonObject s : shops) if (str(s, "id").equals(id) && num(s, "status") == 1) return s;
        return null;
    }

    private String imageUrl(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name;
        return baseUrl() + "images/" + name;
    }

    private JsonArray imageList(JsonArray names) {
        JsonArray out = new JsonArray();
        for (JsonElement name : names) {
            JsonObject image = new JsonObject();
            image.addProperty("image_url", imageUrl(name.getAsString()));
            out.add(image);
        }
        return out;
    }

    /** Shops farther than this from the given coordinates are not near them. */
    private static final double NEAR_KM = 25;

    private static double distanceKm(JsonObject shop, double lat, double lng) {
        return haversine(lat, lng, num(shop, "latitude"), num(shop, "longitude"));
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String ago(long minutes) {
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        if (minutes < 24 * 60) return minutes / 60 + (minutes / 60 == 1 ? " hour ago" : " hours ago");
        return minutes / (24 * 60) + (minutes / (24 * 60) == 1 ? " day ago" : " days ago");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static void addAll(List<JsonObject> into, JsonArray from) {
        if (from != null) for (JsonElement e : from) into.add(e.getAsJsonObject());
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, 0x3F8EC9); // solid blue
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
