package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend, which can't be had here: answers its four calls from a JSON
 * data file of orders.
 */
public class BackendServer implements HttpHandler {

    private final JsonObject data;
    private final HttpServer server;

    public BackendServer(int port, File dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            reply.add("data", answer(exchange.getRequestURI().getPath(), "&" + exchange.getRequestURI().getQuery() + "&"));
            reply.addProperty("code", 0);
        } catch (Exception e) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] body = reply.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String get(String query, String name) {
        int start = query.indexOf("&" + name + "=") + name.length() + 2;
        return query.substring(start, query.indexOf('&', start));
    }

    private JsonElement answer(String path, String query) throws Exception {
        if (path.equals("/service/info")) {
            return data.get("service");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (path.equals("/order/list")) {
                // Type 1 lists the closed orders (status 5, 8, 11), type 0 all others.
                if (Arrays.asList(5, 8, 11).contains(order.get("status").getAsInt()) == get(query, "type").equals("1")) {
                    list.add(order);
                }
            } else if (order.get("id").getAsString().equals(get(query, "orderId"))) {
                if (path.equals("/order/detail")) {
                    return order;
                }
                if (path.equals("/order/delay")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    JsonObject delay = new JsonObject();
                    delay.addProperty("loanEndTime", format.format(format.parse(order.get("loanEndTime").getAsString()).getTime() + 30L * 24 * 3600 * 1000));
                    return delay;
                }
            }
        }
        if (!path.equals("/order/list")) {
            throw new Exception("订单不存在");
        }
        int size = Integer.parseInt(get(query, "pageSize"));
        int from = (Integer.parseInt(get(query, "page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, list.size()); i++) {
            page.add(list.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", page);
        return result;
    }
}
