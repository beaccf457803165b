// Stand-in backend (see Backend.java): friends and the friends' activity feed.
// Tables: friend_people (profiles of people who have no account in "users"), friendships (name, friend; one row
// each way), friend_requests (name asks feeduid), greetings (name greets jname), trends (the posts: id, username,
// message, visible "0" all / "1" friends / "3" self, dateline, pics), trend_likes (blogid, name), trend_messages
// (cid, blogid, message, fromname, toname), trend_covers (name, mainpic). The feed also lists the circle topics
// (the "topics" table of CircleRoutes) of the user and the friends, as rows of type "huati".
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FriendRoutes {
	static void register(final Backend b) {
		// ---- people and friends ----
		b.on("Quanzi/frdDetail", r -> {
			JsonObject p = profile(b, r.get("name"));
			JsonObject list = obj("isfrd", r.get("name").equals(r.get("bname")) || friends(b, r.get("name"), r.get("bname")) ? "true" : "false");
			for (String key : new String[] {"app_nickname", "sex", "logintime", "face", "address", "app_province", "app_city",
					"app_prefectural", "industry", "position"}) list.addProperty(key, p == null ? "" : str(p, key));
			list.addProperty("jointime", p == null || str(p, "jointime").isEmpty() ? "0" : str(p, "jointime"));
			return p == null ? obj("status", "no", "list", list) : obj("status", "ok", "list", list);
		});
		// people search: all fields, nickname (找人), company (找同事) or city (找同城); both type sets the app sends
		b.on("Quanzi/search", r -> {
			String type = r.get("type"), key = r.get("param").trim();
			String[] fields = type.equals("type_nickname") || type.equals("ts") ? new String[] {"app_nickname"}
					: type.equals("type_company") || type.equals("js") ? new String[] {"company"}
					: type.equals("type_city") || type.equals("tc") ? new String[] {"app_province", "app_city", "app_prefectural", "address"}
					: new String[] {"phone", "app_nickname", "company", "app_city", "address"};
			JsonArray found = new JsonArray();
			for (JsonObject p : people(b)) {
				for (String field : fields) {
					if (str(p, field).contains(key)) {
						found.add(obj("userid", str(p, "phone"), "app_nickname", str(p, "app_nickname"), "face", str(p, "face"), "isfrd", "false"));
						break;
					}
				}
			}
			JsonArray page = Backend.page(found, r.page("page"));
			return page == null ? obj("status", "no") : obj("status", "ok", "list", page);
		});
		b.on("Friend/addFriend", r -> {
			String from = r.get("name"), to = r.get("feeduid");
			if (person(b, from) == null || person(b, to) == null || from.equals(to)) return obj("ret", 1, "status", "no");
			if (friends(b, from, to) || b.first("friend_requests", "name", from, "feeduid", to) != null) return obj("ret", 2, "status", "already");
			b.table("friend_requests").add(obj("name", from, "feeduid", to, "note", r.get("note"), "dateline", now()));
			return obj("ret", 0, "status", "ok");
		});
		b.on("Friend/myfriend", r -> {
			JsonArray list = new JsonArray();
			for (JsonElement f : b.find("friendships", "name", r.get("name"))) {
				JsonObject p = person(b, str(f, "friend"));
				if (p != null && !r.get("name").isEmpty()) list.add(p);
			}
			return obj("status", "ok", "list", list);
		});
		b.on("Friend/waitCount", r -> {
			int n = r.get("name").isEmpty() ? 0 : b.find("friend_requests", "feeduid", r.get("name")).size();
			return obj("status", n == 0 ? "no" : "ok", "count", n);
		});
		b.on("Friend/waitty", r -> {
			JsonArray list = new JsonArray();
			for (JsonElement q : r.get("name").isEmpty() ? new JsonArray() : b.find("friend_requests", "feeduid", r.get("name"))) {
				JsonObject p = person(b, str(q, "name"));
				list.add(obj("username", str(q, "name"), "nickname", p == null ? str(q, "name") : str(p, "nickname"),
						"face", p == null ? "" : str(p, "face"), "note", str(q, "note")));
			}
			return list.size() == 0 ? obj("status", "no") : obj("status", "ok", "list", list);
		});
		// answer a request: y makes the two friends, n drops it
		b.on("Friend/tyadd", r -> {
			String me = r.get("name"), from = r.get("feeduid");
			if (me.isEmpty() || from.isEmpty() || b.first("friend_requests", "name", from, "feeduid", me) == null) {
				return obj("status", friends(b, me, from) ? "already" : "no");
			}
			b.delete("friend_requests", "name", from, "feeduid", me);
			if ("y".equals(r.get("type"))) {
				b.delete("friend_requests", "name", me, "feeduid", from);
				if (!friends(b, me, from)) {
					b.table("friendships").add(obj("name", me, "friend", from));
					b.table("friendships").add(obj("name", from, "friend", me));
				}
			}
			return obj("status", "ok");
		});
		b.on("Friend/delfrd", r -> {
			String me = r.get("bname"), other = r.get("scname");
			if (me.isEmpty() || other.isEmpty()) return obj("status", "no");
			int n = b.delete("friendships", "name", me, "friend", other) + b.delete("friendships", "name", other, "friend", me);
			return obj("status", n == 0 ? "no" : "ok");
		});
		// ---- greetings ----
		b.on("Message/poke", r -> {
			if (person(b, r.get("name")) == null || person(b, r.get("jname")) == null || r.get("note").trim().isEmpty()) {
				return obj("ret", 1, "status", "no");
			}
			b.table("greetings").add(obj("name", r.get("name"), "jname", r.get("jname"), "note", r.get("note"), "dateline", now()));
			return obj("ret", 0, "status", "ok");
		});
		b.on("Message/poke_list", r -> {
			JsonArray list = new JsonArray();
			for (JsonElement g : r.get("name").isEmpty() ? new JsonArray() : b.find("greetings", "jname", r.get("name"))) {
				JsonObject p = person(b, str(g, "name"));
				list.add(obj("username", str(g, "name"), "nickname", p == null ? str(g, "name") : str(p, "nickname"),
						"face", p == null ? "" : str(p, "face"), "dateline", str(g, "dateline"), "note", str(g, "note")));
			}
			return list.size() == 0 ? obj("status", "no") : obj("status", "ok", "list", list);
		});
		// type "" replies to hname's greeting with the note; any other type ignores it; either way it is handled
		b.on("Message/poke_back", r -> {
			String me = r.get("name"), other = r.get("hname");
			if (me.isEmpty() || other.isEmpty() || b.first("greetings", "name", other, "jname", me) == null) return obj("status", "no");
			if (r.get("type").isEmpty()) {
				if (r.get("note").trim().isEmpty()) return obj("status", "nothing");
				b.table("greetings").add(obj("name", me, "jname", other, "note", r.get("note"), "dateline", now()));
			}
			b.delete("greetings", "name", other, "jname", me);
			return obj("status", "ok");
		});
		// ---- the feed ----
		b.on("Trends/mainpic", r -> {
			JsonObject p = person(b, r.get("name"));
			if (p == null) return obj("status", "no");
			JsonObject cover = b.first("trend_covers", "name", r.get("name"));
			return obj("status", "ok", "info", obj("mainpic", cover == null ? "" : str(cover, "mainpic"), "face", str(p, "face"),
					"nickname", str(p, "nickname")));
		});
		b.on("Trends/mainpic_upload", r -> {
			String name = r.get("name").isEmpty() ? r.get("phone") : r.get("name");
			byte[] pic = r.files.get("pic");
			if (person(b, name) == null || pic == null) return obj("status", "no");
			String path = "/uploads/mainpic/" + name + "_" + System.currentTimeMillis() + ".jpg";
			store(b, path, pic);
			b.delete("trend_covers", "name", name);
			b.table("trend_covers").add(obj("name", name, "mainpic", path));
			return obj("status", "ok");
		});
		// the feed (the user and the friends) or, with type=my, one user's own posts and topics; page by page
		b.on("Trends/all_active", r -> {
			String name = r.get("name");
			List<String> owners = new ArrayList<String>();
			owners.add(name);
			if (!"my".equals(r.get("type"))) {
				for (JsonElement f : b.find("friendships", "name", name)) owners.add(str(f, "friend"));
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement t : name.isEmpty() ? new JsonArray() : b.table("trends")) {
				String owner = str(t, "username");
				if (owners.contains(owner) && (owner.equals(name) || !"3".equals(str(t, "visible")))) rows.add(trendRow(b, t.getAsJsonObject(), name));
			}
			for (JsonElement t : name.isEmpty() ? new JsonArray() : b.table("topics")) {
				if (owners.contains(str(t, "username"))) rows.add(topicRow(b, t.getAsJsonObject(), name));
			}
			Collections.sort(rows, (x, y) -> Long.compare(Long.parseLong(str(y, "dateline")), Long.parseLong(str(x, "dateline"))));
			JsonArray all = new JsonArray();
			for (JsonObject row : rows) all.add(row);
			JsonArray page = Backend.page(all, r.page("page"));
			return page == null ? obj("status", "no") : obj("status", "ok", "list", page);
		});
		b.on("Trends/add_active", r -> {
			if (person(b, r.get("name")) == null || r.get("message").trim().isEmpty()) return obj("status", "no");
			JsonObject trend = b.add("trends", obj("username", r.get("name"), "message", r.get("message"),
					"visible", r.get("visible").isEmpty() ? "0" : r.get("visible"), "dateline", now(), "pics", ""));
			StringBuilder pics = new StringBuilder();
			for (int i = 1; i <= 9; i++) {
				byte[] pic = r.files.get("pic" + i);
				if (pic == null) continue;
				String path = "/uploads/trend/" + str(trend, "id") + "_" + i + ".jpg";
				store(b, path, pic);
				pics.append(pics.length() == 0 ? "" : ",").append(path);
			}
			trend.addProperty("pics", pics.toString());
			return obj("status", "ok");
		});
		b.on("Trends/zan", r -> {
			if (b.first("trends", "id", r.get("blogid")) == null || r.get("blogid").isEmpty() || person(b, r.get("name")) == null) {
				return obj("status", "no");
			}
			if (b.first("trend_likes", "blogid", r.get("blogid"), "name", r.get("name")) != null) return obj("status", "already");
			b.table("trend_likes").add(obj("blogid", r.get("blogid"), "name", r.get("name")));
			return obj("status", "ok");
		});
		b.on("Trends/active_detail", r -> {
			JsonObject trend = r.get("blogid").isEmpty() ? null : b.first("trends", "id", r.get("blogid"));
			if (trend == null) return obj("status", "no");
			JsonObject row = trendRow(b, trend, "");
			JsonObject info = obj("username", str(row, "username"), "nickname", str(row, "nickname"), "dateline", str(row, "dateline"),
					"face", str(row, "face"), "message", str(row, "message"), "zannum", str(row, "zannum"), "replynum", str(row, "replynum"));
			if (row.has("pic")) info.add("pic", row.get("pic"));
			JsonArray clickusers = new JsonArray();
			for (JsonElement like : b.find("trend_likes", "blogid", str(trend, "id"))) {
				JsonObject p = person(b, str(like, "name"));
				clickusers.add(obj("username", str(like, "name"), "face", p == null ? "" : str(p, "face")));
			}
			JsonArray messages = new JsonArray();
			for (JsonElement m : b.find("trend_messages", "blogid", str(trend, "id"))) {
				messages.add(obj("cid", str(m, "cid"), "message", str(m, "message"), "fromname", str(m, "fromname"), "toname", str(m, "toname"),
						"fromnickname", nickname(b, str(m, "fromname")), "tonickname", str(m, "toname").isEmpty() ? "" : nickname(b, str(m, "toname"))));
			}
			JsonObject out = obj("status", "ok", "info", info);
			if (clickusers.size() > 0) out.add("clickusers", clickusers);
			if (messages.size() > 0) out.add("messages", messages);
			return out;
		});
		// a comment on post id, or with cid a reply to that comment
		b.on("Trends/msg_input", r -> {
			JsonObject trend = r.get("id").isEmpty() ? null : b.first("trends", "id", r.get("id"));
			if (trend == null || person(b, r.get("name")) == null || r.get("message").trim().isEmpty()) return obj("status", "no");
			JsonObject to = r.get("cid").isEmpty() ? null : b.first("trend_messages", "cid", r.get("cid"));
			JsonObject m = b.add("trend_messages", obj("blogid", str(trend, "id"), "message", r.get("message"), "fromname", r.get("name"),
					"toname", to == null ? "" : str(to, "fromname")));
			m.addProperty("cid", str(m, "id"));
			return obj("status", "ok");
		});
		b.on("Trends/del_trend", r -> {
			if (r.get("blogid").isEmpty() || r.get("name").isEmpty()
					|| b.delete("trends", "id", r.get("blogid"), "username", r.get("name")) == 0) return obj("status", "no");
			b.delete("trend_likes", "blogid", r.get("blogid"));
			b.delete("trend_messages", "blogid", r.get("blogid"));
			return obj("status", "ok");
		});
	}

	/** A post as a feed row, seen by viewer (iszan). */
	private static JsonObject trendRow(Backend b, JsonObject t, String viewer) {
		JsonObject p = person(b, str(t, "username"));
		JsonObject row = obj("id", str(t, "id"), "uid", p == null ? "" : str(p, "uid"), "tagid", "", "tagname", "", "type", "blog",
				"username", str(t, "username"), "nickname", p == null ? str(t, "username") : str(p, "nickname"), "face", p == null ? "" : str(p, "face"),
				"dateline", str(t, "dateline"), "subject", "", "message", str(t, "message"),
				"zannum", b.find("trend_likes", "blogid", str(t, "id")).size(), "replynum", b.find("trend_messages", "blogid", str(t, "id")).size(),
				"iszan", !viewer.isEmpty() && b.first("trend_likes", "blogid", str(t, "id"), "name", viewer) != null ? "yes" : "no");
		addPics(row, str(t, "pics"));
		return row;
	}

	/** A circle topic as a feed row of type "huati". */
	private static JsonObject topicRow(Backend b, JsonObject t, String viewer) {
		JsonObject p = person(b, str(t, "username"));
		JsonObject circle = b.first("circles", "tagid", str(t, "tagid"));
		JsonObject row = obj("id", str(t, "tid"), "uid", p == null ? "" : str(p, "uid"), "tagid", str(t, "tagid"),
				"tagname", circle == null ? "" : str(circle, "tagname"), "type", "huati", "username", str(t, "username"),
				"nickname", p == null ? str(t, "username") : str(p, "nickname"), "face", p == null ? "" : str(p, "face"),
				"dateline", str(t, "dateline"), "subject", str(t, "subject"), "message", str(t, "message"),
				"zannum", b.find("topic_likes", "tid", str(t, "tid")).size(), "replynum", b.find("topic_messages", "tid", str(t, "tid")).size(),
				"iszan", !viewer.isEmpty() && b.first("topic_likes", "tid", str(t, "tid"), "name", viewer) != null ? "yes" : "no");
		addPics(row, str(t, "pics"));
		return row;
	}

	private static void addPics(JsonObject row, String pics) {
		JsonArray list = new JsonArray();
		for (String pic : pics.split(",")) {
			if (!pic.isEmpty()) list.add(pic);
		}
		if (list.size() > 0) row.add("pic", list);
	}

	/** An uploaded picture, served with and without the "/ipaa" prefix the app puts before some paths. */
	private static void store(Backend b, String path, byte[] bytes) {
		b.uploads.put(path, bytes);
		b.uploads.put("/ipaa" + path, bytes);
	}

	/** Every person with a full profile: the accounts of "users", then friend_people. */
	private static List<JsonObject> people(Backend b) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement u : b.table("users")) out.add(u.getAsJsonObject());
		for (JsonElement p : b.table("friend_people")) {
			if (b.first("users", "phone", str(p, "phone")) == null) out.add(p.getAsJsonObject());
		}
		return out;
	}

	/** The full profile of a person by phone, or null. */
	private static JsonObject profile(Backend b, String name) {
		if (name.isEmpty()) return null;
		JsonObject user = b.first("users", "phone", name);
		return user != null ? user : b.first("friend_people", "phone", name);
	}

	/** A person as the lists show one ({uid, username, nickname, face}): a profile, else a circle member. */
	static JsonObject person(Backend b, String name) {
		JsonObject p = profile(b, name);
		if (p != null) return obj("uid", str(p, "mid"), "username", name, "nickname", str(p, "app_nickname"), "face", str(p, "face"));
		JsonObject member = name.isEmpty() ? null : b.first("circle_people", "username", name);
		return member == null ? null : obj("uid", str(member, "uid"), "username", name, "nickname", str(member, "nickname"), "face", str(member, "face"));
	}

	private static String nickname(Backend b, String name) {
		JsonObject p = person(b, name);
		return p == null ? name : str(p, "nickname");
	}

	private static boolean friends(Backend b, String a, String other) {
		return !a.isEmpty() && !other.isEmpty() && b.first("friendships", "name", a, "friend", other) != null;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static String str(JsonElement row, String key) {
		JsonElement value = row.getAsJsonObject().get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}
}
