/*
 * Callback type that receives the two bodies of a contact through beginContact.
 */
package com.welravio.collisionworld;

public interface TKContactListner {
	public void beginContact(TKBody contactBodyA, TKBody contactBodyB);
}
