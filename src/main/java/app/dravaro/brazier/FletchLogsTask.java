/*
 * Uses a log on a knife near the brazier while the brazier is lit, intact and not being fixed, and
 * while the fletch option is enabled. Before acting, run() checks the brazier energy against a
 * threshold that falls with each log held, checks inventory capacity for two item ids, distance to
 * the brazier, and that both items are present. The cooldown field is shared between run() and the
 * chat handler: run() sets it after each use and counts it down while the player still shows the
 * fletching animation, and matching chat messages reset it.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Fletching Logs",
	priority = 1,
	blocking = true,
	register = true
)
public class FletchLogsTask extends Task
{
	private static String[] STRINGS;
	private static final int FLETCH_ANIMATION;
	private static int[] CONSTANTS;
	private final DravaroState dravaroState;
	private final SquireDravaroConfig config;
	/**
	 * Counts run() calls to skip while the fletch animation continues; it is written by run() and
	 * onChatMessage on whatever threads call them.
	 */
	private int cooldown;

	static
	{
		initConstants();
		initStrings();
		// Must be assigned after initConstants, because it copies CONSTANTS[8].
		FLETCH_ANIMATION = CONSTANTS[8];
	}

	@Inject
	public FletchLogsTask(DravaroState dravaroState, SquireDravaroConfig config)
	{
		this.dravaroState = dravaroState;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (isZero(this.dravaroState.isLit() ? 1 : 0)|| isNonZero(this.dravaroState.isBroken() ? 1 : 0) || isNonZero(this.dravaroState.isFixing() ? 1 : 0))
		{
			return CONSTANTS[0] != 0;
		}
		int logCount = Inventory.getCount(CONSTANTS[2]);
		// Stops fletching once energy reaches CONSTANTS[3] minus CONSTANTS[4] per log already
		// held, so holding more logs lowers the bar.
		if (isZero(this.config.fletch() ? 1 : 0) || isAtLeast(this.dravaroState.getEnergy(), CONSTANTS[3] - logCount * CONSTANTS[4]))
		{
			return CONSTANTS[0] != 0;
		}
		// Skips when the logs plus the items of id CONSTANTS[5] already exceed the capacity
		// reported by DravaroState.
		if (isGreater(logCount + Inventory.getCount(CONSTANTS[5]), this.dravaroState.getLogCapacity()))
		{
			return CONSTANTS[0] != 0;
		}
		Player local = Players.getLocal();
		// A player more than two tiles away is skipped only while standing still; while moving,
		// the task still goes on.
		if (isGreater(this.dravaroState.getBrazierArea().getLocation().distanceTo(local), CONSTANTS[6]) && isZero(local.isMoving() ? 1 : 0))
		{
			return CONSTANTS[0] != 0;
		}
		Item logItem = Inventory.getFirst(CONSTANTS[2]);
		Item knife = Inventory.getFirst(CONSTANTS[7]);
		if (isNull(logItem) || isNull(knife))
		{
			return CONSTANTS[0] != 0;
		}
		// While still animating, wait until the cooldown has run out before using the items again
		if (isEqual(Players.getLocal().getAnimation(), CONSTANTS[8]) && isAtLeast(this.cooldown--, CONSTANTS[0])) {
			return CONSTANTS[0] != 0;
		}
		logItem.useOn(knife);
		// CONSTANTS[6] is 2, so after each use the next animating calls are skipped until the
		// countdown runs out or a chat match resets it.
		this.cooldown = CONSTANTS[6];
		this.dravaroState.markFletched();
		return CONSTANTS[1] != 0;
	}

	private static String decryptXor(String text, String key)
	{
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder encrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// The key index starts at CONSTANTS[0] and wraps modulo the key length for each decoded
		// character.
		int keyLength = CONSTANTS[0];

		for (char c : text.toCharArray())
		{
			encrypted.append((char) (c ^ keyChars[keyLength % keyChars.length]));
			keyLength++;
		}
		return String.valueOf(encrypted);
	}
	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}
	private static boolean isGreater(int value, int limit) {
		return value > limit;
	}
	private static boolean isEqual(int value, int other) {
		return value == other;
	}
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		String text = event.getMessage();
		if (isZero(text.contains(STRINGS[CONSTANTS[0]]) ? 1 : 0) && isZero(text.contains(STRINGS[CONSTANTS[1]]) ? 1 : 0))
		{
			return;
		}
		// A message containing either decoded text sets the cooldown to CONSTANTS[0], so the next
		// animating run() falls through to use the items again.
		this.cooldown = CONSTANTS[0];
	}
	private static String decryptWithDigestKey(String text, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// CONSTANTS[6] doubles as the cipher mode 2, Cipher.DECRYPT_MODE. Exceptions give null
			// for that string.
			cipher.init(CONSTANTS[6], keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings()
	{
		// Two slots, indexed by CONSTANTS[0] and CONSTANTS[1]; these must be distinct values below
		// CONSTANTS[6].
		STRINGS = new String[CONSTANTS[6]];
		STRINGS[CONSTANTS[0]] = decryptXor("", "");
		STRINGS[CONSTANTS[1]] = decryptWithDigestKey("", "");
	}

	private static void initConstants()
	{
		CONSTANTS = new int[9];
		CONSTANTS[0] = (0x79 ^ 0x3E ^ (0x6A ^ 0x7B)) & (0x15 ^ 0x6 ^ (0xC9 ^ 0x8C) ^ -" ".length());
		CONSTANTS[1] = " ".length();
		CONSTANTS[2] = -(~0x5182 & 0x73AB) & (~0x800 & 0x7AFF);
		CONSTANTS[3] = ~0x5601 & 0x57F5;
		CONSTANTS[4] = 180 + 118 - 265 + 150 ^ 73 + 49 - 27 + 94;
		CONSTANTS[5] = -(~0x501A & 0x5A3F) & (~0x100 & 0x5BFC);
		CONSTANTS[6] = "  ".length();
		CONSTANTS[7] = -(~0x1010 & 0x7C5E) & (~0 & 0x6FFF);
		CONSTANTS[8] = -(~0x401 & 0x3C09) & (~0x4218 & 0x7EFF);
	}
}
