package asposecloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Aspose cloud conversion service, which can't be had here: a small HTTP server
 * on 127.0.0.1, started with the one client id and secret it accepts. It CONVERTS NOTHING: the
 * convert call answers with the sent file's bytes unchanged.
 * POST /connect/token (grant_type client_credentials, client_id, client_secret): a new token.
 * PUT /v3.0/cells/convert?format=F with "Authorization: Bearer <token it issued>": the file sent
 * as multipart/form-data.
 */
public class AsposeCloudStandIn
{
  private final HttpServer Server;
  private final Set<String> Tokens = ConcurrentHashMap.newKeySet();

  /** Port 0 takes a free port. */
  public AsposeCloudStandIn(String clientId, String clientSecret, int port) throws IOException
  {
    Server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    Server.createContext("/connect/token", ex -> {
      HashMap<String, String> form = new HashMap<>();
      for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0)
          form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
      if (!ex.getRequestMethod().equals("POST"))
        Answer(ex, 405, "{\"error\": \"method not allowed\"}");
      else if (!"client_credentials".equals(form.get("grant_type")) || !clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret")))
        Answer(ex, 400, "{\"error\": \"invalid_client\"}");
      else {
        String token = UUID.randomUUID().toString();
        Tokens.add(token);
        Answer(ex, 200, "{\"access_token\": \"" + token + "\", \"token_type\": \"bearer\"}");
      }
    });
    Server.createContext("/v3.0/cells/convert", ex -> {
      String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
      String query = String.valueOf(ex.getRequestURI().getQuery());
      byte[] file = FilePart(ex);
      if (!auth.startsWith("Bearer ") || !Tokens.contains(auth.substring(7).trim()))
        Answer(ex, 401, "{\"error\": \"unauthorized\"}");
      else if (!ex.getRequestMethod().equals("PUT") || !query.matches("(.*&)?format=[^&]+.*") || file == null)
        Answer(ex, 400, "{\"error\": \"a PUT with a format and a multipart file is needed\"}");
      else {
        ex.sendResponseHeaders(200, file.length);
        ex.getResponseBody().write(file);
        ex.close();
      }
    });
    Server.start();
  }

  /** Runs the stand-in by itself: arguments client id, secret and port. */
  public static void main(String[] args) throws IOException
  {
    System.out.println("Aspose cloud stand-in at " + new AsposeCloudStandIn(args[0], args[1], Integer.parseInt(args[2])).BaseUrl());
  }

  /** The address to set progamma.http.base to. */
  public String BaseUrl() { return "http://127.0.0.1:" + Server.getAddress().getPort(); }

  public void Stop() { Server.stop(0); }

  // The content of the multipart part that carries a file name, null when there is none
  private static byte[] FilePart(HttpExchange ex) throws IOException
  {
    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    int b = type.indexOf("boundary=");
    // ISO-8859-1 keeps one char per byte, so positions in the text are positions in the bytes
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    if (b < 0)
      return null;
    for (String part : body.split("--" + java.util.regex.Pattern.quote(type.substring(b + 9).replace("\"", "")))) {
      int end = part.indexOf("\r\n\r\n");
      if (end > 0 && part.substring(0, end).contains("filename="))
        return part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
    }
    return null;
  }

  private static void Answer(HttpExchange ex, int status, String json) throws IOException
  {
    byte[] b = json.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json");
    ex.sendResponseHeaders(status, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }
}
