package unnamed;

import com.quaronia.common.data.enumerable.CameraFilterState;

/**
 * The photo editors' name for a photo's filter state, which the tree holds as CameraFilterState
 * (ImageOperationState.cameraFilter, PhotoEditorFilterPanelView.buildFilterState).
 */
public class FilterState extends CameraFilterState {
}
