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

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Lighting Brazier",
	priority = 2,
	blocking = true,
	register = true
)
public class LightBrazierTask extends Task
{
	private final SquireDravaroConfig config;

	public static final int brumaNpcId;

	private final DravaroState state;

	private int attempts = 0;

	private static String[] lookupStrings;

	static
	{
		initLookupStrings();
		brumaNpcId = 7371;
	}

	@Inject
	public LightBrazierTask(DravaroState state, SquireDravaroConfig config)
	{
		this.state = state;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!state.isActive())
		{
			return false;
		}

		BrazierArea area = state.getBrazierArea();

		Player local = Players.getLocal();

		if (state.getStatus() >= 4)
		{
			if (state.isBusy())
			{
				return true;
			}

			if (!local.isMoving() && !(area.getLocation().distanceTo(local) < 3))
			{
				Movement.walk(area.getLocation());

				return true;
			}

			return false;
		}

		if (area.getLocation().distanceTo(local) > 3)
		{
			return false;
		}

		NPC bruma = NPCs.getNearest(area.getLocation(), npc -> npc.getId() == brumaNpcId
				&& npc.distanceTo(area.getLocation()) <= 10);

		if (bruma == null)
		{
			if (attempts > 8)
			{
				state.nextArea();

				attempts = 0;

				return false;
			}

			if (area.getLocation().distanceTo(Players.getLocal()) < 10)
			{
				attempts++;
			}

			return false;
		}

		TileObject brazier = TileObjects.getNearest(area.getLocation(), object -> object.getName() != null && object.getName()
				.toLowerCase(Locale.ROOT)
				.contains(lookupStrings[3])
				&& object.hasAction(lookupStrings[4])
				&& area.getLocation().distanceTo(object) <= 3);

		if (brazier == null)
		{
			return false;
		}

		attempts = 0;

		brazier.interact(lookupStrings[0]);

		sleep(2);

		return true;
	}

	private static void initLookupStrings()
	{
		lookupStrings = new String[5];

		lookupStrings[0] = decryptDes("", "");
		lookupStrings[1] = decryptDes("", "");

		lookupStrings[2] = decryptAes("", "");
		lookupStrings[3] = decryptAes("", "");

		lookupStrings[4] = decodeXor("", "");
	}

	private static String decryptAes(String data, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		String msg = event.getMessage();

		if (msg.contains(lookupStrings[1])
				|| msg.contains(lookupStrings[2]))

		{
			sleep(0);
		}
	}

	/*
	 * Decodes a Base64 string and XORs each character with the repeating key.
	 */
	private static String decodeXor(String msg, String key)
	{
		msg = new String(Base64.getDecoder()
				.decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder decoded = new StringBuilder();
		char[] key1 = key.toCharArray();
		int keyIndex = 0;

		for (char anArray : msg.toCharArray())
		{
			decoded.append((char) (anArray ^ key1[keyIndex % key1.length]));
			keyIndex++;
		}

		return String.valueOf(decoded);
	}
}
