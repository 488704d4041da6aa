// Stand-in server: the web pages of api.md (W01-W17, content and share pages) and the X3 captcha image.
package stubserver;

import static stubserver.Api.*;
import static stubserver.StubServer.*;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Pages {
	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
				+ esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
	}

	static String rows(String... kv) {
		StringBuilder b = new StringBuilder("<table>");
		for (int n = 0; n + 1 < kv.length; n += 2) if (!kv[n + 1].isEmpty()) b.append("<tr><th>").append(esc(kv[n])).append("</th><td>").append(esc(kv[n + 1])).append("</td></tr>");
		return b.append("</table>").toString();
	}

	static String form(String msg, String... fields) {
		StringBuilder b = new StringBuilder(msg.isEmpty() ? "" : "<p class=\"msg\">" + esc(msg) + "</p>").append("<form method=\"post\">");
		for (int n = 0; n + 1 < fields.length; n += 2)
			b.append("<p><label>").append(esc(fields[n + 1])).append(" <input name=\"").append(fields[n])
					.append(fields[n].equals("Password") ? "\" type=\"password\"" : "\"").append("></label></p>");
		return b.append("<button type=\"submit\">확인</button></form>").toString();
	}

	static final String NEED_LOGIN = "<p>로그인이 필요합니다.</p><p><a href=\"toapp://login\">로그인</a></p>";

	static String editor(String kind, String content) {
		return page(kind + " 글쓰기", "<div id=\"editor\" contenteditable=\"true\" style=\"min-height:240px;border:1px solid #ccc\">" + content
				+ "</div><script>function getContentValue(){window.android.contents_value(document.getElementById('editor').innerHTML);}</script>");
	}

	static String posting(JsonObject p) {
		if (p == null) return page("공고 없음", "<p>존재하지 않는 공고입니다.</p>");
		JsonObject v = guinView(p, null);
		return page(s(p, "GI_Title"), rows("기업", s(v, "C_Name"), "경력", s(v, "Career"), "학력", s(v, "School"), "직무", s(v, "Part"),
				"기종", s(v, "GameDivice"), "장르", s(v, "GameGenre"), "고용형태", s(v, "Job_Type"), "급여", s(v, "GI_Pay"), "지역", s(v, "Area"),
				"마감", b(v, "IsEnd") ? "마감" : s(v, "GI_End_Date")) + "<div>" + esc(s(p, "Desc")) + "</div>");
	}

	static String doc(String key) {
		JsonObject d = db.getAsJsonObject("docs").getAsJsonObject(key);
		return page(s(d, "Title"), s(d, "Body"));
	}

	static void register() {
		db.getAsJsonObject("docs").keySet().forEach(k -> route(r -> doc(k), k));
		// W01, W02: the editor; an edit POSTs Idx and gets the post's content back in it.
		route(r -> {
			JsonObject t = r.has("Idx") ? find(db, "talks", "Idx", r.s("Idx")) : null;
			return r.has("Idx") && t == null ? page("오류", "<p>존재하지 않는 게시글입니다.</p>") : editor("토크", s(t, "Content"));
		}, "Community/Talk/Write-Content-Editor");
		route(r -> {
			JsonObject g = r.has("Idx") ? find(db, "gallery", "idx", r.s("Idx")) : null;
			return r.has("Idx") && g == null ? page("오류", "<p>존재하지 않는 게시글입니다.</p>") : editor("갤러리", s(g, "Design_Content"));
		}, "Community/Gallery/Write-Content-Editor");
		route(r -> {
			JsonObject t = find(db, "talks", "Idx", r.s("Idx", r.tail));
			return t == null ? page("오류", "<p>존재하지 않는 게시글입니다.</p>") : page(s(t, "Subject"), "<div>" + s(t, "Content") + "</div>");
		}, "Community/Talk/View/Content", "community/talk/*");
		route(r -> {
			JsonObject g = find(db, "gallery", "idx", r.s("Idx", "-"));
			return g == null ? page("오류", "<p>존재하지 않는 게시글입니다.</p>")
					: page(s(g, "Design_Title"), "<img src=\"" + s(gallery(g, null), "Design_FilePath_Name") + "\"><div>" + s(g, "Design_Content") + "</div>");
		}, "Community/Gallery/View/Content");
		route(r -> {
			JsonObject n = find(db, "notices", "Idx", r.s("Idx", "-"));
			return n == null ? page("오류", "<p>존재하지 않는 공지사항입니다.</p>") : page(s(n, "Title"), "<div>" + s(n, "Content") + "</div>");
		}, "Notice/View/Detail");
		route(r -> {
			JsonObject n = find(db, "news", "Idx", r.tail);
			return n == null ? page("오류", "<p>존재하지 않는 기사입니다.</p>") : page(s(n, "Subject"), "<p>" + day(i(n, "Date"), "yyyy.MM.dd")
					+ "</p><img src=\"" + img(s(n, "Image"), 600, 400) + "\"><div>" + s(n, "Content") + "</div>");
		}, "news/*");
		route(r -> {
			JsonObject e = db.getAsJsonObject("event");
			return page("광고", "<a href=\"" + s(e, "event_floating_url") + "\"><img src=\"" + s(e, "event_floating_imgurl") + "\"></a>");
		}, "etc/advertisement/android-01");
		route(r -> posting(find(db, "postings", "GI_No", r.s("giNo", "-"))), "Guin/View/Detail");
		route(r -> posting(find(db, "postings", "GI_No", r.s("GI_No", "-"))), "List_GI/GIB_Read.asp");
		route(r -> posting(find(db, "postings", "GI_No", r.tail)), "recruit/*");
		route(r -> {
			JsonObject c = find(db, "companies", "C_No", r.tail);
			return c == null ? page("오류", "<p>존재하지 않는 기업입니다.</p>") : page(s(c, "C_Name"), rows("대표", s(c, "Boss_Name"), "설립", s(c, "Open_Year"),
					"사업내용", s(c, "Business"), "주소", s(c, "Address")) + "<ul>" + postings(p -> s(p, "C_ID").equals(s(c, "C_ID")), "1").stream()
					.map(p -> "<li><a href=\"" + WEB + "recruit/" + i(p, "GI_No") + "\">" + esc(s(p, "GI_Title")) + "</a></li>").collect(Collectors.joining()) + "</ul>");
		}, "company/*");
		route(r -> {
			JsonObject p = find(db, "projects", "M_Idx", r.s("M_Idx", "-"));
			return p == null ? page("오류", "<p>존재하지 않는 프로젝트입니다.</p>") : page(s(p, "Project_Title"), rows("요청", s(project(p, null), "Req_Type"),
					"기간", s(p, "Project_Period"), "보수", s(p, "Pay")) + "<div>" + esc(s(p, "Content")) + "</div>");
		}, "Project/PM_Pro_View.asp");

		// W10-W14: member pages.
		route(r -> {
			if (!r.method.equals("POST")) return page("회원가입", form("", "MemId", "아이디", "Password", "비밀번호", "Name", "이름", "Email", "이메일", "NickName", "닉네임"));
			String id = r.s("MemId", "").trim(), nick = r.s("NickName", "").trim(), err = !id.matches("[a-z0-9]{4,16}") ? "아이디는 영문 소문자와 숫자 4~16자입니다."
					: r.s("Password", "").length() < 6 ? "비밀번호는 6자 이상입니다." : !r.s("Email", "").matches("[^@\\s]+@[^@\\s]+") ? "이메일을 확인해 주세요."
					: find(db, "members", "MemId", id) != null ? "이미 사용 중인 아이디입니다." : nick.length() < 2 || nickTaken(nick, null) != null ? "닉네임을 확인해 주세요." : "";
			if (!err.isEmpty()) return page("회원가입", form(err, "MemId", "아이디", "Password", "비밀번호", "Name", "이름", "Email", "이메일", "NickName", "닉네임"));
			StubServer.arr(db, "members").add(o("MemId", id, "Password", r.s("Password"), "Name", r.s("Name", ""), "Email", r.s("Email"), "NickName", nick));
			return page("회원가입 완료", "<p>" + esc(id) + "님, 가입이 완료되었습니다.</p><p><a href=\"toapp://login\">로그인</a></p>");
		}, "Member/MemberRegistView");
		route(r -> {
			if (!r.method.equals("POST")) return page("아이디 찾기", form("", "Name", "이름", "Email", "이메일"));
			String ids = StubServer.list(db, "members").stream().filter(m -> s(m, "Name").equals(r.s("Name", "-")) && s(m, "Email").equalsIgnoreCase(r.s("Email", "-")))
					.map(m -> "<li>" + esc(mask(s(m, "MemId"))) + "</li>").collect(Collectors.joining());
			return page("아이디 찾기", ids.isEmpty() ? form("일치하는 회원 정보가 없습니다.", "Name", "이름", "Email", "이메일") : "<ul>" + ids + "</ul>");
		}, "Member/FindIDView");
		route(r -> {
			if (!r.method.equals("POST")) return page("비밀번호 찾기", form("", "MemId", "아이디", "Email", "이메일"));
			JsonObject m = find(db, "members", "MemId", r.s("MemId", "-"));
			if (m == null || s(m, "Password").isEmpty() || !s(m, "Email").equalsIgnoreCase(r.s("Email", "-")))
				return page("비밀번호 찾기", form("일치하는 회원 정보가 없습니다.", "MemId", "아이디", "Email", "이메일"));
			String temp = Long.toString(Math.abs(new Random().nextLong()), 36).substring(0, 8);
			m.addProperty("Password", temp);
			return page("비밀번호 찾기", "<p>임시 비밀번호: <b id=\"temp\">" + temp + "</b></p><p>로그인 후 비밀번호를 변경해 주세요.</p>");
		}, "Member/FindPasswordView");
		route(r -> {
			JsonObject m = me(r);
			if (m == null) return page("회원정보", NEED_LOGIN);
			if (!r.method.equals("POST") || !s(m, "Password").equals(r.s("Password", "")))
				return page("회원정보", form(r.method.equals("POST") ? "비밀번호가 일치하지 않습니다." : "", "Password", "비밀번호"));
			return page("회원정보", rows("아이디", s(m, "MemId"), "이름", s(m, "Name"), "이메일", s(m, "Email"), "닉네임", s(m, "NickName")));
		}, "Member/CheckPasswordView");
		route(r -> {
			JsonObject m = me(r);
			return page("이력서 관리", m == null ? NEED_LOGIN : "<ul>" + StubServer.list(m, "Resumes").stream().map(x -> "<li>" + esc(s(x, "R_Title"))
					+ (b(x, "IsDefault") ? " (대표)" : "") + " · " + day(i(x, "Edit"), "yyyy.MM.dd") + "</li>").collect(Collectors.joining()) + "</ul>");
		}, "Resume/ResumeInfo");
		// W15: agreeing navigates to toapp://social_regist with the choices.
		route(r -> {
			String g = r.s("gubun", "");
			if (!Set.of("FB", "GL", "NV", "KA").contains(g)) return page("오류", "<p>잘못된 접근입니다.</p>");
			return page("SNS 회원가입 약관 동의", "<p><label><input type=\"checkbox\" id=\"t\"> 이용약관 동의 (필수)</label></p>"
					+ "<p><label><input type=\"checkbox\" id=\"p\"> 개인정보 수집 및 이용 동의 (필수)</label></p>"
					+ "<p><label><input type=\"checkbox\" id=\"e\"> 이벤트·혜택 알림 수신 동의 (선택)</label></p><button onclick=\"agree()\">동의하고 가입</button>"
					+ "<script>function agree(){var c=function(i){return document.getElementById(i).checked?'Y':'N';};"
					+ "if(c('t')!='Y'||c('p')!='Y'){alert('필수 약관에 동의해 주세요.');return;}"
					+ "location.href='toapp://social_regist?gubun=" + g + "&agreeTerms=Y&agreePrivacy=Y&agreeEvent='+c('e');}</script>");
		}, "SNS/JoinAgree");

		// X3: the word comes AES/CBC/PKCS5 encrypted (key = IV = the app's captcha key), Base64.
		route(r -> {
			String word;
			try {
				byte[] k = "aldarixcaptcha16".getBytes(StandardCharsets.US_ASCII);
				Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
				word = new String(c.doFinal(Base64.getDecoder().decode(r.s("code", "").replace(' ', '+'))), StandardCharsets.UTF_8);
			} catch (Exception e) {
				return new Raw(400, "text/plain", "bad code".getBytes());
			}
			return png(r.i("w", 300), r.i("h", 100), word);
		}, "jkWebModule/captcha/image.aspx");
		route(r -> png(r.i("w", 240), r.i("h", 160), r.tail.replaceAll("\\.\\w+$", "")), "img/*");
	}
}
