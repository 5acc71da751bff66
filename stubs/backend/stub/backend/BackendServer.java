// A stand-in for the app's GraphQL back end: a small GraphQL server on this machine (JDK HttpServer), not the real one.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GraphQL over HTTP on http://127.0.0.1:8765/graphql: POST {"operationName","variables","query"}, answered with
 * {"data":{...}} or {"data":null,"errors":[{"message":...}]}. The operation is the top-level field the query names:
 * <ul>
 * <li>sendOtpViaSms(mobileNumber): String - makes a 4-digit OTP, "sends" it by printing the SMS, returns its uniqueId.</li>
 * <li>resendOtp(emailOrMobile): String - a new OTP for the number's last uniqueId, printed; returns the text to show.</li>
 * <li>candidateLoginWithOtp(mobile, otp, uniqueId, ..., isTruecaller, truecallerProfile) - checks the OTP of that
 * uniqueId for that mobile (used once), or with isTruecaller the profile: signatureAlgorithm "SHA-256", signature =
 * Base64(SHA-256(UTF-8 bytes of payload)), payload = Base64 of a JSON profile whose "phoneNumber" ends with mobile.
 * Returns the candidate (made on first login) with a new token and refreshToken.</li>
 * <li>validateToken - valid when the "cookie" header holds token=&lt;a token this server issued&gt;.</li>
 * <li>saveCandidateLocation(candidateId, lat, long): Boolean - the "authorization" header must be the candidate's token.</li>
 * </ul>
 * GET / is the candidate web page; GET /sms?mobile= and /location?candidateId= let tests in another class loader read state.
 */
public final class BackendServer {
    public static final int PORT = 8765;
    static final String WRONG_OTP = "OTP entered is wrong.";

    private static HttpServer server;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> otpById = new ConcurrentHashMap<>();
    private static final Map<String, String> mobileById = new ConcurrentHashMap<>();
    private static final Map<String, String> lastIdByMobile = new ConcurrentHashMap<>();
    private static final Map<String, String> lastOtpByMobile = new ConcurrentHashMap<>();
    private static final Map<String, Integer> candidateByMobile = new ConcurrentHashMap<>();
    private static final Map<Integer, String> mobileByCandidate = new ConcurrentHashMap<>();
    private static final Map<String, Integer> candidateByToken = new ConcurrentHashMap<>();
    private static final Map<Integer, String> locations = new ConcurrentHashMap<>();

    private BackendServer() {
    }

