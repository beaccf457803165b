// Stand-in backend (see Backend.java): the business-card book and the hometown.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CardRoutes {
	private static final String[] CARD_FIELDS = {"uname", "position", "phone", "company", "address", "telphone", "fax", "email",
			"webset", "twitter", "postcode"};

	static void register(final Backend b) {
		// the user's cards (name = the user's phone), of one group when grpid is given
		b.on("Card/card_list", r -> list(r, b.find("cards", "owner", r.get("name"), "grpid", r.get("grpid"))));
		b.on("Card/group_list", r -> list(r, b.find("card_groups", "owner", r.get("name"))));
		b.on("Card/card_search", r -> {
			JsonArray found = new JsonArray();
			for (com.google.gson.JsonElement card : b.search("cards", r.get("msg"), "uname", "company", "position", "phone")) {
				if (card.getAsJsonObject().get("owner").getAsString().equals(r.get("name"))) found.add(card);
			}
			return list(r, found);
		});
		// one card; an unknown id is not found (the app shows its network toast)
		b.on("Card/card_detail", r -> {
			JsonObject card = b.first("cards", "id", r.get("id"));
			return card == null || r.get("id").isEmpty() ? null : obj("status", "ok", "list", card);
		});
		b.on("Card/card_del", r -> status(!r.get("id").isEmpty() && b.delete("cards", "id", r.get("id")) > 0));
		b.on("Card/card_edit", r -> {
			JsonObject card = b.first("cards", "id", r.get("id"));
			if (card == null || r.get("id").isEmpty()) return obj("status", "no");
			boolean changed = false;
			for (String field : CARD_FIELDS) {
				if (r.params.containsKey(field) && !r.get(field).equals(card.get(field).getAsString())) {
					card.addProperty(field, r.get(field));
					changed = true;
				}
			}
			return obj("status", changed ? "ok" : "nothing");
		});
		// a new card with its picture; the picture is served back under its path
		b.on("Card/add_card", r -> {
			if (r.get("uname").isEmpty() || b.first("users", "phone", r.get("name")) == null) return obj("status", "nothing");
			JsonObject card = Backend.fromRequest(r, CARD_FIELDS);
			card.addProperty("owner", r.get("name"));
			card.addProperty("grpid", "");
			card.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
			card.addProperty("pic", "");
			b.add("cards", card);
			if (r.files.containsKey("pic")) {
				String path = "/ipaa/uploads/card/" + card.get("id").getAsString() + ".jpg";
				b.uploads.put(path, r.files.get("pic"));
				card.addProperty("pic", path);
			}
			return obj("status", "ok");
		});
		b.on("Card/join_group", r -> {
			JsonObject card = b.first("cards", "id", r.get("cid"));
			JsonObject group = b.first("card_groups", "grpid", r.get("grpid"));
			if (card == null || group == null || r.get("cid").isEmpty() || r.get("grpid").isEmpty()) return obj("status", "no");
			card.addProperty("grpid", r.get("grpid"));
			return obj("status", "ok");
		});
		b.on("Card/build_group", r -> {
			if (r.get("grpname").isEmpty() || r.get("name").isEmpty()) return obj("status", "no");
			JsonObject group = b.add("card_groups", obj("owner", r.get("name"), "grpname", r.get("grpname")));
			group.addProperty("grpid", group.get("id").getAsString());
			return obj("status", "ok");
		});
		b.on("Card/del_group", r -> {
			if (r.get("grpid").isEmpty() || r.get("name").isEmpty() || b.delete("card_groups", "owner", r.get("name"), "grpid", r.get("grpid")) == 0) {
				return obj("status", "no");
			}
			for (com.google.gson.JsonElement card : b.find("cards", "grpid", r.get("grpid"))) {
				card.getAsJsonObject().addProperty("grpid", "");
			}
			return obj("status", "ok");
		});

		// [hometown] the user's home region (city id sent as "cip"), answered with its two sites
		b.on("Update/my_hometown", r -> {
			JsonObject user = b.first("users", "phone", r.get("phone"));
			if (user == null || r.get("phone").isEmpty()) return obj("state", "no");
			user.addProperty("pid", r.get("pid"));
			user.addProperty("cid", r.get("cip"));
			user.addProperty("xid", r.get("xid"));
			String region = "0";
			for (String id : new String[] {r.get("xid"), r.get("cip"), r.get("pid")}) {
				if (region.equals("0") && !id.isEmpty() && !id.equals("0") && !id.equals("666")) region = id;
			}
			return obj("state", "ok", "list", obj("zsurl", "http://www.portal.example/zs/" + region, "zfwurl", "http://www.portal.example/zf/" + region));
		});
	}

	/** The user's rows, or "no" when there are none (or no user named). */
	private static JsonObject list(Backend.Request r, JsonArray rows) {
		return rows.size() == 0 || r.get("name").isEmpty() ? obj("status", "no") : obj("status", "ok", "list", rows);
	}

	private static JsonObject status(boolean ok) {
		return obj("status", ok ? "ok" : "no");
	}
}
