/*
 * Checks that each debug shape and text is queued with its colour, drawn once by the next draw,
 * and that every queue is empty afterwards. The shape renderer and font are mocks, so the test
 * verifies the calls made on them rather than pixels.
 */
package com.brasaza.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

public class DebugTest {
	@Test
	public void drawRendersEachQueuedShapeAndTextOnceAndEmptiesEveryQueue() {
		Headless.start();
		ShapeRenderer shapes = mock(ShapeRenderer.class);
		Debug.shapeRenderer = shapes;
		Debug.font = mock(BitmapFont.class, RETURNS_DEEP_STUBS);
		float[] triangle = {0, 0, 4, 0, 0, 4};
		Vector2 at = new Vector2(5, 6);

		Debug.drawRectangle(new Rectangle(1, 2, 3, 4), new Color(Color.RED));
		Debug.drawCircle(new Circle(7, 8, 9), new Color(Color.RED));
		Debug.drawLine(new Line(new Vector2(0, 0), new Vector2(10, 10)), new Color(Color.RED));
		Debug.drawPolygon(new Polygon(triangle), new Color(Color.RED));
		Debug.drawText("text", at, 2f, Color.WHITE);
		Debug.drawTextAsOverlay("overlay", at, 1f, Color.WHITE);
		// Moving the vector after queuing must not move the drawn text: the checks below still
		// expect 5, 6.
		at.set(50, 60);

		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		Debug.draw(batch);
		// The second draw finds the queues empty; verify's default of one call fails if anything
		// is drawn twice.
		Debug.draw(batch);

		verify(shapes).rect(1, 2, 3, 4);
		verify(shapes).circle(7, 8, 9);
		verify(shapes).line(new Vector2(0, 0), new Vector2(10, 10));
		verify(shapes).polygon(triangle);
		verify(Debug.font).draw(batch, "text", 5, 6);
		// Overlay text is drawn with Debug.overlay, not the batch passed to draw.
		verify(Debug.font).draw(Debug.overlay, "overlay", 5, 6);
		// Each colour, position and scale list must be emptied along with its shapes, or they
		// would drift out of step with the next frame's queue.
		for (List<?> queue : Arrays.asList(Debug.rectangles, Debug.rectangleColors, Debug.circles, Debug.circleColors,
				Debug.lines, Debug.lineColors, Debug.polygons, Debug.polygonColors, Debug.texts, Debug.textPositions,
				Debug.textScales, Debug.textColors, Debug.overlayTexts, Debug.overlayTextPositions,
				Debug.overlayTextScales, Debug.overlayTextColors)) {
			assertTrue(queue.isEmpty());
		}
	}
}
