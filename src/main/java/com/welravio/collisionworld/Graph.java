/*
 * Grid pathfinding. The constructor fills a col by row array of Vertex cells, each linked to its
 * up to four orthogonal neighbours by weight-1 edges in both directions. setSource picks the start
 * cell, and computePath runs Dijkstra's algorithm from it, setting each reachable cell's
 * minDistance and previous link. getNextToSource and getShortestPathTo then follow those links
 * back toward the source. removeVertex and putVertex change the grid, after which computePath must
 * run again.
 */
package com.welravio.collisionworld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

public class Graph {
    Vertex[][] vertices ;
    Vertex source;
    TKWorld pWorld;
    int numCol;
    int numRow;

    Graph(TKWorld pWorld, int col, int row){
        this.pWorld = pWorld;
        vertices = new Vertex[col][row];
        numCol = col;
        numRow = row;
        for (int i = 0; i < col; i++) {
            for (int j = 0; j < row; j++) {
                putVertex(i,j);
            }
        }
    }

    public void setSource(int col, int row) {
        source = vertices[col][row];
    }

    /**
     * Cells removed by removeVertex are null and skipped. 999 serves as the unreached distance, so
     * a path of 999 or more steps would look unreachable.
     */
    public void reset() {
        for (int i = 0; i < numCol; i++) {
            for (int j = 0; j < numRow; j++) {
                if (vertices[i][j] == null) continue;
                vertices[i][j].previous = null;
                vertices[i][j].minDistance = 999;
            }
        }
    }

    public void computePath()	{
        reset();
        // reset runs before this check, so a null source still clears old paths.
        if (source == null) return;
        source.minDistance = 0.;
        PriorityQueue<Vertex> vertexQueue = new PriorityQueue<Vertex>();
        vertexQueue.add(source);

        while (!vertexQueue.isEmpty()) {
            Vertex u = vertexQueue.poll();

            // Visit each edge exiting u
            for (Edge e : u.adjacencies)	{
                Vertex v = e.target;
                double weight = e.weight;
                double distanceThroughU = u.minDistance + weight;
                if (distanceThroughU < v.minDistance) {
                    // A PriorityQueue cannot reorder an entry in place, so v is removed and
                    // re-added after its distance drops; the order comes from Vertex's own
                    // compareTo. Example with source (0,0): (1,0) gets 0+1=1 with previous (0,0),
                    // then (2,0) gets 2 via (1,0).
                    vertexQueue.remove(v);

                    v.minDistance = distanceThroughU ;
                    v.previous = u;
                    vertexQueue.add(v);
                }
            }
        }
    }

    /**
     * Walks previous links from target back to the source, then reverses, so the list runs from
     * source to target. An unreached target yields a list holding only itself, and null yields an
     * empty list.
     */
    public static List<Vertex> getShortestPathTo(Vertex target)
    {
        List<Vertex> path = new ArrayList<Vertex>();
        for (Vertex vertex = target; vertex != null; vertex = vertex.previous)
            path.add(vertex);

        Collections.reverse(path);
        return path;
    }

    public int getNumCol() {
        return vertices.length;
    }

    /**
     * Reads vertices[0], so the grid needs at least one column.
     */
    public int getNumRow() {
        return vertices[0].length;
    }

    /**
     * Creates the cell named "col-row" and links it both ways to each neighbour that exists. The
     * constructor fills column by column and top to bottom, so then only the left and upper
     * neighbours exist and each edge pair is made once.
     */
    public void putVertex(int col, int row) {
        vertices[col][row] = new Vertex(col+"-"+row, col, row);
        int tmpCol = col - 1;
        int tmpRow = row;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.add(new Edge(vertices[col][row], 1));
            vertices[col][row].adjacencies.add( new Edge(vertices[tmpCol][tmpRow], 1));
        }
        tmpCol = col + 1;
        tmpRow = row;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.add(new Edge(vertices[col][row], 1));
            vertices[col][row].adjacencies.add( new Edge(vertices[tmpCol][tmpRow], 1));
        }
        tmpCol = col;
        tmpRow = row - 1;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.add(new Edge(vertices[col][row], 1));
            vertices[col][row].adjacencies.add( new Edge(vertices[tmpCol][tmpRow], 1));
        }
        tmpCol = col;
        tmpRow = row + 1;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.add(new Edge(vertices[col][row], 1));
            vertices[col][row].adjacencies.add( new Edge(vertices[tmpCol][tmpRow], 1));
        }
    }

    /**
     * Removes from the four neighbours every edge whose target is this cell, then nulls the cell,
     * discarding its own edge list with it. The lambdas read vertices[col][row] before it is
     * nulled.
     */
    public void removeVertex(int col, int row) {
        int tmpCol = col - 1;
        int tmpRow = row;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.removeIf(e -> e.target == vertices[col][row]);
        }
        tmpCol = col + 1;
        tmpRow = row;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.removeIf(e -> e.target == vertices[col][row]);
        }
        tmpCol = col;
        tmpRow = row - 1;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.removeIf(e -> e.target == vertices[col][row]);
        }
        tmpCol = col;
        tmpRow = row + 1;
        if (tmpCol >= 0 && tmpCol < getNumCol() && tmpRow >= 0 && tmpRow < getNumRow() && vertices[tmpCol][tmpRow] != null) {
            vertices[tmpCol][tmpRow].adjacencies.removeIf(e -> e.target == vertices[col][row]);
        }
        vertices[col][row] = null;
    }

    /**
     * Returns the next step from this cell toward the source, based on the last computePath. It is
     * null for the source itself and for unreached or removed cells.
     */
    public Vertex getNextToSource(Vertex vertex) {
        if (vertex == null) return null;
        return vertex.previous;
    }
    public Vertex getNextToSource(int col, int row) {
        // Out-of-range coordinates return null instead of throwing.
        if (col < 0 || col >= vertices.length || row < 0 || row >= vertices[0].length) return null;
        return getNextToSource(vertices[col][row]);
    }
}
