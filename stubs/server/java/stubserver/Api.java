// Stand-in server: the JSON endpoints of api.md (E01-E78, X1, X2), each computed from the in-memory data.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Api {
	static final String APP = "https://app.careerboard.example/", WEB = "https://m.careerboard.example/",
			FILE = "https://file.careerboard.example/";
	static final int SIZE = 20;
	static final Map<Integer, Raw> UPLOADS = new HashMap<>();
	static final Comparator<JsonObject> NEWEST = Comparator.comparingInt((JsonObject x) -> -i(x, "Idx"));

	static boolean maintenance() { return b(db.getAsJsonObject("pm"), "InMaintenance"); }

	static JsonObject ok(Object... kv) {
		JsonObject o = o("ResultCode", 1, "ResultMessage", "", "ErrorMessage", "");
		o(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
		return o;
	}

	static JsonObject fail(int code, String msg) { return o("ResultCode", code, "ResultMessage", msg, "ErrorMessage", msg); }

	static final JsonObject LOGIN = fail(-106, "로그인이 필요합니다.");

	static JsonObject me(Req r) { return r.member() == null ? null : find(db, "members", "MemId", r.member()); }

	static JsonArray codes(String k) { return db.getAsJsonObject("codes").getAsJsonArray(k); }

	static JsonObject node(JsonArray tree, String code) {
		for (JsonElement e : tree) {
			JsonObject n = e.getAsJsonObject();
			if (s(n, "Code").equals(code)) return n;
			for (String k : new String[] {"ChildList", "SubChildList"})
				if (n.has(k)) { JsonObject f = node(n.getAsJsonArray(k), code); if (f != null) return f; }
		}
		return null;
	}

	static String name(String key, String code) { return s(node(codes(key), code), "Name"); }

	static Set<String> subtree(JsonObject n, Set<String> out) {
		if (n == null) return out;
		out.add(s(n, "Code"));
		for (String k : new String[] {"ChildList", "SubChildList"})
			if (n.has(k)) for (JsonElement e : n.getAsJsonArray(k)) subtree(e.getAsJsonObject(), out);
		return out;
	}

	/** Whether any of vals lies in the code tree key at or under code. */
	static boolean under(String key, String code, List<String> vals) {
		Set<String> t = subtree(node(codes(key), code), new HashSet<>());
		for (String v : vals) if (t.contains(v)) return true;
		return false;
	}

	static List<String> strs(JsonObject o, String k) {
		List<String> l = new ArrayList<>();
		if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
		return l;
	}

	static List<String> csv(String v) {
		return v == null ? List.of() : Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
	}

	static String mask(String id) {
		return id.length() <= 4 ? id.substring(0, Math.min(1, id.length())) + "***"
				: id.substring(0, 2) + "*".repeat(id.length() - 4) + id.substring(id.length() - 2);
	}

	/** The plain text of editor HTML as a browser shows it: a new line per <br>; block tags (p, div, li, headings, table
	 *  rows) start and end lines, without empty lines between blocks; other tags dropped, entities decoded. */
	static String text(String html) {
		return html.replaceAll("\\s+", " ").replaceAll("(?i)</?(p|div|li|h[1-6]|tr)\\b[^>]*>", "\0").replaceAll("(?i)<br\\s*/?>", "\n")
				.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&").replaceAll(" *([\0\n]) *", "$1").replaceAll("\0+", "\0").replace("\n\0", "\n")
				.replace('\0', '\n').replaceAll(" +", " ").trim();
	}

	static boolean kw(String kw, String... fields) {
		if (kw == null || kw.trim().isEmpty()) return true;
		for (String f : fields) if (f.replaceAll("\\s+", " ").toLowerCase().contains(kw.trim().toLowerCase())) return true;
		return false;
	}

	static <T> List<T> page(List<T> l, int page) {
		int from = Math.max(0, (Math.max(1, page) - 1) * SIZE);
		return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + SIZE));
	}

	/** Rows (sorted by key, newest first) after the cursor last, one page. */
	static List<JsonObject> after(List<JsonObject> l, String key, int last) {
		return l.stream().sorted(Comparator.comparingInt((JsonObject x) -> i(x, key)).reversed())
				.filter(x -> last <= 0 || i(x, key) < last).limit(SIZE).collect(Collectors.toList());
	}

	static <T> List<JsonObject> rows(List<T> l, java.util.function.Function<T, JsonObject> f) {
		return l.stream().map(f).collect(Collectors.toList());
	}

	static JsonObject scrap(JsonObject m, String list, String key, int id) { return m == null ? null : find(m, list, key, id); }

	static String img(String name, int w, int h) { return FILE + "img/" + name + "?w=" + w + "&h=" + h + "&FN=" + name; }

	// ---- postings and companies ----
	static JsonObject company(String id) { return find(db, "companies", "C_ID", id); }

	static boolean open(JsonObject x) { return i(x, "End") >= now(); }

	static String career(JsonObject p) {
		String c = s(p, "Career");
		return c.equals("1") ? "신입" : c.equals("2") ? "경력 " + i(p, "Years") + "년이상" : "경력무관";
	}

	static JsonObject goods(JsonObject p, JsonObject m) {
		JsonObject c = company(s(p, "C_ID"));
		return o("GI_No", i(p, "GI_No"), "GI_Title", s(p, "GI_Title"), "C_Logo_Image", img(s(c, "Logo"), 200, 100),
				"C_ID", s(c, "C_ID"), "C_Name", s(c, "C_Name"), "GI_End_Date", "~" + day(i(p, "End"), "MM.dd"),
				"IsScrap", scrap(m, "GIScrap", "GI_No", i(p, "GI_No")) != null, "Scrap_Idx", 0,
				"GI_Carrer", career(p), "GI_Game_Divice", name("devices", s(p, "Divice")));
	}

	/** The list filters of the search dialogs (searchCode, area, career, school, pay). */
	static boolean filters(JsonObject p, Req r) {
		if (r.has("searchCode") && csv(r.s("searchCode")).stream().noneMatch(strs(p, "Keywords")::contains)) return false;
		if (r.has("area") && !under("areas", r.s("area"), List.of(s(p, "Area")))) return false;
		String c = s(p, "Career"), want = r.s("career", "");
		if (want.equals("1") && c.equals("2") || want.equals("2") && c.equals("1")) return false;
		if (c.equals("2") && r.has("careerUp") && i(p, "Years") < r.i("careerUp", 0)) return false;
		if (c.equals("2") && r.has("careerDown") && i(p, "Years") > r.i("careerDown", 99)) return false;
		int school = r.i("school", 0);
		if (school > 0 && (r.s("schoolType", "1").equals("2") ? i(p, "School") > school : i(p, "School") < school)) return false;
		int pay = r.i("pay", 0);
		return pay == 0 || (pay == 1 ? i(p, "Pay") == 0 : i(p, "Pay") >= pay);
	}

	static List<JsonObject> sorted(List<JsonObject> l, String order, String id) {
		Comparator<JsonObject> byId = Comparator.comparingInt((JsonObject x) -> i(x, id)).reversed();
		Comparator<JsonObject> c = "2".equals(order) ? Comparator.comparingInt((JsonObject x) -> i(x, "End")).thenComparing(byId)
				: "3".equals(order) ? Comparator.comparingInt((JsonObject x) -> -Math.max(i(x, "Reg"), x.has("Edit") ? i(x, "Edit") : i(x, "Reg"))).thenComparing(byId)
				: "read".equals(order) ? Comparator.comparingInt((JsonObject x) -> -i(x, "Read")).thenComparing(byId)
				: Comparator.comparingInt((JsonObject x) -> -i(x, "Reg")).thenComparing(byId);
		return l.stream().sorted(c).collect(Collectors.toList());
	}

	static List<JsonObject> postings(Predicate<JsonObject> f, String order) {
		return sorted(list(db, "postings").stream().filter(Api::open).filter(f).collect(Collectors.toList()), order, "GI_No");
	}

	static JsonArray ads(List<JsonObject> l, String ad, JsonObject m) {
		return ja(rows(l.stream().filter(p -> s(p, "Ad").equals(ad)).collect(Collectors.toList()), p -> goods(p, m)));
	}

	static JsonObject special(JsonObject c, int n, JsonObject m) {
		return o("C_ID", s(c, "C_ID"), "C_Logo_Image", img(s(c, "Logo"), 200, 100), "C_Name", s(c, "C_Name"), "C_Game", s(c, "C_Game"),
				"GuinList", rows(postings(p -> s(p, "C_ID").equals(s(c, "C_ID")), "1").stream().limit(n).collect(Collectors.toList()), p -> goods(p, m)));
	}

	static JsonObject guinList(Req r, Predicate<JsonObject> f, String listKey, boolean withAds) {
		JsonObject m = me(r);
		List<JsonObject> all = postings(f.and(p -> filters(p, r)), r.s("order"));
		int pg = Math.max(1, r.i("cPage", 1));
		boolean ads = withAds && pg == 1;
		JsonObject out = ok("CPage", pg, "TotalCnt", all.size(), "SwordList", ads ? ads(all, "sword", m) : new JsonArray(),
				"ShieldList", ads ? ads(all, "shield", m) : new JsonArray(), "ArmorList", ads ? ads(all, "armor", m) : new JsonArray(),
				"List", new JsonArray(), "GuinList", new JsonArray(), "CtgrList", new JsonArray());
		out.add(listKey, ja(rows(page(all, pg), p -> goods(p, m))));
		return out;
	}

	static JsonObject guinView(JsonObject p, JsonObject m) {
		JsonObject c = company(s(p, "C_ID"));
		List<String> ap = strs(p, "Apply"), wf = strs(p, "Welfare");
		JsonObject o = o("GI_No", i(p, "GI_No"), "GI_Title", s(p, "GI_Title"), "C_ID", s(c, "C_ID"), "C_Name", s(c, "C_Name"),
				"C_Logo_Image", img(s(c, "Logo"), 200, 100), "Career", career(p), "School", name("schools", s(p, "School")),
				"GameDivice", name("devices", s(p, "Divice")), "GameGenre", name("genres", s(p, "Genre")),
				"Part", strs(p, "Parts").stream().map(x -> name("parts", x)).collect(Collectors.joining(", ")),
				"Preference", s(p, "Preference"), "Language", s(p, "Language"), "License", s(p, "License"), "GI_Staff", s(p, "Staff"),
				"Job_Type", name("jobTypes", s(p, "JobType")), "Job_Position", s(p, "Position"),
				"GI_Pay", i(p, "Pay") == 0 ? "회사내규에 따름" : String.format("연봉 %,d만원 이상", i(p, "Pay")),
				"Area", name("areas", s(p, "Area")), "Subway", s(p, "Subway"), "Subway_LineCode", s(p, "SubwayLine"),
				"Subway_LineName", s(p, "SubwayLine").isEmpty() ? "" : s(p, "SubwayLine") + "호선", "C_Fax", s(c, "C_Fax"),
				"GI_HomePage", s(c, "HomePage"), "IsEnd", !open(p), "Welfare_Stat", wf.isEmpty() ? 0 : 2, "Welfare_Text", "",
				"GI_DeadLine", i(p, "End") - now(), "GI_End_Date", "~" + day(i(p, "End"), "yyyy.MM.dd"), "GI_End_Date2", day(i(p, "End"), "MM/dd"),
				"HR_Name", s(p, "HR_Name"), "HR_Phone", s(p, "HR_Phone"), "HR_Position", s(p, "HR_Position"), "HR_Email", s(p, "HR_Email"),
				"IsScrap", scrap(m, "GIScrap", "GI_No", i(p, "GI_No")) != null, "Mobile_Web_URL", WEB + "recruit/" + i(p, "GI_No"),
				"Recommend_List", rows(postings(x -> x != p && strs(x, "Parts").stream().anyMatch(strs(p, "Parts")::contains), "1")
						.stream().limit(4).collect(Collectors.toList()), x -> goods(x, m)));
		for (String k : new String[] {"OnLine", "HomePage", "Email", "File", "Post", "Visit", "Fax"}) o.addProperty("IsPass_" + k, ap.contains(k));
		for (int n = 1; n <= 8; n++) o.addProperty("Welfare_" + n, n <= wf.size() ? wf.get(n - 1) : "");
		return o;
	}

	// ---- projects ----
	static JsonObject project(JsonObject p, JsonObject m) {
		JsonObject o = o("M_Idx", i(p, "M_Idx"), "Req_Type", name("projectReqTypes", s(p, "ReqType")),
				"Game_Divice", name("projectDevices", s(p, "Divice")), "Game_Genre", name("genres", s(p, "Genre")),
				"Req_Start_Date", day(i(p, "Reg"), "yyyy.MM.dd"), "Req_End_Date", day(i(p, "End"), "yyyy.MM.dd"),
				"IsScrap", scrap(m, "ProjectScrap", "M_Idx", i(p, "M_Idx")) != null, "IsEnd", !open(p),
				"End_Date", "~" + day(i(p, "End"), "MM.dd"), "Scrap_Idx", 0);
		for (String k : new String[] {"Project_Title", "Work_Type", "Member_Cnt", "Pay", "Project_Period", "HR_Name", "HR_Phone",
				"HR_CName", "HR_CellPhone", "HR_Email", "Content", "Summary"}) o.addProperty(k, s(p, k));
		return o;
	}

	static List<JsonObject> projects(Predicate<JsonObject> f, String order) {
		return sorted(list(db, "projects").stream().filter(Api::open).filter(f).collect(Collectors.toList()), order, "M_Idx");
	}

	// ---- community ----
	static String firstImg(String html) {
		Matcher mt = Pattern.compile("<img[^>]+src=[\"']([^\"']+)").matcher(html);
		return mt.find() ? mt.group(1) : "";
	}

	static JsonObject talk(JsonObject t, JsonObject m) {
		int id = i(t, "Idx");
		String im = firstImg(s(t, "Content")), share = WEB + "community/talk/" + id;
		return o("Idx", id, "BIdx", id, "CategoryCode", i(t, "CategoryCode"), "CategoryName", name("talkCategories", s(t, "CategoryCode")),
				"Subject", s(t, "Subject"), "Writer", "", "NickName", s(t, "NickName"), "MemId", s(t, "MemId"), "MemId2", mask(s(t, "MemId")),
				"IsOwner", m != null && s(m, "MemId").equals(s(t, "MemId")), "ReadCount", i(t, "Read"),
				"ReplyCount", thread("talk", id).size(), "RecommendCount", i(t, "Recommend"), "WriteDate", day(i(t, "Date"), "yyyy.MM.dd"),
				"Content", text(s(t, "Content")), "DetailsContentUrl", APP + "Community/Talk/View/Content?Idx=" + id,
				"ImageName", im.replaceAll(".*/|\\?.*", ""), "ImagePath", im, "Corp_Name", s(t, "Corp_Name"), "Dept_Name", s(t, "Dept_Name"),
				"Mobile_Web_URL", share);
	}

	static JsonObject gallery(JsonObject g, JsonObject m) {
		int id = i(g, "idx");
		String fn = s(g, "FileName"), full = g.has("Upload") ? FILE + "net/upload/" + i(g, "Upload") + "?FN=" + java.net.URLEncoder.encode(fn, java.nio.charset.StandardCharsets.UTF_8) : img(fn, 600, 400);
		return o("idx", id, "M_ID", s(g, "M_ID"), "Design_Category", s(g, "Design_Category"),
				"Design_Category_Name", name("galleryCategories", s(g, "Design_Category")), "Design_Title", s(g, "Design_Title"),
				"Design_Tool", s(g, "Design_Tool"), "Design_S_YM", "", "Design_E_YM", "", "Design_Div", 0, "Design_Staff", 0,
				"Design_Content", text(s(g, "Design_Content")), "HtmlContent", s(g, "Design_Content"), "Design_FileName", fn,
				"Design_FilePath_Name", full, "Design_S_FilePath_Name", g.has("Upload") ? full : img(fn, 300, 200), "Design_From", "",
				"Design_Goodcount", i(g, "Good"), "Design_Readcount", i(g, "Read"), "W_Date", day(i(g, "Date"), "yyyy.MM.dd"), "E_Date", "",
				"From_Portfolio", 0, "Re_Cnt", thread("gallery", id).size(), "IsOwner", m != null && s(m, "MemId").equals(s(g, "M_ID")),
				"DetailsContentUrl", APP + "Community/Gallery/View/Content?Idx=" + id);
	}

	static JsonObject news(JsonObject n) {
		return o("Idx", i(n, "Idx"), "NewsCategory", i(n, "NewsCategory"), "Subject", s(n, "Subject"), "Content", text(s(n, "Content")),
				"NewsDate", day(i(n, "Date"), "yyyy.MM.dd"), "ImagePath", img(s(n, "Image"), 300, 200), "DetailsUrl", WEB + "news/" + i(n, "Idx"));
	}

	/** Comments of a post in thread order (each reply after its parent), with Depth set. */
	static List<JsonObject> thread(String board, int bidx) {
		List<JsonObject> all = list(db, "comments").stream().filter(c -> s(c, "Board").equals(board) && i(c, "BIdx") == bidx)
				.sorted(Comparator.comparingInt(c -> i(c, "Idx"))).collect(Collectors.toList());
		Set<Integer> ids = all.stream().map(c -> i(c, "Idx")).collect(Collectors.toSet());
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : all) if (!ids.contains(i(c, "High"))) walk(c, all, 1, out);
		return out;
	}

	private static void walk(JsonObject c, List<JsonObject> all, int depth, List<JsonObject> out) {
		c.addProperty("Depth", depth);
		out.add(c);
		for (JsonObject x : all) if (i(x, "High") == i(c, "Idx")) walk(x, all, depth + 1, out);
	}

	static JsonObject comments(String board, int bidx, int lastRno, JsonObject m) {
		List<JsonObject> th = thread(board, bidx), rows = new ArrayList<>();
		for (int n = lastRno; n < th.size() && rows.size() < SIZE; n++) {
			JsonObject c = th.get(n), parent = find(db, "comments", "Idx", i(c, "High"));
			rows.add(o("Idx", i(c, "Idx"), "BIdx", bidx, "IsOwner", m != null && s(m, "MemId").equals(s(c, "MemId")), "MemId", s(c, "MemId"),
					"MemId2", mask(s(c, "MemId")), "CommentDate", day(i(c, "Date"), "yyyy.MM.dd"), "Comment", s(c, "Comment"),
					"NickName", s(c, "NickName"), "Rno", n + 1, "Depth", i(c, "Depth"), "high_idx", i(c, "High"),
					"Parent_NickName", s(parent, "NickName")));
		}
		return o("BoardType", board, "BIdx", bidx, "LastIdx", lastRno + rows.size(), "CommentList", rows);
	}

	static String nick(Req r, JsonObject m) {
		String n = r.s("NickName", s(m, "NickName"));
		if (!n.isEmpty() && nickTaken(n, m) == null) m.addProperty("NickName", n);
		return n.isEmpty() ? s(m, "MemId") : n;
	}

	static String nickTaken(String n, JsonObject self) {
		for (JsonObject x : list(db, "members")) if (x != self && s(x, "NickName").equalsIgnoreCase(n.trim())) return s(x, "MemId");
		return null;
	}

	static Object commentWrite(Req r, String board, String posts, String key) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		JsonObject post = find(db, posts, key, r.i("BIdx", -1));
		if (post == null) return fail(-1, "존재하지 않는 게시글입니다.");
		if (!r.has("Comment")) return fail(-1, "댓글 내용을 입력해 주세요.");
		int high = r.i("High_Idx", 0);
		JsonObject parent = find(db, "comments", "Idx", high);
		if (high != 0 && (parent == null || !s(parent, "Board").equals(board) || i(parent, "BIdx") != i(post, key)))
			return fail(-1, "답글을 달 댓글을 찾을 수 없습니다.");
		int id = nextId(db, "comments", "Idx");
		arr(db, "comments").add(o("Idx", id, "Board", board, "BIdx", i(post, key), "MemId", s(m, "MemId"), "NickName", nick(r, m),
				"Comment", r.s("Comment"), "High", high, "Date", now()));
		return ok("Idx", id);
	}

	static Object commentDelete(Req r, String board) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		JsonObject c = find(db, "comments", "Idx", r.i("Idx", -1));
		if (c == null || !s(c, "Board").equals(board)) return fail(-1, "존재하지 않는 댓글입니다.");
		if (!s(c, "MemId").equals(s(m, "MemId"))) return fail(-1, "본인이 쓴 댓글만 삭제할 수 있습니다.");
		arr(db, "comments").remove(c);
		return ok();
	}

	static Object recommend(Req r, String posts, String key, String owner, String count) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		JsonObject p = find(db, posts, key, r.i("Idx", -1));
		if (p == null) return fail(-1, "존재하지 않는 게시글입니다.");
		if (s(p, owner).equals(s(m, "MemId"))) return fail(-1, "본인 글은 추천할 수 없습니다.");
		JsonArray likes = arr(p, "Likes");
		if (strs(p, "Likes").contains(s(m, "MemId"))) return fail(-1, "이미 추천한 글입니다.");
		likes.add(s(m, "MemId"));
		p.addProperty(count, i(p, count) + 1);
		return ok("RecommendCount", i(p, count));
	}

	static Object deletePost(Req r, String posts, String key, String owner, String board) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		JsonObject p = find(db, posts, key, r.i("Idx", -1));
		if (p == null) return fail(-1, "존재하지 않는 게시글입니다.");
		if (!s(p, owner).equals(s(m, "MemId"))) return fail(-1, "본인이 쓴 글만 삭제할 수 있습니다.");
		arr(db, posts).remove(p);
		list(db, "comments").stream().filter(c -> s(c, "Board").equals(board) && i(c, "BIdx") == i(p, key)).forEach(arr(db, "comments")::remove);
		return ok("BIdx", i(p, key));
	}

	/** Gallery write/edit: the file host gets no session cookie, so the member is M_ID (and the session, when sent). */
	static Object galleryWrite(Req r, boolean edit) {
		JsonObject m = find(db, "members", "MemId", r.s("M_ID", ""));
		if (m == null || b(m, "Dormant") || (r.member() != null && !r.member().equalsIgnoreCase(s(m, "MemId")))) return LOGIN;
		JsonObject g = edit ? find(db, "gallery", "idx", r.i("Idx", -1)) : new JsonObject();
		if (g == null) return fail(-1, "존재하지 않는 게시글입니다.");
		if (edit && !s(g, "M_ID").equals(s(m, "MemId"))) return fail(-1, "본인이 쓴 글만 수정할 수 있습니다.");
		if (!r.has("Design_Title")) return fail(-1, "제목을 입력해 주세요.");
		String cat = r.s("Design_Category", "0");
		if (cat.equals("0") || node(codes("galleryCategories"), cat) == null) return fail(-1, "카테고리를 선택해 주세요.");
		if (!edit && r.file == null) return fail(-1, "이미지를 첨부해 주세요.");
		if (r.file != null) {
			int up = UPLOADS.size() + 1;
			String type = r.fileType == null || r.fileType.isEmpty() || r.fileType.equals("null") ? "application/octet-stream" : r.fileType;
			UPLOADS.put(up, new Raw(200, type, r.file));
			g.addProperty("Upload", up);
			g.addProperty("FileName", r.fileName);
		}
		if (!edit) {
			g.addProperty("idx", nextId(db, "gallery", "idx"));
			g.addProperty("M_ID", s(m, "MemId"));
			g.addProperty("Date", now());
			arr(db, "gallery").add(g);
		}
		g.addProperty("Design_Title", r.s("Design_Title"));
		g.addProperty("Design_Category", cat);
		g.addProperty("Design_Content", r.s("Design_Content", ""));
		nick(r, m);
		return ok("Idx", i(g, "idx"));
	}

	static Object talkWrite(Req r, boolean edit) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		JsonObject t = edit ? find(db, "talks", "Idx", r.i("Idx", -1)) : new JsonObject();
		if (t == null) return fail(-1, "존재하지 않는 게시글입니다.");
		if (edit && !s(t, "MemId").equals(s(m, "MemId"))) return fail(-1, "본인이 쓴 글만 수정할 수 있습니다.");
		String cat = r.s("CategoryCode", "0"), head = r.s("Title_Header_Code", "0");
		if (cat.equals("0") || cat.equals("15") || cat.equals("16") || node(codes("talkCategories"), cat) == null)
			return fail(-1, "카테고리를 선택해 주세요.");
		JsonArray heads = db.getAsJsonObject("codes").getAsJsonObject("talkHeaders").getAsJsonArray(cat);
		if (!head.equals("0") && (heads == null || node(heads, head) == null)) return fail(-1, "말머리를 확인해 주세요.");
		if (!r.has("Subject")) return fail(-1, "제목을 입력해 주세요.");
		if (!r.has("HtmlContent")) return fail(-1, "내용을 입력해 주세요.");
		if (!edit) {
			t.addProperty("Idx", nextId(db, "talks", "Idx"));
			t.addProperty("MemId", s(m, "MemId"));
			t.addProperty("NickName", nick(r, m));
			t.addProperty("Date", now());
			arr(db, "talks").add(t);
		}
		t.addProperty("CategoryCode", Integer.parseInt(cat));
		t.addProperty("Header", Integer.parseInt(head));
		t.addProperty("Subject", r.s("Subject"));
		t.addProperty("Content", r.s("HtmlContent"));
		return ok("Idx", i(t, "Idx"));
	}

	/** A My-menu list: the member's rows of arr, newest first after the lastIdx cursor. */
	static Object myList(Req r, String arr, String key, java.util.function.BiFunction<JsonObject, JsonObject, JsonObject> row) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		List<JsonObject> all = list(m, arr);
		return ok("TotalCnt", all.size(), "List", rows(after(all, key, r.i("lastIdx", 0)), x -> row.apply(x, m)));
	}

	static Object myDelete(Req r, String arr, String key, String param) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		List<String> ids = csv(r.s(param));
		List<JsonObject> hit = list(m, arr).stream().filter(x -> ids.contains(s(x, key))).collect(Collectors.toList());
		if (hit.isEmpty()) return fail(-1, "삭제할 항목을 찾을 수 없습니다.");
		hit.forEach(arr(m, arr)::remove);
		return ok();
	}

	static Object scrapAdd(Req r, String list, String key, int id, boolean exists) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		if (!exists) return fail(-1, "존재하지 않는 항목입니다.");
		if (scrap(m, list, key, id) == null) arr(m, list).add(o("Scrap_Idx", nextId(m, list, "Scrap_Idx"), key, id, "Date", now()));
		return ok("ResultMessage", "스크랩되었습니다.");
	}

	static Object scrapDel(Req r, String list, String key, int id) {
		JsonObject m = me(r);
		if (m == null) return LOGIN;
		JsonObject s = scrap(m, list, key, id);
		if (s == null) return fail(-1, "스크랩하지 않은 항목입니다.");
		arr(m, list).remove(s);
		return ok("ResultMessage", "스크랩이 해제되었습니다.");
	}

	static JsonObject device(Req r) {
		int key = 0;
		try { key = Integer.parseInt(r.headers.getOrDefault("akid", "").trim()); } catch (Exception ignored) { }
		JsonObject d = key > 0 ? find(db, "devices", "AppKey", key) : null;
		if (d == null) {
			d = o("AppKey", Math.max(1001, nextId(db, "devices", "AppKey")), "EventPush", true, "SuitPush", false);
			arr(db, "devices").add(d);
		}
		return d;
	}

	static boolean older(String v, String than) {
		if (v == null || !v.matches("\\d+(\\.\\d+)*") || !than.matches("\\d+(\\.\\d+)*")) return false;
		String[] a = v.split("\\."), b = than.split("\\.");
		for (int n = 0; n < Math.max(a.length, b.length); n++) {
			int x = n < a.length ? Integer.parseInt(a[n]) : 0, y = n < b.length ? Integer.parseInt(b[n]) : 0;
			if (x != y) return x < y;
		}
		return false;
	}

	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}

	static JsonObject sns(String type, String id) {
		for (JsonObject m : list(db, "members"))
			for (JsonObject l : list(m, "Sns")) if (s(l, "Type").equals(type) && s(l, "Id").equals(id)) return m;
		return null;
	}

	static void register() {
		// ---- E01-E07 auth ----
		route(r -> {
			JsonObject d = device(r), app = db.getAsJsonObject("app");
			d.addProperty("DeviceToken", r.s("DeviceToken", ""));
			d.addProperty("DeviceInfo", r.s("DeviceInfo", ""));
			String ver = r.headers.get("appver");
			int type = older(ver, s(app, "MinAppVer")) ? 2 : older(ver, s(app, "LatestAppVer")) ? 1 : 0;
			return ok("AppKey", i(d, "AppKey"), "IsLogin", me(r) != null, "AppUpdateType", type, "IsAppUpdateNoti", type == 1,
					"AppUpdateMsg", type == 0 ? "" : s(app, "UpdateMsg"), "AppDownUrl", s(app, "DownUrl"),
					"RecentlyAppVer", s(app, "LatestAppVer"), "IsValidHashValue", r.has("AppHashValue"), "EventFloating", db.get("event"));
		}, "Auth/App/Initialize");
		route(r -> {
			if (!r.has("MemId") || !r.has("Password")) return fail(-1, "아이디와 비밀번호를 입력해 주세요.");
			JsonObject m = find(db, "members", "MemId", r.s("MemId").trim());
			if (m == null) return fail(-1, "등록되지 않은 아이디입니다.");
			if (s(m, "Password").isEmpty()) return fail(-7, "SNS 계정으로 가입한 회원입니다. SNS 로그인을 이용해 주세요.");
			if (!s(m, "Password").equals(r.s("Password"))) return fail(-3, "비밀번호가 일치하지 않습니다.");
			if (b(m, "Dormant")) return fail(-107, "휴면 상태의 계정입니다. 본인 확인 후 휴면을 해제해 주세요.");
			r.login(s(m, "MemId"));
			return ok("ResultMessage", "로그인되었습니다.");
		}, "auth/Login");
		route(r -> { r.logout(); return ok("ResultMessage", "로그아웃되었습니다."); }, "auth/Logoff");
		route(r -> {
			JsonObject m = find(db, "members", "MemId", r.s("MemId", ""));
			if (m == null) return fail(-1, "등록되지 않은 아이디입니다.");
			if (!b(m, "Dormant")) return fail(-1, "휴면 상태가 아닌 계정입니다.");
			m.addProperty("Dormant", false);
			return ok("ResultMessage", "휴면 상태가 해제되었습니다. 다시 로그인해 주세요.");
		}, "Auth/SleepStop");
		route(r -> {
			if (!r.has("SnsId") || !Set.of("FB", "GL", "NV", "KA").contains(r.s("SnsType", ""))) return fail(0, "SNS 정보가 올바르지 않습니다.");
			return sns(r.s("SnsType"), r.s("SnsId")) != null ? ok() : fail(-1, "가입되지 않은 SNS 계정입니다.");
		}, "auth/JoinCheck");
		route(r -> {
			if (!r.has("SnsId") || !Set.of("FB", "GL", "NV", "KA").contains(r.s("SnsType", ""))) return fail(0, "SNS 정보가 올바르지 않습니다.");
			if (!md5(r.s("AppKey", "") + r.s("SnsId")).equalsIgnoreCase(r.s("SnsAcstkn", ""))) return fail(-1, "SNS 인증 정보가 올바르지 않습니다.");
			if (!"Y".equalsIgnoreCase(r.s("agreeTerms")) || !"Y".equalsIgnoreCase(r.s("agreePrivacy"))) return fail(-1, "필수 약관에 동의해 주세요.");
			if (sns(r.s("SnsType"), r.s("SnsId")) != null) return fail(-1, "이미 가입된 SNS 계정입니다.");
			String id = r.s("SnsType").toLowerCase() + "_" + r.s("SnsId");
			if (find(db, "members", "MemId", id) != null) return fail(-1, "이미 사용 중인 아이디입니다.");
			String nick = r.s("SnsName", id);
			arr(db, "members").add(o("MemId", id, "Password", "", "Name", r.s("SnsName", ""), "NickName", nickTaken(nick, null) == null ? nick : id,
					"Email", r.s("SnsEmail", ""), "Gender", r.s("SnsGender", ""), "Sns", List.of(Map.of("Type", r.s("SnsType"), "Id", r.s("SnsId"))),
					"Push", Map.of("Event", "Y".equalsIgnoreCase(r.s("agreeEvent")), "Suit", false)));
			r.login(id);
			return ok("Mid", id, "EncPwd", "");
		}, "auth/SnsJoin");
		route(r -> {
			JsonObject m = sns(r.s("SnsType", ""), r.s("SnsId", ""));
			if (m == null) return fail(-1, "가입되지 않은 SNS 계정입니다.");
			JsonObject f = fail(-107, "휴면 상태의 계정입니다. 본인 확인 후 휴면을 해제해 주세요.");
			f.addProperty("Mid", s(m, "MemId"));
			if (b(m, "Dormant")) return f;
			r.login(s(m, "MemId"));
			return ok("Mid", s(m, "MemId"), "EncPwd", "");
		}, "auth/SnsLogin");

		// ---- E08-E15 home screens ----
		route(r -> {
			JsonObject m = me(r);
			return ok("SpecialPlusList", rows(list(db, "companies").stream().filter(c -> s(c, "Special").equals("plus")).collect(Collectors.toList()), c -> special(c, 3, m)),
					"SpecialList", rows(list(db, "companies").stream().filter(c -> s(c, "Special").equals("special")).collect(Collectors.toList()), c -> special(c, 2, m)),
					"PremiumList", rows(postings(p -> s(p, "Ad").equals("premium"), "1"), p -> goods(p, m)),
					"HotList", rows(postings(p -> true, "read").stream().limit(6).collect(Collectors.toList()), p -> goods(p, m)));
		}, "Guin");
		route(r -> ok("CodePartList", codes("parts"), "CodeGameDiviceList", codes("devices"), "CodeAreaList", codes("areas"),
				"GrandList", new JsonArray(), "PlusList", new JsonArray()), "Guin/Home");
		route(r -> ok("OnGoingCnt", projects(p -> true, "1").size(),
				"ProjectList", rows(projects(p -> true, "1").stream().limit(5).collect(Collectors.toList()), p -> project(p, me(r))),
				"CodeDiviceList", codes("projectDevices"), "CodeReqTypeList", codes("projectReqTypes")), "Project");
		route(r -> {
			List<JsonObject> notices = after(list(db, "notices"), "Idx", 0);
			return ok("TalkList", rows(after(list(db, "talks"), "Idx", 0).stream().limit(5).collect(Collectors.toList()), t -> talk(t, me(r))),
					"GameNewsList", rows(after(list(db, "news"), "Idx", 0).stream().limit(5).collect(Collectors.toList()), Api::news),
					"GalleryList", rows(after(list(db, "gallery"), "idx", 0).stream().limit(5).collect(Collectors.toList()), g -> gallery(g, me(r))),
					"officer", Map.of("text_value", notices.isEmpty() ? "" : s(notices.get(0), "Title")));
		}, "Community/Home");
		Map<String, String> ctgr = Map.of("guin/home/part", "parts", "guin/home/divice", "devices", "guin/home/area", "areas",
				"project/home/201", "projectDevices", "project/home/202", "projectReqTypes");
		route(r -> ctgr.containsKey(r.path) ? ok("CtgrList", codes(ctgr.get(r.path)), "GrandList", new JsonArray(), "PlusList", new JsonArray())
				: fail(-1, "존재하지 않는 분류입니다."), "Guin/Home/Part", "Guin/Home/Divice", "Guin/Home/Area", "Project/Home/*");

		// ---- E16-E26 lists, search forms, search ----
		route(r -> {
			String t = r.s("ctgrType", "0"), code = r.s("code", "0"), c1 = r.s("ctgr", "");
			Predicate<JsonObject> f = t.equals("110") ? p -> under("parts", code.equals("0") ? c1 : code, strs(p, "Parts"))
					: t.equals("120") ? p -> s(p, "Divice").equals(code)
					: t.equals("130") ? p -> under("areas", code, List.of(s(p, "Area"))) : p -> true;
			JsonObject out = guinList(r, f, "List", true);
			JsonObject part = t.equals("110") ? node(codes("parts"), c1) : null;
			if (part != null) out.add("CtgrList", part.get("ChildList"));
			return out;
		}, "Guin/List");
		route(r -> {
			String t = r.s("ctgrType", "0"), code = r.s("code", "0");
			JsonObject m = me(r);
			List<JsonObject> all = projects(p -> (code.equals("0") || s(p, t.equals("202") ? "ReqType" : "Divice").equals(code))
					&& (!r.has("searchCode") || csv(r.s("searchCode")).contains(s(p, "Genre"))), r.s("order"));
			int pg = Math.max(1, r.i("cPage", 1));
			return ok("CPage", pg, "TotalCnt", all.size(), "List", rows(page(all, pg), p -> project(p, m)));
		}, "Project/List");
		route(r -> {
			String st = r.s("searchType", ""), k = r.s("searchKeyword", "");
			if (k.trim().isEmpty()) return fail(-1, "검색어를 입력해 주세요.");
			r.p.put("cPage", String.valueOf(Math.max(1, r.i("cPage", 1))));
			return guinList(r, p -> kw(k, st.equals("2") ? "" : s(p, "GI_Title"), st.equals("1") ? "" : s(company(s(p, "C_ID")), "C_Name")), "GuinList", false);
		}, "Guin/SearchList");
		route(r -> {
			String st = r.s("searchType", ""), k = r.s("searchKeyword", "");
			if (k.trim().isEmpty()) return fail(-1, "검색어를 입력해 주세요.");
			List<JsonObject> all = projects(p -> kw(k, st.equals("2") ? "" : s(p, "Project_Title"), st.equals("1") ? "" : s(p, "HR_CName"))
					&& (!r.has("searchCode") || csv(r.s("searchCode")).contains(s(p, "Genre"))), r.s("order"));
			int pg = Math.max(1, r.i("cPage", 1));
			return ok("CPage", pg, "TotalCnt", all.size(), "ProjectList", rows(page(all, pg), p -> project(p, me(r))));
		}, "Project/SearchList");
		route(r -> {
			String st = r.s("searchType", ""), k = r.s("searchKeyword", "");
			if (k.trim().isEmpty()) return fail(-1, "검색어를 입력해 주세요.");
			List<JsonObject> all = list(db, "talks").stream().filter(t -> st.equals("3") ? kw(k, s(t, "NickName"))
					: kw(k, st.equals("2") ? "" : s(t, "Subject"), st.equals("1") ? "" : text(s(t, "Content")))).collect(Collectors.toList());
			return ok("TotalCnt", all.size(), "TalkList", rows(after(all, "Idx", r.i("LastIdx", 0)), t -> talk(t, me(r))));
		}, "Community/Talk/searchList");
		route(r -> {
			String st = r.s("searchType", ""), k = r.s("searchKeyword", "");
			if (k.trim().isEmpty()) return fail(-1, "검색어를 입력해 주세요.");
			List<JsonObject> all = list(db, "news").stream().filter(n -> kw(k, st.equals("2") ? "" : s(n, "Subject"),
					st.equals("1") ? "" : text(s(n, "Content")))).sorted(NEWEST).collect(Collectors.toList());
			int pg = Math.max(1, r.i("cPage", 1));
			return ok("CPage", pg, "TotalCnt", all.size(), "NewsList", rows(page(all, pg), Api::news));
		}, "Community/News/Game/SearchList");
		route(r -> {
			String st = r.s("searchType", ""), k = r.s("searchKeyword", "");
			if (k.trim().isEmpty()) return fail(-1, "검색어를 입력해 주세요.");
			List<JsonObject> all = list(db, "gallery").stream().filter(g -> st.equals("3") ? kw(k, s(g, "M_ID"), s(find(db, "members", "MemId", s(g, "M_ID")), "NickName"))
					: kw(k, st.equals("2") ? "" : s(g, "Design_Title"), st.equals("1") ? "" : text(s(g, "Design_Content")))).collect(Collectors.toList());
			return ok("TotalCnt", all.size(), "GalleryList", rows(after(all, "idx", r.i("LastIdx", 0)), g -> gallery(g, me(r))));
		}, "Community/Gallery/SearchList");
		route(r -> {
			List<String> part = csv(r.s("strPart")), dev = csv(r.s("strDivice")), genre = csv(r.s("strGenre")),
					job = csv(r.s("strJobType")), area = csv(r.s("strArea"));
			String k = r.s("keyword", "");
			return guinList(r, p -> (part.isEmpty() || part.stream().anyMatch(c -> under("parts", c, strs(p, "Parts"))))
					&& (dev.isEmpty() || dev.contains(s(p, "Divice"))) && (genre.isEmpty() || genre.contains(s(p, "Genre")))
					&& (job.isEmpty() || job.contains(s(p, "JobType"))) && (area.isEmpty() || area.stream().anyMatch(c -> under("areas", c, List.of(s(p, "Area")))))
					&& kw(k, s(p, "GI_Title"), s(company(s(p, "C_ID")), "C_Name")), "GuinList", false);
		}, "Guin/SearchList/Detail");
		route(r -> {
			String t = r.s("ctgrType", "0"), code = r.s("code", "0");
			Set<String> used = new HashSet<>();
			list(db, "postings").stream().filter(Api::open).filter(p -> t.equals("110") ? code.equals("0") || under("parts", code, strs(p, "Parts"))
					: t.equals("120") ? code.equals("0") || s(p, "Divice").equals(code) : !t.equals("130") || code.equals("0") || under("areas", code, List.of(s(p, "Area"))))
					.forEach(p -> used.addAll(strs(p, "Keywords")));
			JsonArray kws = new JsonArray();
			codes("keywords").forEach(e -> { if (used.contains(s(e.getAsJsonObject(), "Code"))) kws.add(e); });
			return ok("CodeList", kws, "AreaList", codes("areas"), "CareerList", codes("careers"), "SchoolList", codes("schools"));
		}, "Guin/SearchForm");
		route(r -> Set.of("200", "201", "202").contains(r.tail) ? ok("CodeList", codes("genres")) : fail(-1, "존재하지 않는 분류입니다."), "Project/SearchForm/*");
		route(r -> ok("PartList", codes("parts"), "GameDiviceList", codes("devices"), "GameGenreList", codes("genres"),
				"JobTypeList", codes("jobTypes"), "CareerList", codes("careers"), "SchoolList", codes("schools"), "PayList", codes("pays"),
				"AreaList", codes("areas")), "Guin/SearchForm/Detail");

		// ---- E27-E32 posting detail, company, apply, scrap ----
		route(r -> {
			JsonObject p = find(db, "postings", "GI_No", r.s("giNo", ""));
			if (p == null) return fail(-1, "존재하지 않는 공고입니다.");
			p.addProperty("Read", i(p, "Read") + 1);
			return merge(ok(), guinView(p, me(r)));
		}, "Guin/View");
		route(r -> {
			JsonObject c = r.has("corpId") ? company(r.s("corpId")) : find(db, "companies", "C_No", r.s("corpNo", "-"));
			if (c == null) return fail(-1, "존재하지 않는 기업입니다.");
			JsonObject m = me(r), o = ok("GI_List", rows(postings(p -> s(p, "C_ID").equals(s(c, "C_ID")), "1"), p -> goods(p, m)),
					"Mobile_Web_URL", WEB + "company/" + s(c, "C_No"), "Worker_Cnt", i(c, "Worker_Cnt"));
			o.addProperty("GI_Cnt", o.getAsJsonArray("GI_List").size());
			for (String k : new String[] {"C_ID", "C_Name", "Boss_Name", "Open_Year", "C_Type", "Capital", "Sale", "Business", "C_Game",
					"Address", "HomePage", "Email", "C_Phone"}) o.addProperty(k, s(c, k));
			return o;
		}, "Guin/CoInfo");
		route(r -> {
			JsonObject m = me(r);
			if (m == null) return LOGIN;
			JsonObject p = find(db, "postings", "GI_No", r.s("giNo", ""));
			if (p == null) return fail(-1, "존재하지 않는 공고입니다.");
			if (!open(p)) return fail(-1, "마감된 공고입니다.");
			if (!strs(p, "Apply").contains("OnLine")) return fail(-1, "온라인 지원을 받지 않는 공고입니다.");
			JsonObject c = company(s(p, "C_ID"));
			return ok("GI_No", i(p, "GI_No"), "GI_Title", s(p, "GI_Title"), "C_ID", s(c, "C_ID"), "C_Name", s(c, "C_Name"),
					"InterView", s(p, "Interview"), "Resume_List", rows(list(m, "Resumes"), x -> o("R_No", i(x, "R_No"), "R_Title", s(x, "R_Title"),
							"IsDefault", b(x, "IsDefault"), "Edit_Date", day(i(x, "Edit"), "yyyy.MM.dd"))),
					"Part", rows(strs(p, "Parts"), x -> o("Code", x, "Name", name("parts", x))));
		}, "Guin/Apply/Info");
		route(r -> {
			JsonObject m = me(r);
			if (m == null) return LOGIN;
			JsonObject p = find(db, "postings", "GI_No", r.s("GI_No", ""));
			if (p == null) return fail(-1, "존재하지 않는 공고입니다.");
			if (!open(p) || !strs(p, "Apply").contains("OnLine")) return fail(-1, "온라인으로 지원할 수 없는 공고입니다.");
			JsonObject cv = find(m, "Resumes", "R_No", r.s("R_No", "-"));
			if (cv == null) return fail(-1, "지원할 이력서를 선택해 주세요.");
			if (!strs(p, "Parts").contains(r.s("Part", "-"))) return fail(-1, "지원 분야를 선택해 주세요.");
			if (!r.s("ContactInfo", "").matches("[01]{5}")) return fail(-1, "공개할 연락처 정보가 올바르지 않습니다.");
			if (find(m, "OnPass", "GI_No", i(p, "GI_No")) != null) return fail(-1, "이미 지원한 공고입니다.");
			arr(m, "OnPass").add(o("Pass_No", nextId(m, "OnPass", "Pass_No"), "GI_No", i(p, "GI_No"), "R_No", i(cv, "R_No"),
					"R_Title", s(cv, "R_Title"), "Part", r.s("Part"), "ContactInfo", r.s("ContactInfo"), "InterviewAnswer", r.s("InterviewAnswer", ""),
					"Pass_Date", now(), "Pass_Divice", "온라인지원", "IsResumeRead", false));
			return ok("ResultMessage", "입사지원이 완료되었습니다.");
		}, "Guin/Apply");
		route(r -> scrapAdd(r, "GIScrap", "GI_No", r.i("giNo", -1), find(db, "postings", "GI_No", r.i("giNo", -1)) != null), "Guin/Scrap");
		route(r -> scrapDel(r, "GIScrap", "GI_No", r.i("giNo", -1)), "Guin/Scrap/Delete");

		// ---- E33-E36 projects ----
		route(r -> {
			JsonObject p = find(db, "projects", "M_Idx", r.tail);
			return p == null ? fail(-1, "존재하지 않는 프로젝트입니다.") : merge(ok(), project(p, me(r)));
		}, "Project/View/*", "Project/DetailView/*");
		route(r -> scrapAdd(r, "ProjectScrap", "M_Idx", r.i("mIdx", -1), find(db, "projects", "M_Idx", r.i("mIdx", -1)) != null), "Project/Scrap");
		route(r -> scrapDel(r, "ProjectScrap", "M_Idx", r.i("mIdx", -1)), "Project/Scrap/Delete");

		// ---- E37-E49 talk ----
		route(r -> {
			int cat = r.i("CategoryCode", 0);
			JsonObject m = me(r);
			List<JsonObject> all = list(db, "talks").stream().filter(t -> cat == 0 || i(t, "CategoryCode") == cat).collect(Collectors.toList());
			List<JsonObject> top = all.stream().sorted(Comparator.comparingInt((JsonObject t) -> -i(t, "Recommend")).thenComparingInt(t -> -i(t, "Read")))
					.limit(3).collect(Collectors.toList());
			return ok("CategoryCode", cat, "LastIdx", r.i("LastIdx", 0), "TotalCnt", all.size(), "TalkCategories", codes("talkCategories"),
					"TopTalkList", rows(top, t -> talk(t, m)), "TalkList", rows(after(all, "Idx", r.i("LastIdx", 0)), t -> talk(t, m)), "List", new JsonArray());
		}, "Community/Talk/List");
		route(r -> {
			JsonObject t = find(db, "talks", "Idx", r.i("Idx", -1));
			if (t == null) return fail(-1, "존재하지 않거나 삭제된 게시글입니다.");
			t.addProperty("Read", i(t, "Read") + 1);
			return ok("Details", talk(t, me(r)), "Comments", comments("talk", i(t, "Idx"), 0, me(r)));
		}, "Community/Talk/Details");
		route(r -> talkWrite(r, false), "Community/Talk/Write");
		route(r -> talkWrite(r, true), "Community/Talk/Edit");
		route(r -> deletePost(r, "talks", "Idx", "MemId", "talk"), "Community/Talk/Delete");
		route(r -> recommend(r, "talks", "Idx", "MemId", "Recommend"), "Community/Recommend");
		route(r -> find(db, "talks", "Idx", r.i("BIdx", -1)) == null ? fail(-1, "존재하지 않는 게시글입니다.")
				: merge(ok(), comments("talk", r.i("BIdx", -1), r.i("LastIdx", 0), me(r))), "Community/Talk/Comment/list");
		route(r -> commentWrite(r, "talk", "talks", "Idx"), "Community/Talk/Comment/Write");
		route(r -> commentDelete(r, "talk"), "Community/Talk/Comment/Delete");
		route(r -> {
			String n = r.s("M_Name", "").trim();
			if (n.isEmpty()) return fail(-1, "닉네임을 입력해 주세요.");
			if (n.length() < 2 || n.length() > 10) return fail(-1, "닉네임은 2~10자로 입력해 주세요.");
			return nickTaken(n, me(r)) != null ? fail(-1, "이미 사용 중인 닉네임입니다.") : ok("ResultMessage", "사용 가능한 닉네임입니다.");
		}, "Community/Talk/CheckNickName");
		route(r -> me(r) == null ? LOGIN : ok("M_NickName", s(me(r), "NickName")), "Community/Talk/GetNickName");
		route(r -> ok("TalkCategories", codes("talkCategories")), "Community/Code/Talk-Category");
		route(r -> {
			if (!r.has("CategoryCode")) return fail(-1, "카테고리가 없습니다.");
			JsonArray h = db.getAsJsonObject("codes").getAsJsonObject("talkHeaders").getAsJsonArray(r.s("CategoryCode"));
			JsonArray out = new JsonArray();
			if (h != null) h.forEach(e -> out.add(o("Code", i(e.getAsJsonObject(), "Code"), "Name", s(e.getAsJsonObject(), "Name"))));
			return ok("TalkHeaderCode", out);
		}, "Community/Code/Talk-HeaderCode");

		// ---- E50-E59 gallery ----
		route(r -> {
			int cat = r.i("CategoryCode", 0);
			JsonObject m = me(r);
			List<JsonObject> all = list(db, "gallery").stream().filter(g -> cat == 0 || i(g, "Design_Category") == cat).collect(Collectors.toList());
			List<JsonObject> top = all.stream().sorted(Comparator.comparingInt((JsonObject g) -> -i(g, "Good"))).limit(4).collect(Collectors.toList());
			return ok("CategoryCode", cat, "LastIdx", r.i("LastIdx", 0), "TotalCnt", all.size(), "GalleryCategories", codes("galleryCategories"),
					"TopGalleryList", rows(top, g -> gallery(g, m)), "GalleryList", rows(after(all, "idx", r.i("LastIdx", 0)), g -> gallery(g, m)), "List", new JsonArray());
		}, "Community/Gallery/List");
		route(r -> {
			JsonObject g = find(db, "gallery", "idx", r.i("Idx", -1));
			if (g == null) return fail(-1, "존재하지 않거나 삭제된 게시글입니다.");
			g.addProperty("Read", i(g, "Read") + 1);
			return ok("Details", gallery(g, me(r)), "Comments", comments("gallery", i(g, "idx"), 0, me(r)));
		}, "Community/Gallery/Details");
		route(r -> galleryWrite(r, false), "net/Community/Gallery/Write");
		route(r -> galleryWrite(r, true), "net/Community/Gallery/Edit");
		route(r -> UPLOADS.get(Integer.parseInt(r.tail.matches("\\d+") ? r.tail : "0")), "net/upload/*");
		route(r -> deletePost(r, "gallery", "idx", "M_ID", "gallery"), "Community/Gallery/Delete");
		route(r -> recommend(r, "gallery", "idx", "M_ID", "Good"), "Community/Gallery/Recommend");
		route(r -> find(db, "gallery", "idx", r.i("BIdx", -1)) == null ? fail(-1, "존재하지 않는 게시글입니다.")
				: merge(ok(), comments("gallery", r.i("BIdx", -1), r.i("LastIdx", 0), me(r))), "Community/Gallery/Comment/list");
		route(r -> commentWrite(r, "gallery", "gallery", "idx"), "Community/Gallery/Comment/Write");
		route(r -> commentDelete(r, "gallery"), "Community/Gallery/Comment/Delete");
		route(r -> ok("GalleryCategories", codes("galleryCategories")), "Community/Code/Gallery-Category");

		// ---- E60-E62 news, notices ----
		route(r -> {
			int cat = r.i("CategoryCode", 0), pg = Math.max(1, r.i("Page", 1));
			List<JsonObject> all = list(db, "news").stream().filter(n -> cat == 0 || i(n, "NewsCategory") == cat)
					.sorted(NEWEST).collect(Collectors.toList());
			return ok("Page", pg, "NewsCategories", codes("newsCategories"),
					"TopNewsList", rows(all.stream().filter(n -> b(n, "Top")).collect(Collectors.toList()), Api::news), "NewsList", rows(page(all, pg), Api::news));
		}, "Community/News/Game/List");
		route(r -> {
			int pg = Math.max(1, r.i("cPage", 1));
			List<JsonObject> all = list(db, "notices").stream().sorted(NEWEST).collect(Collectors.toList());
			return ok("CPage", pg, "NoticeList", rows(page(all, pg), Api::notice));
		}, "Notice/List");
		route(r -> {
			JsonObject n = find(db, "notices", "Idx", r.i("Idx", -1));
			if (n == null) return fail(-1, "존재하지 않는 공지사항입니다.");
			n.addProperty("Read", i(n, "Read") + 1);
			return merge(ok(), notice(n));
		}, "Notice/View");

		// ---- E63-E64 settings ----
		route(r -> {
			JsonObject m = r.has("M_ID") ? find(db, "members", "MemId", r.s("M_ID")) : null;
			if (r.has("M_ID") && m == null) return fail(-1, "회원 정보를 찾을 수 없습니다.");
			JsonObject push = m != null ? m.getAsJsonObject("Push") : null, d = device(r);
			return ok("LatestAppVer", s(db.getAsJsonObject("app"), "LatestAppVer"),
					"IsPermitEventPush", push != null && push.has("Event") ? b(push, "Event") : b(d, "EventPush"), "IsPermitSuitPush", push != null && b(push, "Suit"));
		}, "App/Info");
		route(r -> {
			String type = r.s("PushType", ""), state = r.s("PushState", "");
			if (!Set.of("1", "2").contains(type) || !Set.of("0", "1").contains(state)) return fail(-1, "잘못된 요청입니다.");
			JsonObject m = r.has("M_ID") ? find(db, "members", "MemId", r.s("M_ID")) : null;
			if (type.equals("2") && m == null) return LOGIN;
			if (m != null) {
				if (!m.has("Push")) m.add("Push", new JsonObject());
				m.getAsJsonObject("Push").addProperty(type.equals("1") ? "Event" : "Suit", state.equals("1"));
			} else device(r).addProperty("EventPush", state.equals("1"));
			return ok("ResultMessage", state.equals("1") ? "알림 수신에 동의하셨습니다." : "알림 수신을 거부하셨습니다.");
		}, "App/Push/Update");

		// ---- E65-E78 my menu ----
		route(r -> {
			JsonObject m = me(r);
			return m == null ? LOGIN : ok("OnPassCnt", list(m, "OnPass").size(), "ScoutCnt", list(m, "Scout").size(),
					"GIScrapCnt", list(m, "GIScrap").size(), "ProjectScrapCnt", list(m, "ProjectScrap").size(), "ResumeCnt", list(m, "Resumes").size());
		}, "MyMenu");
		route(r -> {
			JsonObject m = me(r);
			return m == null ? LOGIN : ok("MyResumeReadCnt", list(m, "ResumeRead").size(),
					"MyTalkCnt", list(db, "talks").stream().filter(t -> s(t, "MemId").equals(s(m, "MemId"))).count());
		}, "MyMenu/CountList");
		route(r -> myList(r, "OnPass", "Pass_No", (x, m) -> {
			JsonObject p = find(db, "postings", "GI_No", i(x, "GI_No")), c = company(s(p, "C_ID"));
			return o("GI_No", i(x, "GI_No"), "C_ID", s(c, "C_ID"), "GI_Title", s(p, "GI_Title"), "R_Title", s(x, "R_Title"),
					"Pass_Date", day(i(x, "Pass_Date"), "yyyy.MM.dd"), "GI_End_Date", "~" + day(i(p, "End"), "MM.dd"), "Pass_No", i(x, "Pass_No"),
					"Pass_Divice", s(x, "Pass_Divice"), "C_Name", s(c, "C_Name"), "IsResumeRead", b(x, "IsResumeRead"));
		}), "MyMenu/OnPass");
		route(r -> myDelete(r, "OnPass", "Pass_No", "Co_Pass_No"), "MyMenu/OnPass/Cancel", "MyMenu/OnPass/Delete");
		route(r -> myList(r, "Scout", "Idx", (x, m) -> {
			JsonObject c = company(s(x, "C_ID"));
			return o("C_ID", s(c, "C_ID"), "C_Name", s(c, "C_Name"), "Content", s(x, "Content"), "W_Date", day(i(x, "Date"), "yyyy.MM.dd"),
					"GI_Part", name("parts", s(x, "Part")), "HR_Name", s(x, "HR_Name"), "HR_Phone", s(x, "HR_Phone"), "HR_Email", s(x, "HR_Email"),
					"Idx", i(x, "Idx"), "GI_No", i(x, "GI_No"));
		}), "MyMenu/Scout");
		route(r -> myDelete(r, "Scout", "Idx", "Idx"), "MyMenu/Scout/Delete");
		route(r -> myList(r, "GIScrap", "Scrap_Idx", (x, m) -> {
			JsonObject g = goods(find(db, "postings", "GI_No", i(x, "GI_No")), m);
			g.addProperty("Scrap_Idx", i(x, "Scrap_Idx"));
			return g;
		}), "MyMenu/GIScrap");
		route(r -> myDelete(r, "GIScrap", "Scrap_Idx", "strScrapIdx"), "MyMenu/GIScrap/Delete");
		route(r -> myList(r, "ResumeRead", "Read_Idx", (x, m) -> {
			JsonObject c = company(s(x, "C_ID"));
			return o("C_Name", s(c, "C_Name"), "C_ID", s(c, "C_ID"), "Read_Idx", i(x, "Read_Idx"), "Read_Date", day(i(x, "Date"), "yyyy.MM.dd"),
					"GI_Cnt", postings(p -> s(p, "C_ID").equals(s(c, "C_ID")), "1").size());
		}), "MyMenu/ResumeRead");
		route(r -> myDelete(r, "ResumeRead", "Read_Idx", "strReadIdx"), "MyMenu/ResumeRead/Delete");
		route(r -> myList(r, "ProjectScrap", "Scrap_Idx", (x, m) -> {
			JsonObject p = project(find(db, "projects", "M_Idx", i(x, "M_Idx")), m);
			p.addProperty("Scrap_Idx", i(x, "Scrap_Idx"));
			return p;
		}), "MyMenu/ProjectScrap");
		route(r -> myDelete(r, "ProjectScrap", "Scrap_Idx", "strScrapIdx"), "MyMenu/ProjectScrap/Delete");
		route(r -> {
			JsonObject m = me(r);
			if (m == null) return LOGIN;
			List<JsonObject> mine = list(db, "talks").stream().filter(t -> s(t, "MemId").equals(s(m, "MemId"))).collect(Collectors.toList());
			return ok("TotalCnt", mine.size(), "List", rows(after(mine, "Idx", r.i("lastIdx", 0)), t -> talk(t, m)));
		}, "MyMenu/Talk");

		// ---- X1, X2 ----
		route(r -> {
			if (!r.has("cKey")) return fail(-1, "캠페인 키가 없습니다.");
			arr(db, "pushReceipts").add(o("cKey", r.s("cKey"), "token", r.s("token", ""), "keyNo", r.s("keyNo", ""), "eventNo", r.s("eventNo", ""),
					"appDiv", r.s("appDiv", ""), "memId", r.s("memId", ""), "isOpen", r.s("isOpen", "0").equals("1"), "Date", day(now(), "yyyy.MM.dd")));
			return ok();
		}, "receive");
		route(r -> o("resultcode", maintenance() ? "1" : "0", "resultmessage", maintenance() ? s(db.getAsJsonObject("pm"), "Message") : ""), "app_pm_chk.asp");
		// An app key this server never issued is refused (-4) everywhere but E01, which issues a new one.
		ROUTES.replaceAll((p, h) -> p.equals("auth/app/initialize") || p.equals("app_pm_chk.asp") ? h : r -> {
			String k = r.headers.getOrDefault("akid", "").trim();
			return k.isEmpty() || find(db, "devices", "AppKey", k) != null ? h.h(r) : fail(-4, "앱 인증 정보가 만료되었습니다. 앱을 다시 시작해 주세요.");
		});
	}

	static JsonObject notice(JsonObject n) {
		return o("Idx", i(n, "Idx"), "Title", s(n, "Title"), "RegDate", day(i(n, "Date"), "yyyy.MM.dd"), "ReadCount", i(n, "Read"),
				"ViewUrl", APP + "Notice/View/Detail?Idx=" + i(n, "Idx"));
	}

	static JsonObject merge(JsonObject a, JsonObject b) {
		b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
		return a;
	}
}
