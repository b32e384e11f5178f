/*
 * Holds two values fixed at construction, with getters and no setters, so a run's record never
 * changes.
 */
package me.jalvotra.taggen.algo;

/**
 * One circular run of marked slots: its size and its centre slot.
 */
public class TagGleam {

	private int size, slot;

	public TagGleam(int size, int slot) {
		this.size = size;
		this.slot = slot;
	}

	public int getSize() {
		return size;
	}

	public int getSlot() {
		return slot;
	}

}
