/*
 * Drops or otherwise handles one inventory item whenever the inventory holds it. run() looks up
 * the item id in CONSTANTS[2] and calls the decoded action on the first match, and it returns
 * false when there is none.
 */
package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty jug")
public class DropEmptyJugTask extends Task
{
	/**
	 * Holds one decoded action name; its single slot is at index CONSTANTS[1].
	 */
	private static String[] STRINGS;
	private static int[] CONSTANTS;

	static
	{
		initConstants();
		initStrings();
	}

	@Override
	public boolean run()
	{
		// CONSTANTS[0] is 1, so this is a one-element id array. CONSTANTS[1] must therefore be 0,
		// or the store throws.
		int[] itemIds = new int[CONSTANTS[0]];
		itemIds[CONSTANTS[1]] = CONSTANTS[2];
		if (isZero(Inventory.contains(itemIds) ? 1 : 0))
		{
			// With no such item, the task reports CONSTANTS[1] != 0, the same index value that was
			// used above.
			return CONSTANTS[1] != 0;
		}

		// Builds a second identical id array for getFirst. The contains check above means a match
		// is expected here.
		int[] firstItemIds = new int[CONSTANTS[0]];
		firstItemIds[CONSTANTS[1]] = CONSTANTS[2];
		Inventory.getFirst(firstItemIds).interact(STRINGS[CONSTANTS[1]]);
		return CONSTANTS[0] != 0;
	}
	private static boolean isZero(int value) {
		return value == 0;
	}
	private static String decryptBlowfish(String text, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// CONSTANTS[3] is 2, Cipher.DECRYPT_MODE; the Blowfish key is the full digest of the
			// key string.
			cipher.init(CONSTANTS[3], keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// On any failure the stack trace is printed and null is returned, so STRINGS holds
			// null and interact receives null.
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings()
	{
		STRINGS = new String[CONSTANTS[0]];
		STRINGS[CONSTANTS[1]] = decryptBlowfish("", "");
	}

	private static void initConstants()
	{
		CONSTANTS = new int[4];
		CONSTANTS[0] = " ".length();
		CONSTANTS[1] = (125 + 100 - 129 + 59 ^ 69 + 126 - 132 + 75) & (0x6D ^ 0x5B ^ (0x47 ^ 0x60) ^ -" ".length());
		CONSTANTS[2] = -(~0x190A & 0x397B) & (~0x5000 & 0x77FF);
		CONSTANTS[3] = "  ".length();
	}
}
