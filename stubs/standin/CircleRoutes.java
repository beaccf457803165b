// Stand-in backend (see Backend.java): circles and topics.
// Tables: circles, circle_types, circle_members (tagid, name, grade "9" = host), circle_people (members
// who have no account in "users"), circle_invites, topics, topic_likes, topic_messages.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CircleRoutes {
	static void register(final Backend b) {
		// my circles: the ones I host (create) or belong to, hosted ones included (join)
		b.on("Mtag/my_circle", r -> {
			JsonArray list = new JsonArray();
			if (!r.get("name").isEmpty()) {
				for (JsonElement m : b.find("circle_members", "name", r.get("name"))) {
					String grade = str(m, "grade");
					if ("create".equals(r.get("type")) && !"9".equals(grade)) continue;
					JsonObject circle = b.first("circles", "tagid", str(m, "tagid"));
					if (circle != null) list.add(circleRow(b, circle, grade));
				}
			}
			return list.size() == 0 ? obj("status", "no") : obj("status", "ok", "list", list);
		});
		b.on("Mtag/hot_mtag", r -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement c : b.table("circles")) rows.add(circleRow(b, c.getAsJsonObject(), ""));
			Collections.sort(rows, (x, y) -> Integer.parseInt(str(y, "membernum")) - Integer.parseInt(str(x, "membernum")));
			return status(array(rows));
		});
		b.on("Mtag/search", r -> {
			JsonArray list = new JsonArray();
			if (!r.get("tagname").trim().isEmpty()) {
				for (JsonElement c : b.search("circles", r.get("tagname").trim(), "tagname")) list.add(circleRow(b, c.getAsJsonObject(), ""));
			}
			return status(list);
		});
		b.on("Mtag/mtagType", r -> obj("status", "ok", "list", b.table("circle_types")));
		// a new circle, hosted by its creator; the name must be new
		b.on("Mtag/create", r -> {
			String name = r.get("tagname").trim();
			if (name.isEmpty() || person(b, r.get("username")) == null || b.first("circles", "tagname", name) != null) {
				return obj("status", "no", "already", "fail", "tagid", "0");
			}
			JsonObject circle = b.add("circles", obj("tagname", name, "pic", "", "fieldid", r.get("fieldid"), "announcement", "",
					"joinperm", "0", "host", r.get("username"), "dateline", now()));
			circle.addProperty("tagid", str(circle, "id"));
			b.table("circle_members").add(obj("tagid", str(circle, "id"), "name", r.get("username"), "grade", "9"));
			return obj("status", "ok", "already", "success", "tagid", str(circle, "id"));
		});
		b.on("Mtag/detail", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null) {
				return obj("status", "no", "data", obj("pic", "", "tagname", "", "membernum", "0", "fieldid", "", "threadnum", "0",
						"postnum", "0", "announcement", "", "isjoin", "", "iszhu", "no"));
			}
			JsonObject data = circleRow(b, circle, "");
			data.addProperty("announcement", str(circle, "announcement"));
			data.addProperty("isjoin", member(b, str(circle, "tagid"), r.get("username")) == null ? "join" : "yes");
			data.addProperty("iszhu", r.get("username").equals(str(circle, "host")) && !r.get("username").isEmpty() ? "yes" : "no");
			return obj("status", "ok", "data", data);
		});
		b.on("Mtag/apply_join", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || person(b, r.get("name")) == null) return obj("status", "no");
			if (member(b, str(circle, "tagid"), r.get("name")) != null) return obj("status", "already");
			b.table("circle_members").add(obj("tagid", str(circle, "tagid"), "name", r.get("name"), "grade", "1"));
			return obj("status", "ok");
		});
		// the members, host first
		b.on("Mtag/general", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null) return obj("status", "no");
			JsonArray list = new JsonArray();
			list.add(person(b, str(circle, "host")));
			for (JsonElement m : b.find("circle_members", "tagid", str(circle, "tagid"))) {
				JsonObject p = person(b, str(m, "name"));
				if (p != null && !str(m, "name").equals(str(circle, "host"))) list.add(p);
			}
			return obj("status", "ok", "list", list);
		});
		// the host removes members by uid ("a,b,")
		b.on("Mtag/del_member", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || !r.get("name").equals(str(circle, "host"))) return obj("status", "no");
			List<String> uids = Arrays.asList(r.get("uids").split(","));
			int removed = 0;
			for (JsonElement m : b.find("circle_members", "tagid", str(circle, "tagid"))) {
				JsonObject p = person(b, str(m, "name"));
				if (p != null && uids.contains(str(p, "uid")) && !"9".equals(str(m, "grade"))) {
					removed += b.delete("circle_members", "tagid", str(circle, "tagid"), "name", str(m, "name"));
				}
			}
			return obj("status", removed > 0 ? "ok" : "no");
		});
		b.on("Mtag/setting", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null) return obj("status", "no");
			circle.addProperty("joinperm", r.get("joinperm"));
			circle.addProperty("announcement", r.get("announcement"));
			return obj("status", "ok");
		});
		// the circle's picture, served under its path with and without "/ipaa"
		b.on("Mtag/tagpic", r -> {
			JsonObject circle = circle(b, r);
			byte[] pic = r.files.get("pic");
			if (circle == null || pic == null || pic.length == 0) return obj("status", "no");
			String path = "/uploads/circle/" + str(circle, "tagid") + "_" + System.currentTimeMillis() + ".jpg";
			b.uploads.put(path, pic);
			b.uploads.put("/ipaa" + path, pic);
			circle.addProperty("pic", path);
			return obj("status", "ok");
		});
		// ret: 0 left, 2 not a member, 3 the host cannot leave
		b.on("Mtag/out", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || member(b, str(circle, "tagid"), r.get("name")) == null) return obj("ret", 2, "status", "no");
			if (r.get("name").equals(str(circle, "host"))) return obj("ret", 3, "status", "no");
			b.delete("circle_members", "tagid", str(circle, "tagid"), "name", r.get("name"));
			return obj("ret", 0, "status", "ok");
		});
		// the user's friends; isinvite "yes" for members and those invited already
		b.on("Mtag/investList", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || r.get("name").isEmpty()) return obj("status", "no");
			JsonArray list = new JsonArray();
			for (String friend : friends(b, r.get("name"))) {
				JsonObject p = person(b, friend);
				if (p == null) continue;
				boolean done = member(b, str(circle, "tagid"), friend) != null
						|| b.first("circle_invites", "tagid", str(circle, "tagid"), "name", friend) != null;
				list.add(obj("uid", str(p, "uid"), "face", str(p, "face"), "nickname", str(p, "nickname"), "isinvite", done ? "yes" : "no"));
			}
			return obj("status", list.size() == 0 ? "no" : "ok", "list", list);
		});
		b.on("Mtag/invest", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || member(b, str(circle, "tagid"), r.get("name")) == null) return obj("status", "no");
			int sent = 0;
			for (String uid : r.get("uids").split(",")) {
				JsonObject p = personByUid(b, uid);
				if (p == null || b.first("circle_invites", "tagid", str(circle, "tagid"), "name", str(p, "username")) != null) continue;
				b.table("circle_invites").add(obj("tagid", str(circle, "tagid"), "name", str(p, "username"), "from", r.get("name"), "dateline", now()));
				sent++;
			}
			return obj("status", sent > 0 ? "ok" : "no");
		});
		// the invitations a user has (nickname = who invited); agreeing (type "y") joins the circle
		b.on("Mtag/agree_list", r -> {
			JsonArray list = new JsonArray();
			for (JsonElement i : r.get("name").isEmpty() ? new JsonArray() : b.find("circle_invites", "name", r.get("name"))) {
				JsonObject circle = b.first("circles", "tagid", str(i, "tagid"));
				if (circle != null) {
					list.add(obj("tagid", str(circle, "tagid"), "pic", str(circle, "pic"), "tagname", str(circle, "tagname"), "nickname", nickname(b, str(i, "from"))));
				}
			}
			return status(list);
		});
		b.on("Mtag/agree", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || r.get("name").isEmpty() || b.delete("circle_invites", "tagid", str(circle, "tagid"), "name", r.get("name")) == 0) {
				return obj("status", "no");
			}
			if (!"y".equals(r.get("type"))) return obj("status", "ok", "info", "ignore");
			if (member(b, str(circle, "tagid"), r.get("name")) == null) {
				b.table("circle_members").add(obj("tagid", str(circle, "tagid"), "name", r.get("name"), "grade", "1"));
			}
			return obj("status", "ok", "info", "join");
		});

		// ---- topics ----
		b.on("HuaTi/post_list", r -> {
			if (id(r, "tagid").isEmpty()) return obj("status", "no");
			JsonArray page = Backend.page(newestFirst(b.find("topics", "tagid", r.get("tagid"))), r.page("page"));
			if (page == null) return obj("status", "no");
			JsonArray list = new JsonArray();
			for (JsonElement t : page) {
				list.add(obj("tid", str(t, "tid"), "subject", str(t, "subject"), "nickname", nickname(b, str(t, "username")),
						"viewnum", str(t, "viewnum"), "lastpost", str(t, "lastpost")));
			}
			return obj("status", "ok", "list", list);
		});
		b.on("HuaTi/post_hot", r -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement t : b.table("topics")) rows.add(t.getAsJsonObject());
			Collections.sort(rows, (x, y) -> heat(b, y) - heat(b, x));
			JsonArray page = Backend.page(array(rows), r.page("page"));
			if (page == null) return obj("status", "no");
			JsonArray list = new JsonArray();
			for (JsonElement t : page) {
				list.add(obj("tid", str(t, "tid"), "tagid", str(t, "tagid"), "subject", str(t, "subject"),
						"nickname", nickname(b, str(t, "username")), "lastpost", str(t, "lastpost")));
			}
			return obj("status", "ok", "list", list);
		});
		// a new topic by a member, with pictures pic1..pic9
		b.on("HuaTi/post_input", r -> {
			JsonObject circle = circle(b, r);
			if (circle == null || member(b, str(circle, "tagid"), r.get("name")) == null
					|| r.get("subject").trim().isEmpty() || r.get("message").trim().isEmpty()) {
				return obj("status", "no");
			}
			JsonObject topic = b.add("topics", obj("tagid", str(circle, "tagid"), "username", r.get("name"), "subject", r.get("subject"),
					"message", r.get("message"), "dateline", now(), "lastpost", now(), "viewnum", "0", "pics", ""));
			topic.addProperty("tid", str(topic, "id"));
			StringBuilder pics = new StringBuilder();
			for (int i = 1; i <= 9; i++) {
				byte[] pic = r.files.get("pic" + i);
				if (pic == null) continue;
				String path = "/uploads/topic/" + str(topic, "tid") + "_" + i + ".jpg";
				b.uploads.put(path, pic);
				b.uploads.put("/ipaa" + path, pic);
				pics.append(pics.length() == 0 ? "" : ",").append(path);
			}
			topic.addProperty("pics", pics.toString());
			return obj("status", "ok");
		});
		b.on("HuaTi/post_detail", r -> {
			JsonObject topic = id(r, "tid").isEmpty() ? null : b.first("topics", "tid", r.get("tid"));
			if (topic == null) return obj("status", "no");
			topic.addProperty("viewnum", String.valueOf(Integer.parseInt(str(topic, "viewnum")) + 1));
			JsonObject circle = b.first("circles", "tagid", str(topic, "tagid"));
			JsonObject author = person(b, str(topic, "username"));
			JsonArray likes = b.find("topic_likes", "tid", str(topic, "tid"));
			JsonArray messages = b.find("topic_messages", "tid", str(topic, "tid"));
			JsonObject info = obj("username", str(topic, "username"), "nickname", nickname(b, str(topic, "username")),
					"dateline", str(topic, "dateline"), "subject", str(topic, "subject"), "message", str(topic, "message"),
					"likenum", likes.size(), "replynum", messages.size(), "face", author == null ? "" : str(author, "face"),
					"tagname", circle == null ? "" : str(circle, "tagname"), "tagid", str(topic, "tagid"));
			JsonArray clickusers = new JsonArray();
			for (JsonElement like : likes) {
				JsonObject p = person(b, str(like, "name"));
				clickusers.add(obj("username", str(like, "name"), "face", p == null ? "" : str(p, "face")));
			}
			JsonArray pics = new JsonArray();
			for (String pic : str(topic, "pics").split(",")) {
				if (!pic.isEmpty()) pics.add(pic);
			}
			JsonArray list = new JsonArray();
			for (JsonElement m : messages) {
				list.add(obj("pid", str(m, "pid"), "message", str(m, "message"), "fromname", str(m, "fromname"), "toname", str(m, "toname"),
						"fromnickname", nickname(b, str(m, "fromname")), "tonickname", str(m, "toname").isEmpty() ? "" : nickname(b, str(m, "toname"))));
			}
			JsonObject out = obj("status", "ok", "info", info);
			if (clickusers.size() > 0) out.add("clickusers", clickusers);
			if (pics.size() > 0) out.add("pic", pics);
			if (list.size() > 0) out.add("messages", list);
			return out;
		});
		b.on("HuaTi/like", r -> {
			JsonObject topic = id(r, "tid").isEmpty() ? null : b.first("topics", "tid", r.get("tid"));
			if (topic == null || person(b, r.get("name")) == null) return obj("status", "no");
			if (b.first("topic_likes", "tid", r.get("tid"), "name", r.get("name")) != null) return obj("status", "already");
			b.table("topic_likes").add(obj("tid", r.get("tid"), "name", r.get("name")));
			return obj("status", "ok");
		});
		// a comment, or with pid a reply to that comment; members only ("notjoin" otherwise)
		b.on("HuaTi/msg_input", r -> {
			JsonObject topic = id(r, "tid").isEmpty() ? null : b.first("topics", "tid", r.get("tid"));
			if (topic == null || r.get("message").trim().isEmpty()) return obj("status", "no");
			if (member(b, str(topic, "tagid"), r.get("name")) == null) return obj("status", "notjoin");
			JsonObject replied = r.get("pid").isEmpty() ? null : b.first("topic_messages", "pid", r.get("pid"));
			JsonObject message = b.add("topic_messages", obj("tid", str(topic, "tid"), "message", r.get("message"),
					"fromname", r.get("name"), "toname", replied == null ? "" : str(replied, "fromname")));
			message.addProperty("pid", str(message, "id"));
			topic.addProperty("lastpost", now());
			return obj("status", "ok");
		});
		// the author deletes a topic with its likes and comments
		b.on("HuaTi/msg_del", r -> {
			JsonObject topic = id(r, "tid").isEmpty() ? null : b.first("topics", "tid", r.get("tid"));
			if (topic == null || r.get("name").isEmpty() || !r.get("name").equals(str(topic, "username"))) return obj("status", "no");
			b.delete("topics", "tid", r.get("tid"));
			b.delete("topic_likes", "tid", r.get("tid"));
			b.delete("topic_messages", "tid", r.get("tid"));
			return obj("status", "ok");
		});
	}

	private static String str(JsonElement row, String field) {
		JsonElement value = row.getAsJsonObject().get(field);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static JsonObject status(JsonArray list) {
		return list.size() == 0 ? obj("status", "no") : obj("status", "ok", "list", list);
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject row : rows) out.add(row);
		return out;
	}

	/** The circle named by the request's (last) tagid. */
	private static JsonObject circle(Backend b, Backend.Request r) {
		return id(r, "tagid").isEmpty() ? null : b.first("circles", "tagid", r.get("tagid"));
	}

	/** An id parameter; "0" names nothing (the table filters skip it). */
	private static String id(Backend.Request r, String name) {
		return "0".equals(r.get(name).trim()) ? "" : r.get(name).trim();
	}

	private static JsonObject member(Backend b, String tagid, String name) {
		return tagid.isEmpty() || name.isEmpty() ? null : b.first("circle_members", "tagid", tagid, "name", name);
	}

	/** A circle as the lists show it, with its counts; the type's title stands under fieldid. */
	private static JsonObject circleRow(Backend b, JsonObject circle, String grade) {
		String tagid = str(circle, "tagid");
		int posts = 0;
		JsonArray topics = b.find("topics", "tagid", tagid);
		for (JsonElement t : topics) posts += b.find("topic_messages", "tid", str(t, "tid")).size();
		JsonObject type = str(circle, "fieldid").isEmpty() ? null : b.first("circle_types", "typeid", str(circle, "fieldid"));
		return obj("tagid", tagid, "tagname", str(circle, "tagname"), "pic", str(circle, "pic"),
				"membernum", b.find("circle_members", "tagid", tagid).size(), "fieldid", type == null ? str(circle, "fieldid") : str(type, "title"),
				"threadnum", topics.size(), "postnum", posts, "grade", grade);
	}

	/** A person by phone/username: an account of "users" or "friend_people", else a row of "circle_people". */
	static JsonObject person(Backend b, String name) {
		if (name.isEmpty()) return null;
		JsonObject user = b.first("users", "phone", name);
		if (user == null) user = b.first("friend_people", "phone", name);
		if (user != null) return obj("uid", str(user, "mid"), "username", name, "nickname", str(user, "app_nickname"), "face", str(user, "face"));
		JsonObject p = b.first("circle_people", "username", name);
		return p == null ? null : obj("uid", str(p, "uid"), "username", name, "nickname", str(p, "nickname"), "face", str(p, "face"));
	}

	private static JsonObject personByUid(Backend b, String uid) {
		if (uid.trim().isEmpty()) return null;
		JsonObject user = b.first("users", "mid", uid.trim());
		if (user == null) user = b.first("friend_people", "mid", uid.trim());
		if (user != null) return person(b, str(user, "phone"));
		JsonObject p = b.first("circle_people", "uid", uid.trim());
		return p == null ? null : person(b, str(p, "username"));
	}

	private static String nickname(Backend b, String name) {
		JsonObject p = person(b, name);
		return p == null ? name : str(p, "nickname");
	}

	/** The user's friends, from the friends helper's "friendships" table (name, friend). */
	private static List<String> friends(Backend b, String name) {
		List<String> out = new ArrayList<String>();
		for (JsonElement f : b.find("friendships", "name", name)) out.add(str(f, "friend"));
		return out;
	}

	private static JsonArray newestFirst(JsonArray rows) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement row : rows) list.add(row.getAsJsonObject());
		Collections.sort(list, (x, y) -> Long.compare(Long.parseLong(str(y, "dateline")), Long.parseLong(str(x, "dateline"))));
		return array(list);
	}

	private static int heat(Backend b, JsonObject topic) {
		return b.find("topic_messages", "tid", str(topic, "tid")).size() * 2 + b.find("topic_likes", "tid", str(topic, "tid")).size()
				+ Integer.parseInt(str(topic, "viewnum")) / 10;
	}
}
