package SyriDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class NoCreepersTest
{
	/**
	 * Every plug-in message is expected to start with this prefix, which is the section-sign
	 * colour code 2 followed by the tag.
	 */
	static final String PREFIX = "§2[NoCreepers] ";
	static final String CANCELLED = "Creeper spawn cancelled\n";
	private final Path config = Paths.get("plugins/NoCreepers/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// The config is deleted before the Server is built because enabling the plug-in writes
		// config.yml. The first test reads that file without running anything, so this order is
		// what makes each test start from defaults.
		Files.deleteIfExists(config);
		// Output is redirected before the Server exists so that anything printed during enable is
		// also caught. Autoflush keeps the buffer current after each println.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
	}

	private String run(String... lines) throws Exception {
		// Resetting here drops earlier output, including the enable messages, so the result holds
		// only what these lines printed.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private String saved() throws Exception {
		return new String(Files.readAllBytes(config), "UTF-8");
	}

	@Test
	void enableSavesDefaultsAndBlocks() throws Exception {
		assertTrue(saved().startsWith("DefaultlyEnableCreepers: false\nLogConsole: true\nDisableCreepers:\n  Natural: true\n"));
		assertTrue(run("spawn NATURAL").endsWith(CANCELLED));
	}

	@Test
	void infoShowsVersion() throws Exception {
		assertTrue(run("creepers").startsWith(PREFIX + "§eVersion: §61.0\n"));
	}

	@Test
	void helpFillsPlaceholders() throws Exception {
		String help = run("creepers help");
		assertTrue(help.startsWith(PREFIX + "§6/Creepers Status §eShows which creeper spawns are blocked\n"));
		// split drops the trailing empty string, so six means exactly six printed lines.
		assertEquals(6, help.split("\n").length);
		assertFalse(help.contains("%") || help.contains("&"), help);
	}

	@Test
	void changeSwitchesBlocking() throws Exception {
		// Each "change" flips blocking, so the first call here turns it off and the second turns
		// it back on.
		assertEquals(PREFIX + "§cCreeper blocking is off.\nCreeper spawned\n", run("creepers change", "spawn NATURAL"));
		String on = run("creepers change", "spawn NATURAL");
		assertTrue(on.startsWith(PREFIX + "§aCreeper blocking is on.\n") && on.endsWith(CANCELLED));
	}

	@Test
	void sourcesFlipAndSave() throws Exception {
		for (String source : new String[] {"Natural", "Spawner", "SpawnEgg"}) {
			for (boolean blocked : new boolean[] {false, true}) {
				// Every source starts blocked. The first toggle must therefore print "allowed."
				// and save false, and the second must print "blocked." and save true, which
				// matches the order false, true in the inner array.
				assertTrue(run("creepers " + source).contains(blocked ? "blocked." : "allowed."));
				assertEquals(blocked, new Yaml().<Map<String, Map<String, Object>>>load(saved()).get("DisableCreepers").get(source));
			}
		}
	}

	@Test
	void statusReportsEachSource() throws Exception {
		// The lower-case "spawner" is expected to match the Spawner source.
		run("creepers spawner");
		assertEquals(PREFIX + "§aNatural creeper spawns are blocked.\n" + PREFIX + "§aSpawn egg creeper spawns are blocked.\n" + PREFIX + "§cSpawner creeper spawns are allowed.\n", run("creepers status"));
		run("creepers change");
		assertEquals(PREFIX + "§cCreeper blocking is off.\n", run("creepers status"));
	}

	@Test
	void reloadReadsEditedConfig() throws Exception {
		// The file on disk is edited before "reload". With Natural now false, the NATURAL spawn
		// goes through. With LogConsole false, the SPAWNER spawn prints only the cancelled line
		// and no prefixed notice.
		Files.write(config, saved().replace("LogConsole: true", "LogConsole: false").replaceFirst("Natural: true", "Natural: false").getBytes("UTF-8"));
		assertEquals(PREFIX + "§eConfig reloaded.\nCreeper spawned\n" + CANCELLED, run("creepers reload", "spawn NATURAL", "spawn SPAWNER"));
	}

	@Test
	void spawnsCancelledByReason() throws Exception {
		String egg = PREFIX + "§cCreeper tried spawn from Egg\n" + CANCELLED;
		// SPAWNER_EGG and DISPENSE_EGG are both expected to count as the spawn-egg source, which
		// is why egg appears twice.
		assertEquals(PREFIX + "§cCreeper tried Naturally spawn\n" + CANCELLED + PREFIX + "§cCreeper tried spawn from Spawner\n" + CANCELLED + egg + egg,
				run("spawn NATURAL", "spawn SPAWNER", "spawn SPAWNER_EGG", "spawn DISPENSE_EGG"));
		run("creepers spawnegg");
		assertEquals("Creeper spawned\nCreeper spawned\n", run("spawn SPAWNER_EGG", "spawn DISPENSE_EGG"));
		// The entity here is not a Creeper, so it must not be cancelled even though spawner spawns
		// are still blocked.
		CreatureSpawnEvent event = new CreatureSpawnEvent(new Entity() {}, CreatureSpawnEvent.SpawnReason.SPAWNER);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
	}

	@Test
	void playerWithoutPermissionChangesNothing() throws Exception {
		String before = saved();
		String denied = run("/creepers change", "/creepers natural", "/creepers reload", "spawn NATURAL");
		assertTrue(denied.startsWith("[to player] §4You have no permission to do that.\n") && denied.endsWith(CANCELLED));
		assertEquals(before, saved());
	}

	@Test
	void twoArgumentsGetUsage() throws Exception {
		// Two arguments are expected to make onCommand return false. The Server then prints
		// plugin.yml's usage text with <command> replaced by the label.
		assertEquals("/creepers [help|change|status|natural|spawner|spawnegg|reload]\n", run("creepers a b"));
	}
}
