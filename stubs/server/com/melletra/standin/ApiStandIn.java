package com.melletra.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the vendor's API server (Retrofit LoginApi, EnterpriseApi and ConsumerApi), which can't be had here.
 * It serves on 127.0.0.1 only the endpoints that the app calls, with real logic on in-memory state seeded from
 * stubs/server/seed.json: it checks passwords, issues and refreshes signed JWTs, creates TOTP devices and checks
 * their codes, answers a company's login method, runs SSO sessions (its /sso/authorize/ page plays the identity
 * provider: it redirects the browser to the app's deep link with a token issued for that session), serves the
 * phone-compatibility list, looks codes up and records their scans, and keeps SCM codes with their data and
 * associations (code info, SCM uploads and the tasks they make).
 * Authentication scans: it answers a code's pre-check, judges a capture by the seeded code it names (genuine or not, or
 * not the user's company's), and answers an unsupported phone's scan with the code's status.
 * Start: {@code mvn -B -q test-compile exec:java -Dexec.mainClass=com.melletra.standin.ApiStandIn -Dexec.classpathScope=test}
 */
public class ApiStandIn {
    private static final Gson GSON = new Gson();

    private HttpServer server;
    private final Tokens tokens = new Tokens();
    private final Map<Integer, JsonObject> companies = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> pendingTotpKeys = new HashMap<>();
    private final Map<String, JsonObject> ssoSessions = new HashMap<>();
    private final Map<Integer, JsonObject> memberships = new LinkedHashMap<>();
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> teams = new ArrayList<>();
    private final List<JsonObject> scmFields = new ArrayList<>();
    /** Codes with their product, batch, status and scan history (each scan of one is added to its history). */
    private final List<JsonObject> codes = new ArrayList<>();
    /** The SCM tasks that uploads made, by task id, in order: what was sent, its state and codes affected. */
    public final Map<String, JsonObject> scmTasks = new LinkedHashMap<>();
    private final JsonObject compatibility;
    /** The mobile API versions the server supports, oldest first. */
    public final JsonArray supportedApiVersions;
    /** Device data that the app sent, in order. */
    public final List<JsonObject> deviceData = new ArrayList<>();
    /** E-mails that asked for a password reset, in order. */
    public final List<String> passwordResets = new ArrayList<>();
    // ---- SCM (codes, their data, associations) state
    /** The codes by extended id: campaign, bundle, sequence, serial number, activation status and SCM data. */
    private final Map<String, JsonObject> scmCodes = new LinkedHashMap<>();
    /** Each unit's parent, by "campaign/key/number" of the unit: {key, number} of the unit it went into. */
    public final Map<String, String[]> scmAssociations = new LinkedHashMap<>();
    /** Codes with a secure graphic, by extended id: their company, whether they are genuine, their status. */
    private final Map<String, JsonObject> authCodes = new LinkedHashMap<>();
    /** Scans the app sent for a verdict (captures, insufficient-quality captures, unsupported-phone scans), in order. */
    public final List<JsonObject> authScans = new ArrayList<>();
    /** The SCM uploads accepted (scm/upload/, scm/upload/async/, scm/upload/range/), each as sent, in order. */
    public final List<JsonObject> scmUploads = new ArrayList<>();

