// Stand-in for Jade's harvest-tool addon, written for this project: the tool a block is mined with,
// and whether the held item is one.
package snownee.jade.addon.harvest;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;

public class HarvestToolProvider {
    public static final HarvestToolProvider INSTANCE = new HarvestToolProvider();
    private static final List<String> TOOLS = List.of("pickaxe", "axe", "shovel", "hoe");

    /** A gap, the tool's icon and a mark that says whether the held item is such a tool; empty when no tool is needed. */
    public List<Element> getText(BlockAccessor accessor) {
        for (String tool : TOOLS) {
            if (!accessor.getBlockState().is(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/" + tool)))) continue;
            ItemStack held = accessor.getPlayer().getMainHandItem();
            boolean right = !held.isEmpty() && BuiltInRegistries.ITEM.getKey(held.getItem()).getPath().endsWith("_" + tool);
            var icon = BuiltInRegistries.ITEM.getOptional(Identifier.withDefaultNamespace("iron_" + tool)).orElseThrow();
            return List.of(JadeUI.spacer(4, 0), JadeUI.item(new ItemStack(icon), 0.75F),
                    JadeUI.text(Component.literal(right ? "✔" : "✕").withStyle(right ? ChatFormatting.GREEN : ChatFormatting.RED)));
        }
        return List.of();
    }
}
