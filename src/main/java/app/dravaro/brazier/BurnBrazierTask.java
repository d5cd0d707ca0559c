package app.dravaro.brazier;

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
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Burning at brazier", register = true)
public class BurnBrazierTask extends Task {
	private final static int idleAnimationId = 832;
	private final static int burningAnimationId = 1248;
	// Decoded once when the class is loaded
	private static final String[] STRINGS = {
			decodeXor("", ""),
			decrypt("", ""),
			decryptDes("", ""),
			decrypt("", ""),
			decrypt("", ""),
			decodeXor("", "")
	};
	private final DravaroState brazierState;
	private final SquireDravaroConfig config;
	private int waitTicks = 0;

	@Inject
	public BurnBrazierTask(SquireDravaroConfig config, DravaroState brazierState) {
		this.config = config;
		this.brazierState = brazierState;
	}

    @Subscribe
	public void onChatMessage(ChatMessage e) {
		String message = e.getMessage();
		if (message.contains(STRINGS[2]) || message.contains(STRINGS[3])) {
			this.waitTicks = 0;
		}
	}

	@Override
	public boolean run() {
		if (!this.brazierState.isActive() || this.brazierState.isBusy() || this.brazierState.isBlocked()) {
			return false;
		}

		Player player = Players.getLocal();
		BrazierArea area = this.brazierState.getBrazierArea();

		TileObject nearest = TileObjects.getNearest(area.getLocation(), (o) ->
				o.getName() != null &&
				o.getName().toLowerCase(Locale.ROOT).contains(STRINGS[4]) &&
				o.hasAction(STRINGS[5]) &&
				area.getLocation().distanceTo(o) <= 3);

		if (nearest == null || player.isMoving()) {
			return false;
		}

		GameObject brazier = (GameObject) nearest;

		if (!brazier.getWorldArea().isInMeleeDistance(player.getWorldLocation())) {
			Movement.walk(area.getLocation());
			return true;
		}

		if (Players.getLocal().getAnimation() == burningAnimationId && Inventory.contains(DravaroState.root)) {
			return false;
		}

		if (!brazier.hasAction(STRINGS[0]) || Players.getLocal().getAnimation() == idleAnimationId) {
			waitTicks = 3;
			return false;
		}

		if (waitTicks > 0)
		{
			waitTicks--;
			return true;
		}

		brazier.interact(STRINGS[1]);

		return true;
	}

	// Base64-decodes the text and XORs it with the repeated key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			builder.append((char) (chars[index] ^ keyChars[index % keyChars.length]));
		}
		return String.valueOf(builder);
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
