/*
 * Finds and interacts with a tile object next to the brazier area, as a blocking task that
 * declares priority 2. Its static block fills CONSTANTS first and then STRINGS, whose names,
 * actions and message texts are decoded by three private helpers. run() acts only while the
 * injected DravaroState reports the brazier lit, not broken and not being fixed, and only within
 * CONSTANTS[1] tiles of the brazier location. After one interaction it sleeps and returns true. A
 * chat subscriber also sleeps when either of two decoded texts appears.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Fixing brazier", priority = 2, blocking = true)
public class BrazierFixTask extends Task
{
	/**
	 * Decoded texts: names and actions used in run() and message fragments matched in
	 * onChatMessage; indexed only through CONSTANTS entries.
	 */
	private static String[] STRINGS;
	/**
	 * Integer table for array indices, distances, sleep lengths, cipher mode and key length; every
	 * other static member depends on it.
	 */
	private static int[] CONSTANTS;
	private final DravaroState dravaroState;
	private final SquireDravaroConfig config;

	static
	{
		// initStrings sizes STRINGS and picks its indices and cipher mode from CONSTANTS, so this
		// order must stay.
		initConstants();
		initStrings();
	}

	@Inject
	public BrazierFixTask(DravaroState dravaroState, SquireDravaroConfig config)
	{
		this.dravaroState = dravaroState;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Each skip path returns CONSTANTS[0] != 0, while the success path returns CONSTANTS[3] !=
		// 0, which is true because that entry is the length of a one-character string.
		if (isZero(this.dravaroState.isLit() ? 1 : 0) || isNonZero(this.dravaroState.isBroken() ? 1 : 0) || isNonZero(this.dravaroState.isFixing() ? 1 : 0))
		{
			return CONSTANTS[0] != 0;
		}
		BrazierArea brazierArea = this.dravaroState.getBrazierArea();
		Player local = Players.getLocal();
		// CONSTANTS[1] is 3, so the task only continues when the local player is at most three
		// tiles from the brazier location.
		if (isGreater(brazierArea.getLocation().distanceTo(local), CONSTANTS[1]))
		{
			return CONSTANTS[0] != 0;
		}
		// The object must pass all four tests: a non-null name whose lower-cased form contains the
		// decoded text, at most three tiles from the brazier location, and an action named by
		// STRINGS[CONSTANTS[4]].
		TileObject nearest = TileObjects.getNearest(brazierArea.getLocation(), object -> isNotNull(object.getName()) && isNonZero(object.getName().toLowerCase(Locale.ROOT).contains(STRINGS[CONSTANTS[1]]) ? 1 : 0) && isAtMost(brazierArea.getLocation().distanceTo(object), CONSTANTS[1]) && isNonZero(object.hasAction(STRINGS[CONSTANTS[4]]) ? 1 : 0));
		if (isNull(nearest))
		{
			return CONSTANTS[0] != 0;
		}
		// The action clicked here is STRINGS[0], which is not necessarily the action that was
		// required in the filter.
		nearest.interact(STRINGS[CONSTANTS[0]]);
		this.sleep(CONSTANTS[2]);
		return CONSTANTS[3] != 0;
	}

	private static String decryptWithDigestKey(String text, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// CONSTANTS[2] is 2, the value of Cipher.DECRYPT_MODE. The key bytes are the digest of
			// the key string.
			cipher.init(CONSTANTS[2], keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure, such as an unknown algorithm or bad Base64, is printed and the method
			// returns null, so that STRINGS slot is left null.
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptXor(String text, String key)
	{
		// The text is Base64-decoded before XOR. Each character is then XORed with the key
		// character at the running index modulo the key length, which cycles the key from index
		// CONSTANTS[0].
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder encrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyLength = CONSTANTS[0];

		for (char c : text.toCharArray())
		{
			encrypted.append((char) (c ^ keyChars[keyLength % keyChars.length]));
			keyLength++;
		}
		return String.valueOf(encrypted);
	}

	private static String decryptDes(String text, String key)
	{
		try
		{
			// The DES key is the digest cut or padded to CONSTANTS[6] bytes by Arrays.copyOf.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), CONSTANTS[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(CONSTANTS[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		String text = event.getMessage();
		// Returns unless the message contains STRINGS[1] or STRINGS[2]. A match pauses this
		// handler for CONSTANTS[0].
		if (isZero(text.contains(STRINGS[CONSTANTS[3]]) ? 1 : 0) && isZero(text.contains(STRINGS[CONSTANTS[2]]) ? 1 : 0))
		{
			return;
		}
		this.sleep(CONSTANTS[0]);
	}
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	private static boolean isAtMost(int value, int limit) {
		return value <= limit;
	}
	private static boolean isGreater(int value, int limit) {
		return value > limit;
	}
	private static boolean isZero(int value) {
		return value == 0;
	}
	private static boolean isNull(Object o) {
		return o == null;
	}
	private static void initStrings()
	{
		// The array length is CONSTANTS[5], so the indices written below must all be smaller than
		// it.
		STRINGS = new String[CONSTANTS[5]];
		STRINGS[CONSTANTS[0]] = decryptWithDigestKey("", "");
		STRINGS[CONSTANTS[3]] = decryptWithDigestKey("", "");
		STRINGS[CONSTANTS[2]] = decryptWithDigestKey("", "");
		STRINGS[CONSTANTS[1]] = decryptXor("", "");
		STRINGS[CONSTANTS[4]] = decryptDes("", "");
	}

	private static void initConstants()
	{
		CONSTANTS = new int[7];
		CONSTANTS[0] = (0x92 ^ 0x80) & ~(0xE ^ 0x1C);
		CONSTANTS[1] = "   ".length();
		CONSTANTS[2] = "  ".length();
		CONSTANTS[3] = " ".length();
		CONSTANTS[4] = 0xB ^ 0x71 ^ (0x2 ^ 0x7C);
		CONSTANTS[5] = 121 + 78 - 167 + 112 ^ 107 + 146 - 158 + 54;
		CONSTANTS[6] = 155 + 141 - 169 + 41 ^ 9 + 49 - -90 + 12;
	}
}
