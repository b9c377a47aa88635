/*
 * Collects debug shapes and text during a frame and draws them all in one pass. The draw* methods
 * append to parallel lists whose entries share an index, with shape colours copied at half alpha.
 * draw then renders polygons, lines and rectangles as outlines, circles filled, then screen-space
 * overlay text and world text, and finally empties every list. Anything queued therefore shows for
 * a single frame and must be queued again each frame. The renderers are built in static
 * initialisers, so the class must first be touched once a GL context exists.
 */
package com.brasaza.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;

import java.util.ArrayList;
import java.util.List;

public class Debug {
	public static PolygonSpriteBatch PolyBatch = new PolygonSpriteBatch();
	public static ShapeRenderer shapeRenderer = new ShapeRenderer();
	public static Box2DDebugRenderer physicsRenderer = new Box2DDebugRenderer();
	public static Matrix4 physicsMatrix;
	
	public static SpriteBatch overlay;
	
	
	public static BitmapFont font;
	
	
	
	/**
	 * Each list pairs with the colour list below it by index. Adding to one without the other
	 * would misalign every later entry in draw.
	 */
	public static List<Rectangle> rectangles;
	public static List<Color> rectangleColors;
	
	public static List<Circle> circles;
	public static List<Color> circleColors;
	
	public static List<Line> lines;
	public static List<Color> lineColors;
	
	public static List<Polygon> polygons;
	public static List<Color> polygonColors;
	
	public static List<String> texts;
	public static List<Vector2> textPositions;
	public static List<Float> textScales;
	public static List<Color> textColors;
	
	public static List<String> overlayTexts;
	public static List<Vector2> overlayTextPositions;
	public static List<Float> overlayTextScales;
	public static List<Color> overlayTextColors;
	
	static {
		physicsRenderer.setDrawJoints(false);
		
		overlay = new SpriteBatch();
		
		font = new BitmapFont();
		
		rectangles = new ArrayList<Rectangle>();
		rectangleColors = new ArrayList<Color>();
		
		circles = new ArrayList<Circle>();
		circleColors = new ArrayList<Color>();
		
		lines = new ArrayList<Line>();
		lineColors = new ArrayList<Color>();
		
		polygons = new ArrayList<Polygon>();
		polygonColors = new ArrayList<Color>();
		
		texts = new ArrayList<String>();
		textPositions = new ArrayList<Vector2>();
		textScales = new ArrayList<Float>();
		textColors = new ArrayList<Color>();
		
		overlayTexts = new ArrayList<String>();
		overlayTextPositions = new ArrayList<Vector2>();
		overlayTextScales = new ArrayList<Float>();
		overlayTextColors = new ArrayList<Color>();
	}
	
	public static void drawRectangle(Rectangle rectangle, Color color) {
		// The shape is kept by reference, so moving it before draw runs changes where it is drawn.
		rectangles.add(rectangle);
		// Sets alpha on a copy, so the caller's Color, which may be a shared constant, keeps its own.
		color = color.cpy();
		color.a = 0.5f;
		rectangleColors.add(color);
	}
	
	public static void drawPolygon(Polygon polygon, Color color) {
		polygons.add(polygon);
		color = color.cpy();
		color.a = 0.5f;
		polygonColors.add(color);
	}
	
	public static void drawLine(Line line, Color color) {
		lines.add(line);
		color = color.cpy();
		color.a = 0.5f;
		lineColors.add(color);
	}
	
	public static void drawCircle(Circle circle, Color color) {
		circles.add(circle);
		color = color.cpy();
		color.a = 0.5f;
		circleColors.add(color);
	}
	
	public static void drawText(String text, Vector2 position, float scale, Color color) {
		texts.add(text);
		// Positions are copied, so the caller may reuse its vector, but the colour is stored as
		// given and keeps its own alpha.
		textPositions.add(position.cpy());
		textScales.add(scale);
		textColors.add(color);
	}
	
