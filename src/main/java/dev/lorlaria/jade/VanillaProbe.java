/*
 * Static helpers that read vanilla blocks, items, tags and block states through bare registry
 * paths. Tag keys, name lookups and food lists are cached in concurrent maps, so each is built
 * once per key. Every id is compared by path only, so the same path in any namespace matches. The
 * FOODS map is shared by species lists and tag lists, and clearFoodCaches empties both.
 */
package dev.lorlaria.jade;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class VanillaProbe {
	private static final Map<String, TagKey<Block>> BLOCK_TAGS = new ConcurrentHashMap<>();
	private static final Map<String, TagKey<Item>> ITEM_TAGS = new ConcurrentHashMap<>();
	/**
	 * Holds species lists under entity paths such as "cow" and tag lists under "tag:"-prefixed
	 * keys, so the two kinds never share a key.
	 */
	private static final Map<String, List<Item>> FOODS = new ConcurrentHashMap<>();

	private VanillaProbe() {
	}

	/**
	 * Approximates whether a block offers a solid, full-height top that a monster
	 * could spawn on. Air, fluids, a list of known non-spawnable surfaces and bottom
	 * slabs are rejected.
	 */
	static boolean potentialMonsterSpawnSurface(BlockState state, LevelReader level, BlockPos pos) {
		// Only the path is tested, so these suffix rules reject matching blocks from any
		// namespace.
		String id = blockId(state);
		if (state.isAir() || !state.getFluidState().isEmpty() || id.endsWith("_glass") || id.endsWith("_glass_pane")
				|| id.endsWith("_leaves") || id.endsWith("_carpet") || id.equals("farmland")
				|| id.equals("dirt_path") || id.endsWith("_rail") || id.endsWith("_button")
				|| id.endsWith("_pressure_plate") || id.endsWith("_flower") || id.endsWith("_torch")
				|| id.endsWith("_sapling") || id.endsWith("_mushroom") || id.equals("snow")) {
			return false;
		}
		// Only bottom slabs are rejected here; top and double slabs go on to the shape test below.
		if (id.endsWith("_slab")) {
			for (var property : state.getProperties()) {
				if (property.getName().equals("type") && state.getValue(property).toString().equals("bottom")) {
					return false;
				}
			}
		}
		// The collision shape must exist and reach full height. A bottom-half shape topping out at
		// 0.5 fails, while a full cube at 1.0 passes.
		return !state.getCollisionShape(level, pos).isEmpty()
				&& state.getCollisionShape(level, pos).max(Direction.Axis.Y) >= 1.0;
	}

	static boolean blockTag(BlockState state, String tag) {
		// Every tag name resolves in the minecraft namespace, and computeIfAbsent makes each
		// TagKey once.
		return state.is(BLOCK_TAGS.computeIfAbsent(tag, key -> TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", key))));
	}

	static boolean itemTag(ItemStack stack, String tag) {
		// An empty stack returns false before any tag key is created.
		return !stack.isEmpty() && stack.is(ITEM_TAGS.computeIfAbsent(tag, key -> TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", key))));
	}

	static String entityId(Entity entity) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath();
	}

	static String blockId(BlockState state) {
		return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath();
	}

	static String heldId(ItemStack stack) {
		// An empty stack yields "" rather than the air path, so callers can compare strings
		// without a null check.
		return stack.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
	}

	/**
	 * A boolean maps to 1 or 0 and a number to its int value, so age=3 gives 3 and
	 * waterlogged=true gives 1.
	 */
	static int stateInt(BlockState state, String property) {
		for (var key : state.getProperties()) {
			if (key.getName().equals(property)) {
				Object value = state.getValue(key);
				if (value instanceof Number number) return number.intValue();
				if (value instanceof Boolean bool) return bool ? 1 : 0;
			}
		}
		// Also reached when the property exists but holds neither a number nor a boolean, such as
		// an enum.
		return -1;
	}

	/** Reflectively checks whether the stack has the named DataComponents entry; false if that API is unavailable. */
	static boolean component(ItemStack stack, String upperSnakeName) {
		if (stack.isEmpty()) return false;
		try {
			// The class and field are looked up again on every call, with no caching.
			Class<?> dataComponents = Class.forName("net.minecraft.core.component.DataComponents");
			Field field = dataComponents.getField(upperSnakeName);
			Object component = field.get(null);
			for (Method method : stack.getClass().getMethods()) {
				// Uses the first public one-argument has method that accepts the component, and
				// counts only a Boolean.TRUE result as present.
				if (method.getName().equals("has") && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(component)) {
					return Boolean.TRUE.equals(method.invoke(stack, component));
				}
			}
		} catch (ReflectiveOperationException | RuntimeException ignored) {
			// A missing or incompatible component API is treated as the component being absent.
		}
		return false;
	}

	/** Resolves common held crop/sapling/sprout items to their default block state. */
	static BlockState heldPlantState(ItemStack held) {
		if (held.isEmpty()) return null;
		String id = heldId(held);
		switch (id) {
			case "wheat_seeds" -> { return Blocks.WHEAT.defaultBlockState(); }
			case "beetroot_seeds" -> { return Blocks.BEETROOTS.defaultBlockState(); }
			case "carrot" -> { return Blocks.CARROTS.defaultBlockState(); }
			case "potato" -> { return Blocks.POTATOES.defaultBlockState(); }
			default -> {
				// Falls back on the name suffix, but only for block items, so "oak_sapling" gives
				// the oak sapling's default state.
				if (suffix(id, "sapling", "seeds", "bush", "flower", "mushroom", "fern", "roots") && held.getItem() instanceof BlockItem item) return item.getBlock().defaultBlockState();
			}
		}
		return null;
	}

	private static final Map<String, Item> ITEM_BY_NAME = new ConcurrentHashMap<>();

	static Item itemByName(String name) {
		// A miss is stored as AIR because the map cannot hold null. The registry scan therefore
		// runs once per name, and the AIR entry turns back into null below.
		Item item = ITEM_BY_NAME.computeIfAbsent(name, key -> {
			for (Item candidate : BuiltInRegistries.ITEM) {
				Identifier id = BuiltInRegistries.ITEM.getKey(candidate);
				if (id != null && id.getPath().equals(key)) return candidate;
			}
			return Items.AIR;
		});
		return item == Items.AIR ? null : item;
	}

	static List<Item> breedingFoods(Animal animal) {
		String key = entityId(animal);
		// Cached per species path, so the list is computed with the first animal of that type
		// seen. Horses, donkeys and llamas get fixed lists and mules an empty one. Other species
		// get registry items their isFood accepts, in registry order.
		return FOODS.computeIfAbsent(key, unused -> {
			if (knownSpecies(key, "horse", "donkey")) return List.of(Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE, Items.GOLDEN_CARROT);
			if (knownSpecies(key, "llama", "trader_llama")) return List.of(Items.HAY_BLOCK);
			if (key.equals("mule")) return List.of();
			ArrayList<Item> list = new ArrayList<>();
			for (Item item : BuiltInRegistries.ITEM) {
				if (animal.isFood(new ItemStack(item))) {
					list.add(item);
					// The scan stops at 32 matches, so later registry items never appear.
					if (list.size() >= 32) break;
				}
			}
			return List.copyOf(list);
		});
	}

	/** Collects up to 32 items from the given minecraft item tag, cached per tag. */
	static List<Item> foodsFromTag(String tag) {
		String key = "tag:" + tag;
		return FOODS.computeIfAbsent(key, unused -> {
			ArrayList<Item> list = new ArrayList<>();
			for (Item item : BuiltInRegistries.ITEM) {
				if (itemTag(new ItemStack(item), tag)) {
					list.add(item);
					if (list.size() >= 32) break;
				}
			}
			return List.copyOf(list);
		});
	}

	/**
	 * Species and tag lists are dropped together, and each rebuilds on its next request.
	 */
	static void clearFoodCaches() {
		FOODS.clear();
	}

	static boolean isAnimalFood(Animal animal, ItemStack stack) {
		return !stack.isEmpty() && animal.isFood(stack);
	}

	/**
	 * Any mob path other than these three yields an empty list.
	 */
	static List<Item> vanillaTamingFallback(String mob) {
		return switch (mob) {
			case "cat", "ocelot" -> List.of(Items.COD, Items.SALMON);
			case "parrot" -> List.of(Items.WHEAT_SEEDS, Items.MELON_SEEDS, Items.PUMPKIN_SEEDS, Items.BEETROOT_SEEDS, Items.TORCHFLOWER_SEEDS);
			default -> List.of();
		};
	}

	static boolean knownSpecies(String id, String... values) {
		for (String s : values) if (id.equals(s)) return true;
		return false;
	}

	static boolean suffix(String value, String... ends) {
		for (String s : ends) if (value.endsWith(s)) return true;
		return false;
	}

	/**
	 * Turns underscores into spaces, lowercases, then capitalizes only the first letter, so
	 * "OAK_LOG" becomes "Oak log" and "" becomes "Unknown".
	 */
	static String pretty(String path) {
		String words = path.replace('_', ' ').toLowerCase(Locale.ROOT);
		return words.isEmpty() ? "Unknown" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
	}
}