    public ApiStandIn(int port, Path seed) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("companies")) {
            companies.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("email").getAsString(), u.getAsJsonObject());
        }
        for (JsonElement m : data.getAsJsonArray("memberships")) {
            memberships.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject());
        }
        for (JsonElement c : data.getAsJsonArray("campaigns")) {
            campaigns.add(c.getAsJsonObject());
        }
        data.getAsJsonArray("products").forEach(e -> products.add(e.getAsJsonObject()));
        data.getAsJsonArray("teams").forEach(e -> teams.add(e.getAsJsonObject()));
        data.getAsJsonArray("scm_fields").forEach(e -> scmFields.add(e.getAsJsonObject()));
        data.getAsJsonArray("codes").forEach(e -> codes.add(e.getAsJsonObject()));
        data.getAsJsonArray("scm_codes").forEach(e -> scmCodes.put(e.getAsJsonObject().get("extended_id").getAsString(), e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("scm_associations")) {
            JsonObject a = e.getAsJsonObject();
            scmAssociations.put(a.get("campaign").getAsInt() + "/" + a.get("key").getAsString() + "/" + a.get("number").getAsString(),
                    new String[]{a.get("parent_key").getAsString(), a.get("parent_number").getAsString()});
        }
        compatibility = data.getAsJsonObject("compatibility");
        seedAuthentication(data);
        supportedApiVersions = data.getAsJsonObject("api_versions").getAsJsonArray("supported");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on a free loopback port, seeded from stubs/server/seed.json. */
    public static ApiStandIn start() throws IOException {
        ApiStandIn standIn = new ApiStandIn(0, Path.of("stubs/server/seed.json"));
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ApiStandIn standIn = new ApiStandIn(port, Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        standIn.server.start();
        System.out.println("API stand-in on " + standIn.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves again after stop(), on the same port and with the same state (for the app: the network is back). */
    public void resume() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getAddress().getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public JsonObject user(String email) {
        return users.get(email);
    }

    /** The TOTP code that an authenticator app shows now for the secret. */
    public static String totpNow(String secret) {
        return Totp.code(Totp.base32(secret), System.currentTimeMillis() / 30000);
    }

    // ---- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(ex);
            Reply reply = route(req);
            send(ex, reply);
        } catch (RuntimeException e) {
            send(ex, Reply.json(500, error("0", String.valueOf(e))));
        }
    }

    private Reply route(Request req) {
        String p = req.path;
        String m = req.method;
        if (m.equals("POST") && p.equals("/api/v2/auth/jwt/")) return login(req);
        if (m.equals("POST") && p.equals("/api/v2/auth/jwt/refresh/")) return refresh(req);
        if (m.equals("POST") && p.equals("/api/v2/auth/jwt/otp/")) return verifyOtp(req);
        if (m.equals("POST") && p.equals("/api/v2/auth/forgot-password/")) return forgotPassword(req);
        if (m.equals("GET") && p.equals("/api/v2/auth/get-login-method/")) return loginMethod(req);
        if (m.equals("POST") && p.equals("/api/v2/auth/workos/initiate/")) return initiateSso(req);
        if (m.equals("GET") && p.startsWith("/sso/authorize/")) return authorizeSso(p.substring("/sso/authorize/".length()));
        if (m.equals("GET") && p.matches("/dl\\.vendor\\.example/mobile/compat/android/\\w+\\.json")) {
            return Reply.json(200, compatibility);
        }
        if (m.equals("GET") && p.equals("/api/v2/mobile/version-compatibility/")) return versionCompatibility(req);
        if (m.equals("POST") && p.equals("/api/scan/pre-check/")) return preCheck(req);
        if (p.equals("/api/v2/me/totp-device/")) {
            return m.equals("GET") ? createTotpDevice(req) : confirmTotpDevice(req);
        }
        JsonObject user = authorised(req, Tokens.FULL);
        if (user == null) return Reply.json(401, error("0", "Authentication credentials were not provided or are invalid."));
        if (m.equals("GET") && p.equals("/api/v2/me/")) return Reply.json(200, me(user));
        if (m.equals("POST") && p.equals("/api/v2/me/device-data/")) return deviceData(req);
        if (m.equals("GET") && p.equals("/api/v2/me/memberships/")) return membershipsOf(user);
        if (m.equals("GET") && p.equals("/api/v2/mobile/campaigns/")) return campaignsOf(user, req);
        if (m.equals("GET") && p.matches("/api/v2/mobile/campaigns/\\d+/")) return campaign(user, Integer.parseInt(p.split("/")[5]));
        if (m.equals("GET") && p.matches("/api/v2/mobile/campaigns/\\d+/scm-fields/")) return scmFieldsOf(user, Integer.parseInt(p.split("/")[5]));
        if (m.equals("GET") && p.equals("/api/v2/mobile/products/")) return productsOf(req);
        if (m.equals("GET") && p.matches("/api/v2/me/teams/?")) return page(teamsOf(user), null);
        if (m.equals("GET") && p.matches("/api/v2/mobile/code-info/[^/]+/")) return scmCodeInfo(user, p.split("/")[5]);
        if (m.equals("GET") && p.matches("/api/v2/products/\\d+/stc-data/?")) return productStcData(Integer.parseInt(p.split("/")[4]));
        if (m.equals("POST") && p.equals("/api/v2/scm/upload/")) return scmUpload(user, req);
        if (m.equals("POST") && p.equals("/api/v2/scm/upload/async/")) return scmUploadAsync(user, req);
        if (m.equals("POST") && p.equals("/api/v2/scm/upload/range/")) return scmUploadRange(user, req);
        if (m.equals("POST") && p.equals("/api/v2/scm/tasks/")) return scmTasksById(req);
        if (m.equals("POST") && p.equals("/api/scan/verify/")) return verifyScan(user, req);
        if (m.equals("POST") && p.equals("/api/scan/unsupported-phone/")) {
            return authCodes.containsKey(text(multipartParts(req), "extended_id")) ? authUnsupportedPhoneScan(user, req) : unsupportedPhoneScan(user, req);
        }
        if (m.equals("POST") && p.matches("/api/v2/mobile/code-lookup/\\d+/")) {
            return isAuthCodeLookup(req) ? authCodeLookup(user, req) : codeLookup(user, req);
        }
        if (m.equals("PATCH") && p.matches("/api/v2/me/memberships/\\d+/(accept|remove|switch)/")) {
            String[] parts = p.split("/");
            return changeMembership(user, Integer.parseInt(parts[5]), parts[6]);
        }
        return Reply.json(404, error("1001", "Not found."));
    }

    // ---- auth

    private Reply login(Request req) {
        JsonObject user = users.get(req.form.getOrDefault("email", ""));
        if (user == null || !user.get("password").getAsString().equals(req.form.get("password"))) {
            return Reply.json(400, error("login.failed", "Unable to log in with provided credentials."));
        }
        String twoFactor = user.get("two_factor").getAsString();
        JsonObject out = new JsonObject();
        if (twoFactor.equals("check") || twoFactor.equals("setup")) {
            out.addProperty("token", tokens.issue(user, Tokens.TWO_FACTOR));
            out.addProperty("error_code", twoFactor.equals("check") ? 3000 : 3001);
        } else {
            out.addProperty("token", tokens.issue(user, Tokens.FULL));
        }
        return Reply.json(200, out);
    }

    private Reply refresh(Request req) {
        JsonObject user = userOf(tokens.verify(req.form.get("token"), Tokens.FULL));
        if (user == null) return Reply.json(401, error("0", "Signature has expired or is invalid."));
        return Reply.json(200, token(tokens.issue(user, Tokens.FULL)));
    }

    private Reply verifyOtp(Request req) {
        JsonObject user = authorised(req, Tokens.TWO_FACTOR);
        if (user == null) return Reply.json(401, error("0", "Invalid token."));
        if (!user.has("totp_secret") || !Totp.matches(user.get("totp_secret").getAsString(), req.form.get("otp_token"))) {
            return Reply.json(400, fieldError("otp_token", "The code is not valid."));
        }
        return Reply.json(200, token(tokens.issue(user, Tokens.FULL)));
    }

    private Reply createTotpDevice(Request req) {
        JsonObject user = authorised(req, Tokens.TWO_FACTOR);
        if (user == null) return Reply.json(401, error("0", "Invalid token."));
        String key = UUID.randomUUID().toString();
        String secret = Totp.newSecret();
        pendingTotpKeys.put(key, secret);
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("secret", secret);
        out.addProperty("url", "otpauth://totp/Melletra:" + user.get("email").getAsString() + "?secret=" + secret + "&issuer=Melletra");
        return Reply.json(200, out);
    }

    private Reply confirmTotpDevice(Request req) {
        JsonObject user = authorised(req, Tokens.TWO_FACTOR);
        if (user == null) return Reply.json(401, error("0", "Invalid token."));
        String secret = pendingTotpKeys.get(req.form.getOrDefault("key", ""));
        if (secret == null || !Totp.matches(secret, req.form.get("otp_token"))) {
            return Reply.json(400, fieldError("otp_token", "The code is not valid."));
        }
        pendingTotpKeys.remove(req.form.get("key"));
        user.addProperty("totp_secret", secret);
        user.addProperty("two_factor", "check");
        return Reply.json(200, token(tokens.issue(user, Tokens.FULL)));
    }

    private Reply forgotPassword(Request req) {
        String email = req.form.getOrDefault("email", "");
        if (!email.contains("@")) return Reply.json(400, fieldError("email", "Enter a valid email address."));
        passwordResets.add(email);
        return new Reply(204, "", null);
    }

    private Reply loginMethod(Request req) {
        JsonObject company = companyBySlug(req.query.getOrDefault("company", ""));
        if (company == null) return Reply.json(404, error("1001", "No company with that name."));
        JsonObject out = new JsonObject();
        out.add("company", slugAndName(company));
        out.addProperty("method", company.get("login_method").getAsString());
        return Reply.json(200, out);
    }

    private Reply initiateSso(Request req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject company = companyBySlug(body.get("company").getAsString());
        if (company == null || !company.get("login_method").getAsString().equals("workos")) {
            return Reply.json(400, error("sso.not_available", "Single sign-on is not available for this company."));
        }
        String id = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.add("company", company.get("id"));
        session.add("state", body.get("app_state"));
        ssoSessions.put(id, session);
        JsonObject out = new JsonObject();
        out.add("company", slugAndName(company));
        out.addProperty("provider", "workos");
        out.addProperty("url", baseUrl() + "sso/authorize/" + id);
        return Reply.json(200, out);
    }

    /**
     * The identity provider's page: signs in the company's user and sends the browser back to the app's deep link (the
     * request's app_state), as the portal's mobile callback does after the provider.
     */
    private Reply authorizeSso(String id) {
        JsonObject session = ssoSessions.remove(id);
        if (session == null) return Reply.json(404, error("sso.error", "Unknown or used sign-on session."));
        JsonObject user = users.values().stream()
                .filter(u -> u.get("company").getAsInt() == session.get("company").getAsInt())
                .findFirst().orElse(null);
        if (user == null) return Reply.json(400, error("sso.error", "No user of this company can sign on."));
        String deepLink = session.get("state").getAsString();
        String location = deepLink + (deepLink.contains("?") ? "&" : "?") + "token="
                + java.net.URLEncoder.encode(tokens.issue(user, Tokens.FULL), StandardCharsets.UTF_8);
        return new Reply(302, "", location);
    }

    // ---- main screen

    private Reply deviceData(Request req) {
        JsonObject data = JsonParser.parseString(req.body).getAsJsonObject();
        deviceData.add(data);
        return Reply.json(201, data);
    }

    private Reply versionCompatibility(Request req) {
        JsonObject out = new JsonObject();
        JsonObject versions = new JsonObject();
        versions.add("supported", supportedApiVersions);
        out.add("versions", versions);
        int version = Integer.parseInt(req.query.getOrDefault("version", "0"));
        if (!supportedApiVersions.contains(new com.google.gson.JsonPrimitive(version))) {
            out.addProperty("error_code", 9000);
        }
        return Reply.json(200, out);
    }

    private Reply membershipsOf(JsonObject user) {
        JsonArray results = new JsonArray();
        for (JsonObject m : memberships.values()) {
            if (m.get("user").getAsInt() == user.get("id").getAsInt()) {
                JsonObject out = m.deepCopy();
                JsonObject company = companies.get(m.get("company").getAsInt());
                JsonObject c = slugAndName(company);
                c.add("id", company.get("id"));
                c.add("login_method", company.get("login_method"));
                out.add("company", c);
                results.add(out);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("next", null);
        page.add("results", results);
        return Reply.json(200, page);
    }

    /** accept: joins an invitation; remove: leaves the company or ignores the invitation; switch: makes it current. */
    private Reply changeMembership(JsonObject user, int id, String action) {
        JsonObject m = memberships.get(id);
        if (m == null || m.get("user").getAsInt() != user.get("id").getAsInt()) {
            return Reply.json(404, error("1001", "Not found."));
        }
        if (action.equals("accept")) {
            m.addProperty("accepted", true);
        } else if (action.equals("remove")) {
            if (m.get("company").getAsInt() == user.get("company").getAsInt()) {
                return Reply.json(400, error("membership.current", "You can't leave the company you are logged into."));
            }
            memberships.remove(id);
        } else {
            if (!m.get("accepted").getAsBoolean()) return Reply.json(400, error("membership.not_accepted", "Join the company first."));
            user.add("company", m.get("company"));
        }
        return new Reply(204, "", null);
    }

    // ---- campaigns

    /** The campaigns of the company the user is logged into, a page at a time (limit, offset). */
    private Reply campaignsOf(JsonObject user, Request req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : campaigns) {
            if (c.get("company").getAsInt() == user.get("company").getAsInt()) mine.add(c);
        }
        int limit = Integer.parseInt(req.query.getOrDefault("limit", "100"));
        int offset = Integer.parseInt(req.query.getOrDefault("offset", "0"));
        JsonArray results = new JsonArray();
        for (JsonObject c : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
            results.add(c);
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", mine.size());
        if (offset + limit < mine.size()) {
            page.addProperty("next", baseUrl() + "api/v2/mobile/campaigns/?limit=" + limit + "&offset=" + (offset + limit));
        } else {
            page.add("next", null);
        }
        page.add("results", results);
        return Reply.json(200, page);
    }

    private Reply campaign(JsonObject user, int id) {
        for (JsonObject c : campaigns) {
            if (c.get("id").getAsInt() == id && c.get("company").getAsInt() == user.get("company").getAsInt()) {
                return Reply.json(200, c);
            }
        }
        JsonObject notFound = new JsonObject();   // the API's plain 404: no error code of its own
        notFound.addProperty("detail", "Not found.");
        return Reply.json(404, notFound);
    }

    /** A campaign's SCM fields (tags), all of them, archived ones included. */
    private Reply scmFieldsOf(JsonObject user, int id) {
        Reply campaign = campaign(user, id);
        if (campaign.status != 200) return campaign;
        JsonArray out = new JsonArray();
        for (JsonObject field : scmFields) {
            if (field.get("campaign").getAsInt() == id) out.add(field);
        }
        return Reply.json(200, out);
    }

    /** A campaign's products (query campaign), a page at a time. */
    private Reply productsOf(Request req) {
        int campaign = Integer.parseInt(req.query.getOrDefault("campaign", "0"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject product : products) {
            if (product.get("campaign").getAsInt() == campaign) out.add(product);
        }
        return page(out, null);
    }

    private List<JsonObject> teamsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject team : teams) {
            if (team.get("company").getAsInt() == user.get("company").getAsInt()) out.add(team);
        }
        return out;
    }

    // ---- SCM tasks

    /** The SCM tasks asked for (form fields task_ids), as the server holds them now. */
    private Reply scmTasksById(Request req) {
        JsonArray out = new JsonArray();
        for (String pair : req.body.split("&")) {
            String[] field = pair.split("=", 2);
            JsonObject task = field.length == 2 && field[0].equals("task_ids")
                    ? scmTasks.get(URLDecoder.decode(field[1], StandardCharsets.UTF_8)) : null;
            if (task != null) {
                JsonObject shown = task.deepCopy();
                shown.remove("upload");
                out.add(shown);
            }
        }
        return Reply.json(200, out);
    }

    private static Reply page(List<JsonObject> items, String next) {
        JsonArray results = new JsonArray();
        items.forEach(results::add);
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        page.addProperty("next", next);
        page.add("results", results);
        return Reply.json(200, page);
    }

    // ---- codes: lookup, and scans from phones that can't authenticate

    /**
     * What the API knows of one of the user's company's codes (command lookup or lookup:nfc:extended_id: by extended
     * id, read by the camera or from an NFC tag; lookup:serial_number): the code with its status, its product, campaign
     * and batch, and the latest scan of its history. Another company's code, or an unknown one: not found.
     */
    private Reply codeLookup(JsonObject user, Request req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        String command = body.get("command").getAsString();
        String by = command.equals("lookup") || command.equals("lookup:nfc:extended_id") ? "extended_id"
                : command.equals("lookup:serial_number") ? "serial_number" : null;
        if (by == null) return Reply.json(400, error("lookup.command", "Unknown lookup command: " + command));
        JsonObject code = codeBy(by, body.get("value").getAsString());
        JsonObject campaign = companyCampaignOf(user, code);
        if (campaign == null) return Reply.json(404, codeNotFound());
        JsonObject out = new JsonObject();
        out.addProperty("exists", true);
        JsonObject c = new JsonObject();
        for (String key : new String[]{"id", "serial_number", "extended_id", "sequence", "creation_date", "activated_at", "scm_updated_at"}) {
            if (code.has(key)) c.add(key, code.get(key));
        }
        c.addProperty("activation_status", activationStatus(code));
        c.addProperty("blacklist_reason", code.has("blacklist_reason") ? code.get("blacklist_reason").getAsInt() : 0);
        out.add("code", c);
        out.add("product", productOf(code));
        JsonObject camp = new JsonObject();
        for (String key : new String[]{"id", "name", "creation_date", "company", "scm_options"}) camp.add(key, campaign.get(key));
        camp.addProperty("is_archived", false);
        out.add("campaign", camp);
        JsonObject batch = new JsonObject();
        batch.addProperty("key", "batch");
        batch.add("value", code.get("batch"));
        JsonArray scmData = new JsonArray();
        scmData.add(batch);
        out.add("scm_data", scmData);
        JsonArray scans = code.getAsJsonArray("scans");
        if (scans.size() > 0) out.add("scan", scanAnswer(code, scans.get(scans.size() - 1).getAsJsonObject()));
        return Reply.json(200, out);
    }

    /**
     * A scan from a phone that can't authenticate codes (its extended id, time, place and device): added to the code's
     * scan history; the answer tells the code's state and product. Another company's code, or an unknown one: not found.
     */
    private Reply unsupportedPhoneScan(JsonObject user, Request req) {
        Map<String, String> parts = multipart(req);
        JsonObject code = codeBy("extended_id", parts.getOrDefault("extended_id", ""));
        if (companyCampaignOf(user, code) == null) return Reply.json(404, codeNotFound());
        JsonObject scan = new JsonObject();
        scan.addProperty("uuid", UUID.randomUUID().toString());
        scan.addProperty("date", java.time.Instant.ofEpochMilli(Long.parseLong(parts.get("mobile_scan_timestamp"))).toString());
        scan.addProperty("result", "unsupported_phone");
        scan.addProperty("latitude", parts.get("location.latitude"));
        scan.addProperty("longitude", parts.get("location.longitude"));
        scan.addProperty("device", parts.get("device.model"));
        scan.add("user", user.get("email"));
        code.getAsJsonArray("scans").add(scan);
        return Reply.json(200, scanAnswer(code, scan));
    }

    /** The API's plain 404 for a code it doesn't know: no error code of its own. */
    private static JsonObject codeNotFound() {
        JsonObject out = new JsonObject();
        out.addProperty("detail", "Not found.");
        return out;
    }

    /** The campaign of the code when it is the user's company's; null for another company's code, or no code. */
    private JsonObject companyCampaignOf(JsonObject user, JsonObject code) {
        JsonObject campaign = code == null ? null : campaignById(code.get("campaign").getAsInt());
        return campaign != null && campaign.get("company").getAsInt() == user.get("company").getAsInt() ? campaign : null;
    }

    private JsonObject codeBy(String key, String value) {
        return codes.stream().filter(c -> c.get(key).getAsString().equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    /** 0 inactive, 1 active, 2 blacklisted. */
    private static int activationStatus(JsonObject code) {
        return List.of("inactive", "active", "blacklisted").indexOf(code.get("status").getAsString());
    }

    /** The code's product, with its brand (the campaign's company). */
    private JsonObject productOf(JsonObject code) {
        JsonObject product = products.stream().filter(p -> p.get("id").getAsInt() == code.get("product").getAsInt())
                .findFirst().orElseThrow().deepCopy();
        int company = campaigns.stream().filter(c -> c.get("id").getAsInt() == product.get("campaign").getAsInt())
                .findFirst().orElseThrow().get("company").getAsInt();
        product.remove("campaign");
        product.add("brand", slugAndName(companies.get(company)));
        product.getAsJsonObject("brand").addProperty("id", company);
        product.addProperty("is_archived", false);
        return product;
    }

    /** A scan of the code as the API answers it (the scan's uuid and result, the code's state). */
    private JsonObject scanAnswer(JsonObject code, JsonObject scan) {
        JsonObject out = new JsonObject();
        out.add("uuid", scan.get("uuid"));
        out.add("result", scan.get("result"));
        out.addProperty("activation_status", activationStatus(code));
        out.addProperty("is_blacklisted", activationStatus(code) == 2);
        out.addProperty("blacklist_reason", code.has("blacklist_reason") ? code.get("blacklist_reason").getAsString() : "0");
        out.addProperty("is_consumed", false);
        out.add("serial_number", code.get("serial_number"));
        JsonObject product = productOf(code);
        JsonObject p = new JsonObject();
        p.add("id", product.get("id"));
        p.add("name", product.get("name"));
        out.add("product", p);
        JsonObject scmData = new JsonObject();
        scmData.add("batch", code.get("batch"));
        out.add("scm_data", scmData);
        return out;
    }

    /** The text parts of a multipart/form-data body, by name. */
    private static Map<String, String> multipart(Request req) {
        Map<String, String> out = new HashMap<>();
        String type = req.headers.getOrDefault("content-type", "");
        if (!type.contains("boundary=")) return out;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : req.body.split(java.util.regex.Pattern.quote(boundary))) {
            int blank = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (blank >= 0 && name.find() && name.start() < blank) {
                out.put(name.group(1), part.substring(blank + 4, part.length() - 2));   // less the line end before the next boundary
            }
        }
        return out;
    }

    // ---- SCM: a code's information, uploads of SCM data and associations

    /** A code as the scanner asks about it: its sequence in its bundle, activation and campaign (when it is the user's). */
    private Reply scmCodeInfo(JsonObject user, String extendedId) {
        JsonObject code = scmCodes.get(extendedId);
        if (code == null) return Reply.json(404, error("1001", "No code " + extendedId + "."));
        JsonObject out = new JsonObject();
        out.addProperty("extended_id", extendedId);
        JsonObject campaign = campaignById(code.get("campaign").getAsInt());
        boolean mine = campaign.get("company").getAsInt() == user.get("company").getAsInt();
        out.addProperty("is_my_code", mine);
        if (mine) {
            JsonObject info = new JsonObject();
            info.add("sequence", code.get("sequence"));
            info.add("serial_number", code.get("serial_number"));
            info.add("activation_status", code.get("activation_status"));
            out.add("code", info);
            JsonObject bundle = new JsonObject();
            bundle.add("id", code.get("bundle"));
            bundle.addProperty("quantity", scmCodes.values().stream().filter(c -> c.get("bundle").equals(code.get("bundle"))).count());
            out.add("bundle", bundle);
            JsonObject c = new JsonObject();
            c.add("id", campaign.get("id"));
            out.add("campaign", c);
        }
        return Reply.json(200, out);
    }

    /** A product's supply-chain settings (its pack sizes): none set is an empty object. */
    private Reply productStcData(int id) {
        for (JsonObject product : products) {
            if (product.get("id").getAsInt() == id) {
                return Reply.json(200, product.has("stc_data") ? product.get("stc_data") : new JsonObject());
            }
        }
        return Reply.json(404, error("1001", "Not found."));
    }

    /** scm/upload/: items, each a unit (data_key) with its data; all or none are taken, errors are per line (from 1). */
    private Reply scmUpload(JsonObject user, Request req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        String key = body.get("data_key").getAsString();
        JsonArray errors = new JsonArray();
        List<Runnable> changes = new ArrayList<>();
        int line = 0;
        for (JsonElement e : body.getAsJsonArray("items")) {
            line++;
            JsonObject item = e.getAsJsonObject();
            String number = item.get(key).getAsString();
            Integer campaign = key.equals("extended_id") && scmCodes.containsKey(number) ? scmCodes.get(number).get("campaign").getAsInt() : null;
            String problem = campaign == null && key.equals("extended_id") ? "No code " + number + "."
                    : scmDataProblem(user, campaign == null ? companyCampaignOfKey(user, key) : campaign, key, number, item, changes);
            if (problem != null) {
                JsonObject error = new JsonObject();
                error.addProperty("line", line);
                error.addProperty("message", problem);
                errors.add(error);
            }
        }
        if (errors.size() > 0) return Reply.json(400, errors);
        changes.forEach(Runnable::run);
        scmUploads.add(body);
        return Reply.json(201, new JsonObject());
    }

    /** scm/upload/async/: the units of the constraint get the SCM data (into a parent unit when it names one). */
    private Reply scmUploadAsync(JsonObject user, Request req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        int campaign = body.get("campaign").getAsInt();
        Reply known = campaign(user, campaign);
        if (known.status != 200) return known;
        JsonObject data = body.getAsJsonObject("scm_data");
        List<Runnable> changes = new ArrayList<>();
        for (Map.Entry<String, JsonElement> constraint : body.getAsJsonObject("constraints").entrySet()) {
            for (JsonElement number : constraint.getValue().getAsJsonArray()) {
                String problem = scmDataProblem(user, campaign, constraint.getKey(), number.getAsString(), data, changes);
                if (problem != null) return Reply.json(400, error("9100", problem));
            }
        }
        changes.forEach(Runnable::run);
        scmUploads.add(body);
        JsonObject task = new JsonObject();
        task.addProperty("id", String.valueOf(scmTasks.size() + 1));
        task.addProperty("state", "complete");
        task.addProperty("codes_affected", body.getAsJsonObject("constraints").entrySet().stream()
                .mapToInt(c -> c.getValue().getAsJsonArray().size()).sum());
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        task.addProperty("started_at", now);
        task.addProperty("completed_at", now);
        task.add("upload", body);
        scmTasks.put(task.get("id").getAsString(), task);
        JsonObject out = new JsonObject();
        out.add("task_id", task.get("id"));
        return Reply.json(201, out);
    }

    /** scm/upload/range/: the codes of a bundle from the first to the last (or the bundle's end) get the SCM data. */
    private Reply scmUploadRange(JsonObject user, Request req) {
        JsonObject body = JsonParser.parseString(req.body).getAsJsonObject();
        JsonObject first = scmCodes.get(body.get("extended_id_1").getAsString());
        JsonObject last = body.has("extended_id_2") ? scmCodes.get(body.get("extended_id_2").getAsString()) : null;
        boolean complete = body.has("complete_sequence") && body.get("complete_sequence").getAsBoolean();
        if (first == null || !complete && last == null) return Reply.json(400, error("9100", "No such code."));
        int campaign = first.get("campaign").getAsInt();
        if (campaign(user, campaign).status != 200) return Reply.json(400, error("9100", "The codes are not your company's."));
        if (!complete && !last.get("bundle").equals(first.get("bundle"))) return Reply.json(400, error("9100", "The codes are from different bundles."));
        int from = first.get("sequence").getAsInt();
        int to = complete ? Integer.MAX_VALUE : last.get("sequence").getAsInt();
        List<String> range = new ArrayList<>();
        for (JsonObject code : scmCodes.values()) {
            int sequence = code.get("sequence").getAsInt();
            if (code.get("bundle").equals(first.get("bundle")) && sequence >= from && sequence <= to) range.add(code.get("extended_id").getAsString());
        }
        boolean override = body.has("override") && body.get("override").getAsBoolean();
        if (!override && range.stream().anyMatch(c -> scmCodes.get(c).get("activation_status").getAsInt() == 1)) {
            return Reply.json(400, error("9104", "Codes of this range are already activated."));
        }
        JsonObject data = body.getAsJsonObject("scm_data");
        List<Runnable> changes = new ArrayList<>();
        for (String code : range) {
            String problem = scmDataProblem(user, campaign, "extended_id", code, data, changes);
            if (problem != null) return Reply.json(400, error("9100", problem));
        }
        changes.forEach(Runnable::run);
        scmUploads.add(body);
        JsonObject out = new JsonObject();
        out.addProperty("codes_affected", range.size());
        return Reply.json(201, out);
    }

    /**
     * Why the unit (a code, key extended_id, or a logistic unit of the campaign) can't take the data, or null: then
     * the change (the code's data and activation, the unit's parent when the data names a logistic unit) is added.
     */
    private String scmDataProblem(JsonObject user, Integer campaign, String key, String number, JsonObject data, List<Runnable> changes) {
        if (campaign == null || campaign(user, campaign).status != 200) return "No campaign of yours has the field " + key + ".";
        // codes come under extended_id, or under a task's own data key (one that is no logistic unit)
        boolean codes = key.equals("extended_id") || luField(campaign, key) == null;
        if (codes) {
            JsonObject code = scmCodes.get(number);
            JsonObject authCode = authCodes.get(number);   // a secure-graphic code is its company's, in any campaign
            if (code == null && (authCode == null || authCode.get("company").getAsInt() != user.get("company").getAsInt())) {
                return "No code " + number + ".";
            }
            if (code != null && code.get("campaign").getAsInt() != campaign) return "The code " + number + " belongs to another campaign.";
            if (code == null) {   // the secure-graphic code keeps the data, which its lookup gives
                changes.add(() -> data.entrySet().forEach(e -> authCode.getAsJsonObject("scm_data").add(e.getKey(), e.getValue())));
            }
        }
        String unit = campaign + "/" + key + "/" + number;
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            JsonObject parent = luField(campaign, entry.getKey());
            if (parent == null || entry.getKey().equals(key)) continue;
            String[] now = scmAssociations.get(unit);
            String parentNumber = entry.getValue().getAsString();
            if (now != null && !(now[0].equals(entry.getKey()) && now[1].equals(parentNumber))) {
                return number + " is already associated to " + luField(campaign, now[0]).get("name").getAsString() + " " + now[1] + ".";
            }
            changes.add(() -> scmAssociations.put(unit, new String[]{entry.getKey(), parentNumber}));
        }
        // a logistic unit's number is its code's extended id: the unit's code takes the data too
        if (scmCodes.containsKey(number) && scmCodes.get(number).get("campaign").getAsInt() == campaign) {
            JsonObject code = scmCodes.get(number);
            changes.add(() -> {
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    code.getAsJsonObject("scm_data").add(entry.getKey(), entry.getValue());
                }
                // the async upload names it activation_status, the range upload sends the field's own key, status
                String activation = data.has("activation_status") ? "activation_status" : "status";
                if (data.has(activation) && data.get(activation).getAsString().equals("1")) {
                    code.addProperty("activation_status", 1);
                }
            });
        }
        return null;
    }

    /** The campaign's logistic unit (an SCM field that is one) of the key, or null. */
    private JsonObject luField(int campaign, String key) {
        for (JsonObject field : scmFields) {
            if (field.get("campaign").getAsInt() == campaign && field.get("key").getAsString().equals(key) && field.get("is_lu").getAsBoolean()) {
                return field;
            }
        }
        return null;
    }

    /** The campaign of the user's company that has the logistic unit of the key, or null. */
    private Integer companyCampaignOfKey(JsonObject user, String key) {
        for (JsonObject field : scmFields) {
            int campaign = field.get("campaign").getAsInt();
            if (field.get("key").getAsString().equals(key) && campaign(user, campaign).status == 200) return campaign;
        }
        return null;
    }

    private JsonObject campaignById(int id) {
        return campaigns.stream().filter(c -> c.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** A code's data and activation as the server holds them (for tests' checks). */
    public JsonObject scmCode(String extendedId) {
        return scmCodes.get(extendedId);
    }

    // ---- authentication scans

    /**
     * The seed's auth codes (top-level "auth_codes") and the tasks that authenticate them ("auth_tasks": each task joins
     * its campaign's tasks and the team's access).
     */
    private void seedAuthentication(JsonObject data) {
        if (data.has("auth_codes")) {
            for (JsonElement e : data.getAsJsonArray("auth_codes")) {
                e.getAsJsonObject().add("scm_data", new JsonObject());
                authCodes.put(e.getAsJsonObject().get("extended_id").getAsString(), e.getAsJsonObject());
            }
        }
        if (!data.has("auth_tasks")) return;
        for (JsonElement e : data.getAsJsonArray("auth_tasks")) {
            JsonObject entry = e.getAsJsonObject();
            for (JsonObject c : campaigns) {
                if (c.get("id").getAsInt() != entry.get("campaign").getAsInt()) continue;
                JsonObject tasks = c.getAsJsonObject("ste_tasks");
                tasks.getAsJsonArray("tasks").add(entry.get("task"));
                for (JsonElement access : tasks.getAsJsonArray("access")) {
                    if (access.getAsJsonObject().get("team").getAsString().equals(entry.get("team").getAsString())) {
                        access.getAsJsonObject().getAsJsonArray("tasks").add(entry.getAsJsonObject("task").get("key"));
                    }
                }
            }
        }
    }

    /**
     * Before a capture, the app asks (without a login) whether a code exists and with which parameters to read it:
     * a seeded code's parameters are the middle of its extended id, as the SDK's matchers cut it.
     */
    private Reply preCheck(Request req) {
        JsonObject code = authCodes.get(req.form.getOrDefault("extended_id", ""));
        JsonObject out = new JsonObject();
        out.addProperty("exists", code != null);
        if (code != null) {
            String id = code.get("extended_id").getAsString();
            JsonObject settings = new JsonObject();
            settings.addProperty("encoded_parameters", id.substring(10, id.length() - 10));
            out.add("auth_settings", settings);
            out.addProperty("blur_threshold_adjustment", 0);
            out.add("activation_status", code.get("activation_status"));
            out.add("training_status", code.get("training_status"));
        }
        return Reply.json(200, out);
    }

    /**
     * A capture sent for a verdict: it must carry a picture (an image part that decodes as one). The code is the one of
     * the extended id sent; a code that is unknown or of another company is not the user's company's (404). A capture
     * marked unreadable gets "unreadable"; otherwise the seeded code decides: "ok" if genuine, "fail" if not.
     */
    private Reply verifyScan(JsonObject user, Request req) {
        Map<String, Part> parts = multipartParts(req);
        Part image = parts.get("image");
        if (image == null || !isPicture(image.data)) {
            return Reply.json(400, error("scan.no_image", "The scan has no capture."));
        }
        JsonObject code = codeOfCompany(user, parts);
        if (code == null) return authCodeNotFound();
        boolean unreadable = "true".equals(text(parts, "unreadable"));
        String result = unreadable ? "unreadable" : code.get("genuine").getAsBoolean() ? "ok" : "fail";
        return Reply.json(200, recordScan(code, result, "verify", parts));
    }

    /** A scan from a phone that can't authenticate: the code's status, without a verdict. */
    private Reply authUnsupportedPhoneScan(JsonObject user, Request req) {
        Map<String, Part> parts = multipartParts(req);
        JsonObject code = codeOfCompany(user, parts);
        if (code == null) return authCodeNotFound();
        return Reply.json(200, recordScan(code, "", "unsupported-phone", parts));
    }

    /** The API's plain 404 (no error code of its own): the app takes the code for one that isn't the company's. */
    private static Reply authCodeNotFound() {
        JsonObject notFound = new JsonObject();
        notFound.addProperty("detail", "Not found.");
        return Reply.json(404, notFound);
    }

    private JsonObject codeOfCompany(JsonObject user, Map<String, Part> parts) {
        JsonObject code = authCodes.get(text(parts, "extended_id"));
        return code != null && code.get("company").getAsInt() == user.get("company").getAsInt() ? code : null;
    }

    /** Records the scan and answers it: the verdict with the code's status, serial number and product. */
    private JsonObject recordScan(JsonObject code, String result, String kind, Map<String, Part> parts) {
        JsonObject scan = new JsonObject();
        scan.addProperty("kind", kind);
        scan.add("extended_id", code.get("extended_id"));
        scan.addProperty("result", result);
        scan.addProperty("latitude", text(parts, "location.latitude"));
        scan.addProperty("longitude", text(parts, "location.longitude"));
        authScans.add(scan);
        JsonObject out = new JsonObject();
        out.addProperty("uuid", UUID.randomUUID().toString());
        out.addProperty("result", result);
        out.add("activation_status", code.get("activation_status"));
        out.addProperty("training_status", code.get("training_status").getAsString());
        out.addProperty("is_blacklisted", code.get("activation_status").getAsInt() == 2);
        out.add("serial_number", code.get("serial_number"));
        for (JsonObject product : products) {
            if (product.get("id").equals(code.get("product"))) {
                JsonObject p = new JsonObject();
                p.add("name", product.get("name"));
                out.add("product", p);
            }
        }
        return out;
    }

    /** A lookup by extended id ("lookup") of one of the codes with a secure graphic. */
    private boolean isAuthCodeLookup(Request req) {
        JsonObject lookup = JsonParser.parseString(req.body).getAsJsonObject();
        return lookup.has("value") && "lookup".equals(lookup.get("command").getAsString())
                && authCodes.containsKey(lookup.get("value").getAsString());
    }

    /** What the company knows of one of its codes: the code, its product and the SCM data uploads gave it; others' are 404. */
    private Reply authCodeLookup(JsonObject user, Request req) {
        JsonObject code = authCodes.get(JsonParser.parseString(req.body).getAsJsonObject().get("value").getAsString());
        if (code.get("company").getAsInt() != user.get("company").getAsInt()) return authCodeNotFound();
        JsonObject out = new JsonObject();
        out.addProperty("exists", true);
        JsonObject c = new JsonObject();
        for (String key : new String[]{"extended_id", "serial_number", "activation_status"}) {
            c.add(key, code.get(key));
        }
        out.add("code", c);
        for (JsonObject product : products) {
            if (product.get("id").equals(code.get("product"))) out.add("product", product);
        }
        JsonArray scmData = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : code.getAsJsonObject("scm_data").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", entry.getKey());
            item.add("value", entry.getValue());
            scmData.add(item);
        }
        out.add("scm_data", scmData);
        return Reply.json(200, out);
    }

    private static boolean isPicture(byte[] data) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : new String(part.data, StandardCharsets.UTF_8);
    }

    /** One part of a multipart/form-data body: its bytes. */
    static final class Part {
        final byte[] data;

        Part(byte[] data) {
            this.data = data;
        }
    }

    /** The parts of a multipart/form-data request, by name. */
    private static Map<String, Part> multipartParts(Request req) {
        Map<String, Part> parts = new HashMap<>();
        String type = req.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        String[] sections = body.split(java.util.regex.Pattern.quote(new String(delimiter, StandardCharsets.ISO_8859_1)));
        for (String section : sections) {
            int headersEnd = section.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(section.substring(0, headersEnd));
            if (!name.find()) continue;
            String content = section.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), new Part(content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    // ---- data

    private JsonObject me(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "email", "role", "first_name", "last_name"}) {
            out.add(key, user.get(key));
        }
        JsonObject company = companies.get(user.get("company").getAsInt()).deepCopy();
        company.remove("login_method");
        out.add("company", company);
        return out;
    }

    private JsonObject authorised(Request req, String scope) {
        String header = req.headers.getOrDefault("authorization", "");
        return header.startsWith("JWT ") ? userOf(tokens.verify(header.substring(4), scope)) : null;
    }

    private JsonObject userOf(String email) {
        return email == null ? null : users.get(email);
    }

    private JsonObject companyBySlug(String slug) {
        return companies.values().stream().filter(c -> c.get("slug").getAsString().equalsIgnoreCase(slug))
                .findFirst().orElse(null);
    }

    private static JsonObject slugAndName(JsonObject company) {
        JsonObject out = new JsonObject();
        out.add("slug", company.get("slug"));
        out.add("name", company.get("name"));
        return out;
    }

    private static JsonObject token(String token) {
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        return out;
    }

    private static JsonObject error(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error_code", code);
        out.addProperty("error_message", message);
        return out;
    }

    private static JsonObject fieldError(String field, String message) {
        JsonObject out = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        out.add(field, messages);
        return out;
    }

    // ---- HTTP plumbing

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.location != null) ex.getResponseHeaders().add("Location", reply.location);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(reply.status, reply.status == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class Reply {
        final int status;
        final String body;
        final String location;

        Reply(int status, String body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, GSON.toJson(body), null);
        }
    }

    static final class Request {
        final String method;
        final String path;
        final String body;
        final byte[] raw;
        final Map<String, String> query;
        final Map<String, String> form;
        final Map<String, String> headers = new HashMap<>();

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = decode(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            body = new String(raw, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded") ? decode(body) : new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        }

        private static Map<String, String> decode(String encoded) {
            Map<String, String> out = new HashMap<>();
            if (encoded == null || encoded.isEmpty()) return out;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return out;
        }
    }
}
