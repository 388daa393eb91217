/*
 * An applet that takes a 2x2 matrix A and a vector V from text fields, computes A^n V for n from 0
 * to 10 by repeated multiplication, and plots the results in one of three modes: unscaled,
 * normalized over a unit circle, or chained head to tail. Graph.setScene parses the six inputs,
 * runs a JAMA eigen decomposition, orders the two eigenvalues by modulus, and writes display
 * strings into fields of the applet. The MathPanel classes read those fields when they paint.
 * Graph.render recomputes the vector sequence from vectV and nIndex on every call, and
 * calculateDisplayFraction then derives the ratio strings from that sequence. Text uses a small
 * markup, X_[..] for a subscript and X^[..] for a superscript, which subSuperCalculateLength
 * measures and subSuperScriptLeftText draws with the same layout rules.
 */
import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.text.NumberFormat;

import jclass.bwt.JCButton;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCComboBox;
import jclass.bwt.JCLabel;
import jclass.bwt.JCMenu;
import jclass.bwt.JCMenuBar;
import jclass.bwt.JCSeparator;
import jclass.bwt.JCSlider;
import jclass.bwt.JCTextField;
import jclass.util.JCUtilConverter;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.type.Complex;

//
// An IA applet to support `Multiplication of Vectors by a Matrix'.
//

public class PowerMethod extends Applet
{

	/**
	 * Paints the centred title "Powers A^n and Eigenvalues λ^n" by measuring its four pieces, then
	 * drawing them left to right from a shared start x.
	 */
	static class MathPanel1 extends Panel
	{

		private PowerMethod owner;
		public MathPanel1 (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{
			int xmini1 = 0;
			int h = getBounds ().height;
			int w = getBounds ().width;
			// drawString takes a baseline, so h/2 + 9 puts the baseline 9 px below the middle; for
			// the 30 px high panel set in init that is y = 24.
			int hh = h/2 + 9;
			int ww1 = owner.subSuperCalculateLength (g, owner.sys16plain, "Powers ");
			int ww2 = owner.subSuperCalculateLength (g, owner.sys16italic, "A^[n] ");
			int ww3 = owner.subSuperCalculateLength (g, owner.sys16plain, "and Eigenvalues ");
			int ww4 = owner.subSuperCalculateLength (g, owner.sys16italic, "\u03BB^[n]");
			
			int www = ww1 + ww2 + ww3 + ww4;
			// w/2 and www/2 are integer divisions done before Math.round, so the start is
			// truncated, e.g. w = 370 and www = 251 give 185 - 125 = 60.
			int mid = Math.round (w/2) - Math.round (www/2);
			owner.subSuperScriptLeftText (g, owner.sys16plain,  "Powers ", mid, hh, Color.white);
			owner.subSuperScriptLeftText (g, owner.sys16italic,  "A^[n] ", mid + ww1, hh, Color.white);
			// The -2 and the +1 on the next line are small fixed nudges applied on top of the
			// measured widths.
			owner.subSuperScriptLeftText (g, owner.sys16plain,  "and Eigenvalues ", mid + ww1 + ww2 - 2, hh, Color.white);
			owner.subSuperScriptLeftText (g, owner.sys16italic,  "\u03BB^[n]", mid + ww1 + ww2 - 2 + ww3 + 1, hh, Color.white);
		}
	}
	
	/**
	 * Draws a white italic "A" centred one pixel right of the panel's middle, as the heading over
	 * the matrix fields.
	 */
	static class MathPanel2 extends Panel
	{

		private PowerMethod owner;
		public MathPanel2 (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{
	
			int h = getBounds ().height;
			int w = getBounds ().width;
			int mid = Math.round (w/2) + 1;
			int hh = h/2 + 9;
			owner.centerText (g, owner.sys16italic, "A", mid, hh, Color.white); 
		}
	}
	
	/**
	 * Draws a cyan italic "V" centred in the panel, as the heading over the vector fields.
	 */
	static class MathPanel3 extends Panel
	{

		private PowerMethod owner;
		public MathPanel3 (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{	
			int h = getBounds ().height;
			int w = getBounds ().width;
			int mid = Math.round (w/2);
			int hh = h/2 + 9;
			owner.centerText (g, owner.sys16italic, "V", mid, hh, Color.cyan); 	
		}
	}
	
	/**
	 * Draws "A^n V" in yellow using owner.nString, so the label follows the slider; setScene and
	 * slideN update nString before this panel is repainted.
	 */
	static class MathPanel4 extends Panel
	{

		private PowerMethod owner;
		public MathPanel4 (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{
			int xmini1 = 0;
			int h = getBounds ().height;
			int w = getBounds ().width;
			int hh = h/2 + 9;
			// The widths are trimmed by 4 and 2 px so the pieces sit closer than their measured
			// advance.
			int ww1 = owner.subSuperCalculateLength (g, owner.sys16italic, "A") - 4;
			// The root of this markup is a single space and the superscript is the current n, e.g.
			// " ^[3]" draws a space followed by a raised "3".
			int ww2 = owner.subSuperCalculateLength (g, owner.sys16bold, " ^[" + owner.nString + "]") - 2;
			int ww3 = owner.subSuperCalculateLength (g, owner.sys16italic, "V");
			int www = ww1 + ww2 + ww3;
			int mid = Math.round (w/2) - Math.round (www/2);
			owner.subSuperScriptLeftText (g, owner.sys16italic,  "A", mid, hh, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys16bold,  " ^[" + owner.nString + "]", mid + ww1, hh, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys16italic,  "V", mid + ww1 + ww2, hh, Color.yellow); 	
		}
	}
	
	
	/**
	 * Paints two rows: the dominant eigenvalue and its eigenvector in green, and the other pair in
	 * light gray 33 px lower. The text comes from lambda1String, e1String, lambda2String and
	 * e2String, which setScene writes after sorting by modulus.
	 */
	static class MathPanel5 extends Panel
	{

		private PowerMethod owner;
		public MathPanel5 (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{
	
			int xmini1 = 0;
			int ymini1 = 0;
			int h = getBounds ().height;
			int w = getBounds ().width;
			xmini1 = 9;
			ymini1 = 20;
			int ww1 = owner.subSuperCalculateLength (g, owner.sys16italic, "\u03BB_[1]");
			int ww2 = owner.subSuperCalculateLength (g, owner.sys16plain, " = " + owner.lambda1String + "; ");
			int ww3 = owner.subSuperCalculateLength (g, owner.sys16italic, "e_[1]");
			int ww4 = owner.subSuperCalculateLength (g, owner.sys16plain, " = " + owner.e1String);
			
			owner.subSuperScriptLeftText (g, owner.sys16italic, "\u03BB_[1]", xmini1, ymini1, Color.green); 
			owner.subSuperScriptLeftText (g, owner.sys16plain, "= " + owner.lambda1String + "; ", xmini1 + ww1, ymini1, Color.green); 
			owner.subSuperScriptLeftText (g, owner.sys16italic, "e_[1]", xmini1 + ww1 + ww2, ymini1, Color.green); 
			g.setColor (Color.green);
			// Arrow above the eigenvector symbol:
			g.drawLine (xmini1 + ww1+ww2, ymini1-17, xmini1 + ww1+ww2+9, ymini1-17); 
			// This line and the next form the two 2 px barbs at the right end of the shaft.
			g.drawLine (xmini1 + ww1+ww2+9, ymini1-17, xmini1 + ww1+ww2+9-2, ymini1-19); 
			g.drawLine (xmini1 + ww1+ww2+9, ymini1-17, xmini1 + ww1+ww2+9-2, ymini1-15); 
			owner.subSuperScriptLeftText (g, owner.sys16plain, "= " + owner.e1String, xmini1 + ww1+ww2+ww3, ymini1, Color.green); 
			
			int www1 = owner.subSuperCalculateLength (g, owner.sys16italic, "\u03BB_[2]");
			int www2 = owner.subSuperCalculateLength (g, owner.sys16plain, " = " + owner.lambda2String + "; ");
			int www3 = owner.subSuperCalculateLength (g, owner.sys16italic, "e_[2]");
			int www4 = owner.subSuperCalculateLength (g, owner.sys16plain, " = " + owner.e2String);
			
			// Same layout as the first row shifted down by 33 px, including the arrow drawn below.
			owner.subSuperScriptLeftText (g, owner.sys16italic, "\u03BB_[2]", xmini1, ymini1+33, owner.lightGray); 
			owner.subSuperScriptLeftText (g, owner.sys16plain, "= " + owner.lambda2String + "; ", xmini1 + www1, ymini1+33, owner.lightGray); 
			owner.subSuperScriptLeftText (g, owner.sys16italic, "e_[2]", xmini1 + www1 + www2, ymini1+33, owner.lightGray); 
			g.setColor (owner.lightGray);
			g.drawLine (xmini1 + www1+www2, ymini1-17+33, xmini1 + www1+www2+9, ymini1-17+33); 
			g.drawLine (xmini1 + www1+www2+9, ymini1-17+33, xmini1 + www1+www2+9-2, ymini1-19+33); 
			g.drawLine (xmini1 + www1+www2+9, ymini1-17+33, xmini1 + www1+www2+9-2, ymini1-15+33); 
			owner.subSuperScriptLeftText (g, owner.sys16plain, "= " + owner.e2String, xmini1 + www1+www2+www3, ymini1+33, owner.lightGray); 

		}
	}
	
