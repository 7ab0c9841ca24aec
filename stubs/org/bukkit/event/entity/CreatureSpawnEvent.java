// Stand-in for the Bukkit API's CreatureSpawnEvent: a mob about to spawn, and why.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class CreatureSpawnEvent
{
	public enum SpawnReason
	{
		/**
		 * These are only four of Bukkit's spawn reasons.
		 */
		NATURAL, SPAWNER, SPAWNER_EGG, DISPENSE_EGG
	}

	private final Entity entity;
	private final SpawnReason reason;
	private boolean cancelled;

	public CreatureSpawnEvent(Entity entity, SpawnReason reason) {
		this.entity = entity;
		this.reason = reason;
	}

	public Entity getEntity() {
		return entity;
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
