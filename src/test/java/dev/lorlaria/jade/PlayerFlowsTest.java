/*
 * Exercises the mod end to end through typed client commands: loading, block and entity grids,
 * icon overrides, the icon studio, icon order, feature settings, Jade config buttons, cache
 * lifetimes, QA controls and direct provider calls. All tests share one client and its config, so
 * any test that changes a held item, override, order or screen puts it back, mostly in finally
 * blocks, so the next test starts from the defaults. Screen tests click fixed coordinates, so they
 * depend on the current layout of those screens.
 */
package dev.lorlaria.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.lorlaria.mixin.FireBlockAccess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.config.IWailaConfig;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.JadeUI;
import snownee.jade.impl.Tooltip;
import snownee.jade.impl.WailaClientRegistration;

/** The mod's features, each driven as a player drives the stand-in client. */
class PlayerFlowsTest {
    @Test
    void loadAppliesTheMixinsAndRegistersKeySettingsAndTargets() {
        // FIRE can be cast to the accessor only if the mixin was applied to the fire block when
        // the client loaded.
        assertInstanceOf(FireBlockAccess.class, Blocks.FIRE);
        String settings = Game.run("settings");
        // Every feature id listed by the QA snapshot must appear as an enabled setting.
        for (String id : new Gson().fromJson(LorlariaQaSnapshot.featureIdsJson(), String[].class))
            assertTrue(settings.contains("[lorlaria:" + id + "] = true"), id);
        assertTrue(settings.contains("Block icon grid [lorlaria:compact_block_grid] = true"));
        assertTrue(settings.contains("Mark position (%) [lorlaria:mark_diagonal_percent] = 65 (0..100), icon item minecraft:item_frame"));
        // The icon studio key must be registered under its key name with key code 18.
        assertTrue(KeyMappingHelper.registered().stream().anyMatch(k -> k.getName().equals("key.lorlaria.icon_studio") && k.getKey().value() == 18));
        assertTrue(IconPickerTargets.valid("jade:setting:minecraft:harvest_tool"));
    }

    @Test
    void blockGridShowsFlammabilityThroughTheMixinAndHonoursItsToggle() {
        Game.run("place 0 64 0 oak_log");
        String look = Game.run("look block 0 64 0");
        // Oak logs show the fire sprite, read through the fire-block mixin, together with the
        // stripped log from the stripping insight. Turning FIRE_ID off removes the sprite, and
        // finally turns it back on.
        assertTrue(look.contains("SpriteElement sprite 12x12 lorlaria:icons/fire size 12x17 offset 0,1 narration \"Can ignite or burn\""), look);
        assertTrue(look.contains("ItemElement item minecraft:stripped_oak_log"), look);
        IWailaConfig.get().plugin().set(LorlariaJadePlugin.FIRE_ID, false);
        try {
            assertFalse(Game.run("look block 0 64 0").contains("icons/fire"));
        } finally {
            IWailaConfig.get().plugin().set(LorlariaJadePlugin.FIRE_ID, true);
        }
    }

    @Test
    void entityGridShowsFoodsGearAndHarvest() {
        int cow = Game.spawn("cow adult");
        Game.run("hold wheat");
        // Holding a valid breeding food makes the badge sparkle, while holding an invalid one
        // gives a cross.
        var wheat = Game.badge("entity " + cow, "breeding_foods");
        assertTrue(wheat.get("sparkle").getAsBoolean());
        Game.run("hold bread");
        assertEquals("✕", Game.badge("entity " + cow, "breeding_foods").get("displaySymbol").getAsString());
        Game.run("hold empty");
        assertEquals("lorlaria:picker/atlas02/cell37", Game.badge("entity " + Game.spawn("cat adult"), "taming_foods").get("icon").getAsString());
        assertEquals("minecraft:milk_bucket", Game.badge("entity " + cow, "milk_shear").get("icon").getAsString());
        Game.run("hold saddle");
        assertEquals("minecraft:saddle", Game.badge("entity " + Game.spawn("pig adult"), "mount_gear").get("icon").getAsString());
        Game.run("hold bread");
        assertEquals("✔", Game.badge("entity " + Game.spawn("villager adult"), "villager_food").get("displaySymbol").getAsString());
        // Ends with an empty hand so later looks are not affected by the held item.
        Game.run("hold empty");
    }

