// Stand-in backend (see Backend.java): the business-card book and the hometown.
package standin;

final class CardRoutes {
	static void register(final Backend b) {
	}
}
