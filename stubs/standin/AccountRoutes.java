// Stand-in backend (see Backend.java): accounts, login, registration, passwords and the profile;
// the region lists, the search with its hot words, feedback and the app's update check.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class AccountRoutes {

	static void register(final Backend b) {
		// login and the silent re-login: the password must match the account's
		b.on("Login/loginagain", r -> {
			JsonObject user = account(b, r.get("phone"), r.get("password"));
			if (user == null) return obj("state", "no");
			JsonObject list = user.deepCopy();
			list.remove("password");
			return obj("state", "ok", "list", list);
		});
		// the profile screen's fields; "phone" there is the office phone
		b.on("Login/login_godata", r -> {
			JsonObject user = account(b, r.get("phone"), r.get("password"));
			JsonObject data = new JsonObject();
			for (String key : new String[] {"app_nickname", "uname", "sex", "email", "address", "company", "department", "position", "industry", "face"}) {
				data.addProperty(key, user == null ? "" : user.get(key).getAsString());
			}
			data.addProperty("phone", user == null ? "" : user.get("officephone").getAsString());
			return obj("state", user == null ? "no" : "ok", "list", obj("data", data));
		});

		// registration: a code sent by SMS (printed in the log), then the account
		b.on("Feedback/send_sms", r -> {
			if (b.first("users", "phone", r.get("phone")) != null) return obj("state", "in", "list", obj("yzm", ""));
			if (b.first("users", "email", r.get("email")) != null) return obj("state", "ein", "list", obj("yzm", ""));
			b.sendSms(r.get("phone"));
			return obj("state", "ok", "list", obj("yzm", ""));
		});
		b.on("/m/reg_app.php", r -> {
			if (!codeMatches(b, r.get("phone"), r.get("app_sms"))) return obj("state", "yzm_false");
			if (r.get("phone").isEmpty() || b.first("users", "phone", r.get("phone")) != null) return obj("state", "false");
			JsonObject user = new JsonObject();
			for (String key : new String[] {"app_nickname", "uname", "face", "position", "address", "company", "department", "sex", "industry",
					"officephone", "app_province", "app_city", "app_prefectural", "zfurl", "zsurl"}) {
				user.addProperty(key, "");
			}
			user.addProperty("pid", "0");
			user.addProperty("cid", "0");
			user.addProperty("xid", "0");
			user.addProperty("phone", r.get("phone"));
			user.addProperty("email", r.get("email"));
			user.addProperty("password", r.get("password"));
			user = b.add("users", user);
			user.addProperty("mid", user.get("id").getAsString());
			b.smsCodes.remove(r.get("phone"));
			return obj("state", "ok");
		});

		// forgotten password: code to a known phone, check it, then set the new password
		b.on("Update/updatapw_sms", r -> {
			if (b.first("users", "phone", r.get("phone")) == null || r.get("phone").isEmpty()) return obj("zt", "nohove", "list", obj("state", "no"));
			b.sendSms(r.get("phone"));
			return obj("zt", "ok", "list", obj("state", "ok"));
		});
		b.on("Update/yz_phone_yzm", r -> result(codeMatches(b, r.get("phone"), r.get("yzm"))));
		b.on("Update/forget_pwd", r -> {
			JsonObject user = r.get("phone").isEmpty() ? null : b.first("users", "phone", r.get("phone"));
			if (user == null || !codeMatches(b, r.get("phone"), r.get("yzm")) || r.get("pwd").isEmpty()) return result(false);
			user.addProperty("password", r.get("pwd"));
			b.smsCodes.remove(r.get("phone"));
			return result(true);
		});
		// change the password: the old one must match
		b.on("Update/updatapw_pw", r -> {
			JsonObject user = account(b, r.get("phone"), r.get("old_pwd"));
			if (user == null || r.get("pwd").isEmpty()) return result(false);
			user.addProperty("password", r.get("pwd"));
			return result(true);
		});

		// one profile field; the industry comes as its id and is kept by name
		b.on("Update/update_user", r -> {
			JsonObject user = account(b, r.get("phone"), r.get("pwd"));
			String type = r.get("type");
			String value = r.get("everthing");
			if ("industry".equals(type)) {
				JsonObject industry = value.isEmpty() ? null : b.first("industries", "id", value);
				value = industry == null ? "" : industry.get("typename").getAsString();
			}
			String key = "phone".equals(type) ? "officephone" : type;
			boolean known = "position".equals(type) || "sex".equals(type) || "industry".equals(type) || "app_nickname".equals(type)
					|| "uname".equals(type) || "phone".equals(type) || "company".equals(type) || "department".equals(type) || "address".equals(type);
			if (user == null || !known || value.isEmpty()) return obj("state", "no");
			user.addProperty(key, value);
			return obj("state", "ok");
		});
		b.on("Dictionary_data/get_xz_hy", r -> {
			JsonArray rows = b.find("industries");
			return obj("state", rows.size() == 0 ? "no" : "ok", "list", obj("data", rows));
		});
		// the avatar: kept under /uploads/big/<file name> and served from there
		b.on("Update/file_photo", r -> {
			byte[] photo = r.files.get("photo");
			if (photo == null || photo.length == 0) return obj("zt", "nodata");
			JsonObject user = r.get("phone").isEmpty() ? null : b.first("users", "phone", r.get("phone"));
			if (user == null) return obj("zt", "no");
			String path = "/uploads/big/" + r.get("photo");
			b.uploads.put(path, photo);
			user.addProperty("face", path);
			return obj("zt", "yes", "list", path);
		});

		b.on("Feedback/app_feedback", r -> {
			if (r.get("arctitle").isEmpty() || r.get("feedback").isEmpty()) return obj("status", "nohave");
			if (r.get("mid").isEmpty() || b.first("users", "mid", r.get("mid")) == null) return obj("status", "no");
			b.add("feedback", Backend.fromRequest(r, "mid", "username", "arctitle", "feedback"));
			return obj("status", "ok");
		});

		// regions: provinces without an id, else the children of the id ("no" when it has none)
		b.on("Dictionary_data/get_s_x", r -> {
			JsonArray rows = new JsonArray();
			String parent = r.params.containsKey("id") ? r.get("id") : "0";
			for (JsonElement row : b.table("regions")) {
				if (row.getAsJsonObject().get("parent").getAsString().equals(parent)) rows.add(row);
			}
			return obj("state", rows.size() == 0 ? "no" : "ok", "list", obj("data", rows));
		});
		// the government and business sites of a region, by its most precise id
		b.on("Xianurl/all_url", r -> obj("data", obj("list", obj("zfwurl", "http://www.portal.example/zf/" + region(r.get("pid"), r.get("cid"), r.get("xid"))))));
		b.on("/admin.php/AppControl/AppPrivilege/checknet", r -> {
			String[] parts = r.path.split("/");
			String pid = "", cid = "", xid = "";
			for (int i = 0; i + 1 < parts.length; i++) {
				if (parts[i].equals("pid")) pid = parts[i + 1];
				if (parts[i].equals("cid")) cid = parts[i + 1];
				if (parts[i].equals("xid")) xid = parts[i + 1];
			}
			return obj("url", "http://www.portal.example/zs/" + region(pid, cid, xid));
		});

		// global search: hot words, and the titles or types holding the keyword, a page at a time
		b.on("Findzx/keywords", r -> {
			JsonArray rows = Backend.page(b.find("hotkeys"), r.page("page"));
			return rows == null ? obj("status", "no") : obj("status", "ok", "data", rows);
		});
		b.on("Select/search", r -> {
			JsonArray rows = r.get("content").trim().isEmpty() ? null
					: Backend.page(b.search("allsearch", r.get("content").trim(), "title", "typename"), r.page("page"));
			return rows == null ? obj("status", "no") : obj("status", "ok", "data", rows);
		});

		// the update check answers with the newest version; its package is served for the download
		b.on("App_update/too", r -> {
			JsonArray rows = b.find("app_version");
			return obj("list", obj("data", rows.get(rows.size() - 1)));
		});
		b.on("/uploads/soft/", r -> "PK\u0003\u0004 update package".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));

		// server pages shown in the app's web views: the terms and the six publish forms
		b.on("Dictionary_data/clause", r -> "<html><body><h3>服务条款</h3><p>用户注册即表示同意遵守本平台的服务条款和隐私政策。</p></body></html>");
		String[][] forms = {{"policy_a", "政策发布"}, {"project_a", "项目发布"}, {"technology_a", "技术发布"}, {"invest_a", "投资发布"},
				{"com_question", "企业咨询"}, {"com_finance", "企业融资"}};
		for (final String[] form : forms) {
			b.on("Put_msg/" + form[0], r -> "<html><body><h3>" + form[1] + "</h3><form method=\"post\"><input type=\"hidden\" name=\"mid\" value=\""
					+ r.get("mid") + "\"/><input name=\"title\" placeholder=\"标题\"/><textarea name=\"content\" placeholder=\"内容\"></textarea>"
					+ "<button type=\"submit\">提交</button></form></body></html>");
		}
	}

	/** The account of the phone when the password matches, else null. */
	private static JsonObject account(Backend b, String phone, String password) {
		JsonObject user = phone.isEmpty() ? null : b.first("users", "phone", phone);
		return user == null || !user.get("password").getAsString().equals(password) ? null : user;
	}

	private static boolean codeMatches(Backend b, String phone, String code) {
		return !code.isEmpty() && code.equals(b.smsCodes.get(phone));
	}

	private static JsonObject result(boolean ok) {
		String state = ok ? "ok" : "no";
		return obj("state", state, "list", obj("state", state));
	}

	/** The most precise of the chosen ids ("0" or "666" stand for a whole country/province/city). */
	private static String region(String pid, String cid, String xid) {
		for (String id : new String[] {xid, cid, pid}) {
			if (!id.isEmpty() && !id.equals("0") && !id.equals("666")) return id;
		}
		return "0";
	}
}
