package shape;

import java.util.BitSet;

/**
 * What a drawable keeps of the last outline: a flag for each corner (bits 0 to 3) and edge (bits
 * 4 to 7), and each piece's shadow steps.
 */
public final class ShapeState {

	/**
	 * The test sets bits 0 to 7 and expects the builder to clear every one.
	 */
	public final BitSet operationFlags = new BitSet(8);
	public final ShapePathGroup[] cornerOperations = new ShapePathGroup[4];
	public final ShapePathGroup[] edgeOperations = new ShapePathGroup[4];

}
