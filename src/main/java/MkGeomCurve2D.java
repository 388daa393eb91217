import java.awt.Color;

//
// A curve in the plane through given points, drawn by render () as a polyline.
//

public class MkGeomCurve2D
{
	double[] xs = new double[0];
	double[] ys = new double[0];
	
	Color color = Color.white;
	
	public void setCurve (double[] x, double[] y)
	{
		xs = x;
		ys = y;
	}
	
	public void setColor (Color color)
	{
		this.color = color;
	}
	
	public void render (MkRenderer2D r)
	{
		r.offGraphics.setColor (color);
		for (int i = 1; i < xs.length; i++) {
			r.offGraphics.drawLine (r.toPixelX (xs[i - 1]), r.toPixelY (ys[i - 1]), r.toPixelX (xs[i]), r.toPixelY (ys[i]));
		}
	}
}
