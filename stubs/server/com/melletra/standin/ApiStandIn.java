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
 * provider: it redirects the browser to the app's deep link with a token issued for that session) and serves the
 * phone-compatibility list.
 * Authentication scans: it answers a code's pre-check, judges a capture by the seeded code it names (genuine or not, or
 * not the user's company's), answers an unsupported phone's scan with the code's status, and takes asynchronous SCM uploads.
 * Start: {@code mvn -B -q test-compile exec:java -Dexec.mainClass=com.melletra.standin.ApiStandIn -Dexec.classpathScope=test}
 */
public class ApiStandIn {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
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
    private final JsonObject compatibility;
    /** The mobile API versions the server supports, oldest first. */
    public final JsonArray supportedApiVersions;
    /** Device data that the app sent, in order. */
    public final List<JsonObject> deviceData = new ArrayList<>();
    /** E-mails that asked for a password reset, in order. */
    public final List<String> passwordResets = new ArrayList<>();
    /** Codes with a secure graphic, by extended id: their company, whether they are genuine, their status. */
    private final Map<String, JsonObject> authCodes = new LinkedHashMap<>();
    /** Scans the app sent for a verdict (captures, insufficient-quality captures, unsupported-phone scans), in order. */
    public final List<JsonObject> authScans = new ArrayList<>();
    /** Asynchronous SCM uploads that the app sent, in order. */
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
        if (m.equals("POST") && p.equals("/api/scan/verify/")) return verifyScan(user, req);
        if (m.equals("POST") && p.equals("/api/scan/unsupported-phone/")) return unsupportedPhoneScan(user, req);
        if (m.equals("POST") && p.equals("/api/v2/scm/upload/async/")) return scmUploadAsync(user, req);
        if (m.equals("POST") && p.matches("/api/v2/mobile/code-lookup/\\d+/") && isAuthCodeLookup(req)) return authCodeLookup(user, req);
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

    private static Reply page(List<JsonObject> items, String next) {
        JsonArray results = new JsonArray();
        items.forEach(results::add);
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        page.addProperty("next", next);
        page.add("results", results);
        return Reply.json(200, page);
    }

    // ---- authentication scans

    /**
     * The seed's auth codes (top-level "auth_codes") and the tasks that authenticate them ("auth_tasks": each task joins
     * its campaign's tasks and the team's access).
     */
    private void seedAuthentication(JsonObject data) {
        if (data.has("auth_codes")) {
            data.getAsJsonArray("auth_codes").forEach(e -> authCodes.put(e.getAsJsonObject().get("extended_id").getAsString(), e.getAsJsonObject()));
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
        Map<String, Part> parts = multipart(req);
        Part image = parts.get("image");
        if (image == null || !isPicture(image.data)) {
            return Reply.json(400, error("scan.no_image", "The scan has no capture."));
        }
        JsonObject code = codeOfCompany(user, parts);
        if (code == null) return codeNotFound();
        boolean unreadable = "true".equals(text(parts, "unreadable"));
        String result = unreadable ? "unreadable" : code.get("genuine").getAsBoolean() ? "ok" : "fail";
        return Reply.json(200, recordScan(code, result, "verify", parts));
    }

    /** A scan from a phone that can't authenticate: the code's status, without a verdict. */
    private Reply unsupportedPhoneScan(JsonObject user, Request req) {
        Map<String, Part> parts = multipart(req);
        JsonObject code = codeOfCompany(user, parts);
        if (code == null) return codeNotFound();
        return Reply.json(200, recordScan(code, "", "unsupported-phone", parts));
    }

    /** The API's plain 404 (no error code of its own): the app takes the code for one that isn't the company's. */
    private static Reply codeNotFound() {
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

    /** What the company knows of one of its codes: the code, its product and its SCM data (none yet); others' are 404. */
    private Reply authCodeLookup(JsonObject user, Request req) {
        JsonObject code = authCodes.get(JsonParser.parseString(req.body).getAsJsonObject().get("value").getAsString());
        if (code.get("company").getAsInt() != user.get("company").getAsInt()) return codeNotFound();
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
        out.add("scm_data", new JsonArray());
        return Reply.json(200, out);
    }

    /** An asynchronous SCM upload of a campaign of the user's company, with codes for each of its keys: a server task. */
    private Reply scmUploadAsync(JsonObject user, Request req) {
        JsonObject upload = JsonParser.parseString(req.body).getAsJsonObject();
        Reply campaign = campaign(user, upload.get("campaign").getAsInt());
        if (campaign.status != 200) return campaign;
        JsonObject constraints = upload.getAsJsonObject("constraints");
        if (constraints == null || constraints.size() == 0) {
            return Reply.json(400, error("scm.no_codes", "The upload has no codes."));
        }
        for (Map.Entry<String, JsonElement> key : constraints.entrySet()) {
            if (key.getValue().getAsJsonArray().size() == 0) {
                return Reply.json(400, error("scm.no_codes", "No codes for " + key.getKey() + "."));
            }
        }
        String taskId = UUID.randomUUID().toString();
        upload.addProperty("task_id", taskId);
        scmUploads.add(upload);
        JsonObject out = new JsonObject();
        out.addProperty("task_id", taskId);
        return Reply.json(202, out);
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
    private static Map<String, Part> multipart(Request req) {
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
