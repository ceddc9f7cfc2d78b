package dev.lorlaria.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.lorlaria.jade.IconOverridesBridge;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.TextElement;

/**
 * When a harvest choice is active, replaces the icon elements of Jade's
 * harvest tool line with the chosen harvest icon; otherwise Jade's return
 * value is left untouched.
 */
@Mixin(targets = "snownee.jade.addon.harvest.HarvestToolProvider", remap = false)
public abstract class JadeHarvestIconMixin {

    @ModifyReturnValue(method = "getText", at = @At("RETURN"))
    private List<Element> lorlaria$chosenHarvestIcon(List<Element> original) {
        // Fewer than two elements leaves no slot after the first to replace.
        if (original == null || original.size() < 2 || !IconOverridesBridge.hasHarvestChoice()) {
            return original;
        }

        // Work on a copy so Jade's returned list is never modified.
        List<Element> updated = new ArrayList<>(original);
        int end = updated.size();

        // Keep the first element and a trailing text element; everything in
        // between is replaced.
        if (updated.get(end - 1) instanceof TextElement) {
            end--;
        }

        // The list size stays the same; for example, [first, icon, icon, text] replaces only
        // indices 1 and 2.
        for (int i = 1; i < end; i++) {
            updated.set(i, IconOverridesBridge.harvestIcon());
        }

        return updated;
    }
}
