// Stand-in backend (see Backend.java): the route table, one class an area of the app.
package standin;

final class Routes {
	static void register(Backend backend) {
		AccountRoutes.register(backend);
		HomeRoutes.register(backend);
		DiscoverRoutes.register(backend);
		VideoRoutes.register(backend);
		CircleRoutes.register(backend);
		FriendRoutes.register(backend);
		EventRoutes.register(backend);
		CardRoutes.register(backend);
	}
}
