package complaintservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the complaint web service of Collector ICRRS: the JSON "ComplaintService.asmx" that
 * BuildConfig.BASE_ROOT_URL names (a production address no run or test may call). The app reaches
 * this one through the system property collector.base_url (read by api.RestApi).
 *
 * It keeps everything in memory, loaded from seed.json and files/ in stubs/complaint-service (or the
 * folder the system property complaintservice.dir names), and computes every answer from that data
 * and from what the app sent before. JDK HttpServer + Gson only; binds 127.0.0.1.
 *
 * Each method is served at BASE_URL + its name (GET query or POST form, JSON or multipart body);
 * files at BASE_URL + "files/...", the paths the answers hand out (ProfileImage, EnclosurePath,
 * AttachmentPath), which the app resolves against BASE_ROOT_URL.
 *
 * RULES ("now" is the current time; seed dates are epoch millis, moved forward at load by
 * (load time - seed "asOf") so every complaint keeps its age whenever the server runs):
 * - Levels: a complaint's escalation levels are those of its category, in order (officer + days).
 *   Level i is due at ComplaintDateTime + the days of levels 0..i; level i > 0 is reached once
 *   level i-1's due date has passed.
 * - Escalated: not Closed and the first level's due date has passed. Escalated TO an officer: the
 *   officer holds a reached level i > 0 (the Admin role gets every escalated complaint).
 * - Critical: not Closed and the last level's due date has passed (the whole matrix overran).
 * - This week: ComplaintDateTime within the last 7 days.
 * - Mine: RespondingOfficer (the officer now answering it; level 1's officer at the start, changed
 *   by updateStatus) is the officer. Assigned = mine and not Closed.
 * - Team: officers whose superiorId is the officer (team rows); the scope below uses the team
 *   transitively (team of team ...).
 * - Scope of an officer (what lists and counts cover): the Admin role sees all complaints; anyone
 *   else sees complaints whose RespondingOfficer is the officer or one of the team, or whose
 *   category names the officer on a level. deptId / DepartmentID narrows to that department
 *   (empty or "0" = no narrowing). Role "Admin" is taken from the Role parameter, or from the
 *   officer's record when Role is not sent.
 * - Dashboard rows ThisWeek / MyComplaints / Total = scope (narrowed by DepartmentID) filtered by
 *   the rule of the row, exactly what getComplaintsList returns for WeekTotal / my_complaints /
 *   AllTotal; Unattended = the escalated ones among them. Department rows: pending = not Closed.
 * - Status values: Pending, Closed, Reopen. updateStatus actions: Pending, Closed, ReOpen and BUZZ
 *   (a remark only). Each update adds a remark; its id is the LifecycleID under which files are
 *   uploaded (saveAttachmentsPost multipart, saveAttachments base64) and then served.
 * - login: ResponseCode "200" = signed in; "400" blank field; "401" wrong user name or password.
 */
public class ComplaintService {

    static final long DAY = 86_400_000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- seed data ----
    static class Seed {
        long asOf;
        List<Department> departments = new ArrayList<>();
        List<Officer> officers = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Complaint> complaints = new ArrayList<>();
        List<Remark> remarks = new ArrayList<>();
    }

    static class Department { String id, name; }

    static class Officer {
        String officerId, userAccountId, userName, password, name, role, roleId, departmentId,
                designation, designationId, zone, jurisdiction, mobile, superiorId, profileImage;
    }

    static class Level { String officerId; int days; }

    static class Category { String id, name, departmentId; List<Level> levels = new ArrayList<>(); }

    static class Complaint {
        String id, referenceNo, categoryId, status, respondingOfficerId, closedById, referenceBy,
                remarksEntered, latitude, longitude;
        long createdAt, statusAt, closedAt;
        List<String> enclosures = new ArrayList<>();
        Map<String, String> details = new LinkedHashMap<>(); // shown as they are (CallerName, Others ...)
    }

