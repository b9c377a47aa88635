/*
 * A 2D segment between two points, used as a debug shape and for segment and polygon intersection
 * tests.
 */
package com.brasaza.game;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class Line {
	private Vector2 p1, p2;
	
	public Line() {
		p1 = new Vector2(0, 0);
		p2 = new Vector2(0, 0);
	}
	
	/**
	 * Copies both points, while the setters store the given vectors themselves.
	 */
	public Line(Vector2 p1, Vector2 p2) {
		this.p1 = new Vector2(p1.x, p1.y);
		this.p2 = new Vector2(p2.x, p2.y);
	}
	
	/**
	 * On a hit, the crossing point is written into intersect.
	 */
	public boolean intersect(Line line, Vector2 intersect) {
		return Intersector.intersectSegments(p1, p2, line.p1, line.p2, intersect);
	}
	
	public boolean intersect(Polygon p) {
		return Intersector.intersectSegmentPolygon(p1, p2, p);
	}
	
	public Vector2 getP1() {
		return p1;
	}
	
	public Vector2 getP2() {
		return p2;
	}
	
	public void setP1(Vector2 p1) {
		this.p1 = p1;
	}
	
	public void setP2(Vector2 p2) {
		this.p2 = p2;
	}
}
