package dev.lorlaria.jade;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.ConfigIcon;
import snownee.jade.api.config.IPluginConfig;

/**
 * Uses Minecraft's own piston movement predicate to show whether a sticky piston
 * can pull the targeted block.
 */
public final class PistonMovabilityProvider implements IBlockComponentProvider {
    public static final PistonMovabilityProvider INSTANCE = new PistonMovabilityProvider();

    private PistonMovabilityProvider() {
    }

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Adds nothing to an empty tooltip, so the piston indicator never appears on its own.
        if (tooltip.isEmpty()) return;
		BlockState state = accessor.getBlockState();
		// The indicator uses the sticky-pull check, so push-only blocks show as not movable here.
		boolean movable = canBePulledByStickyPiston(accessor, state);
		Component narration = Component.translatable(movable
				? "lorlaria.tooltip.piston_yes"
				: "lorlaria.tooltip.piston_no");
		IndicatorRenderer.item(tooltip, Items.STICKY_PISTON, movable, narration);
	}

	/** True for normal or push-only blocks that a piston can move in at least one direction. */
	static boolean canBeMovedByPiston(BlockAccessor accessor, BlockState state) {
		// Only NORMAL and PUSH_ONLY reactions get past this gate; every other reaction is rejected
		// before any direction is tried.
		if (state.getPistonPushReaction() != PushReaction.NORMAL && state.getPistonPushReaction() != PushReaction.PUSH_ONLY) {
			return false;
		}
		for (Direction dir : Direction.values()) {
			// The same direction is passed as both movement and facing. One direction that
			// succeeds is enough.
			if (PistonBaseBlock.isPushable(
					state,
					accessor.getLevel(),
					accessor.getPosition(),
					dir,
					false,
					dir)) {
				return true;
			}
		}
		return false;
	}

	/** Sticky pistons treat ordinary push-only blocks as immovable. */
	static boolean canBePulledByStickyPiston(BlockAccessor accessor, BlockState state) {
		// Unlike canBeMovedByPiston, a PUSH_ONLY block returns false here.
		if (state.getPistonPushReaction() != PushReaction.NORMAL) {
			return false;
		}
		for (Direction direction : Direction.values()) {
			if (PistonBaseBlock.isPushable(
					state,
					accessor.getLevel(),
					accessor.getPosition(),
					direction,
					false,
					direction)) {
				return true;
			}
		}
		return false;
	}

	@Override
    public Identifier getUid() {
        return LorlariaJadePlugin.PISTON_ID;
    }

    @Override
    public ConfigIcon getConfigIcon() {
        return ConfigIcon.item(Items.STICKY_PISTON);
    }

    @Override
    public int getDefaultPriority() {
        return 8002;
    }
}