    static class Remark {
        long id, at;
        String complaintId, officerId, action, text;
        List<String> attachments = new ArrayList<>();
    }

    /** An answer with an HTTP error status. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static class Part {
        final String fileName;
        final byte[] data;
        Part(String fileName, byte[] data) { this.fileName = fileName; this.data = data; }
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    private final File dir;
    private final HttpServer http;
    private Seed data;
    private final Map<String, byte[]> files = new HashMap<>();
    private boolean verbose;

    private ComplaintService(File dir, int port) throws IOException {
        this.dir = dir;
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "complaint-service");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with fresh data from the seed. */
    public static ComplaintService start(int port) throws IOException {
        return new ComplaintService(seedDir(), port);
    }

    private static ComplaintService shared;

    /**
     * For tests: one server per JVM on a free port, started on first use, its address put in the
     * system property collector.base_url. RestApi reads that property once, so call this before
     * anything touches RestApi; call reset() between tests to forget what they sent.
     */
    public static synchronized ComplaintService shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("collector.base_url", shared.getBaseUrl());
        }
        return shared;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets everything the app sent and reloads the seed. */
    public synchronized void reset() throws IOException {
        load();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ComplaintService s = start(port);
        s.verbose = true;
        System.out.println("Complaint service stand-in running at " + s.getBaseUrl());
        System.out.println("Point the app at it with -Dcollector.base_url=" + s.getBaseUrl());
        for (Officer o : s.data.officers) {
            System.out.println("  user " + o.userName + " / " + o.password + "  (" + o.role + ", " + o.designation + ")");
        }
        Thread.currentThread().join();
    }

    /** -Dcomplaintservice.dir, else stubs/complaint-service under the working folder or a parent of this class's folder. */
    static File seedDir() {
        String set = System.getProperty("complaintservice.dir");
        List<File> tries = new ArrayList<>();
        if (set != null) {
            tries.add(new File(set));
        } else {
            tries.add(new File("stubs/complaint-service"));
            try {
                File f = new File(ComplaintService.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (; f != null; f = f.getParentFile()) tries.add(new File(f, "stubs/complaint-service"));
            } catch (Exception ignored) {
                // no code source: only the working folder is tried
            }
        }
        for (File d : tries) if (new File(d, "seed.json").isFile()) return d;
        throw new IllegalStateException("seed.json not found in " + tries.get(0).getAbsolutePath()
                + " (run from the project folder or set -Dcomplaintservice.dir)");
    }

    private synchronized void load() throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, "seed.json").toPath(), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Seed.class);
        }
        long shift = System.currentTimeMillis() - data.asOf;
        for (Remark r : data.remarks) r.at += shift;
        for (Complaint c : data.complaints) {
            c.createdAt += shift;
            c.closedAt = c.closedAt == 0 ? 0 : c.closedAt + shift;
            c.statusAt = Math.max(c.createdAt, data.remarks.stream().filter(r -> r.complaintId.equals(c.id))
                    .mapToLong(r -> r.at).max().orElse(c.closedAt));
        }
        files.clear();
        Path root = dir.toPath();
        try (Stream<Path> walk = Files.walk(root.resolve("files"))) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                files.put(root.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
            }
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String answer;
        try {
            // Any base path works: a method is the last path segment, a file is what follows "/files/".
            String path = ex.getRequestURI().getPath();
            if (path.contains("/files/")) {
                serveFile(ex, path.substring(path.indexOf("/files/") + 1));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            Map<String, Part> parts = new HashMap<>();
            JsonObject json = null;
            if (type.startsWith("multipart/form-data")) {
                parts = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
                for (Map.Entry<String, Part> e : parts.entrySet()) {
                    if (e.getValue().fileName == null) p.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().text());
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            } else if (body.length > 0 && type.contains("json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Object result;
            synchronized (this) {
                result = call(name, p, json, parts);
            }
            answer = GSON.toJson(result);
        } catch (Fail f) {
            code = f.code;
            answer = GSON.toJson(message(String.valueOf(f.code), f.getMessage()));
        } catch (Exception e) {
            code = 500;
            answer = GSON.toJson(message("500", String.valueOf(e)));
        }
        if (verbose) System.out.println("[complaint-service] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        send(ex, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String name, Map<String, String> p, JsonObject json, Map<String, Part> parts) {
        switch (name) {
            case "login": return login(p.get("username"), p.get("password"));
            case "getDashboardComplaintsCount": return dashboardCounts(p);
            case "getEscalatedCount": return escalatedCount(p.get("officerid"));
            case "getDashboardEscalationComplaints": return escalationList(p.get("officerid"));
            case "getCriticalComplaints": return critical(p.get("role"), p.get("officerid"));
            case "getDashboardMyTeamComplaints": return myTeam(p);
            case "getComplaintsList": return complaintsList(p.get("ctype"), p.get("deptid"), p.get("role"), p.get("officerid"));
            case "getDepartmentWiseComplaints": return departmentRows(p.get("role"), p.get("officerid"));
            case "getComplaintByID": return complaintById(p.get("complaintid"));
            case "getComplaintLifeCycle": return lifeCycle(p);
            case "getRemarksByComplaintID": return remarks(p.get("complaintid"));
            case "updateStatus": return updateStatus(p);
            case "saveAttachmentsPost": return saveAttachmentsPost(p, parts);
            case "saveAttachments": return saveAttachments(json);
            case "updateProfile": return updateProfile(json);
            case "removePhoto": return removePhoto(p.get("useraccountid"));
            case "getNearestComplaints": return nearest(p.get("distance"), p.get("latitude"), p.get("longitude"));
            case "": return message("200", "Complaint service stand-in; methods are served at " + "this address + method name");
            default: throw new Fail(404, "No such method: " + name);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", ("Not found: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("pdf") ? "application/pdf" : ext.equals("txt") ? "text/plain" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Adds name=value pairs to p, names lower-cased. */
    private static void parseForm(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k.toLowerCase(Locale.ROOT), v);
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Splits a multipart/form-data body on its boundary; each part by its field name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) throw new Fail(400, "multipart body without boundary");
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        Map<String, Part> parts = new LinkedHashMap<>();
        for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            Matcher f = FILENAME.matcher(head);
            parts.put(n.group(1), new Part(f.find() ? f.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    // ---- look-ups and rules ----

    private Officer officer(String officerId) {
        for (Officer o : data.officers) if (o.officerId.equals(officerId)) return o;
        return null;
    }

    private Officer account(String userAccountId) {
        for (Officer o : data.officers) if (o.userAccountId.equals(userAccountId)) return o;
        return null;
    }

    private Category category(String id) {
        for (Category c : data.categories) if (c.id.equals(id)) return c;
        throw new Fail(500, "Seed names an unknown category " + id);
    }

    private Department department(String id) {
        for (Department d : data.departments) if (d.id.equals(id)) return d;
        return null;
    }

    private Complaint complaint(String id) {
        for (Complaint c : data.complaints) if (c.id.equals(id) || c.referenceNo.equalsIgnoreCase(String.valueOf(id))) return c;
        return null;
    }

    private Complaint needComplaint(String id) {
        Complaint c = complaint(id);
        if (c == null) throw new Fail(404, "Unknown complaint " + id);
        return c;
    }

    static boolean closed(Complaint c) { return "Closed".equalsIgnoreCase(c.status); }

    static boolean isAdminRole(String role) { return "Admin".equalsIgnoreCase(role); }

    private boolean isAdmin(String role, String officerId) {
        if (role != null && !role.isEmpty()) return isAdminRole(role);
        Officer o = officer(officerId);
        return o != null && isAdminRole(o.role);
    }

    private List<Level> levels(Complaint c) { return category(c.categoryId).levels; }

    private long due(Complaint c, int level) {
        long t = c.createdAt;
        for (int i = 0; i <= level; i++) t += levels(c).get(i).days * DAY;
        return t;
    }

    private boolean escalated(Complaint c) {
        return !closed(c) && !levels(c).isEmpty() && now() > due(c, 0);
    }

    private boolean critical(Complaint c) {
        return !closed(c) && !levels(c).isEmpty() && now() > due(c, levels(c).size() - 1);
    }

    private boolean escalatedTo(Complaint c, Officer o) {
        if (!escalated(c)) return false;
        if (isAdminRole(o.role)) return true;
        List<Level> lv = levels(c);
        for (int i = 1; i < lv.size(); i++) {
            if (lv.get(i).officerId.equals(o.officerId) && now() > due(c, i - 1)) return true;
        }
        return false;
    }

    private boolean thisWeek(Complaint c) { return now() - c.createdAt <= 7 * DAY; }

    /** Officers under this one, transitively. */
    private Set<String> team(String officerId) {
        Set<String> out = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(officerId);
        while (!todo.isEmpty()) {
            String boss = todo.remove(0);
            for (Officer o : data.officers) {
                if (boss.equals(o.superiorId) && out.add(o.officerId)) todo.add(o.officerId);
            }
        }
        return out;
    }

    private boolean inDepartment(Complaint c, String deptId) {
        if (deptId == null || deptId.isEmpty() || "0".equals(deptId)) return true;
        Category cat = category(c.categoryId);
        Department d = department(cat.departmentId);
        return cat.departmentId.equals(deptId) || (d != null && d.name.equalsIgnoreCase(deptId));
    }

    /** The officer's scope (see RULES), narrowed to a department, newest first. */
    private List<Complaint> scope(String role, String officerId, String deptId) {
        boolean admin = isAdmin(role, officerId);
        Set<String> people = team(String.valueOf(officerId));
        people.add(String.valueOf(officerId));
        return select(c -> (admin || people.contains(c.respondingOfficerId)
                || levels(c).stream().anyMatch(l -> l.officerId.equals(officerId))) && inDepartment(c, deptId));
    }

    private List<Complaint> select(Predicate<Complaint> rule) {
        return data.complaints.stream().filter(rule)
                .sorted(Comparator.comparingLong((Complaint c) -> c.createdAt).reversed())
                .collect(Collectors.toList());
    }

    private static long now() { return System.currentTimeMillis(); }

    static String when(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    static Map<String, Object> message(String code, String text) {
        return map("ResponseCode", code, "ResponseMessage", text);
    }

    private static String need(String value, String what) {
        if (value == null || value.trim().isEmpty()) throw new Fail(400, what + " is required");
        return value;
    }

    // ---- answers in the app's models ----

    /** A map of the given key / value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** model.ProfileDetails (no password). */
    private Map<String, Object> profile(Officer o) {
        return map("OfficerID", o.officerId, "UserAccountID", o.userAccountId, "UserName", o.userName,
                "OfficerName", o.name, "Role", o.role, "Roles", o.role, "RoleID", o.roleId,
                "Department", o.departmentId, "Designation", o.designation, "DesignationID", o.designationId,
                "ZoneName", o.zone, "JurisDiction", o.jurisdiction, "MobileNo", o.mobile,
                "ProfileImage", o.profileImage, "IsFirstTime", "No");
    }

    /** model.ComplaintsListBean. */
    private Map<String, Object> bean(Complaint c) {
        Category cat = category(c.categoryId);
        Department d = department(cat.departmentId);
        Officer resp = officer(c.respondingOfficerId), closer = officer(c.closedById);
        Map<String, Object> m = new LinkedHashMap<>(c.details);
        m.putAll(map("ComplaintID", c.id, "ReferenceNo", c.referenceNo, "ComplaintCategoryID", cat.id,
                "ComplaintCategoryName", cat.name, "DepartmentID", cat.departmentId, "DepartmentName", d == null ? "" : d.name,
                "ComplaintStatus", c.status, "ComplaintDateTime", "/Date(" + c.createdAt + ")/",
                "StatusDate", when(c.statusAt), "NoofDays", String.valueOf((now() - c.createdAt) / DAY),
                "RespondingOfficer", c.respondingOfficerId, "DesignationID", resp == null ? null : resp.designationId,
                "ClosedUser", closed(c) && closer != null ? closer.name : null,
                "EnclosureCount", c.enclosures.size(),
                "EnclosureList", c.enclosures.stream().map(e -> map("EnclosurePath", e)).collect(Collectors.toList()),
                "ComplaintAdditionalInfo", map("Latitude", c.latitude, "Longitude", c.longitude)));
        return m;
    }

    private List<Map<String, Object>> beans(List<Complaint> list) {
        return list.stream().map(this::bean).collect(Collectors.toList());
    }

    /** model.ComplaintDetailsResponse with the escalation levels (model.Lst_Complaint_LifeCyle). */
    private Map<String, Object> lifeCycleOf(Complaint c, long lifecycleId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Level l : levels(c)) {
            Officer o = officer(l.officerId);
            rows.add(map("UserAccounID", o.userAccountId, "OfficerID", o.officerId, "OfficerName", o.name,
                    "Designation", o.designation, "DesignationID", o.designationId, "MobileNo", o.mobile,
                    "NoofDays", l.days));
        }
        Officer resp = officer(c.respondingOfficerId), closer = officer(c.closedById);
        Map<String, Object> m = message("200", "Success");
        m.putAll(map("LifecycleID", lifecycleId, "lst_Complaint_LifeCyle", rows,
                "RemarksEntered", c.remarksEntered, "ReferenceBy", c.referenceBy,
                "ClosedDate", closed(c) ? when(c.closedAt) : "", "ClosedBy", closed(c) && closer != null ? closer.name : "",
                "NoofDays", String.valueOf((now() - c.createdAt) / DAY),
                "Designation", resp == null ? null : resp.designation, "DesignationID", resp == null ? null : resp.designationId));
        return m;
    }

    /** model.RemarksResponse with its model.LstAttachments. */
    private Map<String, Object> remarkOf(Remark r) {
        Officer o = officer(r.officerId);
        Map<String, Object> m = map("ComplaintLifeCycleID", String.valueOf(r.id), "StatusDate", when(r.at),
                "OfficerID", r.officerId, "OfficerName", o == null ? "" : o.name,
                "Remarks", "BUZZ".equalsIgnoreCase(r.action) ? "BUZZ: " + r.text : r.text);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String path : r.attachments) {
            Map<String, Object> a = new LinkedHashMap<>(m);
            a.put("AttachmentPath", path);
            list.add(a);
        }
        m.put("AttachmentPath", r.attachments.isEmpty() ? "" : r.attachments.get(0));
        m.put("lstAttachments", list);
        return m;
    }

    private Map<String, Object> counts(String label, List<Complaint> list) {
        return map("ComplaintStatus", label, "TotalCount", String.valueOf(list.size()),
                "PendingCount", String.valueOf(list.stream().filter(c -> "Pending".equalsIgnoreCase(c.status)).count()),
                "ClosedCount", String.valueOf(list.stream().filter(ComplaintService::closed).count()),
                "ReOpenCount", String.valueOf(list.stream().filter(c -> "Reopen".equalsIgnoreCase(c.status)).count()),
                "Unattended", String.valueOf(list.stream().filter(this::escalated).count()));
    }

    // ---- methods ----

    private Object login(String userName, String password) {
        if (userName == null || userName.trim().isEmpty() || password == null || password.isEmpty()) {
            return message("400", "Enter user name and password");
        }
        for (Officer o : data.officers) {
            if (o.userName.equalsIgnoreCase(userName.trim()) && o.password.equals(password)) {
                Map<String, Object> m = profile(o);
                m.putAll(message("200", "Login successful"));
                return m;
            }
        }
        return message("401", "Invalid user name or password");
    }

    private List<Complaint> listOf(String ctype, String deptId, String role, String officerId) {
        List<Complaint> base = scope(role, officerId, deptId);
        if ("WeekTotal".equalsIgnoreCase(ctype)) return base.stream().filter(this::thisWeek).collect(Collectors.toList());
        if ("my_complaints".equalsIgnoreCase(ctype)) {
            return base.stream().filter(c -> c.respondingOfficerId.equals(officerId)).collect(Collectors.toList());
        }
        return base;
    }

    private Object complaintsList(String ctype, String deptId, String role, String officerId) {
        need(officerId, "OfficerID");
        return beans(listOf(ctype, deptId, role, officerId));
    }

    /** OfficerID, or the officer of UserAccountID when OfficerID is not sent. */
    private String officerIdOf(Map<String, String> p) {
        String id = p.get("officerid");
        Officer byAccount = account(p.get("useraccountid"));
        return (id == null || id.isEmpty()) && byAccount != null ? byAccount.officerId : need(id, "OfficerID");
    }

    private Object dashboardCounts(Map<String, String> p) {
        String officerId = officerIdOf(p), dept = p.get("departmentid"), role = p.get("role");
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(counts("ThisWeek", listOf("WeekTotal", dept, role, officerId)));
        rows.add(counts("MyComplaints", listOf("my_complaints", dept, role, officerId)));
        rows.add(counts("Total", listOf("AllTotal", dept, role, officerId)));
        return rows;
    }

    private Officer needOfficer(String officerId) {
        Officer o = officer(need(officerId, "OfficerID"));
        if (o == null) throw new Fail(404, "Unknown officer " + officerId);
        return o;
    }

    private Object escalatedCount(String officerId) {
        Officer o = needOfficer(officerId);
        return map("AssignedCount", String.valueOf(select(c -> !closed(c) && c.respondingOfficerId.equals(o.officerId)).size()),
                "EscalatedCount", String.valueOf(select(c -> escalatedTo(c, o)).size()));
    }

    private Object escalationList(String officerId) {
        Officer o = needOfficer(officerId);
        return beans(select(c -> escalatedTo(c, o)));
    }

    private Object critical(String role, String officerId) {
        need(officerId, "OfficerID");
        return beans(scope(role, officerId, null).stream().filter(this::critical).collect(Collectors.toList()));
    }

    private Object myTeam(Map<String, String> p) {
        Officer boss = needOfficer(officerIdOf(p));
        int days = 0;
        try {
            days = Integer.parseInt(String.valueOf(p.get("days")).trim());
        } catch (NumberFormatException ignored) {
        }
        long since = days > 0 ? now() - days * DAY : Long.MIN_VALUE;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Officer o : data.officers) {
            if (!boss.officerId.equals(o.superiorId)) continue;
            List<Complaint> list = scope(o.role, o.officerId, o.departmentId).stream()
                    .filter(c -> c.createdAt >= since).collect(Collectors.toList());
            Map<String, Object> row = counts("", list);
            row.remove("ComplaintStatus");
            row.remove("Unattended");
            for (String k : new String[]{"TotalCount", "PendingCount", "ClosedCount", "ReOpenCount"}) {
                row.put(k, Long.valueOf((String) row.get(k))); // numbers in model.MyTeamComplaint
            }
            row.put("UserInfo", profile(o));
            rows.add(row);
        }
        return rows;
    }

    private Object departmentRows(String role, String officerId) {
        need(officerId, "OfficerID");
        List<Complaint> mine = scope(role, officerId, null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Department d : data.departments) {
            List<Complaint> in = mine.stream().filter(c -> category(c.categoryId).departmentId.equals(d.id))
                    .collect(Collectors.toList());
            rows.add(map("DepartmentID", d.id, "DepartmentName", d.name, "TotalComplaintsCount", String.valueOf(in.size()),
                    "PendingComplaintsCount", String.valueOf(in.stream().filter(c -> !closed(c)).count()),
                    "ClosedComplaintsCount", String.valueOf(in.stream().filter(ComplaintService::closed).count())));
        }
        rows.sort(Comparator.comparing(r -> ((String) r.get("DepartmentName")).toLowerCase(Locale.ROOT)));
        return rows;
    }

    private Object complaintById(String id) {
        Complaint c = complaint(need(id, "ComplaintID"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (c != null) out.add(bean(c));
        return out;
    }

    private long lastRemarkId(Complaint c) {
        return data.remarks.stream().filter(r -> r.complaintId.equals(c.id)).mapToLong(r -> r.id).max().orElse(0);
    }

    private Object lifeCycle(Map<String, String> p) {
        String id = p.get("complaintid");
        Complaint c = complaint(id != null && !id.isEmpty() ? id : need(p.get("referenceno"), "ComplaintID"));
        if (c == null) throw new Fail(404, "Unknown complaint " + id);
        return lifeCycleOf(c, lastRemarkId(c));
    }

    private Object remarks(String complaintId) {
        Complaint c = needComplaint(need(complaintId, "ComplaintID"));
        return data.remarks.stream().filter(r -> r.complaintId.equals(c.id))
                .sorted(Comparator.comparingLong((Remark r) -> r.at).thenComparingLong(r -> r.id))
                .map(this::remarkOf).collect(Collectors.toList());
    }

    private Object updateStatus(Map<String, String> p) {
        Complaint c = needComplaint(need(p.get("complaintid"), "ComplaintID"));
        String action = need(p.get("actiontype"), "ActionType").trim();
        Officer user = account(need(p.get("useraccountid"), "UserAccountID"));
        if (user == null) throw new Fail(404, "Unknown user account " + p.get("useraccountid"));
        String text = need(p.get("remarks"), "Remarks");
        Officer responding = officer(p.get("respondingofficer"));
        long now = now();
        if (action.equalsIgnoreCase("Closed")) {
            c.status = "Closed";
            c.closedAt = now;
            c.closedById = user.officerId;
            c.statusAt = now;
        } else if (action.equalsIgnoreCase("Pending")) {
            c.status = "Pending";
            c.statusAt = now;
            if (responding != null) c.respondingOfficerId = responding.officerId;
        } else if (action.equalsIgnoreCase("ReOpen") || action.equalsIgnoreCase("Reopen")) {
            c.status = "Reopen";
            c.closedAt = 0;
            c.closedById = null;
            c.statusAt = now;
            if (responding != null) c.respondingOfficerId = responding.officerId;
        } else if (!action.equalsIgnoreCase("BUZZ")) {
            throw new Fail(400, "Unknown ActionType " + action);
        }
        Remark r = new Remark();
        r.id = data.remarks.stream().mapToLong(x -> x.id).max().orElse(5000) + 1;
        r.complaintId = c.id;
        r.officerId = user.officerId;
        r.action = action.equalsIgnoreCase("BUZZ") ? "BUZZ" : c.status;
        r.text = text;
        r.at = now;
        data.remarks.add(r);
        return lifeCycleOf(c, r.id);
    }

    private Remark remark(String lifecycleId) {
        need(lifecycleId, "LifecycleID");
        for (Remark r : data.remarks) if (String.valueOf(r.id).equals(lifecycleId.trim())) return r;
        throw new Fail(404, "Unknown LifecycleID " + lifecycleId);
    }

    /** Keeps the file under the remark and returns its path. */
    private Map<String, Object> store(Remark r, String complaintId, String fileName, String ext, byte[] bytes) {
        if (complaintId != null && !complaintId.isEmpty() && !complaintId.equals(r.complaintId)) {
            throw new Fail(400, "LifecycleID " + r.id + " belongs to complaint " + r.complaintId);
        }
        if (bytes == null || bytes.length == 0) throw new Fail(400, "No file content");
        String name = (fileName == null || fileName.isEmpty() ? "file" : fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        if (ext != null && !ext.isEmpty() && !name.toLowerCase(Locale.ROOT).endsWith("." + ext.toLowerCase(Locale.ROOT))) {
            name = name + "." + ext;
        }
        String path = "files/attachments/" + r.id + "/" + name;
        for (int i = 2; files.containsKey(path); i++) path = "files/attachments/" + r.id + "/" + i + "-" + name;
        files.put(path, bytes);
        r.attachments.add(path);
        return map("d", path, "ResponseCode", "200");
    }

    private Object saveAttachmentsPost(Map<String, String> p, Map<String, Part> parts) {
        Remark r = remark(p.get("lifecycleid"));
        Part file = parts.values().stream().filter(x -> x.fileName != null).findFirst().orElse(null);
        if (file == null) throw new Fail(400, "No file part");
        String complaintId = p.containsKey("complaintid") ? p.get("complaintid") : p.get("c_id");
        String name = p.get("imagename") != null ? p.get("imagename") : file.fileName;
        return store(r, complaintId, name, p.get("extension"), file.data);
    }

    /** A JSON object that may arrive as a JSON string holding the object. */
    private static JsonObject inner(JsonObject body, String key) {
        if (body == null || !body.has(key)) throw new Fail(400, key + " is required");
        JsonElement e = body.get(key);
        return e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static byte[] base64(String s) {
        try {
            return Base64.getMimeDecoder().decode(need(s, "ImageContent"));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "ImageContent is not base64");
        }
    }

    private Object saveAttachments(JsonObject body) {
        JsonObject a = inner(body, "attachedJson");
        Remark r = remark(str(a, "LifecycleID"));
        return store(r, str(a, "ComplaintID"), str(a, "ImageName"), str(a, "Extension"), base64(str(a, "ImageContent")));
    }

    private Object updateProfile(JsonObject body) {
        JsonObject a = inner(body, "objUserProfile");
        Officer o = account(need(str(a, "UserAccountID"), "UserAccountID"));
        if (o == null) throw new Fail(404, "Unknown user account " + str(a, "UserAccountID"));
        byte[] bytes = base64(str(a, "ImageContent"));
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png" : "jpg";
        String path;
        int n = 1;
        do {
            path = "files/profiles/" + o.userAccountId + "-" + n++ + "." + ext;
        } while (files.containsKey(path));
        files.put(path, bytes);
        o.profileImage = path;
        return map("d", path);
    }

    private Object removePhoto(String userAccountId) {
        Officer o = account(need(userAccountId, "UserAccountID"));
        if (o == null) throw new Fail(404, "Unknown user account " + userAccountId);
        o.profileImage = null;
        return map("d", "Profile picture removed");
    }

    /** Great-circle distance in km. */
    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private Object nearest(String distance, String latitude, String longitude) {
        double km, lat, lon;
        try {
            km = distance == null || distance.isEmpty() ? 10 : Double.parseDouble(distance);
            lat = Double.parseDouble(need(latitude, "Latitude"));
            lon = Double.parseDouble(need(longitude, "Longitude"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "Distance, Latitude and Longitude must be numbers");
        }
        Map<Complaint, Double> away = new HashMap<>();
        for (Complaint c : data.complaints) {
            try {
                away.put(c, haversineKm(lat, lon, Double.parseDouble(c.latitude), Double.parseDouble(c.longitude)));
            } catch (RuntimeException noCoordinates) {
                // left out
            }
        }
        return beans(away.keySet().stream().filter(c -> away.get(c) <= km)
                .sorted(Comparator.comparingDouble(away::get)).collect(Collectors.toList()));
    }
}