	public static void drawTextAsOverlay(String text, Vector2 position, float scale, Color color) {
		overlayTexts.add(text);
		overlayTextPositions.add(position.cpy());
		overlayTextScales.add(scale);
		overlayTextColors.add(color);
	}
	
	/**
	 * Expects batch to be between begin and end on entry. It ends the batch to use the shape
	 * renderer with the batch's projection, then leaves it begun again holding the world text,
	 * which the caller's own end then flushes.
	 */
	public static void draw(SpriteBatch batch) {
		/* Polygons */
		batch.end();
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
	    // Blending is needed for the 0.5 alpha set by the draw methods to show. It is turned off
	    // again before the text batches run.
	    Gdx.gl.glEnable(GL20.GL_BLEND);
	    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	    shapeRenderer.begin(ShapeType.Line);
	    {
	    	for(int i = 0; i < polygons.size(); i++) {
	    		shapeRenderer.setColor(polygonColors.get(i));
	    		// The polygon's position, rotation and scale are applied. Fewer than 3 vertices
	    		// makes ShapeRenderer throw.
	    		shapeRenderer.polygon(polygons.get(i).getTransformedVertices());
	    	}
	    }
	    shapeRenderer.end();
	    
	    /* Lines */
       shapeRenderer.begin(ShapeType.Line);
       {
	    	for(int i = 0; i < lines.size(); i++) {
	    		shapeRenderer.setColor(lineColors.get(i));
	    		shapeRenderer.line(lines.get(i).getP1(), lines.get(i).getP2());
	    	}
	    }
	    shapeRenderer.end();
	    
	    /* Rectangles */
        shapeRenderer.begin(ShapeType.Line);
        {
	    	for(int i = 0; i < rectangles.size(); i++) {
	    		shapeRenderer.setColor(rectangleColors.get(i));
	    		shapeRenderer.rect(rectangles.get(i).x, rectangles.get(i).y, rectangles.get(i).width, rectangles.get(i).height);
	    	}
	    }
	    shapeRenderer.end();
	    
	    /* Circles */
        shapeRenderer.begin(ShapeType.Filled);
        {
	    	for(int i = 0; i < circles.size(); i++) {
	    		shapeRenderer.setColor(circleColors.get(i));
	    		shapeRenderer.circle(circles.get(i).x, circles.get(i).y, circles.get(i).radius);
	    	}
	    }
	    shapeRenderer.end();
	    Gdx.gl.glDisable(GL20.GL_BLEND);
	    
	    /* Overlay Strings */
	    overlay.begin();
	    {
	    	for(int i = 0; i < overlayTexts.size(); i++) {
	    		font.setColor(overlayTextColors.get(i));
	    		// The font is shared, so colour and scale are set before every string. The last
	    		// scale stays on the font after draw returns.
	    		font.getData().setScale(overlayTextScales.get(i));
	    		font.draw(overlay, overlayTexts.get(i), overlayTextPositions.get(i).x, overlayTextPositions.get(i).y);
	    	}
	    }
	    overlay.end();
	    
	    /* Game Strings */
	    batch.begin();
	    {
	    	for(int i = 0; i < texts.size(); i++) {
	    		font.setColor(textColors.get(i));
	    		font.getData().setScale(textScales.get(i));
	    		font.draw(batch, texts.get(i), textPositions.get(i).x, textPositions.get(i).y);
	    	}
	    }
	    
	    // Clearing only after drawing lets callers queue from anywhere during the frame. draw must
	    // be called once per frame or the lists keep growing.
	    rectangles.clear();
	    rectangleColors.clear();
	    
	    circles.clear();
	    circleColors.clear();
	    
	    lines.clear();
	    lineColors.clear();
	    
	    polygons.clear();
	    polygonColors.clear();
	    
	    texts.clear();
	    textPositions.clear();
	    textScales.clear();
	    textColors.clear();
	    
	    overlayTexts.clear();
	    overlayTextPositions.clear();
	    overlayTextScales.clear();
	    overlayTextColors.clear();
	}
}
