/*
 * Builds the outline of a rectangle whose corners come from the corner treatments in a
 * ShapeAppearance. A first pass builds each corner segment in its own local frame. It also derives
 * two matrices per index: one places the corner at its bounds corner, and the other places the
 * following edge at the corner's end point. A second pass walks clockwise, joining the corners
 * with lines and drawing each corner and then a straight edge toward the next corner. Edges that
 * touch a corner go into a separate path that is unioned in at the end, and an optional callback
 * receives copies of each segment. The scratch paths, arrays and matrices are fields reused on
 * every call.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {

	/**
	 * Index i of corners, cornerTransforms and edgeTransforms always refers to the same corner,
	 * with 0 as top right, continuing clockwise.
	 */
	public final PathSegment[] corners = new PathSegment[4];
	public final Matrix[] cornerTransforms = new Matrix[4];
	public final Matrix[] edgeTransforms = new Matrix[4];
	public final PointF tempPoint = new PointF();
	public final Path cornerPath = new Path();
	public final Path boundsPath = new Path();
	public final PathSegment edgePath = new PathSegment();
	public final float[] tempFloats = new float[2];
	public final float[] tempFloats2 = new float[2];
	public final Path tempEdgePath = new Path();
	public final Path overlapPath = new Path();
	/**
	 * Set to true by the only constructor, so the overlap test runs whenever the API level allows
	 * it.
	 */
	public final boolean overlapCheckEnabled;
	public ShapePathBuilder() {
		overlapCheckEnabled = true;
		for(int i = 0;i<4;++i) {
			corners[i] = new PathSegment();
			cornerTransforms[i] = new Matrix();
			edgeTransforms[i] = new Matrix();
		}
	}
	
	/**
	 * Indices go clockwise from top right (0 top right to 3 top left). The path is rewound first,
	 * so anything already in it is dropped. A non-null callback also gets a copy of every corner
	 * and edge operation.
	 */
	public final void appendShapePath(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, ShapeCallback callback, Path path) {
		path.rewind();
		cornerPath.rewind();
		boundsPath.rewind();
		// A clockwise rectangle of the bounds, kept for the DIFFERENCE operation on overlapping
		// edges.
		boundsPath.addRect(bounds, Path.Direction.CW);
		for(int i = 0;i<4;++i) {
			// 0 top_right, 1 bottom_right, 2 bottom_left, 3 top_left
			CornerSize cornerSize;
			if(i != 1) {
				if(i != 2) {
					if(i != 3) {
						cornerSize = shapeAppearance.topRightSize;
					} else {
						cornerSize = shapeAppearance.topLeftSize;
					}
				} else {
					cornerSize = shapeAppearance.bottomLeftSize;
				}
			} else {
				cornerSize = shapeAppearance.bottomRightSize;
			}
			CornerTreatment cornerTreatment;
			if(i != 1) {
				if(i != 2) {
					if(i != 3) {
						cornerTreatment = shapeAppearance.topRightCorner;
					} else {
						cornerTreatment = shapeAppearance.topLeftCorner;
					}
				} else {
					cornerTreatment = shapeAppearance.bottomLeftCorner;
				}
			} else {
				cornerTreatment = shapeAppearance.bottomRightCorner;
			}
			PathSegment pathSegment = corners[i];
			// Calling getClass throws NullPointerException here if the appearance has no treatment
			// for this corner.
			cornerTreatment.getClass();
			cornerTreatment.buildCornerPath(interpolation, cornerSize.getSize(bounds), pathSegment);
			int edgeIndex = (i + 1) % 4;
			// The rotation is a quarter turn per step after i: i=0 gives 90 degrees, i=1 gives
			// 180, i=2 gives 270, and i=3 wraps to index 0, giving 0 degrees.
			float angle = edgeIndex * 90;
			cornerTransforms[i].reset();
			PointF point = tempPoint;
			if(i != 1) {
				if(i != 2) {
					if(i != 3) {
						point.set(bounds.right, bounds.top);
					} else {
						point.set(bounds.left, bounds.top);
					}
				} else {
					point.set(bounds.left, bounds.bottom);
				}
			} else {
				point.set(bounds.right, bounds.bottom);
			}
			// setTranslate followed by preRotate rotates local points first and then moves them,
			// so the corner's local origin lands on the bounds corner.
			cornerTransforms[i].setTranslate(point.x, point.y);
			cornerTransforms[i].preRotate(angle);
			PathSegment corner = corners[i];
			tempFloats[0] = corner.endX;
			tempFloats[1] = corner.endY;
			cornerTransforms[i].mapPoints(tempFloats);
			edgeTransforms[i].reset();
			// The edge frame starts where the mapped corner ends and shares the corner's rotation,
			// so the edge's local x axis runs along the side.
			edgeTransforms[i].setTranslate(tempFloats[0], tempFloats[1]);
			edgeTransforms[i].preRotate(angle);
		}
		for(int i = 0;i<4;++i) {
			PathSegment pathSegment = corners[i];
			tempFloats[0] = pathSegment.startX;
			tempFloats[1] = pathSegment.startY;
			cornerTransforms[i].mapPoints(tempFloats);
			// Only the first corner opens the contour; each later corner is reached by a straight
			// line from where the previous edge stopped.
			if(i == 0) {
				path.moveTo(tempFloats[0], tempFloats[1]);
			} else {
				path.lineTo(tempFloats[0], tempFloats[1]);
			}
			corners[i].applyToPath(cornerTransforms[i], path);
			if(callback != null) {
				PathSegment corner = corners[i];
				Matrix matrix = cornerTransforms[i];
				ShapeState shapeState = callback.state;
				BitSet set = shapeState.operationFlags;
				corner.getClass();
				// Bit i marks corner i, and edges use bits 4 to 7.
				set.set(i, false);
				corner.flushShadow(corner.shadowAngle);
				// The matrix and the operations list are copied because the corners and transforms
				// are reused on the next call, but the operations in the list are the same
				// objects.
				Matrix matrix2 = new Matrix(matrix);
				ArrayList list = new ArrayList<>(corner.operations);
				ShapePathGroup group = new ShapePathGroup(list, matrix2);
				shapeState.cornerOperations[i] = group;
			}
			int edgeIndex = (i + 1) % 4;
			PathSegment pathSegment2 = corners[i];
			tempFloats[0] = pathSegment2.endX;
			tempFloats[1] = pathSegment2.endY;
			cornerTransforms[i].mapPoints(tempFloats);
			PathSegment pathSegment3 = corners[edgeIndex];
			float[] pathSegment3PointsTemp = tempFloats2;
			pathSegment3PointsTemp[0] = pathSegment3.startX;
			pathSegment3PointsTemp[1] = pathSegment3.startY;
			cornerTransforms[edgeIndex].mapPoints(pathSegment3PointsTemp);
			// The gap between this corner's end and the next corner's start sets the edge length.
			// For example, an end at (10,0) and a start at (90,0) give 80, then 79.999 after the
			// 0.001 trim, and any gap below 0.001 clamps to 0.
			float delta = (float) Math.hypot(tempFloats[0] - pathSegment3PointsTemp[0], tempFloats[1] - pathSegment3PointsTemp[1]);
			float includedEdgeLength = Math.max(delta - 0.001f, 0.0F);
			PathSegment pathSegment4 = corners[i];
			tempFloats[0] = pathSegment4.endX;
			tempFloats[1] = pathSegment4.endY;
			cornerTransforms[i].mapPoints(tempFloats);
			if(i == 1 || i == 3) {
				Math.abs(bounds.centerX() - tempFloats[0]);
			} else {
				Math.abs(bounds.centerY() - tempFloats[1]);
			}
			PathSegment pathSegment5 = edgePath;
			pathSegment5.reset(0.0F, 270.0F, 0.0F);
			Object edgeTreatment;
			if(i != 1) {
				if(i != 2) {
					if(i != 3) {
						// The edge after top right runs down the right side, so index 0 takes
						// rightEdge, 1 takes bottom, 2 takes left and 3 takes top.
						edgeTreatment = shapeAppearance.rightEdge;
					} else {
						edgeTreatment = shapeAppearance.topEdge;
					}
				} else {
					edgeTreatment = shapeAppearance.leftEdge;
				}
			} else {
				edgeTreatment = shapeAppearance.bottomEdge;
			}
			// getClass throws NullPointerException if the edge treatment is null.
			edgeTreatment.getClass();
			// The edge is a straight line along local x, which edgeTransforms[i] turns to lie
			// along the side.
			pathSegment5.lineTo(includedEdgeLength, 0.0F);
			tempEdgePath.reset();
			// The edge is built into its own scratch path first so that it can be tested against
			// both neighbouring corners.
			pathSegment5.applyToPath(edgeTransforms[i], tempEdgePath);
			// An edge overlapping a neighbouring corner is kept outside the bounds in a separate path
			if(overlapCheckEnabled && Build.VERSION.SDK_INT >= 19 && (isIntersectionVisible(tempEdgePath, i) || isIntersectionVisible(tempEdgePath, edgeIndex))) {
				tempEdgePath.op(tempEdgePath, boundsPath, Path.Op.DIFFERENCE);
				tempFloats[0] = pathSegment5.startX;
				tempFloats[1] = pathSegment5.startY;
				edgeTransforms[i].mapPoints(tempFloats);
				// An overlapping edge starts a new subpath in cornerPath at its own start point
				// instead of continuing the main contour.
				cornerPath.moveTo(tempFloats[0], tempFloats[1]);
				pathSegment5.applyToPath(edgeTransforms[i], cornerPath);
			} else {
				pathSegment5.applyToPath(edgeTransforms[i], path);
			}
			if(callback != null) {
				Matrix matrix3 = edgeTransforms[i];
				ShapeState shapeState2 = callback.state;
				BitSet set2 = shapeState2.operationFlags;
				set2.set(i + 4, false);
				pathSegment5.flushShadow(pathSegment5.shadowAngle);
				Matrix matrix4 = new Matrix(matrix3);
				ArrayList list = new ArrayList<>(pathSegment5.operations);
				ShapePathGroup group = new ShapePathGroup(list, matrix4);
				shapeState2.edgeOperations[i] = group;
			}
		}
		// cornerPath only gets content on API 19 and above, which is the same condition that
		// allows the union.
		path.close();
		cornerPath.close();
		if(Build.VERSION.SDK_INT >= 19) {
			if(!cornerPath.isEmpty()) {
				path.op(cornerPath, Path.Op.UNION);
			}
		}
	}
	/**
	 * Builds corner i1 into overlapPath and intersects the given path with it in place, so the
	 * caller's path is changed. It returns true when the intersection's bounds have positive width
	 * and height.
	 */
	public final boolean isIntersectionVisible(Path path, int i1) {
		Path path2 = overlapPath;
		path2.reset();
		corners[i1].applyToPath(cornerTransforms[i1], path2);
		RectF rectBounds = new RectF();
		path.computeBounds(rectBounds, true);
		path2.computeBounds(rectBounds, true);
		path.op(path2, Path.Op.INTERSECT);
		path.computeBounds(rectBounds, true);
		return !rectBounds.isEmpty() || rectBounds.width() > 1.0F && rectBounds.height() > 1.0F;
	}

}
