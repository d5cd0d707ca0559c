package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import app.dravaro.brazier.DravaroState;

public class DravaroInfoBox extends OverlayPanel {

    private final SquireDravaro plugin;

    private final SquireDravaroConfig config;

    private final TaskManager taskManager;

    private final DravaroState statsSource;

    @Inject
    public DravaroInfoBox(SquireDravaro plugin, SquireDravaroConfig config, DravaroState statsSource) {
        this.plugin = plugin;
        this.config = config;
        this.taskManager = plugin.getManager();
        this.statsSource = statsSource;
        setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
        setLayer(OverlayLayer.ALWAYS_ON_TOP);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }

        panelComponent.setBorder(
                new Rectangle(10, 10, 10, 10)
        );
        panelComponent.getChildren().add(
                TitleComponent.builder()
                        .color(ColorScheme.BRAND_ORANGE)
                        .text(decryptAes("", ""))
                        .build()
        );
        panelComponent.setPreferredSize(new Dimension(
                258 + 20
                , 0
        ));

        panelComponent.getChildren().add(LineComponent.builder().left(
                decodeXor("", "")
        ).right(decryptAes(
                "",
                "")).build());

        panelComponent.getChildren().add(LineComponent.builder().left(
                decodeXor("", "")
        ).right(taskManager.getCurrentTask()).build());

        panelComponent.getChildren().add(LineComponent.builder().left(
                decodeXor("", "")
        ).right(String.valueOf(statsSource.isActive())).build());

        if (statsSource.isActive()) {
            panelComponent.getChildren().add(LineComponent.builder().left(
                    decodeXor("", "")
            ).right(String.valueOf(statsSource.getStatus())).build());

            panelComponent.getChildren().add(LineComponent.builder().left(
                    decryptAes(
                            "",
                            "")
            ).right(String.format(decodeXor("", ""),
                    statsSource.getFoodCount(), config.foodAmount())).build());
        }

        return super.render(graphics);
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (int i = 0, len = encoded.toCharArray().length; i < len; i++) {
            result.append((char) (encoded.toCharArray()[i]
                    ^ keyChars[keyIndex
                    % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static String decryptAes(String cipherText,
                                     String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest
                            .getInstance(
                                    "")
                            .digest(key.getBytes(
                                    StandardCharsets.UTF_8)),
                    "");

            Cipher cipher = Cipher.getInstance(
                    "");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(
                    cipher.doFinal(
                            Base64
                                    .getDecoder()
                                    .decode(
                                            cipherText
                                                    .getBytes(
                                                            StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