	/**
	 * Paints |A^n V| / |A^(n-1) V| = frac1 and A^n V / |A^n V| = (frac2x, frac2y), with norm bars
	 * drawn as lines. Nothing is drawn while owner.showFractions is false, which
	 * calculateDisplayFraction sets for n = 0 and for the head-to-tail mode.
	 */
	static class MathPanel6 extends Panel
	{

		private PowerMethod owner;
		public MathPanel6 (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{
	
			int xmini1 = 0;
			int ymini1 = 0;
			int h = getBounds ().height;
			int w = getBounds ().width;
			
			if (!owner.showFractions) {
				return;
			}

			xmini1 = 9;
			ymini1 = 14;
			
			// Numerator |A^n V| of the first fraction:
			g.setColor (Color.yellow); 
			// Each norm bar is two adjacent 1 px vertical lines, forming a 2 px bar from 10 px
			// below to 10 px above ymini1.
			g.drawLine (xmini1 - 1, ymini1 + 10, xmini1 - 1, ymini1 - 10);
			g.drawLine (xmini1 + 1 - 1, ymini1 + 10, xmini1 + 1 - 1, ymini1 - 10);
				
			int www1 = owner.subSuperCalculateLength (g, owner.sys14italic, "A") - 4;
			int www2 = owner.subSuperCalculateLength (g, owner.sys16bold, " ^[" + owner.nString + "]") - 2;
			int www3 = owner.subSuperCalculateLength (g, owner.sys14italic, "V");
		
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "A", xmini1 + 5, ymini1 + 9, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys16bold,  " ^[" + owner.nString + "]", xmini1 + 5 + www1, ymini1 + 9, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "V", xmini1 + 5 + www1 + www2, ymini1 + 9, Color.yellow); 

			// The right bar sits 5 px after the measured text, mirroring the 5 px gap after the
			// left bar.
			int rightBar = xmini1 + 5 + www1 + www2 + www3 + 5;
			g.drawLine (rightBar, ymini1 + 10, rightBar, ymini1 - 10);
			g.drawLine (rightBar + 1, ymini1 + 10, rightBar + 1, ymini1 - 10);
			
			// Fraction line:
			int fracLineY = ymini1 + 16;
			// The fraction line runs from 2 px left of the left bar to 2 px right of the right
			// bar, at y = ymini1 + 16.
			g.drawLine (xmini1 - 1 - 2, fracLineY, rightBar + 2, fracLineY);
			// equalsX is fixed from the numerator's right bar, so the " = frac1" text starts there
			// whatever the denominator's width.
			int equalsX = rightBar + 3;

			// Start of display if large n:
			if (owner.nIndex == 10) {
				// When n is 10, the denominator (which shows 9) starts 3 px further right than the
				// numerator.
				xmini1 = 12;
			}
			
			// Denominator |A^(n-1) V|:
			g.drawLine (xmini1 - 1, ymini1 + 41, xmini1 - 1, ymini1 + 21);
			g.drawLine (xmini1 + 1 - 1, ymini1 + 41, xmini1 + 1 - 1, ymini1 + 21);
				
			www1 = owner.subSuperCalculateLength (g, owner.sys14italic, "A") - 4;
			www2 = owner.subSuperCalculateLength (g, owner.sys16bold, " ^[" + owner.nMinusOneString + "]") - 2;
			www3 = owner.subSuperCalculateLength (g, owner.sys14italic, "V");
		
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "A", xmini1 + 5 , ymini1 + 40, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys16bold,  " ^[" + owner.nMinusOneString + "]", xmini1 + 5 + www1, ymini1 + 40, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "V", xmini1 + 5 + www1 + www2, ymini1 + 40, Color.yellow); 

			rightBar = xmini1 + 5 + www1 + www2 + www3 + 5;
			g.drawLine (rightBar, ymini1 + 41, rightBar, ymini1 + 21);
			g.drawLine (rightBar + 1, ymini1 + 41, rightBar + 1, ymini1 + 21);
			
			// The equals part is drawn at ymini1 + 22, level with the fraction line, and its
			// measured width sets where the second fraction starts.
			www1 = owner.subSuperCalculateLength (g, owner.sys16plain, " = " + owner.frac1Str + ";   ");
			owner.subSuperScriptLeftText (g, owner.sys16plain,  " = " + owner.frac1Str + ";   ", equalsX, ymini1 + 22, Color.yellow); 
			int secondX = equalsX + www1;
			
			// Numerator A^n V of the second fraction:
			www1 = owner.subSuperCalculateLength (g, owner.sys14italic, "A") - 4;
			www2 = owner.subSuperCalculateLength (g, owner.sys16bold, " ^[" + owner.nString + "]") - 2;
			www3 = owner.subSuperCalculateLength (g, owner.sys14italic, "V");
		
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "A", secondX + 5, ymini1 + 11, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys16bold,  " ^[" + owner.nString + "]", secondX + 5 + www1, ymini1 + 11, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "V", secondX + 5 + www1 + www2, ymini1 + 11, Color.yellow); 
			
			// The second fraction line spans the numerator text plus 8 px on the right and 3 px on
			// the left of secondX.
			g.drawLine (secondX - 1 - 2, fracLineY, secondX + 5 + www1 + www2 + www3 + 6 + 2, fracLineY); 
			
			// Denominator |A^n V|:
			g.drawLine (secondX - 1, ymini1 + 41, secondX - 1, ymini1 + 21);
			g.drawLine (secondX - 1 + 1, ymini1 + 41, secondX - 1 + 1, ymini1 + 21);
			
			www1 = owner.subSuperCalculateLength (g, owner.sys14italic, "A") - 4;
			www2 = owner.subSuperCalculateLength (g, owner.sys16bold, " ^[" + owner.nString + "]") - 2;
			www3 = owner.subSuperCalculateLength (g, owner.sys14italic, "V");
		
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "A", secondX + 5, ymini1 + 40, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys16bold,  " ^[" + owner.nString + "]", secondX + 5 + www1, ymini1 + 40, Color.yellow); 
			owner.subSuperScriptLeftText (g, owner.sys14italic,  "V", secondX + 5 + www1 + www2, ymini1 + 40, Color.yellow); 
			
			rightBar = secondX + 5 + www1 + www2 + www3 + 5;
			g.drawLine (rightBar, ymini1 + 41, rightBar, ymini1 + 21);
			g.drawLine (rightBar + 1, ymini1 + 41, rightBar + 1, ymini1 + 21);
			
			owner.subSuperCalculateLength (g, owner.sys16plain, " = " + owner.frac1Str + ";  ");
			// The unit-direction components are drawn 3 px after the second denominator's right
			// bar.
			owner.subSuperScriptLeftText (g, owner.sys16plain,  " = (" + owner.frac2xStr + ", " + owner.frac2yStr + ")", rightBar + 3, ymini1 + 22, Color.yellow); 

		}
	}
	
	// Graphics render context, a subclass of MkRenderer2D.
	// The MkRenderer2D framework creates facilities a 2D display into
	// which geometric objects can be put. These objects are then globally
	// rendered via `render()'.
	// Objects derived from GoRenderer2DInterface can be elements of
	// MkRenderer2D objects.
	
	static class Graph extends MkRenderer2D
	{
		// A parent.
		private PowerMethod owner;
		
		// Define a 2 x 2 matrix. 
		double a11;
		/**
		 * The matrix entries as parsed by setScene; the multiplyVector methods use these doubles
		 * directly rather than the Matrix a.
		 */
		double a12;
		double a21;
		double a22;
		
		//Vector:
		MkGeomVector2D vectV;
		
		//Vectors:
		MkGeomVector2D[] vectsVPrime;
		
		/**
		 * Unit circle sampled at 361 points; render draws it only in normalized mode.
		 */
		MkGeomCurve2D circle;
		
		/**
		 * Raw numeric A^i V for i = 0..nIndex. vectsVPrime holds the drawn copies, which may be
		 * normalized or re-anchored, so fractions and labels read these entries instead.
		 */
		MkGeomVector2D[] vectsVPrimeNumVal;
		
		/**
		 * Toggled by the Graph menu and checked on every render.
		 */
		boolean showGridLines;
		
		boolean vectVselected; //vectV may be selected via mouse.
		
		/**
		 * JAMA copy of the same four entries, used only for the eigen decomposition.
		 */
		Matrix a;
		
		// JAMA eigenvalue decomposition.
		
		EigenvalueDecomposition eVD;
		Matrix eigenvectorMatrix;
		double reEigenvalues[];
		double imEigenvalues[];
		
		/**
		 * Eigenvalues after elimSmall. After setScene, eigenvalue1 holds the one with the larger
		 * modulus.
		 */
		Complex eigenvalue1;
		Complex eigenvalue2;
		
		/**
		 * Two-decimal texts of the eigenvector components, kept in step with the eigenvalue swap
		 * in setScene.
		 */
		String e1xStr;
		String e1yStr;
		String e2xStr;
		String e2yStr;
		
		/**
		 * For a complex pair, cx and cy hold one complex eigenvector and cxConj and cyConj hold
		 * its conjugate; all four are zero otherwise.
		 */
		Complex cx;
		Complex cy;
		Complex cxConj;
		Complex cyConj;
		
		/**
		 * Per eigenvalue index from JAMA: true when that eigenvalue has a nonzero imaginary part.
		 */
		boolean[] isComplex;
		boolean hasComplexEigenVect;
		
		/**
		 * Shared formatter with exactly two fraction digits, e.g. 1.5 becomes "1.50". It uses the
		 * default locale, so the decimal separator follows that locale.
		 */
		NumberFormat nftmp;
					