    /** Starts the server once; when the port is already taken (another instance serves it) it just returns. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            created.createContext("/graphql", BackendServer::graphql);
            created.createContext("/", BackendServer::page);
            created.start();
            server = created;
        } catch (BindException inUse) {
            // another instance already listens on the port
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("GraphQL back end on http://127.0.0.1:" + PORT + "/graphql");
    }

    /** The OTP of the last SMS sent to this mobile number, or null. */
    public static String lastOtp(String mobile) {
        return server != null ? lastOtpByMobile.get(mobile) : fetch("/sms?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8));
    }

    /** "lat,long" last saved for this candidate, or null. */
    public static String locationOf(int candidateId) {
        return server != null ? locations.get(candidateId) : fetch("/location?candidateId=" + candidateId);
    }

    private static void graphql(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST only");
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            JSONObject variables = request.optJSONObject("variables");
            if (variables == null) {
                variables = new JSONObject();
            }
            String query = request.optString("query", "");
            try {
                reply.put("data", execute(query, variables, exchange));
            } catch (GraphQLError e) {
                reply.put("data", JSONObject.NULL).put("errors", new org.json.JSONArray().put(new JSONObject().put("message", e.getMessage())));
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", "Bad JSON: " + e.getMessage());
            return;
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    private static JSONObject execute(String query, JSONObject variables, HttpExchange exchange) throws JSONException {
        JSONObject data = new JSONObject();
        // The operation is chosen by the first of these names found anywhere in the query text, so
        // only one field is answered per request. A GraphQL server parses the query and resolves
        // every field it selects.
        if (query.contains("sendOtpViaSms")) {
            // Variables are read under fixed names such as "mobile", whatever names the query
            // declares, and arguments written literally in the query text are ignored. A GraphQL
            // server binds arguments as the query declares them.
            String mobile = variables.getString("mobile");
            if (!mobile.matches("\\+?[0-9]{10,12}")) {
                throw new GraphQLError("Mobile number is not valid.");
            }
            String uniqueId = UUID.randomUUID().toString();
            mobileById.put(uniqueId, mobile);
            lastIdByMobile.put(mobile, uniqueId);
            sendOtp(uniqueId, mobile);
            data.put("sendOtpViaSms", uniqueId);
        } else if (query.contains("resendOtp")) {
            String mobile = variables.getString("mobile");
            String uniqueId = lastIdByMobile.get(mobile);
            if (uniqueId == null) {
                throw new GraphQLError("No OTP was requested for this number.");
            }
            sendOtp(uniqueId, mobile);
            data.put("resendOtp", "OTP sent again to " + mobile);
        } else if (query.contains("candidateLoginWithOtp")) {
            data.put("candidateLoginWithOtp", login(variables));
        } else if (query.contains("validateToken")) {
            String token = cookieToken(exchange.getRequestHeaders().get("cookie"));
            if (token == null) {
                throw new GraphQLError("Invalid token.");
            }
            data.put("validateToken", new JSONObject().put("__typename", "ValidateTokenResponse").put("token", token));
        } else if (query.contains("saveCandidateLocation")) {
            String token = exchange.getRequestHeaders().getFirst("authorization");
            int candidateId = variables.getInt("candidateId");
            Integer owner = token == null ? null : candidateByToken.get(token);
            if (owner == null || owner != candidateId) {
                throw new GraphQLError("Not authorised.");
            }
            String location = variables.getString("lat") + "," + variables.getString("longitude");
            locations.put(candidateId, location);
            System.out.println("Location of candidate " + candidateId + ": " + location);
            data.put("saveCandidateLocation", true);
        } else {
            throw new GraphQLError("Unknown operation.");
        }
        return data;
    }

    private static void sendOtp(String uniqueId, String mobile) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        otpById.put(uniqueId, otp);
        lastOtpByMobile.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": " + otp + " is your OTP");
    }

    private static JSONObject login(JSONObject variables) throws JSONException {
        String mobile = variables.getString("mobile");
        if (variables.optBoolean("isTruecaller", false)) {
            if (!truecallerProfileValid(variables.optJSONObject("truecallerProfile"), mobile)) {
                throw new GraphQLError("Truecaller profile could not be verified.");
            }
        } else {
            String uniqueId = variables.getString("uniqueId");
            String otp = otpById.get(uniqueId);
            if (otp == null || !mobile.equals(mobileById.get(uniqueId)) || !otp.equals(variables.getString("otp"))) {
                throw new GraphQLError(WRONG_OTP);
            }
            otpById.remove(uniqueId);
        }
        int id;
        synchronized (candidateByMobile) {
            Integer known = candidateByMobile.get(mobile);
            id = known != null ? known : candidateByMobile.size() + 1;
            candidateByMobile.put(mobile, id);
            mobileByCandidate.put(id, mobile);
        }
        String token = newToken();
        candidateByToken.put(token, id);
        JSONObject user = new JSONObject().put("__typename", "Candidate").put("id", id).put("firstName", JSONObject.NULL)
                .put("lastName", JSONObject.NULL).put("mobile", mobile).put("locationArea", JSONObject.NULL);
        return new JSONObject().put("__typename", "CandidateLoginResponse").put("userInfo", user).put("id", id)
                .put("token", token).put("refreshToken", newToken()).put("role", "candidate");
    }

    private static boolean truecallerProfileValid(JSONObject profile, String mobile) {
        if (profile == null || !"SHA-256".equals(profile.optString("signatureAlgorithm"))) {
            return false;
        }
        try {
            String payload = profile.getString("payload");
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8));
            if (!Base64.getEncoder().encodeToString(digest).equals(profile.getString("signature"))) {
                return false;
            }
            JSONObject trueProfile = new JSONObject(new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8));
            return trueProfile.getString("phoneNumber").endsWith(mobile);
        } catch (Exception e) {
            return false;
        }
    }

    /** The token in the first "token=..." cookie, when this server issued it. */
    private static String cookieToken(List<String> headers) {
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] nameValue = pair.trim().split("=", 2);
                    if (nameValue.length == 2 && nameValue[0].equals("token") && candidateByToken.containsKey(nameValue[1])) {
                        return nameValue[1];
                    }
                }
            }
        }
        return null;
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String param = exchange.getRequestURI().getRawQuery();
        param = param == null ? "" : URLDecoder.decode(param.substring(param.indexOf('=') + 1), StandardCharsets.UTF_8);
        String answer = null;
        if (path.equals("/sms")) {
            answer = lastOtpByMobile.get(param);
        } else if (path.equals("/location")) {
            answer = param.matches("[0-9]+") ? locations.get(Integer.valueOf(param)) : null;
        } else if (path.equals("/")) {
            String token = cookieToken(exchange.getRequestHeaders().get("cookie"));
            String who = token == null ? "Please log in in the app." : "Welcome, " + mobileByCandidate.get(candidateByToken.get(token)) + ".";
            send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Candidate</title></head><body><h1>Candidate</h1><p>" + who + "</p></body></html>");
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not found");
        } else {
            send(exchange, 200, "text/plain", answer);
        }
    }

    private static String fetch(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
            try {
                return connection.getResponseCode() == 200 ? read(connection.getInputStream()) : null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class GraphQLError extends RuntimeException {
        GraphQLError(String message) {
            super(message);
        }
    }
}
