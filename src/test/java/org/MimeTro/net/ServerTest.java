package org.MimeTro.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** Runs the plug-in in the stand-in server, in a folder of the test's own, as the server loads it. */
abstract class ServerTest {
	@TempDir
	File folder;

	private ConsoleServer server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** Starts a server with the plug-in; returns what it printed. */
	String start() throws Exception {
		output.reset();
		server = new ConsoleServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
		return output.toString(StandardCharsets.UTF_8);
	}

	/** Runs console lines; returns what they printed. */
	String send(String... lines) {
		output.reset();
		for (String line : lines) {
			server.line(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	String stop() {
		output.reset();
		server.stop();
		return output.toString(StandardCharsets.UTF_8);
	}

	File file(String name) {
		return new File(folder, "plugins/MimeTro/" + name);
	}

	String read(String name) throws IOException {
		return Files.readString(file(name).toPath());
	}

	/** Asserts that out holds each of the parts. */
	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), "no '" + part + "' in:\n" + out);
		}
	}

	/** Sets a setting in config.yml by hand. */
	void setting(String line, boolean value) throws IOException {
		String text = read("config.yml");
		Files.writeString(file("config.yml").toPath(), text.replace(line + ": " + !value, line + ": " + value));
	}
}