		// Display mode:
		boolean showDisplay1;
		/**
		 * Display mode. setScene and render test the three flags in order 1, 2, 3, and the
		 * checkbox handlers set exactly one of them true.
		 */
		boolean showDisplay2;
		boolean showDisplay3;
		
		/**
		 * Scratch arrays for the circle's 361 sample points.
		 */
		double[] xtmp;
		double[] ytmp;
		
		/**
		 * Multiplies the base range; the zoom buttons keep it at 1, 2, 4 or 8.
		 */
		int zoomFactor;
		/**
		 * Base range of the current mode before zooming, e.g. -4..4 for the unscaled mode.
		 */
		double xmini;
		double xmaxi;
		double ymini;
		double ymaxi;
		
		/**
		 * Builds 11 slots in each vector array because n runs from 0 to 10, slot n holding A^n V.
		 * It also precomputes the unit circle and sets the formatter to two decimals.
		 */
		public Graph (PowerMethod aowner)
		{
			super ();
			this.owner = aowner;
			vectV = new MkGeomVector2D ();
			vectsVPrime = new MkGeomVector2D[11];
			circle = new MkGeomCurve2D ();
			vectsVPrimeNumVal = new MkGeomVector2D[11];
			showGridLines = true;
			vectVselected = false;
			a = new Matrix (2,2);
			
			// Define values:
			eigenvalue1 = new Complex();
			eigenvalue2 = new Complex();
			
			cx = new Complex ();
			cy = new Complex ();
			cxConj = new Complex ();
			cyConj = new Complex ();
			
			isComplex = new boolean[2];
			
			nftmp = NumberFormat.getInstance ();
			
			showDisplay1 = true;
			showDisplay2 = false;
			showDisplay3 = false;
			
			xtmp = new double[361];
			ytmp = new double[361];
			
			zoomFactor = 1;
			
			circle.setColor (Color.white);
			vectV.setColor (cyan);
			
			// vectV is selected via the mouse.
			super.selectableShapes.addElement (this);
			
			for (int i = 0; i<11; i++) {
				vectsVPrime[i] = new MkGeomVector2D ();
				vectsVPrime[i].setColor (yellow);
				vectsVPrimeNumVal[i] = new MkGeomVector2D ();
			}
			
			super.hasSelectableShapes = true;
			nftmp.setMinimumFractionDigits(2);
			nftmp.setMaximumFractionDigits(2);
			
			// Unit circle:
			for (int i = 0; i < 361; i++) {
				double ang = MkMath.degToRad (i);
				xtmp[i] = Math.cos (ang);
				ytmp[i] = Math.sin (ang);
			}
			
			circle.setCurve (xtmp, ytmp);
		}
		
		/**
		 * Converts a mouse pixel to model coordinates: ldx counts pixels right of ulx(), and ldy
		 * counts pixels above lry(), since screen y grows downward. Each delta is divided by the
		 * axis scale and offset by the axis minimum; e.g. with xScale() 46.25 and xMin() -4, a
		 * click 92.5 px right of ulx() gives x = -2. V is then redrawn from the origin to that
		 * point and marked as selected.
		 */
		public void selectShape (int xmouse, int ymouse)
		{
			// Pixel deltas MV
			double ldx = xmouse - ulx ();
			double ldy = lry () - ymouse;
			
			double dxMV = ldx / xScale ();
			double dyMV = ldy / yScale ();
			
			dxMV += xMin ();
			dyMV += yMin ();
			vectV.setVector (0.0, 0.0, dxMV, dyMV);
			render ();
			vectVselected = true;
		}
		
		/**
		 * Only acts after selectShape has set vectVselected; dx and dy become V's tip coordinates,
		 * and the full sequence is re-rendered.
		 */
		public void moveSelectedShape (double dx, double dy)
		{
			if (vectVselected) {
				vectV.setVector (0.0, 0.0, dx, dy);
				render ();
			}
		}
		/**
		 * Final drop of the dragged V. render runs before calculateDisplayFraction because the
		 * fractions read vectsVPrimeNumVal, which only render refills. The selection flag is
		 * cleared last.
		 */
		public void deSelectShape (double dx, double dy)
		{
			if (vectVselected) {
				vectV.setVector (0.0, 0.0, dx, dy);
				render ();
				calculateDisplayFraction ();
				owner.mathPanel6.repaint ();
				vectVselected = false;
			}
		}
		/**
		 * Parses the four matrix entries and V, computes the eigenvalues and eigenvectors with
		 * JAMA, sorts the pair by modulus, and publishes the display strings to the applet. Any
		 * parse step can throw IllegalExpressionException. Entries parsed before the failing one
		 * are already stored in a11..a22 when that happens.
		 */
		public void setScene (String stra11, String stra12, String stra21, String stra22, String stractionVx, String stractionVy)
		throws IllegalExpressionException 
		{
			clear ();
			setXLabel ("x");
			setYLabel ("y");
			
			// The range is picked by mode; zoomFactor is not reset here, so setGraph reapplies the
			// current zoom.
			if (showDisplay1) {
				setGraph (-4.0, 4.0, -4.0, 4.0);
			} else if (showDisplay2) {
				setGraph (-1.0, 1.0, -1.0, 1.0);
			} else if (showDisplay3) {
				setGraph (-10.0, 10.0, -10.0, 10.0);
			}
			
			// Clears the complex eigenvector parts so a matrix with real eigenvalues leaves them
			// all zero.
			cx.setRe (0.0);
			cx.setIm (0.0);
			cy.setRe (0.0);
			cy.setIm (0.0);
			cxConj.setRe (0.0);
			cxConj.setIm (0.0);
			cyConj.setRe (0.0);
			cyConj.setIm (0.0);
			
			for (int k = 0; k < 2; k++) {
				isComplex[k] = false;
			}
			
			hasComplexEigenVect = false;
			
			// Parse `a11':
			super.parser1.parseExpression (stra11);
			a11 = super.parser1.getValue ();
			MkMath.checkValidityOfDouble (a11, stra11);
			
			// Parse `a12':
			super.parser1.parseExpression (stra12);
			a12 = super.parser1.getValue ();
			MkMath.checkValidityOfDouble (a12, stra12);
			
			// Parse `a21':
			super.parser1.parseExpression (stra21);
			a21 = super.parser1.getValue ();
			MkMath.checkValidityOfDouble (a21, stra21);
			
			// Parse `a22':
			super.parser1.parseExpression (stra22);
			a22 = super.parser1.getValue ();
			MkMath.checkValidityOfDouble (a22, stra22);
			
			a.set (0,0,a11);
			a.set (0,1,a12);
			a.set (1,0,a21);
			a.set (1,1,a22);
			
			// For a real matrix with a complex pair, JAMA returns a real V in which two adjacent
			// columns hold the real and imaginary parts of one eigenvector.
			eVD = a.eig ();
			
			eigenvectorMatrix = eVD.getV ();
			reEigenvalues = eVD.getRealEigenvalues ();
			imEigenvalues = eVD.getImagEigenvalues ();
			
			// elimSmall shows tiny rounding residue as exact zero.
			eigenvalue1.setRe (elimSmall (reEigenvalues[0]));
			eigenvalue1.setIm (elimSmall (imEigenvalues[0]));
			
			eigenvalue2.setRe (elimSmall (reEigenvalues[1]));
			eigenvalue2.setIm (elimSmall (imEigenvalues[1]));
			
			for (int i = 0; i < 2; i++) {
				// The test uses the raw imaginary part, so a value such as 0.005 still marks the
				// pair complex even though the displayed eigenvalue shows 0.
				if (Math.abs (imEigenvalues[i])!=0) {
					isComplex[i] = true;
					hasComplexEigenVect = true;
				}
			}
			
			boolean realIt = false;
			boolean imagIt = false;
			
			if (hasComplexEigenVect) {
				// The first complex column supplies the real parts and the next one the imaginary
				// parts, following JAMA's layout described above.
				for (int j = 0; j < 2; j++) {
					if (realIt && isComplex[j] && imagIt == false) {
						cx.setIm (elimSmall (eigenvectorMatrix.get (0,j)));
						cy.setIm (elimSmall (eigenvectorMatrix.get (1,j)));
						imagIt = true;
					} else if (realIt == false && isComplex[j]) {
						cx.setRe (elimSmall (eigenvectorMatrix.get (0,j)));
						cy.setRe (elimSmall (eigenvectorMatrix.get (1,j)));
						realIt = true;
					}
				}
				
				// The second eigenvalue of a complex pair is the conjugate of the first, and so is
				// its eigenvector.
				cxConj.setRe (cx.re ());
				cxConj.setIm (-cx.im ());
				
				cyConj.setRe (cy.re ());
				cyConj.setIm (-cy.im ());
			}
			
			boolean endTrigger = false;
			
			// endTrigger records that the first eigenvector used cx and cy, so a complex second
			// eigenvector takes the conjugate instead.
			if (isComplex[0]) {
				e1xStr = formatComp (cx);
				e1yStr = formatComp (cy);
				endTrigger = true;
			} else {
				e1xStr = nftmp.format (elimSmall (eigenvectorMatrix.get (0,0)));
				e1yStr = nftmp.format (elimSmall (eigenvectorMatrix.get (1,0)));
			}
			
			if (isComplex[1]) {
				if (endTrigger == false) {
					e2xStr = formatComp (cx);
					e2yStr = formatComp (cy);
					endTrigger = true;
				} else {
					e2xStr = formatComp (cxConj);
					e2yStr = formatComp (cyConj);
				}
			} else {
				e2xStr = nftmp.format (elimSmall (eigenvectorMatrix.get (0,1)));
				e2yStr = nftmp.format (elimSmall (eigenvectorMatrix.get (1,1)));
			}
			
			// If |e2|>|e1|, then switch: 
			
			if (eigenvalue2.abs () > eigenvalue1.abs ()) {
				Complex templambda = eigenvalue1;
				eigenvalue1 = eigenvalue2;
				eigenvalue2 = templambda;
				
				String tmpe1xStr = e1xStr;
				String tmpe1yStr = e1yStr;
				e1xStr = e2xStr;
				e1yStr = e2yStr;
				e2xStr = tmpe1xStr;
				e2yStr = tmpe1yStr;
			}
			
			// Refreshes the n labels here too, so the panels read current values after a new
			// scene.
			owner.nString = Integer.toString (owner.nIndex);
			owner.nMinusOneString = Integer.toString (owner.nIndex - 1);
			owner.lambda1String = formatComp (eigenvalue1);
			owner.e1String = "(" + e1xStr + ", " + e1yStr + ")";
			owner.lambda2String = formatComp (eigenvalue2);
			owner.e2String = "(" + e2xStr + ", " + e2yStr + ")";
			
			super.parser1.parseExpression (stractionVx);
			double actionVx = super.parser1.getValue ();
			MkMath.checkValidityOfDouble (actionVx, stractionVx);
			
			super.parser1.parseExpression (stractionVy);
			double actionVy = super.parser1.getValue ();
			MkMath.checkValidityOfDouble (actionVy, stractionVy);
			
			//vectV
			vectV.setVector (actionVx, actionVy);
			// Lets slideN and the grid menu render instead of drawing an empty plot.
			super.graphIsEmpty = false;
		}
		
