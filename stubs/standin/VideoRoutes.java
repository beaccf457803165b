// Stand-in backend (see Backend.java): the videos, the business video channel and the learning hub.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;

public final class VideoRoutes {
	public static void register(final Backend b) {
		// 书记县长: the interviews of the chosen region; "kong" when it has none
		b.on("Xianurl/xzzb", r -> {
			JsonArray rows = b.find("county_videos", "pid", r.get("pid"), "cid", r.get("cid"), "xid", r.get("xid"));
			return rows.size() == 0 ? obj("state", "kong") : obj("state", "ok", "list", obj("data", rows));
		});
		// 招商视频: the categories (one tab each), then a page of one category
		b.on("All_list/video_class", r -> obj("state", "ok", "list", b.table("video_types")));
		b.on("All_list/video_class_list", r -> list("video_data",
				Backend.page(b.find("videos", "sptype", r.get("sptype")), r.page("pageno"))));
		// keyword search over the channel's videos, paged
		b.on("All_list/video_select", r -> list("select_datalist",
				Backend.page(b.search("videos", r.get("qq"), "title", "description1"), r.page("pageno"))));
	}

	/** A page of rows under the key the bean reads, or the "no" state past the last page. */
	private static Object list(String key, JsonArray page) {
		return page == null ? obj("state", "no") : obj("state", "ok", "list", obj(key, page));
	}
}
