// Stand-in backend (see Backend.java): accounts, login, registration, passwords and the profile.
package standin;

import static standin.Backend.obj;

import com.google.gson.JsonObject;

final class AccountRoutes {
	static void register(final Backend b) {
		// login and the silent re-login: the password must match the account's
		b.on("Login/loginagain", r -> {
			JsonObject user = b.first("users", "phone", r.get("phone"));
			if (user == null || r.get("phone").isEmpty() || !user.get("password").getAsString().equals(r.get("password"))) {
				return obj("state", "no");
			}
			return obj("state", "ok", "list", user);
		});
	}
}
