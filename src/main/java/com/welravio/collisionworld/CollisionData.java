/*
 * Per-owner record of the other CollisionData objects it touches. addCollision lists each partner
 * once. markHandledCollision drops a partner at once and queues it, and removeQueueCollision later
 * removes every queued partner again and empties the queue.
 */
package com.welravio.collisionworld;

import java.util.ArrayList;

public class CollisionData {
	private ArrayList<CollisionData> collisions;
	private ArrayList<CollisionData> queueRemoveCollision;

	private Object objOwner;

	public CollisionData(Object owner) {
		super();
		collisions = new ArrayList<CollisionData>();
		queueRemoveCollision = new ArrayList<CollisionData>();
		this.objOwner = owner;
	}

	public Object getObjOwner() {
		return objOwner;
	}

	public void addCollision(CollisionData collisionDataHitWith) {
		// contains uses equals, which is identity for this class, so the same partner object is
		// never listed twice.
		if (!collisions.contains(collisionDataHitWith)) {
			collisions.add(collisionDataHitWith);
		}

	}

	public ArrayList<CollisionData> getCollisions() {
		return collisions;
	}

	public void removeQueueCollision() {
		collisions.removeAll(queueRemoveCollision);
		queueRemoveCollision.clear();
	}

	public void markHandledCollision(CollisionData collisionDataHitWith) {
		queueRemoveCollision.add(collisionDataHitWith);
		if (collisions.contains(collisionDataHitWith)) {
			collisions.remove(collisionDataHitWith);
		}
	}

}
