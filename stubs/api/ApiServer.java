/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the calls DeficienciesApi makes, computed from stubs/data.json and the request.
 * Registered devices and connected apps are kept in memory. Photos are plain PNGs of one colour.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ApiServer {

    private final JsonObject data;
    private final HttpServer http;
    /** The form of every POST, in the order they came. */
    public final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
    /** The form fields each device token was registered with. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** The apps connected to each device token. */
    public final Map<String, String> apps = new ConcurrentHashMap<>();
    /** While set, every call is answered 503, as by a server that is down. */
    public volatile boolean down;

    public ApiServer() throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/data.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
        params.putAll(decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (exchange.getRequestMethod().equals("POST")) {
            sent.add(params);
        }
        String route = exchange.getRequestMethod() + " " + path.replaceFirst("^deficiency/crop/\\d+$", "deficiency/crop/{id}");
        byte[] body;
        String type = "application/json";
        switch (route) {
            case "GET deficiency/crop": {
                JsonArray crops = new JsonArray();
                for (JsonElement crop : data.getAsJsonArray("crops")) {
                    crops.add(crop(crop.getAsJsonObject(), params.getOrDefault("expand", "")));
                }
                body = json(success(crops));
                break;
            }
            case "GET deficiency/crop/{id}":
                body = json(crop(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)), params.getOrDefault("expand", "")));
                break;
            case "POST notifications/get-device-token":
                body = json(register(params));
                break;
            case "POST notifications/device-app":
                body = json(connect(params));
                break;
            case "GET nutrients": {
                JsonObject answer = success(data.get("nutrients"));
                answer.add("errors", new JsonArray());
                body = json(answer);
                break;
            }
            case "GET deficiency/app-content/content": {
                JsonElement content = data.getAsJsonObject("content").get(params.getOrDefault("screen", ""));
                JsonObject page = new JsonObject();
                page.add("content", content);
                body = json(content == null ? error("Unknown screen \"" + params.get("screen") + "\".") : success(page));
                break;
            }
            default:
                if (route.startsWith("GET photos/") && path.endsWith(".png")) {
                    body = photo(path);
                    type = "image/png";
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject crop(int id, String expand) {
        for (JsonElement crop : data.getAsJsonArray("crops")) {
            if (crop.getAsJsonObject().get("id").getAsInt() == id) {
                return success(crop(crop.getAsJsonObject(), expand));
            }
        }
        return error("Crop " + id + " was not found.");
    }

    /** The crop's id and name, with each relation that expand names. */
    private JsonObject crop(JsonObject crop, String expand) {
        JsonObject answer = new JsonObject();
        answer.add("id", crop.get("id"));
        answer.add("name", crop.get("name"));
        for (String relation : expand.split(",")) {
            if (relation.equals("images")) {
                answer.add("images", photos(crop.getAsJsonArray("images")));
            } else if (relation.equals("deficiencies")) {
                JsonArray deficiencies = new JsonArray();
                for (JsonElement deficiency : crop.getAsJsonArray("deficiencies")) {
                    JsonObject copy = deficiency.getAsJsonObject().deepCopy();
                    copy.add("images", photos(copy.getAsJsonArray("images")));
                    deficiencies.add(copy);
                }
                answer.add("deficiencies", deficiencies);
            }
        }
        return answer;
    }

    /** Each photo name becomes its thumbnail's and original's URLs on this server. */
    private JsonArray photos(JsonArray names) {
        JsonArray images = new JsonArray();
        for (JsonElement name : names) {
            JsonObject source = new JsonObject();
            source.addProperty("thumb", url() + "photos/" + name.getAsString() + "-thumb.png");
            source.addProperty("orig", url() + "photos/" + name.getAsString() + ".png");
            JsonObject image = new JsonObject();
            image.add("source", source);
            images.add(image);
        }
        return images;
    }

    private JsonObject register(Map<String, String> form) {
        String token = form.getOrDefault("device_token", "");
        if (token.isEmpty()) {
            return error("Device token cannot be blank.");
        }
        if (devices.putIfAbsent(token, form) != null) {
            return error("Device token \"" + token + "\" has already been taken.");
        }
        return success(null);
    }

    private JsonObject connect(Map<String, String> form) {
        String token = form.getOrDefault("device_token", "");
        if (!devices.containsKey(token)) {
            return error("Device token \"" + token + "\" is not registered.");
        }
        apps.put(token, form.getOrDefault("apps", ""));
        return success(null);
    }

    /** A plain PNG of one colour, which the name picks; thumbnails are smaller. */
    private static byte[] photo(String path) throws IOException {
        boolean thumb = path.endsWith("-thumb.png");
        BufferedImage image = new BufferedImage(thumb ? 64 : 320, thumb ? 64 : 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.replace("-thumb", "").hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject success(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.add("error", errors);
        return answer;
    }

    private static byte[] json(JsonObject answer) {
        return new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
