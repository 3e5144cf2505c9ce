/*
 * Checks start-up, stop and the /mimetro command. Start writes config.yml with its comment header,
 * english.yml and passwords.yml, and stop saves the config and disables the plug-in. A hand edit
 * to config.yml followed by /mimetro reload changes what the listener lets through.
 */
package org.MimeTro.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void startWritesTheFilesAndStopSavesAndDisables() throws Exception {
		assertTrue(start().contains("v1.0 Has Been Enabled!"));
		assertTrue(read("config.yml").contains("canPlayerMove: false"));
		assertTrue(read("config.yml").startsWith("# Config For MimeTro v1.0\n# You Can Find Info And Help About The Config On The Website\n# https://example.com/mimetro"));
		assertTrue(read("english.yml").contains("mustLoginMsg:"));
		assertTrue(file("passwords.yml").exists());
		// Stopping both saves the config and reports the plug-in disabled.
		String out = stop();
		assertTrue(out.contains("The Config Has Been Saved!"), out);
		assertTrue(out.contains("Has Been Disabled!"), out);
	}

	@Test
	void mimetroHelpAndInfoFromTheConsole() throws Exception {
		start();
		// The console gets the full help, including the reload line, as well as the info lines.
		String out = send("/mimetro", "/mimetro info");
		assertTrue(out.contains("to console: §a/mimetro reload§f | §2Reload The Config!"), out);
		assertTrue(out.contains("to console: §1Version: §41.0"), out);
		assertTrue(out.contains("to console: §1Website: §4https://example.com/mimetro"), out);
	}

	@Test
	void reloadReadsASettingChangedByHand() throws Exception {
		start();
		// Dan never logs in, so with the default canPlayerDoCommands of false his command is
		// cancelled by the listener.
		assertTrue(send("join Dan", "Dan /mimetro info").contains("Dan: command cancelled"));
		setting("canPlayerDoCommands", true);
		assertTrue(send("/mimetro reload").contains("The Config Has Been Reloaded!"));
		String out = send("Dan /mimetro info");
		// Now the command reaches the plug-in, which refuses it because Dan lacks mimetro.info.
		assertTrue(out.contains("to Dan: §4You Do Not Have Permission To Do That!"), out);
		out = send("grant Dan mimetro.info", "Dan /mimetro", "Dan /mimetro info", "Dan /mimetro reload");
		assertTrue(out.contains("to Dan: §a/login§f | §2Login To The Server"), out);
		assertTrue(out.contains("to Dan: §1Version: §41.0"), out);
		// Dan holds only mimetro.info here, so his reload does not run.
		assertFalse(out.contains("Reloading"), out);
		setting("canPlayerDoCommands", false);
		// The file already says false, but commands stay allowed until Dan's own reload reads it.
		// After that his next command is cancelled again.
		out = send("grant Dan mimetro.reload", "Dan /mimetro reload", "Dan /mimetro info");
		assertTrue(out.contains("Complete!"), out);
		assertTrue(out.contains("Dan: command cancelled"), out);
	}
}
