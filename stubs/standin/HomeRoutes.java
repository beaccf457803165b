// Stand-in backend (see Backend.java): the home tab, its content pages, PPP and the detail page.
package standin;

final class HomeRoutes {
	static void register(final Backend b) {
	}
}
