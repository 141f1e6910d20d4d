/*
 * Collision box tied to a graphic entity. It keeps a fixed offset from that entity, applied to x
 * and y by updatePosition, and a body type code. Contacts are double-buffered: collide records a
 * partner for the next step and reports whether it already touched in the current step, and
 * updateContact moves the queued contacts into the current list.
 */
package com.welravio.collisionworld;

import java.util.ArrayList;
import java.util.List;

public class TKBody {
	public static final int STATIC_BODY = 0;
	public static final int DYNAMIC_BODY = 1;
	public static final int STATIC_CAN_OVER = 2;
	public static final int DYNAMIC_CAN_OVER = 3;
	public static final int WORLD_BORDER = 4;
	private float x;
	private float y;
	private float width;
	private float height;
	private float deltaX;
	private float deltaY;
	private TKGraphicEntity graphicEntity;
	private CollisionData data;
	private int bodyType;
	private List<TKBody> currentContact = new ArrayList<TKBody>();
	private List<TKBody> queueContact = new ArrayList<TKBody>();

	public TKBody(float x, float y, float width, float height, TKGraphicEntity graphicEntity, int bodyType) {
		super();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.graphicEntity = graphicEntity;
		this.data = new CollisionData(graphicEntity);
		this.bodyType = bodyType;
		// The offset is fixed at creation. For example, a body at x=12 over an entity at x=10
		// gives deltaX 2, so the body then stays 2 to the right.
		this.deltaX = x - graphicEntity.getX();
		this.deltaY = y - graphicEntity.getY();
	}

	public int getBodyType() {
		return bodyType;
	}

	public TKGraphicEntity getGraphicEntity() {
		return graphicEntity;
	}

	public void setGraphicEntity(TKGraphicEntity graphicEntity) {
		this.graphicEntity = graphicEntity;
	}

	public CollisionData getData() {
		return data;
	}

	public void setData(CollisionData data) {
		this.data = data;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void updatePosition() {
		x = graphicEntity.getX() + deltaX;
		y = graphicEntity.getY() + deltaY;
	}

	/**
	 * Must run once per step after all collide calls, or contacts from two steps mix.
	 */
	public void updateContact() {
		currentContact.clear();
		currentContact.addAll(queueContact);
		queueContact.clear();
	}

	public boolean collide(TKBody bodyCollide) {
		// Returns false on the first step a pair touches and true on later consecutive steps,
		// until a step without collide drops the pair.
		queueContact.add(bodyCollide);
		return currentContact.contains(bodyCollide);
	}

}
