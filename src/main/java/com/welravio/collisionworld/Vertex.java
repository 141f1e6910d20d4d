/*
 * A grid cell used as a node in shortest-path search: it keeps its outgoing edges, the best
 * distance found so far and its predecessor on that route.
 */
package com.welravio.collisionworld;

import java.util.ArrayList;
import java.util.List;

public class Vertex implements Comparable<Vertex> {
    public final String name;
    public final int col;
    public final int row;
    List<Edge> adjacencies = new ArrayList<Edge>();
    /**
     * Stays infinite until a search reaches this vertex.
     */
    double minDistance = Double.POSITIVE_INFINITY;
    Vertex previous;

    public Vertex(String name, int col, int row) {
        this.name = name;
        this.col = col;
        this.row = row;
    }

    @Override
    public int compareTo(Vertex other) {
        // Orders by current distance, smallest first.
        return Double.compare(minDistance, other.minDistance);
    }
}
