// Replacement for the app's servers (www.airport-info.example, config.airport-app.example, www.apphost.example), which can't be had here.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for the app's servers (www.airport-info.example, config.airport-app.example, www.apphost.example):
 * answers every endpoint the app calls on 127.0.0.1 from the data set in stubs/server/data.json
 * (system property server.data). Each answer is computed from the request; report/log endpoints answer an
 * empty 200, unknown paths (and remote images) 404. The cfg.php answer can be replaced for a test with the
 * system property server.cfg (a JSON object).
 */
public final class ReplacementServer {

    static final String HOME = "LHE";
    static final ZoneId HOME_TZ = ZoneId.of("Asia/Karachi");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    static final DateTimeFormatter KIWI = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter OFFER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final Map<String, Double> CABIN = Map.of("M", 1.0, "W", 1.6, "C", 3.2, "F", 5.0);
    static boolean verbose;

    final JsonObject data;
    final Map<String, JsonObject> cities = new LinkedHashMap<>(), airports = new LinkedHashMap<>(), airlines = new LinkedHashMap<>();

    /** Starts the server on 127.0.0.1:port (0 = any free port); the data set is read once, here. */
    public static HttpServer start(int port) {
        try {
            ReplacementServer rs = new ReplacementServer(System.getProperty("server.data", "stubs/server/data.json"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", rs::handle);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        verbose = true;
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Replacement server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    ReplacementServer(String path) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("cities")) cities.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("airports")) airports.put(s(e, "iata"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("airlines")) airlines.put(s(e, "iata"), e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), decode(kv.substring(i + 1)));
        }
        String body;
        int status = 200;
        try {
            body = answer(path, q);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = String.valueOf(e);
            status = 500;
        }
        if (body == null) { body = ""; status = 404; }
        if (verbose) System.out.println(status + " " + ex.getRequestURI());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static String decode(String v) {
        try { return URLDecoder.decode(v, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return v; }
    }

    /** The body for a request, "" for an empty 200, null for 404. */
    String answer(String path, Map<String, String> q) {
        if (path.startsWith("/ajax/nextflight/")) {
            String[] seg = path.substring("/ajax/nextflight/".length()).split("/");
            for (int i = 0; i + 1 < seg.length; i += 2) q.put(seg[i], decode(seg[i + 1]));
            return GSON.toJson(nextFlight(up(q.get("from")), up(q.get("to")), up(q.getOrDefault("currency", "USD"))));
        }
        switch (path) {
            case "/rpc/cfg.php": return System.getProperty("server.cfg", GSON.toJson(data.get("config")));
            case "/rpc/v2/getAirport.php": return GSON.toJson(getAirport(up(q.get("key"))));
            case "/rpc/v2/updateWeather.php": return updateWeather(up(q.get("key")));
            case "/rpc/v2/timetable.php": return GSON.toJson(timetable(up(q.get("iata")), q.getOrDefault("type", "departure"), day(q)));
            case "/rpc/v2/foodshops.php": return "[]";
            case "/rpc/v2/getv2cities.php": return GSON.toJson(clockCities(q.get("key")));
            case "/rpc/v2/getcurrency.php": return GSON.toJson(data.get("rates"));
            case "/rpc/v2/searchairline.php": return GSON.toJson(searchAirlines(q.get("key")));
            case "/rpc/getairportfromcodes.php": return GSON.toJson(searchAirports(q.get("key")));
            case "/rpc/v2/getCities.php": return GSON.toJson(searchCities(q.get("key")));
            case "/rpc/v2/flightSchedulev3.php": return GSON.toJson(flightSchedule(q));
            case "/rpc/v2/updateFlightFromSchedule.php": return updateFlight(q);
            case "/rpc/v2/contacts.php": return GSON.toJson(contacts(q.getOrDefault("country", "")));
            case "/rpc/v2/attractions.php": return GSON.toJson(attractions(q.getOrDefault("city_id", ""), up(q.getOrDefault("iata", HOME))));
            case "/rpc/v2/getOffers.php": return GSON.toJson(offers(q));
            case "/rpc/v2/topDestinations.php": return GSON.toJson(topDestinations(up(q.getOrDefault("from", HOME))));
            case "/rpc/v2/liveflights.php": return GSON.toJson(data.get("radar"));
            case "/rpc/v2/lTripRoute.php": case "/rpc/v2/lTripHotel.php": case "/rpc/v2/lTripCar.php":
            case "/rpc/v2/lClock.php": case "/rpc/v2/lPackList.php": case "/rpc/v2/lNextFlight.php":
            case "/rpc/v2/lExplore.php": case "/rpc/v2/lGetOffersKiwi.php": case "/rpc/v2/y.php":
            case "/rpc/v2/linkreport.php": case "/rpc/v2/missing.php":
                return "";
            default: return null;
        }
    }

    // ---------------------------------------------------------------- airports, cities, airlines

    JsonObject city(String iata) { return cities.get(s(airports.get(iata), "city")); }

    ZoneId tz(String iata) { return ZoneId.of(s(city(iata), "tz")); }

    /** The s_* keys of an airport (E2, E4 sides, E9, E13 from/to). */
    JsonObject airportKeys(String iata) {
        JsonObject a = airports.get(iata), c = city(iata), o = new JsonObject();
        o.addProperty("s_code", iata);
        o.addProperty("s_icao_code", s(a, "icao"));
        o.addProperty("s_title", s(a, "name"));
        o.addProperty("s_cityid", s(c, "id"));
        o.addProperty("s_city", s(c, "city"));
        o.addProperty("s_state", s(c, "state"));
        o.addProperty("s_country", s(c, "country"));
        o.addProperty("s_countrycode", s(c, "cc"));
        o.add("s_latitude", a.get("lat"));
        o.add("s_longitude", a.get("lon"));
        o.addProperty("s_timezone", s(c, "tz"));
        return o;
    }

    JsonArray getAirport(String iata) {
        JsonArray out = new JsonArray();
        if (!airports.containsKey(iata)) return out;
        JsonObject a = airports.get(iata), o = airportKeys(iata);
        o.addProperty("s_address", s(a, "address"));
        o.addProperty("phone", s(a, "phone"));
        o.addProperty("s_email", "");
        o.addProperty("s_url", s(a, "url"));
        o.addProperty("facebook", "");
        o.addProperty("twitter", "");
        o.addProperty("wiki", s(a, "wiki"));
        o.addProperty("s_wiki_extract", s(a, "extract"));
        o.addProperty("s_founded_date", s(a, "founded"));
        o.addProperty("passengers", s(a, "passengers"));
        o.addProperty("aircrafts", s(a, "aircrafts"));
        o.addProperty("cargo", "");
        o.addProperty("hasfoodshoplist", false);
        o.addProperty("has_timetable", iata.equals(HOME));
        o.addProperty("foodshops_url", s(a, "foodshops"));
        o.addProperty("s_lounge_url", s(a, "lounges"));
        addWeather(o, iata);
        out.add(o);
        return out;
    }

    /** Weather from the airport's monthly climate: coolest at 05:00, warmest at 17:00 local time. */
    void addWeather(JsonObject o, String iata) {
        if (!data.getAsJsonObject("climate").has(iata)) return;
        ZonedDateTime now = ZonedDateTime.now(tz(iata));
        JsonArray m = data.getAsJsonObject("climate").getAsJsonArray(iata).get(now.getMonthValue() - 1).getAsJsonArray();
        double max = m.get(0).getAsDouble(), min = m.get(1).getAsDouble(), h = now.getHour() + now.getMinute() / 60.0;
        String code = m.get(2).getAsString();
        JsonArray w = data.getAsJsonObject("weather").getAsJsonArray(code);
        o.addProperty("temp", Math.round((min + (max - min) * (1 - Math.cos(2 * Math.PI * (h - 5) / 24)) / 2) * 10) / 10.0);
        o.addProperty("tempMin", min);
        o.addProperty("tempMax", max);
        o.addProperty("weatherCode", code);
        o.addProperty("weatherTitle", w.get(0).getAsString());
        o.addProperty("weatherDesc", w.get(0).getAsString().toLowerCase());
        o.addProperty("icon", w.get(1).getAsString() + (h >= 6 && h < 19 ? "d" : "n"));
    }

    String updateWeather(String iata) {
        if (!airports.containsKey(iata)) return "";
        JsonObject o = new JsonObject();
        addWeather(o, iata);
        JsonArray ratings = new JsonArray();
        JsonObject r = airports.get(iata).getAsJsonObject("ratings");
        if (r != null) for (String stars : r.keySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("stars", stars);
            x.add("total_rates", r.get(stars));
            ratings.add(x);
        }
        o.add("ratings", ratings);
        return GSON.toJson(o);
    }

    JsonArray searchAirports(String key) {
        JsonArray out = new JsonArray();
        for (String iata : ranked(airports.keySet(), key, i -> new String[]{i, s(airports.get(i), "name"), s(city(i), "city")}))
            out.add(airportKeys(iata));
        return out;
    }

    JsonArray searchAirlines(String key) {
        JsonArray out = new JsonArray();
        for (String code : ranked(airlines.keySet(), key, c -> new String[]{c, s(airlines.get(c), "name"), s(airlines.get(c), "icao")})) {
            JsonObject a = airlines.get(code), o = new JsonObject();
            o.addProperty("s_airline_code", code);
            o.addProperty("s_airline_name", s(a, "name"));
            o.addProperty("s_icao_code", s(a, "icao"));
            o.addProperty("s_url", s(a, "url"));
            o.addProperty("s_phone", s(a, "phone"));
            o.addProperty("s_web_checkin_url", s(a, "checkin"));
            o.addProperty("s_flight_status_url", s(a, "status"));
            out.add(o);
        }
        return out;
    }

    /** E6, world clock: title/iata/country/countrycode/latitude/longitude/timezone. */
    JsonArray clockCities(String key) {
        JsonArray out = new JsonArray();
        for (String id : ranked(cities.keySet(), key, i -> new String[]{s(cities.get(i), "city"), s(cities.get(i), "iata"), s(cities.get(i), "country")})) {
            JsonObject c = cities.get(id), o = new JsonObject();
            o.addProperty("title", s(c, "city"));
            o.addProperty("iata", s(c, "iata"));
            o.addProperty("country", s(c, "country"));
            o.addProperty("countrycode", s(c, "cc"));
            o.add("latitude", c.get("lat"));
            o.add("longitude", c.get("lon"));
            o.addProperty("timezone", s(c, "tz"));
            out.add(o);
        }
        return out;
    }

    /** E10, hotel/car city: city/cityid/state/country/countrycode/latitude/longitude. */
    JsonArray searchCities(String key) {
        JsonArray out = new JsonArray();
        for (String id : ranked(cities.keySet(), key, i -> new String[]{s(cities.get(i), "city"), s(cities.get(i), "state"), s(cities.get(i), "country")})) {
            JsonObject c = cities.get(id), o = new JsonObject();
            o.addProperty("city", s(c, "city"));
            o.addProperty("cityid", id);
            o.addProperty("state", s(c, "state"));
            o.addProperty("country", s(c, "country"));
            o.addProperty("countrycode", s(c, "cc"));
            o.add("latitude", c.get("lat"));
            o.add("longitude", c.get("lon"));
            out.add(o);
        }
        return out;
    }

    /** Ids whose fields contain the key (case-insensitive); exact matches first, then prefixes, then the rest. */
    static List<String> ranked(Iterable<String> ids, String key, Function<String, String[]> fields) {
        String k = key == null ? "" : key.trim().toLowerCase();
        List<String> out = new ArrayList<>();
        Map<String, Integer> score = new HashMap<>();
        if (k.isEmpty()) return out;
        for (String id : ids) {
            int best = 9;
            for (String f : fields.apply(id)) {
                String v = f.toLowerCase();
                if (v.equals(k)) best = Math.min(best, 0);
                else if (v.startsWith(k)) best = Math.min(best, 1);
                else if (v.contains(k)) best = Math.min(best, 2);
            }
            if (best < 9) { out.add(id); score.put(id, best); }
        }
        out.sort(Comparator.comparing(score::get));
        return out;
    }

    JsonArray contacts(String country) {
        JsonArray out = new JsonArray();
        JsonArray list = data.getAsJsonObject("contacts").getAsJsonArray(up(country));
        if (list != null) for (JsonElement e : list) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s(e, "title"));
            o.addProperty("country_code", country);
            for (int i = 1; i <= 5; i++) o.addProperty("phone" + i, s(e, "phone" + i));
            out.add(o);
        }
        return out;
    }

