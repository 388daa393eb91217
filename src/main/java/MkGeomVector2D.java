import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

//
// A vector in the plane, drawn by render () as an arrow from its anchor point.
//

public class MkGeomVector2D
{
	public double x = 0.0;
	public double y = 0.0;
	public Point2D.Double anchorPt = new Point2D.Double ();
	
	Color color = Color.white;
	
	/** Sets the components. */
	public void setVector (double x, double y)
	{
		this.x = x;
		this.y = y;
	}
	
	/** Sets the tail (x1, y1) and the head (x2, y2). */
	public void setVector (double x1, double y1, double x2, double y2)
	{
		setAnchor (x1, y1);
		setVector (x2 - x1, y2 - y1);
	}
	
	public void setAnchor (double x, double y)
	{
		anchorPt.x = x;
		anchorPt.y = y;
	}
	
	public void setColor (Color color)
	{
		this.color = color;
	}
	
	public double magnitude ()
	{
		return Math.sqrt (x*x + y*y);
	}
	
	/** Makes the length 1; the zero vector stays. */
	public void normalize ()
	{
		double length = magnitude ();
		if (length > 0.0) {
			x = x / length;
			y = y / length;
		}
	}
	
	public void render (MkRenderer2D r)
	{
		int x1 = r.toPixelX (anchorPt.x);
		int y1 = r.toPixelY (anchorPt.y);
		int x2 = r.toPixelX (anchorPt.x + x);
		int y2 = r.toPixelY (anchorPt.y + y);
		Graphics2D g = r.offGraphics;
		g.setColor (color);
		g.setStroke (new BasicStroke (2));
		g.drawLine (x1, y1, x2, y2);
		
		// Head: two strokes back from the tip, 25 degrees off the shaft.
		double angle = Math.atan2 (y2 - y1, x2 - x1);
		for (int side = -1; side <= 1; side += 2) {
			double a = angle + Math.PI + side * MkMath.degToRad (25);
			g.drawLine (x2, y2, x2 + (int) Math.rint (10 * Math.cos (a)), y2 + (int) Math.rint (10 * Math.sin (a)));
		}
		g.setStroke (new BasicStroke (1));
	}
}
