package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dravaro.brazier.DravaroState;
import app.dravaro.brazier.HandleBankingTask;
import app.dravaro.brazier.EnterDravaroAreaTask;
import app.dravaro.brazier.OpenBankTask;
import app.dravaro.brazier.ObtainFoodTask;
import app.dravaro.brazier.BurnBrazierTask;
import app.dravaro.brazier.DodgeBrazierTask;
import app.dravaro.brazier.DodgeSnowfallTask;
import app.dravaro.brazier.DropEmptyJugTask;
import app.dravaro.brazier.WalkToBrazierTask;
import app.dravaro.brazier.BrazierFixTask;
import app.dravaro.brazier.FletchLogsTask;
import app.dravaro.brazier.ExitDravaroAreaTask;
import app.dravaro.brazier.LightBrazierTask;

@PluginDescriptor(name = "Squire Dravaro")
@Singleton
public class SquireDravaro extends SquirePlugin {

    @Inject
    private DravaroState eventListener;

    @Inject
    private EventBus eventBus;

    @Inject
    private DravaroInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    private static final Logger log = LoggerFactory.getLogger(SquireDravaro.class);

    @Override
    protected void onStop() {
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
    }

    @Override
    protected void onStart() {
        eventBus.register(eventListener);
        overlayManager.add(infoBox);
    }

    @Provides
    SquireDravaroConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireDravaroConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                ObtainFoodTask.class,
                BurnBrazierTask.class,
                WalkToBrazierTask.class,
                LightBrazierTask.class,
                FletchLogsTask.class,
                BrazierFixTask.class,
                ExitDravaroAreaTask.class,
                DodgeSnowfallTask.class,
                DropEmptyJugTask.class,
                HandleBankingTask.class,
                OpenBankTask.class,
                EnterDravaroAreaTask.class,
                DodgeBrazierTask.class,
        };
    }
}
