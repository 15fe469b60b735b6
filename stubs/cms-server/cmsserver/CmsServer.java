/*
 * Stand-in for the CMS web service of com.renlalix.cmslibrary: the ASP.NET service
 * "cmsmobile.asmx" that CMSApi.BASE_URL names (a placeholder host no run may call).
 *
 * A small working server written from the library's callers: the JDK's HttpServer on 127.0.0.1,
 * data in memory, loaded from stubs/cms-server/cms-seed.json (or the file the system property
 * cms.seed names) on every start. It answers the five calls of CMSApi.CMSService, each computed
 * from that data, in the XML the library reads:
 *   getApplicationsOnApplicationID?appid&updationchecktime  the application's categories, contents
 *       and content details, keeping only details changed after updationchecktime (read by
 *       ContentManagemntHandler: lists wrapped as .NET writes them, each first child the id the
 *       handler waits for, the content's LastDateOfUpdation before its details)
 *   getMobileAppReleases?appid                      ArrayOfMobileAppReleases, newest first
 *   getAllNews?appid&lastnewsdatetime               ArrayOfNews created after lastnewsdatetime, newest first
 *   SaveapplicationInstall (appname, gcmid, imeino) and SaveapplicationInstall_DeviceType
 *       (+ devicetype)  registers the device for the named application; one registration per
 *       application and imeino, a repeat updates it; answers the registration's id
 * Parameters come from the query or a form body. A missing parameter, an unknown application or
 * an unreadable date is answered 500 with a plain-text message, as an asmx service does.
 * Dates are "yyyy-MM-dd'T'HH:mm:ss"; check times are also accepted as "MM/dd/yyyy[ HH:mm:ss]".
 *
 * Run: main([port]) (default 8091). Tests: start(port) (0 picks a free port), getBaseUrl(),
 * stop(), and putDetail / removeDetail / registrations to change or read the data between calls.
 */
package cmsserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CmsServer {

    public static final int DEFAULT_PORT = 8091;
    private static final String PREFIX = "/cmsmobile.asmx/";
    private static final String ROOT_NS = " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://tempuri.org/\"";
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String[] CHECK_FORMATS = {ISO, "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy"};

    private static final Object DATA = new Object(); // guards data; the class guards server
    private static HttpServer server;
    private static Data data;

    private CmsServer() {
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("CMS stand-in at " + getBaseUrl() + " (seed " + seedFile() + "); Ctrl+C stops it");
        Thread.currentThread().join();
    }

    /** Loads the seed afresh and serves it on 127.0.0.1:port (0: any free port). */
    public static synchronized void start(int port) throws IOException {
        stop();
        try (Reader in = new InputStreamReader(new FileInputStream(seedFile()), StandardCharsets.UTF_8)) {
            Data seed = new Gson().fromJson(in, Data.class);
            synchronized (DATA) {
                data = seed;
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CmsServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String getBaseUrl() {
        if (server == null) throw new IllegalStateException("CMS stand-in is not running");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sets a content detail of the application, stamped now: the one with detailsId is changed
     * (and moved under the named category and content), or a new one is added. A category or
     * content not there yet is created.
     */
    public static void putDetail(String appId, String categoryName, String contentName,
                                 String detailsId, String propertyName, String propertyValue) {
        synchronized (DATA) {
            App app = app(appId);
            removeDetail(detailsId);
            Category category = null;
            for (Category c : app.categories) if (c.name.equals(categoryName)) category = c;
            if (category == null) {
                category = new Category();
                category.id = nextId();
                category.name = categoryName;
                category.description = "";
                app.categories.add(category);
            }
            Content content = null;
            for (Content c : category.contents) if (c.name.equals(contentName)) content = c;
            if (content == null) {
                content = new Content();
                content.id = nextId();
                content.name = contentName;
                content.description = "";
                category.contents.add(content);
            }
            Detail detail = new Detail();
            detail.id = detailsId;
            detail.name = propertyName;
            detail.value = propertyValue;
            detail.mimeType = "text/plain";
            detail.description = "";
            detail.updated = new SimpleDateFormat(ISO).format(new Date());
            content.details.add(detail);
        }
    }

    /** Removes the content detail with that id from every application; true when there was one. */
    public static boolean removeDetail(String detailsId) {
        synchronized (DATA) {
            boolean removed = false;
            for (App app : data.applications)
                for (Category category : app.categories)
                    for (Content content : category.contents)
                        removed |= content.details.removeIf(d -> d.id.equals(detailsId));
            return removed;
        }
    }

    /** The device registrations received so far (and seeded), oldest first. */
    public static List<Registration> registrations() {
        synchronized (DATA) {
            return new ArrayList<>(data.registrations);
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "text/xml; charset=utf-8";
        String body;
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> params = params(exchange);
            String method = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            synchronized (DATA) {
                switch (method) {
                    case "getApplicationsOnApplicationID":
                        body = applications(required(params, "appid"), date(required(params, "updationchecktime")));
                        break;
                    case "getMobileAppReleases":
                        body = releases(required(params, "appid"));
                        break;
                    case "getAllNews":
                        body = news(required(params, "appid"), date(required(params, "lastnewsdatetime")));
                        break;
                    case "SaveapplicationInstall":
                        body = register(params, "");
                        break;
                    case "SaveapplicationInstall_DeviceType":
                        body = register(params, required(params, "devicetype"));
                        break;
                    default:
                        status = 404;
                        type = "text/plain; charset=utf-8";
                        body = "Request format is unrecognized for URL " + path + ".";
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            type = "text/plain; charset=utf-8";
            body = e.getMessage();
        }
        System.out.println("CMS stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
            parseForm(new String(buffer.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) throw new IllegalArgumentException("Missing parameter: " + name + ".");
        return value;
    }

    private static Date date(String text) {
        for (String format : CHECK_FORMATS) {
            SimpleDateFormat f = new SimpleDateFormat(format);
            f.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(text.trim(), pos);
                if (d != null && pos.getIndex() == text.trim().length()) return d;
            } catch (RuntimeException ignored) {
            }
        }
        throw new IllegalArgumentException("String was not recognized as a valid DateTime: " + text);
    }

    private static Date iso(String text) {
        try {
            return new SimpleDateFormat(ISO).parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException("Bad date in the CMS data: " + text, e);
        }
    }

    private static App app(String appId) {
        for (App app : data.applications) if (app.id.equals(appId)) return app;
        throw new IllegalArgumentException("No application with id " + appId + ".");
    }

    private static String nextId() {
        int max = 0;
        for (App app : data.applications)
            for (Category category : app.categories) {
                max = Math.max(max, Integer.parseInt(category.id));
                for (Content content : category.contents) max = Math.max(max, Integer.parseInt(content.id));
            }
        return String.valueOf(max + 1);
    }

    // ---- the answers ----

    private static String applications(String appId, Date since) {
        App app = app(appId);
        StringBuilder xml = new StringBuilder(header("Applications"));
        element(xml, "ApplicationID", app.id);
        element(xml, "ApplicationName", app.name);
        element(xml, "CustomerID", app.customerId);
        element(xml, "ProductID", app.productId);
        xml.append("<ContentCategories>");
        for (Category category : app.categories) {
            StringBuilder contents = new StringBuilder();
            for (Content content : category.contents) {
                StringBuilder details = new StringBuilder();
                String last = null;
                for (Detail d : content.details) {
                    if (last == null || d.updated.compareTo(last) > 0) last = d.updated;
                    if (!iso(d.updated).after(since)) continue;
                    details.append("<ContentDetails>");
                    element(details, "ContentDetailsID", d.id);
                    element(details, "ContentID", content.id);
                    element(details, "PropertyName", d.name);
                    element(details, "PropertyValue", d.value);
                    element(details, "MIMEType", d.mimeType);
                    element(details, "PropertyDescription", d.description);
                    element(details, "LastDateOfUpdation", d.updated);
                    details.append("</ContentDetails>");
                }
                if (details.length() == 0) continue;
                contents.append("<Content>");
                element(contents, "ContentID", content.id);
                element(contents, "ContentCategoryID", category.id);
                element(contents, "ContentName", content.name);
                element(contents, "Description", content.description);
                element(contents, "LastDateOfUpdation", last);
                contents.append("<ContentDetails>").append(details).append("</ContentDetails>");
                contents.append("</Content>");
            }
            if (contents.length() == 0) continue;
            xml.append("<ContentCategories>");
            element(xml, "ContentCategoryID", category.id);
            element(xml, "CategoryName", category.name);
            element(xml, "Description", category.description);
            element(xml, "ApplicationID", app.id);
            xml.append("<Content>").append(contents).append("</Content>");
            xml.append("</ContentCategories>");
        }
        return xml.append("</ContentCategories></Applications>").toString();
    }

    private static String releases(String appId) {
        StringBuilder xml = new StringBuilder(header("ArrayOfMobileAppReleases"));
        for (App app : data.applications) {
            if (!app.id.equals(appId)) continue;
            List<Release> list = new ArrayList<>(app.releases);
            list.sort(Comparator.comparing((Release r) -> iso(r.date)).reversed());
            for (Release r : list) {
                xml.append("<MobileAppReleases>");
                element(xml, "MobileAppReleaseID", r.id);
                element(xml, "MobileApplicationID", app.id);
                element(xml, "Version", r.version);
                element(xml, "ReleaseNotes", r.notes);
                element(xml, "UpdateType", r.updateType);
                element(xml, "DeviceType", r.deviceType);
                element(xml, "ReleaseDate", r.date);
                xml.append("</MobileAppReleases>");
            }
        }
        return xml.append("</ArrayOfMobileAppReleases>").toString();
    }

    private static String news(String appId, Date after) {
        StringBuilder xml = new StringBuilder(header("ArrayOfNews"));
        for (App app : data.applications) {
            if (!app.id.equals(appId)) continue;
            List<NewsItem> list = new ArrayList<>();
            for (NewsItem n : app.news) if (iso(n.createdOn).after(after)) list.add(n);
            list.sort(Comparator.comparing((NewsItem n) -> iso(n.createdOn)).reversed());
            for (NewsItem n : list) {
                xml.append("<News>");
                element(xml, "NewsID", n.id);
                element(xml, "ApplicationID", app.id);
                element(xml, "Title", n.title);
                element(xml, "Description", n.description);
                element(xml, "NewsImage", n.newsImage);
                element(xml, "IConNewsImage", n.iconImage);
                element(xml, "FullNewsImage", n.fullImage);
                element(xml, "CreatedOn", n.createdOn);
                xml.append("</News>");
            }
        }
        return xml.append("</ArrayOfNews>").toString();
    }

    private static String register(Map<String, String> params, String deviceType) {
        String appName = required(params, "appname");
        String pushId = required(params, "gcmid");
        String imei = required(params, "imeino");
        boolean known = false;
        for (App app : data.applications) known |= app.name.equals(appName);
        if (!known) throw new IllegalArgumentException("No application named " + appName + ".");
        if (imei.trim().isEmpty()) throw new IllegalArgumentException("imeino is empty.");
        int id = 1;
        for (Registration r : data.registrations) id = Math.max(id, r.id + 1);
        for (int i = 0; i < data.registrations.size(); i++) {
            Registration r = data.registrations.get(i);
            if (r.appName.equals(appName) && r.imei.equals(imei)) {
                id = r.id;
                data.registrations.remove(i);
                break;
            }
        }
        data.registrations.add(new Registration(id, appName, pushId, imei, deviceType));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><int xmlns=\"http://tempuri.org/\">" + id + "</int>";
    }

    private static String header(String root) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + root + ROOT_NS + ">";
    }

    private static void element(StringBuilder xml, String name, String value) {
        if (value == null) return;
        xml.append('<').append(name).append('>');
        for (char c : value.toCharArray()) {
            if (c == '<') xml.append("&lt;");
            else if (c == '>') xml.append("&gt;");
            else if (c == '&') xml.append("&amp;");
            else xml.append(c);
        }
        xml.append("</").append(name).append('>');
    }

    private static File seedFile() {
        return new File(System.getProperty("cms.seed", "stubs/cms-server/cms-seed.json"));
    }

    // ---- the data (field names as in the seed file) ----

    static final class Data {
        List<App> applications = new ArrayList<>();
        List<Registration> registrations = new ArrayList<>();
    }

    static final class App {
        String id, name, customerId, productId;
        List<Category> categories = new ArrayList<>();
        List<Release> releases = new ArrayList<>();
        List<NewsItem> news = new ArrayList<>();
    }

    static final class Category {
        String id, name, description;
        List<Content> contents = new ArrayList<>();
    }

    static final class Content {
        String id, name, description;
        List<Detail> details = new ArrayList<>();
    }

    static final class Detail {
        String id, name, value, mimeType, description, updated;
    }

    static final class Release {
        String id, version, notes, updateType, deviceType, date;
    }

    static final class NewsItem {
        String id, title, description, newsImage, iconImage, fullImage, createdOn;
    }

    /** One device registration: SaveapplicationInstall's fields (deviceType "" when not sent). */
    public static final class Registration {
        public final int id;
        public final String appName, pushId, imei, deviceType;

        Registration(int id, String appName, String pushId, String imei, String deviceType) {
            this.id = id;
            this.appName = appName;
            this.pushId = pushId;
            this.imei = imei;
            this.deviceType = deviceType;
        }
    }
}
