// Stand-in backend (see Backend.java): the discover tab, country join, parks, foreign business and maps.
package standin;

final class DiscoverRoutes {
	static void register(final Backend b) {
	}
}