    @Test
    void titleIconsFollowTheChosenOverrides() {
        Game.run("place 2 64 0 stone");
        int cow = Game.spawn("cow adult");
        // The "item:" or "sprite:" prefix picks the kind of icon. An item title icon is laid out
        // at 18x18 and a sprite at 16x16.
        IconOverrideStore.choose("jade:block_title", "item:minecraft:bone");
        IconOverrideStore.choose("jade:entity_title", "sprite:lorlaria:icons/cow_head");
        try {
            assertTrue(Game.run("look block 2 64 0").contains("line 0:\n  ItemElement item minecraft:bone size 18x18\n  TextElement text \"Stone\""));
            assertTrue(Game.run("look entity " + cow).contains("line 0:\n  SpriteElement sprite 16x16 lorlaria:icons/cow_head size 16x16\n  TextElement text \"Cow\""));
        } finally {
            IconOverrideStore.choose("jade:block_title", null);
            IconOverrideStore.choose("jade:entity_title", null);
        }
    }

    @Test
    void harvestLineTakesTheChosenIcon() {
        Game.run("place 4 64 0 stone");
        // The override keeps the spacer but is laid out at 10x0 with offset -1,-3 and an empty
        // narration, unlike the default 13.5-pixel pickaxe.
        assertTrue(Game.run("look block 4 64 0").contains("  SpacerElement size 4x0\n  ItemElement item minecraft:iron_pickaxe size 13.5x13.5\n  TextElement text \"✕\""));
        IconOverrideStore.choose("jade:harvest_tool", "item:minecraft:tnt");
        try {
            assertTrue(Game.run("look block 4 64 0").contains("  SpacerElement size 4x0\n  ItemElement item minecraft:tnt size 10x0 offset -1,-3 narration \"\"\n  TextElement text \"✕\""));
        } finally {
            IconOverrideStore.choose("jade:harvest_tool", null);
        }
    }

    @Test
    void jadeSettingIconAppliesAtTheNextStart() {
        IconOverrideStore.choose("jade:setting:minecraft:harvest_tool", "item:minecraft:tnt");
        try {
            // A setting icon choice shows only after WailaClientRegistration.reload. The finally
            // block reloads again after clearing it, so the pickaxe comes back.
            assertTrue(Game.run("settings").contains("[minecraft:harvest_tool] = true, icon item minecraft:iron_pickaxe"));
            WailaClientRegistration.reload();
            assertTrue(Game.run("settings").contains("[minecraft:harvest_tool] = true, icon item minecraft:tnt"));
        } finally {
            IconOverrideStore.choose("jade:setting:minecraft:harvest_tool", null);
            WailaClientRegistration.reload();
        }
    }

    @Test
    void iconStudioOpensWithOAndSavesTheClickedIcon() {
        // Closes any open screen first. The second press of o checks that the key leaves the
        // studio open rather than toggling it shut.
        Game.run("escape");
        assertTrue(Game.run("press o", "tick").contains("Screen: Lorlaria - Icon Studio"));
        assertTrue(Game.run("press o", "tick").contains("Screen: Lorlaria - Icon Studio"));
        try {
            // Clicks land on fixed cells of the studio layout: one saves a generated sprite for
            // the block title, the next clears it, and the last closes the screen.
            Game.run("click 125 122");
            assertEquals("sprite:lorlaria:generated/feature/aquatic_habitat", IconOverrideStore.selected("jade:block_title").id());
            assertTrue(Game.run("render 0 0").contains("\"Saved generated feature aquatic habitat for Jade block title icon\""));
            Game.run("click 470 40");
            assertEquals(null, IconOverrideStore.selected("jade:block_title"));
            assertTrue(Game.run("click 400 340").contains("Screen: none"));
        } finally {
            IconOverrideStore.choose("jade:block_title", null);
        }
    }

