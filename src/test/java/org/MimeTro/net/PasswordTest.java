/*
 * Covers the password commands through console lines: registering under playerMustRegister,
 * unregistering, and changing one's own and another player's password. It also checks refusals for
 * the console and for players without the needed node. passwords.yml is read to see what was
 * stored, and a stop and start shows that it lasts.
 */
package org.MimeTro.net;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class PasswordTest extends ServerTest {
	static final String[] COMMANDS = { "register", "unregister", "setpassword", "setotherspassword" };

	@Test
	void registerAndUnregister() throws Exception {
		start();
		setting("playerMustRegister", true);
		// Bob joins with no stored password under playerMustRegister, so the listener neither
		// gates nor messages him before he registers.
		send("/mimetro reload", "join Bob", "grant Bob mimetro.*");
		has(send("Bob /register a b"), "to Bob: §cThe Passwords didn't match! Try again.");
		has(send("Bob /register pw"), "to Bob: §cUsage: /register <Password> <Confirm Password>");
		// Right after /register Bob cannot move and stays at 0 64 0 until he logs in.
		has(send("Bob /register pw pw", "Bob move 1 1 1"), "to Bob: §aYou have now register to the server.",
				"Bob at 0 64 0");
		has(read("passwords.yml"), "Password: pw");
		has(send("Bob /login pw", "Bob /register pw pw"), "to Bob: §cYou Are Already Registred To The Server!");
		has(send("Bob /unregister"), "to Bob: §cToo Few Arguments!");
		has(send("Bob /unregister pw"), "to Bob: §aYou are now not longer registered to the server!");
		// Unregistering removes Bob's Password entry from the file.
		assertFalse(read("passwords.yml").contains("Password"));
		has(send("Bob /register pw2 pw2"), "to Bob: §aYou have now register to the server.");
		stop();
		start();
		has(read("passwords.yml"), "Password: pw2");
		has(send("join Bob", "grant Bob mimetro.*", "Bob /login pw2"), "to Bob: §aYou Have Logged In To The Server!");
	}

	@Test
	void setPassword() throws Exception {
		start();
		send("join Bob", "grant Bob mimetro.*", "Bob /login changeme");
		has(send("Bob /setpassword changeme new"), "to Bob: §aYour Password Has Been Changed From changeme To new");
		has(send("Bob /setpassword wrong x"), "to Bob: §cWrong Password!");
		has(send("Bob /setpassword"), "to Bob: §cToo Few Arguments!");
		has(send("Bob /logout", "Bob /login new"), "to Bob: §aYou Have Logged In To The Server!");
	}

	@Test
	void setOthersPassword() throws Exception {
		start();
		send("join Carl", "join Bob", "grant Bob mimetro.*", "Bob /login changeme");
		has(send("Bob /setotherspassword Carl changeme x"), "to Carl: §aBob Has Changed Your Password To x",
				"to Bob: §aYou Have Changed Carls Password To x");
		has(read("passwords.yml"), "Password: x");
		// Carl's password is now x, so the old changeme no longer matches.
		has(send("Bob /setotherspassword Carl changeme y"), "to Bob: §cWrong Password Or Player!");
		// An offline player gets the same reply as a wrong password.
		has(send("quit Carl", "Bob /setotherspassword Carl x y"), "to Bob: §cWrong Password Or Player!");
		has(send("Bob /setotherspassword"),
				"to Bob: §cUsage: /setotherspassword <Player> <Old Password> <New Password>");
		has(send("Bob /setotherspassword Carl"), "to Bob: §cToo Few Arguments!");
	}

	@Test
	void consoleAndPlayersWithoutTheNodeAreRefused() throws Exception {
		start();
		send("join Dan", "grant Dan mimetro.login", "Dan /login changeme");
		for (String command : COMMANDS) {
			has(send("/" + command + " a b c"), "to console: §e[MimeTro] §cThat Commmand Can Only Be Used By A Player!");
			// Dan holds only mimetro.login, and the permission reply comes even with too few
			// arguments, so permission is checked before argument count.
			has(send("Dan /" + command + " a"), "to Dan: §4You Do Not Have Permission To Do That!");
		}
	}
}
