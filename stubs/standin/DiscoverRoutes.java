// Stand-in backend (see Backend.java): the discover tab, country join, parks, foreign business and maps.
package standin;

import static standin.Backend.obj;
import static standin.Backend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class DiscoverRoutes {
	/** Public so that a test can put the routes back after making one of them fail. */
	public static void register(final Backend b) {
		// discover lists by type; "jh" gathers zx/zc/pp, "jp" gathers the 精品 types; "jg" the government sites
		b.on("Findzx/index", r -> {
			String type = r.get("type");
			if (type.equals("jg")) return obj("data", b.table("jiguan"));
			if (type.equals("recom")) return obj("data", orNull(b.find("findzx", "recom", "1")));
			JsonArray rows = type.equals("jh") ? ofTypes(b, "zx", "zc", "pp")
					: type.equals("jp") ? ofTypes(b, "sj", "lx", "xjj", "xyq") : ofTypes(b, type);
			return obj("data", page(rows, r.page("page")));
		});
		b.on("Findzx/search", r -> obj("data", page(b.search("findzx", r.get("cont"), "title", "typename"), r.page("page"))));
		// 市县内参 search over the county newspaper and expert library items (the home area's table)
		b.on("Sxnc/select_data", r -> {
			JsonArray rows = page(b.search("sxnc", r.get("qq"), "title", "description1"), r.page("pageno"));
			return rows == null ? obj("state", "no") : obj("state", "ok", "list", obj("list", rows));
		});
		// parks: the first request asks for page 0, which is the first page
		b.on("GovnetApi/gardenList", r -> obj("list", page(b.find("gardens", "grading", r.get("grading"), "nature", r.get("nature"),
				"novelty", r.get("novelty"), "gardentype", r.get("gardentype")), Math.max(1, r.page("page")))));
		b.on("GovnetApi/gardenbase", r -> obj("list", b.find("garden_options", "type", r.get("type"))));
		b.on("Msg/get_list", r -> {
			String country = r.get("country").equals("all") ? "" : r.get("country");
			JsonArray rows = page(b.find("foreign_msgs", "type", r.get("type"), "country", country), r.page("page"));
			if (rows == null) return obj("state", r.page("page") == 1 ? "no" : "ok", "list", obj("state", "no"));
			return obj("state", "ok", "list", obj("state", "ok", "data", rows));
		});
		// the industry maps a member bought: gobalbuyer/mid/<mid>
		b.on("/admin.php/AppControl/AppPrivilege/gobalbuyer/", r -> {
			String mid = r.path.substring(r.path.lastIndexOf('/') + 1);
			JsonArray bought = mid.isEmpty() || mid.equals("mid") ? new JsonArray() : b.find("map_products", "mid", mid);
			return bought.size() == 0 ? obj("status", "no") : obj("status", "yes", "lists", bought);
		});
		b.on("Invest_map/comlist", r -> obj("data", page(b.find("map_companies", "cyid", r.get("cyid"), "cid", r.get("cid"),
				"hyid", r.get("hyid")), r.page("page"))));
		b.on("Invest_map/allhy", r -> b.find("map_industries", "cid", r.get("cid")));
		// pages shown in a web view
		b.on("Findzx/detail", r -> {
			JsonObject row = b.first("findzx", "id", r.get("id"));
			return html(row == null ? "发现" : row.get("title").getAsString());
		});
		b.on("Msg/detail", r -> {
			JsonObject row = b.first("foreign_msgs", "id", r.get("id"));
			return html(row == null ? "外资招商" : row.get("title").getAsString());
		});
		b.on("Govdetail/details", r -> {
			JsonObject row = b.first("gardens", "id", r.get("id"));
			return html(row == null ? "园区招商" : row.get("title").getAsString());
		});
		b.on("About/about", r -> html("联盟介绍"));
	}

	private static JsonArray ofTypes(Backend b, String... types) {
		JsonArray out = new JsonArray();
		for (String type : types) {
			if (!type.isEmpty()) out.addAll(b.find("findzx", "type", type));
		}
		return out;
	}

	private static JsonElement orNull(JsonArray rows) {
		return rows.size() == 0 ? null : rows;
	}

	private static String html(String title) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
	}
}
