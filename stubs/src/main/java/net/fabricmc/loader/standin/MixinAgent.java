// Stand-in for Fabric Loader, written for this project: a java agent that applies the mods' Mixins with the real Mixin library.
package net.fabricmc.loader.standin;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

public final class MixinAgent {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/", "com/llamalad7/", "com/google/gson/");

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        // Named directly, as Fabric Loader does: left to ServiceLoader, Mixin first meets its own LaunchWrapper
        // service, whose NoClassDefFoundError escapes Mixin's try block and aborts the JVM.
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (FabricLoaderStandIn.Mod mod : FabricLoaderStandIn.mods()) {
            mod.mixinConfigs().forEach(Mixins::addConfiguration);
        }
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new Transformer(StandInMixinService.transformer()));
    }

    private record Transformer(IMixinTransformer mixins) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader == null || name == null || SKIPPED.stream().anyMatch(name::startsWith)) {
                return null;
            }
            try {
                String dotted = name.replace('/', '.');
                byte[] result = mixins.transformClassBytes(dotted, dotted, bytes);
                return result == bytes ? null : result;
            } catch (Throwable t) {
                // The JVM silently drops what a ClassFileTransformer throws, so show it here.
                System.err.println("Mixin stand-in could not transform " + name);
                t.printStackTrace();
                return null;
            }
        }
    }
}
