// Stand-in backend (see Backend.java): circles and topics.
package standin;

final class CircleRoutes {
	static void register(final Backend b) {
	}
}
