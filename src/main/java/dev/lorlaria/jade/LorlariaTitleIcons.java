/*
 * Two Jade providers that add no tooltip lines and only replace the title icon. Each getIcon
 * ignores the target and the original icon. It looks up the choice stored in IconOverrideStore
 * under Jade's block or entity title key and returns the element built by jadeElement(1F, 16), or
 * null when nothing is selected.
 */
package dev.lorlaria.jade;

import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.Element;

/** Applies selected Block Title and Entity Title icon overrides. */
final class LorlariaTitleIcons {
	static final IBlockComponentProvider BLOCK = new IBlockComponentProvider() {
		private final Identifier uid = Identifier.fromNamespaceAndPath("lorlaria", "block_icon_override");
		public Identifier getUid() { return uid; }
		public void appendTooltip(ITooltip tooltip, BlockAccessor target, IPluginConfig config) {}
		public Element getIcon(BlockAccessor target, IPluginConfig config, Element original) {
			// The lookup is keyed by title type and not by block, so one choice applies to every
			// targeted block.
			IconChoice choice = IconOverrideStore.selected("jade:block_title");
			return choice == null ? null : choice.jadeElement(1F, 16);
		}
	};
	static final IEntityComponentProvider ENTITY = new IEntityComponentProvider() {
		private final Identifier uid = Identifier.fromNamespaceAndPath("lorlaria", "entity_icon_override");
		public Identifier getUid() { return uid; }
		public void appendTooltip(ITooltip tooltip, EntityAccessor target, IPluginConfig config) {}
		public Element getIcon(EntityAccessor target, IPluginConfig config, Element original) {
			IconChoice choice = IconOverrideStore.selected("jade:entity_title");
			return choice == null ? null : choice.jadeElement(1F, 16);
		}
	};
}
