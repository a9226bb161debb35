package com.melletra.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in's JWTs: HMAC-SHA256 signed, with the `username` and `exp` claims that the app reads. The segments use
 * the standard base64 alphabet, unpadded, because the app decodes them with Android's standard decoder.
 */
final class Tokens {
    static final String FULL = "full";
    static final String TWO_FACTOR = "2fa";
    private static final long FULL_SECONDS = 3600;
    private static final long TWO_FACTOR_SECONDS = 300;

    private final byte[] key = new byte[32];

    Tokens() {
        new SecureRandom().nextBytes(key);
    }

    String issue(JsonObject user, String scope) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("user_id", user.get("id").getAsInt());
        claims.addProperty("username", user.get("email").getAsString());
        claims.addProperty("scope", scope);
        claims.addProperty("exp", now + (scope.equals(FULL) ? FULL_SECONDS : TWO_FACTOR_SECONDS));
        String unsigned = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(claims.toString());
        return unsigned + "." + sign(unsigned);
    }

    /** The e-mail of the token's user, or null when the token is forged, expired or of another scope. */
    String verify(String token, String scope) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        if (!MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII),
                parts[2].getBytes(StandardCharsets.US_ASCII))) return null;
        JsonObject claims = JsonParser.parseString(
                new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
        if (!claims.get("scope").getAsString().equals(scope)) return null;
        return claims.get("username").getAsString();
    }

    private String sign(String unsigned) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getEncoder().withoutPadding().encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String json) {
        return Base64.getEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
