/*
 * Drives TKWorld through a few ticks and its grid graph through path searches. Bodies wrap Entity
 * objects whose coordinates the tests move by hand between updates. A listener records each
 * reported contact as "typeA-typeB", so the sequence shows when and how often a contact fires. The
 * graph tests remove and restore cells on a 3 by 3 grid and check the neighbour that
 * getNextToSource gives toward the source.
 */
package com.welravio.collisionworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TKWorldTest {

	/**
	 * Fixed 10 by 10 graphic entity whose x and y the tests set directly to move a body.
	 */
	static class Entity implements TKGraphicEntity {
		float x;
		float y;

		Entity(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public float getWidth() {
			return 10;
		}

		public float getHeight() {
			return 10;
		}
	}

	private final List<String> contacts = new ArrayList<String>();

	private TKWorld world() {
		TKWorld world = new TKWorld(3, 3);
		world.setContactListner(new TKContactListner() {
			public void beginContact(TKBody a, TKBody b) {
				// Body type codes make up the record, so "1-0" means the dynamic body met the
				// static one.
				contacts.add(a.getBodyType() + "-" + b.getBodyType());
			}
		});
		return world;
	}

	@Test
	public void newContactIsReportedOnceAndAgainAfterParting() {
		TKWorld world = world();
		Entity player = new Entity(0, 0);
		TKBody moving = new TKBody(0, 0, 10, 10, player, TKBody.DYNAMIC_BODY);
		TKBody wall = new TKBody(15, 0, 10, 10, new Entity(15, 0), TKBody.STATIC_BODY);
		world.addBody(moving);
		world.addBody(wall);

		// The boxes span x 0 to 10 and 15 to 25, so no contact is reported yet.
		world.update();
		assertTrue(contacts.isEmpty());

		// At x 8 the box spans 8 to 18 and overlaps the wall; the second update must not report
		// the same contact again.
		player.x = 8;
		world.update();
		world.update();
		assertEquals(List.of("1-0"), contacts);
		assertEquals(List.of(wall.getData()), moving.getData().getCollisions());
		assertEquals(List.of(moving.getData()), wall.getData().getCollisions());

		// After the contact is marked handled, the next update leaves the collision list empty.
		moving.getData().markHandledCollision(wall.getData());
		world.update();
		assertTrue(moving.getData().getCollisions().isEmpty());

		// Moving apart and back gives a second report, so a contact that ended counts as new.
		player.x = 0;
		world.update();
		player.x = 8;
		world.update();
		assertEquals(List.of("1-0", "1-0"), contacts);
	}

	@Test
	public void staticPairsAreNotTested() {
		TKWorld world = world();
		// Both bodies are static, so even though they overlap the pair is never tested.
		world.addBody(new TKBody(0, 0, 10, 10, new Entity(0, 0), TKBody.STATIC_BODY));
		world.addBody(new TKBody(5, 5, 10, 10, new Entity(5, 5), TKBody.STATIC_CAN_OVER));
		world.update();
		assertTrue(contacts.isEmpty());
	}

	@Test
	public void pathGoesAroundBlockedCells() {
		// With cells (1,0) and (1,1) removed, the only way from (0,0) to (2,0) goes down column 0,
		// across row 2 and up column 2.
		Graph graph = new TKWorld(3, 3).getGraph();
		graph.removeVertex(1, 0);
		graph.removeVertex(1, 1);
		graph.setSource(0, 0);
		graph.computePath();

		// The result is the cell on the path next to the target, here (2,1); the path ends there
		// and leaves out the target itself.
		Vertex next = graph.getNextToSource(2, 0);
		assertEquals(2, next.col);
		assertEquals(1, next.row);
		List<String> path = new ArrayList<String>();
		for (Vertex vertex : Graph.getShortestPathTo(next)) {
			path.add(vertex.name);
		}
		assertEquals(List.of("0-0", "0-1", "0-2", "1-2", "2-2", "2-1"), path);

		// Restoring (1,0) after a fresh computePath makes the next cell lie in column 1, the
		// direct route.
		graph.putVertex(1, 0);
		graph.computePath();
		assertEquals(1, graph.getNextToSource(2, 0).col);
	}

	@Test
	public void noNextCellOutOfGridOrWithoutPath() {
		Graph graph = new TKWorld(3, 3).getGraph();
		graph.removeVertex(1, 2);
		graph.removeVertex(2, 1);
		graph.setSource(0, 0);
		graph.computePath();

		// Coordinates outside the 3 by 3 grid give null.
		assertNull(graph.getNextToSource(3, 0));
		assertNull(graph.getNextToSource(0, -1));
		// With (1,2) and (2,1) removed, corner (2,2) has no path, and a removed cell itself also
		// gives null.
		assertNull(graph.getNextToSource(2, 2));
		assertNull(graph.getNextToSource(1, 2));
	}
}