		/**
		 * Stores the base range of the mode, then applies the current zoomFactor to it.
		 */
		public void setGraph (double aXmini, double aXmaxi, double aYmini, double aYmaxi)
		{
			xmini = aXmini;
			xmaxi = aXmaxi;
			ymini = aYmini;
			ymaxi = aYmaxi;
			zoomGraph ();
		}
		
		/**
		 * Scales both ends, e.g. base -4..4 with zoomFactor 4 shows -16..16.
		 */
		public void zoomGraph ()
		{
			setXRange ((xmini)*zoomFactor, (xmaxi)*zoomFactor);
			setYRange ((ymini)*zoomFactor, (ymaxi)*zoomFactor);
		}
		
		/**
		 * Replaces values with magnitude below 0.01 by 0.0, e.g. 0.004 becomes 0.0, while -0.01
		 * and 0.01 are kept.
		 */
		double elimSmall (double value)
		{
			double localE = 0.01;
			double rValue = value;
			if (Math.abs (value) < localE) {
				rValue = 0.0;
			}
			return rValue;
		}
		
		/**
		 * Formats re + im i with two decimals and drops a zero part. Examples: (0.3, 0.8) gives
		 * "0.30+0.80i", (0, -0.8) gives "-0.80i", and (1.5, 0) gives "1.50". An all-zero value
		 * prints as the zero real part.
		 */
		public String formatComp (Complex c)
		{
			double x = c.re ();
			double y = c.im ();
			
			String str;
			
			if (x == 0.0) {
				if (y == 0.0) {
					str = nftmp.format (x);
				} else if (y > 0.0) {
					str = nftmp.format (y) + "i";
				} else {
					str = "-" + nftmp.format (Math.abs (y)) + "i";
				}
			} else {
				if (y == 0.0) {
					str = nftmp.format (x);
				} else if (y > 0.0) {
					str = nftmp.format (x) + "+" + nftmp.format (y) + "i";
				} else {
					str = nftmp.format (x) +"-" + nftmp.format (Math.abs (y)) + "i";
				}
			}
			return str;
		}
		
		/**
		 * Handles the slider. n is stored before render because render reads owner.nIndex to
		 * decide how many powers to compute. calculateDisplayFraction follows render so it reads
		 * the new sequence. If no scene was built yet, only the empty plot is drawn and nIndex
		 * keeps its old value.
		 */
		public void slideN (int value)
		{
			if (super.graphIsEmpty == false) {
				owner.nIndex = value;
				owner.nSliderLabel.setText ("n = " + sf.formatReg (owner.nIndex));
				render ();
				owner.nString = Integer.toString (owner.nIndex);
				owner.nMinusOneString = Integer.toString (owner.nIndex - 1);
				owner.mathPanel4.repaint ();
				calculateDisplayFraction ();
				owner.mathPanel6.repaint ();
			} else {
				drawEmptyPlot ();
			}
		}
		
		/**
		 * For n > 0 in the unscaled or normalized modes, frac1 is |A^n V| / |A^(n-1) V| and frac2
		 * is A^n V divided by its own magnitude; otherwise the fractions are hidden. For example,
		 * magnitudes 1.24 and 1.00 give frac1Str "1.24". A zero magnitude makes the double
		 * division produce NaN or Infinity, which is then formatted as is.
		 */
		void calculateDisplayFraction ()
		{
			if (owner.nIndex > 0 && (showDisplay1 || showDisplay2)) {
				double numberFrac1 = vectsVPrimeNumVal[owner.nIndex].magnitude () / vectsVPrimeNumVal[owner.nIndex - 1].magnitude ();
				owner.frac1Str = nftmp.format (numberFrac1);
				double length = vectsVPrimeNumVal[owner.nIndex].magnitude ();
				double numberFrac2x = vectsVPrimeNumVal[owner.nIndex].x / length;
				double numberFrac2y =  vectsVPrimeNumVal[owner.nIndex].y / length;
				
				owner.frac2xStr = nftmp.format (numberFrac2x);
				owner.frac2yStr = nftmp.format (numberFrac2y);
				
				owner.showFractions = true;
				return;
			}
			owner.showFractions = false;
		}
			
		/**
		 * Zeroes slots 0..indexM, including anchors, so anchors set by the head-to-tail mode do
		 * not carry over into the other modes; slots above indexM keep their old values.
		 */
		public void resetVectors (int indexM)
		{
			for (int k = 0; k <= indexM; k++) {
				vectsVPrime[k].x = 0.0;
				vectsVPrime[k].y = 0.0;
				vectsVPrime[k].anchorPt.x = 0.0;
				vectsVPrime[k].anchorPt.y = 0.0;
				vectsVPrimeNumVal[k].x = 0.0;
				vectsVPrimeNumVal[k].y = 0.0;
			}
		}
		
		/**
		 * Iterates v_i = A v_(i-1) from v_0 = V. For Example 1 with V = (1, 0): v_1 = (1.2, 0.3)
		 * and v_2 = (1.2*1.2 + 0.3*0.3, 0.3*1.2 + 1.2*0.3) = (1.53, 0.72).
		 */
		public void multiplyVector1 (MkGeomVector2D vec, int indexM)
		{
			resetVectors (indexM);
			double x = vec.x;
			double y = vec.y;
			double xPrime =  vec.x;
			double yPrime =  vec.y;
			
			vectsVPrime[0].x = xPrime;
			vectsVPrime[0].y =  yPrime;
			
			vectsVPrimeNumVal[0].x = xPrime;
			vectsVPrimeNumVal[0].y =  yPrime;
			
			for (int i = 1; i <= indexM; i++) {
				xPrime = a11 * x + a12 * y;
				yPrime = a21 * x + a22 * y;
				vectsVPrime[i].x = xPrime;
				vectsVPrime[i].y = yPrime;
				vectsVPrimeNumVal[i].x = xPrime;
				vectsVPrimeNumVal[i].y = yPrime;
				x = xPrime;
				y = yPrime;
			}
		}
		
		/**
		 * Same iteration, but the drawn copy of each power is normalized after its raw value is
		 * stored.
		 */
		public void multiplyVector2 (MkGeomVector2D vec, int indexM)
		{
			resetVectors (indexM);
			double x = vec.x;
			double y = vec.y;
			double xPrime =  vec.x;
			double yPrime =  vec.y;
			
			vectsVPrime[0].x = xPrime;
			vectsVPrime[0].y =  yPrime;
			
			vectsVPrimeNumVal[0].x = xPrime;
			vectsVPrimeNumVal[0].y =  yPrime;
			
			for (int i = 1; i <= indexM; i++) {
				xPrime = a11 * x + a12 * y;
				yPrime = a21 * x + a22 * y;
				vectsVPrime[i].x = xPrime;
				vectsVPrime[i].y = yPrime;
				vectsVPrimeNumVal[i].x = xPrime;
				vectsVPrimeNumVal[i].y = yPrime;
				// Only the drawn copy is normalized; x and y carry the raw product forward, so
				// later powers still grow or shrink as in the unscaled mode. Slot 0, V itself, is
				// drawn unnormalized.
				vectsVPrime[i].normalize ();
				x = xPrime;
				y = yPrime;
			}
		}
		
		// Head to tail multiplied vectors:
		public void multiplyVector3 (MkGeomVector2D vec, int indexM)
		{
			resetVectors (indexM);
			double x = vec.x;
			double y = vec.y;
			double xPrime =  vec.x;
			double yPrime =  vec.y;
			
			vectsVPrime[0].x = xPrime;
			vectsVPrime[0].y =  yPrime;
			
			vectsVPrimeNumVal[0].x = xPrime;
			vectsVPrimeNumVal[0].y =  yPrime;
			
			for (int i = 1; i <= indexM; i++) {
				xPrime = a11 * x + a12 * y;
				yPrime = a21 * x + a22 * y;
				vectsVPrime[i].x = xPrime;
				vectsVPrime[i].y = yPrime;
				vectsVPrimeNumVal[i].x = xPrime;
				vectsVPrimeNumVal[i].y = yPrime;
				vectsVPrime[i].setAnchor (vectsVPrime[i - 1].anchorPt.x + vectsVPrime[i - 1].x, vectsVPrime[i - 1].anchorPt.y + vectsVPrime[i - 1].y);
				x = xPrime;
				y = yPrime;
			}
		}
		
