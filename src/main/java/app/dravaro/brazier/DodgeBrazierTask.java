package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Dodging Brazier",
	priority = Integer.MAX_VALUE - 1000,
	blocking = true
)
public class DodgeBrazierTask extends Task {
	public static final int brazierObjectId = 26690;
	// Decoded once when the class is loaded
	private static final String[] STRINGS = {
			decryptBlowfish("", "")
	};
	@Inject
	protected DravaroState brazierState;

	public boolean run() {
		if (brazierState.isActive() && !brazierState.isBusy() && !brazierState.isBlocked()) {
			Player local = Players.getLocal();
			WorldPoint brazierLocation = brazierState.getBrazierArea().getLocation();
			TileObject closestBrazier = TileObjects.getNearest(brazierLocation, (o) -> o.getName() != null
					&& o.getName().toLowerCase(Locale.ROOT).contains(STRINGS[0])
			);

			if (closestBrazier == null) {
				return false;
			}

			TileObject brazierObject = TileObjects.getNearest(brazierLocation, (o) -> o.getId() == brazierObjectId
					&& o.getWorldX() == brazierLocation.getWorldX()
			);

			if (brazierObject == null) {
				return false;
			}

			if (brazierObject.distanceTo(brazierLocation) <= 3 && brazierObject.getWorldY() > brazierLocation.getWorldY()) {
				WorldPoint fleeLocation = brazierLocation.dy(-1);

				if (local.getWorldLocation().equals(fleeLocation)) {
					return true;
				}
				else {
					Movement.setDestination(fleeLocation);
				}

				return true;
			}

			return false;
		}

		return false;
	}

	private static String decryptBlowfish(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
