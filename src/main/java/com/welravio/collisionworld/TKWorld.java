/*
 * Steps a list of rectangular bodies through one tick and reports new contacts. Dynamic bodies
 * move first, so every pair is tested at its new positions. Then every unordered pair with at
 * least one dynamic member is tested for box overlap, and a new contact is recorded on both
 * bodies' data and passed to the listener. Last, each body's contact state is refreshed and queued
 * collisions are cleared. A listener must be set before any update finds a contact.
 */
package com.welravio.collisionworld;

import java.util.ArrayList;
import java.util.List;

public class TKWorld {
	private List<TKBody> bodies = new ArrayList<TKBody>();
	private TKContactListner contactListner;
	private Graph graph;

	public TKWorld(int numCol, int numRow) {
		super();
		graph = new Graph(this, numCol, numRow);
	}

	public Graph getGraph() {
		return graph;
	}

	public void addBody(TKBody body) {
		bodies.add(body);
	}

	public void setContactListner(TKContactListner contactListner) {
		this.contactListner = contactListner;
	}

	public void update() {
		for (TKBody body : bodies) {
			if (isDynamic(body)) {
				body.updatePosition();
			}
		}
		// Starting j at i + 1 visits each pair once, so A-B is never also tested as B-A.
		for (int i = 0; i < bodies.size(); i++) {
			TKBody bodyA = bodies.get(i);
			for (int j = i + 1; j < bodies.size(); j++) {
				TKBody bodyB = bodies.get(j);
				// The collide() test keeps a contact that is still going on from being reported
				// again each tick, which the tests show as one report across two updates.
				if ((isDynamic(bodyA) || isDynamic(bodyB)) && overlap(bodyA, bodyB) && !bodyA.collide(bodyB)) {
					bodyA.getData().addCollision(bodyB.getData());
					bodyB.getData().addCollision(bodyA.getData());
					contactListner.beginContact(bodyA, bodyB);
				}
			}
		}
		for (TKBody body : bodies) {
			body.updateContact();
			body.getData().removeQueueCollision();
		}
	}

	private static boolean isDynamic(TKBody body) {
		return body.getBodyType() == TKBody.DYNAMIC_BODY || body.getBodyType() == TKBody.DYNAMIC_CAN_OVER;
	}

	/**
	 * The comparisons are strict, so boxes that only touch do not overlap; for example, x spans of
	 * 0 to 10 and 10 to 20 give 10 < 10, which is false.
	 */
	private static boolean overlap(TKBody a, TKBody b) {
		return a.getX() < b.getX() + b.getWidth() && b.getX() < a.getX() + a.getWidth()
				&& a.getY() < b.getY() + b.getHeight() && b.getY() < a.getY() + a.getHeight();
	}
}