		/**
		 * Colours every earlier power orange and the current A^n V yellow. This runs on each
		 * render, so moving n back down restores the yellow.
		 */
		public void colorVectors (int indexM)
		{
			for (int i = 0; i < indexM; i++) {
				vectsVPrime[i].setColor (orange);
			}
			vectsVPrime[indexM].setColor (yellow);
		}
		
		/**
		 * Draws in layers: axes, optional grid, then the freshly recomputed powers, the circle in
		 * normalized mode, powers 0..n, and V on top. It then copies the values into the text
		 * fields. swap() comes after all drawing.
		 */
		public void render ()
		{
			drawAxes (); // Draws the axis system.

			if (showGridLines) {
				drawHGrid ();
				drawVGrid ();
			}
			
			if (showDisplay1) {
				multiplyVector1 (vectV, owner.nIndex);
			} else if (showDisplay2) {
				multiplyVector2 (vectV, owner.nIndex);
			} else if (showDisplay3) {
				multiplyVector3 (vectV, owner.nIndex);
			}
			
			colorVectors (owner.nIndex);
			
			if (showDisplay2) {
				circle.render (this);
			}
			
			for (int i = 0; i <= owner.nIndex; i++) {
				vectsVPrime[i].render (this);
			}
			
			vectV.render (this); // Renders the vector to the graphics context.
			displayValues ();
			swap ();
		}
		
		/**
		 * Writes V back into the input fields, so a dragged vector shows its new coordinates. The
		 * yellow labels show the raw A^n V, never the normalized copy.
		 */
		public void displayValues ()
		{
			owner.vxTextField.setText (nftmp.format (vectV.x));
			owner.vyTextField.setText (nftmp.format (vectV.y));
			
			owner.vPrimeXLabel.setText (nftmp.format (vectsVPrimeNumVal[owner.nIndex].x));
			owner.vPrimeYLabel.setText (nftmp.format (vectsVPrimeNumVal[owner.nIndex].y));
		}
	}
	
	/**
	 * One shared listener for the plot and zoom buttons and both menus; it dispatches by comparing
	 * the event source to each component.
	 */
	class SymJCAction implements jclass.bwt.JCActionListener
	{
		public void actionPerformed (jclass.bwt.JCActionEvent event)
		{
			Object object = event.getSource ();
			if (object == plotButton)
				plotButton_actionPerformed ();
			else if (object == zoomInButton)
				zoomInButton_actionPerformed ();
			else if (object == zoomOutButton)
				zoomOutButton_actionPerformed ();
			else if (object == keysMenu)
				keysMenu_actionPerformed (event);
			else if (object == graphMenu)
				graphMenu_actionPerformed (event);
		}
	}
	
	/**
	 * Forwards slider changes only from nSlider.
	 */
	class SymJCAdjustment implements jclass.bwt.JCAdjustmentListener
	{
		public void adjustmentValueChanged (jclass.bwt.JCAdjustmentEvent event)
		{
			if (event.getSource () == nSlider)
				nSlider_adjustmentValueChanged (event);
		}
	}
	
	/**
	 * Routes each of the three mode checkboxes to its own handler.
	 */
	class SymJCItem implements jclass.bwt.JCItemListener
	{
		public void itemStateChanged (jclass.bwt.JCItemEvent event)
		{
			Object object = event.getSource ();
			if (object == displayCheckbox1)
				displayCheckbox1_itemStateChanged (event);
			else if (object == displayCheckbox2)
				displayCheckbox2_itemStateChanged (event);
			else if (object == displayCheckbox3)
				displayCheckbox3_itemStateChanged (event);
		}
	}
	
	/**
	 * Variant of the title panel in bold with its baseline at the exact middle. It reads each
	 * width from the shared pixelLength field after each measurement instead of using the return
	 * value.
	 */
	static class MathPanel extends Panel
	{

		private PowerMethod owner;
		public MathPanel (PowerMethod applet)
		{
			super ();
			this.owner = applet;
		}
		
		public void paint (Graphics g)
		{
			int xmini1 = 0;
			int h = getBounds ().height;
			int w = getBounds ().width;
			int hh = h/2;
			owner.pixelLength = 0;
			owner.subSuperCalculateLength (g, owner.sys16bold, "Powers ");
			int ww1 = owner.pixelLength;
			owner.pixelLength = 0;
			owner.subSuperCalculateLength (g, owner.sys16bold, "A^[n] ");
			int ww2 = owner.pixelLength;
			owner.pixelLength = 0;
			owner.subSuperCalculateLength (g, owner.sys16bold, "and Eigenvalues ");
			int ww3 = owner.pixelLength;
			owner.pixelLength = 0;
			owner.subSuperCalculateLength (g, owner.sys16bold, "\u03BB^[n]");
			
			int www = ww1 + ww2 + ww3 + owner.pixelLength;
			int mid = Math.round (w/2) - Math.round (www/2);
			owner.subSuperScriptLeftText (g, owner.sys16bold,  "Powers ", mid, hh, Color.white);
			owner.subSuperScriptLeftText (g, owner.sys16bold,  "A^[n] ", mid + ww1, hh, Color.white);
			owner.subSuperScriptLeftText (g, owner.sys16bold,  "and Eigenvalues ", mid + ww1 + ww2, hh, Color.white);
			owner.subSuperScriptLeftText (g, owner.sys16bold,  "\u03BB^[n]", mid + ww1 + ww2 + ww3, hh, Color.white);
		}
	}
	
	/**
	 * sys11plain is the font for every sub- and superscript; the others draw the main text.
	 */
	Font sys11plain = new Font ("sansSerif", Font.PLAIN, 11);
	Font sys14italic = new Font ("sansSerif", Font.ITALIC, 14);
	Font sys16plain = new Font ("sansSerif", Font.PLAIN, 16);
	Font sys16bold = new Font ("sansSerif", Font.BOLD, 16);
	Font sys16italic = new Font ("sansSerif", Font.ITALIC, 16);
	
	Color lightGray = Color.lightGray;
	
	/**
	 * Current power n, 0..10; it starts at 1 to match the slider's initial value.
	 */
	int nIndex = 1;
	/**
	 * This and the strings below are written by setScene, slideN and calculateDisplayFraction and
	 * read by the math panels while painting.
	 */
	String nString = ""; // n indicates the iteration.
	String nMinusOneString = "";
	String lambda1String = "l1";
	String e1String = "e1";
	String lambda2String = "l2";
	String e2String = "e2";
	/**
	 * Null until calculateDisplayFraction first succeeds; MathPanel6 only reads them while
	 * showFractions is true.
	 */
	String frac1Str;
	String frac2xStr;
	String frac2yStr;
	
	boolean showFractions = true;
	
	/**
	 * Accumulator for subSupCalculateLength; each measurement resets it through
	 * subSuperCalculateLength.
	 */
	int pixelLength = 0;

	/** Text printer. */
	public void subSuperScriptLeftText (Graphics g, Font font, String s, int ulx, int uly, Color color)
	{
		// Initialize variables and indices:
		int i, k;
		int kCaret = 0;
		int kUnder = 0;
		int kUpper = 0;
		int kLower = 0;
		String strTail;
		int strLength;
		strLength = s.length ();
		strTail = "";
		
		char[] charArray = s.toCharArray();
		
		// Finds root (kUpper, kLower) and tail (kUpper, strLength)
		
		int kA = 0;
		int kO = 0;
		
		// Records only the first '_' or '^'. Since 0 also means "not found", a marker at index 0
		// is not recorded and scanning continues.
		for (i = 0; i < strLength; i++)
		{
			if ((kA == 0) && (kO == 0))
			{
				// Need to increase token length.
				if (charArray[i] == '_')
				{
					kA = i;
					kUnder = 1; // Now points to '_'
				}
				else if (charArray[i] == '^')
				{
					kO = i;
					kUpper = 1; // Now points to '^'
				}
			}
		}
		// No marker: draws the whole string plainly, which also ends the recursion.
		if ( (kA == 0) && (kO == 0) )
		{
			leftText (g, font, String.valueOf(charArray), ulx, uly, color);
			
			return;
		}
		// Picks the kind of marker found: a subscript is drawn 6 px below the baseline and a
		// superscript 10 px above it.
		if (kA > 0 && kO == 0) {
			kCaret = kA;
			kLower = 1;
		} else if (kO > 0 && kA == 0) {
			kCaret = kO;
			kUpper = 1;
		} else if (kA < kO) {
			kCaret = kA;
			kLower = 1;
		} else {
			kCaret = kO;
			kUpper = 1;
		}
		
		// Define tail:
		k = 0;
		
		int kBackup = kCaret;
		
		// kCaret becomes the index after the last '[' before the first ']', and kBackup the index
		// just before that ']'. For "A^[n] ": '[' at 2 gives kCaret = 3, and ']' at 4 gives
		// kBackup = 3.
		for (i = 0; i < strLength; i++)
		{
			if (k == 0)
			{
				if (charArray[i] == '[')
				{
					// Need to find rest of strTail
					kCaret = i + 1;
				}
				else if (charArray[i] == ']')
				{
					// Found it:
					kBackup = i - 1;
					k++;
				}
			}
		}
		
		// kCaret - 2 skips the marker and '[', so "A^[n] " yields root "A", script "n" and tail "
		// ".
		String strRoot = s.substring(0, kCaret - 2);
		leftText (g, font, strRoot, ulx, uly, color);
		FontMetrics fm = g.getFontMetrics( font );
		int rootWidth = fm.stringWidth (strRoot);
		String strUpLo = s.substring (kCaret, kBackup + 1);
		
		Font lowerFont = sys11plain;
			
		if (kLower == 1) {
			// The script starts 2 px after the root; the tail below starts 4 px after the script,
			// the same 4 px that the length calculation adds.
			leftText (g, lowerFont, strUpLo, ulx + rootWidth + 2, uly + 6, color);
		} else if (kUpper == 1) {
			leftText (g, lowerFont, strUpLo, ulx + rootWidth + 2, uly - 10, color);
		}
		
		FontMetrics fm2 = g.getFontMetrics( lowerFont );
		int upLoWidth = fm2.stringWidth (strUpLo);
		
		strTail = s.substring (kBackup + 2, strLength);
		
		// substring never returns null, so the recursion always runs; it stops when the tail has
		// no marker.
		if (strTail != null)
		{
			subSuperScriptLeftText (g, font, strTail, ulx + rootWidth + upLoWidth + 4, uly, color);
		}
	}
	