    @Test
    void iconOrderMovesAGridCellAndTheGridFollows() {
        Game.run("place 6 64 0 obsidian");
        String before = Game.run("look block 6 64 0");
        // Before the move, the atlas cell is printed ahead of the piston item. Clicking in the
        // Icon order page brings sticky_piston to the front, and the grid follows it.
        assertTrue(before.indexOf("atlas03/cell18") < before.indexOf("minecraft:piston"));
        Game.run("qa open Icon order", "click 520 66");
        try {
            assertEquals(List.of("sticky_piston", "ghast_resistance"), IconPriorityStore.order("Blocks").subList(0, 2));
            String after = Game.run("look block 6 64 0");
            assertTrue(after.indexOf("minecraft:piston") < after.indexOf("atlas03/cell18"), after);
        } finally {
            // Resetting restores the default order, and escape closes the page for later screen
            // tests.
            IconPriorityStore.reset("Blocks");
            Game.run("escape");
        }
    }

    @Test
    void featureSettingsSwitchesAFeatureAndItsSymbols() throws Exception {
        Game.run("qa open Safety");
        try {
            // The first click turns the ghast feature off and writes it to Jade's plugins.json.
            // The second reverses its symbols, and a click where no widget reacts reports Not
            // handled.
            assertTrue(Game.run("click 450 78").contains("Handled"));
            assertFalse(IWailaConfig.get().plugin().get(LorlariaJadePlugin.GHAST_ID));
            assertTrue(Files.readString(Game.DIR.resolve("config/jade/plugins.json")).contains("\"lorlaria:ghast_resistance\": false"));
            Game.run("click 510 78");
            assertTrue(FeatureSymbolPreferences.inverted("ghast_resistance"));
            assertTrue(Game.run("render 0 0").contains("widget \"Reversed\""));
            assertTrue(Game.run("click 510 126").contains("Not handled"));
        } finally {
            // Repeating both clicks turns the feature and the symbols back, since each click
            // toggles.
            Game.run("click 450 78", "click 510 78", "escape");
        }
        assertTrue(IWailaConfig.get().plugin().get(LorlariaJadePlugin.GHAST_ID));
    }

    @Test
    void jadeConfigScreenGainsTheThreeButtons() {
        String render = Game.run("jade-config", "render 0 0");
        // The Jade config screen gains Features and Icon Studio buttons at fixed positions, and a
        // third button asks before opening a website.
        assertTrue(render.contains("widget \"Lorlaria Icon Studio\" at 254,250"));
        assertTrue(render.contains("widget \"Lorlaria Features\" at 254,227"));
        assertTrue(Game.run("click 320 280").contains("Screen: Do you want to open the following website?"));
        PrintStream console = System.out;
        ByteArrayOutputStream browser = new ByteArrayOutputStream();
        // System.out is captured because opening the link is reported there. It is restored in
        // finally even when the click fails.
        System.setOut(new PrintStream(browser, true, StandardCharsets.UTF_8));
        try {
            assertTrue(Game.run("click 200 160").contains("Screen: Jade Config"));
        } finally {
            System.setOut(console);
        }
        assertEquals("Opening in browser: https://author.example/projects", browser.toString(StandardCharsets.UTF_8).strip());
        assertTrue(Game.run("click 320 255").contains("Screen: Lorlaria - Icon Studio"));
        // Two escapes are needed to leave the studio and then the Jade config screen.
        Game.run("escape", "escape");
    }

