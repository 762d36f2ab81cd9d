// Stand-in for the promos API server, which can't be had here: serves promos.json and the
// PNGs in img/ beside it.
package promosapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PromosApiServer {
    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])));
    }

    public static String start(int port) throws IOException {
        JsonObject data = new Gson().fromJson(new FileReader("stubs/promosapi/promos.json"), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String path = "/promos/api/mawdoua/", url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        server.createContext(path, exchange -> {
            String[] parts = exchange.getRequestURI().getPath().substring(path.length()).split("/");
            String route = parts[0] + "/" + (parts.length == 3 ? parts[2] : parts.length);
            JsonArray promo = route.equals("promos/2") ? where(data, "promos", "id", parts[1]) : new JsonArray();
            JsonElement answer = route.equals("maincategories/1") || route.equals("categories/1") ? data.get(parts[0])
                    : route.equals("CategoriesByIdmain/2") ? where(data, "categories", "id_Maincategorie", parts[1])
                    : route.equals("categories/promos") ? where(data, "promos", "categorie", parts[1])
                    : promo.size() > 0 ? promo.get(0) : null;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (route.equals("img/2")) {
                Files.copy(Paths.get("stubs/promosapi/img", parts[1]), body);
            } else if (answer != null) {
                body.write(answer.toString().replace("\"img/", "\"" + url + "img/").getBytes("UTF-8"));
            }
            exchange.sendResponseHeaders(body.size() == 0 ? 404 : 200, body.size() == 0 ? -1 : body.size());
            body.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        return url;
    }

    /** The items whose field, or its id, is the id. */
    private static JsonArray where(JsonObject data, String list, String field, String id) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonElement value = item.getAsJsonObject().get(field);
            if ((value.isJsonObject() ? value.getAsJsonObject().get("id") : value).getAsString().equals(id)) {
                found.add(item);
            }
        }
        return found;
    }
}
