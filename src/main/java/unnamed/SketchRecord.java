package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of a sketch in drawing order, and the ones taken off by undo or clear.
 */
public class SketchRecord {

    public final List<SketchStroke> paintRecords = new ArrayList<>();

    public final List<SketchStroke> redoRecords = new ArrayList<>();
}
