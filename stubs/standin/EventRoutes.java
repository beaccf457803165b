// Stand-in backend (see Backend.java): business parties, publications, entrusted requests, meetings and unions.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

final class EventRoutes {
	private static final JsonPrimitive TRUE = new JsonPrimitive(true);
	private static final JsonPrimitive FALSE = new JsonPrimitive(false);

	static void register(final Backend b) {
		// events: a page filtered by region, day and type; the end of the list is state "no"
		b.on("Huodong/index_list", r -> {
			JsonArray rows = new JsonArray();
			for (JsonElement row : b.find("events", "pid", region(r.get("pid")), "cid", region(r.get("cid")), "xid", region(r.get("xid")),
					"hdclass", r.get("hdclass"))) {
				String day = r.get("gotime");
				if (day.isEmpty() || day.equals("0") || day.equals(date(row.getAsJsonObject().get("pubdate").getAsString(), "yyyy-MM-dd"))) rows.add(row);
			}
			JsonArray page = Backend.page(rows, r.page("pageno"));
			return page == null ? obj("state", "no") : obj("state", "ok", "list", obj("list", page));
		});
		// the banner pages the list's pager through its rows: 3 to 4 entries
		b.on("Huodong/index_lunbo", r -> obj("list", obj("list", first(b.table("event_banners"), 4))));
		b.on("Huodong/hd_like_list", r -> {
			JsonArray rows = r.get("qq").trim().isEmpty() ? new JsonArray() : b.search("events", r.get("qq").trim(), "title", "site", "hdclass");
			return rows.size() == 0 ? obj("state", "no") : obj("state", "ok", "list", obj("list", rows));
		});
		b.on("Huodong/hd_detail", r -> page(b, r.get("id"), "events", "event_banners"));

		// event orders: custom (zhuanshu) and co-hosted (hezuo, tyid 2285, with the host organisation)
		b.on("Huodong/dz_add", r -> {
			boolean hezuo = "hezuo".equals(r.get("type"));
			boolean ok = user(b, r.get("mid")) && !r.get("mname").isEmpty() && !r.get("mobilephone").isEmpty() && !r.get("activeorder").isEmpty()
					&& (!hezuo || !r.get("compname").isEmpty());
			if (ok) {
				JsonObject order = Backend.fromRequest(r, "mid", "mname", "sex", "mobilephone", "compname", "activeorder", "type");
				order.addProperty("tyid", hezuo ? "2285" : "2284");
				order.addProperty("addtime", now());
				b.add("event_orders", order);
			}
			return obj("status", new JsonPrimitive(ok));
		});
		b.on("Huodong/alldata", r -> {
			JsonArray page = r.get("mid").isEmpty() ? null : Backend.page(newestFirst(b.find("event_orders", "mid", r.get("mid"))), r.page("page"));
			String state = page == null ? "no" : "ok";
			return obj("state", state, "list", obj("state", state, "data", page == null ? new JsonArray() : page));
		});

		// entrusted investment promotion: the service types, the form, and the member's requests
		b.on("Entrust/base", r -> obj("data", b.find("entrust_types", "type", r.get("type"))));
		b.on("Entrust/entrust_add", r -> {
			if (!user(b, r.get("mid"))) return obj("status", FALSE, "info", "请先登录");
			if (r.get("wttitle").isEmpty() || r.get("company_name").isEmpty() || r.get("linkman").isEmpty() || r.get("remark").isEmpty()) {
				return obj("status", FALSE, "info", "必填信息不能为空");
			}
			JsonObject row = Backend.fromRequest(r, "mid", "wttitle", "sftype", "wttype", "mobile_phone", "company_name", "linkman", "per_position", "remark");
			row.addProperty("addtime", now());
			b.add("entrusts", row);
			return obj("status", TRUE, "info", "提交成功");
		});
		b.on("Entrust/my_entrust", r -> {
			JsonArray page = r.get("mid").isEmpty() ? null : Backend.page(newestFirst(b.find("entrusts", "mid", r.get("mid"))), r.page("page"));
			return page == null ? obj("status", "no") : obj("status", "ok", "list", page);
		});
		b.on("Entrust/entrust_detail", r -> {
			JsonObject row = r.get("id").isEmpty() ? null : b.first("entrusts", "id", r.get("id"));
			return row == null ? obj("status", "no") : obj("status", "ok", "data", row);
		});
		b.on("Entrust/del_entrust", r -> obj("status", !r.get("id").isEmpty() && !r.get("mid").isEmpty()
				&& b.delete("entrusts", "id", r.get("id"), "mid", r.get("mid")) > 0 ? "ok" : "no"));

		// the union: one application a member and kind
		b.on("InterIndustry/join_union", r -> {
			boolean company = "单位联盟".equals(r.get("uniontype"));
			if (!user(b, r.get("mid"))) return obj("status", FALSE, "info", "请先登录");
			if (r.get("memname").isEmpty() || r.get("linkphone").isEmpty() || r.get("intro").isEmpty()
					|| company && (r.get("compname").isEmpty() || r.get("telephone").isEmpty())) return obj("status", FALSE, "info", "信息不完整");
			if (b.first("unions", "mid", r.get("mid"), "uniontype", r.get("uniontype")) != null) return obj("status", FALSE, "info", "您已提交过申请");
			b.add("unions", Backend.fromRequest(r, "mid", "memname", "sex", "linkphone", "compname", "telephone", "intro", "uniontype"));
			return obj("status", TRUE, "info", "申请成功");
		});

		// my publications, by kind (typeid); past the end "data" is null
		b.on("Put_msg/msglist", r -> {
			JsonArray page = r.get("mid").isEmpty() || r.get("typeid").isEmpty() ? null
					: Backend.page(newestFirst(b.find("publications", "mid", r.get("mid"), "typeid", r.get("typeid"))), r.page("page"));
			return obj("list", obj("data", page == null ? JsonNull.INSTANCE : page));
		});
		b.on("Put_msg/deldata", r -> obj("status", new JsonPrimitive(!r.get("id").isEmpty() && b.delete("publications", "id", r.get("id")) > 0)));
		b.on("Details/details", r -> page(b, r.get("aid"), "publications"));

		// the investment-search page shown in BussinessActivity's web view
		b.on("Zhaoshangsou/index", r -> "<html><head><meta charset=\"utf-8\"><title>招商搜</title></head><body><h3>招商搜</h3>"
				+ "<form><input name=\"keyword\" placeholder=\"搜索项目、政策、园区\"/><button type=\"submit\">搜索</button></form></body></html>");
	}

	/** "666" is the app's id of a whole province or city, like "0". */
	private static String region(String id) {
		return "666".equals(id) ? "0" : id;
	}

	private static boolean user(Backend b, String mid) {
		return !mid.isEmpty() && b.first("users", "mid", mid) != null;
	}

	private static JsonArray newestFirst(JsonArray rows) {
		JsonArray out = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
		return out;
	}

	private static JsonArray first(JsonArray rows, int n) {
		JsonArray out = new JsonArray();
		for (int i = 0; i < rows.size() && i < n; i++) out.add(rows.get(i));
		return out;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static String date(String seconds, String pattern) {
		try {
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}

	private static String page(Backend b, String id, String... tables) {
		for (String table : tables) {
			JsonObject row = id.isEmpty() ? null : b.first(table, "id", id);
			if (row != null) {
				String text = row.has("content") ? row.get("content").getAsString() : row.has("brief") ? row.get("brief").getAsString() : "";
				return "<html><head><meta charset=\"utf-8\"><title>" + row.get("title").getAsString() + "</title></head><body><h3>"
						+ row.get("title").getAsString() + "</h3><p>" + text + "</p></body></html>";
			}
		}
		return null;
	}
}
