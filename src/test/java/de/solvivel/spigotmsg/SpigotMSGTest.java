/*
 * Checks the private-message plug-in end to end through ConsoleServer: run feeds typed lines in
 * through System.in and returns all that was printed, each line tagged with the name of the sender
 * it was sent to. Each test first deletes MSG.yml, so the plug-in starts from its defaults unless
 * the test writes the file itself. After a run, file() parses the YAML left on disk to check the
 * saved message texts and the list of players who switched messages off. run swaps the
 * process-wide System.in and System.out, so two runs at once would mix their input and output.
 */
package de.solvivel.spigotmsg;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class SpigotMSGTest {
	/**
	 * Relative, so it resolves against the working directory the tests run in.
	 */
	static final Path FILE = Path.of("plugins/SpigotMSG/MSG.yml");
	/**
	 * The sender tag that ConsoleServer prints, followed by the default prefix text.
	 */
	static final String ALICE = "[Alice] §7[§6MSG§7] ", BOB = "[Bob] §7[§6MSG§7] ";

	@BeforeEach
	void newServer() throws Exception {
		Files.deleteIfExists(FILE);
	}

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// An empty argument list gives empty input, so the plug-in is enabled and then disabled at
		// once.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			// Alice and Bob hold msg.use; Carol has no permissions at all.
			ConsoleServer.main(new String[] {"Alice:msg.use", "Bob:msg.use", "Carol"});
		} finally {
			// Only System.out is restored; System.in keeps the used-up stream until the next run
			// replaces it.
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	static Map<String, Object> file() throws Exception {
		return new Yaml().load(Files.readString(FILE));
	}

	@Test
	void enableWritesDefaultsAndStopDisables() throws Exception {
		assertEquals("", run());
		assertEquals(9, ((Map<?, ?>) file().get("message")).size());
		assertEquals(List.of(), file().get("players"));
		// After onDisable the static instance has been cleared.
		assertNull(SpigotMSG.getInstance());
	}

	@Test
	void noWordsShowsUsage() throws Exception {
		assertEquals(ALICE + "§cNutze /msg <Player> <off> <on>\n", run("Alice /msg"));
	}

	@Test
	void offTwice() throws Exception {
		assertEquals(ALICE + "§cDu hast deine Privat-Nachrichten Deaktiviert\n"
				+ ALICE + "§cDu hast deinen Privat-Chat schon Deaktiviert\n", run("Alice /msg off", "Alice /msg OFF"));
		assertEquals(List.of("Alice"), file().get("players"));
	}

	@Test
	void onWhenOnThenAfterOff() throws Exception {
		assertEquals(ALICE + "§cDu hast deinen Privat-Chat schon Aktiviert\n"
				+ ALICE + "§cDu hast deine Privat-Nachrichten Deaktiviert\n"
				+ ALICE + "§aDu hast deine Privat-Nachrichten Aktiviert\n", run("Alice /msg on", "Alice /msg off", "Alice /msg on"));
		assertEquals(List.of(), file().get("players"));
	}

	@Test
	void sendFindsNameStartAndStartsEachMessageEmpty() throws Exception {
		assertEquals("[Alice] §7Empfeanger §eBob§7: §6Hallo du \n[Bob] §7Sender §eAlice§7: §6Hallo du \n"
				+ "[Bob] §7Empfeanger §eAlice§7: §6ok \n[Alice] §7Sender §eBob§7: §6ok \n", run("Alice /msg bo Hallo du", "Bob /msg Alice ok"));
	}

	@Test
	void refusalsAndOnlyTheRecipientsOffCounts() throws Exception {
		assertEquals(ALICE + "§cDieser Spieler ist nicht Online!\n"
				+ ALICE + "§cDu kannst dir nicht selber eine Private-Nachricht senden!\n"
				+ BOB + "§cDu hast deine Privat-Nachrichten Deaktiviert\n"
				+ ALICE + "§cDer Spieler §eBob §chat seine Privat-Nachrichten Deaktiviert\n"
				+ "[Bob] §7Empfeanger §eAlice§7: §6hi \n[Alice] §7Sender §eBob§7: §6hi \n",
				run("Alice /msg Dave hi", "Alice /msg Alice hi", "Bob /msg off", "Alice /msg Bob hi", "Bob /msg Alice hi"));
	}

	@Test
	void noPermsAndNoReplyToConsole() throws Exception {
		// The console line prints nothing at all, so only Carol's refusal appears.
		assertEquals("[Carol] §7[§6MSG§7] §cDu hast keine Rechte!\n", run("Carol /msg Bob hi", "console /msg Bob hi"));
	}

	@Test
	void restartUsesEditedFileAndWritesMissingKeys() throws Exception {
		Files.createDirectories(FILE.getParent());
		// The file names Bob as off and gives only a prefix; the run must honour both, then fill
		// in the other eight message keys.
		Files.writeString(FILE, "players:\n- Bob\nmessage:\n  prefix: '[X] '\n");
		assertEquals("[Alice] [X] §cDer Spieler §eBob §chat seine Privat-Nachrichten Deaktiviert\n", run("Alice /msg Bob hi"));
		Map<?, ?> messages = (Map<?, ?>) file().get("message");
		assertEquals("[X] ", messages.get("prefix"));
		assertEquals(9, messages.size());
	}
}
