/*
 * Mutable rectangle whose position and size are all public floats.
 */
package com.welravio.collisionworld;

public class RectBox {
    public float x;
    public float y;
    public float width;
    public float height;
}
