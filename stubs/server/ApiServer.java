// Stand-in for the app's API server (the real one cannot be had here): serves the endpoints the app calls, computed from catalog.json.
// Run: java stubs/server/ApiServer.java [port] [catalog]  (port: 8080 or $PORT; catalog: stubs/server/catalog.json)
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ApiServer {
  static Map cat;
  static class Err extends RuntimeException { int code; Err(int c, String m) { super(m); code = c; } }

  public static void main(String[] a) throws Exception {
    int port = Integer.parseInt(a.length > 0 ? a[0] : System.getenv().getOrDefault("PORT", "8080"));
    cat = (Map) new Parser(Files.readString(Path.of(a.length > 1 ? a[1] : "stubs/server/catalog.json"))).val();
    HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    s.createContext("/", ApiServer::handle);
    s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    s.start();
    System.out.println("ApiServer on http://127.0.0.1:" + port);
  }

  static void handle(HttpExchange x) {
    String p = x.getRequestURI().getPath();
    try {
      if (p.startsWith("/files/")) file(x, p.substring(7));
      else if (p.startsWith("/poster/")) poster(x, p.substring(8));
      else json(x, 200, route(p, query(x.getRequestURI().getRawQuery())));
    } catch (Exception e) { // Err carries its status; else a bug (500), or the client went away mid-body
      Err r = e instanceof Err er ? er : new Err(500, "" + e);
      if (x.getResponseCode() < 0) try { json(x, r.code, m("error", r.getMessage())); } catch (IOException ignored) {}
    }
    System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + x.getResponseCode());
    x.close();
  }

  static Object route(String p, Map<String, String> q) {
    List<Map> anime = L(cat.get("anime")), movies = L(cat.get("movies"));
    switch (p) {
      case "/config":
        return with((Map) cat.get("config"), "genres", movies.stream().flatMap(v -> Arrays.stream(s(v.get("genres")).split(",")))
            .map(String::trim).filter(g -> !g.isEmpty()).distinct().sorted().toList());
      case "/anime/home":
        Map r = m();
        List<List> home = (List) cat.get("home");
        for (int i = 0; i < home.size(); i++) r.put("block_" + (i + 1), home.get(i).stream().map(g -> group(s(g), 6)).toList());
        r.put("genres", anime.stream().flatMap(v -> L(v.get("genres")).stream()).distinct().sorted().toList());
        for (String k : new String[] {"season", "type"}) r.put(k + "s", anime.stream().map(v -> v.get(k)).distinct().toList());
        return m("result", r);
      case "/anime/detail":
        Map a = find("anime", need(q, "id"));
        return with(a, "poster", poster(a), "groups", null, "videoGroup", m("groups", map(a.get("groups"),
                g -> with(g, "episodes", map(g.get("episodes"), ApiServer::withUrl)))),
            "related", ((List<String>) a.get("genres")).stream().map(g -> filter("genre:" + g, g, v -> v != a && L(v.get("genres")).contains(g)))
                .filter(g -> !L(g.get("data")).isEmpty()).toList());
      case "/anime/list":
        String by = need(q, "by"), v = need(q, "value"), id = by + ":" + v;
        switch (by) {
          case "genre": return filter(id, v, x -> L(x.get("genres")).contains(v));
          case "season": case "type": return filter(id, v, x -> v.equals(x.get(by)));
          case "search": return filter(id, v, x -> s(x.get("title")).toLowerCase().contains(v.toLowerCase()));
          case "group": return with(group(v, 1 << 30), "id", id);
        }
        throw new Err(400, "unknown by: " + by + " (genre|season|type|search|group)");
      case "/movies":
        return map(movies, x -> with(x, "poster", poster(x), "trailer", x.get("trailer") == null ? null : m("id", x.get("trailer")), "players", map(x.get("players"), ApiServer::withUrl)));
    }
    throw new Err(404, "no such endpoint: " + p);
  }

  // ---- catalog helpers; "{base}" becomes http://<Host header> when the JSON is sent
  static List<Map> L(Object o) { return (List) o; }
  static List map(Object list, Function<Map, Object> f) { return L(list).stream().map(f).toList(); }
  static String s(Object o) { return String.valueOf(o); }
  static Map withUrl(Map v) { return with(v, "file", null, "url", "{base}/files/" + v.get("file")); } // catalog "file" -> JSON "url"
  static Object poster(Map v) { return v.containsKey("poster") ? v.get("poster") : "{base}/poster/" + v.get("id") + ".png"; }
  static Map item(Map v) { return m("id", v.get("id"), "title", v.get("title"), "poster", poster(v)); }
  static Map find(String list, String id) {
    return L(cat.get(list)).stream().filter(v -> s(v.get("id")).equals(id)).findFirst().orElseThrow(() -> new Err(404, "id " + id + " not in " + list));
  }
  static Map filter(String id, String title, Predicate<Map> f) {
    return m("id", id, "title", title, "data", L(cat.get("anime")).stream().filter(f).map(ApiServer::item).toList());
  }
  static Map group(String id, int max) {
    Map g = find("groups", id);
    return m("id", id, "title", g.get("title"), "data", ((List<?>) g.get("anime")).stream().limit(max).map(i -> item(find("anime", s(i)))).toList());
  }
  static Map m(Object... kv) { return with(Map.of(), kv); }
  static Map with(Map v, Object... kv) { // copy of v with keys set (or removed, for null values)
    Map r = new LinkedHashMap(v);
    for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] == null) r.remove(kv[i]); else r.put(kv[i], kv[i + 1]);
    return r;
  }
  static String need(Map<String, String> q, String k) {
    if (q.getOrDefault(k, "").isEmpty()) throw new Err(400, "missing parameter: " + k);
    return q.get(k);
  }
  static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    for (String kv : raw == null ? new String[0] : raw.split("&")) {
      String[] t = kv.split("=", 2);
      if (t.length == 2) q.put(URLDecoder.decode(t[0], UTF_8), URLDecoder.decode(t[1], UTF_8));
    }
    return q;
  }

  // ---- responses
  static void send(HttpExchange x, int code, String type, long len, InputStream body) throws IOException {
    boolean head = x.getRequestMethod().equals("HEAD");
    x.getResponseHeaders().set("Content-Type", type);
    if (head) x.getResponseHeaders().set("Content-Length", "" + len);
    x.sendResponseHeaders(code, head ? -1 : len);
    if (!head) try (OutputStream o = x.getResponseBody()) { body.transferTo(o); }
  }
  static void json(HttpExchange x, int code, Object o) throws IOException {
    String host = Objects.toString(x.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + x.getLocalAddress().getPort());
    byte[] d = write(new StringBuilder(), o).toString().replace("{base}", "http://" + host.replaceAll("[^\\w.:\\[\\]-]", "")).getBytes(UTF_8);
    send(x, code, "application/json; charset=UTF-8", d.length, new ByteArrayInputStream(d));
  }
  static void file(HttpExchange x, String name) throws IOException {
    Matcher f = Pattern.compile("sample-(\\d{1,4})mb\\.mp4").matcher(name);
    if (!f.matches()) throw new Err(404, "no such file: " + name);
    long size = Long.parseLong(f.group(1)) << 20, from = 0, to = size - 1;
    Headers h = x.getResponseHeaders();
    h.set("Accept-Ranges", "bytes");
    Matcher r = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(Objects.toString(x.getRequestHeaders().getFirst("Range"), ""));
    if (r.matches()) { // other Range forms are ignored (full body)
      from = Long.parseLong(r.group(1));
      if (!r.group(2).isEmpty()) to = Math.min(to, Long.parseLong(r.group(2)));
      h.set("Content-Range", from > to ? "bytes */" + size : "bytes " + from + "-" + to + "/" + size);
      if (from > to) throw new Err(416, "range not satisfiable");
    }
    long a = from, b = to; // each byte is a function of its offset, so a resumed download matches
    send(x, r.matches() ? 206 : 200, "video/mp4", b - a + 1, new InputStream() {
      long p = a;
      public int read() { return p > b ? -1 : (int) (p++ % 251); }
    });
  }
  static void poster(HttpExchange x, String name) throws IOException {
    if (!name.matches("[\\w-]+\\.png")) throw new Err(404, "no such poster: " + name);
    BufferedImage img = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
    for (int p = 0; p < 120 * 180; p++) img.setRGB(p % 120, p / 120, name.hashCode() & 0xffffff);
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    javax.imageio.ImageIO.write(img, "png", bo);
    send(x, 200, "image/png", bo.size(), new ByteArrayInputStream(bo.toByteArray()));
  }

  // ---- minimal JSON writer and reader (objects -> LinkedHashMap, arrays -> ArrayList, numbers -> Long/Double)
  static StringBuilder write(StringBuilder b, Object o) {
    if (o instanceof Map<?, ?> mp) { b.append('{'); mp.forEach((k, v) -> write(write(b, s(k)).append(':'), v).append(',')); return end(b, '}'); }
    if (o instanceof Collection<?> l) { b.append('['); l.forEach(v -> write(b, v).append(',')); return end(b, ']'); }
    if (!(o instanceof String str)) return b.append(o); // Number, Boolean, null
    b.append('"');
    for (char c : str.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : "" + c);
    return b.append('"');
  }
  static StringBuilder end(StringBuilder b, char c) { // drop the trailing comma, then close
    if (b.charAt(b.length() - 1) == ',') b.setLength(b.length() - 1);
    return b.append(c);
  }

  static class Parser {
    final String s; int i;
    Parser(String s) { this.s = s; }
    char ws() { while (Character.isWhitespace(s.charAt(i))) i++; return s.charAt(i); }
    void bad() { throw new IllegalArgumentException("bad JSON at " + i); }
    Object val() {
      char c = ws();
      if (c == '"') return str();
      if (c == '{' || c == '[') { // c + 2 is the closing '}' or ']'
        Map mp = new LinkedHashMap(); List l = new ArrayList();
        for (i++; ws() != c + 2; ) {
          if (c == '[') l.add(val());
          else { String k = str(); if (ws() != ':') bad(); i++; mp.put(k, val()); }
          if (ws() == ',') i++;
        }
        i++;
        return c == '{' ? mp : l;
      }
      for (String w : new String[] {"true", "false", "null"}) if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : w.equals("true"); }
      int j = i;
      while ("+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
      double d = Double.parseDouble(s.substring(j, i));
      return d == (long) d ? (Object) (long) d : (Object) d;
    }
    String str() {
      if (s.charAt(i++) != '"') bad();
      StringBuilder b = new StringBuilder();
      for (char c; (c = s.charAt(i++)) != '"'; b.append(c))
        if (c == '\\') {
          int k = "bfnrt".indexOf(c = s.charAt(i++));
          if (k >= 0) c = "\b\f\n\r\t".charAt(k);
          else if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
        }
      return b.toString();
    }
  }
}
