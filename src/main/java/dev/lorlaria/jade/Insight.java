/*
 * Result record built through the factories: status is true for yes, false for no, and null for
 * unknown, info and foods. Only foods carries items; every other factory passes an empty list.
 */
package dev.lorlaria.jade;

import java.util.List;

import net.minecraft.world.item.Item;

/** Research result data that stays separate from tooltip layout. */
public record Insight(Boolean status, String detail, List<Item> items, Kind kind) {
    public enum Kind {
        YES,
        NO,
        INFO,
        FOODS,
        UNKNOWN
    }

    static Insight yes(String detail) {
        return new Insight(true, detail, List.of(), Kind.YES);
    }

    static Insight no(String detail) {
        return new Insight(false, detail, List.of(), Kind.NO);
    }

    static Insight unknown(String detail) {
        return new Insight(null, detail, List.of(), Kind.UNKNOWN);
    }

    static Insight info(String detail) {
        return new Insight(null, detail, List.of(), Kind.INFO);
    }

    /**
     * List.copyOf rejects a null list or null entries and detaches the record from later changes
     * to the caller's list.
     */
    static Insight foods(String detail, List<Item> items) {
        return new Insight(null, detail, List.copyOf(items), Kind.FOODS);
    }
}
