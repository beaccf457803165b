// Stand-in backend (see Backend.java): the videos, the business video channel and the learning hub.
package standin;

final class VideoRoutes {
	static void register(final Backend b) {
	}
}
