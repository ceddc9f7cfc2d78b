// Stand-in for Minecraft's Animal, written for this project: each species breeds with the items of
// its food tag.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
    public Animal(EntityType<?> type, Level level) { super(type, level); }

    public boolean isFood(ItemStack stack) {
        String tag = getType().foodTag();
        return tag != null && stack.is(TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(tag)));
    }
}
