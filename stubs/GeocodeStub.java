// Stand-in for the Google Geocoding API, for running and testing Places on this machine.
// Serves GET /maps/api/geocode/json?address=<place>,Dharwad on localhost only, looking the place
// up in gazetteer.txt beside this file (one "place|formatted address" a line). A place it does not
// know gets the city-level Dharwad result, which Places skips.
// Start: java stubs/GeocodeStub.java [port]   (port 0 picks a free one; the line printed names it)

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class GeocodeStub {

    static String GAZETTEER = "stubs/gazetteer.txt";
    static String CITY_ADDRESS = "Dharwad, Karnataka 580001, India";

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Map<String,String> places = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(GAZETTEER), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\\|", 2);
            if (parts.length == 2) {
                places.put(parts[0].trim().toLowerCase(), parts[1].trim());
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps/api/geocode/json", exchange -> {
            String address = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("address=")) {
                    address = URLDecoder.decode(pair.substring("address=".length()), "UTF-8");
                }
            }
            // "<place>,Dharwad": the place is what stands before the first comma.
            String place = address.split(",")[0].trim().toLowerCase();
            String formatted = places.getOrDefault(place, CITY_ADDRESS).replace("\\", "\\\\").replace("\"", "\\\"");
            String json = "{\n"
                    + "   \"results\" : [\n"
                    + "      {\n"
                    + "         \"formatted_address\" : \"" + formatted + "\"\n"
                    + "      }\n"
                    + "   ],\n"
                    + "   \"status\" : \"OK\"\n"
                    + "}\n";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Geocoding stand-in on http://localhost:" + server.getAddress().getPort() + "/maps/api/geocode/json");
    }
}
