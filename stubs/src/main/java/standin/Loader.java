// Stand-in host: loads each mod on the class path as Forge does, from its META-INF/mods.toml.
package standin;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Constructs each mod its mods.toml names, registers its client subscribers, then posts each setup
 * event to every mod bus in turn.
 */
final class Loader {

    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private Loader() {
    }

    static void load() throws Exception {
        ClassLoader classLoader = Loader.class.getClassLoader();
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL toml : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
            // Only the first modId is read, whereas Forge loads every mod a mods.toml lists.
            Matcher modIdMatch = MOD_ID.matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!modIdMatch.find()) {
                continue;
            }
            String modId = modIdMatch.group(1);
            List<Class<?>> classes = new ArrayList<>();
            for (String name : classNames(toml)) {
                classes.add(Class.forName(name, false, classLoader));
            }
            IEventBus modBus = new EventBus();
            modBuses.add(modBus);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
                    type.getConstructor().newInstance();
                    FMLJavaModLoadingContext.current = null;
                    Game.say("[loaded] " + modId);
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)
                        && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        List<Runnable> work = new ArrayList<>();
        // Only one registry is filled here, whereas Forge posts a RegisterEvent for each registry.
        modBuses.forEach(bus -> bus.post(new RegisterEvent(Registries.f_256798_)));
        RegisterEvent.REGISTERED.forEach((registry, entries) ->
                entries.keySet().forEach(name -> Game.say("[registered] " + registry.location() + " " + name)));
        modBuses.forEach(bus -> bus.post(new RegisterCapabilitiesEvent()));
        modBuses.forEach(bus -> bus.post(new RegisterKeyMappingsEvent()));
        // Setup listeners run one after another on this thread, unlike Forge's parallel dispatch,
        // and queued work runs after all of them.
        modBuses.forEach(bus -> bus.post(new FMLClientSetupEvent(work)));
        work.forEach(Runnable::run);
    }

    /** The classes under the same root as the mods.toml, in a folder or a jar. */
    private static List<String> classNames(URL toml) throws Exception {
        List<String> paths = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream().forEach(entry -> paths.add(entry.getName()));
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> paths.add(root.relativize(file).toString().replace(File.separatorChar, '/')));
            }
        }
        return paths.stream().filter(path -> path.endsWith(".class") && !path.contains("module-info"))
                .map(path -> path.substring(0, path.length() - 6).replace('/', '.')).sorted().toList();
    }
}
