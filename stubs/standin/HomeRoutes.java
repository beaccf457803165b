// Stand-in backend (see Backend.java): the home tab, its content pages, PPP and the detail page.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class HomeRoutes {
	static void register(final Backend b) {
		// the home carousel: its four dots need 1-4 slides
		b.on("Select/carousel", r -> obj("list", obj("data", first(b.table("home_carousel"), 4))));
		// the scrolling headline: "ok" with at least one title, else "no"
		b.on("Dictionary_data/app_pmd", r -> b.table("home_headlines").size() == 0 ? obj("state", "no")
				: obj("state", "ok", "list", obj("data", b.table("home_headlines"))));
		// county newspaper (dubao) and expert library (zhuanjia): a page of items, or the four banners with the first page
		b.on("Sxnc/all_data", r -> {
			JsonArray items = b.find("sxnc", "data_class", r.get("data_class"));
			if (r.params.containsKey("pageno")) return obj("list", obj("list", orNull(Backend.page(items, r.page("pageno")))));
			return obj("list", obj("lunbo", first(b.find("sxnc_lunbo", "data_class", r.get("data_class")), 4),
					"list", orNull(Backend.page(items, 1))));
		});
		// PPP: the four banners (type lb) or a page of projects (type sj); past the end "list" is null
		b.on("PPP/index", r -> "lb".equals(r.get("type")) ? obj("list", first(b.table("ppp_lunbo"), 4))
				: obj("list", orNull(Backend.page(b.table("ppp"), r.page("page")))));
		// the detail pages the web view loads
		b.on("Detail/carousel", r -> page(b, r.get("id"), "home_carousel", "home_headlines", "sxnc_lunbo", "sxnc", "ppp_lunbo"));
		b.on("PPP/detail", r -> page(b, r.get("id"), "ppp"));
	}

	private static JsonArray first(JsonArray rows, int n) {
		JsonArray out = new JsonArray();
		for (int i = 0; i < rows.size() && i < n; i++) out.add(rows.get(i));
		return out;
	}

	private static JsonElement orNull(JsonArray rows) {
		return rows == null ? JsonNull.INSTANCE : rows;
	}

	private static String page(Backend b, String id, String... tables) {
		for (String table : tables) {
			JsonObject row = b.first(table, "id", id);
			if (row != null && !id.isEmpty()) {
				String text = row.has("description1") ? row.get("description1").getAsString()
						: row.has("brief") ? row.get("brief").getAsString() : "";
				return "<html><head><meta charset=\"utf-8\"><title>" + row.get("title").getAsString() + "</title></head><body><h3>"
						+ row.get("title").getAsString() + "</h3><p>" + text + "</p></body></html>";
			}
		}
		return null;
	}
}