	/**
	 * uly is passed to drawString, where it is the text baseline.
	 */
	public void leftText (Graphics g, Font font, String strPassed, int ulx, int uly, Color color)
	{
		g.setColor (color);
		g.setFont (font);
		g.drawString (strPassed, ulx, uly);
	}
	
	/**
	 * Centres on mid by subtracting half the pixel width, using integer division, e.g. width 11
	 * starts 5 px left of mid.
	 */
	public void centerText (Graphics g, Font font, String strPassed, int mid, int uly, Color color)
	{
		g.setColor (color);
		g.setFont (font);
		FontMetrics fm = g.getFontMetrics( font );
		int ww1 = fm.stringWidth (strPassed);
		int stop2 = Math.round (ww1/2);
		int adjX = mid - stop2;
		g .drawString (strPassed, adjX, uly);
	}
	
	
	/** Sub/super script left aligned text length. */
	public int subSuperCalculateLength (Graphics g, Font font, String s)
	{
		pixelLength = 0;
		subSupCalculateLength (g, font, s);
		return (pixelLength);
	}
	
	/** Sub/super script left aligned text length. */
	public void subSupCalculateLength (Graphics g, Font font, String s)
	{
		int i, k;
		int kUnder = 0;
		int kCaret = 0;
		int kUpper = 0;
		int kLower = 0;
		String strTail;
		int strLength;
		strLength = s.length ();
		strTail = "";
		
		char[] charArray = s.toCharArray();
		
		// Find root (kUpper, kLower) and tail (kUpper, strLength):
		int kA = 0;
		int kO = 0;
		
		for (i = 0; i < strLength; i++)
		{
			if ( (kA == 0) && (kO == 0))
			{
				// Need to increase token length.
				if (charArray[i] == '_')
				{
					kA = i;
					kUnder = 1; //kUnder points to '_'
				}
				else if (charArray[i] == '^')
				{
					kO = i;
					kUpper = 1; // Now points to '^'
				}
			}
		}
		if ((kA == 0) && (kO == 0))
		{
			String strRoot = String.valueOf (charArray);
			FontMetrics fm = g.getFontMetrics( font );
			pixelLength = pixelLength + fm.stringWidth (strRoot);
			
			return;
		}
		if (kA > 0 && kO == 0) {
			kCaret = kA;
			kLower = 1;
		} else if (kO > 0 && kA == 0) {
			kCaret = kO;
			kUpper = 1;
		} else if (kA < kO) {
			kCaret = kA;
			kLower = 1;
		} else {
			kCaret = kO;
			kUpper = 1;
		}
		
		// Define tail: 
		k = 0;
		
		int kBackup = kCaret; // For finding rest of strTail
		
		for (i = 0; i < strLength; i++)
		{
			if (k == 0)
			{
				if (charArray[i] == '[')
				{
					// Need to find rest of strTail
					kCaret = i + 1;
				}
				else if (charArray[i] == ']')
				{
					// Found it:
					kBackup = i - 1;
					k++;
				}
			}
		}
		
		String strRoot = s.substring (0, kCaret - 2);
		
		FontMetrics fm = g.getFontMetrics( font );
		pixelLength = pixelLength + fm.stringWidth (strRoot);
		
		String strUpLo = s.substring (kCaret, kBackup + 1);
		
		Font lowerFont = sys11plain;
		
		FontMetrics fm2 = g.getFontMetrics (lowerFont);
		pixelLength = pixelLength + fm2.stringWidth (strUpLo);
		pixelLength = pixelLength + 4;

		strTail = s.substring (kBackup + 2, strLength);
		
		if (strTail != null)
		{
			subSupCalculateLength (g, font, strTail);
		}
	}
	
