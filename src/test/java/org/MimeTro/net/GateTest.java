/*
 * Checks the login gate end to end. Each test starts the plug-in in a fresh folder, feeds console
 * lines such as "join Alice", "grant Alice mimetro.*", "Alice move 5 64 5" or "Alice /login
 * changeme" through send, and uses has to assert that the printed output holds the given lines. A
 * refused move shows as the player still at 0 64 0, a refused action as "<action> cancelled", and
 * an allowed one as "done". Settings are changed by editing config.yml and sending /mimetro
 * reload.
 */
package org.MimeTro.net;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class GateTest extends ServerTest {
	static final String MUST_LOGIN = "to Alice: §cYou must login before you can do something, type: /login <password>.";
	/**
	 * Each name is sent as "Alice <name> 1" and exercises one listener guard. Move and click are
	 * checked on their own because their replies differ.
	 */
	static final String[] ACTIONS = { "place", "break", "drop", "pickup", "chat", "hurt" };

	@Test
	void newPlayerGetsChangemeAndLogsIn() throws Exception {
		start();
		has(send("join Alice", "grant Alice mimetro.*"), "to Alice: §bHere Are Your Password To Login.");
		has(read("passwords.yml"), "Password: changeme");
		// The move is refused, so Alice stays at 0 64 0 and is sent MUST_LOGIN.
		has(send("Alice move 5 64 5"), "Alice at 0 64 0", MUST_LOGIN);
		has(send("Alice /login changeme"), "to Alice: §aYou Have Logged In To The Server!",
				"to Alice: We Recommend You To Change The Password To Something Other Than 'changeme");
		has(send("Alice move 5 64 5"), "Alice at 5 64 5");
		has(send("Alice /login changeme"), "to Alice: §b You Have Already Logged In!");
	}

	@Test
	void loginRefusals() throws Exception {
		start();
		// Bob never gets the mimetro.login node, and a "/login x" line with no player name is sent
		// by the console.
		send("join Alice", "grant Alice mimetro.login", "join Bob");
		has(send("Alice /login"), "to Alice: §cToo Few Arguments!");
		has(send("Alice /login nope"), "to Alice: §cWrong Password!");
		has(send("/login x"), "to console: §e[MimeTro] §cThat Commmand Can Only Be Used By A Player!");
		has(send("Bob /login changeme"), "to Bob: §4You Do Not Have Permission To Do That!");
	}

	@Test
	void logoutPutsThePlayerBackBehindTheGate() throws Exception {
		start();
		send("join Alice", "grant Alice mimetro.*", "Alice /login changeme");
		has(send("Alice /logout x"), "to Alice: §cToo Many Arguments!");
		has(send("Alice /logout"), "to Alice: §aYou Have Logged Out From The Server!");
		has(send("Alice move 5 64 5"), "Alice at 0 64 0", MUST_LOGIN);
		setting("playerMustRegister", true);
		has(send("/mimetro reload", "join Bob", "grant Bob mimetro.logout", "Bob /logout"),
				"to Bob: §cYou Aren't Registred To The Server!");
	}

	@Test
	void returningPlayersAndOps() throws Exception {
		start();
		has(send("join Alice", "quit Alice", "join Alice"),
				"to Alice: §3Welcome! You must login before you can do something. Type /login <password>");
		has(send("/mimetro reload", "join Carl", "/mimetro reload", "quit Carl", "join Carl"),
				"to Carl: §3Welcome! You must login before you can do something.");
		// With the default opMustLogin of true, a new op is gated like anyone else and cannot
		// move.
		has(send("join Op op", "Op move 1 1 1"), "to Op: §bHere Are Your Password To Login.", "Op at 0 64 0");
		has(send("quit Op", "join Op op"), "to Op: §3Welcome! You must login");
		setting("opMustLogin", false);
		send("/mimetro reload");
		// With opMustLogin false, an op is told no login is needed and can move at once, both on
		// first join and on return.
		has(send("join Root op", "Root move 1 1 1"), "to Root: §3You don't must login!", "Root at 1 1 1");
		has(send("quit Root", "join Root op", "Root move 2 2 2"), "to Root: §3You don't must login!", "Root at 2 2 2");
		stop();
		// After a restart Alice counts as new, but her password is still stored, so she gets the
		// new-player message for a stored password.
		start();
		has(send("join Alice"), "to Alice: §3Welcome! I know you're new but you must login");
	}

	@Test
	void guardsRefuseUntilLogin() throws Exception {
		start();
		send("join Alice", "grant Alice mimetro.*");
		for (String action : ACTIONS) {
			has(send("Alice " + action + " 1"), "Alice: " + action + " cancelled");
		}
		has(send("Alice /mimetro"), "Alice: command cancelled", MUST_LOGIN);
		has(send("Alice chat hi"), MUST_LOGIN);
		// Interaction is allowed by default, so a chest click goes through even before login.
		has(send("Alice click CHEST"), "Alice: click done");
		send("Alice /login changeme");
		for (String action : ACTIONS) {
			has(send("Alice " + action + " 1"), "Alice: " + action + " done");
		}
		has(send("Alice /mimetro"), "to Alice: §a/login");
	}

	@Test
	void guardSettingsLetActionsThrough() throws Exception {
		start();
		// Every canPlayer toggle except Interact is switched on, so each guard except the
		// block-click one lets the action pass.
		for (String setting : new String[] { "Move", "Hurt", "DoCommands", "Chat", "PickupItems", "DropItems",
				"BreakBlock", "PlaceBlock" }) {
			setting("canPlayer" + setting, true);
		}
		send("/mimetro reload", "join Alice", "grant Alice mimetro.*");
		for (String action : ACTIONS) {
			has(send("Alice " + action + " 1"), "Alice: " + action + " done");
		}
		String out = send("Alice move 5 64 5", "Alice /mimetro");
		has(out, "Alice at 5 64 5", "to Alice: §a/login");
		assertFalse(out.contains(MUST_LOGIN), out);
		setting("canPlayerInteract", false);
		send("/mimetro reload");
		for (String block : new String[] { "STONE_BUTTON", "BURNING_FURNACE", "FURNACE", "CHEST", "WORKBENCH",
				"LEVER", "DISPENSER", "ENCHANTMENT_TABLE", "BREWING_STAND", "WOODEN_DOOR", "TRAP_DOOR", "FENCE_GATE" }) {
			has(send("Alice click " + block), "Alice: click cancelled", MUST_LOGIN);
		}
		// Stone is not a guarded block, and a click into air has no block, so both pass.
		has(send("Alice click STONE", "Alice click AIR"), "Alice: click done");
	}
}
