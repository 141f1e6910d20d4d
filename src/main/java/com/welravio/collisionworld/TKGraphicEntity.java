/*
 * Position and size of a drawn object, which TKBody reads to follow it.
 */
package com.welravio.collisionworld;

public interface TKGraphicEntity {
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();
}