    @Test
    void joinAndDisconnectClearFoodCachesAndJoinRebuildsTheCatalog() {
        int id = Game.spawn("cow adult");
        Animal cow = (Animal) Minecraft.getInstance().level.getEntity(id);
        // Breeding foods are cached, so the same list comes back until disconnect clears it. The
        // icon catalog survives disconnect and is rebuilt only on join, which also leaves the
        // client joined for later tests.
        var foods = VanillaProbe.breedingFoods(cow);
        var catalog = IconCatalog.all();
        assertSame(foods, VanillaProbe.breedingFoods(cow));
        Game.run("disconnect");
        assertNotSame(foods, VanillaProbe.breedingFoods(cow));
        assertSame(catalog, IconCatalog.all());
        Game.run("join");
        assertNotSame(catalog, IconCatalog.all());
    }

    @Test
    void qaControlFileRebindsTheKeysOnce() throws Exception {
        // One tick consumes the marker file made when Game started, writes the QA key bindings to
        // options.txt, and deletes the file so the rebinding happens once.
        Game.run("tick");
        assertFalse(Files.exists(Game.DIR.resolve("lorlaria-qa-controls.enabled")));
        assertTrue(Files.readAllLines(Game.DIR.resolve("options.txt")).containsAll(List.of("key_key.inventory:key.keyboard.tab",
                "key_key.pickItem:key.keyboard.v", "key_key.playerlist:key.keyboard.e", "key_key.sprint:key.keyboard.right.win",
                "key_key.jade.config:key.keyboard.right.shift")));
        assertTrue(Game.run("press right.shift", "tick").contains("Screen: Jade Config"));
        Game.run("escape");
    }

    @Test
    void qaCallsOpenPagesAndReportJson() {
        // Appending "|help" to a page name opens that page's help text. qa features lists ids in a
        // fixed order, and qa snapshot describes the last looked-at target, keyed as "x,y,z".
        String help = Game.run("qa open Farming|help", "render 0 0");
        assertTrue(help.contains("widget \"Category: Farming\""));
        assertTrue(help.contains("\"Warns only when an otherwise suitable crop would have\""), help);
        assertTrue(Game.run("qa features").contains("[\"ghast_resistance\",\"sticky_piston\",\"flammability\",\"mob_spawn\","));
        Game.run("escape", "place 8 64 0 glowstone", "look block 8 64 0");
        assertTrue(Game.run("qa snapshot").contains("\"registryId\":\"minecraft:glowstone\",\"targetKey\":\"8,64,0\""));
    }

    @Test
    void perFeatureProvidersAddTheirIndicatorsAndInsightLines() {
        Game.run("place 10 64 0 obsidian", "place 12 64 0 stone");
        var mc = Minecraft.getInstance();
        // The tooltip is seeded with a title text, and the providers are called directly with a
        // null third argument. The ghast icon and mark are read at positions 2 and 3 of the title
        // line, while the blast insight adds a new line holding the icon, the text and a cross.
        Tooltip tooltip = new Tooltip();
        tooltip.add(List.of(JadeUI.text(Component.literal("Obsidian"))));
        GhastResistanceProvider.INSTANCE.appendTooltip(tooltip, new BlockAccessor(mc.level, mc.player, new BlockPos(10, 64, 0), false), null);
        List<Element> title = tooltip.lines().getFirst();
        assertEquals("[item 0,0 minecraft:fire_charge]", Game.drawn(title.get(2)));
        assertEquals("[text 0,0 \"✔\"]", Game.drawn(title.get(3)));
        assertEquals("Resists a Ghast fireball", title.get(3).getNarration().getString());
        var blast = BlockInsightProvider.ALL.stream().filter(p -> p.featureId().equals("explosion_resistance")).findFirst().orElseThrow();
        blast.appendTooltip(tooltip, new BlockAccessor(mc.level, mc.player, new BlockPos(12, 64, 0), false), null);
        List<Element> line = tooltip.lines().get(1);
        assertEquals("[item 0,0 minecraft:tnt]", Game.drawn(line.get(0)));
        assertEquals("[text 0,0 \"Blast resistance: Below the very-high blast resistance threshold (1200)\"]", Game.drawn(line.get(1)));
        assertEquals("[text 0,0 \"✕\"]", Game.drawn(line.get(2)));
    }
}
