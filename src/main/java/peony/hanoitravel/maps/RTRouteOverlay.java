/*
 * Draws a route as one stroked line over the map: each draw that is not the shadow pass projects
 * every point of the route to screen pixels and joins them in order into a single path.
 */
package peony.hanoitravel.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.List;

/**
 * Draws a route as a line through its points.
 */
public class RTRouteOverlay extends Overlay {
	private static final float LINE_WIDTH_DP = 4;

	private final RTRoute route;
	private final Paint paint;

	public RTRouteOverlay(RTRoute route, int colour) {
		this.route = route;
		paint = new Paint();
		paint.setColor(colour);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		List<GeoPoint> points = route.getPoints();
		// The shadow pass is skipped so the line is drawn once per frame; fewer than two points
		// make no line.
		if (shadow || points.size() < 2)
			return;
		// Width is in dp, scaled on each draw: 4 dp at density 2 gives 8 px.
		paint.setStrokeWidth(LINE_WIDTH_DP * mapView.getResources().getDisplayMetrics().density);
		Projection projection = mapView.getProjection();
		Path path = new Path();
		Point p = new Point();
		for (int i = 0; i < points.size(); i++) {
			projection.toPixels(points.get(i), p);
			if (i == 0)
				path.moveTo(p.x, p.y);
			else
				path.lineTo(p.x, p.y);
		}
		canvas.drawPath(path, paint);
	}
}