    JsonArray attractions(String cityId, String iata) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("attractions")) {
            if (!s(e, "city").equals(cityId)) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("city");
            o.addProperty("subtitle", s(e, "class"));
            JsonObject a = airports.getOrDefault(iata, airports.get(HOME));
            o.addProperty("distance", Math.round(km(a, e.getAsJsonObject()) * 1000));
            out.add(o);
        }
        return out;
    }

    JsonObject topDestinations(String from) {
        JsonArray locations = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("destinations")) {
            String code = s(e, "code");
            if (code.equals(from)) continue;
            JsonObject c = city(code), o = new JsonObject(), country = new JsonObject(), loc = new JsonObject();
            o.addProperty("id", s(c, "city").toLowerCase().replace(' ', '-') + "_" + s(c, "cc").toLowerCase());
            o.addProperty("name", s(c, "city"));
            o.addProperty("code", code);
            country.addProperty("name", s(c, "country"));
            country.addProperty("code", s(c, "cc"));
            o.add("country", country);
            loc.add("lat", c.get("lat"));
            loc.add("lon", c.get("lon"));
            o.add("location", loc);
            o.add("global_rank_dst", e.getAsJsonObject().get("rank"));
            JsonArray tags = new JsonArray();
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.add("tag", t);
                tags.add(tag);
            }
            o.add("tags", tags);
            locations.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("locations", locations);
        return out;
    }

    // ---------------------------------------------------------------- flights

    /** One flight leg; times are local to the airport concerned. */
    static final class Leg {
        String al, no, from, to, depTerm = "", depGate = "", arrTerm = "", belt = "", status = "";
        LocalDateTime dep, arr;
        int delay;
    }

    /** The legs of LHE's day d (its arrivals and departures), times made for that day. */
    List<Leg> homeDay(LocalDate d) {
        List<Leg> out = new ArrayList<>();
        for (String type : new String[]{"arrivals", "departures"}) for (JsonElement e : data.getAsJsonArray(type)) {
            JsonObject f = e.getAsJsonObject();
            boolean arrival = type.equals("arrivals");
            Leg l = new Leg();
            l.al = s(f, "al");
            l.no = s(f, "no");
            l.from = arrival ? s(f, "other") : HOME;
            l.to = arrival ? HOME : s(f, "other");
            l.delay = f.has("delay") ? f.get("delay").getAsInt() : 0;
            l.status = s(f, "status");
            l.depTerm = arrival ? s(f, "term") : "M";
            l.arrTerm = arrival ? "M" : s(f, "term");
            l.depGate = s(f, "gate");
            l.belt = s(f, "belt");
            int min = f.get("min").getAsInt();
            ZonedDateTime home = d.atTime(LocalTime.parse(s(f, "time"))).atZone(HOME_TZ);
            ZonedDateTime dep = arrival ? home.minusMinutes(min) : home;
            l.dep = dep.withZoneSameInstant(tz(l.from)).toLocalDateTime();
            l.arr = dep.plusMinutes(min).withZoneSameInstant(tz(l.to)).toLocalDateTime();
            out.add(l);
        }
        return out;
    }

    List<Leg> homeAround(LocalDate d) {
        List<Leg> out = new ArrayList<>();
        for (int i = -1; i <= 1; i++) out.addAll(homeDay(d.plusDays(i)));
        return out;
    }

    ZonedDateTime depZ(Leg l) { return l.dep.atZone(tz(l.from)); }

    ZonedDateTime arrZ(Leg l) { return l.arr.atZone(tz(l.to)); }

    String status(Leg l) {
        if (!l.status.isEmpty()) return l.status;
        ZonedDateTime now = ZonedDateTime.now();
        if (now.isAfter(arrZ(l).plusMinutes(l.delay))) return "landed";
        return now.isAfter(depZ(l).plusMinutes(l.delay)) ? "active" : "scheduled";
    }

    /** A timetable entry (E4, E12) in the Aviation-Edge layout with the s_* enrichment. */
    JsonObject entry(Leg l) {
        String status = status(l);
        JsonObject o = new JsonObject(), airline = new JsonObject(), flight = new JsonObject();
        o.addProperty("status", status);
        o.add("departure", side(l.from, l.dep, l, status, true));
        o.add("arrival", side(l.to, l.arr, l, status, false));
        airline.addProperty("name", s(airlines.get(l.al), "name"));
        airline.addProperty("iataCode", l.al);
        airline.addProperty("icaoCode", s(airlines.get(l.al), "icao"));
        flight.addProperty("number", l.no);
        flight.addProperty("iataNumber", l.al + l.no);
        flight.addProperty("icaoNumber", s(airlines.get(l.al), "icao") + l.no);
        o.add("airline", airline);
        o.add("flight", flight);
        return o;
    }

    JsonObject side(String iata, LocalDateTime t, Leg l, String status, boolean departure) {
        JsonObject o = new JsonObject(), a = airportKeys(iata);
        boolean cancelled = status.equals("cancelled");
        LocalDateTime est = t.plusMinutes(l.delay);
        boolean done = departure ? !status.equals("scheduled") : status.equals("landed");
        o.addProperty("iataCode", iata);
        o.addProperty("icaoCode", s(airports.get(iata), "icao"));
        o.addProperty("s_title", s(airports.get(iata), "name"));
        o.addProperty("terminal", departure ? l.depTerm : l.arrTerm);
        o.addProperty("gate", departure ? l.depGate : "");
        if (!departure) o.addProperty("baggage", cancelled ? "" : l.belt);
        o.addProperty("scheduledTime", t.format(ISO));
        o.addProperty("estimatedTime", cancelled ? "" : est.format(ISO));
        o.addProperty("actualTime", done && !cancelled ? est.format(ISO) : "");
        o.addProperty("estimatedRunway", "");
        o.addProperty("actualRunway", done && !cancelled ? est.format(ISO) : "");
        for (String k : new String[]{"s_cityid", "s_city", "s_state", "s_country", "s_countrycode", "s_latitude", "s_longitude", "s_timezone"})
            o.add(k, a.get(k));
        return o;
    }

    /** E4: the board of iata for its local day d, sorted by the board side's scheduled time. */
    JsonArray timetable(String iata, String type, LocalDate d) {
        boolean arrivals = type.equals("arrival");
        List<Leg> legs = new ArrayList<>();
        for (Leg l : homeAround(d))
            if ((arrivals ? l.to : l.from).equals(iata) && (arrivals ? l.arr : l.dep).toLocalDate().equals(d)) legs.add(l);
        legs.sort(Comparator.comparing(l -> arrivals ? l.arr : l.dep));
        JsonArray out = new JsonArray();
        for (Leg l : legs) out.add(entry(l));
        return out;
    }

    /** The requested day: date=yyyy-MM-dd if given, else today in Lahore. */
    static LocalDate day(Map<String, String> q) {
        return q.containsKey("date") ? LocalDate.parse(q.get("date")) : LocalDate.now(HOME_TZ);
    }

    /** E11: the legs of airline+number departing on day/month/year (several for through flights). */
    JsonArray flightSchedule(Map<String, String> q) {
        String al = up(q.get("flight")), no = number(al, q.get("flightnumber"));
        LocalDate d = q.containsKey("year")
                ? LocalDate.of(Integer.parseInt(q.get("year")), Integer.parseInt(q.get("month")), Integer.parseInt(q.get("day")))
                : LocalDate.now(HOME_TZ).plusDays(1);
        List<Leg> legs = new ArrayList<>();
        for (Leg l : homeAround(d))
            if (l.al.equals(al) && number(al, l.no).equals(no) && l.dep.toLocalDate().equals(d)) legs.add(l);
        legs.sort(Comparator.comparing(this::depZ));
        JsonArray out = new JsonArray();
        for (Leg l : legs) {
            JsonObject o = new JsonObject();
            o.addProperty("durationMinutes", Duration.between(depZ(l), arrZ(l)).toMinutes());
            route(o, "origin", l.from);
            o.addProperty("depTerminal", l.depTerm);
            o.addProperty("depDateTime", l.dep.format(ISO));
            route(o, "destination", l.to);
            o.addProperty("arrTerminal", l.arrTerm);
            o.addProperty("arrDateTime", l.arr.format(ISO));
            out.add(o);
        }
        return out;
    }

    void route(JsonObject o, String prefix, String iata) {
        JsonObject a = airports.get(iata), c = city(iata);
        o.addProperty(prefix + "IATA", iata);
        o.addProperty(prefix + "Name", s(a, "name"));
        o.addProperty(prefix + "City", s(c, "city"));
        o.addProperty(prefix + "Country", s(c, "country"));
        o.addProperty(prefix + "Timezone", s(c, "tz"));
        o.add(prefix + "Latitude", a.get("lat"));
        o.add(prefix + "Longitude", a.get("lon"));
    }

    /** A flight number without the airline prefix and leading zeros ("PK0303" -> "303"). */
    static String number(String al, String typed) {
        String n = typed == null ? "" : typed.trim().toUpperCase();
        if (n.startsWith(al)) n = n.substring(al.length()).trim();
        n = n.replaceFirst("^0+(?=.)", "");
        return n;
    }

    /** E12: the leg dep->arr of airline+number nearest to now, or an empty body; type names the board asked (only LHE's is known). */
    String updateFlight(Map<String, String> q) {
        String dep = up(q.get("departureIata")), arr = up(q.get("arrivalIata")), al = up(q.get("airlineIata"));
        if (!(q.getOrDefault("type", "departure").equals("arrival") ? arr : dep).equals(HOME)) return "";
        String no = number(al, q.get("flightNumber"));
        ZonedDateTime now = ZonedDateTime.now();
        Leg best = null;
        for (Leg l : homeAround(LocalDate.now(HOME_TZ)))
            if (l.from.equals(dep) && l.to.equals(arr) && l.al.equals(al) && number(al, l.no).equals(no)
                    && (best == null || gap(now, depZ(l)) < gap(now, depZ(best)))) best = l;
        return best == null ? "" : GSON.toJson(entry(best));
    }

    static long gap(ZonedDateTime a, ZonedDateTime b) { return Math.abs(Duration.between(a, b).toMinutes()); }

    /** Legs a->b departing on day d (local to a): LHE's timetable, or one daily flight of an airline based at a or b. */
    List<Leg> between(String a, String b, LocalDate d) {
        List<Leg> out = new ArrayList<>();
        if (a.equals(HOME) || b.equals(HOME)) {
            for (Leg l : homeAround(d))
                if (l.from.equals(a) && l.to.equals(b) && l.dep.toLocalDate().equals(d) && !l.status.equals("cancelled")) out.add(l);
            return out;
        }
        for (JsonObject al : airlines.values()) {
            JsonArray hubs = al.getAsJsonArray("hubs");
            if (!hubs.contains(new JsonPrimitive(a)) && !hubs.contains(new JsonPrimitive(b))) continue;
            int h = Math.abs((a + b).hashCode());
            Leg l = new Leg();
            l.al = s(al, "iata");
            l.no = String.valueOf(100 + h % 800);
            l.from = a;
            l.to = b;
            long min = Math.round((km(airports.get(a), airports.get(b)) / 800 * 60 + 35) / 5) * 5;
            ZonedDateTime dep = d.atTime(6 + h % 16, h / 16 % 4 * 15).atZone(tz(a));
            l.dep = dep.toLocalDateTime();
            l.arr = dep.plusMinutes(min).withZoneSameInstant(tz(b)).toLocalDateTime();
            out.add(l);
            break;
        }
        return out;
    }

    /** Trips from->to leaving on day d: direct legs, and with maxStops > 0 one-stop trips over a hub on the way (no hop under 200 km). */
    List<List<Leg>> trips(String from, String to, LocalDate d, int maxStops) {
        List<List<Leg>> out = new ArrayList<>();
        if (!airports.containsKey(from) || !airports.containsKey(to) || from.equals(to)) return out;
        for (Leg l : between(from, to, d)) out.add(List.of(l));
        if (maxStops == 0) return out;
        double direct = km(airports.get(from), airports.get(to));
        for (String hub : airports.keySet()) {
            double hop1 = km(airports.get(from), airports.get(hub)), hop2 = km(airports.get(hub), airports.get(to));
            if (hub.equals(from) || hub.equals(to) || Math.min(hop1, hop2) < 200 || hop1 + hop2 > direct * 1.4 + 300) continue;
            for (Leg l1 : between(from, hub, d)) {
                Leg best = null;
                for (int k = 0; k <= 1; k++) for (Leg l2 : between(hub, to, l1.arr.toLocalDate().plusDays(k))) {
                    long wait = Duration.between(l1.arr, l2.dep).toMinutes();
                    if (wait >= 75 && wait <= 720 && (best == null || l2.dep.isBefore(best.dep))) best = l2;
                }
                if (best != null) out.add(List.of(l1, best));
            }
        }
        return out;
    }

    long seconds(List<Leg> t) { return Duration.between(depZ(t.get(0)), arrZ(t.get(t.size() - 1))).getSeconds(); }

    /** Economy fare in USD for one adult: by distance, cheaper with a stop, dearer close to the day. */
    double fare(List<Leg> t) {
        double p = 0;
        for (Leg l : t) p += 35 + 0.085 * km(airports.get(l.from), airports.get(l.to));
        if (t.size() > 1) p *= 0.85;
        long ahead = ChronoUnit.DAYS.between(LocalDate.now(HOME_TZ), t.get(0).dep.toLocalDate());
        p *= 1 + Math.max(0, 21 - ahead) * 0.02;
        return p * (0.9 + Math.abs((t.get(0).al + t.get(0).no).hashCode()) % 30 / 100.0);
    }

    double rate(String currency) {
        JsonObject r = data.getAsJsonObject("rates");
        return r.has(currency) ? r.get(currency).getAsDouble() : 1;
    }

    /** E13: the next flights from->to from now on (up to a week ahead), kiwi layout. */
    JsonObject nextFlight(String from, String to, String currency) {
        JsonObject out = new JsonObject();
        List<List<Leg>> found = new ArrayList<>();
        ZonedDateTime now = ZonedDateTime.now();
        if (airports.containsKey(from)) for (int i = 0; i < 7 && found.size() < 6; i++)
            for (List<Leg> t : trips(from, to, LocalDate.now(tz(from)).plusDays(i), 1))
                if (depZ(t.get(0)).isAfter(now)) found.add(t);
        if (found.isEmpty()) {
            out.addProperty("result", "no flights");
            return out;
        }
        found.sort(Comparator.comparing((List<Leg> t) -> depZ(t.get(0))));
        out.addProperty("request_type", "kiwi");
        out.addProperty("open", "outside");
        out.add("from", airportKeys(from));
        out.add("to", airportKeys(to));
        JsonArray flights = new JsonArray();
        for (List<Leg> t : found.subList(0, Math.min(10, found.size()))) {
            Leg first = t.get(0), last = t.get(t.size() - 1);
            JsonObject f = new JsonObject();
            f.addProperty("depart", first.dep.format(KIWI));
            f.addProperty("arrive", last.arr.format(KIWI));
            f.addProperty("depart_utc", utc(depZ(first)).format(KIWI));
            f.addProperty("arrive_utc", utc(arrZ(last)).format(KIWI));
            f.addProperty("distance", Math.round(km(airports.get(from), airports.get(to))));
            f.addProperty("duration", seconds(t));
            f.addProperty("stops", t.size() - 1);
            f.addProperty("price", Math.round(fare(t) * rate(currency)));
            f.addProperty("euro", Math.round(fare(t) * rate("EUR")));
            f.addProperty("deeplink", deepLink(from, to, first.dep.toLocalDate(), null));
            JsonArray route = new JsonArray();
            for (Leg l : t) {
                JsonObject r = new JsonObject();
                r.addProperty("carrier", l.al);
                r.addProperty("flightno", l.no);
                r.addProperty("airline_name", s(airlines.get(l.al), "name"));
                r.addProperty("code_dep", l.from);
                r.addProperty("city_dep", s(city(l.from), "city"));
                r.addProperty("depart", l.dep.format(KIWI));
                r.addProperty("depart_utc", utc(depZ(l)).format(KIWI));
                r.addProperty("code_arr", l.to);
                r.addProperty("city_arr", s(city(l.to), "city"));
                r.addProperty("arrive", l.arr.format(KIWI));
                r.addProperty("arrive_utc", utc(arrZ(l)).format(KIWI));
                route.add(r);
            }
            f.add("route", route);
            flights.add(f);
        }
        out.add("flights", flights);
        return out;
    }

    static LocalDateTime utc(ZonedDateTime z) { return z.withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime(); }

    static String deepLink(String from, String to, LocalDate out, LocalDate back) {
        return "https://www.kiwi.com/en/search/results/" + from + "/" + to + "/" + out + "/" + (back == null ? "no-return" : back.toString());
    }

    /** E16: offers built from the route and dates; one-way or round trip, stops, cabin, passengers, currency, sort. */
    JsonObject offers(Map<String, String> q) {
        String from = up(q.get("from")), to = up(q.get("to")), curr = up(q.getOrDefault("curr", "USD")), sort = q.getOrDefault("filter", "");
        boolean round = "round".equals(q.get("triptype"));
        int maxStops = integer(q.get("maxstops"), 2);
        double pax = Math.max(1, integer(q.get("adults"), 1) + 0.75 * integer(q.get("children"), 0) + 0.1 * integer(q.get("infants"), 0));
        double factor = CABIN.getOrDefault(up(q.getOrDefault("cabin", "M")), 1.0) * pax * rate(curr);
        List<List<Leg>> outs = new ArrayList<>(), backs = new ArrayList<>();
        LocalDate outDay = null, backDay = null;
        if (q.containsKey("depart")) {
            outDay = LocalDate.parse(q.get("depart"), DMY);
            outs = trips(from, to, outDay, maxStops);
        }
        if (round && q.containsKey("return")) {
            backDay = LocalDate.parse(q.get("return"), DMY);
            backs = trips(to, from, backDay, maxStops);
        }
        outs.sort(Comparator.comparing(this::fare));
        backs.sort(Comparator.comparing(this::fare));
        JsonArray list = new JsonArray();
        for (List<Leg> o : outs.subList(0, Math.min(round ? 5 : 12, outs.size()))) {
            for (List<Leg> b : round ? backs.subList(0, Math.min(4, backs.size())) : List.of(List.<Leg>of())) {
                JsonObject offer = new JsonObject(), duration = new JsonObject();
                offer.addProperty("flyFrom", from);
                offer.addProperty("flyTo", to);
                offer.addProperty("cityFrom", s(city(from), "city"));
                offer.addProperty("cityTo", s(city(to), "city"));
                offer.addProperty("price", Math.round((fare(o) + (b.isEmpty() ? 0 : fare(b))) * factor));
                offer.addProperty("deep_link", deepLink(from, to, outDay, backDay));
                duration.addProperty("departure", seconds(o));
                duration.addProperty("return", b.isEmpty() ? 0 : seconds(b));
                duration.addProperty("total", seconds(o) + (b.isEmpty() ? 0 : seconds(b)));
                offer.add("duration", duration);
                JsonArray route = new JsonArray();
                for (Leg l : o) route.add(offerLeg(l, 0));
                for (Leg l : b) route.add(offerLeg(l, 1));
                offer.add("route", route);
                list.add(offer);
            }
        }
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : list) sorted.add(e.getAsJsonObject());
        Comparator<JsonObject> by = Comparator.comparing(o -> o.get("price").getAsLong());
        if (sort.equals("date")) by = Comparator.comparing(o -> s(o.getAsJsonArray("route").get(0), "local_departure"));
        if (sort.equals("duration")) by = Comparator.comparing(o -> o.getAsJsonObject("duration").get("total").getAsLong());
        sorted.sort(by);
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        JsonObject out = new JsonObject();
        out.addProperty("currency", curr);
        out.add("data", result);
        return out;
    }

    JsonObject offerLeg(Leg l, int back) {
        JsonObject r = new JsonObject();
        r.addProperty("flyFrom", l.from);
        r.addProperty("flyTo", l.to);
        r.addProperty("cityFrom", s(city(l.from), "city"));
        r.addProperty("cityTo", s(city(l.to), "city"));
        r.addProperty("airline", l.al);
        r.addProperty("flight_no", Integer.parseInt(l.no));
        r.addProperty("local_departure", l.dep.format(OFFER));
        r.addProperty("local_arrival", l.arr.format(OFFER));
        r.addProperty("return", back);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    /** Great-circle distance in km between two objects with lat/lon. */
    static double km(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String s(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static String up(String v) { return v == null ? "" : v.trim().toUpperCase(); }

    static int integer(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return def; }
    }
}
