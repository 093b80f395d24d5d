/*
 * Stands in for the four websites the app talks to over HTTP, which cannot be reached here:
 *   - CRB (colour-ring database; the app's base URL https://submit.cr-zalbeto.org/api/v1.0/),
 *   - Geese (https://www.geese.org/),
 *   - Griel (web service https://www.griel.nl/Services/BravaViaApp.asmx/),
 *   - SpotFinder (https://www.app-backend.example/spotfinder/),
 * and for the map host (https://download.mapsforge.org/maps/v5/, where the reference list of map
 * files points): the files of a folder given at start, each under the map host and its path in the
 * folder (europe/luxembourg.map as /download.mapsforge.org/maps/v5/europe/luxembourg.map).
 * One small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 serves all of them, each under its
 * real host name and base path as a path prefix (e.g. /www.geese.org/bravavia/), which is what the
 * app asks for when the system property bravavia.server is set to the stub's baseUrl(). It was
 * written from the app's own calls (nl.bravavia.crb.CrbApi, geese.GeeseApi, griel.GrielApi,
 * spotfinder.SpotFinderApi), not from the real services. It checks the credentials it was started
 * with, stores what is uploaded, and answers project lists, life histories, place codes and
 * SpotFinder queries from what it holds (uploads plus whatever a test adds with the add... methods).
 *
 * Paths the app's code does not name were chosen here and in the app alike:
 *   CRB POST observation/ and measurement/; Geese POST bravavia/ (acts on "data" or "getkml");
 *   Griel POST UploadObservations; SpotFinder POST uploadObservations.php.
 *
 * In a test: WebsitesStub stub = WebsitesStub.start(accounts) (or start(accounts, 0, mapFolder));
 * System.setProperty("bravavia.server", stub.baseUrl()) before the application is created;
 * stub.close() at the end. From a shell: java stubs.WebsitesStub [port [map folder]] (accounts
 * from the system properties stub.crb.user, stub.crb.password, stub.geese.user,
 * stub.geese.password, stub.griel.email, stub.griel.password).
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebsitesStub implements AutoCloseable {

    // Each website under its own host name and base path, as the app's setting bravavia.server
    // (nl.bravavia.di.BaseUrls) builds them: <server>/<host>/<path of the real base URL>.
    public static final String CRB_PATH = "/submit.cr-zalbeto.org/api/v1.0/";
    public static final String GEESE_PATH = "/www.geese.org/";
    public static final String GRIEL_PATH = "/www.griel.nl/Services/BravaViaApp.asmx/";
    public static final String SPOTFINDER_PATH = "/www.app-backend.example/spotfinder/";
    public static final String MAPS_PATH = "/download.mapsforge.org/maps/v5/";

    /** The accounts the stub accepts, one per website. */
    public static final class Accounts {
        public final String crbUser, crbPassword, geeseUser, geesePassword, grielEmail, grielPassword;

        public Accounts(String crbUser, String crbPassword, String geeseUser, String geesePassword,
                        String grielEmail, String grielPassword) {
            this.crbUser = crbUser;
            this.crbPassword = crbPassword;
            this.geeseUser = geeseUser;
            this.geesePassword = geesePassword;
            this.grielEmail = grielEmail;
            this.grielPassword = grielPassword;
        }
    }

    private final Accounts accounts;
    private final Path maps; // the folder of map files, or null
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Object lock = new Object();

    // What the stub holds. Guarded by lock.
    private final Map<Integer, JsonObject> crbProjects = new LinkedHashMap<>();
    private final List<JsonObject> crbObservations = new ArrayList<>();
    private final List<JsonObject> crbMeasurements = new ArrayList<>();
    private int nextCrbId = 1001;
    private final List<JsonObject> geeseOasUploads = new ArrayList<>();
    private final List<JsonObject> geeseSightings = new ArrayList<>();
    private final Map<String, Integer> geeseBirdIds = new LinkedHashMap<>();
    private int nextGeeseBirdId = 5001;
    private final List<double[]> grielPlaceAreas = new ArrayList<>();
    private final List<String> grielPlaceCodes = new ArrayList<>();
    private final List<JsonObject> grielObservations = new ArrayList<>();
    private final List<JsonObject> spotFinderObservations = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private WebsitesStub(Accounts accounts, int port, Path maps) throws IOException {
        this.accounts = accounts;
        this.maps = maps == null ? null : maps.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the stub on 127.0.0.1 at a free port. */
    public static WebsitesStub start(Accounts accounts) throws IOException {
        return start(accounts, 0, null);
    }

    /** Starts the stub at port (0: a free one), serving the map files of the folder maps (null: none). */
    public static WebsitesStub start(Accounts accounts, int port, Path maps) throws IOException {
        WebsitesStub stub = new WebsitesStub(accounts, port, maps);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the value for the app's system property bravavia.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String crbBaseUrl() {
        return "http://127.0.0.1:" + port() + CRB_PATH;
    }

    public String geeseBaseUrl() {
        return "http://127.0.0.1:" + port() + GEESE_PATH;
    }

    public String grielBaseUrl() {
        return "http://127.0.0.1:" + port() + GRIEL_PATH;
    }

    public String spotFinderBaseUrl() {
        return "http://127.0.0.1:" + port() + SPOTFINDER_PATH;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- data a test adds

    /** A CRB project with the ids of its variables (the ids the app's measurements use). */
    public void addCrbProject(int projectId, int... variableIds) {
        JsonObject project = new JsonObject();
        project.addProperty("id", projectId);
        JsonArray variables = new JsonArray();
        for (int id : variableIds) {
            JsonObject variable = new JsonObject();
            variable.addProperty("id", id);
            variable.addProperty("key", "variable" + id);
            variable.addProperty("name", "Variable " + id);
            variables.add(variable);
        }
        project.add("variables", variables);
        synchronized (lock) {
            crbProjects.put(projectId, project);
        }
    }

    /** A sighting or capture of a colour ring made by someone else; returns its CRB id. */
    public int addCrbObservation(String btoCode, int species, String date, String time, double latitude,
                                 double longitude, String location, boolean isCapture, String observer) {
        JsonObject obs = new JsonObject();
        obs.addProperty("bto_code", btoCode);
        obs.addProperty("species", species);
        obs.addProperty("date", date);
        obs.addProperty("time", time);
        obs.addProperty("geom", "POINT (" + longitude + " " + latitude + ")");
        obs.addProperty("location", location);
        obs.addProperty("is_capture", isCapture);
        obs.addProperty("observer", observer);
        synchronized (lock) {
            int id = nextCrbId++;
            obs.addProperty("id", id);
            crbObservations.add(obs);
            return id;
        }
    }

    /** Griel place code for positions inside the box (degrees, edges included). */
    public void addGrielPlaceCode(String code, double south, double west, double north, double east) {
        synchronized (lock) {
            grielPlaceAreas.add(new double[]{south, west, north, east});
            grielPlaceCodes.add(code);
        }
    }

    /** A SpotFinder sighting of someone else; date yyyy-MM-dd, time HH:mm:ss. */
    public void addSpotFinderObservation(int species, double latitude, double longitude, String date, String time) {
        JsonObject obs = new JsonObject();
        obs.addProperty("species", species);
        obs.addProperty("latitude", latitude);
        obs.addProperty("longitude", longitude);
        obs.addProperty("date", date);
        obs.addProperty("time", time);
        obs.addProperty("source", 2);
        synchronized (lock) {
            spotFinderObservations.add(obs);
        }
    }

    // ---------------------------------------------------------------- what the stub holds

    public List<JsonObject> crbObservations() {
        synchronized (lock) {
            return copy(crbObservations);
        }
    }

    public List<JsonObject> crbMeasurements() {
        synchronized (lock) {
            return copy(crbMeasurements);
        }
    }

    /** Each uploaded geese OAS ("oas" entries of the "data" requests), as sent. */
    public List<JsonObject> geeseOasUploads() {
        synchronized (lock) {
            return copy(geeseOasUploads);
        }
    }

    /** One entry per uploaded geese observation, with its geese_birdid and OAS position and date. */
    public List<JsonObject> geeseSightings() {
        synchronized (lock) {
            return copy(geeseSightings);
        }
    }

    public List<JsonObject> grielObservations() {
        synchronized (lock) {
            return copy(grielObservations);
        }
    }

    public List<JsonObject> spotFinderObservations() {
        synchronized (lock) {
            return copy(spotFinderObservations);
        }
    }

    /** "METHOD path?query" of every request received, in order. */
    public List<String> requests() {
        synchronized (lock) {
            return new ArrayList<>(requests);
        }
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : list) {
            result.add(o.deepCopy());
        }
        return result;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            synchronized (lock) {
                requests.add(method + " " + path + (query == null ? "" : "?" + query));
            }
            Map<String, String> params = parseQuery(query);
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(CRB_PATH)) {
                crb(exchange, method, path.substring(CRB_PATH.length()), body);
            } else if (path.startsWith(GRIEL_PATH)) {
                griel(exchange, method, path.substring(GRIEL_PATH.length()), params, body);
            } else if (path.startsWith(SPOTFINDER_PATH)) {
                spotFinder(exchange, method, path.substring(SPOTFINDER_PATH.length()), params, body);
            } else if (path.startsWith(GEESE_PATH + "bravavia/")) {
                geese(exchange, method, body);
            } else if (method.equals("GET") && path.startsWith(MAPS_PATH)) {
                mapFile(exchange, URLDecoder.decode(path.substring(MAPS_PATH.length()), StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "Stub error: " + e);
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- CRB

    private void crb(HttpExchange exchange, String method, String path, byte[] body) throws IOException {
        if (!basicAuthOk(exchange, accounts.crbUser, accounts.crbPassword, StandardCharsets.ISO_8859_1)) {
            challenge(exchange, "CRB");
            return;
        }
        if (method.equals("GET") && path.equals("project/")) {
            JsonArray list = new JsonArray();
            synchronized (lock) {
                for (JsonObject project : crbProjects.values()) {
                    list.add(project.deepCopy());
                }
            }
            sendJson(exchange, 200, list);
        } else if (method.equals("GET") && path.startsWith("lifehistory/")) {
            String idText = path.substring("lifehistory/".length()).replace("/", "");
            int id;
            try {
                id = Integer.parseInt(idText);
            } catch (NumberFormatException e) {
                send(exchange, 400, "text/plain", "Bad id");
                return;
            }
            JsonArray history = new JsonArray();
            synchronized (lock) {
                JsonObject wanted = null;
                for (JsonObject obs : crbObservations) {
                    if (obs.get("id").getAsInt() == id) wanted = obs;
                }
                if (wanted == null) {
                    // The observation is not (or no longer) held.
                    sendJson(exchange, 403, detail("You do not have permission to perform this action."));
                    return;
                }
                String btoCode = text(wanted, "bto_code");
                int species = wanted.get("species").getAsInt();
                List<JsonObject> same = new ArrayList<>();
                for (JsonObject obs : crbObservations) {
                    if (text(obs, "bto_code").equals(btoCode) && obs.get("species").getAsInt() == species) {
                        same.add(obs);
                    }
                }
                same.sort(Comparator.comparing((JsonObject o) -> text(o, "date")).thenComparing(o -> text(o, "time")));
                for (JsonObject obs : same) {
                    history.add(obs.deepCopy());
                }
            }
            sendJson(exchange, 200, history);
        } else if (method.equals("POST") && path.equals("observation/")) {
            JsonObject obs = parseObject(body);
            if (obs == null) {
                sendJson(exchange, 400, detail("JSON parse error"));
                return;
            }
            JsonObject errors = new JsonObject();
            if (text(obs, "bto_code").isEmpty()) errors.add("bto_code", oneMessage("This field may not be blank."));
            if (!obs.has("species") || obs.get("species").getAsInt() <= 0) errors.add("species", oneMessage("A valid species is required."));
            if (errors.size() > 0) {
                sendJson(exchange, 400, errors);
                return;
            }
            synchronized (lock) {
                obs.addProperty("id", nextCrbId++);
                if (!obs.has("is_capture")) obs.addProperty("is_capture", false);
                obs.addProperty("observer", accounts.crbUser);
                crbObservations.add(obs);
                sendJson(exchange, 201, obs.deepCopy());
            }
        } else if (method.equals("POST") && path.equals("measurement/")) {
            JsonElement parsed = parse(body);
            if (parsed == null || !parsed.isJsonArray()) {
                sendJson(exchange, 400, detail("Expected a list of measurements."));
                return;
            }
            JsonArray list = parsed.getAsJsonArray();
            synchronized (lock) {
                for (JsonElement e : list) {
                    JsonObject m = e.getAsJsonObject();
                    int obsId = m.has("observation_id") && !m.get("observation_id").isJsonNull() ? m.get("observation_id").getAsInt() : -1;
                    boolean known = false;
                    for (JsonObject obs : crbObservations) {
                        if (obs.get("id").getAsInt() == obsId) known = true;
                    }
                    if (!known) {
                        sendJson(exchange, 422, detail("Unknown observation " + obsId));
                        return;
                    }
                    for (JsonObject held : crbMeasurements) {
                        if (held.get("observation_id").getAsInt() == obsId && text(held, "key").equals(text(m, "key"))) {
                            sendJson(exchange, 409, detail("Measurement " + text(m, "key") + " of observation " + obsId + " exists."));
                            return;
                        }
                    }
                }
                for (JsonElement e : list) {
                    crbMeasurements.add(e.getAsJsonObject().deepCopy());
                }
            }
            sendJson(exchange, 201, list);
        } else {
            send(exchange, 404, "application/json", "{\"detail\":\"Not found.\"}");
        }
    }

    // ---------------------------------------------------------------- Geese

    private void geese(HttpExchange exchange, String method, byte[] body) throws IOException {
        if (!basicAuthOk(exchange, accounts.geeseUser, accounts.geesePassword, StandardCharsets.UTF_8)) {
            challenge(exchange, "Geese");
            return;
        }
        JsonObject request = method.equals("POST") ? parseObject(body) : null;
        if (request == null) {
            sendJson(exchange, 400, status("error: expected a JSON object"));
            return;
        }
        if (request.has("getkml") && request.get("getkml").isJsonObject()) {
            int birdId = request.getAsJsonObject("getkml").get("geese_birdid").getAsInt();
            send(exchange, 200, "application/vnd.google-earth.kml+xml; charset=utf-8", kml(birdId));
        } else if (request.has("data") && request.get("data").isJsonObject()) {
            JsonObject data = request.getAsJsonObject("data");
            JsonArray answers = new JsonArray();
            String overall = "ok";
            synchronized (lock) {
                JsonArray oasList = data.has("oas") ? data.getAsJsonArray("oas") : new JsonArray();
                for (JsonElement oasElement : oasList) {
                    JsonObject oas = oasElement.getAsJsonObject();
                    geeseOasUploads.add(oas.deepCopy());
                    JsonArray obsList = oas.has("obs") ? oas.getAsJsonArray("obs") : new JsonArray();
                    for (JsonElement obsElement : obsList) {
                        JsonObject obs = obsElement.getAsJsonObject();
                        JsonObject answer = new JsonObject();
                        answer.add("bravavia_obsid", obs.get("bravavia_obsid"));
                        String ringCode = text(obs, "ring_code");
                        if (ringCode.isEmpty()) {
                            answer.addProperty("status", "no ring_code");
                            overall = "error";
                        } else {
                            String birdKey = text(obs, "euring_code") + "/" + ringCode;
                            Integer birdId = geeseBirdIds.get(birdKey);
                            if (birdId == null) {
                                birdId = nextGeeseBirdId++;
                                geeseBirdIds.put(birdKey, birdId);
                            }
                            JsonObject sighting = obs.deepCopy();
                            sighting.addProperty("geese_birdid", birdId);
                            sighting.add("x", oas.get("x"));
                            sighting.add("y", oas.get("y"));
                            sighting.add("datum", oas.get("datum"));
                            sighting.add("locatie", oas.get("locatie"));
                            sighting.addProperty("observer", accounts.geeseUser);
                            geeseSightings.add(sighting);
                            answer.addProperty("geese_birdid", birdId);
                            answer.addProperty("status", "ok");
                        }
                        answers.add(answer);
                    }
                }
            }
            JsonObject response = status(overall);
            response.add("obs", answers);
            sendJson(exchange, 200, response);
        } else {
            sendJson(exchange, 400, status("error: expected \"data\" or \"getkml\""));
        }
    }

    /** The KML of one bird's sightings; an empty Document for an unknown bird (or -1). */
    private String kml(int birdId) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xml.append("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>");
        synchronized (lock) {
            List<JsonObject> sightings = new ArrayList<>();
            for (JsonObject s : geeseSightings) {
                if (s.get("geese_birdid").getAsInt() == birdId) sightings.add(s);
            }
            sightings.sort(Comparator.comparing((JsonObject o) -> text(o, "datum")));
            for (JsonObject s : sightings) {
                xml.append("<Placemark><Point><coordinates>")
                        .append(s.get("x").getAsDouble()).append(',').append(s.get("y").getAsDouble())
                        .append("</coordinates></Point><ExtendedData>");
                data(xml, "DATUM", text(s, "datum"));
                data(xml, "WAARNEMER", text(s, "observer"));
                // W: a sighting; R would be a recapture in the hand.
                data(xml, "WHAT", "W");
                data(xml, "LOCATIE", text(s, "locatie"));
                xml.append("</ExtendedData></Placemark>");
            }
        }
        xml.append("</Document></kml>");
        return xml.toString();
    }

    private static void data(StringBuilder xml, String name, String value) {
        if (value.isEmpty()) return;
        xml.append("<Data name=\"").append(name).append("\"><value>").append(escape(value)).append("</value></Data>");
    }

    // ---------------------------------------------------------------- Griel

    private void griel(HttpExchange exchange, String method, String path, Map<String, String> params, byte[] body)
            throws IOException {
        if (method.equals("GET") && path.equals("GetPlaceCode")) {
            double latitude, longitude;
            try {
                latitude = Double.parseDouble(params.getOrDefault("Latitude", ""));
                longitude = Double.parseDouble(params.getOrDefault("Longitude", ""));
            } catch (NumberFormatException e) {
                send(exchange, 500, "text/plain", "Invalid position");
                return;
            }
            String code = "";
            synchronized (lock) {
                for (int i = 0; i < grielPlaceAreas.size() && code.isEmpty(); i++) {
                    double[] box = grielPlaceAreas.get(i);
                    if (latitude >= box[0] && longitude >= box[1] && latitude <= box[2] && longitude <= box[3]) {
                        code = grielPlaceCodes.get(i);
                    }
                }
            }
            sendXml(exchange, "<PlaceCode><Code>" + escape(code) + "</Code></PlaceCode>");
        } else if (method.equals("GET") && path.equals("CheckLogin")) {
            boolean valid = grielLoginOk(params.get("Email"), params.get("Password"));
            sendXml(exchange, "<CheckLogin><ValidLogin>" + valid + "</ValidLogin></CheckLogin>");
        } else if (method.equals("GET") && path.equals("GetCaptureHistory")) {
            StringBuilder xml = new StringBuilder("<ArrayOfCaptureHistory>");
            if (!grielLoginOk(params.get("Email"), params.get("Password"))) {
                xml.append("<CaptureHistory><ObserverName>ongeldige login</ObserverName></CaptureHistory>");
            } else {
                String scheme = params.getOrDefault("SchemeCode", "");
                String ring = normalizeRing(params.getOrDefault("RingNumber", ""));
                synchronized (lock) {
                    List<JsonObject> captures = new ArrayList<>();
                    for (JsonObject obs : grielObservations) {
                        if (text(obs, "ringing_centre").startsWith(scheme) && !scheme.isEmpty()
                                && normalizeRing(text(obs, "metal_inscription")).equals(ring)) {
                            captures.add(obs);
                        }
                    }
                    captures.sort(Comparator.comparing((JsonObject o) -> sortableDate(text(o, "date"))));
                    for (JsonObject obs : captures) {
                        xml.append("<CaptureHistory>");
                        property(xml, "ObserverName", text(obs, "email"));
                        property(xml, "Date", shortDate(text(obs, "date")));
                        property(xml, "Latitude", String.valueOf(obs.get("latitude").getAsDouble()));
                        property(xml, "Longitude", String.valueOf(obs.get("longitude").getAsDouble()));
                        property(xml, "SmartLocation", text(obs, "location_description"));
                        property(xml, "RingCatch", "false");
                        xml.append("</CaptureHistory>");
                    }
                }
            }
            xml.append("</ArrayOfCaptureHistory>");
            sendXml(exchange, xml.toString());
        } else if (method.equals("POST") && path.equals("UploadObservations")) {
            JsonObject request = parseObject(body);
            if (request == null || !request.has("Observation")) {
                send(exchange, 500, "application/json", "{\"Message\":\"Invalid web service call, missing value for parameter: 'Observation'.\"}");
                return;
            }
            JsonArray answers = new JsonArray();
            synchronized (lock) {
                for (JsonElement e : request.getAsJsonArray("Observation")) {
                    JsonObject obs = e.getAsJsonObject();
                    JsonObject answer = new JsonObject();
                    answer.add("Id", obs.get("bravavia_id"));
                    if (!grielLoginOk(text(obs, "email"), text(obs, "password"))) {
                        answer.addProperty("Succeeded", false);
                        answer.addProperty("Message", "Login mislukt");
                    } else if (isGrielDuplicate(obs)) {
                        answer.addProperty("Succeeded", false);
                        answer.addProperty("Message", "Deze waarneming is eerder gemeld");
                    } else {
                        JsonObject stored = obs.deepCopy();
                        stored.remove("password");
                        grielObservations.add(stored);
                        answer.addProperty("Succeeded", true);
                        answer.addProperty("Message", "Waarneming opgeslagen");
                    }
                    answer.add("WarningMessage", null);
                    answers.add(answer);
                }
            }
            JsonObject response = new JsonObject();
            response.add("d", answers);
            sendJson(exchange, 200, response);
        } else {
            send(exchange, 404, "text/plain", "Unknown web method " + path);
        }
    }

    private boolean grielLoginOk(String email, String password) {
        return accounts.grielEmail.equals(email) && accounts.grielPassword.equals(password);
    }

    private boolean isGrielDuplicate(JsonObject obs) {
        for (JsonObject held : grielObservations) {
            if (text(held, "ringing_centre").equals(text(obs, "ringing_centre"))
                    && normalizeRing(text(held, "metal_inscription")).equals(normalizeRing(text(obs, "metal_inscription")))
                    && text(held, "date").equals(text(obs, "date"))
                    && text(held, "species").equals(text(obs, "species"))) {
                return true;
            }
        }
        return false;
    }

    private static String normalizeRing(String ring) {
        return ring.replace(".", "").replace(",", "").replace(" ", "").toUpperCase();
    }

    /** dd-MM-yyyy (as uploaded) to the service's d-m-yyyy. */
    private static String shortDate(String date) {
        String[] parts = date.split("-");
        if (parts.length != 3) return date;
        try {
            return Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + parts[2];
        } catch (NumberFormatException e) {
            return date;
        }
    }

    /** dd-MM-yyyy to yyyyMMdd, for sorting. */
    private static String sortableDate(String date) {
        String[] parts = date.split("-");
        return parts.length == 3 ? parts[2] + parts[1] + parts[0] : date;
    }

    private static void property(StringBuilder xml, String name, String value) {
        xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    // ---------------------------------------------------------------- SpotFinder

    private void spotFinder(HttpExchange exchange, String method, String path, Map<String, String> params, byte[] body)
            throws IOException {
        if (method.equals("GET") && path.equals("getFilteredObservations.php")) {
            double left, right, bottom, top;
            int monthFrom, monthTo, speciesFrom, speciesTo;
            try {
                left = Double.parseDouble(params.get("left"));
                right = Double.parseDouble(params.get("right"));
                bottom = Double.parseDouble(params.get("bottom"));
                top = Double.parseDouble(params.get("top"));
                monthFrom = Integer.parseInt(params.get("monthfrom"));
                monthTo = Integer.parseInt(params.get("monthto"));
                speciesFrom = Integer.parseInt(params.get("speciesfrom"));
                speciesTo = Integer.parseInt(params.get("speciesto"));
            } catch (RuntimeException e) {
                sendJson(exchange, 400, status("ERROR: missing or invalid filter"));
                return;
            }
            JsonArray result = new JsonArray();
            synchronized (lock) {
                for (JsonObject obs : spotFinderObservations) {
                    double lat = obs.get("latitude").getAsDouble();
                    double lon = obs.get("longitude").getAsDouble();
                    int species = obs.get("species").getAsInt();
                    int month = month(text(obs, "date"));
                    // A month range such as 11..2 runs over the new year.
                    boolean monthOk = monthFrom <= monthTo
                            ? month >= monthFrom && month <= monthTo
                            : month >= monthFrom || month <= monthTo;
                    if (lon >= left && lon <= right && lat >= bottom && lat <= top
                            && species >= speciesFrom && species <= speciesTo && monthOk) {
                        result.add(obs.deepCopy());
                    }
                }
            }
            sendJson(exchange, 200, result);
        } else if (method.equals("POST") && path.equals("uploadObservations.php")) {
            JsonElement parsed = parse(body);
            if (parsed == null || !parsed.isJsonArray()) {
                sendJson(exchange, 200, status("ERROR: expected a list of observations"));
                return;
            }
            synchronized (lock) {
                for (JsonElement e : parsed.getAsJsonArray()) {
                    spotFinderObservations.add(e.getAsJsonObject().deepCopy());
                }
            }
            sendJson(exchange, 200, status("OK"));
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    private static int month(String date) {
        try {
            return Integer.parseInt(date.substring(5, 7));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- map files

    private void mapFile(HttpExchange exchange, String path) throws IOException {
        Path file = maps == null ? null : maps.resolve(path).normalize();
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "No map file " + path);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static boolean basicAuthOk(HttpExchange exchange, String user, String password, Charset charset) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) return false;
        try {
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), charset);
            return decoded.equals(user + ":" + password);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void challenge(HttpExchange exchange, String realm) throws IOException {
        exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"" + realm + "\"");
        sendJson(exchange, 401, detail("Invalid username/password."));
    }

    private static JsonObject detail(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", text);
        return o;
    }

    private static JsonObject status(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", text);
        return o;
    }

    private static JsonArray oneMessage(String text) {
        JsonArray a = new JsonArray();
        a.add(text);
        return a;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonElement parse(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject parseObject(byte[] body) {
        JsonElement e = parse(body);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(json));
    }

    private static void sendXml(HttpExchange exchange, String xml) throws IOException {
        send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml);
    }

    private static void send(HttpExchange exchange, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stub from a shell until it is stopped; prints its address. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Accounts accounts = new Accounts(
                System.getProperty("stub.crb.user", "crbuser"), System.getProperty("stub.crb.password", "crbpass"),
                System.getProperty("stub.geese.user", "geeseuser"), System.getProperty("stub.geese.password", "geesepass"),
                System.getProperty("stub.griel.email", "griel@example.org"), System.getProperty("stub.griel.password", "grielpass"));
        WebsitesStub stub = start(accounts, port, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("Websites stub at " + stub.baseUrl() + " (app: -Dbravavia.server=" + stub.baseUrl() + ")");
        Thread.currentThread().join();
    }
}
