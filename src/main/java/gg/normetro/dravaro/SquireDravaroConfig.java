package gg.normetro.dravaro;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Range;

import app.dravaro.brazier.BrazierArea;
import app.dravaro.brazier.AxeType;

@ConfigGroup("squirewintertodt")
public interface SquireDravaroConfig extends Config {
    @ConfigItem(
            keyName = "eatAt",
            name = "Eat at hp",
            description = "Hp to eat below/at",
            position = 1
    )
    @Range(min = 3, max = 90)
    default int eatAtHp() {
        return 6;
    }

    @ConfigItem(
            keyName = "side",
            name = "Dravaro Game Side",
            description = "What side to primarily focus on during game",
            position = 2
    )
    default BrazierArea side() {
        return BrazierArea.EAST;
    }

    @ConfigItem(
            keyName = "axe",
            name = "Axe To Use",
            description = "What side to primarily focus on during game",
            position = 3
    )
    default AxeType axe() {
        return AxeType.DRAGON;
    }

    @ConfigItem(
            keyName = "specDaxe",
            name = "Use dragon axe spec",
            description = "Use the dragon axe special for a woodcutting boost",
            position = 4,
            hidden = true,
            unhide = "axe",
            unhideValue = "DRAGON"
    )
    default boolean spec() {
        return false;
    }

    @ConfigItem(
            keyName = "fletch",
            name = "Fletch",
            description = "Should we fletch an inventory for the points?",
            position = 4
    )
    default boolean fletch() {
        return false;
    }

    @ConfigItem(
            keyName = "bank",
            name = "Enable banking",
            description = "This will enable the plugin to bank (will afk in the lobby when out of food otherwise)",
            position = 5
    )
    default boolean bank() {
        return false;
    }

    @ConfigItem(
            keyName = "foodId",
            name = "Food id to withdraw",
            description = "What food to withdraw from the bank?",
            position = 6,
            hidden = true,
            unhide = "bank",
            unhideValue = "true"
    )
    default int foodId() {
        return 6685;
    }

    @ConfigItem(
            keyName = "foodAmount",
            name = "How many?",
            description = "How many food to withdraw?",
            position = 7,
            hidden = true,
            unhide = "bank",
            unhideValue = "true"
    )
    @Range(min = 1, max = 16)
    default int foodAmount() {
        return 4;
    }

    @Range(min = 1, max = 16)
    @ConfigItem(
            keyName = "minimalFood",
            name = "Minimal starting food",
            description = "How many food to start a game (if out it will bank)",
            position = 8,
            hidden = true,
            unhide = "bank",
            unhideValue = "true"
    )
    default int minimalFoodStart() {
        return  1;
    }

    @ConfigItem(
            keyName = "openCrates",
            name = "Open crates",
            description = "Opens crates before banking to save on bank space",
            position = 9
    )
    default boolean openCrates() {
        return false;
    }
}
