/*
 * Keeps the latest badge set for a tooltip target as a JSON string and builds a JSON list of
 * feature ids. record turns the target fields and one object per badge into JSON, then swaps in
 * the volatile latest string, which latestJson returns and which stays empty until record first
 * runs. featureIdsJson puts three fixed ids before each block and entity provider's featureId.
 */
package dev.lorlaria.jade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

public final class LorlariaQaSnapshot {
	/**
	 * serializeNulls keeps null members, such as a null status or description, as JSON null
	 * instead of dropping them.
	 */
	private static final Gson GSON = new GsonBuilder().serializeNulls().create();
	private static volatile String latest = "";

	private LorlariaQaSnapshot() {
	}

	static void record(String group, String target, String registryId, String targetKey, List<BadgeView> badges) {
		JsonObject root = new JsonObject();
		root.addProperty("updatedAtMs", System.currentTimeMillis());
		root.addProperty("group", group);
		root.addProperty("target", target);
		root.addProperty("registryId", registryId);
		root.addProperty("targetKey", targetKey);
		JsonArray array = new JsonArray();
		for (BadgeView badge : badges) {
			JsonObject element = new JsonObject();
			element.addProperty("feature", badge.feature());
			// Status has three states, so null is written as an explicit null rather than left
			// out.
			if (badge.status() == null)
				element.add("status", JsonNull.INSTANCE);
			else
				element.addProperty("status", badge.status());
			element.addProperty("description", badge.description());
			element.addProperty("icon", badge.icon());
			element.addProperty("corner", badge.corner());
			// A null number leaves the key out entirely.
			if (badge.number() != null)
				element.addProperty("number", badge.number());
			element.addProperty("heart", badge.heart());
			element.addProperty("sparkle", badge.sparkle());
			element.addProperty("displaySymbol", badge.displaySymbol());
			array.add(element);
		}
		root.add("badges", array);
		latest = GSON.toJson(root);
	}

	public static String latestJson() {
		return latest;
	}

	public static String featureIdsJson() {
		JsonArray ids = new JsonArray();
		ids.add("ghast_resistance");
		ids.add("sticky_piston");
		ids.add("flammability");
		for (BlockInsightProvider p : BlockInsightProvider.ALL) ids.add(p.featureId());
		for (EntityInsightProvider p : EntityInsightProvider.ALL) ids.add(p.featureId());
		return GSON.toJson(ids);
	}

	record BadgeView(String feature, Boolean status, String description, String icon, String corner, Integer number, boolean heart, boolean sparkle, String displaySymbol) {}
}
