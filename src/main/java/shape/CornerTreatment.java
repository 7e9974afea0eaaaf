package shape;

/**
 * A corner's shape. This plainest form cuts the corner straight.
 */
public class CornerTreatment {

	/**
	 * Builds the corner in the segment's local frame: the corner's point is the origin, the outline
	 * arrives along the y axis and leaves along the x axis. Size 0 leaves a square corner.
	 */
	public void buildCornerPath(float interpolation, float size, PathSegment pathSegment) {
		// Size 10 at interpolation 0.5 cuts 5 off each side, from (0, 5) to (5, 0).
		float cut = size * interpolation;
		pathSegment.reset(cut, 180.0F, 90.0F);
		pathSegment.lineTo(cut, 0.0F);
	}

}