	/**
	 * Builds the UI with absolute bounds on a 760 x 450 area, with the menu bar placed before or
	 * after the panels as MkUtilities.menuFirst() decides. The default field values equal Example
	 * 1. The graph must exist before the first plotButton_actionPerformed call, which builds and
	 * draws the initial scene. Listeners are attached only after that first plot.
	 */
	public void init ()
	{
		boolean mf = MkUtilities.menuFirst ();
		
		if (mf) {
			// Menu first.
			layoutMenu ();
		}
		
		setLayout (null);
		setBackground (new Color (0,51,102));
		setFont (new Font ("Dialog", Font.PLAIN, 14));
		setSize (760, 450);
		// Kept hidden while components are added; the last line makes it visible.
		setVisible (false);
		functionPanel.setLayout (null);
		add (functionPanel);
		functionPanel.setBounds (5, 30, 370, 420);
		
		exampleComboBox.setItems (JCUtilConverter.toStringList("Example 1\nExample 2\nExample 3\nExample 4", '\n'));
		exampleComboBox.setText("Example 1");
		exampleComboBox.setEditable(false);
		functionPanel.add(exampleComboBox);
		exampleComboBox.setForeground(Color.white);
		exampleComboBox.setFont(new Font("Dialog", Font.BOLD, 14));
		exampleComboBox.setBounds(190, 45, 170, 30);
		a11TextField.setSelectedBackground (Color.white);
		a11TextField.setSelectionStart (1);
		a11TextField.setText ("1.2");
		a11TextField.setAlignment (1);
		a11TextField.setInsets(new Insets(3, 2, 2, 2));
		a11TextField.setCursorPosition (1);
		a11TextField.setSelectionEnd (1);
		a11TextField.setSelectedForeground (Color.lightGray);
		functionPanel.add(a11TextField);
		a11TextField.setForeground(Color.white);
		a11TextField.setFont(new Font("SansSerif", Font.BOLD, 14));
		a11TextField.setBounds(10, 110, 78, 30);
		a12TextField.setSelectedBackground (Color.white);
		a12TextField.setSelectionStart (1);
		a12TextField.setText ("0.3");
		a12TextField.setAlignment (1);
		a12TextField.setInsets(new Insets(3, 2, 2, 2));
		a12TextField.setCursorPosition (1);
		a12TextField.setSelectionEnd (1);
		a12TextField.setSelectedForeground (Color.lightGray);
		functionPanel.add(a12TextField);
		a12TextField.setForeground(Color.white);
		a12TextField.setFont(new Font("SansSerif", Font.BOLD, 14));
		a12TextField.setBounds(93, 110, 78, 30);
		a21TextField.setSelectedBackground (Color.white);
		a21TextField.setSelectionStart (1);
		a21TextField.setText ("0.3");
		a21TextField.setAlignment (1);
		a21TextField.setInsets(new Insets(3, 2, 2, 2));
		a21TextField.setCursorPosition (1);
		a21TextField.setSelectionEnd (1);
		a21TextField.setSelectedForeground (Color.lightGray);
		functionPanel.add(a21TextField);
		a21TextField.setForeground(Color.white);
		a21TextField.setFont(new Font("SansSerif", Font.BOLD, 14));
		a21TextField.setBounds(10, 145, 78, 30);
		a22TextField.setSelectedBackground (Color.white);
		a22TextField.setSelectionStart (1);
		a22TextField.setText ("1.2");
		a22TextField.setAlignment (1);
		a22TextField.setInsets(new Insets(3, 2, 2, 2));
		a22TextField.setCursorPosition (1);
		a22TextField.setSelectionEnd (1);
		a22TextField.setSelectedForeground (Color.lightGray);
		functionPanel.add(a22TextField);
		a22TextField.setForeground(Color.white);
		a22TextField.setFont(new Font("SansSerif", Font.BOLD, 14));
		a22TextField.setBounds(93, 145, 78, 30);
		vxTextField.setSelectedBackground (Color.cyan);
		vxTextField.setSelectionStart (1);
		vxTextField.setText ("1.0");
		vxTextField.setAlignment (1);
		vxTextField.setInsets(new Insets(3, 2, 2, 2));
		vxTextField.setCursorPosition (1);
		vxTextField.setSelectionEnd (1);
		vxTextField.setSelectedForeground (Color.lightGray);
		functionPanel.add(vxTextField);
		vxTextField.setForeground(Color.cyan);
		vxTextField.setFont(new Font("SansSerif", Font.BOLD, 14));
		vxTextField.setBounds(188, 110, 78, 30);
		vyTextField.setSelectedBackground (Color.cyan);
		vyTextField.setSelectionStart (1);
		vyTextField.setText ("0.0");
		vyTextField.setAlignment (1);
		vyTextField.setInsets(new Insets(3, 2, 2, 2));
		vyTextField.setCursorPosition (1);
		vyTextField.setSelectionEnd (1);
		vyTextField.setSelectedForeground (Color.lightGray);
		functionPanel.add(vyTextField);
		vyTextField.setForeground(Color.cyan);
		vyTextField.setFont(new Font("SansSerif", Font.BOLD, 14));
		vyTextField.setBounds(188, 145, 78, 30);
		plotButton.setLabel ("Update A and V");
		functionPanel.add(plotButton);
		plotButton.setForeground(Color.white);
		plotButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		plotButton.setBounds(11, 45, 160, 32);
		vPrimeYLabel.setLabel ("0.3");
		vPrimeYLabel.setAlignment (1);
		vPrimeYLabel.setShadowThickness (2);
		vPrimeYLabel.setInsets(new Insets(3, 2, 2, 2));
		functionPanel.add(vPrimeYLabel);
		vPrimeYLabel.setForeground(Color.yellow);
		vPrimeYLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		vPrimeYLabel.setBounds(282, 147, 78, 26);
		vPrimeXLabel.setLabel ("1.2");
		vPrimeXLabel.setAlignment (1);
		vPrimeXLabel.setShadowThickness (2);
		vPrimeXLabel.setInsets(new Insets(3, 2, 2, 2));
		functionPanel.add(vPrimeXLabel);
		vPrimeXLabel.setForeground(Color.yellow);
		vPrimeXLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		vPrimeXLabel.setBounds(282, 112, 78, 26);
		nSlider.setMinimumLabelString ("0");
		nSlider.setMaximumLabelString ("10");
		nSlider.setUnitIncrement (1);
		// Starting value 1 matches nIndex's initial value of 1.
		nSlider.setValue (1);
		nSlider.setMaximum (10);
		nSlider.setNumTicks (11);
		nSlider.setBlockIncrement (1);
		functionPanel.add(nSlider);
		nSlider.setForeground(Color.lightGray);
		nSlider.setFont(new Font("Dialog", Font.BOLD, 14));
		nSlider.setBounds(0, 190, 370, 50);
		nSliderLabel.setLabel ("n = 1");
		nSliderLabel.setAlignment (3);
		nSliderLabel.setInsets(new Insets(0, 0, 0, 0));
		nSlider.add(nSliderLabel);
		nSliderLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		nSliderLabel.setBounds(180, 30, 180, 25);
		// Only the unscaled mode starts checked, matching showDisplay1 being true in the Graph
		// constructor.
		displayCheckbox1.setState (1);
		displayCheckbox1.setLabel ("Unscaled");
		displayCheckbox1.setHighlightColor (new Color (0, 51, 102));
		functionPanel.add(displayCheckbox1);
		displayCheckbox1.setForeground(Color.white);
		displayCheckbox1.setFont(new Font("SansSerif", Font.BOLD, 14));
		displayCheckbox1.setBounds(6, 250, 120, 25);
		displayCheckbox2.setLabel ("Normalized");
		displayCheckbox2.setHighlightColor (new Color (0, 51, 102));
		functionPanel.add(displayCheckbox2);
		displayCheckbox2.setForeground(Color.white);
		displayCheckbox2.setFont(new Font("SansSerif", Font.BOLD, 14));
		displayCheckbox2.setBounds(126, 250, 130, 25);
		displayCheckbox3.setLabel ("V + AV +...");
		displayCheckbox3.setHighlightColor (new Color (0, 51, 102));
		functionPanel.add(displayCheckbox3);
		displayCheckbox3.setForeground(Color.white);
		displayCheckbox3.setFont(new Font("SansSerif", Font.BOLD + Font.ITALIC, 14));
		displayCheckbox3.setBounds(256, 250, 114, 25);
		zoomPanel.setLayout (null);
		add (zoomPanel);
		zoomPanel.setBounds (385, 400, 370, 50);
		zoomInButton.setLabel ("Zoom in");
		zoomInButton.setInsets(new Insets(0, 5, 3, 5));
		zoomPanel.add(zoomInButton);
		zoomInButton.setForeground(Color.white);
		zoomInButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		zoomInButton.setBounds(80, 7, 95, 32);
		zoomOutButton.setLabel ("Zoom out");
		zoomOutButton.setInsets(new Insets(0, 5, 3, 5));
		zoomPanel.add(zoomOutButton);
		zoomOutButton.setForeground(Color.white);
		zoomOutButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		zoomOutButton.setBounds(195, 7, 95, 32);
		JCSeparator1.setShadowThickness (1);
		JCSeparator1.setOrientation (1);
		add(JCSeparator1);
		JCSeparator1.setBounds(375, 30, 10, 420);
		functionPanel.add (mathPanel1);
		mathPanel1.setBackground (new Color (0, 51, 102));
		mathPanel1.setBounds (0, 5, 370, 30);
		functionPanel.add (mathPanel2);
		mathPanel2.setBackground (new Color (0, 51, 102));
		mathPanel2.setBounds (10, 78, 161, 30);
		functionPanel.add (mathPanel3);
		mathPanel3.setBackground (new Color (0, 51, 102));
		mathPanel3.setBounds (188, 78, 78, 30);
		functionPanel.add (mathPanel4);
		mathPanel4.setBackground (new Color (0, 51, 102));
		mathPanel4.setBounds (283, 78, 77, 30);
		functionPanel.add (mathPanel5);
		mathPanel5.setBackground (new Color (0, 51, 102));
		mathPanel5.setBounds (5, 290, 365, 60);
		functionPanel.add (mathPanel6);
		mathPanel6.setBackground (new Color (0, 51, 102));
		mathPanel6.setBounds (5, 360, 365, 60);
		functionPanel.setVisible(true);
		// Created after the panels because its constructor and render refer to owner fields and
		// labels.
		graph = new Graph (this);
		add(graph);
		graph.setBounds(385, 30, 370, 370);
		plotButton_actionPerformed ();
		
		if (mf == false) {
			// Menu last.
			layoutMenu ();
		}
		keysFrame = new MkKeysFrame ("");
		cbManager = new MkComboBoxManager (this);
		SymJCAction lSymJCAction = new SymJCAction ();
		plotButton.addActionListener (lSymJCAction);
		SymJCAdjustment lSymJCAdjustment = new SymJCAdjustment ();
		nSlider.addAdjustmentListener (lSymJCAdjustment);
		SymJCItem lSymJCItem = new SymJCItem ();
		displayCheckbox1.addItemListener (lSymJCItem);
		displayCheckbox2.addItemListener (lSymJCItem);
		displayCheckbox3.addItemListener (lSymJCItem);
		SymJCComboBox lSymJCComboBox = new SymJCComboBox ();
		exampleComboBox.addComboBoxListener(lSymJCComboBox);
		zoomInButton.addActionListener (lSymJCAction);
		zoomOutButton.addActionListener (lSymJCAction);
		keysMenu.addActionListener (lSymJCAction);
		graphMenu.addActionListener (lSymJCAction);
		// Built: show it, since not every host does.
		setVisible (true);
	}
	
	/** Layout menu. */
	public void layoutMenu ()
	{
		add (menuBar);
		menuBar.setBounds(0, 0, 760, 30);
		keysMenu.add ("Goal");
		keysMenu.add ("What you can do");
		keysMenu.add ("Challenges");
		menuBar.add (keysMenu);
		menuBar.addSeparator (new JCSeparator ());
		graphMenu.add ("Grid");
		graphMenu.add ("No grid");
		menuBar.add (graphMenu);
	}
	
	/**
	 * These components are created when the applet object is constructed, before init; the math
	 * panels receive this applet as owner.
	 */
	Panel functionPanel = new Panel();
	JCComboBox exampleComboBox = new JCComboBox();
	JCTextField a11TextField = new JCTextField();
	JCTextField a12TextField = new JCTextField();
	JCTextField a21TextField = new JCTextField();
	JCTextField a22TextField = new JCTextField();
	JCTextField vxTextField = new JCTextField();
	JCTextField vyTextField = new JCTextField();
	JCButton plotButton = new JCButton();
	JCLabel vPrimeYLabel = new JCLabel();
	JCLabel vPrimeXLabel = new JCLabel();
	JCSlider nSlider = new JCSlider();
	JCLabel nSliderLabel = new JCLabel();
	JCCheckbox displayCheckbox1 = new JCCheckbox();
	JCCheckbox displayCheckbox2 = new JCCheckbox();
	JCCheckbox displayCheckbox3 = new JCCheckbox();
	Panel zoomPanel = new Panel();
	JCButton zoomInButton = new JCButton();
	JCButton zoomOutButton = new JCButton();
	JCSeparator JCSeparator1 = new JCSeparator();
	MathPanel1 mathPanel1 = new MathPanel1 (this);
	MathPanel2 mathPanel2 = new MathPanel2 (this);
	MathPanel3 mathPanel3 = new MathPanel3 (this);
	MathPanel4 mathPanel4 = new MathPanel4 (this);
	MathPanel5 mathPanel5 = new MathPanel5 (this);
	MathPanel6 mathPanel6 = new MathPanel6 (this);
	JCMenuBar menuBar = new JCMenuBar ();
	JCMenu keysMenu = new JCMenu ("Keys");
	JCMenu graphMenu = new JCMenu ("Graph");
	
