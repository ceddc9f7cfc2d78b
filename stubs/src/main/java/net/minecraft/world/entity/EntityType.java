// Stand-in for Minecraft's EntityType, written for this project: the species of a small vanilla-like
// data set, each with its kind of mob and its breeding food tag.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    /**
     * create gives a plain Entity, not a Player, while the game's player type creates nothing and
     * returns null.
     */
    public static final EntityType<Entity> PLAYER = register("player", Entity::new, null);
    public static final EntityType<Animal> COW = register("cow", Animal::new, "cow_food");
    public static final EntityType<Animal> MOOSHROOM = register("mooshroom", Animal::new, "cow_food");
    public static final EntityType<Animal> SHEEP = register("sheep", Animal::new, "sheep_food");
    public static final EntityType<Animal> GOAT = register("goat", Animal::new, "goat_food");
    public static final EntityType<Animal> PIG = register("pig", Animal::new, "pig_food");
    public static final EntityType<Animal> CHICKEN = register("chicken", Animal::new, "chicken_food");
    /**
     * Items gives horse_food, llama_food and strider_food no entries, so isFood is always false
     * for these species here, while the game fills those tags.
     */
    public static final EntityType<Animal> HORSE = register("horse", Animal::new, "horse_food");
    public static final EntityType<Animal> DONKEY = register("donkey", Animal::new, "horse_food");
    public static final EntityType<Animal> MULE = register("mule", Animal::new, null);
    public static final EntityType<Animal> LLAMA = register("llama", Animal::new, "llama_food");
    public static final EntityType<Animal> WOLF = register("wolf", Animal::new, "wolf_food");
    public static final EntityType<Animal> CAT = register("cat", Animal::new, "cat_food");
    public static final EntityType<Animal> OCELOT = register("ocelot", Animal::new, "ocelot_food");
    public static final EntityType<Animal> PARROT = register("parrot", Animal::new, null);
    public static final EntityType<Animal> CAMEL = register("camel", Animal::new, "camel_food");
    public static final EntityType<Animal> STRIDER = register("strider", Animal::new, "strider_food");
    public static final EntityType<Animal> HAPPY_GHAST = register("happy_ghast", Animal::new, "happy_ghast_food");
    public static final EntityType<Animal> NAUTILUS = register("nautilus", Animal::new, "nautilus_food");
    public static final EntityType<AgeableMob> VILLAGER = register("villager", AgeableMob::new, null);
    public static final EntityType<Entity> SNOW_GOLEM = register("snow_golem", Entity::new, null);
    public static final EntityType<Entity> BOGGED = register("bogged", Entity::new, null);
    public static final EntityType<Entity> ZOMBIE = register("zombie", Entity::new, null);

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final String foodTag;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory, String foodTag) { this.factory = factory; this.foodTag = foodTag; }

    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory, String foodTag) {
        return BuiltInRegistries.ENTITY_TYPE.register(id, new EntityType<>(factory, foodTag));
    }

    public static void bootstrap() {}

    public T create(Level level) { return factory.apply(this, level); }

    /** The item tag of this species' breeding food, or null for a species that takes none. */
    public String foodTag() { return foodTag; }
}
