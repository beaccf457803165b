// Stand-in backend (see Backend.java): business parties, publications, entrusted requests, meetings and unions.
package standin;

final class EventRoutes {
	static void register(final Backend b) {
	}
}
