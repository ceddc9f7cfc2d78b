// Stand-in for Minecraft's data components, written for this project. The numbers are nutrition,
// compost chance in percent, burn ticks, brewing fuel uses and villager food value.
package net.minecraft.core.component;

import net.minecraft.world.item.component.BlockItemStateProperties;

public final class DataComponents {
    public static final DataComponentType<Integer> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<Integer> COMPOSTABLE = new DataComponentType<>("compostable");
    public static final DataComponentType<Integer> COOKING_FUEL = new DataComponentType<>("cooking_fuel");
    public static final DataComponentType<Integer> BREWING_FUEL = new DataComponentType<>("brewing_fuel");
    public static final DataComponentType<Integer> VILLAGER_FOOD = new DataComponentType<>("villager_food");
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = new DataComponentType<>("block_state");

    private DataComponents() {}
}