	/**
	 * Null until init runs, so every handler below assumes init has completed.
	 */
	Graph graph;
	MkComboBoxManager cbManager; // Manages the string values in the combo box.
	MkKeysFrame keysFrame; // Displays instructions.
	
	/**
	 * Rebuilds the scene from the six fields, draws it, recomputes the fractions and repaints the
	 * eigen and fraction panels. A parse failure instead shows an empty plot and an error frame
	 * with the parser's message.
	 */
	void plotButton_actionPerformed()
	{
		try
		{
			graph.setScene (a11TextField.getText (), a12TextField.getText (), a21TextField.getText (), a22TextField.getText (), vxTextField.getText (), vyTextField.getText ());
			graph.render ();
			graph.calculateDisplayFraction ();
			mathPanel5.repaint ();
			mathPanel6.repaint ();
		}
		catch (IllegalExpressionException e)
		{
			// Expression could not be evaluated.
			graph.drawEmptyPlot ();
			new MkErrorFrame (e.getMessage ());
		}
	}
	
	/**
	 * Opens the instruction text that matches the chosen menu item in the shared keys frame, with
	 * a matching title.
	 */
	void keysMenu_actionPerformed (jclass.bwt.JCActionEvent event)
	{
		String actionCommand = event.getActionCommand ();
		if (actionCommand.equals ("Goal"))
		{
			keysFrame.openFile (this, "keys/multiplication_vector_by_matrix/goal.txt");
			keysFrame.setTitle ("Keys - Goal");
			keysFrame.setVisible (true);
		}
		else if (actionCommand.equals ("What you can do"))
		{
			keysFrame.openFile (this, "keys/multiplication_vector_by_matrix/what.txt");
			keysFrame.setTitle ("Keys - What you can do");
			keysFrame.setVisible (true);
		}
		else if (actionCommand.equals ("Challenges"))
		{
			keysFrame.openFile (this, "keys/multiplication_vector_by_matrix/challenges.txt");
			keysFrame.setTitle ("Keys - Challenges");
			keysFrame.setVisible (true);
		}
	}
	
	/**
	 * Switches grid lines on or off and redraws; before any scene exists it only redraws the empty
	 * plot.
	 */
	void graphMenu_actionPerformed (jclass.bwt.JCActionEvent event)
	{
		String actionCommand = event.getActionCommand ();
		if (actionCommand.equals ("Grid")) {
			graph.showGridLines = true;
			if (graph.graphIsEmpty == false) {
				graph.render ();
			} else {
				graph.drawEmptyPlot ();
			}
		} else if (actionCommand.equals ("No grid")) {
			graph.showGridLines = false;
			if (graph.graphIsEmpty == false) {
				graph.render ();
			} else {
				graph.drawEmptyPlot ();
			}
		}
	}
	
	/**
	 * Any exception raised by slideN is caught and ignored here.
	 */
	void nSlider_adjustmentValueChanged(jclass.bwt.JCAdjustmentEvent event)
	{
		try
		{
			graph.slideN(event.getValue());
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * Makes the three checkboxes act as one radio group: a click on the checked box re-checks it,
	 * and the other two are cleared. The zoom is reset to 1 before the range is set.
	 * calculateDisplayFraction may run before render because vectsVPrimeNumVal holds the same raw
	 * values in every mode; only showFractions depends on the mode.
	 */
	void displayCheckbox1_itemStateChanged(jclass.bwt.JCItemEvent event)
	{
		if (displayCheckbox1.getState () == 0) {
			displayCheckbox1.setState (1);
		}
		displayCheckbox2.setState (0);
		displayCheckbox3.setState (0);
		graph.showDisplay1 = true;
		graph.showDisplay2 = false;
		graph.showDisplay3 = false;
		graph.zoomFactor = 1;
		graph.setGraph (-4.0, 4.0, -4.0, 4.0);
		graph.calculateDisplayFraction ();
		graph.render ();
		mathPanel6.repaint ();
	}
	
	/**
	 * Normalized mode on the -1..1 range, where the unit circle fills the plot.
	 */
	void displayCheckbox2_itemStateChanged(jclass.bwt.JCItemEvent event)
	{
		if (displayCheckbox2.getState () == 0) {
			displayCheckbox2.setState (1);
		}
		displayCheckbox1.setState (0);
		displayCheckbox3.setState (0);
		graph.showDisplay1 = false;
		graph.showDisplay2 = true;
		graph.showDisplay3 = false;
		graph.zoomFactor = 1;
		graph.setGraph (-1.0, 1.0, -1.0, 1.0);
		graph.calculateDisplayFraction ();
		graph.render ();
		mathPanel6.repaint ();
	}
	
	/**
	 * Head-to-tail mode on the -10..10 range. calculateDisplayFraction turns the fractions off in
	 * this mode.
	 */
	void displayCheckbox3_itemStateChanged(jclass.bwt.JCItemEvent event)
	{
		if (displayCheckbox3.getState () == 0) {
			displayCheckbox3.setState (1);
		}
		displayCheckbox1.setState (0);
		displayCheckbox2.setState (0);
		graph.showDisplay1 = false;
		graph.showDisplay2 = false;
		graph.showDisplay3 = true;
		graph.zoomFactor = 1;
		graph.setGraph (-10.0, 10.0, -10.0, 10.0);
		graph.calculateDisplayFraction ();
		graph.render ();
		mathPanel6.repaint ();
	}
	
	/**
	 * Reacts only when the example list closes; opening the list does nothing.
	 */
	class SymJCComboBox implements jclass.bwt.JCComboBoxListener
	{
		public void comboBoxListDisplayBegin (jclass.bwt.JCComboBoxEvent event) {
		}
		
		public void comboBoxListDisplayEnd (jclass.bwt.JCComboBoxEvent event) {
			
			Object object = event.getSource();
			if (object == exampleComboBox)
				exampleComboBox_comboBoxListDisplayEnd();
		}
	}
	
	/**
	 * Copies the chosen example into the fields and builds the scene from the same literals.
	 * Example 2 has eigenvalues 1.1 and -0.9. Example 3 has 1 ± i with modulus about 1.41, so the
	 * powers grow while rotating. Example 4 has 0.3 ± 0.8i with modulus about 0.85, so the powers
	 * shrink toward the origin.
	 */
	void exampleComboBox_comboBoxListDisplayEnd()
	{
		try {
			if (exampleComboBox.getSelectedItem ().compareTo ("Example 1") == 0) {
				loadMatrix ("1.2", "0.3", "0.3", "1.2");
				loadVector ("1.0", "0.0");
				graph.setScene ("1.2", "0.3", "0.3", "1.2","1.0", "0.0");
				graph.render ();
				graph.calculateDisplayFraction ();
				mathPanel5.repaint ();
				mathPanel6.repaint ();
			} else if (exampleComboBox.getSelectedItem ().compareTo ("Example 2") == 0) {
				loadMatrix ("0.1", "1.0", "1.0", "0.1");
				loadVector ("1.0", "0.0");
				graph.setScene ("0.1", "1.0", "1.0", "0.1","1.0", "0.0");
				graph.render ();
				graph.calculateDisplayFraction ();
				mathPanel5.repaint ();
				mathPanel6.repaint ();
			} else if (exampleComboBox.getSelectedItem ().compareTo ("Example 3") == 0) {
				loadMatrix ("1.0", "-1.0", "1.0", "1.0");
				loadVector ("1.0", "0.0");
				graph.setScene ("1.0", "-1.0", "1.0", "1.0","1.0", "0.0");
				graph.render ();
				graph.calculateDisplayFraction ();
				mathPanel5.repaint ();
				mathPanel6.repaint ();
			} else if (exampleComboBox.getSelectedItem ().compareTo ("Example 4") == 0) {
				loadMatrix ("0.3", "-0.8", "0.8", "0.3");
				loadVector ("4.0", "0.0");
				graph.setScene ("0.3", "-0.8", "0.8", "0.3","4.0", "0.0");
				graph.render ();
				graph.calculateDisplayFraction ();
				mathPanel5.repaint ();
				mathPanel6.repaint ();
			}
		} catch  (IllegalExpressionException e) {
			graph.drawEmptyPlot ();
			new MkErrorFrame (e.getMessage ());
		}
	}
	
	/**
	 * Only sets the field texts; nothing is parsed or drawn until setScene runs.
	 */
	void loadMatrix (String a11String, String a12String, String a21String, String a22String)
	{
		a11TextField.setText (a11String);
		a12TextField.setText (a12String);
		a21TextField.setText (a21String);
		a22TextField.setText (a22String);
	}
	
	void loadVector (String vxString, String vyString)
	{
		vxTextField.setText (vxString);
		vyTextField.setText (vyString);
	}
	
	/**
	 * Halves zoomFactor but never below 1, so the unscaled view can return from ±32 down to ±4; it
	 * redraws even when the factor is unchanged.
	 */
	void zoomInButton_actionPerformed ()
	{
		if (graph.zoomFactor > 1) {
			graph.zoomFactor = graph.zoomFactor / 2;
			graph.zoomGraph ();
		}
		graph.render ();
	}
	/**
	 * Doubles zoomFactor up to 8, i.e. 1, 2, 4, 8, widening the unscaled range at most to ±32.
	 */
	void zoomOutButton_actionPerformed ()
	{
		if (graph.zoomFactor < 8) {
			graph.zoomFactor = graph.zoomFactor * 2;
			graph.zoomGraph ();
		}
		graph.render ();
	}
}
