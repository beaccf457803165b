// Stand-in backend (see Backend.java): friends and the friends' activity feed.
package standin;

final class FriendRoutes {
	static void register(final Backend b) {
	}
}
