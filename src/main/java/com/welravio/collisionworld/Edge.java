/*
 * Holds a one-way link to a target vertex with the cost of taking it.
 */
package com.welravio.collisionworld;

public class Edge {
    public final Vertex target;
    public final double weight;

    public Edge(Vertex target, double weight) {
        this.target = target;
        this.weight = weight;
    }
}
