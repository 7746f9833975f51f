package com.progamma;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest.BodyPublisher;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the framework's function library, which no registry serves: the functions the
 * program calls. Setting: progamma.http.base (for example http://127.0.0.1:8089), when set,
 * replaces the scheme and host of every URL that HttpRequest is given.
 */
public class IDL
{
  /** Numbers are summed; anything else is joined as text. */
  public static IDVariant Add(IDVariant a, IDVariant b)
  {
    if (a.Value instanceof Number && b.Value instanceof Number)
      return a.Type == 1 && b.Type == 1 ? new IDVariant(((Number) a.Value).longValue() + ((Number) b.Value).longValue()) : new IDVariant(a.doubleValue() + b.doubleValue());
    return new IDVariant(a.stringValue() + b.stringValue());
  }

  /** The value as an SQL literal: type 1 a number, otherwise a quoted text. */
  public static String CSql(IDVariant v, int type, IDConnection db)
  {
    if (v.Value == null) return "null";
    if (type == 1) return new java.math.BigDecimal(v.stringValue().trim()).toPlainString();
    return "'" + v.stringValue().replace("'", "''") + "'";
  }

  /** Intervals: "d" days, "h" hours, "n" minutes, "s" seconds. */
  public static IDVariant DateAdd(IDVariant interval, IDVariant n, IDVariant date)
  {
    LocalDateTime d = (LocalDateTime) date.Value;
    long k = n.intValue();
    switch (interval.stringValue()) {
      case "d": return IDVariant.Of(d.plusDays(k));
      case "h": return IDVariant.Of(d.plusHours(k));
      case "n": return IDVariant.Of(d.plusMinutes(k));
      case "s": return IDVariant.Of(d.plusSeconds(k));
      default: throw new IllegalArgumentException("DateAdd: unknown interval " + interval);
    }
  }

  /** Two dates give the days between them, as a fraction; two numbers their difference. */
  public static IDVariant Sub(IDVariant a, IDVariant b)
  {
    if (a.Value instanceof LocalDateTime && b.Value instanceof LocalDateTime)
      return new IDVariant(Duration.between((LocalDateTime) b.Value, (LocalDateTime) a.Value).toMillis() / 86400000.0);
    return new IDVariant(a.doubleValue() - b.doubleValue());
  }

  public static IDVariant Mul(IDVariant a, IDVariant b) { return new IDVariant(a.doubleValue() * b.doubleValue()); }

  public static IDVariant Now() { return IDVariant.Of(LocalDateTime.now().withNano(0)); }

  public static IDVariant Today() { return IDVariant.Of(LocalDate.now().atStartOfDay()); }

  /** The 1-based position of what in text, 0 when absent. */
  public static IDVariant Find(IDVariant text, IDVariant what) { return new IDVariant(text.stringValue().indexOf(what.stringValue()) + 1); }

  /** |1, |2 ... in the format are replaced by the arguments. */
  public static IDVariant FormatMessage(IDVariant fmt, IDVariant... args)
  {
    String s = fmt.stringValue();
    for (int i = args.length; i >= 1; i--)
      s = s.replace("|" + i, args[i - 1] == null ? "" : args[i - 1].stringValue());
    return new IDVariant(s);
  }

  public static boolean IsNull(IDVariant v) { return v == null || v.Value == null; }

  public static IDVariant NullValue(IDVariant v, IDVariant def) { return IsNull(v) ? def : v; }

  public static IDVariant ToInteger(IDVariant v) { return v.Value == null ? new IDVariant() : new IDVariant((long) v.doubleValue()); }

  public static IDVariant ToString(IDVariant v) { return new IDVariant(v.stringValue()); }

  /**
   * Sends an HTTP request and gives back the answer's body as text. Keys of the map: ID_TYPE the
   * method, ID_MULTITYPE the body's type, ID_HEADERS header lines, ID_POSTFILE a file sent as
   * multipart/form-data, ID_SAVETO a file the answer is written to (then its path comes back); the
   * other keys are the request's fields. An error status throws.
   */
  public static IDVariant HttpRequest(Object frame, IDVariant url, IDMap parameters) throws Exception
  {
    URI uri = URI.create(url.stringValue());
    String base = System.getProperty("progamma.http.base", "");
    if (!base.isEmpty())
      uri = URI.create(base.replaceAll("/+$", "") + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
    String method = "GET", multiType = "multipart/form-data", headers = "", postFile = null, saveTo = null;
    ArrayList<String[]> fields = new ArrayList<>();
    for (Map.Entry<IDVariant, Object> e : parameters.Items.entrySet()) {
      String k = e.getKey().stringValue(), v = String.valueOf(e.getValue());
      switch (k) {
        case "ID_TYPE": method = v; break;
        case "ID_MULTITYPE": multiType = v; break;
        case "ID_HEADERS": headers = v; break;
        case "ID_POSTFILE": postFile = v; break;
        case "ID_SAVETO": saveTo = v; break;
        default: fields.add(new String[] { k, v });
      }
    }
    java.net.http.HttpRequest.Builder rq = java.net.http.HttpRequest.newBuilder(uri);
    for (String line : headers.split("\r?\n")) {
      int c = line.indexOf(':');
      if (c > 0) rq.header(line.substring(0, c).trim(), line.substring(c + 1).trim());
    }
    BodyPublisher body = BodyPublishers.noBody();
    if (postFile != null) {
      String boundary = UUID.randomUUID().toString(), crlf = "\r\n";
      StringBuilder head = new StringBuilder();
      for (String[] f : fields)
        head.append("--").append(boundary).append(crlf).append("Content-Disposition: form-data; name=\"").append(f[0]).append('"').append(crlf).append(crlf).append(f[1]).append(crlf);
      head.append("--").append(boundary).append(crlf).append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(Path.of(postFile).getFileName())
          .append('"').append(crlf).append("Content-Type: application/octet-stream").append(crlf).append(crlf);
      ArrayList<byte[]> parts = new ArrayList<>();
      parts.add(head.toString().getBytes(StandardCharsets.UTF_8));
      parts.add(Files.readAllBytes(Path.of(postFile)));
      parts.add((crlf + "--" + boundary + "--" + crlf).getBytes(StandardCharsets.UTF_8));
      body = BodyPublishers.ofByteArrays(parts);
      rq.header("Content-Type", multiType + "; boundary=" + boundary);
    }
    else if (!fields.isEmpty()) {
      StringBuilder form = new StringBuilder();
      for (String[] f : fields)
        form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(f[0], StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(f[1], StandardCharsets.UTF_8));
      body = BodyPublishers.ofString(form.toString());
      rq.header("Content-Type", "application/x-www-form-urlencoded");
    }
    HttpResponse<byte[]> answer = HttpClient.newHttpClient().send(rq.method(method, body).build(), HttpResponse.BodyHandlers.ofByteArray());
    if (answer.statusCode() >= 400)
      throw new Exception("HTTP " + answer.statusCode() + " from " + uri + ": " + new String(answer.body(), StandardCharsets.UTF_8));
    if (saveTo != null) {
      Files.write(Path.of(saveTo), answer.body());
      return new IDVariant(saveTo);
    }
    return new IDVariant(new String(answer.body(), StandardCharsets.UTF_8));
  }
}
